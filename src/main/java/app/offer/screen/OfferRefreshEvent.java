/*
 * An event type under AuthViewAction whose only case is the Refresh singleton. The base
 * constructor ignores its marker argument.
 */
package app.offer.screen;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.state.AuthViewAction;

public abstract class OfferRefreshEvent extends AuthViewAction {

    public static final class Refresh extends OfferRefreshEvent {
        public static final Refresh INSTANCE = new Refresh();

        public Refresh() {
            super(null);
        }
    }

    public OfferRefreshEvent(DefaultConstructorMarker marker) {
    }
}
