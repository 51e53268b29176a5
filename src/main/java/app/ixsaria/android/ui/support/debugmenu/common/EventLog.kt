/*
 * Renders one debug-menu event entry: a row with the event name and its date, and, when the entry
 * has a parameter, an indented line beneath. Because it is an extension on EventLog, the
 * composable reads name, date and parameter from its receiver, so callers write entry.EventLog().
 * A light and dark preview renders a sample entry inside AppTheme.
 */
package app.ixsaria.android.ui.support.debugmenu.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark

import app.ixsaria.android.compose.extensions.h4
import app.ixsaria.android.compose.extensions.subtitle2
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.support.debugmenu.EventLog

@Composable
fun EventLog.EventLog() {
    Column(
        modifier = Modifier.padding(vertical = FenixSpaces.spacing4dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1f gives the name all the width left after the date is measured, so a long
            // name wraps rather than pushing the date off the row.
            Text(
                text = name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.h4
            )
            Text(
                text = date,
                style = MaterialTheme.typography.subtitle2
            )
        }
        // A null parameter adds no third line.
        parameter?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = FenixSpaces.spacing16dp)
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun Preview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        EventLog(
            name = "Success \uD83C\uDF89",
            parameter = "parameter",
            date = "2 Oct, 10:00"
        ).EventLog()
    }
}
