/*
 * Handles the toolbar cart button by navigating to the cart through the global action on the
 * activity's current NavController. The clicked view is not used, and a click does nothing if the
 * controller LiveData or its value is null.
 */
package app.ui.main.observers;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;

import io.uployal.drofabeer.R;

import ua.com.wl.presentation.screens.main.MainActivity;

public final class ToolbarCartClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ToolbarCartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LiveData<NavController> navController = activity.navController;
        if (navController != null) {
            NavController controller = navController.getValue();
            if (controller != null) {
                controller.navigate(R.id.action_global_cart, null);
            }
        }
    }
}
