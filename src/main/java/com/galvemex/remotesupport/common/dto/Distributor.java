/*
 * Fixed set of distributor identifiers; NONE is declared first, so its ordinal is zero.
 */
package com.galvemex.remotesupport.common.dto;

public enum Distributor {
    NONE, PHONAK, UNITRON, KIND, LAPPERRE, NHS, QUEBEC, SPECSAVER, VIA, LAPPERREBRAND,
    UNITRONGENERICPL, COSTCO, ARGOSYBRAND, ISTOK, BALANCE, VA, AUDIONOVA,
    ADVANCEDBIONICS, AMPLIFON, UHCH, MIRACLE_EAR
}
