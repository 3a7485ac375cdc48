/*
 * Abstract data-binding base for a card with a title and a subtitle, keeping the card view, both
 * text views and a public CardItem slot for the bound item.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.domain.models.CardItem;

public abstract class CardTextBinding extends ViewDataBinding {

    public final MaterialCardView card;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public CardItem viewModel;

    /**
     * Title and subtitle are both MaterialTextView, so only their position tells them apart.
     */
    public CardTextBinding(Object bindingComponent, View root, int fieldCount, MaterialCardView card, MaterialTextView titleText, MaterialTextView subtitleText) {
        super(bindingComponent, root, fieldCount);
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
