/*
 * Builds a token result from a raw token string and attaches the token's parsed claims.
 */
package app.core.common.shared.support.util;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzzh;

import java.util.HashMap;
import java.util.Map;

public final class GetTokenResultFactory {
    public static final Logger logger = new Logger("GetTokenResultFactory");

    public static TokenResult createFromToken(String token) {
        Map<String, Object> claims;
        try {
            claims = TokenClaimsParser.parse(token);
        } catch (zzzh e) {
            logger.e("Error parsing token claims", e, new Object[0]);
            // A parse failure is logged and yields an empty claims map instead of propagating, so
            // callers still get a result with the token set.
            claims = new HashMap<>();
        }
        TokenResult result = new TokenResult(0);
        result.token = token;
        result.claims = claims;
        return result;
    }
}
