/*
 * Shows the session state as text and background color and logs each update as an analytics event
 * tagged with the conference session id. The id is read from configuration once when the view is
 * built, and the text view is looked up on attach before the presenter is bound. setState
 * therefore needs to run between attach and detach, while text is non-null.
 */
package com.galvemex.distancesupport.ui.status.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.status.presenter.SessionStatusPresenter;

/**
 * Displays the session state as text and background color and logs it as an analytics event.
 */
public class SessionStatusView extends LinearLayout {
	private final static String TAG = SessionStatusView.class.getSimpleName();

	private SessionStatusPresenter presenter;

	/**
	 * Read once in init; later configuration changes do not reach events from this view.
	 */
	private String sessionId;
	private TextView text;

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
		// The text child is resolved before setView, so a presenter that calls setState right away
		// finds it.
		text = (TextView) findViewById(R.id.session_status_text);
		presenter.setView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		presenter.setView(null);
		// Cleared after unbinding the presenter; a setState call after detach would have no text
		// view to write to.
		text = null;
		super.onDetachedFromWindow();
	}


	public void setState(GeneralStatus.GeneralState state, String error) {
		// Kept as the analytics status for an error and for any unlisted state; only the four
		// known states replace it.
		String status = "FittingError";
		String string;
		int color;

		// A non-null error takes priority over the state, so for example STARTED with an error
		// shows the error text and color and logs FittingError.
		if (error != null) {
			Log.e(TAG, "error='" + error + "'");

			string = getResources().getString(R.string.session_error);
			color = R.color.phStateErrorColor;
		} else {
			switch (state) {
				case STOPPED:
					string = getResources().getString(R.string.session_stopped);
					color = R.color.phStateStoppedColor;

					status = "FittingStopped";
					break;
				case STARTING:
					string = getResources().getString(R.string.session_starting);
					color = R.color.phStateStartingColor;

					status = "FittingStarting";
					break;
				case STOPPING:
					string = getResources().getString(R.string.session_stopping);
					color = R.color.phStateStoppingColor;

					status = "FittingStopping";
					break;
				case STARTED:
					string = getResources().getString(R.string.session_started);
					color = R.color.phStateStartedColor;

					status = "FittingStarted";
					break;
				default:
					Log.e(TAG, "generalState=" + state);
					string = getResources().getString(R.string.session_error);
					color = R.color.phStateErrorColor;
					break;
			}
		}

		text.setText(string);
		setBackgroundResource(color);

		// An event is logged on every call, including repeated calls with the same state.
		logAnalytics(status);
	}

	private void init() {
		presenter = new SessionStatusPresenter();
        sessionId = Factory.instance.getConfiguration().getParameter("DSM_PARAM_CONFERENCE_SESSION_ID_KEY");
	}

    private void logAnalytics(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("ConferenceSessionIdKey", sessionId);
        bundle.putString("FittingStatusKey", status);
        Factory.instance.getLogger().logEvent("Fitting", bundle);
    }

}
