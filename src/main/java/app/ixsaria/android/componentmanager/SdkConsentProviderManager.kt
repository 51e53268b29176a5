package app.ixsaria.android.componentmanager

import app.ixsaria.domain.repositories.PreferencesRepository
import com.galvemex.mobilesdk.requiredinterface.Consent
import com.galvemex.mobilesdk.requiredinterface.ConsentObserver
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

/**
 * Implementation of [ConsentProvider] interface to manage the consents status in the SDK and the related callbacks.
 */
class SdkConsentProviderManager(
    private val preferencesRepository: PreferencesRepository,
    private val applicationScope: CoroutineScope
) : ConsentProvider {

    /**
     * Map the registered [ConsentObserver] with a [Job] used to observe the [preferencesRepository] in order to
     * later on be able to remove the observer by cancelling the job.
     */
    private val observers: MutableMap<ConsentObserver, Job> = mutableMapOf()

    /**
     * Consent is read from preferences on every call, so the result is never cached here.
     */
    override fun getConsents(): List<Consent> {
        return getHealthConsent()
    }

    /**
     * Drops the current stored value, so the observer is only called on later changes.
     * distinctUntilChanged then skips repeated equal values. Each call re-reads the full consent
     * list.
     */
    override fun registerConsentObserver(observer: ConsentObserver) {
        observers[observer] = preferencesRepository.healthDataLoggingConsent.valueFlow
            .drop(count = 1) // Drop the initial value used to initialize the state.
            .cancellable()
            .distinctUntilChanged()
            .onEach { observer.onConsentChanged(consents = getConsents()) }
            .launchIn(scope = applicationScope)
    }

    /**
     * Unknown observers are ignored. Cancelling the job stops the collection, so no callback
     * arrives after this returns.
     */
    override fun unregisterConsentObserver(observer: ConsentObserver) {
        if (observers.containsKey(key = observer)) {
            observers[observer]?.cancel()
            observers.remove(key = observer)
        }
    }

    /**
     * Check if the user has consented to the collection of their health data, if so it returns the health consent.
     */
    private fun getHealthConsent(): List<Consent> = when {
        // Blocks the calling thread until the stored consent is read. The health consent is the
        // only one returned, and only when it is true.
        runBlocking { preferencesRepository.healthDataLoggingConsent.getValue() } -> listOf(Consent.IXSARIA_HEALTH)
        else -> emptyList()
    }
}
