/*
 * Base class for full-screen fragments. Subclasses supply the binding through getBindingInflater
 * and build their UI in initUserInterface, which runs after the modal event stream is observed.
 * Loading and error events are handled the same way as in the bottom sheet base. Most other
 * helpers delegate to the host BaseActivity for toasts, the loader, locale changes and stopping
 * the tracking service. The fragment itself owns a single progress-bar animator and starts the
 * tracking service through Utils.
 */
package com.app.ridertrackinglibrary.base

import android.app.ActivityManager
import android.app.Service
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.entity.TrackingData
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.FragmentTransactionUtil
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.views.fragments.OrderDeliveredSuccessFragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {

    private var _binding: VB? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; access outside that window
     * throws IllegalStateException.
     */
    val binding: VB
        get() = checkNotNull(_binding) { "Binding accessed when fragment views are destroyed" }

    abstract val viewModel: VM

    /**
     * At most one animator is held: animateProgressBar replaces it, and cancelProgressBarAnimation
     * cancels it and clears the reference.
     */
    private var progressBarAnimator: android.animation.ObjectAnimator? = null

    private fun initialiseLiveData() {
        viewModel.uiModalState.observeSingleEvent(viewLifecycleOwner) {
            handleUiEvent(it)
        }
    }

    private fun handleUiEvent(event: UIEvent) {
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
                // The server message is preferred, with the generic API error string used when the
                // response or its message is null.
                showToastLong(event.apiErrorResponse?.message ?: getString(R.string.api_error))
            }

            else -> {}
        }
    }

    /**
     * This uses a safe cast, so unlike the loader helpers, a host that is not a BaseActivity
     * silently drops the toast.
     */
    fun showToastLong(message: String) {
        (activity as? BaseActivity<*, *>)?.showToastLong(message)
    }

    fun showToastShort(message: String) {
        (activity as? BaseActivity<*, *>)?.showToastShort(message)
    }



    fun animateProgressBar(progressBar: android.widget.ProgressBar, startProgress: Int, endProgress: Int) {
        // Cancelling first prevents two animators from running at once. For example, start 0 and
        // end 100 sweep the bar from 0 to 100 over 1000 ms, back down to 0, and repeat until
        // cancelled.
        cancelProgressBarAnimation()
        progressBar.progress = startProgress
        progressBarAnimator = ObjectAnimator.ofInt(
            progressBar,
            "progress",
            startProgress,
            endProgress
        ).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }


    fun cancelProgressBarAnimation() {
        progressBarAnimator?.cancel()
        progressBarAnimator = null
    }

    /**
     * The container is passed through so that subclasses can inflate against the parent's layout
     * params.
     */
    abstract fun getBindingInflater(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB


    abstract fun initUserInterface(view: View)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getBindingInflater(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialiseLiveData()
        initUserInterface(view)
    }

    /*Loader */
    fun showProgressDialog() {
        (activity as BaseActivity<*, *>?)?.showProgressDialog()
    }

    fun hideProgressDialog() {
        (activity as BaseActivity<*, *>?)?.hideProgressDialog()
    }

    /**
     * getRunningServices is deprecated, and on newer Android versions it reports only the caller's
     * own services.
     */
    @Suppress("DEPRECATION")
    fun isForegroundServiceRunning(serviceClass: Class<out Service>): Boolean {
        val manager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Services are matched by exact class name. A matching service that runs without
        // foreground status does not count, so the result is false if no match is foreground.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        return false
    }

    fun applyLocale() {
        (activity as BaseActivity<*, *>?)?.applyLocale()
    }

    /**
     * Besides updating the activity, this forwards the new locale to the running service.
     */
    fun applyLocaleInPipMode() {
        (activity as BaseActivity<*, *>?)?.applyLocale()
        (activity as BaseActivity<*, *>?)?.sendLocaleUpdateToService()
    }
    fun startOrderTrackingService(trackingData: TrackingData) {
        // Nothing happens when the fragment is not attached. Otherwise, any running tracking
        // service is stopped before the start call with the new trackingData.
        context?.let {
            stopTrackingService()
            Utils.startRiderTrackingService(
                context = it,
                startTacking = true,
                trackingData = trackingData,
                )
        }
    }

    fun stopTrackingService() {
        (activity as BaseActivity<*, *>?)?.stopTrackingService()
    }

    /**
     * The delivered screen goes into frame_layout_container with no back stack entry and with its
     * simple class name as the tag.
     */
    fun navigateToOrderDeliveredScreen() {
        val orderDeliveredSuccessFragment = OrderDeliveredSuccessFragment()
        FragmentTransactionUtil.addOrReplaceFragment(
            fragmentManager = requireActivity().supportFragmentManager,
            containerId = R.id.frame_layout_container,
            fragment = orderDeliveredSuccessFragment,
            addToBackStack = false,
            tag = OrderDeliveredSuccessFragment::class.java.simpleName,
            allowStateLoss = false
        )
    }


}
