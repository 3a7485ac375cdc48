package app.loyalty.client.ui.screens.profile.history

/** The consumer's history: each item a dated entry. */
class HistoryAdapter {
    class Item(val data: Entry?)

    /**
     * The date is kept as a nullable string, not parsed.
     */
    class Entry(val createdAt: String?)
}
