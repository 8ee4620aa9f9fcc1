/*
 * Checks the stored access token: start gets a TokenViewModel scoped to the activity, sends the
 * token and user id from DateFormatter2 to the verify endpoint and observes the repository's
 * response to set DateFormatter2.isTokenValid.
 */
package app.core.common.shared.support.util;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public final class TokenVerifier{

    /**
     * Static, so each call to start replaces it.
     */
    public static TokenViewModel viewModel;

    public static void start(FragmentActivity activity){

        viewModel = new ViewModelProvider(activity).get(TokenViewModel.class);
        viewModel.init();

        // String.valueOf turns a null token or user id into the text "null" instead of failing.
        VerifyTokenRequest request = new VerifyTokenRequest(String.valueOf(DateFormatter2.accessToken),
                            String.valueOf(DateFormatter2.userId));

        TokenRepository repository = viewModel.repository;
        repository.getClass();
        request.toString();

        repository.api.verifyAccessToken("application/json", request).enqueue(new DataCallback(repository, 3));

        // The observer follows the activity's lifecycle; a null result leaves isTokenValid as it
        // was.
        repository.verifyResponse.observe(activity, new Observer<VerifyTokenResponse>() {
            @Override
            public final void onChanged(VerifyTokenResponse result) {

                if (result != null) {

                    result.toString();

                    // Only status 200 marks the token valid; any other code, such as 401, sets it
                    // false.
                    if (result.getStatusCode() == 200) {
                        DateFormatter2.isTokenValid = true;
                    }else {
                        DateFormatter2.isTokenValid = false;
                    }

                }

            }

        });

    }

}
