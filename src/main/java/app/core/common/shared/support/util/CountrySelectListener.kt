package app.core.common.shared.support.util

/** The gender picked on the edit-profile screen. */
class CountrySelectListener(val fragment: EditProfileFragment) : ResultCallback {
    override fun onResult(s: String) {
        fragment.mBinding.etGender.setText(s)
    }
}
