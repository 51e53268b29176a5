/*
 * Keeps a session state for observers, built from the mediator's connection callbacks and the
 * fitting's state changes. Each callback posts its work to a main-looper handler, which sets the
 * mediator state or the per-device reboot map and then calls update. update derives the published
 * state and notifies observers only when it changes. An observer is added only if it accepts the
 * current state through initializeSession.
 */
package com.galvemex.remotesupport.model.session;

import static com.galvemex.remotesupport.common.utils.ExtensionsKt.toPublic;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.error.RemoteSupportError;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.model.fitting.Fitting;
import com.galvemex.remotesupport.model.fitting.FittingMediator;
import com.galvemex.remotesupport.model.fitting.FittingObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one fitting session as seen from the devices: STARTING once the mediator connects,
 * STARTED with the first data sent to a device, STOPPING at the first reboot and STOPPED once every
 * device that took part has rebooted (or the fitting stops).
 */
public class Session implements FittingMediator.Session, FittingObserver {
    private static final String TAG = Session.class.getSimpleName();

    /**
     * When false, fitting state changes are logged and dropped.
     */
    private final boolean didRegisterFitting;
    /**
     * Every callback except initializeFittingState posts its work here, so the device map and both
     * states change on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SessionObserver> observers = new ArrayList<>();
    /** Serial number of each device that took part, to whether it rebooted since. */
    private final Map<String, Boolean> rebootedDevices = new HashMap<>();

    private GeneralState generalState = GeneralState.STOPPED;
    /**
     * The state the callbacks set. update copies it into generalState, except while STOPPING, when
     * the reboot map decides.
     */
    private GeneralState mediatorGeneralState = GeneralState.STOPPED;

    public Session(FittingMediator mediator, Fitting fitting) {
        mediator.setSession(this);
        this.didRegisterFitting = fitting.registerObserver(this);
    }

    /**
     * A repeat registration returns true without asking the observer again. A refused new observer
     * gives false.
     */
    public boolean register(SessionObserver observer) {
        if (observers.contains(observer)) {
            Model.Log.w(TAG, toPublic("register() contains: true, observer: " + observer));
            return true;
        }
        Model.Log.i(TAG, toPublic("register() observer: " + observer));
        if (observer.initializeSession(generalState)) {
            observers.add(observer);
            return true;
        }
        return false;
    }

    public boolean unregister(SessionObserver observer) {
        if (observers.remove(observer)) {
            Model.Log.i(TAG, toPublic("unregister() observer: " + observer));
        } else {
            Model.Log.w(TAG, toPublic("unregister() contains: false, observer: " + observer));
        }
        return false;
    }

    @Override
    public void didStartConnect() {
        handler.post(() -> {
            // A new connection starts an empty device set, so reboots from an earlier session
            // don't count.
            rebootedDevices.clear();
            mediatorGeneralState = GeneralState.STARTING;
            update();
        });
    }

    @Override
    public void didStopConnect() {
        handler.post(() -> {
            // Only the map is cleared. While STOPPING, the empty map lets update move on to
            // STOPPED; in any other state nothing changes.
            rebootedDevices.clear();
            update();
        });
    }

    @Override
    public void didSend(String serialNumber, int size) {
        handler.post(() -> {
            // putIfAbsent keeps a rebooted device marked true, so later traffic from it can't hold
            // the session in STOPPING.
            rebootedDevices.putIfAbsent(serialNumber, false);
            if (mediatorGeneralState == GeneralState.STARTING) {
                mediatorGeneralState = GeneralState.STARTED;
            }
            update();
        });
    }

    @Override
    public void didReceive(String serialNumber, int size) {
        handler.post(() -> {
            rebootedDevices.putIfAbsent(serialNumber, false);
            update();
        });
    }

    @Override
    public void didReboot(String serialNumber) {
        handler.post(() -> {
            Model.Log.i(TAG, toPublic("didReboot()"));
            // STOPPING is published before this device counts as rebooted, so the second update
            // can move on to STOPPED once every device has rebooted.
            mediatorGeneralState = GeneralState.STOPPING;
            update();
            rebootedDevices.put(serialNumber, true);
            update();
        });
    }

    @Override
    public void didDisconnectDevice(String serialNumber) {
        handler.post(() -> {
            // Disconnects are passed on only while the session is STARTED.
            if (generalState == GeneralState.STARTED) {
                for (SessionObserver observer : new ArrayList<>(observers)) {
                    observer.didDisconnectDevice();
                }
            }
        });
    }

    @Override
    public boolean initializeFittingState(GeneralState generalState) {
        // Runs directly, not posted, and publishes nothing; returning true accepts the
        // registration.
        mediatorGeneralState = GeneralState.STOPPED;
        return true;
    }

    @Override
    public void didChangeFittingState(GeneralState generalState, RemoteSupportError error) {
        handler.post(() -> {
            if (!didRegisterFitting) {
                Model.Log.w(TAG, toPublic("didChangeFittingState() didRegisterFitting: false"));
                return;
            }
            // Any fitting state other than STARTED ends the session.
            if (generalState != GeneralState.STARTED) {
                mediatorGeneralState = GeneralState.STOPPED;
            }
            update();
        });
    }

    /**
     * Example with devices A and B: A reboots, STOPPING is published, and A is true while B is
     * false, so the state stays STOPPING. B reboots: the first update finds no change; once B is
     * true no false value is left, so STOPPED is published.
     */
    private void update() {
        GeneralState previous = generalState;
        if (mediatorGeneralState == GeneralState.STOPPING) {
            generalState = rebootedDevices.containsValue(false) ? GeneralState.STOPPING : GeneralState.STOPPED;
        } else {
            generalState = mediatorGeneralState;
        }
        if (generalState != previous) {
            // A copy is iterated, so an observer may unregister inside its callback.
            for (SessionObserver observer : new ArrayList<>(observers)) {
                observer.didChangeSession(generalState, null);
            }
        }
    }
}
