/*
 * Provides sample sheet content: a title, subtitle, description, long description and bullet
 * point, each from a string resource.
 */
package app.ixsaria.android.compose.common.views.bottomsheet

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R

public val stickyCloseSampleContent: @Composable (() -> Unit) = @Composable {
  // The empty onDismiss means any dismiss action inside this content calls nothing.
  Content(
    content =
      listOf(
        BottomSheetContentItem.Title(R.string.non_ctkd_title),
        BottomSheetContentItem.Subtitle(R.string.non_ctkd_subtitle),
        BottomSheetContentItem.Description(R.string.non_ctkd_bullet_1),
        BottomSheetContentItem.LongDescription(R.string.non_ctkd_bullet_2),
        BottomSheetContentItem.BulletPoint(R.string.non_ctkd_bullet_3),
      ),
    onDismiss = { },
  )
}
