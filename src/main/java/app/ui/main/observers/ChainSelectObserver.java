/*
 * Opens the chain selection screen when a ChainSelectEvent arrives, through the activity's current
 * NavController. If the controller LiveData or its value is null, the event is dropped without
 * retry.
 */
package app.ui.main.observers;

import androidx.core.os.BundleKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import io.uployal.drofabeer.R;

import kotlin.Pair;

import ua.com.wl.presentation.screens.main.MainActivity;

public final class ChainSelectObserver implements Observer<MainNavigationEvent.ChainSelectEvent> {

    public final MainActivity activity;

    public ChainSelectObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MainNavigationEvent.ChainSelectEvent event) {
        LiveData<NavController> navController = activity.navController;
        if (navController != null) {
            NavController controller = navController.getValue();
            if (controller != null) {
                Pair[] pairs = new Pair[1];
                pairs[0] = new Pair<>("nav_back_supported", Boolean.FALSE);
                // The destination receives nav_back_supported set to false.
                controller.navigate(R.id.action_global_select_chain, BundleKt.bundleOf(pairs));
            }
        }
    }
}
