/*
 * Shows the fitting state as a background color, using a presenter that is bound to this view
 * while it is attached and released on detach. setState maps each general state to a color
 * resource.
 */
package com.galvemex.distancesupport.ui.status.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.ui.R;
import com.galvemex.distancesupport.ui.status.presenter.FittingStatusPresenter;

/**
 * Displays the fitting state as a background color.
 */
public class FittingStatusView extends View {

	private FittingStatusPresenter presenter;

	public FittingStatusView(Context context) {
		super(context);
		init();
	}

	public FittingStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FittingStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The presenter only gets this view between attach and detach, so setState calls from it
		// happen while the view is in a window.
		presenter.setView(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		presenter.setView(null);
		super.onDetachedFromWindow();
	}


	public void setState(GeneralStatus.GeneralState state) {
		int colorResource;

		// STOPPED, STARTING, STOPPING and STARTED each have a color, and any other state uses the
		// error color.
		switch (state) {
			case STOPPED:
				colorResource = R.color.phStateStoppedColor;
				break;
			case STARTING:
				colorResource = R.color.phStateStartingColor;
				break;
			case STOPPING:
				colorResource = R.color.phStateStoppingColor;
				break;
			case STARTED:
				colorResource = R.color.phStateStartedColor;
				break;
			default:
				colorResource = R.color.phStateErrorColor;
				break;
		}

		setBackgroundResource(colorResource);
	}

	private void init() {
		presenter = new FittingStatusPresenter();

	}

}
