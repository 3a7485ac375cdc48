/*
 * Binding base for one text row of an HTML description; InfoAdapter fills htmlTextItem with the
 * element's text, whose links report to its listener.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/** A text element of an HTML description. */
public abstract class BaseHtmlItemBinding extends ViewDataBinding {
    public final MaterialTextView htmlTextItem;

    public BaseHtmlItemBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView htmlTextItem) {
        super(bindingComponent, root, localFieldCount);
        this.htmlTextItem = htmlTextItem;
    }
}
