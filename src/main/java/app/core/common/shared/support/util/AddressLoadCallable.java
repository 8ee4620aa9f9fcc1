package app.core.common.shared.support.util;

import com.torlevex.api.db.entity.address.Address;
import com.torlevex.api.model.SavedAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Loads, in the background, the delivery addresses kept for the user: the saved one, where there is one. */
public final class AddressLoadCallable implements Callable<List<Address>> {
    public final ScheduleDataSource repository;

    public AddressLoadCallable(ScheduleDataSource repository) {
        this.repository = repository;
    }

    @Override
    public List<Address> call() {
        ArrayList<Address> addresses = new ArrayList<>();
        SavedAddress savedAddress = repository.getSavedAddress();
        if (savedAddress != null && savedAddress.getAddress() != null) {
            addresses.add(savedAddress.getAddress());
        }
        return addresses;
    }
}
