/*
 * One two-argument function whose behaviour is fixed by the opcode given at construction: 0 copies
 * four margin values onto layout params, 1 forwards to a ConnectionOptions companion call, and any
 * other value resolves an SDK dependency from a Koin scope and parameters.
 */
package app.core.common.shared.support.util;

import android.view.ViewGroup;

import com.app.ridertrackinglibrary.koinmodule.SdkModuleKt;

import io.ktor.http.cio.ConnectionOptions;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DispatchFunction2 implements Function2 {
   public final int $opcode;

   public DispatchFunction2(int opcode) {
      this.$opcode = opcode;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.$opcode) {
         case 0: {
            MarginValues margins = (MarginValues)p1;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)p2;
            // Mutates the layout params in place and returns null, so callers use this branch only
            // for its side effect.
            params.leftMargin = margins.left;
            params.rightMargin = margins.right;
            params.topMargin = margins.top;
            params.bottomMargin = margins.bottom;
            return null;
         }
         case 1:
            return ((ConnectionOptions.Companion)null).b((Character)p1, (Integer)p2);
         // Every opcode other than 0 and 1 lands here, so unknown values are not rejected.
         default:
            return SdkModuleKt.provideDependency((Scope)p1, (ParametersHolder)p2);
      }
   }
}
