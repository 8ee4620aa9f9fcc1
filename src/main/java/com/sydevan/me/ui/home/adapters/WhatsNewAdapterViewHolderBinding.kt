/*
 * Binds the five view fields of WhatsNewAdapter.ViewHolder, in ButterKnife's manner: init looks
 * each view up by id in source and throws if it is missing or of the wrong type. unbind sets those
 * fields back to null and forgets the target, so a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.home.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.Utils
import com.google.android.exoplayer2.ui.PlayerView
import com.kfc.egypt.R

class `WhatsNewAdapter$ViewHolder_ViewBinding`(target: WhatsNewAdapter.ViewHolder, source: View) :
    Unbinder {
    /**
     * Cleared to null by the first unbind call.
     */
    private var target: WhatsNewAdapter.ViewHolder? =
        target

    override fun unbind() {
        val target =
            target
                ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.ivImage = null
        target.pvVideo = null
        target.tvTitle = null
        target.tvOrder = null
        target.container = null
    }

    init {
        target.ivImage =
            Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView::class.java)
        target.pvVideo =
            Utils.findRequiredViewAsType(source, R.id.pv_video, "field 'pvVideo'", PlayerView::class.java)
        target.tvTitle =
            Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView::class.java)
        target.tvOrder =
            Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatImageView::class.java)
        target.container =
            Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout::class.java)
    }
}
