package app.core.common.shared.support.util;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.torlevex.api.db.entity.address.Address;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Hands on the loaded address nearest to the device's location; with no address, nothing is handed on. */
public final class AddressResultConsumer implements Consumer<List<Address>> {
    public final ScheduleDataSource repository;
    public final Location location;
    public final MutableLiveData<Address> liveData;

    public AddressResultConsumer(ScheduleDataSource repository, Location location, MutableLiveData<Address> liveData) {
        this.repository = repository;
        this.location = location;
        this.liveData = liveData;
    }

    @Override
    public void accept(List<Address> addresses) {
        Address nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        float[] distance = new float[1];
        for (Address address : addresses) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), address.getLat(), address.getLng(), distance);
            if (distance[0] < nearestDistance) {
                nearestDistance = distance[0];
                nearest = address;
            }
        }
        if (nearest != null) {
            liveData.postValue(nearest);
        }
    }
}
