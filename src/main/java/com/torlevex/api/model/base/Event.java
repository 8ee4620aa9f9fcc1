package com.torlevex.api.model.base;

/**
 * Wraps a value sent through LiveData so that it is acted on once: getData() marks it handled,
 * peekContent() does not.
 */
public class Event<T> {
    private T content;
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

    /** Replaces the value; whether it was handled stays as it was. */
    public void setData(T content) { this.content = content; }
}
