/*
 * Drives the countdown on a limited-time offer row. The chronometer's base is read as the offer's
 * end on the elapsedRealtime clock, so each tick computes the time left. While time remains, the
 * row's timer text shows hours, minutes and seconds and the not-available label stays hidden. Once
 * time runs out, the holder's timer is stopped, the label is shown and an analytics event with the
 * product's cart summary is logged.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;

import com.sydevan.me.App;
import com.kfc.egypt.R;
import com.torlevex.api.db.entity.menu.ProductDbDto;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.util.AnalyticsEvents;
import app.core.common.shared.support.util.CountryCodeHelper;
import app.core.common.shared.support.util.ContextResources;

public final class OfferTimerTickListener
        implements Chronometer.OnChronometerTickListener {
    public final MenuViewHolder holder;
    public final ProductDbDto product;
    public final ProductUiDto productUi;

    public OfferTimerTickListener(MenuViewHolder holder, ProductDbDto product, ProductUiDto productUi) {
        this.holder = holder;
        this.product = product;
        this.productUi = productUi;
    }



    @Override
    public void onChronometerTick(Chronometer chronometer) {
        ProductDbDto product = this.product;
        ProductUiDto productUi = this.productUi;
        // A positive diff is the milliseconds left; zero or negative means the offer has ended.
        long diff = chronometer.getBase() - SystemClock.elapsedRealtime();
        if (diff <= 0) {
            holder.tvTimer.stop();
            holder.offerNotAvailable.setVisibility(View.VISIBLE);
            try {
                // The expiry event is logged only for limitedOffer 1 and is tagged with the menu
                // screen name; any exception while building it is swallowed.
                if (product.getLimitedOffer() == 1) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("ID:" + product.getId() + ", ");
                    if (productUi.getCarts() != null && productUi.getCarts().size() > 0) {
                        double price = 0;
                        double qty = 0;
                        // Per-cart unit prices (selling price when above 0, else final price) times
                        // that cart's quantity are summed, and so are the quantities. The logged
                        // price is that sum. Example: carts at 50 x1 and 30 x2 log "Qty:3.0,
                        // Price:110.0".
                        for (int x = 0; x < productUi.getCarts().size(); x++) {
                            price = price + (productUi.getCarts().get(x).getProductDbDto().getSellingPrice() > 0 ? productUi.getCarts().get(x).getProductDbDto().getSellingPrice() : productUi.getCarts().get(x).getProductDbDto().getFinalPrice()) * productUi.getCarts().get(x).getQuantity();
                            qty = qty + productUi.getCarts().get(x).getQuantity();
                        }
                        stringBuilder.append("Qty:" + qty + ", ");
                        stringBuilder.append("Price:" + price);
                    } else {
                        stringBuilder.append("Qty:" + 0 + ", ");
                        stringBuilder.append("Price:" + product.getFinalPrice());
                    }
                    AnalyticsEvents.trackLtoItemNotAvailable("MenuScreen", stringBuilder.toString(), CountryCodeHelper.getCountryCode());
                }
            } catch (Exception ignored) {
            }
        } else {
            holder.offerNotAvailable.setVisibility(View.GONE);
            // Each unit is the remainder below the next larger unit, and whole days are dropped.
            // Example: 90,061,000 ms is 25 h, minus 24 h for the one day, giving 1 h; 1501 min
            // minus 1500 gives 1 min; 90061 s minus 90060 gives 1 s. The three numbers are shown
            // with the localized unit labels, which are read from resources on every tick.
            String hms = String.format("%d%s : %d%s : %d%s",
                    TimeUnit.MILLISECONDS.toHours(diff) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(diff)),
                    ContextResources.FACTORY.create(App.appContext).getString2(R.string.hour),
                    TimeUnit.MILLISECONDS.toMinutes(diff) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)),
                    ContextResources.FACTORY.create(App.appContext).getString2(R.string.minute),
                    TimeUnit.MILLISECONDS.toSeconds(diff) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(diff)),
                    ContextResources.FACTORY.create(App.appContext).getString2(R.string.second));
            holder.tvTimerText.setText(hms);
        }
    }
}
