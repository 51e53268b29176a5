/*
 * Holds an error message and an optional cause; log writes the message at error level and returns
 * the same object, so calls can be chained.
 */
package com.galvemex.remotesupport.common.error

import android.util.Log

class RemoteSupportError(
    val errorMsg: String, val throwable: Throwable? = null) {

    constructor(errorMsg: String) : this(errorMsg, null)
    /**
     * A null throwable, or one without a message, gives an empty message.
     */
    constructor(throwable: Throwable?) : this(throwable?.message ?: "", throwable)

    override fun toString() = errorMsg

    fun log(tag: String) : RemoteSupportError {
        Log.e(tag, this.toString())
        return this
    }
}
