/*
 * Tracks an authentication token and publishes its state to observers through an
 * RSActivePassiveObserverModel, acting as that model's delegate. setToken and resetToken change
 * the token and then call model.update. The model then calls back into allStarted, allStopped,
 * stopping, initialize and notify to decide on states and deliver them. Observers receive the
 * token only when the general state is STARTED, and every other state passes null.
 */
package com.galvemex.remotesupport.model.authentication

import android.os.Handler
import android.os.Looper
import com.galvemex.remotesupport.common.dto.GeneralStatus
import com.galvemex.remotesupport.common.error.RemoteSupportError
import com.galvemex.remotesupport.common.logging.Model
import com.galvemex.remotesupport.common.utils.toPrivate
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.model.activepassiveobserver.RSActivePassiveObserverModel

open class RSAuthentication(model: RSActivePassiveObserverModel<RSAuthenticationObserver>? = null) :
    RSActivePassiveObserverModel.Delegate<RSAuthenticationObserver> {

    /**
     * Uses the model passed in when one is given; otherwise it creates one named "Authentication"
     * that is bound to a main-looper Handler.
     */
    private val model = model ?: RSActivePassiveObserverModel("Authentication", Handler(Looper.getMainLooper()))
    private var authenticationToken: String? = null

    init {
        // Runs in init, so the model has its delegate before any observer can be bound or any
        // token set.
        this.model.setDelegate(this)
    }

    fun bindObserver(observer: RSAuthenticationObserver): Boolean = model.bind(observer)

    fun unbindObserver(observer: RSAuthenticationObserver): Boolean = model.unbind(observer)

    fun setToken(token: String) {
        Model.Log.i(TAG, "setToken() token: ".toPublic(), token.toPrivate())
        this.authenticationToken = token
        // The token is stored before update, so allStarted already sees it as non-null when the
        // model re-evaluates.
        this.model.update(null, false)
    }

    fun resetToken(error: RemoteSupportError?) {
        Model.Log.e(TAG, "resetToken() error:$error".toPublic())
        this.authenticationToken = null
        // The error is handed to the model, which can pass it on to observers through notify.
        this.model.update(error, false)
    }

    /**
     * allStarted and allStopped are exact complements, so exactly one of them holds at any time.
     */
    override fun allStarted(): Boolean = authenticationToken != null

    override fun allStopped(): Boolean = authenticationToken == null

    /**
     * Clearing the token here makes allStopped true right away, with no stopping delay.
     */
    override fun stopping() {
        this.authenticationToken = null
    }

    /**
     * No start-up work is needed, so no error is ever returned.
     */
    override fun starting(): RemoteSupportError? = null

    override fun didChange(generalState: GeneralStatus.GeneralState?) {}

    @Suppress("ReturnCount")
    override fun initialize(
        observer: RSAuthenticationObserver?,
        generalState: GeneralStatus.GeneralState?
    ): Boolean {
        // Maps each of the four general states one to one. A null or any other state is logged,
        // and false is returned without initializing the observer.
        val state = when (generalState) {
            GeneralStatus.GeneralState.STARTING -> RSAuthenticationState.STARTING
            GeneralStatus.GeneralState.STARTED -> RSAuthenticationState.STARTED
            GeneralStatus.GeneralState.STOPPING -> RSAuthenticationState.STOPPING
            GeneralStatus.GeneralState.STOPPED -> RSAuthenticationState.STOPPED
            else -> {
                Model.Log.e(TAG, "initialize() generalState: ??".toPublic())
                return false
            }
        }
        // The token is withheld outside STARTED. For example, an observer initialized during
        // STOPPING gets null even while the token is still set.
        val token = when (generalState) {
            GeneralStatus.GeneralState.STARTED -> this.authenticationToken
            else -> null
        }
        observer?.initializeAuthenticationState(state, token)
        return true
    }

    override fun getStoppingDelayMs(): Int = 0

    @Suppress("ReturnCount")
    override fun notify(
        observer: RSAuthenticationObserver?,
        generalState: GeneralStatus.GeneralState?,
        error: RemoteSupportError?
    ) {
        // Uses the same mapping as initialize, but an unknown state returns silently without
        // notifying the observer.
        val state = when (generalState) {
            GeneralStatus.GeneralState.STARTING -> RSAuthenticationState.STARTING
            GeneralStatus.GeneralState.STARTED -> RSAuthenticationState.STARTED
            GeneralStatus.GeneralState.STOPPING -> RSAuthenticationState.STOPPING
            GeneralStatus.GeneralState.STOPPED -> RSAuthenticationState.STOPPED
            else -> {
                Model.Log.e(TAG, "notify() generalState: ??".toPublic())
                return
            }
        }
        val token = when (generalState) {
            GeneralStatus.GeneralState.STARTED -> this.authenticationToken
            else -> null
        }
        observer?.didChangeAuthenticationState(state, token, error)
    }

    override fun isInVerificationState(): Boolean = false

    companion object {

        private val TAG = RSAuthentication::class.java.simpleName
    }
}
