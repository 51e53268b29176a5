package com.galvemex.phonak.dsapp.views.hearingaids.dtos

import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * The [NavigationLink] represents a navigation entry with a title and the action it navigates with.
 *
 * @property titleResId The title res id of the entry.
 * @property navigationAction The navigation action to perform for the entry.
 */
data class NavigationLink(
    @StringRes val titleResId: Int,
    @IdRes val navigationAction: Int
)
