/*
 * Shows the system check view as a full-screen Box that anchors a rounded surface at its top
 * start. The surface is limited to half the Box's height and holds only the title text.
 */
package app.ixsaria.android.compose.ui.devices.ota

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.BoxRoundedSurface
import app.ixsaria.android.compose.extensions.h1

/**
 * OTA system check screen: a rounded surface covering half of the screen height.
 */
@Composable
fun OtaSystemCheckScreen(){
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxHeight(0.5f) takes half of the Box's height, for example 400 dp when the Box is
        // 800 dp tall.
        BoxRoundedSurface(
            modifier = Modifier.fillMaxHeight(0.5f)
        ) {
            Text(
                text = stringResource(id = R.string.ota_systemcheck_title),
                style = MaterialTheme.typography.h1
            )
        }
    }
}
