/*
 * Values and ranges are observed as left/right pairs; writes go through setValue for both sides or
 * through the one-sided setters, each with an optional result callback.
 */
package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Range
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SideRelatedPair

/**
 * A modifier with a value for each side.
 */
interface SideDependentModifier<T> : Feature {
    val value: Observable<SideRelatedPair<T>>

    /**
     * Either side's range may be null.
     */
    val range: Observable<SideRelatedPair<Range<T>?>>

    fun setValue(pair: SideRelatedPair<T?>, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    fun setValueLeft(left: T, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)

    fun setValueRight(right: T, result: ((AsyncResult<Unit, SMError>) -> Unit)? = null)
}
