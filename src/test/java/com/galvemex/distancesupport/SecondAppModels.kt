/*
 * Wires both of the app's model factories for tests. Hearing-aid-side managers are dynamic
 * proxies, and the rest are real DS managers built on the given context. HearingAidsSide turns any
 * manager interface into a proxy that appends each call's method name and arguments to one shared
 * log. The proxy returns an empty list, false, 0 or null depending on the return type. A test
 * reads the newest argument of a wanted type from that log, usually a listener the code under test
 * passed in, and calls it to answer as the hearing aids would.
 */
package com.galvemex.distancesupport

import android.content.Context
import com.galvemex.distancesupport.manager.common.reachability.BluetoothReachabilityManagerCommon
import com.galvemex.distancesupport.manager.common.reachability.InternetReachabilityManagerCommon
import com.galvemex.distancesupport.manager.ds.authentication.AnyAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.authentication.B2cAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.authentication.M2mAuthenticationManagerDS
import com.galvemex.distancesupport.manager.ds.conference.ConferenceManagerDS
import com.galvemex.distancesupport.manager.ds.configuration.ConfigurationManagerDS
import com.galvemex.distancesupport.manager.ds.emonitor.EMonitorManagerDS
import com.galvemex.distancesupport.manager.ds.fitting.FittingManagerDS
import com.galvemex.distancesupport.manager.ds.logging.LoggerManagerDS
import com.galvemex.distancesupport.manager.ds.notification.NotificationManagerDS
import com.galvemex.distancesupport.manager.ds.onboarding.OnboardingManagerDS
import com.galvemex.distancesupport.manager.ds.presence.PresenceManagerDS
import com.galvemex.distancesupport.manager.ds.profile.UserProfileManagerDS
import com.galvemex.distancesupport.manager.ds.rendezvous.RendezvousManagerDS
import com.galvemex.distancesupport.manager.ds.subscription.SubscriptionManagerDS
import com.galvemex.distancesupport.manager.upload.EventQueue
import com.galvemex.distancesupport.manager.upload.UploadManagerDS
import com.galvemex.distancesupport.model.factory.Factory
import com.google.firebase.analytics.FirebaseAnalytics
import java.lang.reflect.Proxy

/**
 * The hearing aids' side of the second app's models: the app hands them mobilecore's
 * MobileCoreManager, whose native library is not in the repository, so here each manager call is
 * recorded and the test answers through the listeners it was given.
 */
class HearingAidsSide {
    /**
     * Ordered log of every call made on any proxy of this side. All reads and writes synchronize
     * on the list itself. The list is public because the public inline listener() reads it, and
     * Kotlin forbids public inline functions from using non-public members.
     */
    val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * The handler does not tell methods apart, so Object methods called through a proxy are logged
     * too. Through this handler, equals answers false, hashCode 0 and toString null.
     */
    fun <T> manager(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        synchronized(calls) { calls += method.name to (args?.toList() ?: emptyList()) }
        // A java.lang.reflect.Proxy handler must not return null for a primitive return type, or
        // the call fails when unboxing. That is why boolean and int get false and 0.
        when (method.returnType) {
            List::class.java -> emptyList<Any>()
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            else -> null
        }
    })

    /**
     * Flattens the arguments of all logged calls in call order and keeps the last value of type T,
     * so the most recently passed listener wins. If no argument of that type was ever passed,
     * last() throws NoSuchElementException.
     */
    inline fun <reified T> listener(): T = synchronized(calls) { calls.flatMap { it.second }.filterIsInstance<T>().last() }
}

/** Sets both model factories as the app's start (ModelManager) does, over the second app's own managers. */
fun setSecondAppModels(context: Context, side: HearingAidsSide) {
    // The remote-support factory receives seven proxies and null for its last two parameters.
    com.galvemex.remotesupport.model.factory.Factory.set(
        side.manager(com.galvemex.remotesupport.manager.conference.ConferenceManager::class.java),
        side.manager(com.galvemex.remotesupport.manager.connection.ConnectionManager::class.java),
        side.manager(com.galvemex.remotesupport.manager.fitting.FittingManager::class.java),
        side.manager(com.galvemex.remotesupport.manager.monitoring.MonitoringManager::class.java),
        side.manager(com.galvemex.remotesupport.manager.pairing.PairingManager::class.java),
        side.manager(com.galvemex.remotesupport.manager.presence.PresenceManager::class.java),
        side.manager(com.galvemex.remotesupport.manager.scan.ScanManager::class.java), null, null)
    // One instance fills two consecutive reachability parameters below, so both slots share the
    // same object and its state.
    val internet = InternetReachabilityManagerCommon(context)
    // Every side.manager call makes a new proxy, even for an interface already proxied above, but
    // all of them log into the same calls list. The LoggerManagerDS is created with Firebase
    // Analytics for this context.
    Factory.instance.set(M2mAuthenticationManagerDS(), B2cAuthenticationManagerDS(), AnyAuthenticationManagerDS(),
        BluetoothReachabilityManagerCommon(context), internet, internet,
        LoggerManagerDS(FirebaseAnalytics.getInstance(context), "instance-1", "4.0.6", 209, context, "session-1"),
        OnboardingManagerDS(context), side.manager(com.galvemex.remotesupport.manager.pairing.PairingManager::class.java),
        SubscriptionManagerDS(context), UserProfileManagerDS(context), EMonitorManagerDS(context), NotificationManagerDS(context),
        ConfigurationManagerDS(context), UploadManagerDS(context, "session-1", EventQueue()), RendezvousManagerDS(context),
        context, side.manager(com.galvemex.distancesupport.manager.pairing.PairingManager::class.java),
        side.manager(com.galvemex.distancesupport.manager.scan.ScanManager::class.java),
        side.manager(com.galvemex.distancesupport.manager.connection.ConnectionManager::class.java),
        side.manager(com.galvemex.distancesupport.manager.monitoring.MonitoringManager::class.java),
        PresenceManagerDS(), ConferenceManagerDS(context), FittingManagerDS(),
        side.manager(com.galvemex.distancesupport.manager.remotecontrol.RemoteControlPairingManager::class.java))
}
