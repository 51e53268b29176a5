/*
 * Item count of a table whose sizing dimension is not defined.
 */
package com.galvemex.communicationtypes.deviceobject

object Unknown : ItemCountDescriptor()
