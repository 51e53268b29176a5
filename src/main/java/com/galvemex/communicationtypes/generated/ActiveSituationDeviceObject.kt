package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
/**
 * Defines device object for reading/writing current value of active situation.
 */ 
public data class ActiveSituationDeviceObject( override val content: ActiveSituation ) : SingularDeviceObject {
	/**
	 * The id is fixed rather than passed in, so every instance addresses the active situation
	 * object.
	 */
	override val id: DeviceObjectId = DeviceObjectId.ACTIVE_SITUATION

}
