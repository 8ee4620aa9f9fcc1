/*
 * Shows kiosk QR-login sub-messages, each as a line of text and an image, from the messages list
 * set on the adapter. Each row's text passes through AppHelper.replaceTemplatePlaceholders with
 * formatArg1 and formatArg2. Its image URL is the PrefManager base URL followed by the
 * sub-message's image path.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.egypt.R;
import com.torlevex.api.model.config.KioskQrLoginMessage;

import java.util.List;

import app.core.common.shared.support.util.AppHelper;
import androidx.core.content.ContextCompat;
import app.core.common.shared.support.util.ContextResources;
import app.core.common.shared.support.util.LayoutInflaterUtil;

public final class KioskAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null before the RecyclerView asks for getItemCount. The adapter keeps this
     * reference as given, so its owner must call a notify method after changing it.
     */
    public List<KioskQrLoginMessage.SubMessage> messages;

    public String formatArg1;
    public String formatArg2;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflaterUtil.inflate(parent, R.layout.adapter_kiosk_success_message, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        // The holder constructor does not call ButterKnife, so the views are bound here; a
        // ViewHolder built elsewhere keeps ivMsg and tvMsg null.
        ButterKnife.bind(holder, holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        KioskQrLoginMessage.SubMessage subMessage = messages.get(position);

        String mMessageFormat = AppHelper.replaceTemplatePlaceholders(subMessage.text, formatArg1, formatArg2, null);

        mHolder.tvMsg.setText(mMessageFormat);

        GlideWrapper.Request request = new GlideWrapper.Request();
        // This is plain string concatenation, so any slash between base URL and image path must
        // come from one of them; the fallback uses the same URL.
        request.url = PrefManager.getInstance().getBaseUrl() + subMessage.image;
        request.fallbackUrl = PrefManager.getInstance().getBaseUrl() + subMessage.image;
        request.placeholder = ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.placeholder_bg);
        request.error = ContextCompat.getDrawable(ContextResources.Companion.getInstance(App.appContext).context, R.drawable.placeholder_bg);
        // centerCrop is off here, unlike the explore menu tiles.
        request.centerCrop = false;
        request.into(mHolder.ivMsg);

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivMsg)
        AppCompatImageView ivMsg;

        @BindView(R.id.tvMsg)
        AppCompatTextView tvMsg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
