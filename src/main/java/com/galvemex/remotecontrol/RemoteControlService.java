package com.galvemex.remotecontrol;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Interface providing the functionality of the @ref RemoteControl component.
 */
public interface RemoteControlService
{
    /**
     * Register the Observers.
     * 
     * @param deviceModelStateObserver       Observer for the device model state of the hearing instrument.
     * @param errorObserver                  Observer listening for errors.
     * @param warningObserver                Observer listening for warnings.
     * @param batteryStateObserver           Observer listening for received battery states.
     * @param callCompletedCallback          Callback invoked when the call has completed.
     */
    void registerMainObserversAsync(DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver, CallCompletedCallback callCompletedCallback);

    /**
     * Unregister the Observers.
     * 
     * @param deviceModelStateObserver       Observer currently observing the device model state of the hearing instrument.
     * @param errorObserver                  Observer currently listening for errors.
     * @param warningObserver                Observer currently listening for warnings.
     * @param batteryStateObserver           Observer currently listening for received battery states.
     * @param callCompletedCallback          Callback invoked when the call has completed.
     */
    void unregisterMainObserversAsync(DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver, CallCompletedCallback callCompletedCallback);

    /**
     * Registers the AnalyticLoggingObserver.
     * 
     * @param analyticLoggingObserver            Observer listening to the analytic events occurring within RemoteControl.
     */
    void registerAnalyticLoggingObserverAsync(AnalyticLoggingObserver analyticLoggingObserver);

    /**
     * Unregisters the AnalyticLoggingObserver.
     * 
     * @param analyticLoggingObserver            Observer currently listening to the analytic events occurring within RemoteControl.
     */
    void unregisterAnalyticLoggingObserverAsync(AnalyticLoggingObserver analyticLoggingObserver);

    /**
     * Set up the Remote Control Component and connect it to the left and right device.
     * 
     * @param remoteControlDeviceInformation     Identifiers for the devices on which the component will operate.
     * @param localizationCallback               Callback providing localized strings for preset purposes.
     * @param isBinaural                         True, if a binaural initialization is requested. False, if only a monaural initialization is requested.
     */
    void initializeRemoteControlComponentAsync(BinauralOptionalPairedDevice remoteControlDeviceInformation, PresetPurposeLocalizationCallback localizationCallback, boolean isBinaural);

    /**
     * Tears down the component when it is not needed anymore.
     */
    void teardownRemoteControlComponentAsync();
    
    /**
     * Java-side proxy that forwards every interface call to a native object identified by
     * nativeRef. It owns that native handle and releases it at most once.
     */
    static final class CppProxy implements RemoteControlService
    {
        /**
         * Opaque handle to the native object, passed unchanged as the first argument of every
         * native call. It is never zero once construction succeeds.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so that an explicit destroy and a later finalization still free the
         * native object only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        
        /**
         * The constructor is private, so proxies come only from within this class or through
         * native code.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here so that no proxy ever forwards a zero handle to
            // native code.
            if (nativeRef == 0L) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }
        
        /**
         * getAndSet makes release idempotent across threads: only the first caller reaches
         * nativeDestroy, and later calls, including the one from finalize, do nothing.
         */
        public void _djinni_private_destroy()
        {
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Fallback for proxies never destroyed explicitly. It runs on the finalizer thread at an
         * unspecified time, so calling _djinni_private_destroy directly gives a predictable
         * release.
         */
        protected void finalize() throws Throwable
        {
            _djinni_private_destroy();
            // Runs after the native release, so the superclass finalize never precedes freeing the
            // handle.
            super.finalize();
        }

        /**
         * All five observers cross to native code in a single call. The interface contract reports
         * completion through callCompletedCallback, not through this return.
         */
        @Override public void registerMainObserversAsync(DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver, CallCompletedCallback callCompletedCallback)
        {
            native_registerMainObserversAsync(this.nativeRef, deviceModelStateObserver, errorObserver, warningObserver, batteryStateObserver, callCompletedCallback);
        }
        private native void native_registerMainObserversAsync(long _nativeRef, DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver, CallCompletedCallback callCompletedCallback);

        /**
         * The interface describes these as observers currently registered, so the arguments are
         * the instances that were passed at registration.
         */
        @Override public void unregisterMainObserversAsync(DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver, CallCompletedCallback callCompletedCallback)
        {
            native_unregisterMainObserversAsync(this.nativeRef, deviceModelStateObserver, errorObserver, warningObserver, batteryStateObserver, callCompletedCallback);
        }
        private native void native_unregisterMainObserversAsync(long _nativeRef, DeviceModelStateObserver deviceModelStateObserver, ErrorObserver errorObserver, WarningObserver warningObserver, BatteryStateObserver batteryStateObserver, CallCompletedCallback callCompletedCallback);

        @Override public void registerAnalyticLoggingObserverAsync(AnalyticLoggingObserver analyticLoggingObserver)
        {
            native_registerAnalyticLoggingObserverAsync(this.nativeRef, analyticLoggingObserver);
        }
        private native void native_registerAnalyticLoggingObserverAsync(long _nativeRef, AnalyticLoggingObserver analyticLoggingObserver);

        @Override public void unregisterAnalyticLoggingObserverAsync(AnalyticLoggingObserver analyticLoggingObserver)
        {
            native_unregisterAnalyticLoggingObserverAsync(this.nativeRef, analyticLoggingObserver);
        }
        private native void native_unregisterAnalyticLoggingObserverAsync(long _nativeRef, AnalyticLoggingObserver analyticLoggingObserver);

        /**
         * isBinaural false requests a monaural initialization.
         */
        @Override public void initializeRemoteControlComponentAsync(BinauralOptionalPairedDevice remoteControlDeviceInformation, PresetPurposeLocalizationCallback localizationCallback, boolean isBinaural)
        {
            native_initializeRemoteControlComponentAsync(this.nativeRef, remoteControlDeviceInformation, localizationCallback, isBinaural);
        }
        private native void native_initializeRemoteControlComponentAsync(long _nativeRef, BinauralOptionalPairedDevice remoteControlDeviceInformation, PresetPurposeLocalizationCallback localizationCallback, boolean isBinaural);

        /**
         * This ends the component, which differs from _djinni_private_destroy, the call that frees
         * this proxy's native object.
         */
        @Override public void teardownRemoteControlComponentAsync()
        {
            native_teardownRemoteControlComponentAsync(this.nativeRef);
        }
        private native void native_teardownRemoteControlComponentAsync(long _nativeRef);

        /**
         * In this class it is reached only through _djinni_private_destroy, which allows one call
         * per handle.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
