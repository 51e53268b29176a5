/*
 * Turns phone-state broadcasts into call lifecycle hooks for subclasses. onReceive maps the state
 * extra to a TelephonyManager call-state constant. onCallStateChanged then compares it with the
 * previous state to tell incoming, outgoing, answered, ended and missed calls apart. lastState,
 * callStartTime and isIncoming are static, so every instance in the process shares them, and a new
 * receiver continues from the state the previous one left.
 */
package com.galvemex.distancesupport.ui.conference.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Handles incoming and outgoing calls.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

    // Shared across receiver instances
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any state string other than offhook or ringing, idle included, leaves 0, which equals
        // CALL_STATE_IDLE.
        int state = 0;
        String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
        if (!stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                state = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                state = TelephonyManager.CALL_STATE_RINGING;
            }
        }
        onCallStateChanged(context, state);
    }

    public void onCallStateChanged(Context context, int state) {
        // Repeated broadcasts with the same state, such as several ringing intents, are dropped
        // here.
        if (lastState == state) {
            // No change, debounce extras
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                onIncomingCallReceived(context, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:

                //Transition of ringing->offhook is the pickup of an incoming call
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, callStartTime);
                } else {
                    isIncoming = true;
                    // The start time is reset at pickup, so an answered call's start is the answer
                    // time rather than the ring time.
                    callStartTime = new Date();
                    onIncomingCallAnswered(context, callStartTime);
                }

                break;
            // The end type depends on the previous state and isIncoming. Ringing then idle is a
            // missed call, with the ring time as its start. Ringing, offhook, then idle ends an
            // incoming call. Idle, offhook, then idle ends an outgoing call.
            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup-  a miss
                    onMissedCall(context, callStartTime);
                } else if (isIncoming) {
                    onIncomingCallEnded(context, callStartTime, new Date());
                } else {
                    onOutgoingCallEnded(context, callStartTime, new Date());
                }
                break;
        }
        // Updated only after the switch, so each branch above compares against the previous state.
        lastState = state;
    }

    /**
     * Derived classes should override these to respond to specific events of interest
     */
    protected abstract void onIncomingCallReceived(Context ctx, Date start);

    protected abstract void onIncomingCallAnswered(Context ctx, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, Date start, Date end);

    protected abstract void onOutgoingCallStarted(Context ctx, Date start);

    protected abstract void onOutgoingCallEnded(Context ctx, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, Date start);

}
