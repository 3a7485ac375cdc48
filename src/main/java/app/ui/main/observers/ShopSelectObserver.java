/*
 * Navigates to shop selection through the activity's current NavController whenever a
 * ShopSelectEvent arrives. Unlike chain selection, it passes no arguments. A null controller
 * LiveData or value drops the event without retry.
 */
package app.ui.main.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.main.MainActivity;

public final class ShopSelectObserver implements Observer<MainNavigationEvent.ShopSelectEvent> {

    public final MainActivity activity;

    public ShopSelectObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MainNavigationEvent.ShopSelectEvent event) {
        LiveData<NavController> navController = activity.navController;
        if (navController != null) {
            NavController controller = navController.getValue();
            if (controller != null) {
                controller.navigate(R.id.action_global_select_shop, null);
            }
        }
    }
}
