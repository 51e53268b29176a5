/*
 * Robolectric replaces MCBridge.create with this method, which ignores every argument except the
 * log service and callback and returns a StandInMCBridge over the test application.
 */
package com.galvemex.standin.mobilecore;

import com.galvemex.mobilecore.AnalyticsLoggerImpl;
import com.galvemex.mobilecore.BleDeviceFactoryImpl;
import com.galvemex.mobilecore.BluetoothStackAdapter;
import com.galvemex.mobilecore.DeviceIdentitySerializerImpl;
import com.galvemex.mobilecore.ExecutorImpl;
import com.galvemex.mobilecore.InfoAccessPoint;
import com.galvemex.mobilecore.LogService;
import com.galvemex.mobilecore.MCBridge;
import com.galvemex.mobilecore.StandInMCBridge;
import com.galvemex.mobilecore.MCCallback;
import com.galvemex.mobilecore.SequentialDispatchQueueFactory;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN, not the maker's native library: MCBridge.create, which the native libMobileCoreJni
 * implements, hands out {@link StandInMCBridge} over the SDK's own Kotlin MobileCore. Use it together
 * with {@link ShadowMobileCoreControllerImpl}.
 */
@Implements(MCBridge.class)
public class ShadowMCBridge {
    @Implementation
    protected static MCBridge create(LogService logService, AnalyticsLoggerImpl analyticsLogger,
            BluetoothStackAdapter bluetoothStackAdapter, BleDeviceFactoryImpl bleDeviceFactory,
            DeviceIdentitySerializerImpl deviceIdentitySerializer, ExecutorImpl executor,
            SequentialDispatchQueueFactory sequentialDispatchQueueFactory, InfoAccessPoint infoAccessPoint,
            boolean developmentHdSupport, boolean blockBimodalDevices, MCCallback callback) {
        return new StandInMCBridge(RuntimeEnvironment.getApplication(), logService, callback);
    }
}
