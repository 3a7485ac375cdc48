package app.data.model.history.transactions

import app.data.model.history.transactions.details.ArticleDetails
import app.data.model.history.transactions.details.OfferDetails
import app.data.model.history.transactions.details.OrderDetails
import app.data.model.history.transactions.details.ShopDetails
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.OperationTypeEnum

/** What an operation was for, and what it concerns. */
data class TransactionDetails(
    val operationType: OperationTypeEnum?, val amount: Int, val cashSum: String? = null,
    val description: String? = null, val shop: ShopDetails? = null, val order: OrderDetails? = null,
    val offer: OfferDetails? = null, val article: ArticleDetails? = null
)
