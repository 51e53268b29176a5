/*
 * Gathers internet reachability, mobile carrier and technology, and battery level, and pushes them
 * to the remote support service. After startListening binds it, the reachability and mobile data
 * sources call back here; each internet reachability or mobile data callback stores its part and
 * resends the combined status with a fresh battery level. Background changes from
 * NotificationHandler send the battery level and the background flag.
 */
package com.galvemex.phonak.dsapp.views.connectioninformation;

import android.content.Context;
import android.os.BatteryManager;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.MobileDataObserver;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;
import com.galvemex.phonak.dsapp.views.conference.NotificationHandler;
import com.galvemex.remotesupport.model.remotesupport.InternetReachability;
import com.galvemex.remotesupport.model.remotesupport.InternetReachabilityStatus;

/**
 * Listener to get all connection status information
 * This it to notify the backend about internet connection and battery information.
 */
public class ConnectionInfoListener implements ReachabilityObserver, MobileDataObserver, NotificationHandler.NotificationHandlerStateChangedListener {
    private InternetReachability reachability;
    private String technology;
    private String carrier;
    private Context context;

    public void startListening(Context context) {
        // Stored before any observer is bound because updateBatteryStatus, reached from every
        // update path, needs it to obtain the BatteryManager.
        this.context = context;
        Factory.instance.getReachability().bindObserver(this);
        Factory.instance.getMobileDataReachability().bindObserver(this);
        NotificationHandler.addListener(this);
    }

    public void stopListening() {
        // Detaches from the same three sources bound in startListening; the stored context is
        // kept.
        Factory.instance.getReachability().unbindObserver(this);
        Factory.instance.getMobileDataReachability().unbindObserver(this);
        NotificationHandler.removeListener(this);
    }

    @Override
    public boolean initializeReachability(boolean wifiPresent, ReachabilityObserver.Reachability reachability) {
        updateReachability(reachability);
        updateConnectionInformation();
        return true;
    }

    @Override
    public void didChangeInternetReachability(ReachabilityObserver.Reachability reachability) {
        updateReachability(reachability);
        updateConnectionInformation();
    }

    @Override
    public void didChangeBluetoothReachability(boolean isOn) {
    }

    // Used to handle Back ground state of APP
    @Override
    public void notificationStateChanged(boolean isBackground) {
        updateBatteryStatus();
        // The battery level is sent before the background flag on every foreground or background
        // switch.
        com.galvemex.remotesupport.model.factory.Factory.getRemoteSupportService().setApplicationInBackground(isBackground);
    }

    private void updateBatteryStatus() {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Converts the percentage to a fraction, so a capacity of 57 is sent as 0.57 and 0 is sent
        // as 0.0.
        Double level = (batteryLevel != 0) ? (batteryLevel / 100.0) : 0d;
        com.galvemex.remotesupport.model.factory.Factory.getRemoteSupportService().setBatteryStatus(level);
    }

    private void updateReachability(ReachabilityObserver.Reachability reachability) {
        // Reset first so any reachability value not matched below ends up as Undefined rather than
        // keeping the previous state.
        this.reachability = InternetReachability.Undefined;
        switch (reachability) {
            case INTERRUPTED:
                this.reachability = InternetReachability.Interrupted;
                break;
            case WWAN:
                this.reachability = InternetReachability.ViaWWAN;
                break;
            case WIFI:
                this.reachability = InternetReachability.ViaWiFi;
                break;
            case OTHER:
                this.reachability = InternetReachability.Undefined;
                break;
        }
    }

    private void updateConnectionInformation(){
        updateBatteryStatus();
        // The status is built from whatever the three fields hold right now, so a mobile data
        // change resends the last reachability and a reachability change resends the last carrier
        // and technology.
        InternetReachabilityStatus status = new InternetReachabilityStatus(reachability, carrier, technology);
        com.galvemex.remotesupport.model.factory.Factory.getRemoteSupportService().setInternetReachability(status);
    }

    @Override
    public boolean initializeMobileData(String technology, String carrier) {
        // Both values are stored before sending so that later reachability callbacks include them.
        this.technology = technology;
        this.carrier = carrier;
        updateConnectionInformation();
        return true;
    }

    @Override
    public void didChangeMobileInfoData(String technology, String carrier) {
        this.technology = technology;
        this.carrier = carrier;
        updateConnectionInformation();
    }
}
