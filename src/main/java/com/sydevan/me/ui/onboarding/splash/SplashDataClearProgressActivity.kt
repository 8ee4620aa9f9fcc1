/*
 * Spins a settings icon while the string list passed in the "PUSH_DATA" intent extra is processed
 * off the main thread. PushDataAction runs inside a completable on the io scheduler. On
 * completion, FetchSuccessListener writes into a local MutableLiveData, and PushDataObserver
 * watches it under this activity's lifecycle. Errors go to ErrorConsumer instead. Back presses do
 * nothing on this screen.
 */
package com.sydevan.me.ui.onboarding.splash

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import butterknife.BindView
import butterknife.ButterKnife
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.CallbackCompletableObserver
import app.core.common.shared.support.util.AppComponent
import io.reactivex.schedulers.Schedulers
import app.core.common.shared.support.util.AppViewModelFactory
import io.reactivex.internal.operators.completable.CompletableFromCallable
import app.core.common.shared.support.util.ErrorConsumer
import app.core.common.shared.support.util.FetchSuccessListener
import app.core.common.shared.support.util.LanguageViewModel
import app.core.common.shared.support.util.PushDataAction
import app.core.common.shared.support.util.PushDataObserver
import androidx.lifecycle.MutableLiveData
import app.core.common.shared.support.util.SettingsProvider
import app.core.common.shared.support.util.ThemedActivity
import androidx.lifecycle.ViewModelProvider
import com.kfc.egypt.R
import java.util.ArrayList

class SplashDataClearProgressActivity :ThemedActivity() {
    @BindView(R.id.iv_setting)
    lateinit var ivSetting: AppCompatImageView
    var pushData : ArrayList<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_data_clear)
        ButterKnife.bind(this)
        // Both pivots sit at 0.5 of the icon's own size, so it turns about its centre. Each full
        // 360° turn lasts 2000 ms and restarts forever, so the spinning lasts as long as the view.
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 2000
        rotate.repeatCount = Animation.INFINITE
        rotate.repeatMode = Animation.RESTART
        ivSetting.startAnimation(rotate)
        pushData = intent.getStringArrayListExtra("PUSH_DATA")
        val viewModel = ViewModelProvider(this, AppViewModelFactory(SettingsProvider(AppComponent.getInstance()))).get(LanguageViewModel::class.java)
        // This local copy is a read-only snapshot of the field. It lets the null check below
        // smart-cast it to a non-null list.
        val pushData = this.pushData
        val resultLiveData = MutableLiveData<Boolean>()
        // Process the pushed data in the background and report completion on the main thread
        if (pushData != null) {
            val action = PushDataAction(1, pushData)
            val completable = CompletableFromCallable(action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val onComplete = FetchSuccessListener(resultLiveData)
            val onError = ErrorConsumer()
            // CallbackCompletableObserver takes the error consumer first and the completion action
            // second. Subscribing here is what starts the io work.
            completable.subscribe(CallbackCompletableObserver(onError, onComplete))
        }
        // The observer is registered even without an extra. In that case nothing in this method
        // ever sets a value on resultLiveData.
        resultLiveData.observe(this, PushDataObserver(this))
    }

    /**
     * Left empty so back navigation cannot leave the screen while the data is processed.
     */
    override fun onBackPressed() {
    }

    override fun initViews() {
    }
}
