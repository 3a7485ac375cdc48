/*
 * Exposes one shared Defaults instance, built through the marker overload; Defaults itself holds
 * no state.
 */
package app.offers.novelty;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoveltyOffersCompanion {
    public static final Defaults defaults = new Defaults(null);

    public static final class Defaults {
        public Defaults(DefaultConstructorMarker marker) {
        }

        public Defaults() {
        }
    }
}
