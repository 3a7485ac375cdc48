/*
 * Binding adapter that passes a nullable string straight to a ProgressWheel's text property.
 */
package app.presentation.views.progress

import ua.com.wl.presentation.views.custom.progress_wheel.ProgressWheel

object ProgressWheelAdapters {
    @JvmStatic
    fun setProgressText(view: ProgressWheel, text: String?) {
        view.text = text
    }
}
