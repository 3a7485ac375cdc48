/*
 * Holds the checkout screen's views and two slots for the screen and its view model. The
 * constructor takes twenty-nine views as arguments and stores each one. It then fills six more
 * fields. Three contact inputs are looked up by id under the root. Three address inputs reuse the
 * city, street and house views passed in. The m-prefixed fragment and view-model fields are left
 * null for callers to assign.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.uployal.drofabeer.R;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM;

/**
 * The checkout of a pre-order: the recipient, the delivery type and address (city, street and
 * house are searched as typed), the date and time, the operator's call, the payment and the prices.
 */
public abstract class OrderingBindingBase extends ViewDataBinding {
    public final AppCompatEditText commentInput;
    public final LinearLayoutCompat commentLayout;
    public final MaterialButton actionButton;
    public final AppCompatImageView dateTimeIcon;
    public final ConstraintLayout dateTimeLayout;
    public final AppCompatImageView dateTimeOptionsIcon;
    public final LinearLayoutCompat deliveryLayout;
    public final AppCompatImageView deliveryIcon;
    public final LinearLayoutCompat deliveryTypeView;
    public final AppCompatImageView deliveryTypeOptionsIcon;
    public final TableRow deliveryPriceLayout;
    /**
     * The city, street, house, district, entrance, floor, apartment and intercom inputs are
     * separate constructor arguments; only the first three also get the Input-named aliases.
     */
    public final AppCompatEditText cityTextView;
    public final AppCompatEditText streetTextView;
    public final AppCompatEditText houseTextView;
    public final AppCompatEditText districtTextView;
    public final AppCompatEditText entranceEditText;
    public final AppCompatImageView operatorCallIcon;
    public final ConstraintLayout operatorCallLayout;
    public final AppCompatImageView operatorCallOptionsIcon;
    public final TableRow orderPriceRow;
    public final AppCompatEditText floorEditText;
    public final MaterialTextView paymentMethodTextView;
    public final AppCompatImageView paymentTypeIcon;
    public final AppCompatImageView paymentTypeOptionsIcon;
    public final LinearLayoutCompat paymentTypeLayout;
    public final AppCompatEditText apartmentEditText;
    /**
     * This is the TableLayout of prices. The three TableRow fields are stored separately, so each
     * row can be reached without searching the table.
     */
    public final TableLayout priceLayout;
    public final AppCompatEditText intercomEditText;
    public final TableRow totalPriceRow;
    /** The recipient's contacts. */
    public final AppCompatEditText nameInput;
    /**
     * Like nameInput and emailInput, this view is found by id in the constructor rather than
     * passed in.
     */
    public final AppCompatEditText phoneInput;
    public final AppCompatEditText emailInput;
    /** City, street and house, as the consumer types them. */
    public final AppCompatEditText cityInput;
    public final AppCompatEditText streetInput;
    public final AppCompatEditText houseInput;
    /**
     * The constructor leaves this null, as it does mViewModel, so both stay null until a caller
     * assigns them.
     */
    public OrderingFragment mFragment;
    public OrderingFragmentVM mViewModel;

    /**
     * Twenty-nine view arguments, many sharing a type such as AppCompatEditText or
     * AppCompatImageView, are matched to fields by position only, so reordering them compiles but
     * wires the wrong views.
     */
    public OrderingBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatEditText commentInput, LinearLayoutCompat commentLayout, MaterialButton actionButton,
            AppCompatImageView dateTimeIcon, ConstraintLayout dateTimeLayout, AppCompatImageView dateTimeOptionsIcon,
            LinearLayoutCompat deliveryLayout, AppCompatImageView deliveryIcon, LinearLayoutCompat deliveryTypeView,
            AppCompatImageView deliveryTypeOptionsIcon, TableRow deliveryPriceLayout, AppCompatEditText cityTextView,
            AppCompatEditText streetTextView, AppCompatEditText houseTextView, AppCompatEditText districtTextView,
            AppCompatEditText entranceEditText, AppCompatImageView operatorCallIcon, ConstraintLayout operatorCallLayout,
            AppCompatImageView operatorCallOptionsIcon, TableRow orderPriceRow, AppCompatEditText floorEditText,
            MaterialTextView paymentMethodTextView, AppCompatImageView paymentTypeIcon,
            AppCompatImageView paymentTypeOptionsIcon, LinearLayoutCompat paymentTypeLayout,
            AppCompatEditText apartmentEditText, TableLayout priceLayout, AppCompatEditText intercomEditText,
            TableRow totalPriceRow) {
        // ViewDataBinding receives the root first. The findViewById calls further down use the
        // root parameter directly, not any state the superclass sets.
        super(bindingComponent, root, localFieldCount);
        this.commentInput = commentInput;
        this.commentLayout = commentLayout;
        this.actionButton = actionButton;
        this.dateTimeIcon = dateTimeIcon;
        this.dateTimeLayout = dateTimeLayout;
        this.dateTimeOptionsIcon = dateTimeOptionsIcon;
        this.deliveryLayout = deliveryLayout;
        this.deliveryIcon = deliveryIcon;
        this.deliveryTypeView = deliveryTypeView;
        this.deliveryTypeOptionsIcon = deliveryTypeOptionsIcon;
        this.deliveryPriceLayout = deliveryPriceLayout;
        this.cityTextView = cityTextView;
        this.streetTextView = streetTextView;
        this.houseTextView = houseTextView;
        this.districtTextView = districtTextView;
        this.entranceEditText = entranceEditText;
        this.operatorCallIcon = operatorCallIcon;
        this.operatorCallLayout = operatorCallLayout;
        this.operatorCallOptionsIcon = operatorCallOptionsIcon;
        this.orderPriceRow = orderPriceRow;
        this.floorEditText = floorEditText;
        this.paymentMethodTextView = paymentMethodTextView;
        this.paymentTypeIcon = paymentTypeIcon;
        this.paymentTypeOptionsIcon = paymentTypeOptionsIcon;
        this.paymentTypeLayout = paymentTypeLayout;
        this.apartmentEditText = apartmentEditText;
        this.priceLayout = priceLayout;
        this.intercomEditText = intercomEditText;
        this.totalPriceRow = totalPriceRow;
        // The three contact inputs are looked up by id across the root's subtree at this point.
        // findViewById gives null when no descendant has the id, and the final field then stays
        // null for the binding's life.
        this.nameInput = root.findViewById(R.id.name_input);
        this.phoneInput = root.findViewById(R.id.phone_input);
        this.emailInput = root.findViewById(R.id.email_input);
        // These are aliases, not lookups: cityInput, streetInput and houseInput point to the same
        // objects as cityTextView, streetTextView and houseTextView. The two names of each are
        // interchangeable, and a null argument makes both null.
        this.cityInput = cityTextView;
        this.streetInput = streetTextView;
        this.houseInput = houseTextView;
    }
}
