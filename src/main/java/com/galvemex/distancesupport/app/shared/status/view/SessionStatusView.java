/*
 * Shows the session state as text and a background colour, and reports each call as a "Fitting"
 * analytics event tagged with the conference session id. The session id is read once at
 * construction from Factory.instance's conference. The text child is looked up on attach and
 * dropped on detach, and the presenter is registered in between. setState therefore needs the view
 * to be attached, because it writes to that text field.
 */
package com.galvemex.distancesupport.app.shared.status.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.status.presenter.SessionStatusPresenter;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SessionObserver;

public class SessionStatusView extends LinearLayout {

    private SessionStatusPresenter presenter;
    private TextView text;
    /**
     * Read once in init; a later change to the conference parameter is not picked up by this view.
     */
    private String sessionId;

    private static final String TAG = SessionStatusView.class.getSimpleName();

    public SessionStatusView(Context context) {
        super(context);
        init();
    }

    public SessionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SessionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookup searches this view's own children, which must include session_status_text by
        // attach time. Children declared in a layout are added only after the constructor returns.
        text = (TextView)findViewById(R.id.session_status_text);
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.setView(null);
        // Dropping the reference after unregistering means setState would throw if it were called
        // while detached.
        text = null;
        super.onDetachedFromWindow();
    }

    public void setState(SessionObserver.State state, String error) {
        int s, c;
        String fittingStatusString;

        // A non-null error overrides the state completely and the state is never switched on, so
        // the state may be null only when an error is given.
        if (error != null) {
            Log.e(TAG, "error='"+error+"'");
            s = R.string.session_error;
            c = R.color.phStateErrorColor;
            fittingStatusString = "FittingError";
        } else {
            switch (state) {
                case STARTING:
                    s = R.string.session_starting;
                    c = R.color.phStateStartingColor;
                    fittingStatusString = "FittingStarting";
                    break;
                case STARTED:
                    s = R.string.session_started;
                    c = R.color.phStateStartedColor;
                    fittingStatusString = "FittingStarted";
                    break;
                case STOPPING:
                    s = R.string.session_stopping;
                    c = R.color.phStateStoppingColor;
                    fittingStatusString = "FittingStopping";
                    break;
                case STOPPED:
                    s = R.string.session_stopped;
                    c = R.color.phStateStoppedColor;
                    fittingStatusString = "FittingStopped";
                    break;
                default:
                    // Unknown states are logged and then shown like an error.
                    Log.e(TAG, "state="+state);
                    s = R.string.session_error;
                    c = R.color.phStateErrorColor;
                    fittingStatusString = "FittingError";
                    break;
            }
        }
        text.setText(getResources().getString(s));
        setBackgroundResource(c);

        // analytics: log fitting status change
        logAnalytics(fittingStatusString);
    }

    private void init() {
        presenter = new SessionStatusPresenter();
        sessionId = Factory.instance.getConference().getParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY");
    }

    /**
     * log fitting status to analytics
     * @param status String
     */
    private void logAnalytics(String status) {

        // log id and status
        Bundle bundle = new Bundle();
        // The session id is the value cached in init, not re-read per event. Both keys are fixed
        // strings.
        bundle.putString("ConferenceSessionIdKey", sessionId);
        bundle.putString("FittingStatusKey", status);
        Factory.instance.getLogger().logEvent("Fitting", bundle);
    }
}
