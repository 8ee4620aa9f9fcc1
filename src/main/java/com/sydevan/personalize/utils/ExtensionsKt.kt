package com.sydevan.personalize.utils

// Intentionally does nothing.
private suspend fun apiResultCallback(featureSwitch: String) {

}
