/*
 * Holds the content descriptions for the widget's volume, program and button elements. Every field
 * defaults to String.empty() except the open-app description, which defaults to null.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance

import app.ixsaria.data.utils.empty

data class ContentDescriptions(
    val combinedVolumeDescription: String = String.empty(),
    val programNameDescription: String = String.empty(),
    val volumeUpButtonDescription: String = String.empty(),
    val volumeDownButtonDescription: String = String.empty(),
    val muteButtonDescription: String = String.empty(),
    val selectPreviousProgramButtonDescription: String = String.empty(),
    val selectNextProgramButtonDescription: String = String.empty(),
    val openAppButtonDescription: String? = null
)
