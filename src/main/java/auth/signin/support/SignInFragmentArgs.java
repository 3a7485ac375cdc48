/*
 * Carries the sign-in screen's two navigation arguments, the auth way and the phone number.
 * fromBundle reads both as required non-null strings under the keys auth_way and phone_number. It
 * validates auth_way before phone_number, so a bundle missing both reports the auth_way problem.
 * equals, hashCode and toString all use both fields.
 */
package auth.signin.support;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class SignInFragmentArgs implements NavArgs {
    public final String authWay;
    public final String phoneNumber;

    public SignInFragmentArgs(String authWay, String phoneNumber) {
        this.authWay = authWay;
        this.phoneNumber = phoneNumber;
    }

    public static final SignInFragmentArgs fromBundle(Bundle bundle) {
        // Sets this class's loader on the bundle before any key is read, so the bundle's values
        // can be unparceled.
        bundle.setClassLoader(SignInFragmentArgs.class.getClassLoader());
        // Each key is checked in two steps: an absent key and a key mapped to null each raise an
        // IllegalArgumentException with its own message.
        if (!bundle.containsKey("auth_way")) {
            throw new IllegalArgumentException("Required argument \"auth_way\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("auth_way") != null) {
            if (!bundle.containsKey("phone_number")) {
                throw new IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue");
            } else if (bundle.getString("phone_number") != null) {
                return new SignInFragmentArgs(bundle.getString("auth_way"), bundle.getString("phone_number"));
            } else {
                throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Argument \"auth_way\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SignInFragmentArgs) {
                SignInFragmentArgs signInFragmentArgs = (SignInFragmentArgs) obj;
                return Objects.equals(this.authWay, signInFragmentArgs.authWay) && Objects.equals(this.phoneNumber, signInFragmentArgs.phoneNumber);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String authWay = this.authWay;
        int phoneHash = 0;
        // Combines the two hashes as authHash * 31 + phoneHash, with null counting as 0; for
        // example, when both fields are null the result is 0 * 31 + 0 = 0.
        int hashCode = (authWay != null ? authWay.hashCode() : 0) * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            phoneHash = phoneNumber.hashCode();
        }
        return hashCode + phoneHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SignInFragmentArgs(authWay=");
        builder.append(this.authWay);
        builder.append(", phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(")");
        return builder.toString();
    }
}
