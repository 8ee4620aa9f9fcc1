package com.app.ridertrackinglibrary.utils.helper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

interface DispatcherProviderHelper {
    fun main(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
}

open class DispatcherProviderImpl : DispatcherProviderHelper {
    override fun main(): CoroutineDispatcher = Dispatchers.Main
    override fun io(): CoroutineDispatcher = Dispatchers.IO
}

enum class LoaderType { NORMALLOADER, PROGRESSCENTERLOADER }

enum class RiderTrackingPlayServiceType { GOOGLE_PLAY_SERVICE, HUAWEI_PLAY_SERVICE }
