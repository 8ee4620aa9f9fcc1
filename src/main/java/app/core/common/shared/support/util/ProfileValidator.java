package app.core.common.shared.support.util;

import com.torlevex.api.model.onboarding.ProfileRequest;

import java.util.regex.Pattern;

/** A profile form is valid with a name, a well-formed email and a number the country's pattern accepts. */
public final class ProfileValidator {
    static final Pattern EMAIL = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    public final ProfileRequest request;
    public final String phoneRegex;

    public ProfileValidator(ProfileRequest request, String phoneRegex) {
        this.request = request;
        this.phoneRegex = phoneRegex;
    }

    public boolean isValid() {
        return !StringUtils2.isNullOrEmpty(request.getName())
                && !StringUtils2.isNullOrEmpty(request.getEmail()) && EMAIL.matcher(request.getEmail()).matches()
                && !StringUtils2.isNullOrEmpty(request.getPhnNo()) && Pattern.compile(phoneRegex).matcher(request.getPhnNo()).matches();
    }
}
