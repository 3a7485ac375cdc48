/*
 * Opens the order rating dialog for an UnratedOrder event. The order id goes into the arguments
 * under rate_id, OrderRateFragment is created by reflection, and it is shown with its class name
 * as tag. While a fragment with that tag is in the manager, the new instance is discarded, so
 * repeated events show one dialog.
 */
package app.ui.main.observers;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.Pair;

import ua.com.wl.presentation.screens.main.MainActivity;
import ua.com.wl.presentation.screens.order.rate.OrderRateFragment;

public final class OrderRateObserver implements Observer<MainNavigationEvent.UnratedOrder> {

    public final MainActivity activity;

    public OrderRateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MainNavigationEvent.UnratedOrder event) {
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            int orderId = event.orderId;
            Pair[] pairs = new Pair[1];
            // The id is boxed for bundleOf. For example, order 42 is stored as rate_id 42.
            pairs[0] = new Pair<>("rate_id", Integer.valueOf(orderId));
            Bundle arguments = BundleKt.bundleOf(pairs);
            String name = OrderRateFragment.class.getName();
            DialogFragment instance = (DialogFragment) OrderRateFragment.class.newInstance();
            instance.setArguments(arguments);
            if (fragmentManager.findFragmentByTag(name) == null) {
                instance.show(fragmentManager, name);
            }
        } catch (Throwable thrown) {
            // Failures from newInstance are rethrown as they are, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
