/*
 * Binds a horizontal list of products into cards that show an image, an optional auto-playing
 * video and a title; images and video players are sized to a third of parentWidth. A full bind
 * fills every part of the card, while an ImageReload payload reloads only the image and video,
 * leaving the title and widths alone. Taps read the separate products list by adapter position,
 * send analytics and open the product through a chain of casts from listener. Callers must set
 * products, parentWidth, listener and layoutManager before items are bound or tapped.
 */
package com.sydevan.me.ui.home.adapters

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.sydevan.me.App
import com.sydevan.me.data.model.ImageReload
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.HomeWidgetAdapter
import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder
import com.sydevan.me.util.GlideWrapper
import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.sdk.EventTracker
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.kfc.egypt.R
import com.torlevex.api.model.homeresponse.Product
import app.core.common.shared.support.util.AnalyticsEvents
import app.core.common.shared.support.util.AnalyticsTracker
import app.core.common.shared.support.util.BaseViewHolder2
import app.core.common.shared.support.util.BundleBuilder
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.LayoutInflaterUtil
import app.core.common.shared.support.util.StringUtils2

class WhatsNewAdapter(diffCallback: DiffUtil.ItemCallback<Product>) :
    ListAdapter<Product, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * No members; at tap time the listener must in fact be a WhatsNewViewHolder, because the click
     * handler casts it to that type.
     */
    interface WhatsNewListener {
    }

    /**
     * Read only by the click handler, indexed by adapter position, so it must list items in the
     * same order as currentList; tapping before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var products: ArrayList<Product?>
    /**
     * Card media width is 0.33 times this value, truncated: 1080 gives 356 pixels; the default 0
     * gives zero-width media.
     */
    var parentWidth: Int = 0
    var listener: WhatsNewListener? = null
    /**
     * Used only to decide autoplay; while it is null no video starts playing on its own.
     */
    var layoutManager: LinearLayoutManager? = null

    /**
     * Full bind without payloads that sets width, title, image and margin but sets up no video.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        val mItems: MutableList<Product> = currentList
        holder.ivImage?.requestLayout()
        (holder.ivImage?.layoutParams as ViewGroup.LayoutParams).width = (0.33 * parentWidth).toInt()

        holder.tvTitle?.text = mItems[position].name_en


        loadImage(
            holder.ivImage!!,
            mItems[position].mediaUrl
        )
        setStartMargin(holder.container!!, position)

    }


    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        val holder = viewHolder as ViewHolder
        val mItems: MutableList<Product?> = currentList

        // Taken only when the first payload is ImageReload; each ImageReload entry repeats the
        // image load and video setup, and the title and widths stay as they were.
        if (payloads.size > 0 && payloads[0] is ImageReload) {
            for (i in payloads.indices) {
                if (payloads[i] is ImageReload) {
                    loadImage(
                        holder.ivImage!!,
                        mItems[position]?.mediaUrl
                    )
                    setupVideo(holder.pvVideo!!, holder.ivImage!!, position)
                }
            }

            setStartMargin(holder.container!!, position)
            return
        }
        // Empty payloads mean a full bind. A non-empty list whose first entry is not ImageReload
        // skips both branches, and only the margin is updated.
        if (payloads.size == 0) {
            holder.container?.requestLayout()

            (holder.ivImage?.layoutParams as ViewGroup.LayoutParams).width =
                (0.33 * parentWidth).toInt()
            (holder.pvVideo?.layoutParams as ViewGroup.LayoutParams).width =
                (0.33 * parentWidth).toInt()
            holder.tvTitle?.text = mItems[position]?.name_en

            loadImage(
                holder.ivImage!!,
                mItems[position]?.mediaUrl
            )
            setupVideo(holder.pvVideo!!, holder.ivImage!!, position)
        }
        setStartMargin(holder.container!!, position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            LayoutInflaterUtil.inflate(parent, R.layout.item_whats_new_change, parent, false)
        )
    }

    /**
     * Inner, so the click handler can reach the adapter's products and listener.
     */
    inner class ViewHolder(itemView: View) : BaseViewHolder2(itemView) {

        @BindView(R.id.container)
        var container: ConstraintLayout? = null

        @BindView(R.id.iv_image)
        var ivImage: AppCompatImageView? = null

        @BindView(R.id.pv_video)
        var pvVideo: PlayerView? = null


        @BindView(R.id.tv_order)
        var tvOrder: AppCompatImageView? = null

        @BindView(R.id.tv_title)
        var tvTitle: AppCompatTextView? = null


        init {
            // Fills the @BindView fields through the ViewHolder_ViewBinding class, which throws if
            // a required view is missing.
            ButterKnife.bind(this, itemView)
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val adapterPosition = adapterPosition
                    // adapterPosition is -1 while the item is being removed or the layout is
                    // pending; such taps are ignored.
                    if (adapterPosition >= 0) {
                        if (products.get(adapterPosition)?.action == null) return
                        // Since "configurable" is never equal to "simple", the effect is that
                        // every action type except "simple" (case-insensitive), including a null
                        // type, opens the product.
                        if (products.get(adapterPosition)?.action?.type
                                ?.equals("simple", true) != true ||
                            products.get(adapterPosition)?.action?.type
                                ?.equals("configurable", true) == true
                        ) {
                            val product = products.get(adapterPosition)
                            val mediaUrl = products.get(adapterPosition)?.mediaUrl
                            // Fails with an exception if listener is null or of any other type.
                            val whatsNewViewHolder = listener as WhatsNewViewHolder
                            val sequence = whatsNewViewHolder.homeWidgets.sequence
                            val bundle = BundleBuilder.of("EventCategory", "banner_CTA", "content", mediaUrl)
                            bundle.putString("EventAction", "homepageBannerCTA")
                            bundle.putString("EventLabel", mediaUrl)
                            if (adapterPosition != -1) {
                                bundle.putInt("Position", adapterPosition)
                            }
                            bundle.putInt("WidgetPosition", sequence)
                            AnalyticsEvents.sendEvent(bundle, "homepageBannerCTA", "Home")
                            val itemDetails =
                                if (product != null) AnalyticsTracker.topDealParams(product) else null
                            val eventData = HashMap<String, Any?>()
                            // A null product gives no details, and an empty string is sent in
                            // their place.
                            eventData["item_details"] = itemDetails ?: ""
                            eventData["event_category"] = mediaUrl
                            eventData["event_action"] = "ClickedOnBestseller"
                            eventData["order_type"] = AnalyticsTracker.getOrderTypeFromServices(null)
                            TreasureDataManager.trackEvent(8, "best_sellers", "home", eventData)
                            if (product != null && product.action != null) {
                                val id = product.action!!.id
                                // The product view event is keyed by the action id turned into a
                                // string.
                                EventTracker.sendProductView(
                                    EventScreenName.HOME_BEST_SELLER,
                                    ProductEventModel(id.toString())
                                )
                            }
                            whatsNewViewHolder.homeWidgets.homeWidget
                            ((whatsNewViewHolder.widgetListener as HomeWidgetAdapter).listener as HomeFragment)
                                .openProduct(product)
                        }


                    }
                }
            })
        }
    }

    companion object {
        /**
         * The same URL serves as both url and fallbackUrl, retryCount 0 turns off retries, and a
         * failed load shows the placeholder drawable.
         */
        fun loadImage(view: AppCompatImageView, imageUrl: String?) {

            GlideWrapper.GlideRequestBuilder().apply {
                url = imageUrl
                fallbackUrl = imageUrl
                placeholder = ContextCompat.getDrawable(
                    ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg
                )
                errorDrawable = ContextCompat.getDrawable(
                    ContextResources.FACTORY.create(App.appContext).context, R.drawable.placeholder_bg
                )
                animateChanges = true
                tag = "WHATS_NEW"
                retryCount = 0
            }.into(view)
        }

        /**
         * The first item gets a 12dp start margin and every other item 10dp; the params are
         * changed in place on the existing layout params object.
         */
        fun setStartMargin(container: ConstraintLayout, index: Int) {
            val params = container.layoutParams as RecyclerView.LayoutParams
            if (index == 0)
                params.marginStart = container.context.resources.getDimensionPixelSize(R.dimen._12dp)
            else
                params.marginStart = container.context.resources.getDimensionPixelSize(R.dimen._10dp)
        }
    }

    /**
     * Called on recycled holders, so it first releases any player left from the previous item and
     * hides the view; a new player is built only when the item has a non-empty videoUrl.
     */
    fun setupVideo(pvVideo: PlayerView, ivImage: ImageView, position: Int) {
        val videoURL: String = if (currentList[position] != null && !StringUtils2.isNullOrEmpty(
                (currentList[position] as Product?)?.videoUrl
            )
        ) {
            (currentList[position] as Product).videoUrl
        } else {
            ""
        }
        pvVideo.player?.release()
        pvVideo.player = null
        pvVideo?.visibility = View.GONE
        if (!StringUtils2.isNullOrEmpty(videoURL)) {
            pvVideo?.visibility = View.VISIBLE
            val player: SimpleExoPlayer =
                SimpleExoPlayer.Builder(pvVideo!!.context)
                    .build()
            val mediaItem =
                MediaItem.fromUri(
                    Uri.parse(
                        videoURL
                    )
                )
            player.addMediaItem(mediaItem)
            player.prepare()
            pvVideo.player = player

            // Autoplay only while the item lies within the visible range of the list
            if (layoutManager?.findFirstCompletelyVisibleItemPosition() != null) {
                if (position >= layoutManager?.findFirstCompletelyVisibleItemPosition()!! && position <= layoutManager?.findLastCompletelyVisibleItemPosition()!!
                ) {
                    player.playWhenReady = true
                } else {
                    player.playWhenReady = false
                }
            } else {
                player.playWhenReady = false
            }

            // The image acts as a cover over the video: an error or state 4 fades it back in, and
            // states 3 and 1 fade it out only while playWhenReady is set and the player shows no
            // error.
            val videoNotificationListener =
                object : Player.EventListener {
                    override fun onPlayerError(error: ExoPlaybackException) {
                        fadeInImage(ivImage)
                    }

                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            4 -> {
                                fadeInImage(ivImage)
                            }

                            3, 1 -> {
                                if (playWhenReady) {
                                    if (pvVideo.player != null && pvVideo.player!!.playbackError == null) {
                                        // Fades out over 2000 ms; the animator starts on its own
                                        // without a start call.
                                        ivImage
                                            .animate()
                                            .alpha(0f)
                                            .setDuration(2000)
                                    }
                                } else {
                                    fadeInImage(ivImage)
                                }
                            }
                        }
                    }
                }
            player.addListener(videoNotificationListener)
        }
    }

    /**
     * Brings the cover image back to full opacity over 2000 ms, from whatever alpha it has at that
     * moment.
     */
    fun fadeInImage(bannerImage: ImageView) {
        bannerImage
            .animate()
            .alpha(1f)
            .setDuration(2000)
    }
}
