package app.shared.core.data.domain.params.cache

/** Whether a list may show what is stored before the server answers. */
data class CachePreferenceFilter(val isCachePreferred: Boolean = false)
