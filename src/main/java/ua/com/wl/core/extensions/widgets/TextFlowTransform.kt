/*
 * Maps a nullable string to itself, turning null into an empty string.
 */
package ua.com.wl.core.extensions.widgets

object TextFlowTransform: Function1<String?, String> {
    override operator fun invoke(s: String?): String = s ?: ""
}
