/*
 * Defines bindings for seven layouts that look their views up by id instead of receiving them as
 * arguments. Each class passes its component and root to PlainBinding and fills its fields during
 * construction, in declaration order. The lookups therefore run once, and their results never
 * change. Only the news row binding holds data: setVariable stores an item and marks it dirty, and
 * executeBindings writes the item's title and date into text views.
 */
package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.common.binding.PlainBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import io.uployal.drofabeer.R
import ua.com.wl.data.models.feed.news.item.NewsItem

/*
 * The bindings of layouts whose screens set their views up themselves: the views they look up by id.
 */

class FragmentSignInBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    /**
     * Each lookup result goes into a non-null Kotlin type. A layout without one of these ids
     * therefore makes construction fail with a NullPointerException rather than leaving a null
     * field.
     */
    @JvmField val smsCodeInput: AppCompatEditText = root.findViewById(R.id.sms_code_input)
    @JvmField val resendCodeView: MaterialTextView = root.findViewById(R.id.resend_code_view)
    @JvmField val submitButton: MaterialButton = root.findViewById(R.id.submit_button)
}

class FragmentOtherBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    /**
     * The cast makes the root itself the scroll view, so construction throws ClassCastException
     * unless the layout's root is a NestedScrollView.
     */
    @JvmField val scrollView: NestedScrollView = root as NestedScrollView
    @JvmField val profileView: View = root.findViewById(R.id.profile_view)
    @JvmField val ranksCard: View = root.findViewById(R.id.ranks_card)
    @JvmField val transactionsHistoryView: View = root.findViewById(R.id.transactions_history_view)
    @JvmField val newsFeedView: View = root.findViewById(R.id.news_feed_view)
    @JvmField val notificationsHistoryView: View = root.findViewById(R.id.notifications_history_view)
    @JvmField val establishmentsView: View = root.findViewById(R.id.establishments_view)
    @JvmField val bookingsView: View = root.findViewById(R.id.bookings_view)
    @JvmField val settingsView: View = root.findViewById(R.id.settings_view)
    @JvmField val faqView: View = root.findViewById(R.id.faq_view)
    @JvmField val feedbackView: View = root.findViewById(R.id.feedback_view)
    @JvmField val termsView: View = root.findViewById(R.id.terms_view)
    @JvmField val inviteView: View = root.findViewById(R.id.invite_view)
    @JvmField val referralView: View = root.findViewById(R.id.referral_view)
    @JvmField val signOutView: View = root.findViewById(R.id.sign_out_view)
}

class FragmentSearchOffersBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    @JvmField val emptyLayout: View = root.findViewById(R.id.empty_layout)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
}

class FragmentNotificationsHistoryBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    /**
     * As with the scroll view in the other-screen binding, the root must be a SwipeRefreshLayout,
     * or the cast throws when the binding is built.
     */
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = root as SwipeRefreshLayout
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
}

class RubricsBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    @JvmField val shopLayout: View = root.findViewById(R.id.shop_layout)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    @JvmField val viewPager: ViewPager2 = root.findViewById(R.id.view_pager)
    @JvmField val loadingView: View = root.findViewById(R.id.loading_view)
}

class NoveltyOffersBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    @JvmField val offersList: RecyclerView = root.findViewById(R.id.recycler_view)
    @JvmField val loadingView: View = root.findViewById(R.id.loading_view)
}

/** A news row: its picture, title and date. */
class ItemNewsFeedBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root) {
    @JvmField val thumbImageView: AppCompatImageView = root.findViewById(R.id.thumb_image_view)
    /**
     * This field is private, so only setVariable changes it. A null item is allowed and makes
     * executeBindings write null to both texts.
     */
    private var item: NewsItem? = null
    /**
     * The flag starts true, so hasPendingBindings reports pending work before any variable is set.
     */
    private var dirty = true

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 4 is taken; any other id returns false, so the caller can tell the
        // variable was not handled. The cast throws ClassCastException for a value that is neither
        // null nor a NewsItem.
        if (variableId != 4) return false
        item = value as NewsItem?
        dirty = true
        // The item and the dirty flag are set before the rebind request, so the pass that follows
        // sees the new item.
        requestRebind()
        return true
    }

    override fun hasPendingBindings() = dirty

    /**
     * This method clears the flag first, then looks up both text views by id on every run instead
     * of caching them.
     */
    override fun executeBindings() {
        dirty = false
        // With a null item, both texts are set to null, which a TextView shows as empty.
        root.findViewById<TextView>(R.id.title_text).text = item?.title
        root.findViewById<TextView>(R.id.date_text).text = item?.createdAt
    }
}
