/*
 * Reports the tap control section as available when single tap or interaction is available.
 */
package app.ixsaria.android.ui.devices.tapcontrol

class TapControlSectionAvailableCombiner {
    suspend operator fun invoke(
        singleTapAvailable: Boolean,
        interactionAvailable: Boolean,
    ): Boolean = singleTapAvailable || interactionAvailable
}
