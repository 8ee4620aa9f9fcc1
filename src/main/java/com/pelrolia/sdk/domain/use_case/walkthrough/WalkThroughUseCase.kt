/*
 * Reads the cached walkthrough model from the preference manager singleton at call time and
 * returns it in a new LiveData that already holds the value, which may be null.
 */
package com.pelrolia.sdk.domain.use_case.walkthrough

import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.domain.model.config.Walkthrough
import androidx.lifecycle.MutableLiveData

class WalkThroughUseCase {
    /*
        * this fetch walk through model data from cache
     */
    fun getWalkThroughData(): MutableLiveData<Walkthrough?> {
        val walkthroughLiveData = MutableLiveData<Walkthrough?>()
        walkthroughLiveData.value =
            LoyaltyPrefManager.Instance.getLoyaltyPrefManager().getWalkthroughData()

        return walkthroughLiveData
    }
}
