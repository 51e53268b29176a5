/*
 * Lists the kinds of inline error, with NO_ERROR meaning none is present.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos

enum class InlineError  {
    CONNECTION_FAILED,
    HI_ADJUSTED_MANUALLY,
    UNKNOWN,
    NO_ERROR
}
