/*
 * Binds one transaction-history row from a TileItem: an icon, a time, a title, an optional
 * subtitle and a signed amount. Setting the item sets a dirty bit and requests a rebind.
 * executeBindings then derives every view from the item and its TransactionDetails. Icon, title
 * and subtitle are chosen by switching on the operation type's ordinal, so their cases depend on
 * the declaration order of OperationTypeEnum, and the sign depends in the same way on
 * AccountingTypeEnum's order. Nothing is observed, so changes inside an item already set show only
 * after it is set again or the binding is invalidated.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import io.uployal.drofabeer.R;

import app.data.model.history.items.TileItem;
import app.data.model.history.transactions.TransactionDetails;
import app.data.model.history.transactions.details.ArticleDetails;
import app.data.model.history.transactions.details.OfferDetails;
import app.data.model.history.transactions.details.OrderDetails;
import app.data.model.history.transactions.details.ShopDetails;
import app.extensions.CoreExtensionsKt;
import app.utils.DateDefaults;

import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.AccountingTypeEnum;
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum;

public class TransactionItemBinding extends ImageItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6, the bonuses layout, is found by id; the other six slots come from tagged views.
        sViewsWithIds.put(R.id.bonuses_layout, 6);
    }
    // views
    public final com.google.android.material.textview.MaterialTextView amountText;
    public final com.google.android.material.textview.MaterialTextView dateText;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.google.android.material.textview.MaterialTextView subtitleText;
    public final com.google.android.material.textview.MaterialTextView titleText;

    public TransactionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 root, 1 image, 2 date, 3 title, 4 subtitle, 5 amount and 6 bonuses
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the binding observes nothing, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.amountText = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.amountText.setTag(null);
        this.dateText = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.dateText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText = (com.google.android.material.textview.MaterialTextView) bindings[4];
        this.subtitleText.setTag(null);
        this.titleText = (com.google.android.material.textview.MaterialTextView) bindings[3];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; 0x1 marks a newly set item.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 4 is the item. It is stored without observation, so only this call or invalidateAll
        // marks it dirty; other ids return false.
        if (4 == variableId) {
            this.mItem = (TileItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so an item set during this pass triggers
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TileItem item = mItem;
        Integer amount = null;
        // 0x3 matches either the item bit or a full rebind, and both lead to a complete redraw of
        // the row.
        long itemDirty = dirtyFlags & 0x3L;
        TransactionDetails details;
        OperationTypeEnum operationType;
        if (itemDirty != 0L) {
            // A null item or null details leave operationType null. That later yields the consumer
            // icon, the unknown title and a hidden subtitle.
            if (item != null) {
                details = item.getDetails();
            } else {
                details = null;
            }
            if (details != null) {
                operationType = details.getOperationType();
            } else {
                operationType = null;
            }
        } else {
            details = null;
            operationType = null;
        }
        if (itemDirty != 0L) {
            // icon by ordinal of the operation type
            int iconRes = R.drawable.ic_transactions_history_bonus;
            // Ordinals 10, 12, 13, 15, 16 and 17 keep the bonus icon. 18 and 19 give the article
            // icon, 22 to 24 and 28 the order icon, 25 the shop icon and 26 the gift icon. Every
            // other ordinal, such as 0 to 9, 11, 14, 20, 21 or 27, gets the consumer icon.
            if (operationType != null) {
                switch (operationType.ordinal()) {
                    case 10:
                    case 12:
                    case 13:
                    case 15:
                    case 16:
                    case 17:
                        break;
                    case 18:
                    case 19:
                        iconRes = R.drawable.ic_transactions_history_article;
                        break;
                    case 22:
                    case 23:
                    case 24:
                    case 28:
                        iconRes = R.drawable.ic_transactions_history_order;
                        break;
                    case 25:
                        iconRes = R.drawable.ic_transactions_history_shop;
                        break;
                    case 26:
                        iconRes = R.drawable.ic_transactions_history_gift;
                        break;
                    default:
                        iconRes = R.drawable.ic_transactions_history_consumer;
                        break;
                }
            } else {
                iconRes = R.drawable.ic_transactions_history_consumer;
            }
            this.imageView.setImageResource(iconRes);

            // With a null item the date text is not touched and keeps its previous value.
            if (item != null) {
                // The HH:mm pattern shows only the 24-hour time of day, for example 09:05.
                this.dateText.setText(DateDefaults.format("HH:mm", item.getDate()));
            }

            int titleRes;
            if (operationType != null) {
                // Each ordinal from 0 to 28 has its own title string, and any higher ordinal gets
                // the unknown title. Adding or reordering OperationTypeEnum constants shifts every
                // one of these mappings.
                switch (operationType.ordinal()) {
                    case 0:
                        titleRes = R.string.transactions_history_text_operation_registration;
                        break;
                    case 1:
                        titleRes = R.string.transactions_history_text_operation_provide_first_name;
                        break;
                    case 2:
                        titleRes = R.string.transactions_history_text_operation_provide_patronymic;
                        break;
                    case 3:
                        titleRes = R.string.transactions_history_text_operation_provide_family_name;
                        break;
                    case 4:
                        titleRes = R.string.transactions_history_text_operation_provide_email;
                        break;
                    case 5:
                        titleRes = R.string.transactions_history_text_operation_provide_phone;
                        break;
                    case 6:
                        titleRes = R.string.transactions_history_text_operation_provide_address;
                        break;
                    case 7:
                        titleRes = R.string.transactions_history_text_operation_provide_birth_date;
                        break;
                    case 8:
                        titleRes = R.string.transactions_history_text_operation_provide_marital_status;
                        break;
                    case 9:
                        titleRes = R.string.transactions_history_text_operation_provide_gender;
                        break;
                    case 10:
                        titleRes = R.string.transactions_history_text_operation_ref_sys_leader;
                        break;
                    case 11:
                        titleRes = R.string.transactions_history_text_operation_ref_sys_regular_leader;
                        break;
                    case 12:
                        titleRes = R.string.transactions_history_text_operation_ref_sys_follower;
                        break;
                    case 13:
                        titleRes = R.string.transactions_history_text_operation_ref_sys_shop_follower;
                        break;
                    case 14:
                        titleRes = R.string.transactions_history_text_operation_system_bonus;
                        break;
                    case 15:
                        titleRes = R.string.transactions_history_text_operation_system_gift;
                        break;
                    case 16:
                        titleRes = R.string.transactions_history_text_operation_offer_view;
                        break;
                    case 17:
                        titleRes = R.string.transactions_history_text_operation_offer_share;
                        break;
                    case 18:
                        titleRes = R.string.transactions_history_text_operation_article_view;
                        break;
                    case 19:
                        titleRes = R.string.transactions_history_text_operation_article_share;
                        break;
                    case 20:
                        titleRes = R.string.transactions_history_text_operation_refill;
                        break;
                    case 21:
                        titleRes = R.string.transactions_history_text_operation_withdrawn;
                        break;
                    case 22:
                        titleRes = R.string.transactions_history_text_operation_payment;
                        break;
                    case 23:
                        titleRes = R.string.transactions_history_text_operation_cancellation;
                        break;
                    case 24:
                        titleRes = R.string.transactions_history_text_operation_cash_back;
                        break;
                    case 25:
                        titleRes = R.string.transactions_history_text_operation_shop_reward;
                        break;
                    case 26:
                        titleRes = R.string.transactions_history_text_operation_birthday_reward;
                        break;
                    case 27:
                        titleRes = R.string.transactions_history_text_operation_business_reward;
                        break;
                    case 28:
                        titleRes = R.string.transactions_history_text_operation_cash_change;
                        break;
                    default:
                        titleRes = R.string.transactions_history_text_operation_unknown;
                        break;
                }
            } else {
                titleRes = R.string.transactions_history_text_operation_unknown;
            }
            this.titleText.setText(this.titleText.getContext().getString(titleRes));

            // subtitle: shop, order, offer or article details by operation type, else the description
            OperationTypeEnum subtitleType;
            // subtitleType is the same operation type read again from the same details, so it is
            // null exactly when operationType is.
            if (details != null) {
                subtitleType = details.getOperationType();
            } else {
                subtitleType = null;
            }
            String subtitle;
            if (subtitleType != null) {
                // The shop, order, offer and article lookups may each be null. The builder then
                // stays empty and the subtitle is hidden below.
                StringBuilder builder = new StringBuilder();
                switch (subtitleType.ordinal()) {
                    case 13:
                    case 25: {
                        // Ordinals 13 and 25 show the shop name.
                        ShopDetails shop = details.getShop();
                        if (shop != null) {
                            builder.append(shop.getName());
                        }
                        subtitle = builder.toString();
                        break;
                    }
                    case 22:
                    case 24: {
                        OrderDetails order = details.getOrder();
                        if (order != null) {
                            // Ordinals 22 and 24 show the order number formatted into the tip
                            // string. Ordinal 23 is not listed, so it falls to the description.
                            builder.append(this.subtitleText.getContext()
                                    .getString(R.string.transactions_history_tip_order_number, order.getNumber()));
                        }
                        subtitle = builder.toString();
                        break;
                    }
                    case 28: {
                        OrderDetails order = details.getOrder();
                        if (order != null) {
                            builder.append(this.subtitleText.getContext()
                                    .getString(R.string.transactions_history_tip_order_number, order.getNumber()));
                        }
                        // Ordinal 28 appends the cash-change text after the optional order number,
                        // formatted with the cash sum and the amount.
                        builder.append(this.subtitleText.getContext()
                                .getString(R.string.transactions_history_text_operation_cash_change_body,
                                        details.getCashSum(), Integer.valueOf(details.getAmount())));
                        subtitle = builder.toString();
                        break;
                    }
                    case 16:
                    case 17: {
                        OfferDetails offer = details.getOffer();
                        // Ordinals 16 and 17 take the offer title, and 18 and 19 below take the
                        // article title.
                        if (offer != null) {
                            builder.append(offer.getTitle());
                        }
                        subtitle = builder.toString();
                        break;
                    }
                    case 18:
                    case 19: {
                        ArticleDetails article = details.getArticle();
                        if (article != null) {
                            builder.append(article.getTitle());
                        }
                        subtitle = builder.toString();
                        break;
                    }
                    default:
                        // Types without specific details fall back to the description, which may
                        // itself be null.
                        subtitle = details.getDescription();
                        break;
                }
            } else if (details != null) {
                subtitle = details.getDescription();
            } else {
                subtitle = null;
            }
            // A null or empty subtitle hides the view. Otherwise the text is set and the view
            // shown, so each bind sets the visibility one way or the other.
            if (subtitle == null || subtitle.length() == 0) {
                this.subtitleText.setVisibility(View.GONE);
            } else {
                this.subtitleText.setText(subtitle);
                CoreExtensionsKt.show(this.subtitleText);

            }

            AccountingTypeEnum accountingType;
            if (item != null) {
                accountingType = item.getAccountingType();
            } else {
                accountingType = null;
            }
            String sign;
            // AccountingTypeEnum ordinal 0 gives "+" and 1 gives "-"; any other ordinal or a null
            // type gives an empty sign.
            if (accountingType != null) {
                int ordinal = accountingType.ordinal();
                if (ordinal == 0) {
                    sign = "+";
                } else if (ordinal == 1) {
                    sign = "-";
                } else {
                    sign = "";
                }
            } else {
                sign = "";
            }
            // The sign is always followed by a space: ordinal 0 with amount 50 gives "+ 50", while
            // an unknown accounting type gives " 50".
            StringBuilder amountBuilder = new StringBuilder().append(sign).append(' ');
            if (item != null) {
                TransactionDetails itemDetails = item.getDetails();
                if (itemDetails != null) {
                    amount = itemDetails.getAmount();
                }
            }
            this.amountText.setText(amountBuilder.append(amount).toString());
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
}
