/*
 * Reacts to name edits by clearing the name field's error. Only when the required-text view has
 * text does it set isLoading to whether the name field is non-empty; the text passed in is not
 * read.
 */
package app.core.common.shared.support.util

import com.torlevex.api.model.onboarding.EditProfileRequest

class ProfileNameWatcher(
    val binding: FragmentCreateProfileBinding,
    val owner: EditProfileFragment,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        binding.tlName.error = null
        if (!binding.requiredText.text.isNullOrEmpty()) {
            val request = EditProfileRequest(binding.etName.text?.toString())
            owner.viewModel.isLoading.value = request.name.isNotEmpty()
        }
    }
}
