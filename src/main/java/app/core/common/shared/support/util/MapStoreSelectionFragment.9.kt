package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.sydevan.gms.map.AmericanaMap
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.CountrySelectionCallback
import com.sydevan.me.util.DialogUtils2
import com.sydevan.me.util.NoOpDialogListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.model.config.CountrySpecificValidation
import com.torlevex.qr.ui.QRCodeReaderView
import java.util.Locale

/**
 * Entry points that touch views first check activity, view, isAdded and finishing, since callbacks
 * can arrive after the fragment is detached.
 */
class MapStoreSelectionFragment : BaseFragment2(),
    View.OnClickListener,
    StoreClickListener,
    LocationListenerCompat,
    LocationListener,
    SearchListener,
    OrderDetailListener,
    PlaceSearcher.PlaceSearchListener,
    OrderModeListener,
    AdapterView.OnItemClickListener,
    QRCodeReaderView.OnQrCodeReadListener,
    QrCodeListener, DialogUtils2.DialogResultListener, MapReadyCallback, AmericanaMap.OnMapEventListener,
    DriveThruUpsellListener {

    var isListVisible: Boolean = false
    var currentPage: Int = 0
    var hasLoaded: Boolean = false
    lateinit var viewModel: LocationViewModel
    lateinit var locationUtils: LocationHelper
    var binding: MapPickupBinding? = null
    var cartItems: List<CartTable>? = null

    /**
     * Passing true means a service error and false a country error. The change-country sheet
     * appears only for a non-operational country when the list is hidden.
     */
    fun checkCountryPopup(error: Boolean) {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return
        val preferences: SharedPreferences = viewModel.prefHolder.prefs.manager.preferences
        // With the country popup flag off and no service error, the popup counts as handled and
        // the map is recentred without showing anything.
        if (!preferences.getBoolean("SHOW_COUNTRY_ERROR_POPUP", false) && !error) {
            countryPopupShown = true
            refreshMapPosition()
            return
        }
        // The key is read exactly as spelled here; any other spelling reads the default false and
        // skips the popup.
        if (!viewModel.prefHolder.prefs.manager.preferences.getBoolean(
                "SHOW_SERIVE_COUNTRY_ERROR_POPUP",
                false
            ) && error
        ) {
            countryPopupShown = true
            refreshMapPosition()
            return
        }
        // The shown flag is reset before the isListVisible check, so it is cleared even when the
        // list hides the sheet.
        if (error) { // Service error
            viewModel.repository.setServicePopupShown(false)
        } else { // Country error
            viewModel.repository.setCountryPopupShown(false)
        }
        if (isListVisible) {
            return
        }
        if (isNonOperationalCountry()) {
            val currentCountry: String = viewModel.prefHolder.prefs.manager.getCurrentCountry()
            val context: Context = requireContext()
            val standardTitle: String = getString(R.string.change_country)
            val standardMessageTemplate: String = getString(R.string.non_operational_country_msg)
            // The template is filled with the full name of the current country.
            val message = String.format(
                standardMessageTemplate,
                AppHelper.findValidationByCountry(PrefManager.getInstance().getCurrentCountry())
                    .getFullCountryName()
            )
            getString(R.string.done)
            val configModel: ConfigModel? = AppComponent.get().apiClient.config().configModel
            var contryValidations: List<CountrySpecificValidation>? = null
            var isCartEmpty = false

            if (configModel != null) {
                contryValidations = configModel.contrySpecificValidation
            }
            isCartEmpty = cartItems.isNullOrEmpty() == false

            // After the user changes country, the map is recentred.
            val onCountryChanged: () -> Unit = { refreshMapPosition() }
            val multiCountryEnabled: Boolean = PrefManager.getInstance().isMultiCountryEnabled()
            // With multi-country off, an information sheet with a no-op listener replaces the
            // change-country sheet.
            if (!multiCountryEnabled) {
                DialogUtils2.showMultiCountryNotEnabledSheet(
                    context,
                    NoOpDialogListener(),
                    ContextResources.create(App.appContext).getString(R.string.mcne_title),
                    ContextResources.create(App.appContext).getString(R.string.mcne_msg),
                    ContextResources.create(App.appContext).getString(R.string.mcne_sub_msg),
                    ContextResources.create(App.appContext).getString(R.string.mcne_cta)
                )
            } else if (contryValidations != null) {
                // Only a non-empty list is stored, so an empty config list leaves the saved
                // validations as they were while the sheet is still built.
                if (contryValidations.isNotEmpty()) {
                    PrefManager.getInstance().setCountrySpecificValidations(contryValidations)
                    PrefManager.getInstance().saveCountrySpecificValidations(contryValidations)
                }
                ArrayList(contryValidations)
                val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                dialog.setContentView(R.layout.bottomsheet_change_country)
                val ivCross: AppCompatImageView? = dialog.findViewById(R.id.iv_cross)
                val rlCountry: RelativeLayout? = dialog.findViewById(R.id.rl_country)
                dialog.window!!.findViewById<View>(R.id.design_bottom_sheet).setBackgroundResource(
                    android.R.color.transparent
                )
                if (dialog.window != null) {
                    val window: Window = dialog.window!!
                    if (AppHelper.isDarkTheme()) {
                        window.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    dialog.context,
                                    R.color.dialog_behind_background
                                )
                            )
                        )
                    } else {
                        window.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(
                                    dialog.context,
                                    R.color.transparent
                                )
                            )
                        )
                    }
                }
                ivCross!!.setOnClickListener { dialog.dismiss() }
                // Expanded so the whole country list shows without dragging.
                BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).setState(
                    BottomSheetBehavior.STATE_EXPANDED
                )

                val currentSelectedCountry: CountrySpecificValidation =
                    AppHelper.findValidationByCountry(PrefManager.getInstance().getCurrentCountry())

                // One shared sheet instance is created lazily and reused on later calls.
                if (CountryChangeSheet.instance == null) {
                    CountryChangeSheet.instance = CountryChangeSheet()
                }

                val confirmButton =
                    ContextResources.create(App.appContext).getString(R.string.change_country)

                val cancelButton =
                    ContextResources.create(App.appContext).getString(R.string.not_now)

                CountryChangeSheet.instance!!.showChangeCountry(
                    rlCountry,
                    standardTitle,
                    message,
                    confirmButton,
                    cancelButton,
                    isCartEmpty,
                    currentSelectedCountry.shortCountryName,
                    currentSelectedCountry.country,
                    DialogUtils2.readTickMarkJson(context),
                    PrefManager.getInstance().getFlagStyleLink(),
                    DialogUtils2.buildStyleMap(),
                    CountrySelectionCallback(dialog, isCartEmpty, onCountryChanged, contryValidations)
                )

                dialog.show()
            }
        }
    }

    /**
     * Opens the system details page for this app, with a URI like "package:" followed by the
     * package name, where the user can change its permissions.
     */
    override fun openAppSettings() {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return
        val act: Activity = requireActivity()
        val intent: Intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", act.packageName, null)
        intent.data = uri
        act.startActivity(intent)
    }

    var countryPopupShown: Boolean = false

    fun updateLocation(lat: Double, lon: Double) {
        if (activity == null || view == null || !isAdded) return
        if (requireActivity().isFinishing) return
        // Updates stop first so a new fix cannot start another lookup while this one is pending.
        locationUtils.stopLocationUpdates()
        showProgressDialog()

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        viewModel.locationForCoordinates(lat, lon).observe(
            viewLifecycleOwner,
            Observer<Resource<GoogleAutoCompleteResponse?>> { value ->
                value?.apply {
                    when (this.status) {
                        Resource.Status.SUCCESS -> {
                            // The result can arrive after the fragment is detached, so the guard
                            // is repeated inside the observer.
                            if (activity == null || view == null || !isAdded) return@Observer
                            if (requireActivity().isFinishing) return@Observer
                            viewModel.hideProgressBar()
                            hideProgressDialog()

                            val locationData: GoogleAutoCompleteResponse?
                            val update =
                                data as GoogleAutoCompleteResponse
                            locationData = update
                            // The service check runs only when both coordinates and address are
                            // non-empty; otherwise the result ends with the progress hidden and
                            // nothing else.
                            if ((locationData != null) && (!TextUtils.isEmpty(
                                    locationData.getLatlng()
                                )) && (!TextUtils.isEmpty(
                                    locationData.getAddress()
                                ))
                            ) {
                                checkServiceError()
                            }
                        }
                        Resource.Status.ERROR -> {
                            viewModel.hideProgressBar()
                            hideProgressDialog()
                            // Set before the guard below, so it is recorded even if the fragment
                            // has already left.
                            isFetchLocation = true
                            if (activity == null || view == null || !isAdded) return@Observer
                            if (requireActivity().isFinishing) return@Observer
                            // Only a message containing "location_error" counts as a service
                            // error; any other failure goes down the country-error path.
                            // Locale.ROOT keeps lowercasing independent of the device language.
                            checkCountryPopup(
                                !TextUtils.isEmpty(
                                    message
                                ) && (message.toString().lowercase(
                                    Locale.ROOT
                                ).contains(
                                    "location_error"
                                ))
                            )
                        }
                        Resource.Status.LOADING -> {
                            // The shimmer shade follows the hosting activity's theme.
                            binding!!.shimmerHeader1.shimmer.setShadeColor(
                                getShimmerColor(
                                    this@MapStoreSelectionFragment.requireActivity()
                                )
                            )
                            binding!!.shimmerHeader1.shimmer.startShimmer()
                            binding!!.shimmerHeader1.shimmer.showShimmer(true)

                            viewModel.showProgressBar()
                        }
                    }
                }
            })
    }

}
