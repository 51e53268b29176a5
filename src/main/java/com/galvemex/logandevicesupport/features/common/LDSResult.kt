package com.galvemex.logandevicesupport.features.common

import com.galvemex.logandevicesupport.LDSError

/**
 * Holds either a value or an error. getLdsError is null only on Success, but getLdsValue can also
 * be null there when T is nullable.
 */
sealed class LDSResult<T>
{
    data class Success<T>(val result: T): LDSResult<T>()
    {
        override fun getLdsValue(): T?
        {
            return result
        }

        override fun getLdsError(): LDSError?
        {
            return null
        }
    }

    data class Failure<T>(val error: LDSError): LDSResult<T>()
    {
        override fun getLdsValue(): T?
        {
            return null
        }

        override fun getLdsError(): LDSError?
        {
            return error
        }
    }

    abstract fun getLdsValue(): T?

    abstract fun getLdsError(): LDSError?
}
