/*
 * Item count of a table with neither a fixed length nor a dimension.
 */
package com.galvemex.communicationtypes.deviceobject

object Dynamic : ItemCountDescriptor()
