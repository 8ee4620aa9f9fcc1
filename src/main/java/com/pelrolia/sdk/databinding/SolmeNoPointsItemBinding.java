/*
 * Exposes typed references to the views of the amr_loyalty_points_item layout: the root
 * ConstraintLayout, an icon and title and description text views, as an abstract ViewDataBinding.
 * The inflate and bind overloads pass that layout id to ViewDataBinding.inflateInternal or bind. A
 * missing component is filled in from DataBindingUtil.getDefaultComponent().
 * SolmeNoPointsItemBindingImpl is the subclass that fills these fields in.
 */
package com.pelrolia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelrolia.sdk.R;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SolmeNoPointsItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Stores the four views as given; the subclass passes them in this order from its bindings
     * array.
     */
    public SolmeNoPointsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clMain, AppCompatImageView ivIcon, AppCompatTextView tvDescription
        , AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMain = clMain;
        this.ivIcon = ivIcon;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SolmeNoPointsItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        // Reading the registry's mapper loads the registry class first.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Hands off to the deprecated four-argument overload, which does the inflating.
        return inflate( inflater, root, attachToRoot, mapper);
    }

    @NonNull
    public static SolmeNoPointsItemBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Hands off to the two-argument overload, which inflates with no parent and without
        // attaching.
        return inflate( inflater, mapper);
    }

    @NonNull
    @Deprecated
    public static SolmeNoPointsItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object component) {
        // Uses a null parent and false, so the layout's own root is returned without being
        // attached.
        return (SolmeNoPointsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.amr_loyalty_points_item
            , null, false, component);
    }

    @NonNull
    @Deprecated
    public static SolmeNoPointsItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The same inflateInternal call, but with the caller's parent and attach flag.
        return (SolmeNoPointsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.amr_loyalty_points_item
            , root, attachToRoot, component);
    }

    public static SolmeNoPointsItemBinding bind(@NonNull View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Wraps a view that is already inflated from this layout, using the default component.
        return bind( view, mapper);
    }

    @Deprecated
    public static SolmeNoPointsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can pick the binding registered for
        // amr_loyalty_points_item.
        return (SolmeNoPointsItemBinding)bind(component, view, R.layout.amr_loyalty_points_item);
    }
}
