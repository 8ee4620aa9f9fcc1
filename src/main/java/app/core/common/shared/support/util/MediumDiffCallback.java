package app.core.common.shared.support.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.torlevex.api.model.homeresponse.Medium;

import java.util.Objects;

/**
 * Tells a home media grid which cells stayed: the same sequence is the same cell; its drawing
 * stays when the images and the title are unchanged.
 */
public final class MediumDiffCallback extends DiffUtil.ItemCallback<Medium> {

    @Override
    public boolean areItemsTheSame(@NonNull Medium oldItem, @NonNull Medium newItem) {
        return oldItem.getSequence() == newItem.getSequence();
    }

    @Override
    public boolean areContentsTheSame(@NonNull Medium oldItem, @NonNull Medium newItem) {
        return Objects.equals(oldItem.getMediaUrl(), newItem.getMediaUrl())
                && Objects.equals(oldItem.getMediaUrlDark(), newItem.getMediaUrlDark())
                && Objects.equals(oldItem.getMediaUrlLight(), newItem.getMediaUrlLight())
                && Objects.equals(oldItem.getAddMediaUrl(), newItem.getAddMediaUrl())
                && Objects.equals(oldItem.getTitle(), newItem.getTitle());
    }
}
