/*
 * Set of events the main screen reacts to. UnratedOrder carries an order id for OrderRateObserver,
 * while ChainSelectEvent and ShopSelectEvent carry no data and each has a shared INSTANCE.
 */
package app.ui.main.observers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.base.event.BaseEvent;

public abstract class MainNavigationEvent extends BaseEvent {

    /**
     * The marker is not used, and every subclass passes null.
     */
    public MainNavigationEvent(DefaultConstructorMarker marker) {
    }

    public static final class UnratedOrder extends MainNavigationEvent {

        public final int orderId;

        public UnratedOrder(int orderId) {
            super(null);
            this.orderId = orderId;
        }

        /**
         * Equality and hash depend only on orderId, so two events for order 42 are equal and both
         * hash to 42.
         */
        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof UnratedOrder) {
                    UnratedOrder other = (UnratedOrder) o;
                    if (orderId == other.orderId) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return orderId;
        }

        @Override
        public String toString() {
            return "UnratedOrder(orderId=" + orderId + ")";
        }
    }

    public static final class ChainSelectEvent extends MainNavigationEvent {

        public static final ChainSelectEvent INSTANCE = new ChainSelectEvent();

        /**
         * The public constructor allows instances other than INSTANCE, and with no equals override
         * those compare by identity.
         */
        public ChainSelectEvent() {
            super(null);
        }
    }

    public static final class ShopSelectEvent extends MainNavigationEvent {

        public static final ShopSelectEvent INSTANCE = new ShopSelectEvent();

        public ShopSelectEvent() {
            super(null);
        }
    }
}
