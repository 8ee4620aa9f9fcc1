/*
 * Exposes typed references to the views of the dialog_amr_loyalty_exchange layout as an abstract
 * ViewDataBinding: three text-less views, several images and text views, a button, an inner
 * ConstraintLayout and a RecyclerView. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which are given that layout id and a
 * binding component. The non-deprecated overloads fill the component in from
 * DataBindingUtil.getDefaultComponent(). The object that comes back is whatever binding the
 * library maps to this layout, cast to this type.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSolmeNoExchangeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final ConstraintLayout conLogin;

    @NonNull
    public final AppCompatImageView ivAirplane;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ImageView ivViewLeft;

    @NonNull
    public final ImageView ivViewRight;

    @NonNull
    public final RecyclerView rvAmrPoints;

    @NonNull
    public final AppCompatTextView tvHowItWorks;

    @NonNull
    public final AppCompatTextView tvNote;

    @NonNull
    public final AppCompatTextView tvStartExchnaging;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTransferPoints;

    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding; the view arguments are
     * stored as given, with no null checks here.
     */
    public DialogSolmeNoExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton btnContinue, ConstraintLayout conLogin, AppCompatImageView ivAirplane
        , AppCompatImageView ivClose, ImageView ivViewLeft, ImageView ivViewRight
        , RecyclerView rvAmrPoints, AppCompatTextView tvHowItWorks, AppCompatTextView tvNote
        , AppCompatTextView tvStartExchnaging, AppCompatTextView tvTitle
        , AppCompatTextView tvTransferPoints, View view, View view1, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.conLogin = conLogin;
        this.ivAirplane = ivAirplane;
        this.ivClose = ivClose;
        this.ivViewLeft = ivViewLeft;
        this.ivViewRight = ivViewRight;
        this.rvAmrPoints = rvAmrPoints;
        this.tvHowItWorks = tvHowItWorks;
        this.tvNote = tvNote;
        this.tvStartExchnaging = tvStartExchnaging;
        this.tvTitle = tvTitle;
        this.tvTransferPoints = tvTransferPoints;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    @NonNull
    public static DialogSolmeNoExchangeBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Reading the registry's mapper loads the registry class first.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Hands off to the deprecated four-argument overload, which does the inflating.
        return inflate( inflater, root, attachToRoot, mapper);
    }

    @NonNull
    public static DialogSolmeNoExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Hands off to the two-argument overload, which inflates with no parent.
        return inflate( inflater, mapper);
    }

    @NonNull
    @Deprecated
    public static DialogSolmeNoExchangeBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Always passes a null parent and false, so the result is never attached to a container.
        return (DialogSolmeNoExchangeBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.dialog_amr_loyalty_exchange, null, false, component);
    }

    @NonNull
    @Deprecated
    public static DialogSolmeNoExchangeBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same inflateInternal call as above, but with the caller's parent and attach flag.
        return (DialogSolmeNoExchangeBinding) ViewDataBinding.inflateInternal(inflater
            , R.layout.dialog_amr_loyalty_exchange, root, attachToRoot, component);
    }

    /**
     * Wraps a view that is already inflated from this layout, using the default component.
     */
    public static DialogSolmeNoExchangeBinding bind(@NonNull View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind( view, mapper);
    }

    @Deprecated
    public static DialogSolmeNoExchangeBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can pick the binding class registered for
        // dialog_amr_loyalty_exchange.
        return (DialogSolmeNoExchangeBinding)bind(component, view, R.layout.dialog_amr_loyalty_exchange);
    }
}
