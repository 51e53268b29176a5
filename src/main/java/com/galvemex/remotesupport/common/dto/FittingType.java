/*
 * Names the kind of fitting, with UNKNOWN for none known.
 */
package com.galvemex.remotesupport.common.dto;

public enum FittingType {
    UNKNOWN, DEFAULT, CUSTOMER, LOCKED
}
