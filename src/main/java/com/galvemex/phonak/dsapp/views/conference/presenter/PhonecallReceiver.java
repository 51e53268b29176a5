package com.galvemex.phonak.dsapp.views.conference.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns phone-state broadcasts into call events for subclasses. All tracking fields are static, so
 * every receiver instance shares them and they survive when the receiver is recreated.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {
    //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
        // Any EXTRA_STATE value other than the three known ones is treated as idle.
        int state = TelephonyManager.CALL_STATE_IDLE;

        if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            state = TelephonyManager.CALL_STATE_IDLE;
        } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
            state = TelephonyManager.CALL_STATE_RINGING;
        }

        onCallStateChanged(context, state);
    }

    public void onCallStateChanged(final Context context, final int state) {
        // A repeated broadcast of the current state produces no event. lastState changes only on a
        // real transition.
        if (lastState == state) {
            //No change, let's go
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                callStartTime = new Date();
                onIncomingCallReceived(context, callStartTime);
                break;
            // From idle, off-hook starts an outgoing call. From ringing, it means the incoming
            // call was answered and the start time is reset to the pickup time.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Transition of ringing->offhook are pickups of incoming calls, anything else is an outgoing call
                if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, callStartTime);
                } else {
                    isIncoming = true;
                    callStartTime = new Date();
                    onIncomingCallAnswered(context, callStartTime);
                }
                break;
            // A call that rang and then went idle is reported as missed, with the ring time as its
            // start. Any other call's end is classified by the isIncoming value set at ringing or
            // off-hook.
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
        // This must stay after the switch, because every branch reads the previous state.
        lastState = state;
    }


    //Derived classes should override these to respond to specific events of interest
    protected abstract void onIncomingCallReceived(Context ctx, Date start);

    protected abstract void onIncomingCallAnswered(Context ctx, Date start);

    protected abstract void onIncomingCallEnded(Context ctx, Date start, Date end);

    protected abstract void onOutgoingCallStarted(Context ctx, Date start);

    protected abstract void onOutgoingCallEnded(Context ctx, Date start, Date end);

    protected abstract void onMissedCall(Context ctx, Date start);
}
