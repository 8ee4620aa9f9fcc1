package app.core.common.shared.support.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.kfc.egypt.R

/** Views of the profile form (fragment_create_profile) that the edit-profile screen uses. */
class FragmentCreateProfileBinding(private val rootView: View) : ViewBinding {
    val tvTitle: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_title)!!
    val clLogin: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.cl_login)!!
    val clTnc: ConstraintLayout = rootView.findViewById<ConstraintLayout>(R.id.cl_tnc)!!
    val tlName: TextInputLayout = rootView.findViewById<TextInputLayout>(R.id.tl_name)!!
    val requiredText: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_required)!!
    val etName: TextInputEditText = rootView.findViewById<TextInputEditText>(R.id.et_name)!!
    val etEmail: TextInputEditText = rootView.findViewById<TextInputEditText>(R.id.et_email)!!
    val etMobileNumber: TextInputEditText = rootView.findViewById<TextInputEditText>(R.id.et_mobile_number)!!
    val etNationality: TextInputEditText = rootView.findViewById<TextInputEditText>(R.id.et_nationality)!!
    val etDob: TextInputEditText = rootView.findViewById<TextInputEditText>(R.id.et_dob)!!
    val etGender: TextInputEditText = rootView.findViewById<TextInputEditText>(R.id.et_gender)!!
    val ivFlag: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.iv_flag)!!
    val tvCountryCode: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_country_code)!!
    val ivBack: AppCompatImageView = rootView.findViewById<AppCompatImageView>(R.id.iv_back)!!
    val btSave: AppCompatButton = rootView.findViewById<AppCompatButton>(R.id.bt_save)!!
    val tvVerify: AppCompatTextView = rootView.findViewById<AppCompatTextView>(R.id.tv_verify)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentCreateProfileBinding(inflater.inflate(R.layout.fragment_create_profile, parent, attachToParent))
    }
}
