/*
 * Binding base for the home layout. The constructor receives each bound view and keeps it in a
 * public final field, so screens reach the views directly. viewModel is the one field left
 * writable, to be set after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import ua.com.wl.presentation.screens.home.HomeFragmentVM;
import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel;

/**
 * Home: the shop, the consumer's balance and rank, the four lists (news, novelties, promotions,
 * coupons) with their headers and "all" links, and the booking block.
 */
public abstract class BaseHomeBinding extends ViewDataBinding {
    public final MaterialCardView balanceCard;
    public final MaterialButton bookButton;
    public final MaterialCardView bookingBlock;
    public final MaterialTextView bookingTextView;
    /**
     * cartSpaceView is a plain View, with no widget type of its own.
     */
    public final View cartSpaceView;
    public final MaterialCardView consumerCard;
    public final LinearLayoutCompat contentLayout;
    /**
     * Each list block has a container, an all link, a recycler and a header; the coupons block's
     * four fields start here.
     */
    public final LinearLayoutCompat couponsContainer;
    public final MaterialTextView couponsAll;
    public final RecyclerView couponsRecyclerView;
    public final MaterialTextView couponsHeader;
    public final LinearLayoutCompat newsContainer;
    public final MaterialTextView newsAll;
    /**
     * The news block's recycler is newsFeedRecyclerView, not newsRecyclerView.
     */
    public final RecyclerView newsFeedRecyclerView;
    public final MaterialTextView newsHeader;
    public final LinearLayoutCompat offersContainer;
    public final MaterialTextView offersAll;
    /**
     * The offers block has no offersRecyclerView; the recycler declared among its fields is
     * noveltiesRecyclerView.
     */
    public final RecyclerView noveltiesRecyclerView;
    public final MaterialTextView offersHeader;
    public final LinearLayoutCompat promotionsContainer;
    public final MaterialTextView promotionsAll;
    public final RecyclerView promotionsRecyclerView;
    public final MaterialTextView promotionsHeader;
    public final MaterialTextView shopNameView;
    public final MaterialTextView rankTitleTextView;
    /**
     * ProgressWheelAdapters.setProgressText accepts this view type and sets its text.
     */
    public final ProgressWheel progressWheel;
    public final NestedScrollView scrollView;
    public final AppCompatImageView shopsImageView;
    public final RelativeLayout shopsLayout;
    /**
     * EmptyPageStub is referenced without an import, so it lives in this package.
     */
    public final EmptyPageStub emptyStub;
    /**
     * This is the SwipeRefreshLayout type that NewsFeedStateAdapter.bindRefreshing takes; that
     * adapter stops the spinner for any state but Loading.
     */
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * It is not final and not set by the constructor, so it stays null until assigned.
     */
    public HomeFragmentVM viewModel;

    /**
     * Parameters are positional, and several share a type, such as the MaterialTextView ones, so a
     * swap at a call site compiles yet puts a view in the wrong field.
     */
    public BaseHomeBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView balanceCard,
            MaterialButton bookButton, MaterialCardView bookingBlock, MaterialTextView bookingTextView,
            View cartSpaceView, MaterialCardView consumerCard, LinearLayoutCompat contentLayout,
            LinearLayoutCompat couponsContainer, MaterialTextView couponsAll, RecyclerView couponsRecyclerView,
            MaterialTextView couponsHeader, LinearLayoutCompat newsContainer, MaterialTextView newsAll,
            RecyclerView newsFeedRecyclerView, MaterialTextView newsHeader, LinearLayoutCompat offersContainer,
            MaterialTextView offersAll, RecyclerView noveltiesRecyclerView, MaterialTextView offersHeader,
            LinearLayoutCompat promotionsContainer, MaterialTextView promotionsAll, RecyclerView promotionsRecyclerView,
            MaterialTextView promotionsHeader, MaterialTextView shopNameView, MaterialTextView rankTitleTextView,
            ProgressWheel progressWheel, NestedScrollView scrollView, AppCompatImageView shopsImageView,
            RelativeLayout shopsLayout, EmptyPageStub emptyStub, SwipeRefreshLayout swipeRefresh) {
        // Passes the binding component, root and local field count to ViewDataBinding before any
        // field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.balanceCard = balanceCard;
        this.bookButton = bookButton;
        this.bookingBlock = bookingBlock;
        this.bookingTextView = bookingTextView;
        this.cartSpaceView = cartSpaceView;
        this.consumerCard = consumerCard;
        this.contentLayout = contentLayout;
        // The fields are assigned in declaration order; each is final, so it points at the same
        // view for the binding's whole life.
        this.couponsContainer = couponsContainer;
        this.couponsAll = couponsAll;
        this.couponsRecyclerView = couponsRecyclerView;
        this.couponsHeader = couponsHeader;
        this.newsContainer = newsContainer;
        this.newsAll = newsAll;
        this.newsFeedRecyclerView = newsFeedRecyclerView;
        this.newsHeader = newsHeader;
        this.offersContainer = offersContainer;
        this.offersAll = offersAll;
        this.noveltiesRecyclerView = noveltiesRecyclerView;
        this.offersHeader = offersHeader;
        this.promotionsContainer = promotionsContainer;
        this.promotionsAll = promotionsAll;
        this.promotionsRecyclerView = promotionsRecyclerView;
        this.promotionsHeader = promotionsHeader;
        this.shopNameView = shopNameView;
        this.rankTitleTextView = rankTitleTextView;
        this.progressWheel = progressWheel;
        this.scrollView = scrollView;
        this.shopsImageView = shopsImageView;
        this.shopsLayout = shopsLayout;
        this.emptyStub = emptyStub;
        this.swipeRefresh = swipeRefresh;
    }
}
