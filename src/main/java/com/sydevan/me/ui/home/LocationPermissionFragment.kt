/*
 * Requests fine location permission as soon as its view exists and reports the outcome to the
 * hosting activity through LocationPermissionCallbacks. onAttach requires the host to implement
 * that interface; onViewCreated gets a HomeViewModel and either calls back at once when permission
 * is already granted or asks the system, whose answer arrives in onRequestPermissionsResult. In
 * both paths onPermissionChecked comes first, and onLocationReady follows only when the view model
 * has deals redirection enabled.
 */
package com.sydevan.me.ui.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.kfc.egypt.R

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.OrderModules
import com.sydevan.me.data.preference.PrefManager
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.HomeViewModel

open class LocationPermissionFragment : BaseFragment2() {

    companion object {
        private const val PERMISSION_REQUEST_CODE = 100
    }

    private var host: LocationPermissionCallbacks? = null
    private var viewModel: HomeViewModel? = null

    /**
     * Throws IllegalStateException if the context is not a LocationPermissionCallbacks, so host is
     * non-null for as long as the fragment stays attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LocationPermissionCallbacks) {
            host = context
        } else {
            throw IllegalStateException(context.resources.getString(R.string.host_must_implement_iloginhost))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_location_permission, container, false)
        ButterKnife.bind(this, root)
        return root
    }

    /**
     * Calls back whether permission was granted or denied, and without checking requestCode; view
     * model and host must already be set. A denial with the system's do-not-ask-again choice
     * leaves no rationale to show, so true is stored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (activity != null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            if (viewModel != null && host != null) {
                val showRationale = permissions.any { shouldShowRequestPermissionRationale(it) }
                // Stores the inverse of the rationale check under "dont_ask_again" in the app's
                // preferences.
                PrefManager.getInstance().sharedPreferences.edit()
                    .putBoolean("dont_ask_again", !showRationale).apply()
                host!!.onPermissionChecked()
                if (viewModel!!.isDealsRedirectionEnabled()) {
                    host!!.onLocationReady()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModelIO = OrderModules.provideScheduleController()
        val provider = ViewModelProvider(viewModelStore, viewModelIO)
        val modelClass = HomeViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key follows the format ViewModelProvider uses for a plain get(Class), and the store
        // is this fragment's own, so the HomeViewModel is scoped to this fragment, not shared with
        // the activity.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", HomeViewModel::class.java)
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            host!!.onPermissionChecked()
            if (viewModel!!.isDealsRedirectionEnabled()) {
                host!!.onLocationReady()
            }
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Implemented by the hosting activity; whenever both are called, onPermissionChecked runs
     * before onLocationReady.
     */
    interface LocationPermissionCallbacks {
        fun onLocationReady()
        fun onPermissionChecked()
    }

}
