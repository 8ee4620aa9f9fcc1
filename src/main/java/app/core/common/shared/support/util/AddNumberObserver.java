package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.ArrayList;

/**
 * Observes the loyalty add-number answer. kind picks the branch; 2: the home screen, whose user is a
 * loyalty member once the member details come back, and whose loyalty widget is redrawn so.
 */
public final class AddNumberObserver implements Observer<LoyaltyMemberDetailModel> {
    public final Object target;
    public final int kind;

    public AddNumberObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(LoyaltyMemberDetailModel member) {
        switch (kind) {
            case 2:
                HomeFragment homeFragment = (HomeFragment) target;
                // A failed call posts nothing here; the failure goes to the view model's failure event.
                if (member == null) return;
                homeFragment.authResponseModel = new AuthResponseModel(true);
                if (homeFragment.homeWidgets != null && homeFragment.adapter != null) {
                    homeFragment.adapter.attachOrderData(new ArrayList<>(homeFragment.homeWidgets), homeFragment.orderHistory,
                            homeFragment.cachedOrderHistory, homeFragment.authResponseModel, homeFragment.productList);
                }
                return;
            default:
        }
    }
}
