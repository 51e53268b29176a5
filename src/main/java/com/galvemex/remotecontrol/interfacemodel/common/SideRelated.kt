/*
 * Models a value that applies to a left and a right side, either as one shared value (Combined) or
 * as a separate value for each side (Individual). Callers can read it through get(side), the
 * defacto accessors or destructuring, which work the same way for both cases. Queries, mapping and
 * lower/higher selection are defined for each case. Individual adds null-aware helpers that can
 * collapse a pair into a Combined.
 */
package com.galvemex.remotecontrol.interfacemodel.common

import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.features.common.Copyable

sealed class SideRelated<out T> : Copyable<SideRelated<T>> {
    abstract fun get(side: Side): T

    /**
     * For Combined, both defacto values are the shared value, so component1 and component2
     * destructure either case into a left/right pair.
     */
    abstract val defactoLValue: T

    abstract val defactoRValue: T

    open operator fun component1(): T = defactoLValue

    open operator fun component2(): T = defactoRValue

    abstract override fun copy(): SideRelated<T>

    abstract fun doOnValues(action: (T) -> Unit)

    /**
     * Returns SideRelated<R?> because Individual leaves a null side unmapped and null. Combined
     * narrows the result to Combined<R>.
     */
    abstract fun <R> map(mapping: ((T) -> R)): SideRelated<R?>

    abstract fun all(predicate: (T) -> Boolean): Boolean

    abstract fun none(predicate: (T) -> Boolean): Boolean

    abstract fun any(predicate: (T) -> Boolean): Boolean

    abstract fun <C : Comparable<C>> getLower(mapper: (T) -> C): T

    abstract fun <C : Comparable<C>> getHigher(mapper: (T) -> C): T

    abstract fun all(elem: @UnsafeVariance T): Boolean

    abstract fun none(elem: @UnsafeVariance T): Boolean

    abstract fun any(elem: @UnsafeVariance T): Boolean

    data class Combined<T>(val value: T) : SideRelated<T>() {
        companion object {
            /**
             * Lifts a nullable value by returning null instead of a Combined when value is null.
             * stripNull relies on this.
             */
            operator fun <NT : Any> invoke(value: NT?): Combined<NT>? =
                value?.let { Combined(it) }
        }

        override fun copy(): Combined<T> {
            return Combined(value)
        }

        override val defactoLValue: T
            get() = value

        override val defactoRValue: T
            get() = value

        fun split(): Individual<T> =
            Individual(value, value)

        override fun doOnValues(action: (T) -> Unit) {
            action(value)
        }

        override fun <R> map(mapping: (T) -> R): Combined<R> =
            Combined(mapping(value))

        override fun all(predicate: (T) -> Boolean): Boolean =
            predicate(value)

        override fun none(predicate: (T) -> Boolean): Boolean =
            !predicate(value)

        /**
         * With a single value, any and all always agree.
         */
        override fun any(predicate: (T) -> Boolean): Boolean = all(predicate)

        override fun <C : Comparable<C>> getLower(mapper: (T) -> C): T = value

        override fun <C : Comparable<C>> getHigher(mapper: (T) -> C): T = value

        override fun all(elem: T): Boolean = value == elem

        override fun none(elem: T): Boolean = value != elem

        override fun any(elem: T): Boolean = value == elem

        /**
         * The side is ignored, since one value stands for both sides.
         */
        override fun get(side: Side): T = value
    }

    data class Individual<T>(val lvalue: T, val rvalue: T) : SideRelated<T>() {
        override fun copy(): Individual<T> {
            return Individual(lvalue, rvalue)
        }

        override val defactoLValue: T
            get() = lvalue

        override val defactoRValue: T
            get() = rvalue

        /**
         * A null side passes through as null without calling mapping. For example, (null, 2)
         * mapped with it*10 gives (null, 20). mapNullable calls mapping on nulls too.
         */
        override fun <R> map(mapping: (T) -> R): Individual<R?> {
            return Individual(lvalue?.let(mapping), rvalue?.let(mapping))
        }

        fun <R : Any> mapNullable(mapping: (T) -> R?): Individual<R?> =
            Individual(mapping(lvalue), mapping(rvalue))

        fun doIfNeitherNull(action: (lrPair: Pair<T, T>) -> Unit) {
            if (lvalue != null && rvalue != null) {
                action(lvalue to rvalue)
            }
        }

        /**
         * Ties keep lvalue, since rvalue wins only when its key is strictly smaller, so keys 3 and
         * 3 return lvalue. If one side is null, the other is returned, and two nulls give null.
         */
        override fun <C : Comparable<C>> getLower(mapper: (T) -> C): T = when {
            lvalue != null && rvalue != null -> if (mapper(rvalue) < mapper(lvalue)) rvalue else lvalue
            lvalue == null -> rvalue
            else -> lvalue
        }

        override fun <C : Comparable<C>> getHigher(mapper: (T) -> C): T {
            return when {
                // Ties keep lvalue here as well, because rvalue is chosen only when lvalue's key
                // is strictly smaller.
                lvalue != null && rvalue != null -> if (mapper(lvalue) < mapper(rvalue)) rvalue else lvalue
                rvalue != null -> rvalue
                else -> lvalue
            }
        }

        override fun get(side: Side): T = when(side) {
            Side.LEFT -> lvalue
            Side.RIGHT -> rvalue
        }

        /**
         * Runs action on the right value before the left one and passes nulls through, unlike
         * doOnNotNullValues.
         */
        override fun doOnValues(action: (T) -> Unit) {
            action(rvalue)
            action(lvalue)
        }

        fun doOnNotNullValues(action: (T) -> Unit) {
            lvalue?.let(action)
            rvalue?.let (action)
        }

        /**
         * Keeps this only when both sides are set. Otherwise the first non-null side becomes a
         * Combined, so (null, 5) gives Combined(5) and (null, null) gives null.
         */
        fun stripNull(): SideRelated<T>? = when {
            lvalue != null && rvalue != null -> this
            else -> Combined.invoke(lvalue) ?: Combined.invoke(rvalue)
        }

        /**
         * Returns null when both sides are null, since getLower then yields null.
         */
        fun <C : Comparable<C>> combineToLower(mapper: (T) -> C): Combined<T>? {
            return getLower(mapper)?.let { Combined<T>(it) }
        }

        fun <C : Comparable<C>> combineToHigher(mapper: (T) -> C): Combined<T>? {
            return getHigher(mapper)?.let { Combined<T>(it) }
        }

        override fun all(predicate: (T) -> Boolean): Boolean {
            return predicate(lvalue) && predicate(rvalue)
        }

        override fun all(elem: T): Boolean {
            return lvalue == elem && rvalue == elem
        }

        override fun none(predicate: (T) -> Boolean): Boolean {
            return !predicate(lvalue) && !predicate(rvalue)
        }

        override fun none(elem: T): Boolean {
            return lvalue != elem && rvalue != elem
        }

        override fun any(predicate: (T) -> Boolean): Boolean {
            return predicate(lvalue) || predicate(rvalue)
        }

        override fun any(elem: T): Boolean {
            return lvalue == elem || rvalue == elem
        }
    }

    /**
     * Uses natural ordering through the top-level getLower, so no key mapper is needed. Returns
     * null when both sides are null.
     */
    fun <C : Comparable<C>> Individual<out C?>.combineToLower(): Combined<C>? =
        getLower()?.let { Combined(it) }

    fun <C : Comparable<C>> Individual<out C?>.combineToHigher(): Combined<C>? =
        getHigher()?.let { Combined(it) }

}
