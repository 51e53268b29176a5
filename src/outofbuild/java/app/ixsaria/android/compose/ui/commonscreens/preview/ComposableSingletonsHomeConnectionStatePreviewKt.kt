/*
 * Holds two composable lambdas, each created once in this object and reused, that stack
 * HiConnectionRow instances in a padded column, one row per fixed UiHiConnectionState. lambda_1
 * covers not paired, error, connecting, connected, disconnected and battery states with the
 * ConnectionState flag set to true, plus mixed left and right combinations. lambda_2 repeats the
 * connecting, connected and disconnected cases with the flag set to false. Every row gets an empty
 * onClick, so the content only renders and does nothing when tapped.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.ui.commonscreens.HiConnectionRow
import app.ixsaria.domain.models.HiSide

internal object `ComposableSingletons$HomeConnectionStatePreviewKt` {
    /**
     * The cast to Function2<Composer, Int, Unit> narrows a generic type that erasure leaves
     * unchecked at runtime, which is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -506381066, false
    ) @Composable {
        // Rows are stacked top to bottom and aligned to the start edge, with 8 dp of padding
        // around the column, so each state appears on its own line.
        Column(
            Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Baseline case: both sides not paired, rut NotAvailable and telecoil off.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.NotVisible.NotPaired,
                    right = ConnectionState.NotVisible.NotPaired,
                    rut = RutState.NotAvailable,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            // Same shape as the first row, but both sides are in error and telecoil is on, so only
            // the side states and the telecoil flag differ.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.NotVisible.Error,
                    right = ConnectionState.NotVisible.Error,
                    rut = RutState.NotAvailable,
                    telecoilOn = true,
                ),
                onClick = {},
            )

            // Both sides are connecting while rut is InProgress.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Connecting(true),
                    right = ConnectionState.Connecting(true),
                    rut = RutState.InProgress,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Connected(true),
                    right = ConnectionState.Connected(true),
                    rut = RutState.NotAvailable,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Disconnected(true),
                    right = ConnectionState.Disconnected(true),
                    rut = RutState.NotAvailable,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            // Battery values differ per side, 50 on the left and 20 on the right. The rut map
            // holds only a RIGHT entry of 100, so the left side has no rut battery value.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.ShowBattery(50),
                    right = ConnectionState.ShowBattery(20),
                    rut = RutState.Show(batteryPercent = mapOf(HiSide.RIGHT to 100)),
                    telecoilOn = true,
                ),
                onClick = {},
            )

            // Left and right disagree here: left shows battery 20 while right is not paired.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.ShowBattery(20),
                    right = ConnectionState.NotVisible.NotPaired,
                    rut = RutState.InProgress,
                    telecoilOn = true,
                ),
                onClick = {},
            )

            // Another mismatched pair, with left connecting and right connected.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Connecting(true),
                    right = ConnectionState.Connected(true),
                    rut = RutState.InProgress,
                    telecoilOn = false,
                ),
                onClick = {},
            )
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Built the same way as lambda_1, with the same unchecked cast and its own key.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1805390955, false
    ) @Composable {
        Column(
            Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // From here each ConnectionState takes false where lambda_1 passed true, so the two
            // lambdas show the same states under both flag values.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Connecting(false),
                    right = ConnectionState.Connecting(false),
                    rut = RutState.InProgress,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Connected(false),
                    right = ConnectionState.Connected(false),
                    rut = RutState.NotAvailable,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Disconnected(false),
                    right = ConnectionState.Disconnected(false),
                    rut = RutState.NotAvailable,
                    telecoilOn = false,
                ),
                onClick = {},
            )

            // This mixed case matches lambda_1's last row, but the flag is false and rut is
            // NotAvailable instead of InProgress.
            HiConnectionRow(
                state = UiHiConnectionState(
                    left = ConnectionState.Connecting(false),
                    right = ConnectionState.Connected(false),
                    rut = RutState.NotAvailable,
                    telecoilOn = false,
                ),
                onClick = {},
            )
        }
    } as Function2<Composer, Int, Unit>
}
