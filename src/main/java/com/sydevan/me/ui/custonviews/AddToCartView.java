/*
 * A compound add-to-cart control that inflates its own layout and animates its container between
 * two forms: a collapsed add-to-cart form and a quantity stepper form. Each form is a
 * ConstraintSet cloned from a layout. The quantity lives in a BehaviorSubject of
 * Event<QuantityChange>, and a filter built with this view decides what reaches
 * QuantityUpdateConsumer. An increment is not published directly: updateQuantity first hands the
 * proposed change to ltoMinMaxHandler. Only that handler's success reply publishes the quantity,
 * or, when an add-on prompt applies, passes the item to the menu adapter's listener; a failure
 * reply shows an unavailable-product dialog instead.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.sydevan.me.util.DialogUtils2;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.db.entity.menu.CustomizationTable;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;
import com.torlevex.api.model.base.Event;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.core.common.shared.support.util.AddToCartClickListener;
import app.core.common.shared.support.util.AppHelper;
import app.core.common.shared.support.util.CollapseClickListener;
import app.core.common.shared.support.util.DimensionUtils;
import io.reactivex.disposables.CompositeDisposable;
import app.core.common.shared.support.util.ErrorConsumer;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.internal.operators.observable.ObservableFilter;
import app.core.common.shared.support.util.LanguageChecker;
import app.core.common.shared.support.util.QuantityPredicate;
import app.core.common.shared.support.util.QuantityUpdateConsumer;
import app.core.common.shared.support.util.RemoveFromCartClickListener;
import app.core.common.shared.support.util.StringUtils2;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AddToCartView extends ConstraintLayout {
    private static final int INITIAL_VALUE = 0;
    public ConstraintLayout container;
    public AppCompatTextView titleView;
    public TextView quantityText;
    public AppCompatImageView addButton;
    public AppCompatImageView removeButton;
    /**
     * Holds the quantity subscription made in initViews.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ConstraintSet quantityConstraints;
    public ConstraintSet addToCartConstraints;
    /**
     * setInitialQuantity replaces the data of this shared Event and re-emits it. updateQuantity
     * instead always emits a new Event.
     */
    public final Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(INITIAL_VALUE,true));
    /**
     * Starts with quantityEvent, so the first subscriber sees a quantity of 0 immediately.
     */
    public final BehaviorSubject<Event<QuantityChange>> quantitySubject = BehaviorSubject.createDefault(quantityEvent);
    public MenuViewHolder.ItemActionListener listener;
    /**
     * Receives each proposed quantity in updateQuantity. setLtoMinMaxHandlerListener must set it
     * before any increment, because updateQuantity calls it directly.
     */
    public MenuAdapter.QuantityChangeListener ltoMinMaxHandler;
    /**
     * The product shown by the unavailable-product dialog when a quantity check fails.
     */
    public ProductDbDto productDbDto;
    public long pendingTimestamp;
    /**
     * When this is true and the DO_NOT_ASK preference is unset or false, an increment asks for
     * add-ons instead of publishing the new quantity.
     */
    public boolean showAddonPrompt = false;



    public interface CustomizeNavigationListener {
    }

    public CustomizeNavigationListener customizeNavigationListener;

    public void setCustomizeNavigationListener(CustomizeNavigationListener customizeNavigationListener) {
        this.customizeNavigationListener = customizeNavigationListener;
    }

    /**
     * The reply that updateQuantity gives ltoMinMaxHandler for each change. Only onSuccess leads
     * to a publish or an add-on request.
     */
    public interface QuantityCallback {
        void onSuccess();
        void onFailure(int ltoNotAvailableMessage, String string, String quantityPlaceholderValue);
    }
    /** Reply of a limited-offer check before an add: onError carries a number, a message, and the placeholder inside that message to replace with it. */
    public interface AddToCartCallback {
        void onSuccess();
        void onError(int errorCode, String errmsg, String replace);
    }
    public interface AddonDialogListener{

    }

    public AddonDialogListener  addonDialogListener;

    public void setBeverages(boolean beverages) {
        this.beverages = beverages;
    }

    public boolean beverages = false;


    public AddToCartView(Context context) {
        super(context);
    }

    public AddToCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }



    public AddToCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }




    /**
     * The two constructors that take attributes call this once. It sets every view field, both
     * constraint sets and the quantity subscription, and the other methods rely on all of them.
     */
    public final void initViews(Context context) {
        setSaveEnabled(true);

        LayoutInflater.from(context)
                .inflate(R.layout.layout_add_to_cart_view, this);
        titleView = findViewById(R.id.tv_title);
        titleView.setAllCaps(true);
        quantityText = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);
        // Only in Arabic: adds 10 dp of bottom padding to the title and gives the container a 40
        // dp minimum height.
        if(LanguageChecker.isArabic()){
            titleView.setIncludeFontPadding(true);
            int horizontalPadding = titleView.getPaddingStart();
            int horizontalPaddingEnd = titleView.getPaddingEnd();
            int verticalPadding = DimensionUtils.dpToPx(10, titleView.getContext());
            titleView.setPaddingRelative(horizontalPadding, 0, horizontalPaddingEnd, verticalPadding);

            container.setMinHeight(DimensionUtils.dpToPx(40, container.getContext()));
        }
        quantityConstraints = new ConstraintSet();
        addToCartConstraints = new ConstraintSet();
        // clone copies the constraints of each child in the given layout. The stepper set comes
        // from the quantity layout and the collapsed set from this view's own layout.
        quantityConstraints.clone(getContext(), R.layout.layout_quantity_view);
        addToCartConstraints.clone(getContext(), R.layout.layout_add_to_cart_view);


        QuantityPredicate quantityPredicate = new QuantityPredicate(this);

        // Emissions that the predicate rejects never reach QuantityUpdateConsumer, and an error
        // goes to ErrorConsumer.
        Disposable quantityDisposable = new ObservableFilter<>(quantitySubject, quantityPredicate)
                .subscribe(new QuantityUpdateConsumer(this, 0), new ErrorConsumer(), Functions.EMPTY_ACTION);
        disposables.add(quantityDisposable);

        final String origin = titleView.getText().toString().trim();

        // Enlarges the first '+' of the title to 1.4 times its size. An empty title, or one
        // without '+', is left unchanged.
        if (!(StringUtils2.isEmpty(origin)) && origin.contains("+")) {
            SpannableString ss1 = new SpannableString(origin);
            ss1.setSpan(new RelativeSizeSpan(1.4f), origin.indexOf("+"), origin.indexOf("+") + 1, 0); // set size
            titleView.setText(ss1);
        }

        titleView.setOnClickListener(new CollapseClickListener(this, 0));

        addButton.setOnClickListener(new AddToCartClickListener(this, 0));

        removeButton.setOnClickListener(new RemoveFromCartClickListener(this, 0));
        quantityEvent.getData();
    }

    public BehaviorSubject<Event<QuantityChange>> getQuantityObservable(){
        return quantitySubject;
    }


    /**
     * Caps the quantity at 99: at 99 or more a snackbar is shown and nothing changes. Otherwise
     * the next value goes to updateQuantity with fromUser true; for example, 3 becomes 4. The
     * add-on flag is true only when showAddonPrompt is set and the stored DO_NOT_ASK preference is
     * false, which is also its value when absent.
     */
    public final void incrementQuantity() {
        // The current quantity comes from the subject's latest item, not from the displayed text.
        int quantity = quantitySubject.getValue().peekContent().getQuantity();
        if (quantity >= 99) {
            AppHelper.showQuantityLimitSnackbar(container.getContext(), this.container);
            return;
        }
        if (!PrefManager.getInstance().preferences.getBoolean("DO_NOT_ASK", false) && showAddonPrompt) {
            updateQuantity(++quantity, true,true);
        } else {
            updateQuantity(++quantity, true,false);
        }

    }
    /**
     * Publishes nothing itself; everything happens in the callback passed to ltoMinMaxHandler. The
     * new quantity may therefore arrive later or not at all, and a failure leaves the old quantity
     * in place.
     */
    public final void updateQuantity(int quantity, boolean fromUser,boolean isAddonRequired) {
        ltoMinMaxHandler.onQuantityUpdated(new QuantityChange(quantity, fromUser), new QuantityCallback() {
            @Override
            public void onSuccess() {
                // When an add-on is required, the new quantity is not published here; the request
                // goes to the adapter's listener instead. addonDialogListener must be a
                // util AddonDialogListener and its itemListener a MenuAdapter, or the casts throw
                // ClassCastException.
                if (isAddonRequired){
                    if (addonDialogListener != null){
                        app.core.common.shared.support.util.AddonDialogListener addonListener = (app.core.common.shared.support.util.AddonDialogListener) addonDialogListener;
                        RecyclerView.ViewHolder viewHolder = addonListener.viewHolder;
                        // A position of -1 means the holder is no longer bound to an adapter
                        // position, so the add-on request is dropped.
                        if (viewHolder.getAdapterPosition() != -1) {
                            MenuViewHolder.ItemActionListener itemListener = addonListener.itemListener;
                            if (itemListener != null) {
                                int adapterPosition = viewHolder.getAdapterPosition();
                                MenuAdapter adapter = (MenuAdapter) itemListener;
                                if (adapter.listener != null && adapterPosition > -1) {
                                    // Takes the product, its customization and its cart rows at
                                    // this position from the adapter's current list, and passes
                                    // them with the listener's target to onAddOnClicked.
                                    ProductUiDto dto = adapter.getCurrentList().get(adapterPosition);
                                    ProductDbDto dbDto = dto.getProductDbDto();
                                    CustomizationTable customizationTable = dto.getCustomizationTable();
                                    List<CartTable> cartTables = dto.getCartTables();
                                    adapter.listener.onAddOnClicked(addonListener.target, adapterPosition, dbDto, customizationTable, cartTables);
                                }
                            }
                        }
                    }
                }else
                quantitySubject.onNext(new Event<>(new QuantityChange(quantity, fromUser)));

            }

            @Override
            public void onFailure(int ltoNotAvailableMessage, String string, String quantityPlaceholderValue) {
                // Writes the number into the message in place of the placeholder. For example,
                // message 'Only {n} left' with placeholder '{n}' and number 5 becomes 'Only 5
                // left'.
                string = string.replace(quantityPlaceholderValue, String.format("%d", ltoNotAvailableMessage));
                // Shows the filled-in message together with the stored product; the last argument
                // names this screen to the dialog helper.
                DialogUtils2.showProductUnavailableDialog(
                        getContext(),
                        string,
                        productDbDto,
                        "MenuScreen");
            }
        });
    }


    /**
     * Above 0 it moves to the stepper form with a 250 ms transition; at 0 or below it collapses.
     * In both cases it then re-emits the shared quantityEvent. For example, 2 shows the stepper
     * and publishes 2.
     */
    public void setInitialQuantity(int initialQuantity) {
        if (initialQuantity > 0) {
            Transition transition = new ChangeBounds();
            transition.setDuration(250);
            transition.setInterpolator(new FastOutSlowInInterpolator());
            TransitionManager.beginDelayedTransition(this, transition);
            // The stepper form has 1 px of padding and the collapsed form has 0. The padding is
            // set after beginDelayedTransition so that it animates together with the constraints.
            container.setPadding(1, 1, 1, 1);
            quantityConstraints.applyTo(container);

        } else {
            collapseLayout();
        }

        quantityEvent.setData(new QuantityChange(initialQuantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    /**
     * Returns to the collapsed add-to-cart form with zero padding, animated with the same 250 ms
     * transition as the stepper change.
     */
    public final void collapseLayout() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        container.setPadding(0, 0, 0, 0);

        addToCartConstraints.applyTo(container);

    }

    public void setListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    public void setProductDbDto(ProductDbDto productDbDto){
        this.productDbDto = productDbDto;
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }

    public boolean showPopupOnRemoval;

    public void setLtoMinMaxHandlerListener(MenuAdapter.QuantityChangeListener ltoMinMaxHandler){
        this.ltoMinMaxHandler = ltoMinMaxHandler;
    }
    public void setAddonDialogListener(AddonDialogListener addonDialogListener){
        this.addonDialogListener = addonDialogListener;
    }
}
