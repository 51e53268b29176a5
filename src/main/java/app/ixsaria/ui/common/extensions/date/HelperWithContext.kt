/*
 * Reads the device's 24-hour setting and both templates from resources once, at construction, so
 * that instance does not see a later settings or locale change.
 */
package app.ixsaria.ui.common.extensions.date

import android.content.Context
import android.text.format.DateFormat
import androidx.annotation.VisibleForTesting
import app.ixsaria.android.common.R

@VisibleForTesting
internal class HelperWithContext(context: Context) : DateExtensionsTestHelper {

    override val provideIs24HoursFormat: Boolean = DateFormat.is24HourFormat(context)

    override val provideSyncStringTemplate: String =
        context.getString(R.string.healthdashboard_lastsynctime)

    override val provideFittingStringTemplate: String =
        context.getString(R.string.legacyhealthdashboard_lastfittingtime_android)
}
