package app.data.model.history.items

import app.data.model.history.transactions.TransactionDetails
import ua.com.wl.dlp.data.api.responses.embedded.history.transactions.types.AccountingTypeEnum

/** An operation of the consumer's bonus history. */
data class TileItem(val details: TransactionDetails?, val date: String?, val accountingType: AccountingTypeEnum?)
