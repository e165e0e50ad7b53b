package dev.valdebex.bubblepager

import androidx.compose.ui.graphics.Color

/**
 * The pager's pages in order; index 2 is the one light page.
 */
val pages = listOf(
    Page(1, PageContent(R.drawable.ic_interests, "Pick your interests"), Color(0xFF283593)),
    Page(2, PageContent(R.drawable.ic_local_stories, "Read local stories"), Color(0xFF00796B)),
    Page(3, PageContent(R.drawable.ic_save_stories, "Save stories"), Color(0xFFFFF3E0)),
    Page(4, PageContent(R.drawable.ic_bookmark_interests, "Bookmark interests"), Color(0xFF6A1B9A))
)
