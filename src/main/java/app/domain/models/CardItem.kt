package app.domain.models

/** The consumer's card as the header shows it. */
data class CardItem(@JvmField val imageUrl: String?, @JvmField val title: String?)
