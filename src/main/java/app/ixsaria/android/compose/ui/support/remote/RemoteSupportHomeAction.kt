/*
 * User actions from the remote support home screen, each a data object with no fields.
 */
package app.ixsaria.android.compose.ui.support.remote

sealed interface RemoteSupportHomeAction {
    data object OpenTips : RemoteSupportHomeAction
    data object StartSession : RemoteSupportHomeAction
    data object GoBack : RemoteSupportHomeAction
    data object EndSession : RemoteSupportHomeAction
}
