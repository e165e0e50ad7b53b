/*
 * Describes one pager page: an id, what it shows, and its pager colour.
 */
package dev.valdebex.bubblepager

import androidx.compose.ui.graphics.Color

data class Page(
    val id: Int,
    val content: PageContent,
    val color: Color
)
