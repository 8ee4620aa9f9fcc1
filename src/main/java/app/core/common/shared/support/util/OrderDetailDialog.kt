/*
 * Shows a bottom sheet with the chosen store and order mode, and collects a free-text detail for
 * the order before the user goes on. onCreate reads the mode code and store from the fragment
 * arguments. onViewCreated fills the store card, picks the mode icon and title, and sets input
 * rules for modes 2 and 5. updateProceedButton then sets the button state, and the text watcher
 * runs it again after every edit. Tapping proceed hands the typed text to the companion listener
 * and dismisses the sheet, so that listener must be assigned before the tap.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.torlevex.api.model.address.Store

/**
 * The class is its own click listener, so the proceed button registers `this`. Any click routed to
 * onClick counts as a confirmation.
 */
class OrderDetailDialog : ThemedBottomSheet(), View.OnClickListener {

    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: OrderDetailBinding
    /**
     * The codes 1, 2, 3 and 5 choose the icon, title and input rules in onViewCreated. null or any
     * other value falls through to the else branches.
     */
    var orderMode: Int? = null
    /**
     * While this stays null, the store card is left as the layout defines it.
     */
    var store: Store? = null

    /** Hears the detail (table, car...) typed for the order. */
    interface OrderDetailListener {
        fun onDetailConfirmed(detail: String)
    }

    companion object {
        /**
         * Kept in the companion object, so a single listener is shared by every instance of the
         * dialog. If it is null, a confirm only dismisses the sheet.
         */
        var listener: OrderDetailListener? = null

        /**
         * Returns the open string only for status 2 and the closed string for any other value,
         * each followed by a space. For example, status 3 gives the closed text plus " ".
         */
        fun getStoreStatusLabel(status: Int, context: Context): String {
            val open: String = if (status == 2) {
                context.getString(R.string.open)
            } else {
                context.getString(R.string.closed)
            }
            return "$open "
        }
    }

    override fun onClick(v: View?) {
        // The text is passed as typed, even when empty. Outside mode 2 the button stays enabled
        // with an empty field.
        listener?.onDetailConfirmed(binding.edtDetail.text.toString())
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 for a missing key. So whenever a bundle exists, orderMode becomes 0
            // rather than null, and 0 matches none of the mode branches.
            orderMode = it.getInt("selectedOrderMode")
            // The key check leaves store null when no store was passed.
            if (it.containsKey("store")) {
                store = it.getParcelable("store")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.map_dialog_table_detail, container, false)
        binding = OrderDetailBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnProceed.setOnClickListener(this)
        // Only the initial state. updateProceedButton at the end of onViewCreated replaces it.
        binding.btnProceed.isEnabled = orderMode == 5

        binding.edtDetail.addTextChangedListener(textWatcher)

        binding.ivCross?.setOnClickListener {
            dismiss()
        }

        context?.apply {
            // Many binding views are nullable. Each `?.` access does nothing when that view is
            // absent from the inflated layout.
            binding.storeDetail?.cardStore?.strokeColor = ContextCompat.getColor(this, R.color.redColorOne)
        }

        // Starts empty, not null, so the subtype search below keeps looking until it finds a
        // non-empty name.
        var deliveryText: String? = ""

        store?.let { store ->
            val isLangAr = LanguageChecker.isArabic()
            // The distance row appears only when this preference is true (default false) and
            // location permission is granted.
            val isDistanceVisible =
                PrefManager.getInstance().preferences.getBoolean(
                    "MAP_ENABLE_STORE_SHOW_DIRECTION",
                    false
                )
            binding.storeDetail?.tvStoreName?.text = (if (isLangAr) store.nameAr else store.nameEn)
            binding.storeDetail?.tvStoreAddress?.text = (if (isLangAr) store.addressAr else store.addressEn)
            // A null distance becomes "0", which is 0 metres. A non-integer string such as "1.5"
            // makes toLong throw NumberFormatException.
            binding.storeDetail?.tvDistance?.text = DistanceFormatter.instance.format(
                store.isApproxDistanceShowing,
                (store.distance ?: "0").toLong(),
                ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_km),
                ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_meter)
            )

            // Shows the store as selected, but the user cannot untick it.
            binding.storeDetail?.cbSelect?.isChecked = true
            binding.storeDetail?.cbSelect?.isClickable = false
            binding.storeDetail?.tvDistance?.visibility =
                if (isDistanceVisible && LocationPermissionHelper.hasLocationPermission(activity)) View.VISIBLE else View.GONE

            // Unlike the `?.` calls above, `!!` throws if the store card or these views are
            // missing.
            val status = binding.storeDetail?.tvStoreStatus!!
            val statusMessage = binding.storeDetail?.tvStoreTiming!!

            // Type 1 shows the store's own message in orange with a warning icon and clears the
            // timing line. Types 2 and 3 show the open or closed label and put the message beside
            // a grey dot. Any other type leaves both views as inflated.
            when (store.storeStatusType) {
                1 -> {
                    status.text = store.storeStatusMessage
                    statusMessage.text = ""
                    val drawable =
                        ContextCompat.getDrawable(
                            status.context,
                            R.drawable.ic_map_error_small
                        )!!
                    status.setTextColor(
                        status.context.getColor(
                            R.color.orangeColorOne
                        )
                    )
                    status.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )
                    // The int overload with 0 for every side removes any drawable a recycled state
                    // might have left.
                    statusMessage.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }

                2 -> {
                    status.text =
                        getStoreStatusLabel(store.storeStatusType, status.context)
                    statusMessage.text = store.storeStatusMessage
                    status.setTextColor(
                        status.context.getColor(
                            R.color.c_E4002B_FFFFFF
                        )
                    )
                    status.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    statusMessage.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.map_grey_dot,
                        0,
                        0,
                        0
                    )
                }

                3 -> {
                    status.text =
                        getStoreStatusLabel(store.storeStatusType, status.context)
                    statusMessage.text = store.storeStatusMessage
                    status.setTextColor(
                        status.context.getColor(
                            R.color.c_E4002B_FFFFFF
                        )
                    )
                    status.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                    statusMessage.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.map_grey_dot,
                        0,
                        0,
                        0
                    )
                }
            }

        }


        // Icon of the selected order mode
        when (orderMode) {
            2 -> {
                binding.imgSingleSelection?.setImageResource(R.drawable.ic_mode_carhop)
            }

            5 -> {
                binding.imgSingleSelection?.setImageResource(R.drawable.ic_mode_dinein)
            }

            3 -> {
                binding.imgSingleSelection?.setImageResource(R.drawable.ic_mode_drivethru)
            }

            // Resource 0 clears the image. Codes outside 1, 2, 3 and 5 leave the layout's default
            // image.
            1 -> {
                binding.imgSingleSelection?.setImageResource(0)
            }
        }

        when (orderMode) {
            // Carhop and dine-in ask for extra details
            2, 5 -> {
                binding.detailGroup?.visibility = View.VISIBLE
                // `!!` throws if no instance is available. A null addressTypes list is treated as
                // empty.
                val prefManager = PrefManager.getInstance()!!
                // Only non-DELIVERY types that have subtypes are searched. Once deliveryText is
                // non-empty, the inner loop breaks on its first pass, so the first matching
                // subtype across all types wins. If nothing matches, the title is formatted with
                // an empty string.
                for (addressType in prefManager.addressTypes ?: arrayListOf()) {
                    if (!addressType.type.equals(
                            "DELIVERY",
                            ignoreCase = true
                        ) && addressType.subType != null && addressType.subType.size > 0
                    ) {
                        for (subType in addressType.subType) {
                            if (!TextUtils.isEmpty(deliveryText)) {
                                break
                            }
                            when (orderMode) {
                                2 -> if (subType.type.equals("carhop", ignoreCase = true)) {
                                    deliveryText = subType.localizedName
                                }

                                5 -> if (subType.type.equals("dinein", ignoreCase = true)) {
                                    deliveryText = subType.localizedName
                                }

                                3 -> if (subType.type.equals(
                                        "drivethru",
                                        ignoreCase = true
                                    )
                                ) {
                                    deliveryText = subType.localizedName
                                }

                                1 -> if (subType.type.equals(
                                        "store",
                                        ignoreCase = true
                                    )
                                ) {
                                    deliveryText = subType.localizedName
                                }
                            }
                        }
                    }
                }
                // Inserts the found subtype name into the localized title template.
                binding.title.text = String.format(
                    ContextResources.FACTORY.getLocalizedString(
                        App.getAppContext(),
                        R.string.s_single_order_available
                    ),
                    deliveryText
                )

                // Mode 5 allows at most three digits on a numeric keyboard, for example a value
                // from 0 to 999.
                if (orderMode == 5) {
                    binding.edtDetail?.filters =
                        arrayOf(InputFilter.LengthFilter(3))

                    binding.edtDetail?.inputType =
                        InputType.TYPE_CLASS_NUMBER
                    binding.edtDetail?.hint = prefManager.dineInHint
                    binding.txtHint?.text = prefManager.dineInTitle
                    binding.txtCharLimit?.text =
                        ContextResources.FACTORY.getLocalizedString(App.getAppContext(), R.string.s_dine_in_max)
                    binding.txtchooeTitle?.text =
                        getString(R.string.dine_at)

                    binding.deliveryInstruction?.let { deliveryInstruction ->
                        val text = getString(R.string.dinein_detail_optional)
                        deliveryInstruction.text =
                            SpanHelper.toCustomFontSpannable(text, requireContext())
                    }
                } else {
                    // Blocks a fixed set of symbol characters and caps the length at a limit that
                    // depends on the current language.
                    binding.edtDetail!!.blockCharacters(
                        "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_\$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                        setMaxLength = App.LIMIT_DELIVERY_CHARS(PrefManager.getLanguage())
                    )
                    binding.edtDetail?.filters =
                        arrayOf(
                            InputFilter.LengthFilter(
                                App.LIMIT_DELIVERY_CHARS(PrefManager.getLanguage())
                            )
                        )
                    binding.deliveryInstruction?.text = getString(R.string.delivery_instructions)
                    binding.txtchooeTitle?.text =
                        getString(R.string.park_your_car_in_the_parking_area_of)
                    binding.edtDetail?.hint = prefManager.deliveryHint
                    binding.txtHint?.text = prefManager.deliveryTitle
                }

                binding.edtDetail!!.refreshInput()

                // Fully expands the sheet in the modes that show an input field, so the field is
                // not left below the fold.
                dialog?.run {
                    if (this is BottomSheetDialog) {
                        this.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }

            else -> {
                // Other modes show only the store card, with no detail input.
                binding.txtchooeTitle?.text =
                    getString(R.string.selected_pizza_hut_outlet)
                binding.detailGroup?.visibility = View.GONE
            }

        }

        // Sets the real enabled state, which overrides the one set from orderMode == 5 earlier.
        updateProceedButton()
        // Expands the sheet again whenever the field gains focus, in case the user dragged it
        // down.
        binding.edtDetail?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Only mode 2 needs text before proceeding. In mode 2, "" disables the button and "A" enables
     * it. Mode 5, or any other mode, enables it even with an empty field.
     */
    fun updateProceedButton() {
        when (orderMode) {
            // Carhop needs the detail text before proceeding
            2 -> {
                binding.btnProceed?.isEnabled =
                    orderMode == 2 && binding.edtDetail?.text.toString().length > 0
            }
            else -> binding.btnProceed?.isEnabled = true
        }
    }


    /**
     * As a property initializer, it is created when the fragment is constructed, before
     * onViewCreated attaches it. So it is never null when added.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Rechecks the button after each edit, including edits trimmed by the input filters.
        override fun afterTextChanged(s: Editable?) {
            updateProceedButton()
        }
    }
}
