package ua.com.wl.presentation.screens.auth.sign_up

import app.loyalty.client.dlp.data.db.entities.shop.City as MessageItem

/**
 * Returns the item's text, or null when the item itself is null.
 */
internal object ObserveMessageText1 : (MessageItem?) -> String? {

    override fun invoke(item: MessageItem?): String? = item?.name
}
