/*
 * Adds the successful sign-up outcome to the SignInResultBase hierarchy as one shared instance,
 * which observers match by type.
 */
package auth.signup.support;

import auth.screens.SignInResultBase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SignUpResult extends SignInResultBase {

    public static final class SignUpSuccess extends SignUpResult {
        public static final SignUpSuccess INSTANCE = new SignUpSuccess();

        public SignUpSuccess() {
            super(null);
        }
    }

    public SignUpResult(DefaultConstructorMarker marker) {}
}
