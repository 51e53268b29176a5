package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportConfiguration

/**
 * URLs of the rendezvous requests for a remote support id (RID), below the configured rendezvous
 * URL. The RID must already be URL-encoded.
 */
internal object RemoteSupportServiceURLProvider {
    fun transferRID(encodedRid: String, configuration: RemoteSupportConfiguration): String =
        "${configuration.rendezvousUrl.trimEnd('/')}/$encodedRid/transfer"

    fun validateRID(encodedRid: String, configuration: RemoteSupportConfiguration): String =
        "${configuration.rendezvousUrl.trimEnd('/')}/$encodedRid"
}
