/*
 * Supplies the program list's help bottom sheet as a composable lambda that takes a dismiss
 * callback. It passes that callback, with a title, description, illustration and
 * ProgramListFragment's collapsible sections, to the shared instructions screen.
 */
package app.ixsaria.android.ui.devices.programlist

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.commonscreens.BottomSheetInstructionsWithCollapsibleSectionsScreen

internal val programListInstructionsSheet: @Composable (() -> Unit) -> Unit =
    @Composable { onDismiss ->
      BottomSheetInstructionsWithCollapsibleSectionsScreen(
          app.ixsaria.android.common.R.string.programlist_instructions_title,
          app.ixsaria.android.common.R.string.programlist_instructions_description,
          app.ixsaria.android.R.drawable.ic_illustration_device_programs,
          ProgramListFragment.collapsibleSectionDataList,
          onDismiss,
      )
    }
