/*
 * Pairs an AttachedHeadPieceBox with the fixed id ATTACHED_HEAD_PIECE, so every instance reports
 * that id whatever its content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
public data class AttachedHeadPieceDeviceObject(
    public override val content: AttachedHeadPieceBox
) : SingularDeviceObject {
    public override val id: DeviceObjectId = DeviceObjectId.ATTACHED_HEAD_PIECE
}
