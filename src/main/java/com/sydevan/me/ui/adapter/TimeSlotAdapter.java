/*
 * Shows delivery time slots as rows with a radio button, an animated check mark, the time and its
 * AM/PM marker. Slot values are strings in yyyy-MM-dd HH:mm form. Each holder routes row and radio
 * clicks to listener objects that keep a reference to it. When a slot is chosen, selectSlot moves
 * the default flag to that slot, records the choice in CheckoutState and writes a time label into
 * the screen reached through the listener. It then calls notifyDataSetChanged, and
 * onBindViewHolder redraws every row from the flags, showing and playing the animation only on the
 * default one. The listener must be a SlotSelectionHandler, and slots must be set before the list
 * is laid out.
 */
package com.sydevan.me.ui.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.CheckoutState;
import com.sydevan.me.util.SlotSelectionHandler;
import com.kfc.egypt.R;
import com.torlevex.api.model.checkoutapi.slotresponse.Slot;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.core.common.shared.support.helpers.AppResourcesProvider;
import app.core.common.shared.support.helpers.AssetReader;
import app.core.common.shared.support.helpers.CacheKeys;
import app.core.common.shared.support.helpers.DateFormatter;
import app.core.common.shared.support.helpers.StringChecks;
import app.core.common.shared.support.helpers.StringConcat;
import app.core.common.shared.support.helpers.StringUtils;
import app.core.common.shared.support.helpers.ViewInflater;

public final class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.ViewHolder> {

    public ArrayList<Slot> slots;
    public SlotSelectionListener listener;

    /**
     * Does nothing unless the radio button is already checked. layoutPosition must be a valid
     * index into slots. Clearing every flag before setting the chosen one leaves a single default
     * slot. Notifying last makes each row rebind from the updated flags. If the listener is not a
     * SlotSelectionHandler, the cast throws ClassCastException.
     */
    public static void selectSlot(TimeSlotAdapter slotAdapter, AppCompatRadioButton rbDate, int layoutPosition) {
        if (rbDate.isChecked()) {
            for (Slot slot : slotAdapter.slots) slot.setDefault(false);
            slotAdapter.slots.get(layoutPosition).setDefault(true);
            String date = slotAdapter.slots.get(layoutPosition).getValue();
            SlotSelectionHandler handler = (SlotSelectionHandler) slotAdapter.listener;
            // The stored selection is the shared prefix joined to the raw slot string. The visible
            // label asks for the 24-hour slot time in hh:mm a form, so a 14:30 slot appears as
            // 02:30 PM after the localized around text.
            CheckoutState.selectedSlotValue = StringUtils.combine(CheckoutState.slotValuePrefix, date);
            String label = StringConcat.concat(", ",
                    AppResourcesProvider.Companion.getInstance(App.appContext).getString(R.string.around), " ",
                    DateFormatter.convert(date, "yyyy-MM-dd HH:mm", "hh:mm a"));
            handler.tvSelectedTime.setText(label);
            slotAdapter.notifyDataSetChanged();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_date)
        AppCompatRadioButton rbDate;
        @BindView(R.id.lottie_checkbox)
        LottieAnimationView lottieAnimationView;
        @BindView(R.id.tv_date)
        AppCompatTextView tvDate;
        @BindView(R.id.tv_date_format)
        AppCompatTextView tvDateFormat;
        @BindView(R.id.cons_main)
        ConstraintLayout consMain;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The animation JSON is looked up by the current language at each holder creation.
            // When the lookup yields null or empty text, no animation is set and the view stays
            // blank.
            String animationJson = AssetReader.load(CacheKeys.forLanguage(PrefManager.getInstance().getLanguage()), App.appContext);
            if (!StringChecks.isNullOrEmpty(animationJson)) {
                // The failure listener is attached before the JSON is loaded, so errors during
                // that load reach AnimationFailureListener.
                lottieAnimationView.setFailureListener(new AnimationFailureListener(this));
                lottieAnimationView.setAnimationFromJson(animationJson, CacheKeys.forLanguage(PrefManager.getInstance().getLanguage()));
            }

            // Tapping the row and tapping the radio button both go to listeners holding this
            // holder, which can find the slot through its position.
            consMain.setOnClickListener(new ConsMainClickListener(this));
            rbDate.setOnClickListener(new RadioClickListener(this));
        }
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeSlotAdapter.ViewHolder(ViewInflater.inflate(parent, R.layout.view_advance_date, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The animation becomes visible and plays only on the default slot. Every other row is set
        // to GONE, so a recycled holder never keeps a stale check mark.
        if (slots.get(position).getDefault()) {
            holder.lottieAnimationView.setVisibility(View.VISIBLE);
            holder.lottieAnimationView.playAnimation();
        } else {
            holder.lottieAnimationView.setVisibility(View.GONE);
        }
        // Setting the checked state in code does not fire the click listeners, so binding does not
        // call selectSlot again.
        holder.rbDate.setChecked(slots.get(position).getDefault());
        // The AM/PM marker is removed here and shown separately: 14:30 becomes 02:30 pm, then
        // 02:30 with a trailing space, while tvDateFormat receives PM.
        holder.tvDate.setText(DateFormatter.convert(slots.get(position).getValue(), "yyyy-MM-dd HH:mm", "hh:mm a").toLowerCase().replace("am", "").replace("pm", ""));
        holder.tvDateFormat.setText(getDate(slots.get(position).getValue(), "yyyy-MM-dd HH:mm", "a"));
    }

    // Reformats a date string; yields an empty string when it cannot be parsed.
    private static String getDate(String isoDate, String requiredDateFormat, String returnFormat) {
        // Both patterns use the English locale, so parsing matches the slot strings and the a
        // pattern always gives AM or PM, whatever the device locale. A null isoDate is not covered
        // by the ParseException catch.
        @SuppressLint("SimpleDateFormat") DateFormat isoDateFormat = new SimpleDateFormat(requiredDateFormat, Locale.ENGLISH);
        Date date = null;
        DateFormat dateFormat = new SimpleDateFormat(returnFormat, Locale.ENGLISH);
        try {
            date = isoDateFormat.parse(isoDate);
        } catch (ParseException ignored) {
        }
        return date != null ? dateFormat.format(date) : "";
    }

    @Override
    public final int getItemCount() {
        return slots.size();
    }

    /**
     * Declares no methods; selectSlot casts the listener to SlotSelectionHandler to reach
     * tvSelectedTime.
     */
    public interface SlotSelectionListener {
    }
}
