/*
 * Drives the whole activity under Robolectric and checks it through semantics and pixels. Helpers
 * swipe the root and wait for idle, then measure how much of the drawn window is one exact colour.
 * Tests cover launch content, title font, paging limits, bar appearance per page, bubble growth in
 * a held drag and the back arrow.
 */
package dev.valdebex.bubblepager

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics let view drawing yield real pixels; the qualifiers fix 411 by 891 dp at xxhdpi,
 * scale 3, so 1233 by 2673 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MainActivityTest {
    @get:Rule
    val app = createAndroidComposeRule<MainActivity>()

    private fun swipe(gesture: TouchInjectionScope.() -> Unit) {
        app.onRoot().performTouchInput(gesture)
        app.waitForIdle()
    }

    /** The share of the screen drawn in exactly this colour. */
    private fun share(color: Color): Float {
        val screen = app.activity.screen()
        val pixels = IntArray(screen.width * screen.height)
        screen.getPixels(pixels, 0, screen.width, 0, 0, screen.width, screen.height)
        // Only exact ARGB matches count, so blended edge pixels are left out; the result runs from
        // 0 to 1.
        return pixels.count { it == color.toArgb() }.toFloat() / pixels.size
    }

    private fun assertPage(index: Int) {
        app.onNodeWithText(pages[index].content.text).assertIsDisplayed()
        assertTrue(share(pages[index].color) > 0.5f)
    }

    @Test
    fun launchShowsTheFirstPageUnderTheTopBarIcons() {
        app.onNodeWithText("Pick your interests").assertIsDisplayed()
        app.onNodeWithContentDescription("Left Icon").assertIsDisplayed()
        app.onNodeWithContentDescription("Menu icon").assertIsDisplayed()
    }

    @Test
    fun titlesAreSetInJostMedium() {
        val layouts = mutableListOf<TextLayoutResult>()
        // The semantics action appends the text's layout to the list, and single also fails unless
        // exactly one was added.
        app.onNodeWithText("Pick your interests").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val style = layouts.single().layoutInput.style
        assertEquals(FontFamily(Font(R.font.jost_medium, FontWeight.Medium)), style.fontFamily)
        assertEquals(FontWeight.Medium, style.fontWeight)
    }

    @Test
    fun swipesBringEachPageInTurnAndStopAtTheEnds() {
        // On the first page a right swipe has nowhere to go, so page 0 must stay.
        swipe { swipeRight() }
        assertPage(0)
        for (index in 1..3) {
            swipe { swipeLeft() }
            assertPage(index)
        }
        swipe { swipeLeft() }
        assertPage(3)
    }

    @Test
    fun onlyTheLightPageGetsDarkBarIconsAndBlackText() {
        val window = app.activity.window
        for (index in 0..3) {
            val bars = WindowCompat.getInsetsController(window, window.decorView)
            assertEquals(index == 2, bars.isAppearanceLightStatusBars)
            assertEquals(index == 2, bars.isAppearanceLightNavigationBars)
            // Any pure black pixel is taken as a sign of black text, so the other pages must draw
            // none.
            assertEquals(index == 2, share(Color.Black) > 0f)
            // Checks run before the swipe, so index matches the page shown; the last swipe, from
            // page 3, goes nowhere.
            swipe { swipeLeft() }
        }
    }

    @Test
    fun heldSwipeSpreadsTheNextPageColourFromTheBubble() {
        val next = pages[1].color
        val atRest = share(next)
        // down without up holds the pointer mid-drag; each move is a fifth of the width, growing
        // the bubble without a page change.
        swipe { down(center); moveBy(Offset(-width * 0.2f, 0f)) }
        val partWay = share(next)
        swipe { moveBy(Offset(-width * 0.2f, 0f)) }
        // At rest the share is already above zero: on page 0 bubblePage gives 1, so the bubble
        // wears page 1's colour.
        assertTrue(atRest > 0f && partWay > atRest && share(next) > partWay)
    }

    @Test
    fun bubbleWearsTheNextPageOrOnTheLastThePrevious() {
        assertEquals(1, bubblePage(0, 4, 0f))
        assertEquals(2, bubblePage(3, 4, 0f))
        assertEquals(2, bubblePage(1, 4, 0.2f))
        assertEquals(0, bubblePage(1, 4, -0.2f))
    }

    @Test
    fun backArrowLeavesTheScreen() {
        app.onNodeWithContentDescription("Left Icon").performClick()
        // isFinishing is true once the activity's finish has been called, which the icon's click
        // must cause.
        assertTrue(app.activity.isFinishing)
    }
}
