/*
 * Enumerates two actions: stepping back, or moving on to discovery.
 */
package app.ixsaria.android.compose.ui.pairing.instructions

enum class PairingHiInstructionAction {
    GO_BACK,
    GO_TO_DISCOVERY
}
