package app.core.common.data.source.remote.model.shop

/** A shop as its table-booking card shows it. */
class Shop(val details: Details?) {
    /**
     * Every field is display text as sent, and any of them may be null.
     */
    class Details(
        val title: String?, val address: String?, val phone: String?, val workingHours: String?, val capacity: String?
    )
}
