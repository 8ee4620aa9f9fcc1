/*
 * A compound stepper view for an add-on that inflates its own layout and animates its inner
 * container between two arrangements over 250 ms. The expanded arrangement is loaded from this
 * view's own layout and the compact one from the quantity layout, which is fixed at 120 dp wide.
 * The quantity travels as a QuantityChange inside one reused Event, pushed through a
 * BehaviorSubject; a filter built with this view drops some emissions and passes the rest to a
 * consumer bound to this view. Title, add and remove clicks go to helper listeners that each hold
 * a reference back to this view. setInitialQuantity first picks the arrangement and then publishes
 * the quantity.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.subjects.BehaviorSubject;
import android.text.TextUtils;

import app.core.common.shared.support.util.AddOnsAddClickListener;
import app.core.common.shared.support.util.AddOnsQuantityPredicate;
import app.core.common.shared.support.util.AddOnsRemoveClickListener;
import app.core.common.shared.support.util.ContainerPostRunnable;
import app.core.common.shared.support.util.DimensionUtils;
import app.core.common.shared.support.util.ErrorConsumer;
import app.core.common.shared.support.util.ExpandClickListener;
import app.core.common.shared.support.util.LanguageChecker;
import app.core.common.shared.support.util.QuantityConsumer;
import app.core.common.shared.support.util.TransitionInterpolator;

public class AddOnsStepperView extends ConstraintLayout {
    /**
     * The first event carries this quantity before any value is set.
     */
    private static final int INITIAL_VALUE = 0;
    public ConstraintLayout container;
    public AppCompatTextView titleView;
    public TextView quantityText;
    public AppCompatImageView addButton;
    public AppCompatImageView removeButton;
    /**
     * The upper quantity bound is 1000 until setMaxValue replaces it.
     */
    public int maxValue = 1000;
    public int minValue;
    /**
     * Holds the quantity subscription made in initViews so that it can be disposed together with
     * anything else added later.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The compact arrangement, applied by shrinkContainer.
     */
    public ConstraintSet quantityConstraints;
    /**
     * The expanded arrangement, applied by expandContainer.
     */
    public ConstraintSet stepperConstraints;

    /**
     * setQuantity and setInitialQuantity both reuse this one Event: they replace its data and
     * re-emit the same object instead of building a new Event.
     */
    public final Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(INITIAL_VALUE,true));
    /**
     * The subject starts holding quantityEvent, so the subscription made in initViews gets a
     * quantity of 0 at once; a BehaviorSubject replays its latest item to each new subscriber.
     */
    public final BehaviorSubject<Event<QuantityChange>> quantitySubject = BehaviorSubject.createDefault(quantityEvent);
    public boolean showPopupOnRemoval;


    public AddOnsStepperView(Context context) {
        super(context);
    }

    public int getIsAddOn() {
        return isAddOn;
    }

    public void setIsAddOn(int isAddOn) {
        this.isAddOn = isAddOn;
    }

    /**
     * setInitialQuantity compares this value with 1, and only the value 1 makes a zero quantity
     * open the expanded arrangement.
     */
    public int isAddOn;
    public MenuViewHolder.ItemActionListener listener;
    public String productTypeId;
    /**
     * No method in this class reads groupMax or groupCurrentTotal; they are only stored.
     */
    public int groupMax;
    public int groupCurrentTotal;

    public void setGroupMax(int groupMax) {
        this.groupMax = groupMax;
    }

    public void setGroupCurrentTotal(int currentTotal) {
        groupCurrentTotal = currentTotal;
    }

    public AddOnsStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Reads the quantity back from the displayed text, not from the subject. Integer.parseInt
     * throws NumberFormatException if that text is empty or is not a plain integer.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityText.getText().toString());
    }

    public BehaviorSubject<Event<QuantityChange>> getQuantityObservable(){
        return quantitySubject;
    }

    public AddOnsStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The two constructors that take attributes call this once. It sets every view field, both
     * ConstraintSets and the quantity subscription, and all of these are dereferenced by the other
     * methods.
     */
    public final void initViews(Context context) {

        setSaveEnabled(true);

        // Inflating into this view itself makes the layout's children children of this
        // ConstraintLayout, so the findViewById calls below can reach them.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_add_on_stepper, this);
        titleView = findViewById(R.id.tv_title);
        titleView.setAllCaps(true);
        quantityText = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        // Both branches size the container to 120 dp wide and calculateContainerHeight() tall. The
        // Arabic branch also gives the title 7 dp of bottom padding and limits it to one line
        // ending in an ellipsis.
        if (!LanguageChecker.isArabic()) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // When the container has no layout params, no size is set here and the layout's own
            // values stay in effect.
            if (params != null) {
                params.width = DimensionUtils.dpToPx(120, container.getContext());
                params.height = calculateContainerHeight();
                container.setLayoutParams(params);
            }
        } else {
            titleView.setIncludeFontPadding(true);
            int horizontalPadding = titleView.getPaddingStart();
            int horizontalPaddingEnd = titleView.getPaddingEnd();
            int verticalPadding = DimensionUtils.dpToPx(7, titleView.getContext());
            titleView.setPaddingRelative(horizontalPadding, 0, horizontalPaddingEnd, verticalPadding);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params != null) {
                params.width = DimensionUtils.dpToPx(120, container.getContext());
                params.height = calculateContainerHeight();
                container.setLayoutParams(params);
            }
        }
        quantityConstraints = new ConstraintSet();
        stepperConstraints = new ConstraintSet();
        // Both sets are read once here and reused by every later shrink and expand of the
        // container.
        quantityConstraints.load(getContext(), R.layout.layout_stepper_quantity_view);
        stepperConstraints.load(getContext(), R.layout.layout_add_on_stepper);


        AddOnsQuantityPredicate quantityPredicate = new AddOnsQuantityPredicate(this, 0);

        // Emissions that the predicate rejects never reach QuantityConsumer, and an error goes to
        // ErrorConsumer.
        Disposable quantityDisposable = new ObservableFilter<>(quantitySubject, quantityPredicate)
                .subscribe(new QuantityConsumer(this), new ErrorConsumer(), Functions.EMPTY_ACTION);
        disposables.add(quantityDisposable);

        // Enlarges the first '+' of the title to 1.4 times its size; for example, in 'ADD + MORE'
        // only the '+' grows. An empty title, or one without '+', is left as it is.
        final String origin = titleView.getText().toString().trim();

        if (!(TextUtils.isEmpty(origin)) && origin.contains("+")) {
            SpannableString ss1 = new SpannableString(origin);
            ss1.setSpan(new RelativeSizeSpan(1.4f), origin.indexOf("+"), origin.indexOf("+") + 1, 0); // set size
            titleView.setText(ss1);
        }

        titleView.setOnClickListener(new ExpandClickListener(this, 0));

        addButton.setOnClickListener(new AddOnsAddClickListener(this, 0));

        removeButton.setOnClickListener(new AddOnsRemoveClickListener(this, 0));
        quantityEvent.getData();
    }

    /**
     * Switches to the expanded arrangement. beginDelayedTransition must run before the constraint
     * and size changes so that ChangeBounds records the old bounds and animates to the new ones.
     */
    public final void expandContainer() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new TransitionInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        stepperConstraints.applyTo(container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // In Arabic the container keeps a fixed 120 dp by calculateContainerHeight() size; in
        // other languages it wraps its content.
        if (LanguageChecker.isArabic()) {
            params.width = DimensionUtils.dpToPx(120, container.getContext());
            params.height = calculateContainerHeight();
        }else{
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        container.setLayoutParams(params);

        // The runnable bound to this view is posted to the container's message queue, so it runs
        // after this method returns and not inside it.
        container.post(new ContainerPostRunnable(this, 0));
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setListener(MenuViewHolder.ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the container height in pixels: 40 dp when the language is Arabic and 35 dp
     * otherwise, converted for the container's display.
     */
    public final int calculateContainerHeight() {
        boolean isArabic = LanguageChecker.isArabic();
        int dpHeight = isArabic ? 40 : 35;

        return DimensionUtils.dpToPx(dpHeight, container.getContext());
    }

    /**
     * Counterpart of expandContainer for the compact arrangement, with the same 250 ms transition.
     * In every language the container gets the fixed 120 dp width and the calculated height.
     */
    public final void shrinkContainer() {
        Transition transition = new ChangeBounds();
        transition.setDuration(250);
        transition.setInterpolator(new TransitionInterpolator());
        TransitionManager.beginDelayedTransition(this, transition);
        quantityConstraints.applyTo(container);
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = DimensionUtils.dpToPx(120, container.getContext());
        params.height = calculateContainerHeight();
        container.setLayoutParams(params);
    }

    /**
     * Above 0 the view is always compact. At 0 or below it expands only when isAddOn is 1; for
     * example, quantity 0 with isAddOn 1 expands and quantity 0 with isAddOn 0 shrinks. After the
     * arrangement is chosen, the quantity is published.
     */
    public void setInitialQuantity(int initialQuantity) {
        if (initialQuantity > 0) {
            shrinkContainer();
        } else {
            // if quantity is 0 and it is add on then it should be expanded
            if (isAddOn == 1) {
                expandContainer();
            } else {
                shrinkContainer();
            }
        }
        // Replaces the data of the shared quantityEvent and re-emits that same object, with
        // fromUser set to true.
        quantityEvent.setData(new QuantityChange(initialQuantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Publishes a new quantity without changing the arrangement, unlike setInitialQuantity.
     */
    public void setQuantity(int quantity) {
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    public void setShowPopupOnRemoval(boolean showPopupOnRemoval) {
        this.showPopupOnRemoval = showPopupOnRemoval;
    }
}
