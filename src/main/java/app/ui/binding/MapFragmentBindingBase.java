/*
 * Holds the map screen's views and a view-model slot. Six views arrive as constructor arguments.
 * The menu and shops buttons are instead found by id under the root during construction. viewModel
 * starts null until a caller assigns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM;

/** The shops map: the map, its buttons (my location, the city filter, my shop, the shops list) and the card of the selected shop. */
public abstract class MapFragmentBindingBase extends ViewDataBinding {
    public final LinearLayoutCompat infoLayout;
    public final FloatingActionButton filterFab;
    public final FloatingActionButton myLocationFab;
    public final FloatingActionButton menuFab;
    public final FloatingActionButton shopsFab;
    public final AppCompatImageView imageView;
    public final FragmentContainerView mapFragment;
    public final MaterialCardView cardView;
    public MapFragmentVM viewModel;

    public MapFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayoutCompat infoLayout,
            FloatingActionButton filterFab, FloatingActionButton myLocationFab, AppCompatImageView imageView,
            FragmentContainerView mapFragment, MaterialCardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.infoLayout = infoLayout;
        this.filterFab = filterFab;
        this.myLocationFab = myLocationFab;
        // findViewById searches the root's whole subtree and returns null when no view has the id.
        // The result is fixed in a final field, so a view added later is never picked up.
        this.menuFab = root.findViewById(io.uployal.drofabeer.R.id.menu_button);
        this.shopsFab = root.findViewById(io.uployal.drofabeer.R.id.shops_button);
        this.imageView = imageView;
        this.mapFragment = mapFragment;
        this.cardView = cardView;
    }
}
