package com.pelrolia.sdk;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.MutableLiveData;

import backend.BackendServer;

import com.sydevan.me.TestApp;

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkManager;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoyaltySdkManagerTest {

    /** Lets the LiveData take values from the network threads, as the main thread would. */
    @Before
    public void liveDataOnAnyThread() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override public void executeOnDiskIO(Runnable r) { r.run(); }
            @Override public void postToMainThread(Runnable r) { r.run(); }
            @Override public boolean isMainThread() { return true; }
        });
    }

    @Test
    public void configLoadSavesTheLoyaltySettings() throws Exception {
        BackendServer.start();
        LoyaltyPrefManager prefs = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        ConfigUseCase useCase = new ConfigUseCase(new LoyaltyConfigRepositoryImpl(
                NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance()));
        LoyaltyConfigResponse config = await(useCase.callConfigApi(prefs.getBrandName(), prefs.getCountryName(), new MutableLiveData<>()));
        assertEquals(Integer.valueOf(100), config.getRedemptionThreshold());
        // the config is saved to the preferences just after it is handed over
        TestApp.idleUntil(() -> !prefs.getPotentialEarningPopUpDesc().isEmpty());
        assertEquals(Integer.valueOf(100), prefs.getRedemptionThreshold());
        assertEquals("Earn points on this order", prefs.getPotentialEarningPopUpDesc());
    }

    static <T> T await(MutableLiveData<T> data) throws InterruptedException {
        TestApp.idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }
}
