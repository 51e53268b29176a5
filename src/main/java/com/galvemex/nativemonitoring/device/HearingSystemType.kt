/*
 * Kind of hearing system a device belongs to, as its descriptor reports it.
 */
package com.galvemex.nativemonitoring.device

public enum class HearingSystemType {
    MONAURAL,
    BINAURAL,
    BIMODAL,
}
