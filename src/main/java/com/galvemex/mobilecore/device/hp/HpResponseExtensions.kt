/*
 * Maps a protocol command response onto HpResponse, keeping the command type, the ack and the
 * payload bytes.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

internal fun HpCommandResponse.toHpResponse(): HpResponse = HpResponse(hpCommandType, ack, payload.data)
