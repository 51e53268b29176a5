package com.galvemex.standin.deviceabstraction;

import com.galvemex.mobileapps.deviceabstractionhardware.AnalyticsLogger;
import com.galvemex.mobileapps.deviceabstractionhardware.BleDeviceFactory;
import com.galvemex.mobileapps.deviceabstractionhardware.BluetoothStackAdapter;
import com.galvemex.mobileapps.deviceabstractionhardware.DeviceIdentitySerializer;
import com.galvemex.mobileapps.deviceabstractionhardware.Executor;
import com.galvemex.mobileapps.deviceabstractionhardware.LogService;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKBridge;
import com.galvemex.mobileapps.deviceabstractionsdk.SDKCallback;
import com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN, not the maker's native library: SDKBridge.create, which the native device layer
 * implements, hands out {@link StandInSDKBridge} over the SDK's own Kotlin MobileCore. The log
 * service the SDK hands in is mobilecore's LogServiceImpl, which is also mobilecore's LogService. Use
 * it together with {@link ShadowGalvemex}.
 */
@Implements(SDKBridge.class)
public class ShadowSDKBridge {
    @Implementation
    protected static SDKBridge create(LogService logService, AnalyticsLogger analyticsLogger,
            BluetoothStackAdapter bluetoothStackAdapter, BleDeviceFactory bleDeviceFactory,
            DeviceIdentitySerializer deviceIdentitySerializer, Executor executor,
            SequentialDispatchQueueFactory sequentialDispatchQueueFactory, SDKCallback propertyAccessor) {
        return new StandInSDKBridge(RuntimeEnvironment.getApplication(),
                (com.galvemex.mobilecore.LogService) logService, propertyAccessor);
    }
}
