package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError

/**
 * Holds either a value or an error. ldsError is null only on Success, but ldsValue can also
 * be null there when T is nullable.
 */
sealed class LDSResult<T>
{
    data class Success<T>(val result: T): LDSResult<T>()
    {
        override val ldsValue: T?
            get() = result

        override val ldsError: LDSError?
            get() = null
    }

    data class Failure<T>(val error: LDSError): LDSResult<T>()
    {
        override val ldsValue: T?
            get() = null

        override val ldsError: LDSError?
            get() = error
    }

    abstract val ldsValue: T?

    abstract val ldsError: LDSError?
}
