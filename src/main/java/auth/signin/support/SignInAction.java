/*
 * Defines the sign-in screen's user actions as a kind of AuthViewAction. The only action here
 * carries the SMS code the user typed, and its equals and hashCode are based on that value, so two
 * actions with the same code compare equal.
 */
package auth.signin.support;

import app.ui.state.AuthViewAction;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SignInAction extends AuthViewAction {

    public static final class SmsCodeEntered extends SignInAction {
        public final String smsCode;

        public SmsCodeEntered(String smsCode) {
            // Passes null for the marker, which the base constructor ignores.
            super(null);
            this.smsCode = smsCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SmsCodeEntered) && Objects.equals(this.smsCode, ((SmsCodeEntered) obj).smsCode);
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null code hashes to 0, which matches equals, where Objects.equals treats two null
            // codes as equal.
            String smsCode = this.smsCode;
            if (smsCode != null) {
                return smsCode.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("SmsCode(smsCode=");
            builder.append(this.smsCode);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * The marker argument is not used; each subclass passes null.
     */
    public SignInAction(DefaultConstructorMarker marker) {}
}
