package com.galvemex.remotesupport.manager.liveswitch.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Unwrap activity from context.
 */
internal fun Context.unwrapActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.unwrapActivity()
    else -> null
}
