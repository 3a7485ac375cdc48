/*
 * Full-screen dialog that pages through image URLs in a ViewPager2, with a TabLayout attached to
 * the pager. show() stores a copy of the URLs in the arguments under image_urls, creates the
 * fragment by reflection and shows it. onCreate reads that list into imagesUrls, onCreateView
 * inflates the layout, onViewCreated binds the adapter and mediator, and onStart stretches the
 * window. imagesUrls must be filled in onCreate before onViewCreated hands it to the adapter, so
 * the order of these callbacks matters.
 */
package app.ui.imageslider;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.uployal.drofabeer.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import app.base.dialog.BaseDialogFragment;
import app.loyalty.core.presentation.base.adapters.BaseListAdapter;

public final class ImageSliderDialog extends BaseDialogFragment {

    private static final String KEY_IMAGE_URLS = "image_urls";

    public ViewPager2 viewPager;
    public TabLayout tabLayout;

    public List<String> imagesUrls;

    public static final void show(FragmentManager fragmentManager, List<String> imageUrls) {
        try {
            Pair[] pairs = new Pair[1];
            // The copy is an ArrayList so that onCreate can read it back with getStringArrayList
            // under the same key.
            ArrayList list = new ArrayList<>(imageUrls);
            pairs[0] = new Pair<>(KEY_IMAGE_URLS, list);
            Bundle arguments = BundleKt.bundleOf(pairs);
            String name = ImageSliderDialog.class.getName();
            DialogFragment instance = (DialogFragment) ImageSliderDialog.class.newInstance();
            instance.setArguments(arguments);
            // The class name is the tag. While one dialog is in the manager, another call builds
            // an instance but discards it without showing it.
            if (fragmentManager.findFragmentByTag(name) == null) {
                instance.show(fragmentManager, name);
            }
        } catch (Throwable thrown) {
            // Failures from newInstance are rethrown as they are, without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Runs after super.onStart, once the dialog has a window, so the window takes the
                // full width and height.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        ImageSliderAdapter adapter = new ImageSliderAdapter();
        // The URLs are shown as the pager's one page of items for as long as the view lasts.
        adapter.setItems(imagesUrls, getViewLifecycleOwner().getLifecycle());

        viewPager.setAdapter(adapter);
        // ImageTabConfigurator leaves each tab as created, so the tabs get no text or icon.
        new TabLayoutMediator(tabLayout, viewPager, ImageTabConfigurator.INSTANCE).attach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment has no arguments, so instances must come from
        // show().
        ArrayList<String> urls = requireArguments().getStringArrayList(KEY_IMAGE_URLS);
        this.imagesUrls = CollectionsKt.toList(urls);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the semi-transparent theme, and both back and a touch outside it close
        // it.
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_Dialog_SemiTransparent);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_view_image_slider, container);
    }

    // Rethrows the checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
