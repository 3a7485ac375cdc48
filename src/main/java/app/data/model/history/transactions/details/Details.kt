/*
 * One-field parts of an operation's details; each field may be null.
 */
package app.data.model.history.transactions.details

data class ShopDetails(val name: String?)

data class OrderDetails(val number: String?)

data class OfferDetails(val title: String?)

data class ArticleDetails(val title: String?)
