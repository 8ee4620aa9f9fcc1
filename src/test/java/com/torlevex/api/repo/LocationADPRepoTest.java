package com.torlevex.api.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.torlevex.api.model.base.Result;
import com.torlevex.api.model.location.LocationValidator;
import com.torlevex.api.network.ADPDataManager;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Location checks through NetworkManager against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LocationADPRepoTest {

    @Before
    public void pointAtBackend() {
    }

    private static Result<LocationValidator> validate(double lat, double lng) throws Exception {
        CompletableFuture<Result<LocationValidator>> result = new CompletableFuture<>();
        new LocationADPRepo(new ADPDataManager()).validateLocation(lat, lng, "CHECKOUT", "DELIVERY", result::complete);
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void deliveryLocationIsServedByTheNearestStore() throws Exception {
        Result<LocationValidator> result = validate(30.0905, 31.3200);

        assertTrue(result.isSuccessful());
        assertEquals(1002, result.getData().getStore().getStoreId());
    }

    @Test
    public void locationOutsideEveryRadiusReachesTheCallerAsFailure() throws Exception {
        Result<LocationValidator> result = validate(25.2, 55.3);

        assertFalse(result.isSuccessful());
        assertEquals(409, result.getFailureResponse().getCode());
        assertEquals("We don't deliver to this location yet", result.getFailureResponse().getMessage());
    }
}
