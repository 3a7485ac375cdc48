package app.client.core.data.remote.response.store.common.label

/** A label's text and the URL of its icon. */
data class LabelPair(val text: String?, val image: String?)
