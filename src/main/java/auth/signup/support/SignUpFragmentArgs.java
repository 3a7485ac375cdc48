/*
 * Carries the sign-up screen's single navigation argument, a required non-null phone number read
 * from a Bundle under the key phone_number. Equality and hashing depend on that string.
 */
package auth.signup.support;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.Objects;

public final class SignUpFragmentArgs implements NavArgs {
    public final String phoneNumber;

    public SignUpFragmentArgs(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public static final SignUpFragmentArgs fromBundle(Bundle bundle) {
        // The class loader is set before any key is read, so the bundle's values can be
        // unparceled.
        bundle.setClassLoader(SignUpFragmentArgs.class.getClassLoader());
        // A missing key and a key mapped to null each raise an IllegalArgumentException with its
        // own message.
        if (!bundle.containsKey("phone_number")) {
            throw new IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue");
        } else if (bundle.getString("phone_number") != null) {
            return new SignUpFragmentArgs(bundle.getString("phone_number"));
        } else {
            throw new IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SignUpFragmentArgs) && Objects.equals(this.phoneNumber, ((SignUpFragmentArgs) obj).phoneNumber);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which matches Objects.equals in equals.
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            return phoneNumber.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SignUpFragmentArgs(phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(")");
        return builder.toString();
    }
}
