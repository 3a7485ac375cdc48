/*
 * Runs the auth activity against the loopback server and records the window at two stages. texts()
 * walks the view tree and collects visible texts and hints. show() writes them to a text file and
 * the window's drawing to a PNG, both under one name, and prints the texts. The first record comes
 * after create and start. The second comes after resume, once the phone hint appears.
 */
package testing

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.drawToBitmap
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ua.com.wl.presentation.screens.auth.AuthActivity

/**
 * Starts the app as a device would (README: "Start the app"): the server stand-in on loopback, then the launcher
 * activity; what the window shows, first the splash and then the next screen, goes to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val stand = ServerRule()

    private fun texts(view: View): List<String> = when {
        // A view that is not visible drops its whole subtree, since its children are never
        // visited.
        view.visibility != View.VISIBLE -> emptyList()
        // The hint is taken too, so empty inputs still show what they ask for; blank strings are
        // dropped.
        view is TextView -> listOf(view.text.toString(), view.hint?.toString().orEmpty()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(window: View, name: String) {
        val out = File("target/start").apply { mkdirs() }
        File(out, "$name.txt").writeText(texts(window).joinToString("\n"))
        // Any failure while drawing or compressing is swallowed, so the text file is written even
        // when no PNG is.
        runCatching { window.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, File(out, "$name.png").outputStream()) }
        println("$name: " + texts(window))
    }

    @Test
    fun start() {
        val controller = Robolectric.buildActivity(AuthActivity::class.java).create().start()
        val activity = controller.get()
        show(activity.window.decorView, "1-start")
        // Resuming and making the activity visible lets the splash move on to the next screen.
        controller.resume().visible()
        val phoneHint = activity.getString(io.uployal.drofabeer.R.string.authentication_hint_phone)
        // Runs the main looper until the phone-entry hint is among the visible texts.
        waitFor { phoneHint in texts(activity.window.decorView) }
        show(activity.window.decorView, "2-phone-entry")
    }
}
