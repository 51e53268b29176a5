/*
 * Pairs a total limit on persistable custom programs with a limit per base type.
 */
package com.galvemex.mobilesdk.services.remotecontrol

data class PersistableCustomProgramsLimit(val total: Int, val perBaseType: Int)
