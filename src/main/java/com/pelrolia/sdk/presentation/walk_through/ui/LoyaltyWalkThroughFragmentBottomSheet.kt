/*
 * Shows a loyalty walkthrough as a bottom sheet with an image, GIF or looping video banner, a list
 * of tour rows, a terms checkbox that gates a "become member" button, and a close control.
 * setupDialog inflates the binding, reads the fragment arguments and then builds the view model,
 * whose walkthrough data drives setViewBasedOnType and setupTourData. Each click reports an action
 * to the view model, notifies the host activity when it implements IwalkThroughHost, and
 * dismisses. The video player is shared state: setViewBasedOnType or onResume create it, and
 * onStop or dismissDialog release it.
 */
package com.pelrolia.sdk.presentation.walk_through.ui

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.LoyaltyUtils
import com.pelrolia.sdk.common.extentions.setBackgroundDim
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.databinding.LoyaltyTourDialogBinding
import com.pelrolia.sdk.databinding.LoyaltyTourItemBinding
import com.pelrolia.sdk.domain.model.config.Content
import com.pelrolia.sdk.domain.model.config.Walkthrough
import com.pelrolia.sdk.domain.use_case.walkthrough.WalkThroughUseCase
import com.pelrolia.sdk.presentation.walk_through.viewmodel.LoyaltyWalkThroughViewModel
import androidx.core.content.ContextCompat
/**
 * The fragment is its own click and checked-change listener, so setupCallBacks routes the button,
 * the close icon, the terms text and the checkbox into onClick and onCheckedChanged.
 */
class LoyaltyWalkThroughFragmentBottomSheet : BottomSheetDialogFragment(),
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    lateinit var mBinding: LoyaltyTourDialogBinding
    private var exoPlayer: SimpleExoPlayer? = null
    /**
     * Stays empty until data arrives, so onResume and releasePlayer do no player work before then;
     * they act only when this equals "VIDEO", ignoring case.
     */
    private var mediaType: String? = ""
    /**
     * Holds the banner URL of a VIDEO walkthrough, so onResume can rebuild the player after onStop
     * has released it.
     */
    private var videoUrl: String? = ""
    /**
     * Null when the attaching context does not implement the interface; clicks then still report
     * and dismiss, but no host callback runs.
     */
    private var iHost: IwalkThroughHost? = null
    internal lateinit var viewModel: LoyaltyWalkThroughViewModel
    /**
     * Both fields default to an empty string when the argument is missing. A memberStatus of
     * "dormant" in any case selects the dormant banner, and the value is passed on to
     * registerMemberClicked.
     */
    private var loyaltyVia: String = ""
    private var memberStatus: String = ""

    interface IwalkThroughHost {
        fun termsConditionClicked()
        fun registerMemberClicked(memberStatus: String)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IwalkThroughHost)
            iHost = context
    }

    /**
     * Each toggle enables or disables the become-member button, swaps its background between the
     * active and disabled drawables, and saves the consent flag in preferences.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        mBinding.tvBecomeMember.isClickable = isChecked
        LoyaltyPrefManager.Instance.loyaltyPrefManager.saveIsLoyaltyUserConsentChecked(isChecked)
        if (isChecked) {
            mBinding.tvBecomeMember.background =
                ContextCompat.getDrawable(mBinding.tvBecomeMember.context, R.drawable.loyalty_redeem_now_bg_9dp)
        } else {
            mBinding.tvBecomeMember.background =
                ContextCompat.getDrawable(
                    mBinding.tvBecomeMember.context,
                    R.drawable.loyalty_walkthrough_disable_button_bg
                )
        }
        viewModel.fireWalkThroughActionClicked(if (isChecked) "AgreeCheckboxChecked" else "AgreeCheckboxUnChecked")
    }

    /**
     * Every click ends in dismissDialog, including clicks whose id matches none of the branches.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_terms -> {
                viewModel.fireWalkThroughActionClicked("LoyaltyTerms&Conditions")
                iHost?.termsConditionClicked()
            }

            R.id.tv_become_member -> {
                viewModel.fireWalkThroughActionClicked("BecomeMemberNow")
                iHost?.registerMemberClicked(memberStatus)
            }

            R.id.iv_close -> {
                viewModel.fireWalkThroughActionClicked("Cross")
            }
        }
        dismissDialog()
    }

    /**
     * After onStop has released the player, exoPlayer is null and a new one is built from the
     * stored videoUrl. If a player still exists, it is only set to play when ready.
     */
    override fun onResume() {
        super.onResume()
        if (mediaType.equals("VIDEO", true)) {
            if (exoPlayer == null)
                initializePlayer(mBinding.pvVideo, videoUrl)
            else
                exoPlayer?.playWhenReady = true
        }
    }

    /**
     * Releasing on stop frees the player while the sheet is not visible; onResume builds a
     * replacement.
     */
    override fun onStop() {
        super.onStop()
        releasePlayer()
    }

    /**
     * The binding is inflated here and set as the dialog content, not in onCreateView. Because the
     * dialog is not cancelable, back presses and outside taps do not close it, so only the handled
     * clicks dismiss it.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        mBinding = LoyaltyTourDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(mBinding.root)
        dialog.setCancelable(false)

        val bottomSheet = dialog
            .findViewById<View>(R.id.design_bottom_sheet)

        // The sheet container is made transparent so the layout's own background shows, and it is
        // forced to the expanded state so the whole sheet appears at once.
        bottomSheet
            ?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        dialog.setBackgroundDim()
        bottomSheet
            ?.let {
                BottomSheetBehavior.from(it).state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        // Must run before initViewModel, because that method sends loyaltyVia with the shown
        // event.
        getDataFromArgument()
        initViewModel()
    }

    /**
     * Every callback has an empty body, so attaching this listener leaves playback exactly as
     * initializePlayer configures it.
     */
    val exoPlayerListener = object : Player.Listener {
        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        }

        override fun onEvents(player: Player, events: Player.Events) {
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {

        }

        override fun onPlaybackStateChanged(playbackState: Int) {
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        }

        override fun onPlayerError(error: ExoPlaybackException) {
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }

        override fun onPositionDiscontinuity(reason: Int) {
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
        }

        override fun onSeekProcessed() {
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }

        override fun onStaticMetadataChanged(metadataList: MutableList<Metadata>) {
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        }

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
        }
    }

    /**
     * The player is released before dismiss, so a video stops even when the dialog closes from a
     * click.
     */
    private fun dismissDialog() {
        releasePlayer()
        this.dismiss()
    }

    private fun getDataFromArgument() {
        arguments
        // Reads the argument keys exactly as spelled here; a missing key yields an empty string.
        loyaltyVia = arguments?.getString("LOALTY_WALKTHROUGH_VIA") ?: ""
        memberStatus = arguments?.getString("DORMANT_STATUS") ?: ""
    }

    private fun initView() {
        // Underlines the terms text in the given color, then wires the listeners.
        mBinding.tvTerms.text = LoyaltyUtils.getUnderLineSpannable(
            getString(R.string.pelrolia_kfclub_tems_msg),
            getString(R.string.kfc_terms),
            resources.getColor(R.color.pelrolia_terms_color)
        )
        setupCallBacks()
    }

    /**
     * The view model is constructed directly with a new use case. Its walkthrough data is observed
     * with the fragment as lifecycle owner, so each emission re-renders the banner and appends
     * tour rows.
     */
    private fun initViewModel() {
        viewModel = LoyaltyWalkThroughViewModel(WalkThroughUseCase())
        viewModel.getWalkThroughData()
            .observe(this) {
                setWalkThroughData(it)
            }
        viewModel.fireWalkThroughShownEvent(loyaltyVia)
        initView()
    }

    private fun initializePlayer(view: PlayerView, url: String?) {
        // A null or empty URL shows the default registration banner instead of building a player.
        if (!TextUtils.isEmpty(url)) {
            exoPlayer =
                SimpleExoPlayer
                    .Builder(view.context)
                    .build()
            val mediaItem: MediaItem = MediaItem.fromUri(Uri.parse(url))
            exoPlayer?.addMediaItem(mediaItem)
            exoPlayer?.prepare()
            // The video loops and starts as soon as it is prepared.
            exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            view.player = exoPlayer
            exoPlayer?.playWhenReady = true
            exoPlayer?.addListener(exoPlayerListener)
        } else setImageBannerDefaultData()
    }

    /**
     * Only a VIDEO walkthrough's player is stopped and released, whether playing or paused;
     * onResume builds a new one.
     */
    private fun releasePlayer() {
        // Any exception thrown while stopping or releasing is swallowed, so cleanup never crashes
        // the stop or dismiss path.
        try {
            if (mediaType.equals("VIDEO", true))
                exoPlayer?.let {
                    it.playWhenReady = false
                    it.stop(false)
                    it.release()
                    // Lets onResume build a fresh player instead of reusing the released one
                    exoPlayer = null
                }

        } catch (ez: Exception) {
        }
    }

    private fun setImageBannerDefaultData() {
        mBinding.ivBanner.visibility = View.VISIBLE
        mBinding.pvVideo.visibility = View.GONE
        mBinding.ivBanner.setImageResource(R.drawable.registation_banner)
    }

    /**
     * The when matches only the exact uppercase strings, and any other value leaves both views as
     * the layout sets them. For example, memberStatus "Dormant" with mediaType "GIF" calls loadGif
     * with dormantBanner and falls back to ic_dormant_banner.
     */
    private fun setViewBasedOnType(walkthrough: Walkthrough?) {
        mediaType = walkthrough?.mediaType
        when (mediaType) {
            "IMAGE" -> {
                mBinding.pvVideo.visibility = View.GONE
                mBinding.ivBanner.visibility = View.VISIBLE
                if (memberStatus.equals("dormant", true))
                    LoyaltyUtils.loadImages(
                        mBinding.ivBanner,
                        walkthrough?.dormantBanner,
                        R.drawable.ic_dormant_banner
                    )
                else
                    LoyaltyUtils.loadImages(
                        mBinding.ivBanner,
                        walkthrough?.banner,
                        R.drawable.registation_banner
                    )

            }

            "GIF" -> {
                mBinding.pvVideo.visibility = View.GONE
                mBinding.ivBanner.visibility = View.VISIBLE
                if (memberStatus.equals("dormant", true))
                    LoyaltyUtils.loadGif(
                        mBinding.ivBanner,
                        walkthrough?.dormantBanner,
                        R.drawable.ic_dormant_banner
                    )
                else
                    LoyaltyUtils.loadGif(
                        mBinding.ivBanner,
                        walkthrough?.banner,
                        R.drawable.registation_banner
                    )
            }

            "VIDEO" -> {
                // Saved so onResume can recreate the player from this URL after a stop.
                videoUrl = walkthrough?.banner;
                mBinding.pvVideo.visibility = View.VISIBLE
                mBinding.ivBanner.visibility = View.GONE
                initializePlayer(mBinding.pvVideo, walkthrough?.banner)
            }
        }
    }

    /**
     * A null walkthrough is ignored, so the views keep whatever they showed before.
     */
    private fun setWalkThroughData(walkthrough: Walkthrough?) {
        if (walkthrough != null) {
            setViewBasedOnType(walkthrough)
            // llTourDetails is not cleared first, so each emission appends its rows after any
            // existing ones.
            setupTourData(walkthrough.mTourList, mBinding);

        }
    }

    private fun setupCallBacks() {
        mBinding.tvBecomeMember.setOnClickListener(this)
        mBinding.tvBecomeMember.isClickable = mBinding.cbTerms.isChecked
        mBinding.ivClose.setOnClickListener(this)
        mBinding.cbTerms.setOnCheckedChangeListener(this)
        mBinding.tvTerms.setOnClickListener(this)
    }

    /**
     * Inflates one row per Content in list order, fills in its title and description, and loads
     * its icon with a default drawable as fallback. An empty list adds nothing.
     */
    private fun setupTourData(list: List<Content>, binding: LoyaltyTourDialogBinding) {
        // The row bindings are not kept after the loop.
        var rowBinding: LoyaltyTourItemBinding
        for (i: Int in 0 until list.size) {
            // Each row is inflated without a parent and then added to llTourDetails.
            rowBinding = LoyaltyTourItemBinding.inflate(LayoutInflater.from(binding.llTourDetails.context))
            rowBinding.tvTitle.text = list[i].title
            rowBinding.tvMsg.text = list[i].desc
            LoyaltyUtils.loadImages(rowBinding.ivItem,list[i].icon,R.drawable.ic_pelrolia_tour_item)
            binding.llTourDetails.addView(rowBinding.root)
        }
    }
}
