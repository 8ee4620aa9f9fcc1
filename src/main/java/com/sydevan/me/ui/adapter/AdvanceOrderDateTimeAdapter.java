/*
 * Shows a list of dates as tappable rows, each with a day label and a day-month label, and
 * highlights the item flagged as default. onCreateViewHolder inflates a row, and the holder binds
 * its views through ButterKnife. onBindViewHolder reads each Date's default flag and its
 * epoch-millisecond value. It turns the value into a today or tomorrow string or a short weekday
 * name, plus a dd MMM string. Callers must assign the public items field before the list is laid
 * out, because binding and getItemCount dereference it without a null check.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.kfc.egypt.R;
import com.torlevex.api.model.checkoutapi.slotresponse.Date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.core.common.shared.support.helpers.AppResourcesProvider;
import app.core.common.shared.support.helpers.DateClickListener;
import app.core.common.shared.support.helpers.LocaleUtils;
import app.core.common.shared.support.helpers.ResourceHelper;
import app.core.common.shared.support.helpers.ViewInflater;

public final class AdvanceOrderDateTimeAdapter extends RecyclerView.Adapter<AdvanceOrderDateTimeAdapter.ViewHolder> {

    /**
     * Adapter positions index this list directly. After replacing or changing it, call one of
     * RecyclerView's notify methods so the rows rebind.
     */
    public ArrayList<Date> items;
    public DateSelectionListener listener;

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cons_date_view)
        ConstraintLayout consDateView;
        @BindView(R.id.tv_day)
        AppCompatTextView tvDay;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // A click anywhere on the row goes to DateClickListener with this holder and action
            // code 0, the same value as clickAction.
            consDateView.setOnClickListener(new DateClickListener(this, 0));
        }

        public static final int clickAction = 0;
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdvanceOrderDateTimeAdapter.ViewHolder(ViewInflater.inflate(parent, R.layout.row_inflate_advance_order_date_view, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both branches set the background and both text colours. Holders are recycled, so a row
        // that skipped a property would keep the styling of the item it showed before.
        if (items.get(position).getDefault()) {
            holder.tvDay.setTextColor(ResourceHelper.getColor(holder.consDateView.getContext(), R.color.white));
            holder.tvDate.setTextColor(ResourceHelper.getColor(holder.consDateView.getContext(), R.color.white));
            holder.consDateView.setBackgroundResource(R.drawable.d_bg_advance_order_selected_date_view);
        } else {
            holder.consDateView.setBackgroundResource(R.drawable.d_bg_advance_order_unselected_date_view);
            holder.tvDay.setTextColor(ResourceHelper.getColor(holder.consDateView.getContext(), R.color.black));
            holder.tvDate.setTextColor(ResourceHelper.getColor(holder.consDateView.getContext(), R.color.black));
        }

        // The value is epoch milliseconds. Calendar reads it in the device's default time zone, so
        // the day shown depends on that zone.
        long value = items.get(position).getValue();

        DateFormat dateFormat;
        // The pattern EE gives the abbreviated weekday name, in Arabic or English depending on the
        // app locale.
        if (LocaleUtils.isArabic())
            dateFormat = new SimpleDateFormat("EE", new Locale("ar"));
        else dateFormat = new SimpleDateFormat("EE", Locale.ENGLISH);

        Calendar instanceB = Calendar.getInstance();
        instanceB.setTimeInMillis(value);

        String dateString;
        // Today and tomorrow are worked out from the clock at each bind, so a row keeps its label
        // until it is rebound. For example, on the 10th of a month, a value on the 11th shows the
        // tomorrow string and a value on the 12th shows its weekday.
        Calendar currentTime = Calendar.getInstance();
        // nextDay is a clone so that adding a day leaves currentTime unchanged for the today test.
        // Calendar.add carries into month and year, so tomorrow is also correct at month or year
        // end.
        Calendar nextDay = (Calendar) currentTime.clone();
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        if (isSameDay(currentTime, instanceB)) {
            dateString = AppResourcesProvider.Companion.getInstance(App.appContext).getString(R.string.today);
        } else if (isSameDay(nextDay, instanceB)) {
            dateString = AppResourcesProvider.Companion.getInstance(App.appContext).getString(R.string.tomorrow);
        } else {
            java.util.Date date = new java.util.Date(value);
            dateString = dateFormat.format(date);
        }

        holder.tvDay.setText(dateString);
        // The day-month label is always formatted in English, so the fifth of March reads 05 Mar
        // even when the app uses Arabic.
        DateFormat dateFormat1 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(items.get(position).getValue());
        Calendar currentDate = Calendar.getInstance();
        holder.tvDate.setText(dateFormat1.format(new java.util.Date(items.get(position).getValue())));
    }

    // Same calendar day, including year and month.
    private static boolean isSameDay(Calendar first, Calendar second) {
        // Both year and day-of-year must match. Otherwise the same day-of-year in different years,
        // such as a day now and the same day next year, would count as the same day.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public final int getItemCount() {
        // Throws if items was never assigned.
        return items.size();
    }

    /**
     * Declares no methods; the listener field only holds an object of this type.
     */
    public interface DateSelectionListener {
    }
}
