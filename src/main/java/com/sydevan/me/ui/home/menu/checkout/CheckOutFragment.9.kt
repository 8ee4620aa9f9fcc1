/*
 * Builds the checkout screen's view tree and holds the bindings made from it while that view
 * exists. onCreateView inflates one layout and resolves each required child by id, either from the
 * root or from a nested container found first. Any absent view aborts with a NullPointerException
 * naming the resource. The root and two nested bindings are combined into a CheckOutBinding kept
 * in contentBinding, then Butter Knife fills the toolbar title field, which must happen before the
 * title text is set. onDestroyView undoes both, so contentBinding and the title field are usable
 * only between these two callbacks.
 */
package com.sydevan.me.ui.home.menu.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBinderMapperImpl
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.airbnb.lottie.LottieAnimationView
import com.sydevan.me.App
import com.sydevan.me.customComponent.CustomCardView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.kfc.egypt.R
import com.torlevex.api.model.googlepayment.PaymentDataModel
import app.core.shared.common.support.base.BaseFragment2
import app.core.common.shared.support.util.BinderRegistry
import app.core.common.shared.support.util.CartHolder
import app.core.shared.common.support.base.CheckOutActionListener
import app.core.shared.common.support.base.CheckOutBinding
import app.core.shared.common.support.base.CheckOutItemListener
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.DataBinder
import app.core.common.shared.support.util.DeliveryPromiseBinding
import app.core.common.shared.support.util.OrderPrepBinding
import app.core.common.shared.support.util.TextAppearanceHelper
import app.core.shared.common.support.base.ToolbarBinding
import app.core.shared.common.support.base.ViewLookup

// The view setup in onCreateView inflates the checkout layout and looks up each child view
// by its id, failing with a message for any missing one, then creates the content binding,
// binds Butter Knife and sets the toolbar title.
class CheckOutFragment : BaseFragment2(), View.OnClickListener,
    CheckOutActionListener, CheckOutItemListener,
    CompoundButton.OnCheckedChangeListener {

    // region components
    var contentBinding: CheckOutBinding? = null
    // endregion

    // region attributes
    var paymentData: PaymentDataModel? = null
    /**
     * Holds the Unbinder returned by ButterKnife.bind at the end of onCreateView. onDestroyView
     * calls unbind on it and resets it to null, so it is non-null only while a view exists.
     * Because onDestroyView reaches it with the ?. operator, a destroy that follows a failed
     * create does nothing here instead of throwing.
     */
    var unbinder: Unbinder? = null
    /**
     * Starts at 0, and neither onCreateView nor onDestroyView reads or resets it; the same holds
     * for paymentData above. Both therefore keep their values when the view is destroyed and
     * recreated on the same fragment instance.
     */
    var lightningTimerSeconds: Int = 0

    @BindView(R.id.tv_toolbar_title)
    lateinit var tvToolbarTitle: AppCompatTextView
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The single layout resource for this screen; every id resolved below must exist inside it
        // or inside one of its included containers.
        val layoutRes: Int = R.layout.fragment_check_out
        // Inflated with attachToRoot false, so the container only supplies layout parameters. The
        // fragment framework attaches the returned view itself, and attaching it here as well
        // would add it to the container twice.
        val view: View = inflater.inflate(layoutRes, container, false)
        // The lookups below follow one pattern: the result may be null, and a null becomes a
        // NullPointerException whose text comes from getResourceName, which yields the
        // package:type/entry form, for example "Missing required view with ID:
        // <package>:id/cb_contactless_delivery". The first missing view ends onCreateView before
        // any later lookup, binding or Butter Knife bind runs, so contentBinding and unbinder stay
        // unset.
        val cbContactlessDeliveryId: Int = R.id.cb_contactless_delivery
        // Each result is assigned to a declared widget type. If the view under this id is a
        // different widget class, the failure at this assignment is a ClassCastException rather
        // than the missing-view message.
        val cbContactlessDelivery: AppCompatCheckBox = ViewLookup.findChildViewById(view, cbContactlessDeliveryId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        cbContactlessDeliveryId
                )
        )
                        // The inflated root is the parent argument for this run of lookups. Later
                        // groups switch the parent to a container resolved first, and they also
                        // switch the resources used to build the failure message.
                        val clAddressDetailId: Int = R.id.cl_address_detail
        val clAddressDetail: ConstraintLayout =
                ViewLookup.findChildViewById(view, clAddressDetailId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clAddressDetailId
                        )
                )
                        // The variable names track the ids here, so a failure message points
                        // directly at the cl_advance_order entry in the layout.
                        val clAdvanceOrderId: Int = R.id.cl_advance_order
        val clAdvanceOrder: ConstraintLayout =
                ViewLookup.findChildViewById(view, clAdvanceOrderId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clAdvanceOrderId
                        )
                )
                        val clAmountId: Int = R.id.cl_amount
        val clAmount: ConstraintLayout =
                ViewLookup.findChildViewById(view, clAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clAmountId
                        )
                )
                        // The id says cl_bottom_parent_view but the declared type is
                        // LinearLayoutCompat, while the next lookup, cl_bottom_view, expects
                        // ConstraintLayout. The declared type, not the id prefix, decides what the
                        // view must be.
                        val clBottomParentViewId: Int = R.id.cl_bottom_parent_view
        val clBottomViewParent: LinearLayoutCompat =
                ViewLookup.findChildViewById(view, clBottomParentViewId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clBottomParentViewId
                        )
                )
                        val clBottomViewId: Int = R.id.cl_bottom_view
        val clBottomView: ConstraintLayout =
                ViewLookup.findChildViewById(view, clBottomViewId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clBottomViewId
                        )
                )
        // The root is cast, not looked up, and a root of another class throws ClassCastException
        // at this point, after the lookups above have already succeeded. The fully qualified name
        // is the same ConstraintLayout class imported at the top. This root is the only plain view
        // passed directly to CheckOutBinding.
        val rootLayout: androidx.constraintlayout.widget.ConstraintLayout = view as
                androidx.constraintlayout.widget.ConstraintLayout
                        // This id is written in camel case, unlike its neighbours, so a failure
                        // message shows it as id/clContactLessOrder. Search the layout for that
                        // exact spelling.
                        val clContactLessOrderId: Int = R.id.clContactLessOrder
        val clContactlessDeliveryLayout: ConstraintLayout =
                ViewLookup.findChildViewById(view, clContactLessOrderId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clContactLessOrderId
                        )
                )
                        // Resolved from the root like the surrounding lookups; its presence is
                        // required even though nothing later in this method refers to the local.
                        val clDeliveryInstructionsId: Int = R.id.cl_delivery_instructions
        val clDeliveryInstructions: ConstraintLayout =
                ViewLookup.findChildViewById(view, clDeliveryInstructionsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clDeliveryInstructionsId
                        )
                )
                        val clGoGreenId: Int = R.id.cl_go_green
        val clGoGreen: ConstraintLayout =
                ViewLookup.findChildViewById(view, clGoGreenId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clGoGreenId
                        )
                )
                        // cl_make_payment and cl_make_payment_fast, just below, are two separate
                        // required ids; each is looked up and checked on its own.
                        val clMakePaymentId: Int = R.id.cl_make_payment
        val clMakePayment: ConstraintLayout =
                ViewLookup.findChildViewById(view, clMakePaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clMakePaymentId
                        )
                )
                        val clMakePaymentFastId: Int = R.id.cl_make_payment_fast
        val clMakePaymentFast: ConstraintLayout =
                ViewLookup.findChildViewById(view, clMakePaymentFastId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clMakePaymentFastId
                        )
                )
                        // cl_payment_method, cl_selected_payment and cl_selected_payment_option
                        // are three distinct ids, each resolved from the root with its own
                        // missing-view check.
                        val clPaymentMethodId: Int = R.id.cl_payment_method
        val clPaymentMethod: ConstraintLayout =
                ViewLookup.findChildViewById(view, clPaymentMethodId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clPaymentMethodId
                        )
                )
                        val clSelectedPaymentId: Int = R.id.cl_selected_payment
        val clSelectedPayment: ConstraintLayout =
                ViewLookup.findChildViewById(view, clSelectedPaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clSelectedPaymentId
                        )
                )
                        val clSelectedPaymentOptionId: Int = R.id.cl_selected_payment_option
        val clSelectedPaymentOption: ConstraintLayout =
                ViewLookup.findChildViewById(view, clSelectedPaymentOptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                clSelectedPaymentOptionId
                        )
                )
                        // The id prefix here is cons rather than cl, and the next lookup,
                        // cons_tag, is stored under the name clTag. Failure messages use the id
                        // spelling.
                        val consAmountDropDownId: Int = R.id.cons_amount_drop_down
        val consAmountDropDown: ConstraintLayout =
                ViewLookup.findChildViewById(view, consAmountDropDownId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                consAmountDropDownId
                        )
                )
                        val consTagId: Int = R.id.cons_tag
        val clTag: ConstraintLayout =
                ViewLookup.findChildViewById(view, consTagId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                consTagId
                        )
                )
                        // This lookup and the next four resolve to the project's CustomCardView
                        // type, five card lookups in all from the root.
                        val customCVAddressId: Int = R.id.customCVAddress
        val customCVAddress: CustomCardView =
                ViewLookup.findChildViewById(view, customCVAddressId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVAddressId
                        )
                )
                        // The id is customCVAdvanceOrder while the local is customCVDeliveryTime.
                        // A failure reports the id, so search the layout for that name and not for
                        // the variable.
                        val customCVAdvanceOrderId: Int = R.id.customCVAdvanceOrder
        val customCVDeliveryTime: CustomCardView =
                ViewLookup.findChildViewById(view, customCVAdvanceOrderId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVAdvanceOrderId
                        )
                )
                        val customCVAmountId: Int = R.id.customCVAmount
        val customCVAmount: CustomCardView =
                ViewLookup.findChildViewById(view, customCVAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVAmountId
                        )
                )
                        // The id is customCVPaymentMethod while the local is
                        // customCVOperatorMessage. As with the other cards, the failure message
                        // names the id, not the variable.
                        val customCVPaymentMethodId: Int = R.id.customCVPaymentMethod
        val customCVOperatorMessage: CustomCardView =
                ViewLookup.findChildViewById(view, customCVPaymentMethodId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVPaymentMethodId
                        )
                )
                        val customCVUserInfoId: Int = R.id.customCVUserInfo
        val customCVUserInfo: CustomCardView =
                ViewLookup.findChildViewById(view, customCVUserInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                customCVUserInfoId
                        )
                )
                        // Resolved as a plain View first because it serves two purposes: it is the
                        // parent for the next three lookups, and it is then cast to
                        // LinearLayoutCompat.
                        val deliveryViewId: Int = R.id.deliveryView
        val deliveryView: View = ViewLookup.findChildViewById(view, deliveryViewId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        deliveryViewId
                )
        )
        // Because the lookup above already succeeded, a failure at this cast means the id names a
        // widget of another class, not a missing view.
        val deliveryLayout: androidx.appcompat.widget.LinearLayoutCompat = deliveryView as
                androidx.appcompat.widget.LinearLayoutCompat
                        // From here the parent argument and the resources behind the message are
                        // deliveryView. So ivStopWatch and the two promise text views are
                        // requested from that container rather than from the root.
                        val ivStopWatchId: Int = R.id.ivStopWatch
        val ivStopWatch: AppCompatImageView =
                ViewLookup.findChildViewById(deliveryView, ivStopWatchId) ?: throw NullPointerException(
                        "Missing required view with ID: " + deliveryView.resources.getResourceName(
                                ivStopWatchId
                        )
                )
        // The indentation changes here, but the lookup follows the same pattern, with deliveryView
        // still the parent.
        val tvDeliveryPromiseMessageId: Int = R.id.tvDeliveryPromiseMessage
        val tvDeliveryPromiseMessage: AppCompatTextView =
                ViewLookup.findChildViewById(deliveryView, tvDeliveryPromiseMessageId) ?: throw NullPointerException(
                        "Missing required view with ID: " + deliveryView.resources.getResourceName(
                                tvDeliveryPromiseMessageId
                        )
                )
        val tvDeliveryPromiseTimeId: Int = R.id.tvDeliveryPromiseTime
        val tvDeliveryPromiseTime: AppCompatTextView =
                ViewLookup.findChildViewById(deliveryView, tvDeliveryPromiseTimeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + deliveryView.resources.getResourceName(
                                tvDeliveryPromiseTimeId
                        )
                )
        // The flash bar is resolved and checked first, so a missing include fails with the usual
        // message before OrderPrepBinding ever sees it.
        val flashBarGetYourOrderId: Int = R.id.flashBarGetYourOrder
        val flashGetYourOrder: View = ViewLookup.findChildViewById(view, flashBarGetYourOrderId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        flashBarGetYourOrderId
                )
        )
        // The nested binding is created here but is stored only when CheckOutBinding is built at
        // the end. An exception in a later lookup leaves no reference to it.
        val orderPrepBinding: OrderPrepBinding =
                OrderPrepBinding.bind(flashGetYourOrder)
                        // The spelling flashBarNotElgible matches the id resource, so keep it when
                        // renaming. This view is wrapped by DeliveryPromiseBinding, not
                        // OrderPrepBinding, and the two flash bars become different constructor
                        // arguments of CheckOutBinding.
                        val flashBarNotElgibleId: Int = R.id.flashBarNotElgible
        val flashBarNotElgible: View = ViewLookup.findChildViewById(view, flashBarNotElgibleId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        flashBarNotElgibleId
                )
        )
        // Becomes the third argument of CheckOutBinding. The order of the arguments there is root,
        // order-prep binding, then delivery-promise binding.
        val deliveryPromiseBinding: DeliveryPromiseBinding =
                DeliveryPromiseBinding.bind(flashBarNotElgible)
                        // go_green resolves to a container that becomes the parent for the next
                        // ten lookups, from cb_cutlery through view. It is cast to CustomCardView
                        // only after those succeed.
                        val goGreenId: Int = R.id.go_green
        val clGoGreenContainer: View = ViewLookup.findChildViewById(view, goGreenId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        goGreenId
                )
        )
                        // The failure message here is built from clGoGreenContainer.resources. The
                        // container was inflated from the same inflater as the root, so the id
                        // name resolves the same way as for root lookups.
                        val cbCutleryId: Int = R.id.cb_cutlery
        val mcbCutlery: MaterialCheckBox = ViewLookup.findChildViewById(clGoGreenContainer, cbCutleryId)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                cbCutleryId
                        )
                )
                        val cbKetchupId: Int = R.id.cb_ketchup
        val mcbKetchup: MaterialCheckBox = ViewLookup.findChildViewById(clGoGreenContainer, cbKetchupId)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                cbKetchupId
                        )
                )
                        // R.id.guideline is requested twice. This call passes the go-green
                        // container as parent, and the guideline lookup after the cast passes the
                        // root, so the two locals can refer to different Guideline instances.
                        val goGreenGuidelineId: Int = R.id.guideline
        val guideLine: Guideline = ViewLookup.findChildViewById(clGoGreenContainer, goGreenGuidelineId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        goGreenGuidelineId
                )
        )
                        // A LottieAnimationView from the Lottie library. Only its presence under
                        // the go-green container is checked here; nothing in this method
                        // configures or starts it.
                        val ivLottieId: Int = R.id.iv_lottie
        val ivLottie: LottieAnimationView = ViewLookup.findChildViewById(clGoGreenContainer, ivLottieId)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                ivLottieId
                        )
                )
                        val rlCutleryId: Int = R.id.rl_cutlery
        // rl_cutlery and rl_ketchup are required RelativeLayouts under the go-green container,
        // alongside the two MaterialCheckBox lookups above.
        val rlCutlery: RelativeLayout = ViewLookup.findChildViewById(clGoGreenContainer, rlCutleryId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        rlCutleryId
                )
        )
                        val rlKetchupId: Int = R.id.rl_ketchup
        val rlKetchup: RelativeLayout = ViewLookup.findChildViewById(clGoGreenContainer, rlKetchupId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        rlKetchupId
                )
        )
                        val tvDescriptionId: Int = R.id.tv_description
        val tvDescription: AppCompatTextView =
                ViewLookup.findChildViewById(clGoGreenContainer, tvDescriptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                tvDescriptionId
                        )
                )
                        val tvTitleId: Int = R.id.tv_title
        val tvTitle: AppCompatTextView =
                ViewLookup.findChildViewById(clGoGreenContainer, tvTitleId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                                tvTitleId
                        )
                )
                        // R.id.v_line is also requested from the optional go-green card further
                        // down, under the local name optionalVLineId. Each call is scoped by the
                        // parent passed to it.
                        val vLineId: Int = R.id.v_line
        val vLine: View = ViewLookup.findChildViewById(clGoGreenContainer, vLineId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        vLineId
                )
        )
                        // The layout id is literally view. The local is named view0 because a
                        // second val named view in this scope would conflict with the inflated
                        // root variable, which Kotlin rejects.
                        val viewId: Int = R.id.view
        val view0: View = ViewLookup.findChildViewById(clGoGreenContainer, viewId) ?: throw NullPointerException(
                "Missing required view with ID: " + clGoGreenContainer.resources.getResourceName(
                        viewId
                )
        )
        // The cast happens after the ten child lookups. A container of another class therefore
        // fails here with ClassCastException even when every child was found.
        val goGreenCard: CustomCardView = clGoGreenContainer as CustomCardView
                        // This is the second guideline lookup, with the root as parent instead of
                        // the go-green container.
                        val guidelineId: Int = R.id.guideline
        val guideline: Guideline = ViewLookup.findChildViewById(view, guidelineId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        guidelineId
                )
        )
                        // The image lookups from here to iv_subtype_image pass the root as parent
                        // again, now that the go-green group is finished.
                        val ivAddressImageId: Int = R.id.iv_address_image
        val ivAddressImage: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivAddressImageId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivAddressImageId
                        )
                )
                        val ivAddressTypeId: Int = R.id.iv_address_type
        val ivAddressType: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivAddressTypeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivAddressTypeId
                        )
                )
                        val ivArrowId: Int = R.id.iv_arrow
        val ivArrow: AppCompatImageView = ViewLookup.findChildViewById(view, ivArrowId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivArrowId
                )
        )
                        // iv_details is requested twice: here from the root, as mTvDetail, and
                        // later from the saved-card container, as ivCardDetails. Each result
                        // depends on its parent argument.
                        val ivDetailsId: Int = R.id.iv_details
        val mTvDetail: AppCompatImageView = ViewLookup.findChildViewById(view, ivDetailsId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivDetailsId
                )
        )
                        val ivDisWaveId: Int = R.id.iv_dis_wave
        val discWave: AppCompatImageView = ViewLookup.findChildViewById(view, ivDisWaveId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivDisWaveId
                )
        )
                        val ivDropDownId: Int = R.id.iv_drop_down
        val ivDropDown: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivDropDownId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivDropDownId
                        )
                )
                        val ivEarningInfoId: Int = R.id.iv_earning_info
        val ivEarningInfo: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivEarningInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivEarningInfoId
                        )
                )
                        // The id is iv_logo and the local is ivStoreLogo; the failure message
                        // names iv_logo.
                        val ivLogoId: Int = R.id.iv_logo
        val ivStoreLogo: AppCompatImageView = ViewLookup.findChildViewById(view, ivLogoId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivLogoId
                )
        )
                        val ivNextArrowId: Int = R.id.iv_next_arrow
        val ivNextArrow: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivNextArrowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivNextArrowId
                        )
                )
                        val ivPaymentId: Int = R.id.iv_payment
        val ivPayment: AppCompatImageView = ViewLookup.findChildViewById(view, ivPaymentId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        ivPaymentId
                )
        )
                        val ivSubtypeImageId: Int = R.id.iv_subtype_image
        val ivSubtypeImage: AppCompatImageView =
                ViewLookup.findChildViewById(view, ivSubtypeImageId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                ivSubtypeImageId
                        )
                )
                        // Although the id starts with ll, this lookup expects a ConstraintLayout,
                        // while ll_amount_detail_items just below expects a LinearLayout. Each
                        // result must match its declared type, whatever the prefix suggests.
                        val llAmountDetailId: Int = R.id.ll_amount_detail
        val clAmountExpandableView: ConstraintLayout =
                ViewLookup.findChildViewById(view, llAmountDetailId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llAmountDetailId
                        )
                )
                        val llAmountDetailItemsId: Int = R.id.ll_amount_detail_items
        val llAmountDetailItem: LinearLayout =
                ViewLookup.findChildViewById(view, llAmountDetailItemsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llAmountDetailItemsId
                        )
                )
                        val llItemInfoId: Int = R.id.ll_item_info
        val llViewItem: ConstraintLayout =
                ViewLookup.findChildViewById(view, llItemInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llItemInfoId
                        )
                )
                        // ll_potential_earning is stored as loyaltyEarning and declared as
                        // LinearLayout; tv_potential_earning and tv_loyalty_earning_not_applicable
                        // are resolved separately further down.
                        val llPotentialEarningId: Int = R.id.ll_potential_earning
        val loyaltyEarning: LinearLayout =
                ViewLookup.findChildViewById(view, llPotentialEarningId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                llPotentialEarningId
                        )
                )
        // optional_go_green is the parent for the next eight lookups, from cl_go_green_container
        // through v_line, and is cast to CustomCardView after them.
        val optionalGoGreenId: Int = R.id.optional_go_green
        val optionalGreen: View = ViewLookup.findChildViewById(view, optionalGoGreenId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        optionalGoGreenId
                )
        )
                        val clGoGreenContainerId: Int = R.id.cl_go_green_container
        val clGoGreenContainer0: ConstraintLayout =
                ViewLookup.findChildViewById(optionalGreen, clGoGreenContainerId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                clGoGreenContainerId
                        )
                )
                        // A FlexboxLayout from the flexbox library; its presence under the
                        // optional go-green card is required.
                        val flGoGreenId: Int = R.id.fl_go_green
        val flGoGreen: FlexboxLayout =
                ViewLookup.findChildViewById(optionalGreen, flGoGreenId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                flGoGreenId
                        )
                )
                        val ivDownArrowId: Int = R.id.iv_down_arrow
        val ivDownArrow: AppCompatImageView =
                ViewLookup.findChildViewById(optionalGreen, ivDownArrowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                ivDownArrowId
                        )
                )
                        val ivOptionalLottieId: Int = R.id.iv_optional_lottie
        // A second Lottie view, this one under the optional card; it is separate from iv_lottie in
        // the other go-green container.
        val ivOptionalLottie: LottieAnimationView =
                ViewLookup.findChildViewById(optionalGreen, ivOptionalLottieId)
                        ?: throw NullPointerException(
                                "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                        ivOptionalLottieId
                                )
                        )
                        val tvCountId: Int = R.id.tv_count
        val tvCount: AppCompatTextView =
                ViewLookup.findChildViewById(optionalGreen, tvCountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                tvCountId
                        )
                )
                        val tvOptionalDescriptionId: Int = R.id.tv_optional_description
        val tvOptionalDescription: AppCompatTextView =
                ViewLookup.findChildViewById(optionalGreen, tvOptionalDescriptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                tvOptionalDescriptionId
                        )
                )
                        val tvOptionalTitleId: Int = R.id.tv_optional_title
        val tvOptionalTitle: AppCompatTextView =
                ViewLookup.findChildViewById(optionalGreen, tvOptionalTitleId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                tvOptionalTitleId
                        )
                )
                        // optionalVLineId holds the same R.id.v_line value as vLineId. Only the
                        // parent argument, optionalGreen instead of clGoGreenContainer, separates
                        // this lookup from the earlier one.
                        val optionalVLineId: Int = R.id.v_line
        val optionalVLine: View =
                ViewLookup.findChildViewById(optionalGreen, optionalVLineId) ?: throw NullPointerException(
                        "Missing required view with ID: " + optionalGreen.resources.getResourceName(
                                optionalVLineId
                        )
                )
        // The fully qualified CustomCardView is the same class imported at the top, so this cast
        // behaves exactly like the go-green cast above.
        val optionalGoGreenCard: com.sydevan.me.customComponent.CustomCardView = optionalGreen as
                com.sydevan.me.customComponent.CustomCardView
                        // rb_future, rb_now and rb_payment are platform RadioButtons resolved from
                        // the root. The saved-card radio further down is an AppCompatRadioButton
                        // instead.
                        val rbFutureId: Int = R.id.rb_future
        val rbFuture: RadioButton =
                ViewLookup.findChildViewById(view, rbFutureId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rbFutureId
                        )
                )
                        val rbNowId: Int = R.id.rb_now
        val rbNow: RadioButton =
                ViewLookup.findChildViewById(view, rbNowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rbNowId
                        )
                )
                        val rbPaymentId: Int = R.id.rb_payment
        val rbPayment: RadioButton =
                ViewLookup.findChildViewById(view, rbPaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rbPaymentId
                        )
                )
                        // rg is resolved as its own required RadioGroup. This method neither links
                        // it to the radio buttons above nor reads a checked state from it.
                        val rgId: Int = R.id.rg
        val rg: RadioGroup =
                ViewLookup.findChildViewById(view, rgId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rgId
                        )
                )
                        val rlAddressId: Int = R.id.rl_address
        val rlAddress: ConstraintLayout =
                ViewLookup.findChildViewById(view, rlAddressId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rlAddressId
                        )
                )
                        // rl_other_payment is stored as othersLayout and must be a RelativeLayout.
                        val rlOtherPaymentId: Int = R.id.rl_other_payment
        val othersLayout: RelativeLayout =
                ViewLookup.findChildViewById(view, rlOtherPaymentId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rlOtherPaymentId
                        )
                )
                        val rlUserInfoId: Int = R.id.rl_user_info
        val rlUserInfo: ConstraintLayout =
                ViewLookup.findChildViewById(view, rlUserInfoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                rlUserInfoId
                        )
                )
        // save_card is fetched as a plain View so it can serve as parent and as the source of
        // message resources for the nested lookups. It is then cast to ConstraintLayout.
        val saveCardId: Int = R.id.save_card
        val clCard: View = ViewLookup.findChildViewById(view, saveCardId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        saveCardId
                )
        )
        // saveCardLayout and clCard refer to the same object. The lookups below pass clCard, so
        // the cast only adds a check on the container's class.
        val saveCardLayout: ConstraintLayout = clCard as ConstraintLayout
                        // clCard is the parent for the sixteen lookups from iv_card through
                        // tv_stars. Fifteen of them are required, and ll_card_mask_row is the one
                        // that tolerates absence.
                        val ivCardId: Int = R.id.iv_card
        val ivCard: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, ivCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                ivCardId
                        )
                )
                        val ivCardLogoId: Int = R.id.iv_card_logo
        val ivCardLogo: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, ivCardLogoId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                ivCardLogoId
                        )
                )
                        // The same iv_details id as mTvDetail above, but scoped to the saved-card
                        // container, so it can refer to a different view.
                        val cardDetailsId: Int = R.id.iv_details
        val ivCardDetails: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, cardDetailsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                cardDetailsId
                        )
                )
                        val ivLightningId: Int = R.id.iv_lightning
        val ivLightning: AppCompatImageView =
                ViewLookup.findChildViewById(clCard, ivLightningId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                ivLightningId
                        )
                )
                        // The id is read into a local like the others, but its lookup result is
                        // handled differently from every other lookup in this method.
                        val llCardMaskRowId: Int = R.id.ll_card_mask_row
        // optional row, no missing-view check
        val llCardMaskRow: LinearLayout? = ViewLookup.findChildViewById(clCard, llCardMaskRowId)
        // Back to the required pattern: from here until the toolbar, a missing view under clCard
        // again aborts onCreateView.
        val llLightningPayOptionId: Int = R.id.ll_lightning_pay_option
        val llLightningPayOption: LinearLayout =
                ViewLookup.findChildViewById(clCard, llLightningPayOptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                llLightningPayOptionId
                        )
                )
                        val lottieCardCheckId: Int = R.id.lottie_card_check
        val lottieCardCheck: LottieAnimationView =
                ViewLookup.findChildViewById(clCard, lottieCardCheckId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                lottieCardCheckId
                        )
                )
                        // A MaterialCardView from the Material Components library, required inside
                        // the saved-card container.
                        val mcvCardId: Int = R.id.mcv_card
        val mcvCard: MaterialCardView =
                ViewLookup.findChildViewById(clCard, mcvCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                mcvCardId
                        )
                )
                        // Declared as AppCompatRadioButton, unlike the platform RadioButton type
                        // used for rb_future, rb_now and rb_payment.
                        val rbCardId: Int = R.id.rb_card
        val rbCard: AppCompatRadioButton =
                ViewLookup.findChildViewById(clCard, rbCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                rbCardId
                        )
                )
                        // The id is switchview in lower case and the expected type is
                        // SwitchCompat.
                        val switchViewId: Int = R.id.switchview
        val switchView: SwitchCompat =
                ViewLookup.findChildViewById(clCard, switchViewId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                switchViewId
                        )
                )
                        val tvBinDiscountId: Int = R.id.tv_bin_discount
        val tvBinDiscount: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvBinDiscountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvBinDiscountId
                        )
                )
                        val tvCardBankNameId: Int = R.id.tv_card_bank_name
        val cardTitle: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvCardBankNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvCardBankNameId
                        )
                )
                        val tvCardNumberId: Int = R.id.tv_card_number
        val tvCardNumber: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvCardNumberId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvCardNumberId
                        )
                )
                        // tv_card_pay_terms is also requested later from the root, as terms. This
                        // call is scoped to the saved-card container, so the two locals need not
                        // be the same view.
                        val cardPayTermsId: Int = R.id.tv_card_pay_terms
        val tvPayTerm: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, cardPayTermsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                cardPayTermsId
                        )
                )
                        val tvLightningPayId: Int = R.id.tv_lightning_pay
        val tvLightningPay: AppCompatTextView =
                ViewLookup.findChildViewById(clCard, tvLightningPayId) ?: throw NullPointerException(
                        "Missing required view with ID: " + clCard.resources.getResourceName(
                                tvLightningPayId
                        )
                )
                        // tv_stars is the last lookup under clCard; the toolbar lookup that
                        // follows uses the root again.
                        val tvStarsId: Int = R.id.tv_stars
        val tvStars: AppCompatTextView = ViewLookup.findChildViewById(clCard, tvStarsId) ?: throw NullPointerException(
                "Missing required view with ID: " + clCard.resources.getResourceName(
                        tvStarsId
                )
        )
                        // The included toolbar is resolved as a plain View so that a missing
                        // include gives the usual message before DataBinder is called.
                        val toolbarId: Int = R.id.toolbar
        val ctToolbar: View = ViewLookup.findChildViewById(view, toolbarId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        toolbarId
                )
        )
        val toolbarSdkInt: Int = ToolbarBinding.sdkInt
        val componentDataBinding: androidx.databinding.DataBinderMapperImpl =
                BinderRegistry.mapper
        // DataBinder.bind receives null, the toolbar view and the toolbar layout id. Its result is
        // cast to ToolbarBinding, which throws ClassCastException if any other binding type comes
        // back.
        val toolbarBinding: ToolbarBinding =
                DataBinder.bind(null, ctToolbar, R.layout.toolbar) as ToolbarBinding
        // The total savings layout is resolved and checked like the other containers before it is
        // handed to CartHolder.
        val totalSavingsLayoutId: Int = R.id.total_savings_layout
        val totalSavingsLayout: View = ViewLookup.findChildViewById(view, totalSavingsLayoutId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        totalSavingsLayoutId
                )
        )
                // CartHolder.bind runs at this point, between the toolbar bind and the remaining
                // root lookups. An exception in a later lookup still leaves this call already
                // made.
                CartHolder.bind(totalSavingsLayout)
                        // The text views from here to tv_total_items all use the root as parent.
                        val tvAbTestMsgId: Int = R.id.tv_ab_test_msg
        val tvAbTestMsg: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAbTestMsgId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAbTestMsgId
                        )
                )
                        val tvAddressId: Int = R.id.tv_address
        val tvAddress: AppCompatTextView = ViewLookup.findChildViewById(view, tvAddressId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        tvAddressId
                )
        )
                        val tvAddressLabelId: Int = R.id.tv_address_label
        val tvAddressLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAddressLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAddressLabelId
                        )
                )
                        val tvAddressTagId: Int = R.id.tv_address_tag
        val tvAddressTag: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAddressTagId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAddressTagId
                        )
                )
                        val tvAddressTypeId: Int = R.id.tv_address_type
        val tvAddressType: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAddressTypeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAddressTypeId
                        )
                )
                        val tvAmountPaidId: Int = R.id.tv_amount_paid
        val tvAmountPaid: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvAmountPaidId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvAmountPaidId
                        )
                )
                        // The same tv_card_pay_terms id as tvPayTerm under the saved card, but
                        // here the root is the parent argument.
                        val termsId: Int = R.id.tv_card_pay_terms
        val terms: AppCompatTextView =
                ViewLookup.findChildViewById(view, termsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                termsId
                        )
                )
                        val tvChangeId: Int = R.id.tv_change
        val tvChange: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvChangeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvChangeId
                        )
                )
                        val tvClSelectedPaymentOptionId: Int = R.id.tv_cl_selected_payment_option
        val tvCLSelectedPaymentOption: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvClSelectedPaymentOptionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvClSelectedPaymentOptionId
                        )
                )
                        val tvDeliveryInstructionId: Int = R.id.tv_delivery_instruction
        val tvDeliveryInstruction: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvDeliveryInstructionId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvDeliveryInstructionId
                        )
                )
                        val tvDetailId: Int = R.id.tv_detail
        val tvDetail: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvDetailId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvDetailId
                        )
                )
                        val tvEditId: Int = R.id.tv_edit
        val tvEdit: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvEditId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvEditId
                        )
                )
                        // The id is tv_fo_change and the local is tvMobile; the failure message
                        // names tv_fo_change.
                        val tvFoChangeId: Int = R.id.tv_fo_change
        val tvMobile: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvFoChangeId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvFoChangeId
                        )
                )
                        val tvFutureId: Int = R.id.tv_future
        val tvFuture: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvFutureId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvFutureId
                        )
                )
                        val tvLandmarkId: Int = R.id.tv_landmark
        val tvLandmark: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvLandmarkId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvLandmarkId
                        )
                )
                        val tvLoyaltyEarningNotApplicableId: Int = R.id.tv_loyalty_earning_not_applicable
        val tvLoyaltyEarningNotApplicable: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvLoyaltyEarningNotApplicableId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvLoyaltyEarningNotApplicableId
                        )
                )
                        val tvMakePaymentId: Int = R.id.tv_make_payment
        val tvMakePayment: AppCompatTextView = ViewLookup.findChildViewById(view, tvMakePaymentId) ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                tvMakePaymentId
            )
        )
                        val tvMakePaymentFastId: Int = R.id.tv_make_payment_fast
        val tvMakePaymentFast: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvMakePaymentFastId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvMakePaymentFastId
                        )
                )
                        val tvNameId: Int = R.id.tv_name
        val tvName: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNameId
                        )
                )
                        val tvNowId: Int = R.id.tv_now
        val tvNow: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNowId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNowId
                        )
                )
                        // The spelling tv_now_deactive_label follows the id resource; keep it when
                        // renaming.
                        val tvNowDeactiveLabelId: Int = R.id.tv_now_deactive_label
        val tvNowDeactiveLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNowDeactiveLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNowDeactiveLabelId
                        )
                )
                        val tvNumberId: Int = R.id.tv_number
        val tvNumber: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvNumberId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvNumberId
                        )
                )
                        val tvPaidAmountId: Int = R.id.tv_paid_amount
        val tvPaidAmount: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPaidAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPaidAmountId
                        )
                )
                        val tvPayModeSelectedId: Int = R.id.tv_pay_mode_selected
        val tvPayModeSelected: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPayModeSelectedId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPayModeSelectedId
                        )
                )
                        val tvPayModeSelectedSmallId: Int = R.id.tv_pay_mode_selected_small
        val tvPayModeSelectedSmall: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPayModeSelectedSmallId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPayModeSelectedSmallId
                        )
                )
                        val tvPayUsingId: Int = R.id.tv_pay_using
        val tvPayUsing: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPayUsingId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPayUsingId
                        )
                )
                        val tvPaymentMethodId: Int = R.id.tv_payment_method
        val tvPaymentMethod: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPaymentMethodId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPaymentMethodId
                        )
                )
                        val tvPaymentNameId: Int = R.id.tv_payment_name
        val tvPaymentName: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPaymentNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPaymentNameId
                        )
                )
                        val tvPotentialEarningId: Int = R.id.tv_potential_earning
        val tvPotentialEarning: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvPotentialEarningId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvPotentialEarningId
                        )
                )
                        val tvSamsungId: Int = R.id.tv_samsung
        val tvSamsung: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSamsungId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSamsungId
                        )
                )
                        val tvSaveCardId: Int = R.id.tv_save_card
        val tvSaveCard: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSaveCardId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSaveCardId
                        )
                )
                        val tvSelectTimeLabelId: Int = R.id.tv_select_time_label
        val tvSelectTimeLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSelectTimeLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSelectTimeLabelId
                        )
                )
                        val tvStoreNameId: Int = R.id.tv_store_name
        val tvStoreName: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvStoreNameId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvStoreNameId
                        )
                )
                        val tvSubtypeLabelId: Int = R.id.tv_subtype_label
        val tvSubtypeLabel: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvSubtypeLabelId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvSubtypeLabelId
                        )
                )
                        val tvTotalId: Int = R.id.tv_total
        val tvTotal: AppCompatTextView = ViewLookup.findChildViewById(view, tvTotalId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        tvTotalId
                )
        )
                        val tvTotalAmountId: Int = R.id.tv_total_amount
        val tvTotalAmount: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvTotalAmountId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvTotalAmountId
                        )
                )
                        val tvTotalItemsId: Int = R.id.tv_total_items
        val tvTotalItems: AppCompatTextView =
                ViewLookup.findChildViewById(view, tvTotalItemsId) ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(
                                tvTotalItemsId
                        )
                )
        // The indentation changes here, but the lookup follows the same root-scoped pattern as the
        // lines around it.
        val vAdvanceOrderId: Int = R.id.v_advance_order
        val vAdvanceOrder: View = ViewLookup.findChildViewById(view, vAdvanceOrderId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        vAdvanceOrderId
                )
        )
                        val viewDividerId: Int = R.id.view_divider
        val viewDivider: View = ViewLookup.findChildViewById(view, viewDividerId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        viewDividerId
                )
        )
                        // This is the last required lookup. Once it passes, every view this method
                        // requires has been found, and no later step can throw a missing-view
                        // exception.
                        val viewInstructionId: Int = R.id.view_instruction
        val instructionView: View = ViewLookup.findChildViewById(view, viewInstructionId) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(
                        viewInstructionId
                )
        )
        // Only three of the resolved views and bindings reach CheckOutBinding directly: the root
        // cast to ConstraintLayout and the two flash bar bindings, in that order.
        val checkOutBinding: CheckOutBinding =
                CheckOutBinding(
                        rootLayout,
                        orderPrepBinding,
                        deliveryPromiseBinding
                )
        // contentBinding is written only after every lookup has passed. It therefore never points
        // at a partly checked view tree, and it stays null if onCreateView throws.
        contentBinding = checkOutBinding
        // Populates this fragment's @BindView fields, here tvToolbarTitle, from the inflated root,
        // and returns the handle needed to release them.
        val boundUnbinder: butterknife.Unbinder = ButterKnife.bind(this, view)
        // Kept so that onDestroyView can release the same binding; without it, the title field
        // would not be released when the view goes away.
        unbinder = boundUnbinder
        val checkoutTitleRes: Int = R.string.checkout
        // Sets the checkout string on tvToolbarTitle, passing the shared ContextResources instance
        // and the application context from App rather than the fragment's context. It must follow
        // the Butter Knife bind, or the lateinit field is still unset.
        TextAppearanceHelper.setText(ContextResources.instance, App.appContext, checkoutTitleRes, tvToolbarTitle)
        // Returns the inflated root, the same object cast to rootLayout, and the framework
        // attaches it to the container.
        return view
    }

    /**
     * Runs when the fragment's view is torn down; the fragment instance and fields such as
     * paymentData and lightningTimerSeconds survive it.
     */
    override fun onDestroyView() {
        // Releases the Butter Knife binding while the view still exists. The ?. operator makes
        // this a no-op if onCreateView failed before binding.
        unbinder?.unbind()
        // Cleared so that a second onDestroyView, or one that comes before the next create, cannot
        // unbind a stale handle.
        unbinder = null
        // Cleared so that nothing keeps the destroyed view tree through the binding. Any code
        // reading contentBinding after this point sees null.
        contentBinding = null
        // The superclass call comes last, after this class has released its own references to the
        // view.
        super.onDestroyView()
    }

}
