package app.core.common.shared.support.util;

import kotlin.jvm.internal.Reflection;

public final class TokenVerifier{

    public static TokenViewModel viewModel;

    public static void start(androidx.fragment.app.c activity){

        viewModel = (TokenViewModel) androidx.lifecycle.d0.b(activity, null).a(Reflection.a(TokenViewModel.class));
        viewModel.init();

        VerifyTokenRequest request = new VerifyTokenRequest(AppSession.accessToken.toString(),
                            AppSession.userId.toString());

        TokenRepository r = viewModel.repository;
        r.getClass();
        request.toString();

        r.api.verifyAccessToken("application/json", request).N(new DataCallback(r, 3));

        r.verifyResponse.observe(activity, new DataObserver() {
            @Override
            public final void onChanged(Object value) {

                VerifyTokenResponse result = (VerifyTokenResponse) value;
                if (result != null) {

                    result.toString();

                    if (result.getStatusCode() == 200) {
                        AppSession.tokenVerified = true;
                    }else {
                        AppSession.tokenVerified = false;
                    }

                }

            }

        });

    }

}
