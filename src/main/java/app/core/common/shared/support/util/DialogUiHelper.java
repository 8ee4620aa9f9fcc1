/*
 * Groups unrelated helpers: static ones for dialog window backgrounds, annotation building and
 * string suffixing, and instance callbacks for a view animator, a feature toggle and component
 * resolution. Each works only on its own arguments, with no shared state.
 */
package app.core.common.shared.support.util;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sydevan.me.util.DialogUtils2;
import com.facebook.internal.FeatureManager;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_common.zzbc;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.Collections;
import java.util.HashMap;

public final class DialogUiHelper implements FeatureManager.a, ComponentCreator, ViewAnimationUpdater.Listener {
    /**
     * Paints the window a solid color, lets DialogUtils2 apply its dialog background, then returns
     * the window's attributes so that the caller can adjust them.
     */
    public static WindowManager.LayoutParams setDialogBackground(int intValue, Window window, Dialog dialog) {
        window.setBackgroundDrawable(new ColorDrawable(intValue));
        DialogUtils2.applyDialogBackground(dialog);
        return window.getAttributes();
    }

    public static zzbc buildAnnotation(zzbc annotation, HashMap annotations, zzbc value, HashMap entries, int i) {
        // The annotations map is changed in place, with value stored under the annotation's type
        // and replacing any earlier entry for that type; the returned object comes from a new zzay
        // given i.
        annotations.put(annotation.annotationType(), value);
        Collections.unmodifiableMap(new HashMap(entries));
        zzay builder = new zzay();
        builder.zza(i);
        return builder.zzb();
    }

    /**
     * Appends the number to the text, so appendIndex(3, "item") gives "item3".
     */
    public static String appendIndex(int position, String sb) {
        return new StringBuilder(sb).append(position).toString();
    }

    @Override
    public void applyTranslationX(ValueAnimator animator, View view) {
        // The animated value must be a Float, as ValueAnimator.ofFloat produces; other animators
        // throw ClassCastException here.
        view.setTranslationX((Float) animator.getAnimatedValue());
    }

    @Override
    public void d(boolean enabled) {
        if (enabled) {
            FeatureActivator.enable();
        }
    }

    @Override
    public Object resolveComponent(ComponentContext componentContext) {
        return FirebaseSessionsRegistrar.f(componentContext);
    }
}
