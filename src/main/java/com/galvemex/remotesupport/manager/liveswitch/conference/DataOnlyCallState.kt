/*
 * Two states of a data-only call, with no data attached.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference

enum class DataOnlyCallState {
    VERIFY_PIN,
    VERIFICATION_COMPLETED,
}
