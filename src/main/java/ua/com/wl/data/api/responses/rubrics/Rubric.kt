package ua.com.wl.data.api.responses.rubrics

/** A section of a shop's catalogue. */
data class Rubric(@JvmField val id: Int, @JvmField val name: String?)
