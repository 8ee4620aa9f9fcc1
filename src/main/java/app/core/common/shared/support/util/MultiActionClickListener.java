/*
 * Lets one OnClickListener class serve several views: the constructor stores a target and an
 * action id, and onClick casts the target to the type that id expects. A mismatched pair fails
 * with ClassCastException on click, not at construction.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.StepperView;
import com.sydevan.me.ui.video.VideoActivity;
import com.google.android.material.search.SearchView;
import com.torlevex.api.model.base.Event;

public final class MultiActionClickListener implements View.OnClickListener {
    public static final int STEPPER_VIEW_INCREAMENT = 2;
    public static final int SEARCH_VIEW_TOGGLE = 1;
    public static final int DRIVE_THRU_UPSELL_BUTTON = 0;
    public final int actionId;

    public final Object target;

    public MultiActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case STEPPER_VIEW_INCREAMENT:
                int intOrd;
                StepperView stepper = ((StepperView) target);
                ValueSubject e = stepper.valueSubject;
                intOrd = (Integer) ((Event) e.getValue()).peekContent();
                // Reads the Integer inside the subject's current Event and calls onNext with a new
                // Event holding that value plus one, but only while below maxValue: 4 with max 5
                // gives 5, and 5 gives nothing.
                if(intOrd < stepper.maxValue) e.onNext(new Event(++intOrd));
                break;
            case SEARCH_VIEW_TOGGLE:
                ((SearchView) target).k();
                break;
            case DRIVE_THRU_UPSELL_BUTTON:
                var unique = (DriveThruUpsellBottomSheet) target;
                unique.trackEvent("Click", "LetsDriveThru");
                var nonnullable = DriveThruUpsellBottomSheet.sheetListener;
                if (nonnullable != null)
                    nonnullable.onDriveThruSelected();
                unique.dismiss();
                break;
            default:
                ((VideoActivity) target).onBackPressed();
                break;
        }
    }
}
