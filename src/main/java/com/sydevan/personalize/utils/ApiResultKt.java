/*
 * Sends an ApiResult to a suspending callback: a Success passes its data to onSuccess, and a
 * Failure passes its message to onError. The caller gets either the coroutine suspension marker or
 * Unit.
 */
package com.sydevan.personalize.utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import app.shared.lib.core.network.api.ApiResult;

public final class ApiResultKt {
    public static Object apiResult(ApiResult apiResult, Function2 onSuccess, Continuation continuation) {
        // Uses onSuccess together with a fixed error handler, an ExtensionsKt$apiResult$2 built
        // with null.
        return dispatchApiResult(apiResult, onSuccess, new ExtensionsKt$apiResult$2(null), continuation);
    }
    public static final <T> Object dispatchApiResult(ApiResult<? extends T> apiResult, Function2<? super T, ? super Continuation<? super Unit>, ? extends Object> onSuccess, Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> onError, Continuation<? super Unit> continuation) {
        if (apiResult instanceof ApiResult.Success) {
            Object invoke = onSuccess.invoke((T) ((ApiResult.Success) apiResult).data, continuation);
            // When the callback suspends, its COROUTINE_SUSPENDED marker is passed up so the
            // caller suspends too; otherwise the call is finished and Unit is returned.
            return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
        } else if (apiResult instanceof ApiResult.Failure) {
            Object invoke2 = onError.invoke(((ApiResult.Failure) apiResult).message, continuation);
            return invoke2 == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke2 : Unit.INSTANCE;
        } else {
            // Reached only for an ApiResult that is neither Success nor Failure.
            throw new NoWhenBranchMatchedException();
        }
    }
}
