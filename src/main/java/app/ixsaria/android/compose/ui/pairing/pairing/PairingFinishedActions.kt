/*
 * Three plain constants with no fields or methods; callers branch on which one they hold.
 */
package app.ixsaria.android.compose.ui.pairing.pairing

enum class PairingFinishedActions {
    CONTINUE_WHEN_ALL_PAIRED,
    CONTINUE_WHEN_PARTIAL_PAIRED,
    TRY_AGAIN;
}
