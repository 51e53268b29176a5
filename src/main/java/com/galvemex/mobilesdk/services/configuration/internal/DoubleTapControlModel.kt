/*
 * Mutable per-device pairing of a double tap action, which may be null, with the accept/end call
 * or accept stream state.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.services.configuration.AcceptEndCallOrAcceptStreamState
import com.galvemex.mobilesdk.services.configuration.DoubleTapAction

internal data class DoubleTapControlModel (

    var doubleTapAction: DoubleTapAction?,
    var acceptEndCallOrAcceptStreamState: AcceptEndCallOrAcceptStreamState

)
