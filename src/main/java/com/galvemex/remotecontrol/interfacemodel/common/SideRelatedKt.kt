/*
 * Extension functions over SideRelated: deepCopy maps each value through its own copy, while
 * getHigher and getLower pick by natural ordering and return the shared value for Combined.
 */
@file:JvmName("SideRelatedKt")

package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.interfacemodel.common.SideRelated.Combined
import com.galvemex.remotecontrol.interfacemodel.common.SideRelated.Individual
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable

fun <T: Copyable<T>> SideRelated<T>.deepCopy(): SideRelated<T?> =
    map { it.copy() }

fun <T : Comparable<T>> SideRelated<T?>.getHigher(): T? = when (this) {
    is Combined -> value
    is Individual -> when {
        // For Individual, a null side is skipped, so (null, 4) gives 4 and (null, null) gives
        // null.
        lvalue != null && rvalue != null -> maxOf(lvalue, rvalue)
        lvalue == null -> rvalue
        else -> lvalue
    }
}

fun <T : Comparable<T>> SideRelated<T?>.getLower(): T? = when (this) {
    is Combined -> value
    is Individual -> when {
        lvalue != null && rvalue != null -> minOf(lvalue, rvalue)
        lvalue == null -> rvalue
        else -> lvalue
    }
}
