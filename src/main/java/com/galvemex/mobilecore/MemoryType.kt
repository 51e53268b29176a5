/*
 * Memory kinds, each with a fixed integer code in `value`.
 */
package com.galvemex.mobilecore

public enum class MemoryType(public val value: Int) {
    RAM(0),
    NVM(1);

}
