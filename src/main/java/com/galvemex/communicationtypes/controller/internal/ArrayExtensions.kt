/*
 * Turn arrays of the fixed-width value wrappers into arrays of their plain values, keeping order
 * and length. JvmName gives each overload its own name when called from Java, such as getUInt8.
 */
package com.galvemex.communicationtypes.controller.internal

// The plain values of an array of fixed-width values, each as its own get() gives it.

@JvmName("getBool8") fun Array<Bool8>.get(): Array<Boolean> = map { it.get() }.toTypedArray()
@JvmName("getEnum8") fun Array<Enum8>.get(): Array<Short> = map { it.get() }.toTypedArray()
@JvmName("getEnum16") fun Array<Enum16>.get(): Array<Int> = map { it.get() }.toTypedArray()
@JvmName("getEnum32") fun Array<Enum32>.get(): Array<Long> = map { it.get() }.toTypedArray()
@JvmName("getSInt8") fun Array<SInt8>.get(): Array<Byte> = map { it.get() }.toTypedArray()
@JvmName("getSInt16") fun Array<SInt16>.get(): Array<Short> = map { it.get() }.toTypedArray()
/**
 * There is no 24-bit Kotlin type, so both SInt24 and UInt24 come back as Int.
 */
@JvmName("getSInt24") fun Array<SInt24>.get(): Array<Int> = map { it.get() }.toTypedArray()
@JvmName("getSInt32") fun Array<SInt32>.get(): Array<Int> = map { it.get() }.toTypedArray()
/**
 * The unsigned forms come back one size up from their signed twins: UInt8 gives Short, while SInt8
 * gives Byte.
 */
@JvmName("getUInt8") fun Array<UInt8>.get(): Array<Short> = map { it.get() }.toTypedArray()
@JvmName("getUInt16") fun Array<UInt16>.get(): Array<Int> = map { it.get() }.toTypedArray()
@JvmName("getUInt24") fun Array<UInt24>.get(): Array<Int> = map { it.get() }.toTypedArray()
@JvmName("getUInt32") fun Array<UInt32>.get(): Array<Long> = map { it.get() }.toTypedArray()
