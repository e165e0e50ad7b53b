/*
 * Sets up an edge-to-edge window and composes a full-screen pager with a transparent top app bar
 * over it. BubblePagerContent stacks both in one Box, so the bar draws above the pages. On each
 * recomposition the bar reads pagerState.currentPage to pick its content colour.
 */
package dev.valdebex.bubblepager

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.google.accompanist.pager.PagerState

/**
 * Lays the window out edge to edge, under the transparent system bars, and shows the pager screen.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false lets content draw behind the system bars, which is why the bar below needs
        // statusBarsPadding to stay clear of the status bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent(content = ComposableSingletonsMainActivityKt.themedPagerScreen)
    }
}

@Composable
fun BubblePagerContent(pagerState: PagerState) {
    Box(modifier = Modifier.fillMaxSize()) {
        // pageColors is mapped from pages in list order, so entry i belongs to page i and its size
        // equals pageCount.
        BubblePager(
            pagerState = pagerState,
            pageCount = pages.size,
            modifier = Modifier.fillMaxSize(),
            pageColors = pages.map { it.color },
            content = ComposableSingletonsMainActivityKt.pageContent
        )
        PagerTopAppBar(
            page = pagerState.currentPage,
            modifier = Modifier
                .wrapContentSize()
                .statusBarsPadding()
        )
    }
}

@Composable
fun PagerTopAppBar(
    page: Int,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = ComposableSingletonsMainActivityKt.emptyTitle,
        modifier = modifier,
        navigationIcon = ComposableSingletonsMainActivityKt.backButton,
        actions = ComposableSingletonsMainActivityKt.menuButton,
        backgroundColor = Color.Transparent,
        // The third page has a light background, so its bar content is drawn dark
        contentColor = if (page == 2) Color.Black else Color.White,
        elevation = 0.dp
    )
}
