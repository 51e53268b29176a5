/*
 * Public connection error that keeps the peer's VersionMismatchDisconnectFrame; the message joins
 * the frame's major and minor versions with a dot, so 2 and 1 read "2.1".
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.frog.frames.VersionMismatchDisconnectFrame

class FrogConnectionVersionMismatchError(val disconnectFrame: VersionMismatchDisconnectFrame) :
    FrogConnectionError() {

    override val message: String =
        "Connection failed because the supported version is ${disconnectFrame.majorVersion}.${disconnectFrame.minorVersion}"
}
