/*
 * Defines the sign-up screen's user actions: choosing a city by id, entering an SMS code and
 * toggling terms acceptance. Each is an immutable value whose equals and hashCode depend only on
 * its single field. This matters when the actions are pushed into a state flow, which does not
 * emit a value equal to its current one.
 */
package auth.signup.support;

import app.ui.state.AuthViewAction;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SignUpAction extends AuthViewAction {

    public static final class CityChanged extends SignUpAction {
        public final int cityId;

        public CityChanged(int cityId) {
            super(null);
            this.cityId = cityId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Ids are compared as plain ints.
                return (obj instanceof CityChanged) && this.cityId == ((CityChanged) obj).cityId;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The city id is its own hash; for example, id 42 hashes to 42.
            return this.cityId;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("City(cityId=");
            builder.append(this.cityId);
            builder.append(")");
            return builder.toString();
        }
    }

    public static final class SmsCodeEntered extends SignUpAction {
        public final String smsCode;

        public SmsCodeEntered(String smsCode) {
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
            // A null code hashes to 0, which matches equals treating two null codes as equal.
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

    public static final class TermsAccepted extends SignUpAction {
        public final boolean isTermsAccepted;

        public TermsAccepted(boolean isTermsAccepted) {
            super(null);
            this.isTermsAccepted = isTermsAccepted;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof TermsAccepted) && this.isTermsAccepted == ((TermsAccepted) obj).isTermsAccepted;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false hashes to 0.
            boolean accepted = this.isTermsAccepted;
            if (accepted) {
                return 1;
            }
            return accepted ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("TermsAccept(isTermsAccepted=");
            builder.append(this.isTermsAccepted);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * The marker argument is not used; each subclass passes null.
     */
    public SignUpAction(DefaultConstructorMarker marker) {}
}
