/*
 * Holds health profile fields as strings, a show flag, and the callback for changing them.
 */
package app.ixsaria.android.compose.ui.profile

import androidx.compose.runtime.Stable

@Stable
data class HealthProfile(
    val needShowHealthProfile: Boolean,
    val dateOfBirth: String,
    val gender: String,
    val weight: String,
    val height: String,
    val changeHealthProfileOnClick: () -> Unit,
)
