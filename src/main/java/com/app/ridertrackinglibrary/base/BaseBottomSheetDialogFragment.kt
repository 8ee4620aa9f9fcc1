/*
 * Base class for bottom sheet dialogs. It builds a view binding through a function passed to its
 * constructor and keeps that binding only while the view exists. When the view is created, it
 * expands the sheet, makes it non-cancelable, subscribes to the view model's modal event stream
 * and then calls the subclass's initUserInterface. Loading events drive the host BaseActivity's
 * progress dialog, and error events hide that dialog and show a long toast.
 */
package com.app.ridertrackinglibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.extensions.showLongToast
import com.app.ridertrackinglibrary.utils.extensions.showToast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBinding

/**
 * The inflate function receives only the LayoutInflater, so bindings are inflated without the
 * parent container.
 */
abstract class BaseBottomSheetDialogFragment<VB : ViewBinding, VM : BaseViewModel>(
    private val inflate: (LayoutInflater) -> VB
) : BottomSheetDialogFragment() {

    private var _binding: VB? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws IllegalStateException.
     */
    val binding: VB
        get() = checkNotNull(_binding) { "Binding accessed when bottom sheet views are destroyed" }

    abstract val viewModel: VM

    private fun initialiseLiveData() {
        // This subscribes with viewLifecycleOwner, so it can only run once the view exists, which
        // is why onViewCreated calls it.
        viewModel.uiModalState.observeSingleEvent(viewLifecycleOwner) {
            handleUiEvent(it)
        }
    }

    private fun handleUiEvent(event: UIEvent) {
        // Each error branch hides the loader before toasting so that a pending loading dialog does
        // not linger; any other event type is ignored.
        when (event) {
            is UIEvent.ShowLoading -> showProgressDialog()
            is UIEvent.HideLoading -> hideProgressDialog()
            is UIEvent.NoInternet -> {
                hideProgressDialog()
                showToastLong(getString(R.string.no_internet_connection))
            }

            is UIEvent.ShowGenericError -> {
                hideProgressDialog()
                showToastLong(getString(R.string.something_went_wrong))
            }

            is UIEvent.ApiError -> {
                hideProgressDialog()
                // The server's message is used when present; if the response or its message is
                // null, the generic API error string is shown.
                showToastLong(event.apiErrorResponse?.message ?: getString(R.string.api_error))
            }

            else -> {}
        }
    }
    private fun showToastLong(s: String) {
        showLongToast(requireContext(), s)
    }

    private fun showToastShort(s: String) {
        showToast(requireContext(), s)
    }

    /**
     * The cast is nullable, so a detached fragment does nothing, but the host activity must be a
     * BaseActivity or the cast throws ClassCastException.
     */
    fun showProgressDialog() {
        (activity as BaseActivity<*, *>?)?.showProgressDialog()
    }

    open fun hideProgressDialog() {
        (activity as BaseActivity<*, *>?)?.hideProgressDialog()
    }

    abstract fun initUserInterface(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must be applied before the dialog is built, which is why it sits in onCreate
        // rather than later callbacks.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.BottomSheetDialogStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflate.invoke(inflater)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            // The sheet opens fully expanded, and back presses and outside taps cannot dismiss the
            // dialog, so it closes only when code dismisses it.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCancelable(false)
        }
        // The observer is attached before initUserInterface, so events emitted during UI setup are
        // already handled.
        initialiseLiveData()
        initUserInterface(view)

    }
}
