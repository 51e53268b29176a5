/*
 * Robolectric replaces CppBootstrapper.create with this method, which ignores all of its arguments
 * and returns a new StandInRemoteControlCore.
 */
package com.galvemex.standin.remotecontrol;

import com.galvemex.remotecontrol.AnalyticsLogger;
import com.galvemex.remotecontrol.CppBootstrapper;
import com.galvemex.remotecontrol.DataStore;
import com.galvemex.remotecontrol.Dispatcher;
import com.galvemex.remotecontrol.FittingStateClientFactory;
import com.galvemex.remotecontrol.InfoAccess;
import com.galvemex.remotecontrol.PrivacyAppLogger;
import com.galvemex.remotecontrol.SequentialDispatchQueueHandler;
import com.galvemex.remotecontrol.TimerFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN, not the maker's native library: CppBootstrapper.create, which the native
 * RemoteControlJni library implements, hands out {@link StandInRemoteControlCore}. Use it together
 * with {@link ShadowRemoteControlFactory}.
 */
@Implements(CppBootstrapper.class)
public class ShadowCppBootstrapper {
    @Implementation
    protected static CppBootstrapper create(FittingStateClientFactory fittingStateClientFactory, PrivacyAppLogger privacyAppLogger,
            AnalyticsLogger analyticsLogger, Dispatcher dispatcher, SequentialDispatchQueueHandler sequentialDispatchQueueHandler,
            DataStore dataStore, TimerFactory timerFactory, InfoAccess infoAccess) {
        return new StandInRemoteControlCore();
    }
}
