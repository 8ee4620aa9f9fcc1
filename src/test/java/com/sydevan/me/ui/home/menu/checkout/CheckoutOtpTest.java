package com.sydevan.me.ui.home.menu.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.egypt.R;

import com.sydevan.me.TestApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The payment sheet's "verify number": the channel sheet names the number, the code sent by SMS is typed into the checkout's code sheet, and the sheet asks no more. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutOtpTest {

    @Test
    public void codeTypedAtCheckoutVerifiesTheNumber() throws Exception {
        com.sydevan.me.ui.home.HomeActivity home = CheckoutSteps.logIn();
        String phone = "+20" + CheckoutSteps.phone;
        BackendServer.get().user(phone).addProperty("phnVerified", 0);
        CheckOutFragment checkout = CheckoutSteps.pickupCheckout(home);
        CheckoutSteps.openPaymentSheet(checkout);
        assertEquals(View.VISIBLE, checkout.bottomSheet.findViewById(R.id.tv_verify_label).getVisibility());
        checkout.bottomSheet.findViewById(R.id.btn_verify_number).performClick();
        TestApp.idleUntil(() -> true);
        // the number with its dialling code
        assertEquals("+20 " + CheckoutSteps.phone, ((TextView) checkout.getAddressBottomSheet().findViewById(R.id.tv_dialog_title)).getText().toString());
        checkout.getAddressBottomSheet().findViewById(R.id.btn_dialog_positive).performClick(); // by SMS
        TestApp.idleUntil(() -> checkout.bottomSheetDialog != null);
        BottomSheetDialog code = checkout.bottomSheetDialog;
        String otp = BackendServer.get().otpFor(phone);
        int[] fields = {R.id.et1, R.id.et2, R.id.et3, R.id.et4};
        for (int i = 0; i < 4; i++) ((EditText) code.findViewById(fields[i])).setText(otp.substring(i, i + 1));
        code.findViewById(R.id.btn_proceed).performClick();
        TestApp.idleUntil(() -> !code.isShowing());
        assertFalse(code.isShowing());
        assertEquals(1, BackendServer.get().user(phone).get("phnVerified").getAsInt());

        // the payment sheet asks for the verified number no more
        CheckoutSteps.openPaymentSheet(checkout);
        assertEquals(View.GONE, checkout.bottomSheet.findViewById(R.id.tv_verify_label).getVisibility());
        assertEquals(View.GONE, checkout.bottomSheet.findViewById(R.id.btn_verify_number).getVisibility());
    }
}
