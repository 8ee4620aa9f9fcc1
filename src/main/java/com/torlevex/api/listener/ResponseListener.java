package com.torlevex.api.listener;

import com.torlevex.api.model.base.Result;

/** Receives the outcome of a repository call, success or failure alike. */
public interface ResponseListener<T> {
    void success(Result<T> result);
}
