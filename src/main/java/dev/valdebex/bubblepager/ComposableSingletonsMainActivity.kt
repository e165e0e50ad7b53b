/*
 * Holds the composable lambdas for a full-screen pager screen and its toolbar buttons. pagerScreen
 * creates the pager state, makes the system bars transparent with dark icons only while page 2 is
 * current, and passes that state to BubblePagerContent inside a full-size Surface.
 * themedPagerScreen wraps that screen in BubblePagerTheme. pageContent draws one page from pages
 * by index, and the back and menu lambdas build icon buttons from the icon lambdas declared beside
 * them.
 */
package dev.valdebex.bubblepager

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dev.valdebex.bubblepager.ui.theme.BubblePagerTheme

internal object ComposableSingletonsMainActivityKt {
  /**
   * setSystemBarsColor runs on each recomposition and reads currentPage, so the bar icons follow
   * paging: moving from page 1 to page 2 switches darkIcons from false to true.
   */
  internal val pagerScreen: @Composable () -> Unit = {
      val pagerState = rememberPagerState()
      val systemUiController = rememberSystemUiController()
      systemUiController.setSystemBarsColor(
          color = Color.Transparent,
          darkIcons = pagerState.currentPage == 2
      )
      Surface(modifier = Modifier.fillMaxSize()) {
          BubblePagerContent(pagerState = pagerState)
      }
  }
  /**
   * Because pagerScreen is the theme's content, the MaterialTheme values read inside it come from
   * BubblePagerTheme.
   */
  internal val themedPagerScreen: @Composable () -> Unit = {
      BubblePagerTheme(content = pagerScreen)
  }
  /**
   * The Int argument, it, is the page index and picks both the image and the text from pages.
   */
  internal val pageContent: @Composable (PagerScope.(Int) -> Unit) = {
      Column(
          modifier = Modifier.fillMaxSize(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
      ) {
          Spacer(modifier = Modifier.height(120.dp))
          Image(
              painter = painterResource(id = pages[it].content.imageId),
              contentDescription = "Image",
              modifier = Modifier.size(250.dp)
          )
          Spacer(modifier = Modifier.height(30.dp))
          // Black text is used only on page 2, matching the dark system bar icons chosen in
          // pagerScreen.
          Text(
              text = pages[it].content.text,
              style = MaterialTheme.typography.h3,
              color = if (it == 2) Color.Black else Color.White,
              modifier = Modifier.padding(horizontal = 40.dp),
              textAlign = TextAlign.Center
          )
      }
  }
  /**
   * Draws nothing, so any slot given this lambda stays empty.
   */
  internal val emptyTitle: @Composable () -> Unit = {}
  internal val backIcon: @Composable () -> Unit = {
      Icon(Icons.Default.KeyboardArrowLeft, "Left Icon")
  }
  /**
   * Tapping this button goes back as the system back does, through the activity's
   * OnBackPressedDispatcher.
   */
  internal val backButton: @Composable () -> Unit = {
      val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
      IconButton(onClick = { backDispatcher?.onBackPressed() }, content = backIcon)
  }
  internal val menuIcon: @Composable () -> Unit = {
      Icon(Icons.Default.MoreVert, "Menu icon")
  }
  /**
   * The RowScope receiver lets this lambda be passed wherever row-scoped content is expected.
   */
  internal val menuButton: @Composable (RowScope.() -> Unit) = {
      IconButton(onClick = { }, content = menuIcon)
  }
}
