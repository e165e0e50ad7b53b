/*
 * Wraps content in a MaterialTheme whose Typography keeps Material's defaults except one 48sp h3
 * style in the bundled Jost font.
 */
package dev.valdebex.bubblepager.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dev.valdebex.bubblepager.R

/**
 * A family built from the same single font compares equal to this one, which the title-style test
 * relies on.
 */
private val Jost = FontFamily(Font(R.font.jost_medium, FontWeight.Medium))

/**
 * Material's defaults, but for the page titles' h3, which is set in Jost Medium.
 */
@Composable
fun BubblePagerTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        typography = Typography(
            h3 = TextStyle(fontFamily = Jost, fontWeight = FontWeight.Medium, fontSize = 48.sp)
        ),
        content = content
    )
}
