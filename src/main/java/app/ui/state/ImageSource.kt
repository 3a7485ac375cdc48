package app.ui.state

/** Where the image a screen shows comes from. */
enum class ImageSource { PROMOTION }
