/*
 * Holds title, message and image content: Options adds an action and Settings an id. Each nested
 * Builder has the same fields as mutable properties, starting null, or 0 for the id.
 */
package app.shared.ui.model

class Options(val title: String?, val message: String?, val image: Int?, val action: (() -> Unit)?) {
    class Builder {
        var title: String? = null
        var message: String? = null
        var image: Int? = null
        var action: (() -> Unit)? = null
    }
}

class Settings(val id: Int, val title: String?, val message: String?, val image: Int?) {
    class Builder {
        var id: Int = 0
        var title: String? = null
        var message: String? = null
        var image: Int? = null
    }
}
