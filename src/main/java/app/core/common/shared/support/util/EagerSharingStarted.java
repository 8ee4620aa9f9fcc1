/*
 * SharingStarted policy that begins sharing at once and stays started, whatever the subscriber
 * count.
 */
package app.core.common.shared.support.util;

import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.SharingStarted;

import org.jetbrains.annotations.NotNull;

public final class EagerSharingStarted implements SharingStarted {

    @NotNull
    @Override
    public CommandFlow<SharingCommand> command(@NotNull SubscriptionCount<Integer> subscriptionCount) {

        // One START command with no following STOP, so the subscription count is ignored.
        return FlowBuildersKt.flowOf(SharingCommand.START);
    }

    @Override
    public String toString() {

        return "SharingStarted.Eagerly";
    }
}
