/*
 * Shows the signed-in user's profile for editing. It fills the fields from viewModel.currentUser,
 * falls back to the multi-profile data for phone and country details, and locks the email, mobile
 * and any date of birth that is already set. Every click goes through onClick: the pickers report
 * back through listener adapters and onNationalitySelected, and Save builds an EditProfileRequest
 * whose API result is fed into viewModel.userEvent. Verify opens an OTP method sheet, and the
 * chosen method reaches onOtpSelected, which sends the OTP result into viewModel.otpEvent. Results
 * reach the screen only through the observers registered in onViewCreated.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.util.DialogUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kfc.egypt.R
import com.torlevex.api.model.Nationality
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.onboarding.EditProfileRequest
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OtpResponseData
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.model.base.Result
import com.torlevex.api.repo.OnboardingAdpRepo
import com.torlevex.api.repo.ProfileAdpRepo
import java.util.Locale

/**
 * Edit Profile Fragment with Name, Email, Mobile Number, Nationality, DOB and Gender fields
 * Contains Name, Email, DOB/Gender and Nationality fields with a single Save button
 */
class EditProfileFragment : BaseFragment2(),
    View.OnClickListener, NationalityListener, DialogUtils2.OtpSelectionListener {

    lateinit var mBinding: FragmentCreateProfileBinding
    lateinit var viewModel: OnboardingViewModel
    /**
     * Starts as the stored user's nationality and is replaced by onNationalitySelected. Its code
     * is sent on save. While it is null, the picker opens preset to Egypt.
     */
    private var nationality: Nationality? = null
    /**
     * This is lateinit and is set only when the hosting context implements EditProfileHost, so the
     * back button needs such a host.
     */
    private lateinit var mHost: EditProfileHost
    /**
     * Kept so a second tap on Verify does not open another OTP sheet while one is still showing.
     */
    private var verificationDialog: BottomSheetDialog? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EditProfileHost) {
            mHost = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentCreateProfileBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up title from arguments
        val title = arguments?.getString("title") ?: mBinding.tvTitle.context.getString(R.string.edit_profile)
        mBinding.tvTitle.text = title

        // Hide login-related views
        mBinding.clLogin.visibility = View.GONE
        mBinding.clTnc.visibility = View.GONE

        // Initialize ViewModel
        val factory = OnboardingViewModelFactory(LoginFlowTracker(AppComponent.getInstance()))
        // The provider is scoped to this fragment, so the view model survives configuration
        // changes but is not shared with the activity.
        viewModel = ViewModelProvider(this, factory)[OnboardingViewModel::class.java]
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and never touch a stale binding.
        viewModel.userEvent.observe(viewLifecycleOwner, UserEventObserver(this, 2))
        viewModel.otpEvent.observe(viewLifecycleOwner, OtpEventObserver(this))
        viewModel.isVerifying.observe(viewLifecycleOwner, StateObserver(this, 0))
        viewModel.isLoading.observe(viewLifecycleOwner, LiveDataObserver4(LoadingStateCallback(this, 0)))

        // Set initial nationality
        nationality = viewModel.currentUser?.nationality

        // Watch name changes
        mBinding.etName.addTextChangedListener(TextWatcherAdapter(ProfileNameWatcher(mBinding, this)))

        // Load current user data
        val multiProfileData = viewModel.onBoardingService.getMultiProfile()
        val currentUser = viewModel.currentUser
        // Filling, locking and icons happen only when a current user exists. With no user the
        // fields stay empty, but the click listeners below are still attached.
        if (currentUser != null) {
            // Extract phone number from currentUser.phnNo or fallback to multiProfileData.phoneNumber
            val phoneNumber = currentUser.phnNo?.takeIf { it.isNotEmpty() }
                ?: multiProfileData.phoneNumber
                ?: ""

            mBinding.etName.setText(currentUser.name)
            mBinding.etEmail.setText(currentUser.email)
            // A null or empty phnNo falls back to multiProfileData.phoneNumber, then to "". For
            // example, phnNo "" with a profile number set shows the profile number.
            mBinding.etMobileNumber.setText(phoneNumber)
            mBinding.etNationality.setText(viewModel.currentUser?.nationality?.name ?: "")
            mBinding.etDob.setText(currentUser.dob)
            mBinding.etGender.setText(currentUser.gender)

            // Clearing enabled, focusable and clickable together keeps these fields both
            // uneditable and unfocusable.
            val disabledInputs = listOf(mBinding.etEmail, mBinding.etMobileNumber)
            // Disable email and phone number fields
            for (disabledInput in disabledInputs){
                disabledInput.isEnabled = false
                disabledInput.isFocusable = false
                disabledInput.isClickable = false
            }

            // The date of birth is locked only once it is stored. This matches Save, which sends
            // dob only while the stored value is empty.
            currentUser.dob?.takeIf { it.isNotEmpty() }?.let {
                mBinding.etDob.isEnabled = false
                mBinding.etDob.isFocusable = false
                mBinding.etDob.isClickable = false
            }
            // Set email verified icon
            mBinding.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0,
                if (currentUser.emailVerified == 1) R.drawable.ic_green_checkbox else 0,
                0
            )

            // Set phone verified icon
            updateVerificationIcons(mBinding, currentUser)

            // Set flag for phone number
            val countryCodeFallback = if (!currentUser.phnNo.isNullOrEmpty()) {
                // A user with their own phone gets the flag for the country name saved in
                // PrefManager. Otherwise the multi-profile country name is used. Both are
                // lowercased before building the flag name.
                AppHelper.getCountryFlagResName(PrefManager.getFlagBaseUrl(), PrefManager.getInstance().getCountryName().lowercase(Locale.getDefault()))
            } else {
                AppHelper.getCountryFlagResName(PrefManager.getFlagBaseUrl(), multiProfileData.countryName.lowercase(Locale.getDefault())) ?: ""
            }

            AppHelper.loadImageWithGlide(mBinding.ivFlag, countryCodeFallback, R.drawable.placeholder_bg)

            // Set country code text (trimmed and with +)
            val countryCodeValue = if (!currentUser.phnNo.isNullOrEmpty()) {
                // Trimming and dropping a leading "+" and then adding one back normalises the
                // code, so " +20" and "20" both display as "+20".
                currentUser.countryCode.trim().removePrefix("+")
            } else {
                multiProfileData.countryCode?.trim()?.removePrefix("+") ?:""
            }
            mBinding.tvCountryCode.text = "+$countryCodeValue"

            // Publish whether the name is valid
            val isValidName = EditProfileRequest(currentUser.name).name.isNotEmpty()
            // isLoading receives true exactly when the name stored in an EditProfileRequest built
            // from the user's name is non-empty.
            viewModel.isLoading.value = isValidName
        }

        // Set click listeners
        val clickableViews = listOf(
            mBinding.ivBack,
            mBinding.etNationality,
            mBinding.etGender,
            mBinding.etDob,
            mBinding.btSave,
            mBinding.tvVerify
        )
        // One listener serves all six views, and onClick tells them apart by view id.
        for (clickableView in clickableViews) clickableView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                mHost.navigateBack()
            }

            R.id.et_nationality -> {
                // The sheet gets this fragment as its listener, so the choice returns through
                // onNationalitySelected.
                val bottomSheet = NationalityBottomSheet(
                    nationality ?: Nationality("EGY", "Egypt"),
                    this
                )
                bottomSheet.show(
                    parentFragmentManager,
                    NationalityBottomSheet::class.java.simpleName
                )
            }

            R.id.et_gender -> {
                AppHelper.showGenderPopup(
                    mBinding.etGender,
                    CountrySelectListener(this)
                )
            }

            R.id.et_dob -> {
                DatePickerHelper.showDatePicker(
                    requireActivity(),
                    NationalityPickerListener(this)
                )
            }

            R.id.bt_save -> {
                // The progress dialog opens before the name is checked. The empty-name branch
                // closes it again, while a sent request leaves it for the result path.
                showProgressDialog()
                // A null field becomes "", and surrounding spaces are trimmed before the emptiness
                // check below.
                val request = EditProfileRequest(mBinding.etName.text?.toString()?.trim() ?: "").apply {
                    // A stored dob such as "1990-01-01" sends null, leaving it unchanged. With no
                    // stored dob, the field text is sent, even when it is "".
                    dob = if (viewModel.currentUser?.dob.isNullOrEmpty()) mBinding.etDob.text?.toString() ?: "" else null
                    // An empty gender field sends null rather than an empty string.
                    gender = mBinding.etGender.text?.takeIf { it.isNotEmpty() }
                        ?.toString()?.trim()
                    nationality = this@EditProfileFragment.nationality?.code
                }
                viewModel.failureResponse.code = 2001
                if(request.name.isNotEmpty()){
                    // Each tap creates a fresh source that the repository writes into. Adding it
                    // to userEvent forwards that request's result through EditProfileCallback to
                    // the observers.
                    val source = ResponseLiveData<Result<UserModel>>()
                    ProfileAdpRepo(viewModel.onBoardingService.appComponent.apiService).hitEditProfileAPI(request, source)
                    viewModel.userEvent.addSource(source, EditProfileCallback(viewModel, 5))
                }else{
                    viewModel.isLoading.value = false
                    hideProgressDialog()
                }
            }

            R.id.tv_verify -> {
                val currentUser = viewModel.currentUser
                val countryCode = currentUser?.countryCode
                val mobileNumber = currentUser?.phnNo
                // A sheet opens only when none is showing and both the country code and the phone
                // number are non-empty. Otherwise the tap does nothing.
                if(verificationDialog?.isShowing !=true){
                    if (!countryCode.isNullOrEmpty() && !mobileNumber.isNullOrEmpty()) {
                        verificationDialog = DialogUtils2.showOtpSelectionSheet(
                            context,
                            countryCode,
                            mobileNumber,
                            this
                        )
                    }
                }
            }
        }
    }

    /**
     * A phone counts as verified when phnVerified is 1, or when it is 0 and the profile's
     * isPhoneVerified is 1. Verify is hidden whenever either flag is non-zero. For example,
     * phnVerified 2 hides Verify but shows no check mark.
     */
    fun updateVerificationIcons(profileBinding: FragmentCreateProfileBinding, currentUser: UserModel) {
        val multiProfileData = viewModel.onBoardingService.getMultiProfile()

        // Show green checkbox when the phone number is verified
        val phoneVerified= (currentUser.phnVerified == 1 || ( currentUser.phnVerified == 0 && multiProfileData.isPhoneVerified == 1))
        val editIcon = if (phoneVerified) R.drawable.ic_green_checkbox else 0
        profileBinding.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, editIcon, 0)

        // Show tv_verify only while neither the user nor the profile data marks the phone as verified
        profileBinding.tvVerify.visibility =
            if (currentUser.phnVerified != 0 || (multiProfileData != null && multiProfileData.isPhoneVerified != 0)) View.GONE else View.VISIBLE
    }

    override fun onNationalitySelected(nationality: Nationality) {
        this.nationality = nationality
        // Only the display name is written to the field; the code is kept in the nationality field
        // for Save.
        mBinding.etNationality.setText(nationality.name)
    }

    override fun onOtpSelected(method: String) {
        showProgressDialog()
        // "whatsapp" in any letter case sets step 1, and any other method sets 0. The same 1 or 0
        // is passed as the request's final argument.
        viewModel.step = if (method.equals("WHATSAPP", ignoreCase = true)) 1 else 0
        val country = PrefManager.getCountry()
        // The phone number and country code come from currentUser and may be null when no user is
        // loaded.
        val otpRequest = OTPRequestModel(
            viewModel.currentUser?.phnNo,
            viewModel.currentUser?.countryCode,
            country,
            "PHONE",
            "SOCIAL",
            "",
            if (method.equals("WHATSAPP", ignoreCase = true)) 1 else 0
        )

        val source = ResponseLiveData<Event<Result<OtpResponseData>>>()
        OnboardingAdpRepo(viewModel.onBoardingService.appComponent.apiService).sendOTP(otpRequest, source)
        // This follows the same pattern as Save: a fresh source per OTP request, merged into
        // otpEvent through OtpSendCallback and observed by OtpEventObserver.
        viewModel.otpEvent.addSource(source, OtpSendCallback(viewModel, 4))
    }

}
