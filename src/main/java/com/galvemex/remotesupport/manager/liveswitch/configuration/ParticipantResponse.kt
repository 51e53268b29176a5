/*
 * Pairs a participant id with its role, which is kept as a free-form string.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

data class ParticipantResponse(val id: String,
                               val role: String) // TODO: use enum?
