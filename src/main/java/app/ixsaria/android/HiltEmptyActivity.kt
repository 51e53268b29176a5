/*
 * Declares an activity with no behavior of its own, set up for Hilt injection.
 */
package app.ixsaria.android

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HiltEmptyActivity : Hilt_HiltEmptyActivity()
