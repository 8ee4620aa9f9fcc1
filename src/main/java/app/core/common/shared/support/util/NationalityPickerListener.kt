package app.core.common.shared.support.util

import java.util.Locale

/** The date of birth picked on the edit-profile screen, written as yyyy-MM-dd. */
class NationalityPickerListener(val fragment: EditProfileFragment) : DateSetListener {
    override fun onDateSet(dayOfMonth: Int, monthOfYear: Int, year: Int) {
        fragment.mBinding.etDob.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth))
    }
}
