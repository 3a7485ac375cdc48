package auth.screens;

/** What signing in or up has done so far. */
public abstract class SignInResultBase {
    /** The server sent the SMS code. */
    public static final class SmsCodeSent extends SignInResultBase {
        /**
         * The only instance; this result carries no data.
         */
        public static final SmsCodeSent INSTANCE = new SmsCodeSent();
    }
}
