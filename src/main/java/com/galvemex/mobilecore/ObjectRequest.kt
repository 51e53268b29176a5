/*
 * Pairs an object id with an optional array context, which defaults to none.
 */
package com.galvemex.mobilecore

data class ObjectRequest (val id: ObjectId, val context: ArrayContext? = null)
