/*
 * A cart-row quantity stepper that inflates the stepper layout into itself and keeps its quantity
 * in a BehaviorSubject of Event<QuantityChange>. Emissions pass through a filter built with this
 * view, then a do-on-each stage whose callbacks are all empty, and then reach
 * CartQuantityConsumer. Add and remove clicks go to helper listeners bound to this view. The view
 * also acts as a confirmation-dialog listener: a positive answer publishes the quantity one lower,
 * with fromUser false.
 */
package com.sydevan.me.ui.custonviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.util.DialogUtils2;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.cart.CartTable;
import com.torlevex.api.model.base.Event;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.subjects.BehaviorSubject;

import app.core.common.shared.support.util.CartAddClickListener;
import app.core.common.shared.support.util.CartQuantityConsumer;
import app.core.common.shared.support.util.CartRemoveClickListener;
import app.core.common.shared.support.util.PredictionSuccessListener;

public class CartStepperView extends ConstraintLayout implements DialogUtils2.ConfirmationListener {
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
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * setQuantity replaces the data of this shared Event and re-emits it. onPositiveBtnClick
     * instead emits a new Event.
     */
    public final Event<QuantityChange> quantityEvent = new Event<>(new QuantityChange(INITIAL_VALUE,true));
    /**
     * Starts with quantityEvent, so the subscription made in initViews sees a quantity of 0 at
     * once.
     */
    public final BehaviorSubject<Event<QuantityChange>> quantitySubject = BehaviorSubject.createDefault(quantityEvent);
    public boolean emptyDialogEnabled = false;
    public CartTable productDbDto;
    public MenuAdapter.QuantityChangeListener ltoMinMaxHandler;
    public String productImage;


    public CartStepperView(Context context) {
        super(context);
    }

    public CartStepperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CartStepperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Parses the displayed text after trimming whitespace, so ' 3 ' gives 3. Empty or non-numeric
     * text throws NumberFormatException.
     */
    public int getQuantity() {
        return Integer.parseInt(quantityText.getText().toString().trim());
    }

    public BehaviorSubject<Event<QuantityChange>> getQuantityObservable(){
        return quantitySubject;
    }




    /**
     * The two constructors that take attributes call this once. It sets every view field and the
     * quantity subscription that the other methods rely on.
     */
    public final void initViews(Context context) {

        LayoutInflater.from(context)
                .inflate(R.layout.layout_stepper_quantity_view, this);
        titleView = findViewById(R.id.tv_title);
        quantityText = findViewById(R.id.tv_quantity);
        addButton = findViewById(R.id.iv_add_quantity);
        removeButton = findViewById(R.id.iv_remove_quantity);
        container = findViewById(R.id.container);

        PredictionSuccessListener cartQuantityPredicate = new PredictionSuccessListener(this);

        ObservableFilter<Event<QuantityChange>> filtered = new ObservableFilter<>(quantitySubject, cartQuantityPredicate);
        Consumer<Object> noOpConsumer = Functions.emptyConsumer();
        Consumer<Object> emptyConsumer = Functions.emptyConsumer();
        // Every callback of the do-on-each stage is empty, so only the filter decides what reaches
        // CartQuantityConsumer. Errors that reach subscribe go to an empty consumer and are
        // dropped.
        Disposable quantityDisposable = new ObservableDoOnEach<>(filtered, emptyConsumer, noOpConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
                .subscribe(new CartQuantityConsumer(this, 1), Functions.emptyConsumer(), Functions.EMPTY_ACTION);
        disposables.add(quantityDisposable);

        // The title gets a click listener that does nothing.
        titleView.setOnClickListener(v -> { });

        addButton.setOnClickListener(new CartAddClickListener(this, 1));
        removeButton.setOnClickListener(new CartRemoveClickListener(0, this, context));
        quantityEvent.getData();
    }

    public void setProductDbDto(CartTable productDbDto) {
        this.productDbDto = productDbDto;
    }

    /**
     * Takes the subject's latest quantity and publishes one less in a new Event with fromUser
     * false; for example, 1 becomes 0.
     */
    @Override
    public void onPositiveBtnClick() {
        int regularQuantity = quantitySubject.getValue().peekContent().getQuantity();
        QuantityChange quantityChange = new QuantityChange(--regularQuantity,false);
        quantitySubject.onNext(new Event<>(quantityChange));
    }

    @Override
    public void onNegativeBtnClick() {

    }

    /**
     * Replaces the data of the shared quantityEvent and re-emits it with fromUser true.
     */
    public void setQuantity(int quantity) {
        quantityEvent.setData(new QuantityChange(quantity, true));
        quantitySubject.onNext(quantityEvent);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
    }

    public void setProductImage (String productImage){
        this.productImage = productImage;
    }

    public void setLtoMinMaxHandlerListener(MenuAdapter.QuantityChangeListener quantityChangeListener){
        this.ltoMinMaxHandler = quantityChangeListener;
    }

    public void setEmptyDialogEnabled(boolean enabled){
        this.emptyDialogEnabled = enabled;
    }
}
