/*
 * Resolves a font family entry to a Typeface, from a downloadable font provider or from bundled
 * font files, and stores each non-null result in a shared in-memory cache. For provider entries it
 * first tries an installed system family, then asks FontRequestWorker. That request either blocks
 * on the caller's thread with an optional timeout or queues an asynchronous fetch that merges
 * concurrent requests for the same key. File entries go through the SDK-dependent TypefaceFactory
 * chosen once in the static initializer.
 */
package app.core.common.shared.support.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TypefaceLoader {
    /**
     * Chosen once at class load by SDK level. It is public and non-final, so assigning it
     * elsewhere changes how every later file entry is built.
     */
    public static TypefaceFactory typefaceImpl;
    /**
     * Keyed by buildCacheKey strings and sized 16. It is filled at the end of loadTypeface and
     * read by none of the code here.
     */
    public static final MemoryCache<String, Typeface> typefaceCache = new MemoryCache<>(16);

    /**
     * Wraps the caller's FontCallback, which may be null, as a FontRequestCallback, so the
     * worker's dispatch paths can deliver to it.
     */
    public static final class CallbackHolder extends FontRequestCallback {
        public FontLoader.FontCallback callback;
    }

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            typefaceImpl = new TypefaceFactoryApi29();
        } else {
            typefaceImpl = new LegacyTypefaceFactory();
        }
    }

    /**
     * Joins package name, path, variant, resource id and style with hyphens. For package "pkg",
     * path "font/a.ttf", variant 0, id 7 and style 1, the key is "pkg-font/a.ttf-0-7-1".
     * getResourcePackageName throws if the id is unknown.
     */
    public static String buildCacheKey(Resources resources, int resId, String path, int variant, int style) {
        return resources.getResourcePackageName(resId) + "-" + path + "-" + variant + "-" + resId + "-" + style;
    }

    public static Typeface loadTypeface(Context context, FontResources.FamilyEntry entry, Resources resources, int resId, String path, int variant, int style, FontLoader.FontCallback callback, boolean useEntryStrategy) {
        Typeface result = null;
        if (entry instanceof FontResources.ProviderEntry) {
            FontResources.ProviderEntry providerEntry = (FontResources.ProviderEntry) entry;
            String familyName = providerEntry.systemFontFamilyName;
            // A null or empty family name skips the system lookup. A name that resolves to the
            // plain default typeface counts as not installed, because Typeface.create falls back
            // to the default for unknown families.
            Typeface systemTypeface = (familyName == null || familyName.isEmpty()) ? null : Typeface.create(familyName, 0);
            if (systemTypeface != null && systemTypeface.equals(Typeface.create(Typeface.DEFAULT, 0))) {
                systemTypeface = null;
            }
            if (systemTypeface != null) {
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(2, callback, systemTypeface));
                }
                // An installed system family is returned without going through the typeface cache
                return systemTypeface;
            } else {
                boolean alreadyPending = false;
                // Without a callback the fetch must block, because nothing could receive an
                // asynchronous result. When useEntryStrategy is set, the entry's fetchStrategy (0
                // means blocking) and its timeout override this.
                boolean blocking = callback == null;
                int timeout = -1;
                if (useEntryStrategy) {
                    blocking = providerEntry.fetchStrategy == 0;
                    timeout = providerEntry.timeout;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                CallbackHolder callbackHolder = new CallbackHolder();
                callbackHolder.callback = callback;
                FontQuery request = providerEntry.request;
                CallbackDispatcher dispatcher = new CallbackDispatcher(callbackHolder, handler);
                if (blocking) {
                    MemoryCache<String, Typeface> workerCache = FontRequestWorker.cache;
                    // The worker cache key is the request identifier plus style: identifier "q"
                    // with style 2 gives "q-2". Unlike buildCacheKey, it ignores resources and
                    // path.
                    String key = request.identifier + "-" + style;
                    Typeface cached = FontRequestWorker.cache.get(key);
                    if (cached != null) {
                        handler.post(new TypefaceRetrievedRunnable(callbackHolder, cached));
                        result = cached;
                    } else if (timeout == -1) {
                        FontRequestWorker.TypefaceResult fontResult = FontRequestWorker.getFontSync(key, context, request, style);
                        dispatcher.onResult(fontResult);
                        result = fontResult.typeface;
                    } else {
                        SyncFontCallable fontCallable = new SyncFontCallable(key, context, request, style);
                        try {
                            Future future = FontRequestWorker.executor.submit(fontCallable);
                            long timeoutMillis = timeout;
                            Object value;
                            try {
                                // A timeout is turned into InterruptedException so it shares the
                                // failure path below, which posts code -3 and leaves result null.
                                // An ExecutionException escapes as a RuntimeException instead.
                                value = future.get(timeoutMillis, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                throw new InterruptedException("timeout");
                            }
                            FontRequestWorker.TypefaceResult fontResult = (FontRequestWorker.TypefaceResult) value;
                            dispatcher.onResult(fontResult);
                            result = fontResult.typeface;
                        } catch (InterruptedException e) {
                            FailureRunnable failure = new FailureRunnable(dispatcher.callback, -3);
                            dispatcher.handler.post(failure);
                        }
                    }
                } else {
                    MemoryCache<String, Typeface> workerCache = FontRequestWorker.cache;
                    String key = request.identifier + "-" + style;
                    Typeface cached = FontRequestWorker.cache.get(key);
                    if (cached != null) {
                        handler.post(new TypefaceRetrievedRunnable(callbackHolder, cached));
                        result = cached;
                    } else {
                        DispatchingResultListener listener = new DispatchingResultListener(dispatcher);
                        // Under the worker lock, the first request for a key creates the listener
                        // list and starts the fetch. Later requests for the same key only add
                        // their listener, so one fetch serves them all.
                        synchronized (FontRequestWorker.lock) {
                            ArrayBackedMap<String, ArrayList<ResultListener<FontRequestWorker.TypefaceResult>>> pending = FontRequestWorker.pendingRequests;
                            ArrayList<ResultListener<FontRequestWorker.TypefaceResult>> listeners = pending.get(key);
                            if (listeners != null) {
                                listeners.add(listener);
                                alreadyPending = true;
                            } else {
                                ArrayList<ResultListener<FontRequestWorker.TypefaceResult>> newListeners = new ArrayList<>();
                                newListeners.add(listener);
                                pending.put(key, newListeners);
                            }
                        }
                        // In both branches cached is null at this point, so the asynchronous path
                        // returns null and the typeface arrives only through the listener.
                        if (alreadyPending) {
                            result = cached;
                        } else {
                            AsyncFontCallable fontCallable = new AsyncFontCallable(key, context, request, style);
                            ThreadPoolExecutor executor = FontRequestWorker.executor;
                            PendingRequestsReply reply = new PendingRequestsReply(key);
                            // The reply goes to the calling thread's looper when it has one,
                            // otherwise to the main looper, since a Handler cannot be built on a
                            // thread without a looper.
                            Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
                            ReplyRunnable replyRunnable = new ReplyRunnable();
                            replyRunnable.callable = fontCallable;
                            replyRunnable.reply = reply;
                            replyRunnable.handler = replyHandler;
                            executor.execute(replyRunnable);
                            result = cached;
                        }
                    }
                }
            }
        } else {
            // Any entry that is not a ProviderEntry is cast to FilesEntry, so any other entry type
            // throws ClassCastException.
            result = typefaceImpl.createFromFiles(context, (FontResources.FilesEntry) entry, resources, style);
            if (callback != null) {
                if (result != null) {
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(2, callback, result));
                } else {
                    // Failure is reported directly on the calling thread, while success above is
                    // posted to the main looper.
                    callback.onFailed(-3);
                }
            }
        }
        // Null results, from failures or from pending asynchronous fetches, are not stored.
        if (result != null) {
            typefaceCache.put(buildCacheKey(resources, resId, path, variant, style), result);
        }
        return result;
    }
}
