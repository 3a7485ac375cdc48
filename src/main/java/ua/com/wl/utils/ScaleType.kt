package ua.com.wl.utils

/** How a loaded image fills its view. */
enum class ScaleType { CENTER_CROP, CENTER_INSIDE, FIT_CENTER }
