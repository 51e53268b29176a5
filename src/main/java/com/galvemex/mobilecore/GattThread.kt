/*
 * Background HandlerThread; start it before reading handler, which binds lazily to its looper.
 */
package com.galvemex.mobilecore

import android.os.Handler
import android.os.HandlerThread

class GattThread : HandlerThread("MobileCore GattCallback thread") {
    val handler: Handler by lazy {
        Handler(this.looper)
    }
}
