package app.core.common.shared.support.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.kfc.egypt.R
import com.torlevex.api.db.entity.home.HomeWidgets

/**
 * Home-list row of the savings banner: the widget's title over its first image, shimmering until
 * the image is there. A tap hands the widget's first call-to-action to onAction.
 */
class SavingsBannerViewHolder(val binding: ItemSavingsBinding, val onAction: (Any?) -> Any?) :
    BaseViewHolder2(binding.root) {

    var widgets: HomeWidgets? = null

    init {
        binding.root.setOnClickListener(SafeClickListener(View.OnClickListener {
            onAction(widgets?.homeWidget?.ctaAction?.firstOrNull())
        }))
    }

    override fun bind(widgets: HomeWidgets, payloads: List<Any>?) {
        this.widgets = widgets
        val widget = widgets.homeWidget
        binding.titleView.text = widget.title
        binding.titleView.visibility = if (StringUtils2.isEmpty(widget.title)) View.GONE else View.VISIBLE
        val url = widget.media?.firstOrNull()?.mediaUrl
        binding.root.startShimmer()
        Glide.with(binding.imageView).load(url).placeholder(R.drawable.placeholder_bg)
            .error(R.drawable.placeholder_bg).into(object : DrawableImageViewTarget(binding.imageView) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    super.onResourceReady(resource, transition)
                    binding.root.stopShimmer()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.root.stopShimmer()
                }
            })
    }
}
