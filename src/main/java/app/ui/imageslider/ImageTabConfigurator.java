/*
 * A stateless TabLayoutMediator strategy, shared through INSTANCE, that leaves each tab as
 * created, so tabs carry no text or icon.
 */
package app.ui.imageslider;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ImageTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public static final ImageTabConfigurator INSTANCE = new ImageTabConfigurator();

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // NOTE: No tab setup
    }
}
