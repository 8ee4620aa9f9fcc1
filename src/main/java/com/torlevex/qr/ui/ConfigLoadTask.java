/*
 * Handles a scanned URL on the main thread. It shows the loading view, copies optional settings
 * from the reader's config map into its DeepLinkResolver, and then dispatches the link. Links that
 * LinkUtil marks as locally handled go straight to the resolver's listener. Other http or https
 * URLs are resolved through the resolver with a ResolveCallback, and anything else stops without
 * resolving.
 */
package com.torlevex.qr.ui;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import tools.core.media.scan.common.support.DeepLinkResolver;
import tools.core.media.scan.common.support.LinkUtil;
import tools.core.media.scan.common.support.ResolveCallback;

public final class ConfigLoadTask implements Runnable {
    /**
     * Passed unchanged as the open flag to either the listener or the ResolveCallback.
     */
    public final boolean forceOpen;
    public final QRCodeReaderView reader;
    public final String url;

    @Override
    public final void run() {
        QRCodeReaderView view = this.reader;
        // Without a listener or resolver, the scan gate is reopened and nothing is shown.
        if (view.scanListener == null || view.deepLinkResolver == null) {
            view.processingScan = false;
            return;
        }
        if (view.loadingView != null) {
            view.loadingView.setVisibility(View.VISIBLE);
            view.loadingView.animate();
        }
        DeepLinkResolver resolver = this.reader.deepLinkResolver;
        Context context = this.reader.getContext();
        HashMap<String, Object> configMap = this.reader.configMap;

        // Each key is copied only if present, so a missing key keeps the resolver's previous
        // value. The casts throw ClassCastException if the map holds another type under that key.
        if (!(configMap == null || !configMap.containsKey("CURRENT_COUNTRY"))) {
            resolver.currentCountry = (String) configMap.get("CURRENT_COUNTRY");
        }
        if (!(configMap == null || !configMap.containsKey("DEEPLINK_SCHEME"))) {
            resolver.deeplinkScheme = (String) configMap.get("DEEPLINK_SCHEME");
        }
        if (!(configMap == null || !configMap.containsKey("IS_PIZZAHUT"))) {
            resolver.isPartnerBrand = (Boolean) configMap.get("IS_PIZZAHUT");
        }
        if (!(configMap == null || !configMap.containsKey("BRAND"))) {
            resolver.brand = (String) configMap.get("BRAND");
        }
        if (!(configMap == null || !configMap.containsKey("BRAND"))) {
            resolver.brand = (String) configMap.get("BRAND");
        }
        if (!(configMap == null || !configMap.containsKey("ADJUST_ASSOCIATE_DOMAIN"))) {
            resolver.adjustAssociateDomain = (String) configMap.get("ADJUST_ASSOCIATE_DOMAIN");
        }
        if (!(configMap == null || !configMap.containsKey("MOB_URLS"))) {
            resolver.mobUrls = (String[]) configMap.get("MOB_URLS");
        }
        String scannedUrl = this.url;
        boolean handledLocally = LinkUtil.isHandledLocally(scannedUrl);
        boolean open = this.forceOpen;
        // Locally handled links skip network resolution entirely.
        if (handledLocally) {
            DeepLinkResolver.Listener callback = resolver.listener;
            if (callback != null) {
                ((QRCodeReaderView) callback).onDeepLinkResult(open);
                return;
            }
            return;
        }
        // The "http" prefix also covers "https", so any URL without it returns here.
        if (!scannedUrl.startsWith("http")) {
            if (!scannedUrl.startsWith("https")) {
                return;
            }
        }
        // The country passed is the resolver's field, which may just have been overwritten from
        // CURRENT_COUNTRY above.
        resolver.resolve(scannedUrl, resolver.currentCountry, new ResolveCallback(resolver, context, scannedUrl, open));
    }

    public ConfigLoadTask(QRCodeReaderView reader, String url, boolean forceOpen) {
        this.reader = reader;
        this.url = url;
        this.forceOpen = forceOpen;
    }
}
