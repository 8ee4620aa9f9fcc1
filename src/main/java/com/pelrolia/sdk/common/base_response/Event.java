package com.pelrolia.sdk.common.base_response;

/** A value handed to observers; getData marks it handled. */
public class Event<T> {
    private final T content;
    private boolean alreadyHandled;

    public Event(T content) {
        this.content = content;
    }

    public T getData() {
        alreadyHandled = true;
        return content;
    }

    public T peekContent() { return content; }
    public boolean isAlreadyHandled() { return alreadyHandled; }
    public void setAlreadyHandled(boolean alreadyHandled) { this.alreadyHandled = alreadyHandled; }
}
