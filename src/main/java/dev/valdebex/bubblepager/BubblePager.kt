package dev.valdebex.bubblepager

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import kotlin.math.abs

// The bubble's radius at rest, and how far its centre sits above the bottom edge.
private val restRadius = 32.dp
/**
 * The icon below is padded by bubbleLift − restRadius / 2 = 80dp; with its 32dp size that puts its
 * middle at 96dp, on the bubble's centre.
 */
private val bubbleLift = 96.dp

/**
 * The page whose colour the bubble wears: the one the swipe moves towards, and at rest the next
 * page, or the previous one on the last page, which has no next.
 */
fun bubblePage(currentPage: Int, pageCount: Int, pageOffset: Float): Int =
    if (pageOffset < 0f || pageOffset == 0f && currentPage == pageCount - 1) currentPage - 1
    else currentPage + 1

/**
 * A horizontal pager on the current page's colour, with a bubble near the bottom that wears the
 * neighbouring page's colour and grows with a swipe until it covers the screen as the page changes.
 */
@Composable
fun BubblePager(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    pageColors: List<Color>,
    content: @Composable PagerScope.(Int) -> Unit
) {
    // Drawing in drawBehind keeps the colours under the pager and icon, and reading pager state
    // here redraws on each swipe frame without recomposing.
    Box(modifier.drawBehind {
        val page = pagerState.currentPage
        val pageOffset = pagerState.currentPageOffset
        // Centred across, so its distance from the origin equals the distance to either top
        // corner: on a 1233×2673 px box, about 2463 px.
        val centre = Offset(size.width / 2, size.height - bubbleLift.toPx())
        // pageColors needs an entry per page and pageCount must be at least 2, or bubblePage
        // yields an index outside the list.
        drawRect(pageColors[page])
        // At an offset of ±0.5 the page changes and the bubble reaches the top corners.
        drawCircle(
            color = pageColors[bubblePage(page, pageCount, pageOffset)],
            radius = lerp(restRadius.toPx(), centre.getDistance(), abs(pageOffset) * 2),
            center = centre
        )
    }) {
        HorizontalPager(
            count = pageCount,
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            content = content
        )
        Image(
            painter = painterResource(id = R.drawable.ic_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = bubbleLift - restRadius / 2)
                .size(restRadius)
        )
    }
}
