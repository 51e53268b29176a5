package com.galvemex.distancesupport.remotecontrol.common

import com.galvemex.remotecontrol.interfacemodel.common.SideRelated

/**
 * Combined returns its single value. For Individual, a null side is ignored and the smaller
 * non-null side wins. The result is null only when both sides are null.
 */
fun <C : Comparable<C>> SideRelated<C>.getLowerValue() = when (this) {
    is SideRelated.Combined -> this.value
    is SideRelated.Individual<C> -> when {
        lvalue != null && rvalue != null -> minOf(lvalue!!, rvalue!!)
        lvalue != null -> lvalue
        else -> rvalue
    }
    else -> typeNotSupported(this)
}

fun <T, C : Comparable<C>> SideRelated<T>.getLowerValue(mapper: (T)->C) = when (this) {
    is SideRelated.Combined -> this.value
    is SideRelated.Individual<T> -> when {
        // Compares the mapped keys but returns the original side value. On a tie the right side is
        // returned.
        lvalue != null && rvalue != null -> if(mapper(lvalue!!) < mapper(rvalue!!)) lvalue else rvalue
        lvalue != null -> lvalue
        else -> rvalue
    }
    else -> typeNotSupported(this)
}

/**
 * The predicate receives each side as is, including null. testIfBoth skips the right side once the
 * left fails, and testIfAnyOfBoth skips it once the left passes.
 */
fun <T> SideRelated.Individual<T>.testIfBoth(predicate : (T) -> Boolean) = predicate(this.lvalue) && predicate(this.rvalue)
fun <T> SideRelated.Individual<T>.testIfAnyOfBoth(predicate : (T) -> Boolean) = predicate(this.lvalue) || predicate(this.rvalue)
val <T> SideRelated.Individual<T>.values get() = this.lvalue to this.rvalue


/**
 * Returns value for the left side, even if the value is the same for both sides. TODO: check all usages and make sure they realy need both side values
 */
val <T> SideRelated<T>.defactoLValue get() = when (this) {
        is SideRelated.Combined -> this.value
        is SideRelated.Individual -> this.lvalue
        else -> typeNotSupported(this)
}

/**
 * Returns value for the right side, even if the value is the same for both sides. TODO: check for all usages and make sure they realy need both side values
 */
val <T> SideRelated<T>.defactoRValue get() = when (this) {
    is SideRelated.Combined -> this.value
    is SideRelated.Individual -> this.rvalue
    else -> typeNotSupported(this)
}

/**
 * Returns the IndividualSideRelated directly if it is already one or converts the CombinedSideRelated into an IndividualSideRelated with both lvalue and rvalue equal
 * to CombinedSideRelated.value.
 * For convenience, since sometime we need to deal with individual SideRelated.
 */
fun <T> SideRelated<T>.ensureIndividual() = when (this) {
    is SideRelated.Individual -> this
    is SideRelated.Combined -> SideRelated.Individual(this.value, this.value)
    else -> typeNotSupported(this)
}


/** In order to be able to use destructuring declaration for obtaining the lvalue and rvalue */
operator fun <T> SideRelated<T>.component1() = this.defactoLValue
/**
 * Lets val (l, r) = side work for Combined too, giving the same value twice.
 */
operator fun <T> SideRelated<T>.component2() = this.defactoRValue
