/*
 * Home screen actions that carry new control values: float values for ambient balance and
 * tinnitus, plus the Cros group.
 */
package app.ixsaria.android.compose.ui.home

sealed interface HomeModifiers : HomeScreenActions {
    /**
     * Nested, so a handler can match every Cros change with one check before telling the float
     * value from the enabled flag.
     */
    sealed interface Cros : HomeModifiers {
        data class CrosNewValue(val value: Float) : Cros
        data class CrosTxState(val isEnabled: Boolean) : Cros
    }

    data class AmbientBalanceNewValue(val value: Float) : HomeModifiers
    data class TinnitusNewValue(val value: Float) : HomeModifiers
}
