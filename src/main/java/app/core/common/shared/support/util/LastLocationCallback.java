package app.core.common.shared.support.util;

import android.location.Location;

/** The last known location becomes the view-model's user location; the waiting work runs either way. */
public final class LastLocationCallback implements LocationListener {
    public final CartInstructionsViewModel viewModel;
    public final Runnable callback;

    public LastLocationCallback(CartInstructionsViewModel viewModel, Runnable callback) {
        this.viewModel = viewModel;
        this.callback = callback;
    }

    @Override
    public void onLocationReceived(Location location) {
        viewModel.setUserLocation(location);
        callback.run();
    }

    @Override
    public void onEmptyAction() {
        callback.run();
    }
}
