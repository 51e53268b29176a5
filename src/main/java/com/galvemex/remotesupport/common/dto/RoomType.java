/*
 * Room kinds; the conference manager picks its session-ID prefix key by this.
 */
package com.galvemex.remotesupport.common.dto;

public enum RoomType { SUBSCRIPTION, RENDEZVOUS }
