/*
 * Abstract data-binding base for the booking screen. It holds the header, name, phone, price,
 * date, time, total and note texts, the comment input, the book button, and the content, empty and
 * footer layouts, plus a public BookFragmentVM slot for the view model.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM;

public abstract class BookFragmentBinding extends ViewDataBinding {

    public final MaterialTextView headerText;

    public final MaterialTextView nameText;

    public final MaterialTextView phoneText;

    public final MaterialTextView priceText;

    public final MaterialTextView dateText;

    public final MaterialTextView timeText;

    public final AppCompatEditText commentInput;

    public final MaterialButton bookButton;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout emptyLayout;

    public final MaterialTextView totalText;

    public final ConstraintLayout footerLayout;

    public final MaterialTextView noteText;

    public BookFragmentVM viewModel;

    /**
     * Views are matched purely by position, and many parameters share a type, so swapping two of
     * them still compiles; the argument order must stay in step with every caller.
     */
    public BookFragmentBinding(Object bindingComponent, View root, int fieldCount, ConstraintLayout clCardName, MaterialTextView headerText, MaterialTextView nameText, MaterialTextView phoneText, ConstraintLayout clCardPrice, ConstraintLayout clCardDate, MaterialTextView priceText, MaterialTextView dateText, MaterialTextView timeText, ConstraintLayout clCardTime, AppCompatEditText commentInput, LinearLayoutCompat clCardComment, MaterialButton bookButton, AppCompatImageView closeButton, ConstraintLayout contentLayout, AppCompatImageView emptyIcon1, LinearLayoutCompat emptyLayout, ConstraintLayout emptyLayout1, MaterialTextView totalText, LinearLayoutCompat footerLayout, ConstraintLayout footerLayout1, MaterialTextView noteText) {
        super(bindingComponent, root, fieldCount);
        this.headerText = headerText;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.commentInput = commentInput;
        this.bookButton = bookButton;
        this.contentLayout = contentLayout;
        // The emptyLayout field takes the ConstraintLayout parameter emptyLayout1, not the
        // LinearLayoutCompat named emptyLayout, which is why the field is typed ConstraintLayout.
        this.emptyLayout = emptyLayout1;
        this.totalText = totalText;
        // Same pattern: footerLayout holds footerLayout1, the ConstraintLayout, rather than the
        // LinearLayoutCompat parameter named footerLayout.
        this.footerLayout = footerLayout1;
        this.noteText = noteText;
    }

}
