/*
 * Response handler whose single target field is read as an onboarding fragment, a request list or
 * a menu navigator, depending on the callback. The error and social-login callbacks drive the
 * fragment's messages and progress dialog. offer and poll use target as a first-in-first-out queue
 * of PendingRequest, guarded by a lock shared by every instance.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.amrLogin.AmrOnBoardingFragment;
import com.kfc.egypt.R;
import com.torlevex.api.listener.ResponseListener;
import com.torlevex.api.model.base.Result;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.ArrayList;

public final class LoginResponseHandler implements SocialLoginListener, ResponseListener {
    public Object target;
    /**
     * LOCK is static, so offer and poll calls on all instances serialize on this one lock.
     */
    public static final Object LOCK = new Object();

    public LoginResponseHandler() {
    }

    public LoginResponseHandler(Object obj) {
        this.target = obj;
    }

    @Override
    public void error(int i, String str) {
        String string;
        AmrOnBoardingFragment amrOnBoardingFragment = (AmrOnBoardingFragment) this.target;
        // Code 1 shows the app's no-internet text; any other code shows the message passed in.
        if (i == 1) {
            string = amrOnBoardingFragment.getString(R.string.txt_no_internet);
        } else {
            string = str;
        }
        amrOnBoardingFragment.showError(string);
        amrOnBoardingFragment.hideProgressDialog();
    }

    public void offer(PendingRequest pendingRequest) {
        synchronized (LOCK) {
            try {
                int size = ((ArrayList) this.target).size();
                // Once more than 50 requests are queued, the ten oldest are dropped and the new
                // one is added to a fresh list, e.g. 51 queued leaves 42.
                if (size > 50) {
                    // keep the queue bounded by dropping the ten oldest entries
                    ArrayList arrayList = new ArrayList();
                    for (int i = 10; i < size; i++) {
                        arrayList.add(((ArrayList) this.target).get(i));
                    }
                    arrayList.add(pendingRequest);
                    this.target = arrayList;
                    return;
                }
                ((ArrayList) this.target).add(pendingRequest);
            } catch (Exception unused) {
            }
        }
    }

    public PendingRequest poll() {
        PendingRequest pendingRequest;
        synchronized (LOCK) {
            pendingRequest = null;
            try {
                // Requests are taken from the front, so they leave in the order they were offered;
                // an empty queue or a failure yields null.
                if (!((ArrayList) this.target).isEmpty()) {
                    pendingRequest = (PendingRequest) ((ArrayList) this.target).remove(0);
                }
            } catch (Exception unused) {
            }
        }
        return pendingRequest;
    }

    @Override
    public void success(Result result) {
        ((MenuNavigator) this.target).refreshMenu();
    }

    @Override
    public void onSocialLogin(SocialLoginRequest socialLoginRequest) {
        AmrOnBoardingFragment amrOnBoardingFragment = (AmrOnBoardingFragment) this.target;
        // With no view model, the login request is ignored and no progress dialog is shown.
        if (amrOnBoardingFragment.viewModel != null) {
            amrOnBoardingFragment.showProgressDialog();
            amrOnBoardingFragment.viewModel.socialLogin(socialLoginRequest);
        }
    }
}
