package app.core.common.shared.support.util;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class DeepLinkHandler implements LocationListener, ComponentRegistrar {

    /**
     * Only exact matches are removed; a same-class span over a wider range, for example 0..10 when
     * replacing 2..5, stays in place beside the new span.
     */
    public static void replaceSpan(SpannableStringBuilder spannable, Object span, int start, int end) {
        Object[] oldSpans = spannable.getSpans(start, end, span.getClass());
        for (Object oldSpan : oldSpans) {
            // Remove a span of the same type already set over exactly this range with the same flags
            final int oldSpanStart = spannable.getSpanStart(oldSpan);
            final int oldSpanEnd = spannable.getSpanEnd(oldSpan);
            if (oldSpanStart == start && oldSpanEnd == end) {
                if (spannable.getSpanFlags(oldSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                    spannable.removeSpan(oldSpan);
                }
            }
        }
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The six extras set without a guard are put even when their parameter is absent, so a
     * receiver gets null for those; submenuId, productId, couponHeading and countryId are added
     * only when StringUtils2.n is false for them.
     */
    public static Intent parseDeepLink(String deepLink) {
        Uri uri = Uri.parse(deepLink);
        Intent actionIntent = new Intent();
        String store = uri.getQueryParameter("type");
        String storeCode = uri.getQueryParameter("storeId");
        String couponCode = uri.getQueryParameter("autoApplyCoupon");
        String couponHeader = uri.getQueryParameter("couponHeading");
        String expiry = uri.getQueryParameter("extraDetails");
        String sdmStoreno = uri.getQueryParameter("sdmStoreno");
        String sdmStoreNo = uri.getQueryParameter("sdmStoreNo");
        String category_id = uri.getQueryParameter("submenuId");
        String product_id = uri.getQueryParameter("productId");
        String countryId = uri.getQueryParameter("countryId");
        // The inner test runs only when StringUtils2.n holds for storeCode, because the outer if
        // has no braces; the fallback also lowercases the value, so StoreNo=AB12 yields ab12.
        if (StringUtils2.n(storeCode))
            if (StringUtils2.n(sdmStoreNo)) {
                // Fall back to a "storeno" parameter read from the lowercased link
                String lowerUri = Uri.parse(uri.toString().toLowerCase()).getQueryParameter("storeno");
                sdmStoreNo = lowerUri;
            }
        if (!StringUtils2.n(category_id))
            actionIntent.putExtra("submenuId", category_id);
        if (!StringUtils2.n(product_id))
            try {
                // A productId that fails to parse, for example 12a, adds no productId extra here.
                actionIntent.putExtra("productId", Integer.parseInt(product_id));
            } catch (NumberFormatException ignored) {
            }
        if (!StringUtils2.n(couponHeader))
            actionIntent.putExtra("couponHeading", couponHeader);
        if (!StringUtils2.n(countryId))
            actionIntent.putExtra("countryId", countryId);
        actionIntent.putExtra("type", store);
        actionIntent.putExtra("storeId", storeCode);
        actionIntent.putExtra("autoApplyCoupon", couponCode);
        actionIntent.putExtra("extraDetails", expiry);
        actionIntent.putExtra("sdmStoreno", sdmStoreno);
        actionIntent.putExtra("sdmStoreNo", sdmStoreNo);
        // The tests use substring contains and run in this order, so the first prefix found
        // anywhere in the link decides linkType; a link with none of them gets 14.
        if (uri.toString().contains("sampleapp://cart")) {
            actionIntent.putExtra("linkType", 4);
        } else if (uri.toString().contains("sampleapp://home")) {
            // Home links take 9 instead of 1 when StringUtils2.n is false for the coupon code.
            if (!StringUtils2.n(couponCode))
                actionIntent.putExtra("linkType", 9);
            else
                actionIntent.putExtra("linkType", 1);
        } else if (uri.toString().contains("sampleapp://orderhistory")) {
            actionIntent.putExtra("linkType", 6);
        } else if (uri.toString().contains("sampleapp://trackorder")) {
            actionIntent.putExtra("linkType", 7);
        } else if (uri.toString().contains("sampleapp://offers")) {
            actionIntent.putExtra("linkType", 8);
        } else if (uri.toString().contains("sampleapp://checkout")) {
            actionIntent.putExtra("linkType", 10);
        } else if (uri.toString().contains("sampleapp://addToCart")) {
            product_id = StringUtils2.n(product_id) ? Uri.parse(deepLink).getQueryParameter("productId") : product_id;
            // Add-to-cart links always send category_id 0, and product_id goes through
            // parseIdOrZero, so a bad id becomes 0 instead of failing.
            int categoryId = 0;
            int productId = StringUtils2.n(product_id) ? 0 : parseIdOrZero(product_id);
            actionIntent.putExtra("category_id", categoryId);
            actionIntent.putExtra("product_id", productId);
            actionIntent.putExtra("linkType", 11);
        } else if (uri.toString().contains("sampleapp://submenu?submenuId")) {
            // This parseInt has no catch, so a non-numeric submenuId throws NumberFormatException
            // out of parseDeepLink; product_id is fixed at 1 for this link.
            int categoryId = StringUtils2.n(category_id) ? 0 : Integer.parseInt(category_id);
            int productId = 1;
            actionIntent.putExtra("category_id", categoryId);
            actionIntent.putExtra("product_id", productId);
            actionIntent.putExtra("linkType", 2);
        } else if (uri.toString().contains("sampleapp://product?submenuId")) {
            product_id = StringUtils2.n(product_id) ? Uri.parse(deepLink).getQueryParameter("productId") : product_id;
            // As in the submenu branch, category parsing here can throw, while product parsing
            // falls back to 0.
            int categoryId = StringUtils2.n(category_id) ? 0 : Integer.parseInt(category_id);
            int productId = StringUtils2.n(product_id) ? 0 : parseIdOrZero(product_id);
            actionIntent.putExtra("category_id", categoryId);
            actionIntent.putExtra("product_id", productId);
            actionIntent.putExtra("linkType", 3);
        } else if (uri.toString().contains("sampleapp://customize")) {
            product_id = StringUtils2.n(product_id) ? Uri.parse(deepLink).getQueryParameter("productId") : product_id;
            int categoryId = StringUtils2.n(category_id) ? 0 : Integer.parseInt(category_id);
            int productId = StringUtils2.n(product_id) ? 0 : parseIdOrZero(product_id);
            actionIntent.putExtra("category_id", categoryId);
            actionIntent.putExtra("product_id", productId);
            actionIntent.putExtra("linkType", 5);
        } else if (uri.toString().contains("sampleapp://highlight")) {
            product_id = StringUtils2.n(product_id) ? Uri.parse(deepLink).getQueryParameter("productId") : product_id;
            int categoryId = StringUtils2.n(category_id) ? 0 : Integer.parseInt(category_id);
            int productId = StringUtils2.n(product_id) ? 0 : parseIdOrZero(product_id);
            actionIntent.putExtra("category_id", categoryId);
            actionIntent.putExtra("product_id", productId);
            actionIntent.putExtra("linkType", 12);
        } else {
            actionIntent.putExtra("linkType", 14);
        }
        return actionIntent;
    }

    private static int parseIdOrZero(String value) {
        // Returns the parsed int, or 0 on failure: 42 gives 42 and 4x2 gives 0.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onLocation(Location location) {

    }

    @Override
    public Object createCleaner(ComponentContext context) {
        CleanerState state = new CleanerState();
        CleanupCallback cleanupCallback = new CleanupCallback();
        ReferenceQueue referenceQueue = state.referenceQueue;
        Set references = state.references;
        references.add(new CleanerReference(state, referenceQueue, references, cleanupCallback));
        CleanerRunnable runnable = new CleanerRunnable(referenceQueue, references);
        Thread thread = new Thread(runnable, "MlKitCleaner");
        thread.setDaemon(true);
        thread.start();
        return state;
    }
}
