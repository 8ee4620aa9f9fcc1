/*
 * Packs five unrelated one-argument callbacks into one class, keeping the callee object in target
 * and the body selector in kind.
 */
package app.core.common.shared.support.util;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.presentation.all_offer.offer_detail.ui.OfferDetailFragment;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.DefaultResponseValidationKt;
import io.ktor.client.plugins.HttpCallValidatorConfig;
import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function1;

// Single-argument callback whose body is chosen by kind.
public final class LambdaDispatcher4 implements Function1 {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, whereas OrderActionDispatcher takes kind first.
     */
    public LambdaDispatcher4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each kind casts target and p0 to fixed types, so a mismatched pair throws
        // ClassCastException. Kind 0 expects a Byte with a StringBuilder target, and any kind
        // other than 0 to 3 runs the OfferDetailFragment case.
        switch (this.kind) {
            case 0:
                byte b = ((Byte) p0).byteValue();
                return CodecsKt.d((StringBuilder) this.target, b);
            case 1:
                return DefaultResponseValidationKt.a((HttpClientConfig)this.target, (HttpCallValidatorConfig)p0);
            case 2:
                return ConstructorExceptions.apply((Function1)this.target, (Throwable) p0);
            case 3:
                return HomeLoyaltyFragment.handleRewardApiFailureEvent((HomeLoyaltyFragment)this.target,(Event)p0);
            default:
                return OfferDetailFragment.hideProgressOnOfferDetailEvent((OfferDetailFragment)this.target,(Event)p0);
        }
    }
}
