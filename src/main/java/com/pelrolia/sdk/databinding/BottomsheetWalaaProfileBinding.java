/*
 * Gives typed access to the views of the bottomsheet_walaa_profile layout: its root
 * ConstraintLayout, two buttons, an inner ConstraintLayout, two images and three text views.
 * inflate builds the view tree and hands it to bind. bind looks up each child by id and either
 * returns a binding holding all of them or throws an exception that names the first id it could
 * not find. Callers keep the returned object and read its public final fields instead of looking
 * the views up themselves.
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

import com.pelrolia.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomsheetWalaaProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCancel;

    @NonNull
    public final AppCompatButton btnContinue;

    @NonNull
    public final ConstraintLayout conLogin;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ImageView ivTriangle;

    @NonNull
    public final AppCompatTextView tvPhn;

    @NonNull
    public final AppCompatTextView tvReedemText;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances only come from bind, which has already checked that every reference is
     * non-null.
     */
    private BottomsheetWalaaProfileBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnContinue,
                                           @NonNull ConstraintLayout conLogin, @NonNull AppCompatImageView ivClose,
                                           @NonNull ImageView ivTriangle, @NonNull AppCompatTextView tvPhn,
                                           @NonNull AppCompatTextView tvReedemText,
                                           @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.conLogin = conLogin;
        this.ivClose = ivClose;
        this.ivTriangle = ivTriangle;
        this.tvPhn = tvPhn;
        this.tvReedemText = tvReedemText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetWalaaProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetWalaaProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching and adds the view by hand, because inflate(..., true)
        // would return the parent and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.bottomsheet_walaa_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetWalaaProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The labeled block lets the nested null checks share one error path; when a lookup fails,
        // control leaves the block with id still holding that lookup's id, for example R.id.tv_phn
        // if that view is absent.
        missingId:
        {
            id = R.id.btn_cancel;
            AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel != null) {
                id = R.id.btn_continue;
                AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
                if (btnContinue != null) {
                    id = R.id.con_login;
                    ConstraintLayout conLogin = ViewBindings.findChildViewById(rootView, id);
                    if (conLogin != null) {
                        id = R.id.iv_close;
                        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
                        if (ivClose != null) {
                            id = R.id.ivTriangle;
                            ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
                            if (ivTriangle != null) {
                                id = R.id.tv_phn;
                                AppCompatTextView tvPhn = ViewBindings.findChildViewById(rootView, id);
                                if (tvPhn != null) {
                                    id = R.id.tv_reedem_text;
                                    AppCompatTextView tvReedemText = ViewBindings.findChildViewById(rootView, id);
                                    if (tvReedemText != null) {
                                        id = R.id.tv_title;
                                        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            // Casts the root to ConstraintLayout; a root of any
                                            // other type throws ClassCastException here.
                                            return new BottomsheetWalaaProfileBinding((ConstraintLayout) rootView,
                                                    btnCancel, btnContinue, conLogin, ivClose, ivTriangle, tvPhn,
                                                    tvReedemText, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName returns the full package:type/entry name, so the message shows which id
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
