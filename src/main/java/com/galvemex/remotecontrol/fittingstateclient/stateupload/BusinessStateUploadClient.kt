/*
 * Holds a client configuration and a token provider for business state upload, with no behavior of
 * its own.
 */
package com.galvemex.remotecontrol.fittingstateclient.stateupload

import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.tokenprovider.TokenProvider
import com.galvemex.remotecontrol.fittingstateclient.fittingstateclient.FittingStateClientConfiguration

internal class BusinessStateUploadClient(val configuration: FittingStateClientConfiguration, val tokenProvider: TokenProvider) {
}
