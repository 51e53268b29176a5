package com.galvemex.distancesupport.remotecontrol.common

/**
 * Provides a 'doIf' construct operable in a dot call notation for Booleans.
 */
inline fun Boolean?.doIfTrue(consumer: (Boolean) -> Unit) {
   // Null counts as neither true nor false, so the consumer here always receives true.
   if (this == true) {
      consumer(this)
   }
}

/**
 * Provides a 'doIf' construct operable in a dot call notation for Booleans.
 */
inline fun Boolean?.doIfFalse(consumer: (Boolean) -> Unit) {
   // Null is skipped as well, so the consumer here always receives false.
   if (this == false) {
      consumer(this)
   }
}

/**
 * Runs the consumer with this value if it is of type T and returns this value as T; returns null otherwise.
 */
inline fun <reified T> Any?.doIfItIs(consumer: (T) -> Unit) =
   (this as? T)?.also(consumer)

/**
 * Runs the consumer with this value if it is of type T and returns this value as T; returns null otherwise.
 */
inline fun <reified T> Any?.applyIfItIs(consumer: (T) -> Unit) =
   (this as? T).apply { this?.let(consumer) }

/**
 * Provides a 'doIf' construct operable in a dot call notation for Pairs.
 * Runs the consumer with a pair of the non-null elements when neither first nor second element is null.
 */
inline fun <T1, T2> Pair<T1?, T2?>.doIfNeitherNull(consumer: (Pair<T1, T2>) -> Unit) {
   // Nulls are checked with ?.let, so the consumer never runs unless both elements are non-null.
   this.first?.let { first ->
      this.second?.let { second ->
         consumer(first to second)
      }
   }
}

/**
 * Provides a 'doIf' construct operable in a dot call notation for Pairs.
 * Runs the consumer with a pair of both elements when both elements of this pair are equal.
 */
inline fun <T1, T2> Pair<T1, T2>.doIfBothEqual(consumer: (Pair<T1, T2>) -> Unit) {
   // Compares with equals() across possibly different types; the consumer gets a new Pair holding
   // the same elements.
   if (this.bothEqual()) {
      consumer(this.first to this.second)
   }
}


/**
 * Returns true if and only if neither element of this pair is null.
 */
fun <T1, T2> Pair<T1?, T2?>.neitherNull() =
   this.first != null && this.second != null

/**
 * Converts the pair of nullable first and second element to a pair of non-null elements if and only if this pair
 * holds non-null as the elements; returns null otherwise.
 */
inline fun <T1, T2> Pair<T1?, T2?>.ensureNeitherNull(): Pair<T1, T2>? =
   this.first?.let { first -> this.second?.let { second -> first to second } }

/**
 * Returns true if and only if both elements of this pair are equal.
 */
inline fun <T1, T2> Pair<T1, T2>.bothEqual() =
   this.first == this.second

/**
 * Methods to check if selected enum is one of these we want to check. Shortener ;)
 */
fun <E : Enum<E>> E.isOneOf(vararg values: E) = this in values
/**
 * With no values given, isOneOf yields false and isNotOneOf yields true.
 */
fun <E : Enum<E>> E.isNotOneOf(vararg values: E) = this !in values

/**
 * Methods to check this value equals any of these the other collection has. Shortener ;)
 */
fun <T> Iterable<T>?.containsAny(vararg values: T) = this?.any { it in values } ?: false
/**
 * A null array, like a null iterable, yields false, as do empty values.
 */
fun <T> Array<T>?.containsAny(vararg values: T) = this?.toList().containsAny(*values)
