/*
 * Two room kinds, SUBSCRIPTION and RENDEZVOUS.
 */
package com.galvemex.distancesupport.common.dto;

public enum RoomType {
    SUBSCRIPTION,
    RENDEZVOUS
}
