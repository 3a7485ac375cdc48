package app.loyalty.client.ui.screens.profile.feedback

import app.loyalty.client.ui.screens.profile.history.HistoryAdapter

/** The consumer's sent feedback: each item a dated entry. */
class FeedbackAdapter {
    /**
     * Reuses the history's entry type; the entry may be null.
     */
    class Item(val data: HistoryAdapter.Entry?)
}
