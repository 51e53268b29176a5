/*
 * Helpers for a value held either once for both sides (Combined) or per side (Individual).
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common

import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * A Combined value is split, so callers always get per-side values.
 */
inline fun <T> SideRelated<out T>.ensureIndividual(): SideRelated.Individual<out T> =
    when (this) {
        is SideRelated.Individual -> this
        is SideRelated.Combined -> this.split()
    }

/**
 * Left is tried first, then right; a null receiver gives default.
 */
fun <T: Any> SideRelated<out T?>?.firstOr(default: T): T
        = this?.defactoLValue ?: this?.defactoRValue ?: default

/**
 * Lazy: mapper runs only while iterating, once for Combined, else left then right, skipping null
 * sides.
 */
fun <T,R: Any> SideRelated<out T>?.flatMap(mapper: (T) -> Iterable<R>): Sequence<R>
        = sequence {
    when(val c = this@flatMap) {
        is SideRelated.Combined -> {
            yieldAll(mapper(c.value))
        }
        is SideRelated.Individual -> {
            val lvalue = c.lvalue
            if (lvalue != null) yieldAll(mapper(lvalue))
            val rvalue = c.rvalue
            if (rvalue != null) yieldAll(mapper(rvalue))
        }
        // A null receiver yields an empty sequence.
        null -> {}
    }
}
