/*
 * Names the hearing system type; only BIMODAL and UNKNOWN exist.
 */
package com.galvemex.remotesupport.common.dto;

public enum HearingSystemType {
    BIMODAL, UNKNOWN
}
