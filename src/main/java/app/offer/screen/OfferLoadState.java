/*
 * Load states carried as the payload of the offer screen's custom view state. Loading marks an
 * operation in progress, and BonusesCollected reports its outcome as success or a throwable. Each
 * subclass passes null for the DefaultConstructorMarker parameter of the base constructor, which
 * ignores it.
 */
package app.offer.screen;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OfferLoadState {

    public static final class BonusesCollected extends OfferLoadState {

        public final boolean isSuccess;

        public final Throwable throwable;

        /**
         * Builds a failed outcome: isSuccess is false and the given error is kept, so the observer
         * can turn it into an error message.
         */
        public BonusesCollected(Throwable error) {
            super(null);
            this.isSuccess = false;
            this.throwable = error;
        }

        // Default-arguments constructor: bit 1 of the mask selects the default isSuccess
        public BonusesCollected(boolean isSuccess, Throwable throwable, int mask) {
            super(null);
            boolean success = (mask & 1) != 0 ? true : isSuccess;
            this.isSuccess = success;
            this.throwable = null;
        }

        public BonusesCollected() {
            // Mask 3 has its lowest bit set, so (3 & 1) != 0 and the result has isSuccess true and
            // a null throwable.
            this(false, null, 3);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BonusesCollected) {
                    BonusesCollected other = (BonusesCollected) obj;
                    if (this.isSuccess == other.isSuccess && Objects.equals(this.throwable, other.throwable)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A success with no throwable hashes to 1*31 + 0 = 31. A failure hashes to the
            // throwable's hash alone, or 0 without one.
            int result = (this.isSuccess ? 1 : 0) * 31;
            Throwable th = this.throwable;
            return result + (th != null ? th.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder w = new StringBuilder("BonusesCollected(isSuccess=");
            w.append(this.isSuccess);
            w.append(", throwable=");
            w.append(this.throwable);
            w.append(")");
            return w.toString();
        }
    }

    public static final class Loading extends OfferLoadState {
        /**
         * Loading defines no equals, so it is matched with instanceof rather than compared by
         * value.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    public OfferLoadState(DefaultConstructorMarker marker) {
    }
}
