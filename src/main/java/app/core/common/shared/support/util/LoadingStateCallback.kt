package app.core.common.shared.support.util

/** Kind 0: the edit-profile screen's save button is enabled while its name is valid. */
class LoadingStateCallback(val fragment: EditProfileFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        fragment.mBinding.btSave.isEnabled = value == true
    }
}
