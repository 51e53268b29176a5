package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider

/**
 * The device objects a product supports, as read via InfoType == HiSupportedObjectsMobile.
 */
data class HiSupportedObjects(val supportedObjects: List<HiSupportedObject>)

/**
 * One supported device object, by its raw id, and whether it sends notifications.
 */
data class HiSupportedObject(val objectId: Int, val notifiable: Boolean)
