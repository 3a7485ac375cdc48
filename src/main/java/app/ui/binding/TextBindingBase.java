/*
 * Base of a data binding for a layout with two material text views: a subclass hands in the views
 * it found, and text is a plain field whose setting triggers no rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/** A title and a subtitle showing one text. */
public abstract class TextBindingBase extends ViewDataBinding {
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public String text;

    public TextBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView titleText, MaterialTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
