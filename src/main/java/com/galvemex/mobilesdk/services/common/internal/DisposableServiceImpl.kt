/*
 * Provides a one-way disposal flag plus helpers that services use to refuse or skip work once
 * disposed. Work is posted to the handler through asyncCond, and the flag is checked again inside
 * the posted block. Work queued before dispose() is therefore dropped if it runs afterwards. The
 * two async helpers differ only in how they treat a service that is already disposed at call time:
 * one throws, the other logs and returns.
 */
package com.galvemex.mobilesdk.services.common.internal

import android.os.Handler
import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public

/**
 * @suppress
 */
internal abstract class DisposableServiceImpl(val handler: Handler) : Disposable {

    /**
     * Set only by dispose() and never cleared in this class, so disposal cannot be undone.
     */
    private var _disposed: Boolean = false
    override val disposed get() = _disposed

    override fun dispose() {
        _disposed = true
    }

    internal fun throwIfDisposed(tag: String, message: String) {
        if (disposed) {
            PrivacyLoggerImpl.verbose(tag, Public(message))
            throw SMException(SMError.Disposed("Failed to run $message, reason: service is disposed"))
        }
    }

    internal fun checkAndLogIfDisposed(tag: String, message: String): Boolean {
        if (disposed) {
            PrivacyLoggerImpl.verbose(tag, Public(message))
        }
        return disposed
    }

    internal fun asyncCondCheckDisposed(tag: String, message: String, work: () -> Unit) {
        throwIfDisposed(tag, message)
        handler.asyncCond {
            if (checkAndLogIfDisposed(tag, message)) return@asyncCond
            work()
        }
    }

    internal fun asyncCondLogDisposed(tag: String, message: String, work: () -> Unit) {
        if (checkAndLogIfDisposed(tag, message)) {
            return
        } else {
            handler.asyncCond {
                if (checkAndLogIfDisposed(tag, message)) return@asyncCond
                work()
            }
        }
    }
}
