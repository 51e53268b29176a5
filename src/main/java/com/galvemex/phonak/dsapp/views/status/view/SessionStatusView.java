/*
 * Shows the session state as text and background color, and logs each call as an analytics
 * "Fitting" event. The event is tagged with the conference session id read once at construction.
 * The text view is looked up on attach and cleared on detach, so `setState` relies on the
 * presenter calling it only while the view is attached.
 */
package com.galvemex.phonak.dsapp.views.status.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.status.presenter.SessionStatusPresenter;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Session status view.
 */
public class SessionStatusView extends LinearLayout {

    private static final String TAG = "SessionStatusView";

    private SessionStatusPresenter presenter;

    private TextView text;

    private String sessionId;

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
        // Looked up before the presenter receives the view, since setState writes into this text
        // view once the presenter has it.
        text = (TextView) findViewById(R.id.session_status_text);
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.setView(null);
        // Cleared after the presenter lets go, so no setState from the presenter arrives while it
        // is null.
        text = null;
        super.onDetachedFromWindow();
    }

    /**
     * Sets the state to be visualized via the text and background color,
     * and logs it for analytics.
     */
    public void setState(
            GeneralStatus.GeneralState generalState, String error) {
        String state;
        String status;
        int color;
        // A non-null error takes precedence over the state: the view shows the error text and
        // color and reports FittingError, whatever generalState is.
        if (error != null) {
            Log.e(TAG, "error='" + error + "'");
            state = getResources().getString(R.string.session_error);
            status = "FittingError";
            color = R.color.phStateErrorColor;
        } else {
            switch (generalState) {
                case STOPPED:
                    state = getResources().getString(R.string.session_stopped);
                    status = "FittingStopped";
                    color = R.color.phStateStoppedColor;
                    break;
                case STARTING:
                    state = getResources().getString(R.string.session_starting);
                    status = "FittingStarting";
                    color = R.color.phStateStartingColor;
                    break;
                case STOPPING:
                    state = getResources().getString(R.string.session_stopping);
                    status = "FittingStopping";
                    color = R.color.phStateStoppingColor;
                    break;
                case STARTED:
                    state = getResources().getString(R.string.session_started);
                    status = "FittingStarted";
                    color = R.color.phStateStartedColor;
                    break;
                default:
                    // An unlisted state is logged and shown the same way as an error.
                    Log.e(TAG, "generalState=" + generalState);
                    state = getResources().getString(R.string.session_error);
                    status = "FittingError";
                    color = R.color.phStateErrorColor;
                    break;
            }
        }
        text.setText(state);
        setBackgroundResource(color);
        // Every call is logged, including repeats of the same state.
        logAnalytics(status);
    }

    /**
     * Initializes the view by creating the presenter, which orchestrates
     * which specific {@link #setState(GeneralStatus.GeneralState, String)} is invoked.
     */
    private void init() {
        presenter = new SessionStatusPresenter();
        // Read once here and reused as the session id in every analytics event this view logs.
        sessionId = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY");
    }

    /**
     * Logs analytics.
     *
     * @param status The status.
     */
    private void logAnalytics(String status) {
        // Each event carries two keys: the session id and the status label chosen in setState,
        // such as FittingStarted.
        Bundle bundle = new Bundle();
        bundle.putString("ConferenceSessionIdKey",
                sessionId);
        bundle.putString("FittingStatusKey",
                status);
        Factory.instance.getLogger().logEvent("Fitting", bundle);
    }
}
