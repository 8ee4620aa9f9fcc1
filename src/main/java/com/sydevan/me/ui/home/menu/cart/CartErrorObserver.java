/*
 * Reacts to cart failure events delivered to the cart fragment. It first resets the fragment's
 * order and loading flags. For an unhandled event, it then hides the progress dialog and picks a
 * response by failure code: a clear-cart dialog for 411, a persistent custom snackbar for 4444, a
 * retry dialog for 409, and a disabled retry look for 401 and 410 or when the review popup is on.
 * Every unhandled failure then drops the queued validation requests and any entered coupon code.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.util.DialogUtils2;
import com.google.android.material.snackbar.Snackbar;
import com.kfc.egypt.R;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.base.FailureResponse;

import app.core.common.shared.support.util.ClickDispatcher2;
import app.core.common.shared.support.util.MenuViewModel;
import androidx.lifecycle.Observer;

import app.core.common.shared.support.util.StringUtils2;

public final class CartErrorObserver
        implements Observer
{
    public final CartFragment fragment;

    public CartErrorObserver(CartFragment fr) {
        fragment = fr;
    }

    @Override
    public final void onChanged(Object obj)
    {
        CartFragment fr  = fragment;
        Event event = (Event)obj;
        // Nothing is touched once the fragment is detached, because getContext and the views used
        // below need an attached fragment.
        if (!fr.isAdded())
            return;
        // These resets happen before the null and handled checks, so even an ignored event
        // re-enables ordering and ends the pending cart update.
        fr.canPlaceOrder = true;
        fr.cartUpdatePending = false;
        MenuViewModel cartPageViewModel1 = fr.cartPageViewModel;
        if (cartPageViewModel1 != null)
            cartPageViewModel1.isFirstLoad = false;
        if (event != null)
        {
            if (event.isAlreadyHandled())
                return;
        } else
        {
            return;
        }
        fr.hideProgressDialog();
        // The payload is expected to be a FailureResponse, and its code selects the branch below.
        FailureResponse failure = (FailureResponse) event.getData();
        LinearLayout.LayoutParams param;
        LayoutInflater inf;
        View parent;
        AppCompatTextView retry;
        AppCompatTextView cancel;
        AppCompatTextView msg;
        if (failure.getCode() == 411)
        {
            DialogUtils2.showClearCartDialog(fr.getContext(), failure.getMessage(), new CartClearDialogListener(fr));
        } else
        if (failure.getCode() == 4444)
        {
            // Persistent snackbar with custom retry and cancel actions
            String message = failure.getMessage();
            param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // An indefinite bar stays until its cancel or retry action is used.
            fr.errorSnackbar = Snackbar.make(fr.rlCartContainer, message, Snackbar.LENGTH_INDEFINITE);
            // The default text view is hidden and the padding is removed so that the inflated
            // layout fills the whole bar.
            Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout)fr.errorSnackbar.getView();
            snackbarlayout.setPadding(0, 0, 0, 0);
            ((TextView)snackbarlayout.findViewById(R.id.snackbar_text)).setVisibility(View.INVISIBLE);
            inf = (LayoutInflater)fr.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            parent = fr.getLayoutInflater().inflate(R.layout.view_customize_snackbar, null);
            retry = (AppCompatTextView)parent.findViewById(R.id.tv_retry);
            cancel = (AppCompatTextView)parent.findViewById(R.id.tv_cancel);
            msg = (AppCompatTextView)parent.findViewById(R.id.tv_snackbar_msg);
            msg.setText(message);
            // Cancel goes through the shared click dispatcher with selector 0, while retry has its
            // own listener.
            cancel.setOnClickListener(new ClickDispatcher2(fr, 0));
            retry.setOnClickListener(new CartSnackbarRetryListener(fr));
            snackbarlayout.addView(parent, param);
            fr.errorSnackbar.show();
        } else
        if (failure.getCode() == 409)
        {
            DialogUtils2.showRetryDialog(fr.getContext(), failure.getMessage(), new CartRetryDialogListener(fr));
        } else
        {
            // Session failures dim the cart bar, turn its button into Retry, hide the price and
            // saving labels and pass the failure to the fragment's session handler.
            if ((failure.getCode() == 401 || failure.getCode() == 410))
            {
                fr.tvAddToCart.setText(fr.getString(R.string.retry));
                fr.clCartPallet.setAlpha(0.5F);
                fr.tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                fr.tvPrice.setVisibility(View.GONE);
                fr.tvSaved.setVisibility(View.GONE);
                fr.handleSessionFailure(failure);
                if (failure.getCode() == 444)
                {
                    fr.pendingNetworkRetry = true;
                }
            } else
            if(fr.showReviewPopup){
                fr.tvAddToCart.setText(fr.getString(R.string.retry));
                fr.clCartPallet.setAlpha(0.5F);
                fr.tvAddToCart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                fr.tvPrice.setVisibility(View.GONE);
                fr.tvSaved.setVisibility(View.GONE);
                fr.showErrorMessage(fr.getString(R.string.txt_something_went_wrong));
            }
        }
            // Runs for every unhandled failure whatever its code. The deferred view-cart click is
            // cancelled and the queued validation requests are dropped, so CartValidationObserver
            // does not re-fetch on their account.
            fr.pendingViewCartClick = false;
            fr.pendingRequests.clear();
            // Taken together, these two branches call applyCouponCode with an empty code whenever
            // fr.couponCode is non-empty, whatever validationResponse and its deal hold.
            if(fr.validationResponse != null && !StringUtils2.isNullOrEmpty(fr.couponCode) && fr.validationResponse.getDeal() != null && !StringUtils2.isNullOrEmpty(fr.validationResponse.getDeal().getCouponId())){
                fr.applyCouponCode("");
            }else if(fr.validationResponse == null && !StringUtils2.isNullOrEmpty(fr.couponCode) || fr.validationResponse != null && !StringUtils2.isNullOrEmpty(fr.couponCode) && (fr.validationResponse.getDeal() == null || fr.validationResponse.getDeal() != null && StringUtils2.isNullOrEmpty(fr.validationResponse.getDeal().getCouponId()))){
                fr.applyCouponCode("");
            }

    }
}
