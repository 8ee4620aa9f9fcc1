package com.solmeno.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.solmeno.R

/**
 * Tells the user who has just signed in that the loyalty login worked: a new member sees the name
 * and points balance the sign-up gave, an existing member a welcome back; "ok" closes it.
 */
class LoginSuccessfullDailogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_login_successfull, container, false)
        val args = requireArguments()
        val points = args.getString(KEY_POINTS).orEmpty()
        view.findViewById<TextView>(R.id.tv_login_success_title)!!.text =
            if (args.getBoolean(KEY_EXISTING_USER)) getString(R.string.login_success_welcome_back)
            else getString(R.string.login_success_welcome, args.getString(KEY_USERNAME).orEmpty())
        view.findViewById<TextView>(R.id.tv_login_success_points)!!.text =
            if (points.isEmpty()) "" else getString(R.string.login_success_points, points)
        view.findViewById<TextView>(R.id.tv_login_success_tier)!!.text = args.getString(KEY_TIER_MESSAGE)
        view.findViewById<View>(R.id.btn_login_success_ok)!!.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val KEY_USERNAME = "username"
        private const val KEY_POINTS = "points"
        private const val KEY_TIER_MESSAGE = "tier_message"
        private const val KEY_EXISTING_USER = "existing_user"

        @JvmStatic
        fun getInstance(username: String, points: String, tierMessage: String, isExistingUser: Boolean): LoginSuccessfullDailogFragment =
            LoginSuccessfullDailogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_USERNAME, username)
                    putString(KEY_POINTS, points)
                    putString(KEY_TIER_MESSAGE, tierMessage)
                    putBoolean(KEY_EXISTING_USER, isExistingUser)
                }
            }
    }
}
