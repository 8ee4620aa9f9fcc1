/*
 * Bottom sheet that offers the non-delivery service modes a store supports, other than the mode
 * already active, and hands the chosen sub type and optional detail text to the shared companion
 * listener. onCreate reads the incoming mode and store. onCreateView inflates the layout into a
 * binding. onViewCreated filters the configured sub types, picks a single-mode or list layout,
 * fills the store card and wires listeners. Later picks go through onSubTypeSelected, which maps
 * the sub type to orderMode before applyModeLayout and updateProceedButton run, since both read
 * the shared orderMode, selectedSubType and binding.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import android.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.torlevex.api.model.address.Location
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.config.AddressSubType

class OrderModeDialog : ThemedBottomSheet(), OrderDetailListener, View.OnClickListener {

    companion object {
        /**
         * Static, so it is shared by every instance and outlives any one dialog. This class only
         * reads it, and while it is null, proceed and distance clicks forward nothing.
         */
        var listener: OrderDetailListener? = null
        /**
         * Status 2 maps to the open label and every other value, including 3, maps to closed. A
         * trailing space is appended in both cases.
         */
        fun getStatusLabel(status: Int, context: Context): String {
            return "${if (status == 2) context.getString(R.string.open) else context.getString(R.string.closed)} "
        }
    }

    /**
     * Null until onCreateView builds it. Later view access goes through safe calls, so any work
     * done before then is skipped without error.
     */
    var binding: OrderModeBinding? = null

    // order modes: 1 pickup, 2 car hop, 3 drive-thru, 5 dine-in
    var orderMode: Int? = null
    var adapter: AddressTypeAdapter? = null
    /**
     * Rebuilt from scratch in each onViewCreated. Later methods dereference it with !!, so they
     * rely on onViewCreated having run first.
     */
    var availableSubTypes: ArrayList<AddressSubType>? = null
    /**
     * Left uninitialized until the user picks a mode or only one mode is available.
     * updateProceedButton and onClick check isInitialized before reading it.
     */
    lateinit var selectedSubType: AddressSubType
    var store: Store? = null
    /**
     * Readable list of the offered modes, built in onViewCreated and sent with the analytics
     * events.
     */
    var availableModes = ""

    /**
     * Re-evaluates the proceed button after every edit, so the car hop rule about a filled detail
     * field stays current.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        override fun afterTextChanged(p0: Editable?) {
            p0?.let { updateProceedButton() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // A missing key yields -1, which matches none of the mode numbers. As a result no
            // offered service is excluded as the current one, and applyModeLayout treats it as a
            // mode without detail fields.
            orderMode = args.getInt("selectedOrderMode", -1)
            if (args.containsKey("store")) {
                // Without a "store" argument the store stays null. That empties the mode list
                // below and makes updateProceedButton return without touching the button.
                store = args.getParcelable("store")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(
                R.layout.map_dialog_choose_order_mode,
                container,
                false
            )

        // Local helper that fails fast, reporting the resource name of any view missing from the
        // inflated layout.
        fun <T : View> findRequired(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnProceed = findRequired<AppCompatTextView>(R.id.btnProceed)
        // Lookups whose results are discarded still verify that those views exist in the layout.
        findRequired<AppCompatImageView>(R.id.checkImageView)
        val deliveryInstruction = findRequired<AppCompatTextView>(R.id.deliveryInstruction)
        findRequired<ConstraintLayout>(R.id.detailCardView)
        val detailGroup = findRequired<ConstraintLayout>(R.id.detailGroup)
        findRequired<View>(R.id.divider)
        val dividerDetail = findRequired<View>(R.id.dividerDetail)
        findRequired<View>(R.id.dividerEdt)
        val edtDetail = findRequired<AppCompatEditText>(R.id.edtDetail)
        findRequired<FrameLayout>(R.id.frame_title)
        findRequired<View>(R.id.greyHeaderBackground)
        val imgSingleSelection = findRequired<AppCompatImageView>(R.id.imgSingleSelection)
        val iv_cross = findRequired<AppCompatImageView>(R.id.iv_cross)
        val multipleSelectionView = findRequired<Group>(R.id.multipleSelectionView)
        val rcyOrderMode = findRequired<RecyclerView>(R.id.rcyOrderMode)
        findRequired<View>(R.id.redView)
        val single_order_mode_title =
            findRequired<AppCompatTextView>(R.id.single_order_mode_title)
        val singleSelectionGroup = findRequired<Group>(R.id.singleSelectionGroup)
        findRequired<View>(R.id.singleSelectionView)
        findRequired<Space>(R.id.space)
        val storeDetail = StoreItemBinding.bind(findRequired<View>(R.id.storeDetail))
        val title = findRequired<AppCompatTextView>(R.id.title)
        val txtCharLimit = findRequired<AppCompatTextView>(R.id.txtCharLimit)
        val txtHint = findRequired<AppCompatTextView>(R.id.txtHint)
        val txtchooeTitle = findRequired<AppCompatTextView>(R.id.txtchooeTitle)
        findRequired<View>(R.id.v_middle_box)
        findRequired<View>(R.id.view_box)

        // Only the views the dialog reads or changes later go into the binding. The cast requires
        // the layout root to be a ConstraintLayout.
        binding = OrderModeBinding(
            view as ConstraintLayout,
            btnProceed,
            deliveryInstruction,
            detailGroup,
            dividerDetail,
            edtDetail,
            imgSingleSelection,
            iv_cross,
            multipleSelectionView,
            rcyOrderMode,
            single_order_mode_title,
            singleSelectionGroup,
            storeDetail,
            title,
            txtCharLimit,
            txtHint,
            txtchooeTitle
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addressTypes = PrefManager.getInstance().getAddressTypeConfigs()
        availableSubTypes = ArrayList()
        if (addressTypes != null) {
            for (addressType in addressTypes) {
                // Address types named DELIVERY are skipped entirely, so only sub types of other
                // address types are considered.
                if (!addressType.type.equals("DELIVERY", ignoreCase = true)) {
                    val subTypes = addressType.subType
                    if (subTypes != null && subTypes.size > 0) {
                        for (s in subTypes) {
                            val subType = s.type
                            // A sub type escapes the continue only when three things hold: it
                            // names one of the four services, the store's flag for that service
                            // equals 1, and orderMode is not already that service. Any other type
                            // name, a null store or null services means it is skipped. Example:
                            // orderMode 1 with tak=1 and din=1 drops "store" and keeps "dinein".
                            if ((orderMode == 1)
                                || !subType.equals("store", ignoreCase = true) || store == null || store?.services == null || store?.services?.tak != 1
                            ) {
                                if ((orderMode == 5)
                                    || !subType.equals("dinein", ignoreCase = true) || store == null || store?.services == null || store?.services?.din != 1
                                ) {
                                    if ((orderMode == 2)
                                        || !subType.equals("carhop", ignoreCase = true) || store == null || store?.services == null || store?.services?.carHop != 1
                                    ) {
                                        if ((orderMode == 3)
                                            || !subType.equals("drivethru", ignoreCase = true) || store == null || store?.services == null || store?.services?.driveThru != 1
                                        ) {
                                            continue
                                        }
                                    }
                                }
                            }
                            // Survivors are kept only if enabled and not marked coming soon.
                            if (s.enable && !s.comingSoon) availableSubTypes!!.add(s)
                        }
                    }
                }
            }
        }

        // Each entry is followed by " , ", and the STORE type is written as Pickup.
        val buffer = StringBuffer()
        for (subType in availableSubTypes!!) {
            if (subType.type.equals("STORE", ignoreCase = true)) {
                buffer.append("Pickup")
            } else {
                buffer.append(subType.type)
            }
            buffer.append(" , ")
        }
        // Example: types store and dinein give "Pickup , dinein , ", and cutting the last two
        // characters leaves "Pickup , dinein ". An empty list gives an empty string.
        availableModes =
            if (buffer.toString().contains(",")) buffer.toString()
                .substring(0, buffer.toString().length - 2) else buffer.toString()

        // With exactly one option it is preselected and shown with its icon. With zero or several
        // options the list layout is used and nothing is selected, so the proceed button stays
        // disabled.
        if (availableSubTypes!!.size == 1) {
            binding?.single_order_mode_title?.visibility = View.VISIBLE
            binding?.title?.visibility = View.GONE
            binding?.single_order_mode_title?.text = String.format(
                ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_single_order_available),
                availableSubTypes!![0].localizedName
            )
            selectedSubType = availableSubTypes!![0]
            availableSubTypes!![0].isSelected = true
            binding?.singleSelectionGroup?.visibility = View.VISIBLE
            binding?.multipleSelectionView?.visibility = View.GONE
            // orderMode still holds the incoming mode at this point. The block further down remaps
            // it from the single sub type and refreshes the icon again.
            updateModeIcon()
        } else {
            binding?.single_order_mode_title?.visibility = View.GONE
            binding?.title?.visibility = View.VISIBLE
            binding?.singleSelectionGroup?.visibility = View.GONE
            binding?.multipleSelectionView?.visibility = View.VISIBLE
            binding?.title?.text =
                ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.choose_a_service)
        }

        // In the list case this runs before any selection, so the button starts disabled.
        updateProceedButton()

        // The dialog passes itself as the adapter's callback, which it implements through
        // OrderDetailListener.
        adapter = AddressTypeAdapter(availableSubTypes!!, this)
        binding?.rcyOrderMode?.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding?.rcyOrderMode?.adapter = adapter

        context?.let {
            binding?.storeDetail?.cardStore?.setStrokeColor(
                ContextCompat.getColor(
                    it,
                    R.color.redColorOne
                )
            )
        }
        binding?.storeDetail?.viewStoreBackground?.setBackgroundResource(R.drawable.map_store_selector_red_6corner)

        // Name and address switch to the Arabic fields when LanguageChecker reports Arabic.
        if (store != null) {
            val isArabic = LanguageChecker.isArabic()
            val showDistance = PrefManager.getInstance().preferences
                .getBoolean("MAP_ENABLE_STORE_SHOW_DIRECTION", false)
            binding?.storeDetail?.tvStoreName?.text =
                if (isArabic) store!!.nameAr else store!!.nameEn
            binding?.storeDetail?.tvStoreAddress?.text =
                if (isArabic) store!!.addressAr else store!!.addressEn
            // A null distance is treated as 0 before formatting.
            binding?.storeDetail?.tvDistance?.let { htv ->
                htv.text =
                    DistanceFormatter.instance.format(
                        store!!.isApproxDistanceShowing,
                        java.lang.Long.parseLong(if (store!!.distance != null) store!!.distance else "0"),
                        ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_km),
                        ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_meter)
                    )
            }
            // The checkbox is checked and made non-clickable so the store reads as a fixed choice.
            binding?.storeDetail?.cbSelect?.isChecked = true
            binding?.storeDetail?.cbSelect?.isClickable = false
            // The lambda's store parameter is the store item binding, not the store field.
            // Distance is shown only when the preference flag is on and location permission is
            // granted.
            binding?.storeDetail?.let { store ->
                store.tvDistance.visibility =
                    if (showDistance && LocationPermissionHelper.hasLocationPermission(activity)) View.VISIBLE else View.GONE
            }

            // The !! requires storeDetail to exist, which holds once onCreateView has built the
            // binding.
            val txtState = binding?.storeDetail?.tvStoreStatus!!
            val txtTime = binding?.storeDetail?.tvStoreTiming!!

            // Type 1 shows the status message as an orange warning with an error icon and no
            // timing. Types 2 and 3 show the open or closed label and move the message to the
            // timing line with a grey dot. Any other value, including null, leaves both views as
            // the layout defines them.
            when (store?.storeStatusType) {
                1 -> {
                    txtState.text = store?.storeStatusMessage
                    txtTime.text = ""
                    val alertDrawable = ContextCompat.getDrawable(txtState.context, R.drawable.ic_map_error_small)!!
                    txtState.setTextColor(txtState.context.getColor(R.color.orangeColorOne))
                    txtState.setCompoundDrawablesWithIntrinsicBounds(alertDrawable, null, null, null)
                    txtTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                }
                2 -> {
                    txtState.text = getStatusLabel(store?.storeStatusType!!, txtState.context)
                    txtTime.text = store?.storeStatusMessage
                    txtState.setTextColor(txtState.context.getColor(R.color.c_E4002B_FFFFFF))
                    txtState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    txtTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.map_grey_dot, 0, 0, 0)
                }
                3 -> {
                    txtState.text = getStatusLabel(store?.storeStatusType!!, txtState.context)
                    txtTime.text = store?.storeStatusMessage
                    txtState.setTextColor(txtState.context.getColor(R.color.c_E4002B_FFFFFF))
                    txtState.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    txtTime.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.map_grey_dot,
                        0,
                        0,
                        0
                    )
                }
            }
        }

        // The distance view shares the dialog's onClick, which tells the two views apart by id.
        binding?.btnProceed?.setOnClickListener(this)
        binding?.storeDetail?.tvDistance?.setOnClickListener(this)
        binding?.iv_cross?.setOnClickListener { this.dismiss() }

        binding?.edtDetail?.addTextChangedListener(textWatcher)

        // Relies on onCreate having set orderMode, which happens only when arguments were
        // supplied.
        var currentOrderMode = DistanceService.modeLabelFor(orderMode!!, requireContext())
        val availableOrderModes = availableModes

        // The mode label from before any choice is sent both as order_type and as
        // previous_order_mode.
        val eventBundle = BundleBuilder.create("page_type", "map_page", "order_type", currentOrderMode)
        eventBundle.putString("action", "view")
        eventBundle.putString("available_order_mode", availableOrderModes)
        eventBundle.putString("previous_order_mode", currentOrderMode)
        AnalyticsEvents.sendEvent(eventBundle, "choose_a_service_view", "MapStoreSelection")

        // With a single option the automatic choice is logged as a selection. The proceed button's
        // current text is passed as the fourth value.
        if (availableSubTypes!!.size == 1) {
            AnalyticsEvents.logOrderModeSelection(
                availableModes,
                DistanceService.modeLabel(orderMode!!),
                if (availableSubTypes!![0].type.equals(
                        "STORE",
                        ignoreCase = true
                    )
                ) "Pickup" else availableSubTypes!![0].type,
                binding?.btnProceed?.text.toString().trim(),
                LogTag::class.java.simpleName
            )
        }

        // Maps the preselected sub type back to an order mode number so applyModeLayout shows the
        // matching fields. Example: a lone dinein sub type sets orderMode to 5, so the numeric
        // detail field appears.
        if (availableSubTypes != null && availableSubTypes!!.size == 1) {
            if (::selectedSubType.isInitialized) {
                when {
                    selectedSubType.type.equals("store", true) -> orderMode = 1
                    selectedSubType.type.equals("dinein", true) -> orderMode = 5
                    selectedSubType.type.equals("carhop", true) -> orderMode = 2
                    selectedSubType.type.equals("drivethru", true) -> orderMode = 3
                }
            }
            updateModeIcon()
            applyModeLayout()
        }

        // Focus changes also re-run the button check.
        binding?.edtDetail?.setOnFocusChangeListener { _, hasFocus ->
            updateProceedButton()
        }
    }

    /**
     * Logs the event using the orderMode from before this pick, then records the pick, updates the
     * mode and refreshes the layout and button.
     */
    override fun onSubTypeSelected(item: AddressSubType, detail: String?) {
        val previousFlow = availableModes
        val eventOrderMode = DistanceService.modeLabel(orderMode!!)
        val cartType =
            if (item.type.equals(
                    "STORE",
                    ignoreCase = true
                )
            ) "Pickup" else item.type
        // This value is the proceed button's trimmed label.
        val deliveryInstructions = binding?.btnProceed?.text.toString().trim()

        AnalyticsEvents.logOrderModeSelection(
            previousFlow,
            eventOrderMode,
            cartType,
            deliveryInstructions,
            LogTag::class.java.simpleName
        )

        selectedSubType = item
        // With a single option the flag was already set in onViewCreated, so only the list case
        // rewrites the flags. The type comparison here is case-sensitive, and the adapter then
        // redraws every item.
        if (availableSubTypes!!.size != 1) {
            for (orderListMode in availableSubTypes!!) {
                orderListMode.isSelected = orderListMode.type == selectedSubType.type
            }
            adapter?.notifyDataSetChanged()
        }

        when {
            // Same type-to-mode mapping as in onViewCreated. A type outside the four names leaves
            // orderMode as it was.
            selectedSubType.type.equals("store", true) -> orderMode = 1
            selectedSubType.type.equals("dinein", true) -> orderMode = 5
            selectedSubType.type.equals("carhop", true) -> orderMode = 2
            selectedSubType.type.equals("drivethru", true) -> orderMode = 3
        }

        // Must follow the orderMode update, because applyModeLayout branches on it.
        applyModeLayout()
        updateProceedButton()
    }

    /**
     * Forwards straight to the companion listener, and the call is dropped when the listener is
     * null.
     */
    override fun onLocationSelected(location: Location?) {
        listener?.onLocationSelected(location)
    }

    override fun onMessageReceived(message: String?) {}

    /**
     * Proceed forwards the choice and detail text only when a listener is set and a mode has been
     * chosen, and it dismisses the dialog in every case.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btnProceed) {
            if (listener != null && ::selectedSubType.isInitialized) {
                val selected = selectedSubType
                val detail = binding?.edtDetail?.text?.toString() ?: ""
                listener?.onSubTypeSelected(selected, detail)

            }
            dialog?.dismiss()
        } else if (v?.id == R.id.tv_store_distance) {
            // Logs a directions event with the store id (-1 without a store) and the English name,
            // then passes the store location to the listener.
            val orderModeString = DistanceService.modeLabelFor(orderMode!!, requireContext())
            val storeID = store?.storeId ?: -1
            val storeName = store?.nameEn ?: ""
            AnalyticsEvents.logDirectionsClicked(
                storeID,
                orderModeString,
                storeName,
                LogTag::class.java.simpleName
            )
            listener?.onLocationSelected(store?.location)
        }
    }

    /**
     * Shows the detail field only for car hop (2) and dine-in (5). Dine-in accepts at most 3
     * digits. Car hop accepts text capped at 20 characters when the saved language is "En" and 10
     * otherwise, with the characters in the literal blocked through blockCharacters. Other modes
     * hide the detail views and return before the sheet is expanded.
     */
    fun applyModeLayout() {
        if (orderMode == 2 || orderMode == 5) {
            binding?.dividerDetail?.visibility = View.VISIBLE
            binding?.detailGroup?.visibility = View.VISIBLE
            binding?.deliveryInstruction?.visibility = View.VISIBLE

            when (orderMode) {
                5 -> {
                    binding?.txtCharLimit?.text =
                        ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_dine_in_max)
                    binding?.edtDetail?.setHint(PrefManager.getInstance().getDineInInputHint())
                    binding?.txtHint?.text = PrefManager.getInstance().getDineInHint()
                    binding?.txtchooeTitle?.text =
                        getString(R.string.dine_at)
                    binding?.deliveryInstruction?.text = getString(R.string.dinein_detail_optional)
                    binding?.edtDetail?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
                    binding?.edtDetail?.inputType = InputType.TYPE_CLASS_NUMBER
                }
                else -> {
                    binding?.txtCharLimit?.text =
                        ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.max_characters_dinein)
                    binding?.deliveryInstruction?.text = getString(R.string.delivery_instructions)
                    binding?.txtchooeTitle?.text =
                        getString(R.string.park_your_car_in_the_parking_area_of)
                    binding?.edtDetail?.setHint(PrefManager.getInstance().getCarHopInputHint())
                    binding?.txtHint?.text = PrefManager.getInstance().getCarHopHint()
                    binding?.edtDetail?.let { edt ->
                        val lang = PrefManager.getLanguage()
                        PrefManager.getInstance()
                        val maxLength = if (lang == "En") 20 else 10
                        edt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
                    }
                    binding?.edtDetail?.inputType = InputType.TYPE_CLASS_TEXT
                    val edtDetail = binding?.edtDetail!!
                    val savedLanguage = PrefManager.getLanguage()
                    PrefManager.getInstance()
                    edtDetail.blockCharacters(
                        "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                        if (savedLanguage == "En") 20 else 10
                    )
                }
            }
            // Clears any error left on the field by a previously configured mode.
            binding?.edtDetail!!.error = null
            updateProceedButton()

        } else {
            binding?.detailGroup?.visibility = View.GONE
            binding?.txtchooeTitle?.text =
                getString(R.string.selected_pizza_hut_outlet)
            binding?.deliveryInstruction?.visibility = View.GONE
            binding?.dividerDetail?.visibility = View.GONE
            updateProceedButton()
            return
        }

        // Fully expands the sheet when it is hosted in a BottomSheetDialog. Any other dialog type
        // is left as it is.
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val sheetDialog = dialog as BottomSheetDialog?
            sheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Only modes 1, 2, 3 and 5 change the image. Any other value, such as -1, leaves it unchanged.
     */
    fun updateModeIcon() {
        when (orderMode) {
            // Mode 1 passes 0, which clears the image.
            2 -> binding?.imgSingleSelection?.setImageResource(R.drawable.ic_mode_carhop)
            5 -> binding?.imgSingleSelection?.setImageResource(R.drawable.ic_mode_dinein)
            3 -> binding?.imgSingleSelection?.setImageResource(R.drawable.ic_mode_drivethru)
            1 -> binding?.imgSingleSelection?.setImageResource(0)
        }
    }

    /**
     * Does nothing without a store or binding. The button is disabled until a sub type is chosen.
     * For car hop it then also needs non-empty detail text while the detail group is visible, and
     * every other mode is enabled once chosen. Example: car hop with an empty field disables it,
     * and typing one character enables it.
     */
    fun updateProceedButton() {
        if (store == null) return
        val btnProceed = binding?.btnProceed ?: return
        val serviceSelected = ::selectedSubType.isInitialized
        val isCarHop = orderMode == 2
        val detailsFieldVisible = binding?.detailGroup?.visibility == View.VISIBLE
        val detailsFilled = binding?.edtDetail?.text.toString().isNotEmpty()

        btnProceed.isEnabled = when {
            !serviceSelected -> false
            isCarHop -> !detailsFieldVisible || detailsFilled
            else -> true
        }
    }

    /**
     * Empty marker class whose simple name, LogTag, is passed as the source tag in the analytics
     * calls.
     */
    class LogTag
}
