/*
 * Bundles the image id and text that a page displays.
 */
package dev.valdebex.bubblepager

data class PageContent(
    val imageId: Int,
    val text: String
)
