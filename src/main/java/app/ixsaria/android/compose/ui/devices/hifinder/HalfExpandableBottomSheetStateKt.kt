/*
 * Creates a HalfExpandableBottomSheetState that survives recomposition and saved-state
 * restoration, using the class's Saver. The state is rebuilt when either the initial value or the
 * callback changes.
 */
@file:JvmName("HalfExpandableBottomSheetStateKt")

package app.ixsaria.android.compose.ui.devices.hifinder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberHalfExpandableBottomSheetState(
    initialValue: BottomSheetState,
    confirmValueChange: (BottomSheetState) -> Boolean = { true },
): HalfExpandableBottomSheetState {
    // A new initial value starts a fresh saveable state
    return key(initialValue) {
        // Changing confirmValueChange also discards the saved state, because it is one of the
        // inputs. The saver passes the same callback to the restored state.
        rememberSaveable(
            initialValue,
            confirmValueChange,
            saver = HalfExpandableBottomSheetState.Saver(confirmValueChange),
        ) {
            HalfExpandableBottomSheetState(initialValue, confirmValueChange)
        }
    }
}
