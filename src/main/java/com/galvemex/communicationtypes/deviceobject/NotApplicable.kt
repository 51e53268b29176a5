/*
 * Item count of a singular object, which has no items.
 */
package com.galvemex.communicationtypes.deviceobject

object NotApplicable : ItemCountDescriptor()
