/*
 * Adds the successful sign-in outcome to the SignInResultBase hierarchy as one shared instance,
 * which observers match by type.
 */
package auth.signin.support;

import auth.screens.SignInResultBase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SignInResult extends SignInResultBase {

    public static final class SignInSuccess extends SignInResult {
        public static final SignInSuccess INSTANCE = new SignInSuccess();

        public SignInSuccess() {
            super(null);
        }
    }

    public SignInResult(DefaultConstructorMarker marker) {}
}
