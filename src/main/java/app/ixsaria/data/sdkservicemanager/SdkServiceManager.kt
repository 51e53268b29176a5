/*
 * Keeps each component's connection in line with the current mode and subscriptions by starting
 * the components that should run and stopping all others. Each handler's state and fail-reason
 * flows are merged into shared snapshots that the start logic reads and waits on. Mode changes,
 * subscription changes and the init block all go through queueModeUpdate, which cancels and joins
 * the previous update job under the mutex before launching a new one, so a new update never
 * overlaps the one it replaces. An update first stops unwanted components in descending ordinal
 * order. It then either flags the wanted, stopped components when Bluetooth permission is missing,
 * or starts them one by one once their dependencies report STARTED. A forced disconnection turns
 * any requested mode into AllDisabled.
 */
package app.ixsaria.data.sdkservicemanager

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.ixsaria.android.common.BuildVersionProvider
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.fittingsession.GetIsDisconnectionForcedUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.SortedSet

/**
 * componentToHandlerMap needs an entry for every HiComponent. stopAll visits every entry not
 * supposed to run and looks up its stopper with getValue, and the snapshot lookups also use
 * getValue, so a missing key throws NoSuchElementException.
 */
class SdkServiceManager(
    private val componentToHandlerMap: Map<HiComponent, ServiceStateHandler>,
    private val isDisconnectionForced: GetIsDisconnectionForcedUseCase,
    private val hiPairingRepository: HiPairingRepository,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val exceptionLogger: ExceptionLogger,
    internal val logger: AppLogger,
    private val scope: CoroutineScope = CoroutineScope(ioDispatcher + SupervisorJob()),
) : HiComponentManager {

    /**
     * Each snapshot carries an index so a waiter can tell states emitted after a captured snapshot
     * from older ones. Eager sharing keeps value current without collectors. The initial value has
     * index -1 with every component STOPPED, so the first combined snapshot from withIndex, at
     * index 0, counts as newer.
     */
    private val _componentStatesFlow: StateFlow<IndexedValue<Map<HiComponent, HiComponentState>>> =
        combine(
            componentToHandlerMap
                .map { (component, stateHandler) -> stateHandler.componentStateFlow.map { component to it } }
        ) { states: Array<Pair<HiComponent, HiComponentState>> ->
            states.toMap()
        }
            .withIndex()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = IndexedValue(
                    index = -1,
                    value = HiComponent.entries.associateWith { HiComponentState.STOPPED },
                ),
            )

    /**
     * Drops the index, so collectors see only the component-to-state map.
     */
    override val componentStatesFlow: Flow<Map<HiComponent, HiComponentState>> =
        _componentStatesFlow.map { it.value }

    // A component without a fail reason has no entry, so reading it gives null.
    override val componentActionEventsFlow: StateFlow<Map<HiComponent, HiFailReason>> =
        combine(
            componentToHandlerMap
                .map { (component, stateHandler) -> stateHandler.hiActionFailReasonFlow.map { component to it } }
        ) { failReasons: Array<Pair<HiComponent, HiFailReason?>> ->
            failReasons.mapNotNull { (component, reason) -> reason?.let { component to it } }.toMap()
        }
            .stateIn(scope, SharingStarted.Eagerly, emptyMap())

    /**
     * Wraps each handler's stopConnection in a lambda keyed by component; stopAll looks these up
     * by component.
     */
    internal val componentStoppers: Map<HiComponent, suspend () -> HiActionResponse> =
        componentToHandlerMap.mapValues { entry -> suspend { entry.value.stopConnection() } }

    private val componentStarters: Map<HiComponent, suspend () -> HiActionResponse> =
        componentToHandlerMap.mapValues { entry -> suspend { entry.value.startConnection() } }

    /**
     * Holds the most recently launched update job, which is replaced only while the mutex is held.
     * setCurrentMode reads isActive on it to decide whether a same-mode call should queue a retry.
     */
    private var invalidateJob: Job? = null
    private val subscriptionHolder = SubscriptionHolder()
    /**
     * Re-emitted on every update with the full set computed by getComponentsSupposedToRun,
     * dependencies included.
     */
    override val componentsSupposedToRunFlow: MutableStateFlow<Set<HiComponent>> =
        MutableStateFlow(emptySet())
    override val currentModeFlow: MutableStateFlow<HiManagerMode> =
        MutableStateFlow(HiManagerMode.Default)

    /**
     * Serialises replacing invalidateJob and the direct AllDisabled update, so two updates never
     * drive the handlers at once.
     */
    private val mutex = Mutex()

    /**
     * Queues Default's first update, unless a caller has set a mode (and queued its update) before
     * this runs: that mode stays, rather than being reset to Default. A forced disconnection goes
     * through setCurrentMode.
     */
    init {
        scope.launch {
            if (isDisconnectionForced().first()) setCurrentMode(HiManagerMode.Default)
            else mutex.withLock {
                // invalidateJob is non-null once any update has been queued, so this launch
                // happens only when no queued update came first.
                if (currentModeFlow.value == HiManagerMode.Default && invalidateJob == null) {
                    invalidateJob = scope.launch { updateComponentsConnection(HiManagerMode.Default) }
                }
            }
        }
    }

    /**
     * Read anew each time. It is true only when BuildVersionProvider.isSOrAbove() holds and
     * BLUETOOTH_CONNECT is not granted.
     */
    private val isMissingBluetoothPermissions: Boolean
        get() = BuildVersionProvider.isSOrAbove() &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED

    override suspend fun resetErrors(component: HiComponent) {
        // A component with no handler is silently ignored.
        componentToHandlerMap[component]?.resetFailReason()
    }

    override suspend fun setCurrentMode(newValue: HiManagerMode) {
        // A forced disconnection overrides any requested mode. The update runs directly in the
        // caller under the mutex, after any queued update job has been cancelled and joined.
        val isDisconnectionForcedValue: Boolean = isDisconnectionForced().first()
        if (isDisconnectionForcedValue) {
            logger.i(FunctionalArea.SDK_MANAGER, "Disconnection is forced, ignoring mode change")
            // The mode is published before taking the lock, so observers see AllDisabled while the
            // update is still waiting. The update then runs in the caller's coroutine rather than
            // in a job.
            currentModeFlow.value = HiManagerMode.AllDisabled
            mutex.withLock {
                invalidateJob?.cancelAndJoin()
                updateComponentsConnection(HiManagerMode.AllDisabled)
            }
            return
        }

        // getAndUpdate returns the previous mode. For example, Default requested while Default is
        // current returns early if an update is still running, and queues a fresh update to retry
        // failed starts once it has finished.
        val oldValue: HiManagerMode? = currentModeFlow.getAndUpdate { newValue }
        if (newValue == oldValue) {
            if (invalidateJob?.isActive == true) {
                return
            }
            logger.i(FunctionalArea.SDK_MANAGER, "Resetting attempts for $newValue")
            queueModeUpdate(newValue)
            return
        }
        if (newValue == HiManagerMode.AllDisabled) {
            // Subscriptions are dropped on entering AllDisabled, so switching back to another mode
            // does not restart components that were subscribed earlier.
            subscriptionHolder.deleteAllSubscriptions()
        }
        exceptionLogger.logMessage("Changing Component HiManagerMode from $oldValue to $newValue")
        logger.i(FunctionalArea.SDK_MANAGER, "Changing Component HiManagerMode from $oldValue to $newValue")
        queueModeUpdate(newValue)
    }

    override suspend fun subscribe(components: List<HiComponent>) {
        // With no paired devices the subscription is discarded rather than stored, so it has no
        // effect later either.
        if (!withContext(ioDispatcher) { hiPairingRepository.hasPairedDevices }) {
            return
        }

        // The mode check uses the mode at call time. Subscriptions refused here are not
        // remembered.
        if (!currentModeFlow.value.isSubscriptionAllowed || components.isEmpty()) {
            return
        }

        logger.i(FunctionalArea.SDK_MANAGER, "subscribe: $components in mode ${currentModeFlow.value}")
        subscriptionHolder.subscribe(components)

        // Re-runs the current mode so the new subscriptions are started, cancelling any update
        // still in flight.
        queueModeUpdate(currentModeFlow.value)
    }

    override suspend fun unsubscribe(components: List<HiComponent>) {
        if (components.isEmpty()) {
            return
        }

        logger.i(FunctionalArea.SDK_MANAGER, "unsubscribe: $components in mode ${currentModeFlow.value}")
        // Unsubscribing is recorded in every mode and without the pairing check, unlike subscribe.
        subscriptionHolder.unsubscribe(components)
        queueModeUpdate(currentModeFlow.value)
    }

    private suspend fun queueModeUpdate(hiManagerMode: HiManagerMode) {
        mutex.withLock {
            // cancelAndJoin waits for the previous job to finish its current NonCancellable stop
            // or start call before the new job is launched.
            invalidateJob?.cancelAndJoin()
            invalidateJob = scope.launch {
                updateComponentsConnection(hiManagerMode)
            }
        }
    }

    internal suspend fun updateComponentsConnection(mode: HiManagerMode) {
        // This snapshot is taken only for the before/after debug log.
        val oldValue: Map<HiComponent, HiComponentState?> = _componentStatesFlow.value.value

        val componentsSupposedToRun = getComponentsSupposedToRun(mode)
        // Every component outside the wanted set gets stopConnection, including ones already
        // stopped.
        val componentsToStop: List<HiComponent> = HiComponent.entries - componentsSupposedToRun
        stopAll(componentsToStop)

        // Stopping has already happened, so a missing permission still tears down unwanted
        // components while starting nothing.
        if (isMissingBluetoothPermissions) {
            notifyComponentThatWillNotBeStarted(
                components = componentsSupposedToRun,
                reason = HiFailReason.BLUETOOTH_PERMISSION_MISSING
            )
        } else {
            startAll(componentsSupposedToRun)
        }

        val newValue: Map<HiComponent, HiComponentState?> = _componentStatesFlow.value.value
        logger.d(FunctionalArea.SDK_MANAGER, "Component snapshot:\nBefore:\t$oldValue\nAfter:\t\t$newValue")
    }

    private suspend fun stopAll(components: List<HiComponent>) {
        // Reverses the ascending-ordinal order in which getComponentsSupposedToRun hands
        // components to startAll.
        val componentsToStop = components.sortedByDescending { it.ordinal }

        logger.d(FunctionalArea.SDK_MANAGER, "Components to stop: $componentsToStop")

        componentsToStop.forEach { component ->
            withContext(NonCancellable) {
                val stopComponent: suspend () -> HiActionResponse = componentStoppers.getValue(component)
                stopComponent()
            }
        }
    }

    private suspend fun startAll(components: Set<HiComponent>) {
        // The filter uses the snapshot at this moment. The source set is sorted by ascending
        // ordinal, so components start in that order.
        val componentsToStart: List<HiComponent> = components.filter { _componentStatesFlow.get(it) != HiComponentState.STARTED }

        logger.d(FunctionalArea.SDK_MANAGER, "Components to start: $componentsToStart")

        componentsToStart.forEach { component ->
            if (_componentStatesFlow.get(component) == HiComponentState.STARTING) {
                logger.d(FunctionalArea.SDK_MANAGER, "Component $component is already starting. Waiting...")
                waitForNewComponentState(component, _componentStatesFlow.value)
                return@forEach
            }
            start(component)
        }
    }

    private suspend fun start(component: HiComponent) {
        logger.d(FunctionalArea.SDK_MANAGER, "Trying to start component $component")
        val dependingComponents: List<HiComponent> = component.dependsOnComponents()
        // This works because earlier components in the same pass were awaited until a newer
        // snapshot showed them settled. A dependency started just before is therefore seen as
        // STARTED here.
        val allDependentComponentsAreRunning: Boolean = dependingComponents.all { _componentStatesFlow.get(it) == HiComponentState.STARTED }

        val startComponent = componentStarters.getValue(component)

        if (!allDependentComponentsAreRunning) {
            logger.d(
                FunctionalArea.SDK_MANAGER,
                "Component $component will not be started because depending components $dependingComponents are not started"
            )
            // Components with unstarted dependencies are flagged with COMPONENT_ERROR instead of
            // being started.
            componentToHandlerMap[component]?.setComponentNotReadyToStartReason(HiFailReason.COMPONENT_ERROR)
            return
        }

        val currentComponentState: IndexedValue<Map<HiComponent, HiComponentState?>> = _componentStatesFlow.value
        // The start call itself cannot be cancelled, so a cancelled update must skip it here
        // instead.
        if (!currentCoroutineContext().isActive || currentComponentState.value[component] == HiComponentState.STARTED) {
            logger.v(FunctionalArea.SDK_MANAGER, "Ignore start because ${currentComponentState.value[component]} or coroutine cancelled")
            return
        }

        // NonCancellable lets a start that has begun run to completion even if a newer update
        // cancels this job.
        val actionResponse = withContext(NonCancellable) { startComponent() }

        if (actionResponse !is HiActionResponse.Success) {
            logger.w(FunctionalArea.SDK_MANAGER, "Could not start $component because of $actionResponse")
            return
        }

        // The snapshot was captured before the start call, so only states emitted after it count.
        // For example, captured index 5 (STOPPED), then STARTING at 6 and STARTED at 7, returns
        // STARTED.
        val newState = waitForNewComponentState(component, currentComponentState)

        if (newState != HiComponentState.STARTED) {
            logger.d(FunctionalArea.SDK_MANAGER, "Component $component failed to start")
            logger.d(FunctionalArea.SDK_MANAGER, "Component $component changed to status $newState")
            return
        }
    }

    // Suspends until a state snapshot newer than the given one reports a settled state for the component.
    private suspend fun waitForNewComponentState(
        component: HiComponent,
        currentHiComponentState: IndexedValue<Map<HiComponent, HiComponentState?>>,
    ): HiComponentState {
        // StateFlow replays its current value first, which the filter drops unless it is newer. If
        // no newer non-STARTING state ever arrives, this suspends until the job is cancelled.
        return _componentStatesFlow
            .filter { it.index > currentHiComponentState.index }
            .map { it.value.getValue(component) }
            .first { it != HiComponentState.STARTING }
    }

    private suspend fun notifyComponentThatWillNotBeStarted(
        components: Set<HiComponent>,
        reason: HiFailReason,
    ) {
        logger.d(FunctionalArea.SDK_MANAGER, "Notifying components $components that they will not be started because of $reason")
        // Only STOPPED components get the reason; components that are STARTED or STARTING are left
        // as they are.
        components.filterInStoppedState().forEach { component ->
            componentToHandlerMap[component]?.setComponentNotReadyToStartReason(reason)
        }
    }

    private fun Set<HiComponent>.filterInStoppedState(): List<HiComponent> {
        return filter { _componentStatesFlow.get(it) == HiComponentState.STOPPED }
    }

    private suspend fun getComponentsSupposedToRun(mode: HiManagerMode): SortedSet<HiComponent> {
        val mandatoryComponents = mode.mandatoryComponents.toList()
        // When the mode disallows subscriptions they are ignored here but kept in the holder.
        val subscribedComponents: Set<HiComponent> = subscriptionHolder.getSubscriptions().takeIf { mode.isSubscriptionAllowed }.orEmpty()
        val shouldBeConnected: List<HiComponent> = mandatoryComponents + subscribedComponents

        val components: MutableList<HiComponent> = mutableListOf()
        // Adds one level of dependencies. For example, mandatory A plus subscribed B that depends
        // on A gives A, A, B, which the sorted set reduces to {A, B}.
        shouldBeConnected.forEach { component ->
            component.dependsOnComponents().let { components += it }
        }
        components += shouldBeConnected
        // The ordinal comparator both orders and de-duplicates. Emitting an equal set does not
        // notify collectors again.
        return components.toSortedSet(compareBy { it.ordinal }).also { componentsSupposedToRunFlow.emit(it) }
    }

    /**
     * getValue throws if the latest snapshot has no entry for the component.
     */
    private fun StateFlow<IndexedValue<Map<HiComponent, HiComponentState>>>.get(component: HiComponent): HiComponentState {
        return value.value.getValue(component)
    }
}
