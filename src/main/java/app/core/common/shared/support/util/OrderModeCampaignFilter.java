/*
 * Accepts a campaign only when its active value is 1 and its name equals ORDER_MODE in any letter
 * case.
 */
package app.core.common.shared.support.util;

import com.pelrolia.sdk.domain.model.config.ActiveCampaignsData;

import java.util.function.Predicate;

public final class OrderModeCampaignFilter implements Predicate {
    @Override
    public final boolean test(Object o) {
        ActiveCampaignsData campaign = (ActiveCampaignsData) o;
        // The null check must come first, because comparing with 1 unboxes getActive().
        return campaign.getActive() != null
                && campaign.getActive() == 1
                && "ORDER_MODE".equalsIgnoreCase(campaign.getName());
    }
}
