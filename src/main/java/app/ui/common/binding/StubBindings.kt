/*
 * Bindings for the stub layouts shown when a list is empty or a page has failed. Nine empty-list
 * stubs are bare subclasses of one icon-and-message binding. The news-feed, page and search stubs
 * map a setter straight onto the root's visibility, and the error stub writes the failed state's
 * message and wires the retry button. The classes with bodies turn the generic binding calls into
 * no-ops, so their only effect comes from these setters.
 */
package app.ui.common.binding

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import app.mapping.errorMessage
import app.ui.binding.BadgeBinding
import app.ui.binding.EmptyPageStub
import app.ui.binding.EmptyStubBinding
import app.ui.binding.ErrorPageStubBinding
import app.ui.binding.IconMessageBindingImpl
import app.ui.state.AuthViewState
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R

/**
 * These nine add nothing to their base; each only gives one empty list its own binding class.
 */
class LayoutStubEmptyBookingsBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyCartBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyCouponsBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyNotificationsHistoryBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyOffersBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyOrdersBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyPreOrdersBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyPromotionsBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)
class LayoutStubEmptyTransactionsHistoryBinding(component: DataBindingComponent?, root: View) : IconMessageBindingImpl(component, root)

/** The empty news feed: the badge count is the stub's visibility. */
class LayoutStubEmptyNewsFeedBinding(component: DataBindingComponent?, root: View) : BadgeBinding(
    component, root, 0, root.findViewById<AppCompatImageView>(R.id.icon_image_view), root.findViewById<MaterialTextView>(R.id.message_text_view)
) {
    init {
        root.tag = null
        setRootTag(root)
    }

    /**
     * The value is used directly as the root's visibility: View.GONE hides the stub, View.VISIBLE
     * shows it, and null falls back to visible.
     */
    override fun setBadgeCount(count: Int?) {
        // Kept in the base's field as well, before it is applied.
        badgeCount = count
        root.visibility = count ?: View.VISIBLE
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class LayoutStubEmptyPageBinding(component: DataBindingComponent?, root: View) : EmptyPageStub(component, root, 0) {
    init {
        root.tag = null
        setRootTag(root)
    }

    /**
     * The visibility goes straight to the root, so the whole page stub shows or hides together.
     */
    override fun setVisibility(visibility: Int) {
        root.visibility = visibility
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

class LayoutStubEmptySearchBinding(component: DataBindingComponent?, root: View) : EmptyStubBinding(component, root, 0) {
    init {
        root.tag = null
        setRootTag(root)
    }

    /**
     * Same direct mapping as the page stub.
     */
    override fun setVisibility(visibility: Int) {
        root.visibility = visibility
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

/** A page-wide error: the message of the failed state and a retry button. */
class LayoutStubErrorPageBinding(component: DataBindingComponent?, root: View) : ErrorPageStubBinding(component, root, 0) {
    /**
     * Both views are found once, at construction, so the layout must hold error_message_text_view
     * and retry_button with these types.
     */
    private val messageText: MaterialTextView = root.findViewById(R.id.error_message_text_view)
    private val retryButton: MaterialButton = root.findViewById(R.id.retry_button)

    init {
        root.tag = null
        setRootTag(root)
    }

    /**
     * A null listener removes the retry action from the button.
     */
    override fun setClickListener(listener: View.OnClickListener?) = retryButton.setOnClickListener(listener)

    override fun setState(state: AuthViewState<*>?) {
        // actual() sees through empty and valued wrappers; a null state or one that is not an
        // error returns early and leaves the previous message on screen.
        val error = state?.actual() as? AuthViewState.AuthErrorState ?: return
        // The text is built from the error's throwable, which may be null, using the root's
        // context.
        messageText.text = errorMessage(root.context, error.throwable)
    }

    /**
     * Applied to the root, so the whole error page shows or hides at once.
     */
    override fun setErrorVisibility(visibility: Int) {
        root.visibility = visibility
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
