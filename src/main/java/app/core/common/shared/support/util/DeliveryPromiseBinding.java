/*
 * View binding for the delivery-promise layout. bind looks up the flash image, the terms text and
 * the two delivery texts under a ConstraintLayout root and wraps them, failing fast when any of
 * them is absent. getRoot hands back that root, so the binding can be used wherever a
 * RootViewProvider is expected.
 */
package app.core.common.shared.support.util;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kfc.egypt.R;

public final class DeliveryPromiseBinding implements RootViewProvider {
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView flashImage;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView tncText;
    public final AppCompatTextView deliveryMessage;
    public final AppCompatTextView deliveryTime;

    public DeliveryPromiseBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
                                  AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView,
                                  AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        // bind passes the same root view for both rootLayout and contentLayout, so when built
        // through bind the two fields refer to one layout.
        this.rootLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.flashImage = appCompatImageView;
        this.tncText = appCompatTextView;
        this.deliveryMessage = appCompatTextView2;
        this.deliveryTime = appCompatTextView3;
    }

    /**
     * The view must itself be a ConstraintLayout, or the cast throws ClassCastException before any
     * lookup.
     */
    public static DeliveryPromiseBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i always holds the id currently being looked up, so when a lookup returns null the error
        // below names exactly that id; lookups stop at the first missing view.
        int i = R.id.ivFlash;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findView(view, R.id.ivFlash);
        if (appCompatImageView != null) {
            i = R.id.ivTnc;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.findView(view, R.id.ivTnc);
            if (appCompatTextView != null) {
                i = R.id.tvDeliveryPromiseMessage;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.findView(view, R.id.tvDeliveryPromiseMessage);
                if (appCompatTextView2 != null) {
                    i = R.id.tvDeliveryPromiseTime;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewFinder.findView(view, R.id.tvDeliveryPromiseTime);
                    if (appCompatTextView3 != null) {
                        return new DeliveryPromiseBinding(constraintLayout, constraintLayout, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }
        // Reached only when one of the four views is missing; the message gives the resource name
        // of that id rather than its number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
