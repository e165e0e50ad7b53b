package dev.valdebex.bubblepager

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** What the app's window draws now. */
fun Activity.screen(): Bitmap = window.decorView.let { view ->
    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}

/**
 * The start (`./build.sh start`): launches MainActivity as the app starts, on a phone-sized
 * screen, and saves what it draws as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class Start {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Lets the first composition and frame finish before the window is captured.
        app.waitForIdle()
        // Absolute, so the printed path names the file whatever directory the tests run from.
        val file = File("build/screen.png").absoluteFile
        // PNG is lossless, so the quality of 100 is ignored.
        file.outputStream().use { app.activity.screen().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("MainActivity drew ${file.path}")
    }
}
