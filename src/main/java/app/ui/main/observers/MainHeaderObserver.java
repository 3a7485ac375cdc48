/*
 * Fills the main activity header from the current card: the profile image from the card's image
 * URL and the balance text from its title. Nothing changes unless the configurator reports
 * enabled. A null card, or one whose title is null, shows the main_tip_select_chain string in
 * place of a title.
 */
package app.ui.main.observers;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import io.uployal.drofabeer.R;

import app.domain.models.CardItem;
import app.loyalty.core.utils.ImageExtensionsKt;
import app.ui.binding.MainActivityBinding;

import ua.com.wl.data.properties.Configurator;
import ua.com.wl.presentation.screens.main.MainActivity;
import ua.com.wl.utils.ImageViewDrawableCallback;
import ua.com.wl.utils.ImageViewResourceCallback;

import ua.com.wl.utils.ScaleType;

public final class MainHeaderObserver implements Observer<CardItem> {

    public final MainActivity activity;

    public MainHeaderObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(CardItem cardItem) {
        Configurator configurator = activity.configurator;
        // configurator must not be null. When it is disabled, the header keeps whatever it showed
        // before.
        if (configurator.isEnabled()) {
            MainActivityBinding binding = (MainActivityBinding) activity.binding;
            if (binding != null) {
                AppCompatImageView profileImage = binding.profileImage;
                if (profileImage != null) {
                    // A null card passes a null URL to the loader.
                    ImageExtensionsKt.loadImageWithListener(profileImage, cardItem != null ? cardItem.imageUrl : null, null, null, null,
                            ScaleType.CENTER_CROP,
                            new ImageViewDrawableCallback(profileImage),
                            new ImageViewResourceCallback(profileImage));

                }
            }
            MainActivityBinding textBinding = (MainActivityBinding) activity.binding;
            if (textBinding != null) {
                TextView balanceText = textBinding.balanceText;
                if (balanceText != null) {
                    String text;
                    // The assignment inside the condition takes the title. For example, a card
                    // whose title is null falls through to the hint string.
                    if (cardItem == null || (text = cardItem.title) == null) {
                        text = activity.getString(R.string.main_tip_select_chain);
                    }
                    balanceText.setText(text);
                }
            }
        }
    }
}
