package app.core.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.ui.custonviews.CustomStepperGroup;
import com.torlevex.api.model.base.Event;
import com.torlevex.api.model.menu.BundleProductOptions;
import com.torlevex.api.model.menu.ProductLinks;

import io.reactivex.functions.Consumer;

/**
 * A stepper row's new quantity: the row's link takes it, the group's total follows, and the group
 * publishes its options and the total for the quantity warning.
 */
public final class StepperQuantityConsumer implements Consumer<Event<QuantityChange>> {
    public final CustomStepperGroup group;
    public final BundleProductOptions productOptions;
    public final AddOnsStepperView stepper;
    public final int rowPosition;

    public StepperQuantityConsumer(CustomStepperGroup group, BundleProductOptions productOptions, AddOnsStepperView stepper, int rowPosition) {
        this.group = group;
        this.productOptions = productOptions;
        this.stepper = stepper;
        this.rowPosition = rowPosition;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        productOptions.getProductLinksList().get(rowPosition).setSelectionQty(event.peekContent().getQuantity());
        int total = 0;
        for (ProductLinks link : productOptions.getProductLinksList()) {
            if (link != null) total += link.getSelectionQty();
        }
        group.currentTotal = total;
        stepper.setGroupCurrentTotal(total);
        group.stepperGroupLiveData.setValue(productOptions);
        group.showStepperWarningLiveData.setValue(new Event<>(total));
    }
}
