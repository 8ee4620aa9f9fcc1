/*
 * Adds emoji handling to an EditText through an EmojiViewHelper, or, in a second mode, just holds
 * two strings for toString. The kind field fixes the mode at construction: 0 for the EditText
 * constructor and 1 for the string pair. applyAttributes reads a styled flag and passes it to
 * setEmojiEnabled, which flips the helper's watcher. wrapKeyListener and onCreateInputConnection
 * are meant to wrap the view's own listener and connection. Every method except toString casts
 * target or helper to the EditText types, so calling them on a mode-1 instance throws
 * ClassCastException.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper {

    // 0: emoji helper for an EditText, 1: pair of strings
    public final int kind;
    /**
     * Holds the EditText in mode 0, or the first string in mode 1.
     */
    public final Object target;
    /**
     * Holds the EmojiViewHelper in mode 0, or the second string in mode 1.
     */
    public final Object helper;

    public EmojiEditTextHelper(String first, String second) {
        kind = 1;
        this.target = first;
        this.helper = second;
    }

    public EmojiEditTextHelper(EditText editText) {
        kind = 0;
        this.target = editText;
        helper = new EmojiViewHelper(editText);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Null gives null, while a NumberKeyListener or an already wrapped listener comes back
        // unchanged. Any other listener is wrapped once, so calling this again on the result never
        // nests wrappers.
        if (!(keyListener instanceof NumberKeyListener)) {
            if (!(keyListener instanceof WrappedKeyListener)) {
                if (keyListener == null) {
                    keyListener = null;
                } else if (!(keyListener instanceof NumberKeyListener)) {
                    keyListener = new WrappedKeyListener(keyListener);
                }
            }
        }
        return keyListener;
    }

    public void applyAttributes(AttributeSet attributeSet, int defStyleAttr) {
        Context context = ((EditText) target).getContext();
        // No default style resource is passed. Index 14 of TEXT_VIEW_ATTRS holds the flag that is
        // later passed to setEmojiEnabled, and it stays true when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleables.TEXT_VIEW_ATTRS, defStyleAttr, 0);
        boolean isEnabled = true;
        try {
            if (typedArray.hasValue(14)) {
                isEnabled = typedArray.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the flag throws.
            typedArray.recycle();
        }
        setEmojiEnabled(isEnabled);
    }

    public EmojiConnectionWrapper onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiViewHelper viewHelper = (EmojiViewHelper) helper;
        // Null stays null, and an existing EmojiConnectionWrapper is returned as is. Anything else
        // is wrapped with the helper's EditText and the given EditorInfo.
        if (inputConnection == null) {
            inputConnection = null;
        } else {
            EmojiViewHelper.Impl impl = viewHelper.impl;
            if (!(inputConnection instanceof EmojiConnectionWrapper)) {
                inputConnection = new EmojiConnectionWrapper(impl.editText, inputConnection, editorInfo);
            }
        }
        return (EmojiConnectionWrapper) inputConnection;
    }

    public void setEmojiEnabled(boolean enabled) {
        EmojiWatcher watcher = ((EmojiViewHelper) helper).impl.watcher;
        // Nothing happens when the flag already matches. Otherwise any stored init callback is
        // removed under the write lock before the flag is stored, and enabling also refreshes the
        // watched EditText.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                androidx.emoji2.text.d emojiCompat = androidx.emoji2.text.d.a();
                EmojiWatcher.Callback initCallback = watcher.initCallback;
                Checks.requireNonNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompat.a_4;
                lock.writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                EmojiWatcher.refresh(watcher.editText, androidx.emoji2.text.d.a().b());
            }
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                {
                    String first = (String) this.target;
                    // The first argument is a capacity: 2 for the ", " separator plus both string
                    // lengths. For "ab" and "cde" that is 2 + 2 + 3 = 7, the length of "ab, cde".
                    int capacity = StringSizes.plusLength(2, first);
                    String second = (String) this.helper;
                    return StringJoin.concat(StringSizes.plusLength(capacity, second), first, ", ", second);
                }
            // Mode 0 falls back to Object's class-name-and-hash form.
            default:
                return super.toString();
        }
    }
}
