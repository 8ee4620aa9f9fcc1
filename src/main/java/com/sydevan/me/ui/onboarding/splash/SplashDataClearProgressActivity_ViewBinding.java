package com.sydevan.me.ui.onboarding.splash;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/** Binds the spinning settings icon into SplashDataClearProgressActivity. */
public class SplashDataClearProgressActivity_ViewBinding implements Unbinder {
    public SplashDataClearProgressActivity target;

    public SplashDataClearProgressActivity_ViewBinding(SplashDataClearProgressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashDataClearProgressActivity_ViewBinding(SplashDataClearProgressActivity target, View source) {
        this.target = target;
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
