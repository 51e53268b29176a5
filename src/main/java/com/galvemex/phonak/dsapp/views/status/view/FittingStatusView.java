/*
 * Shows the fitting state as the view's background color. The constructor creates a presenter,
 * which receives this view on attach and null on detach. `setState` is the only way the display
 * changes: it maps each state to a color resource and applies it as the background.
 */
package com.galvemex.phonak.dsapp.views.status.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.status.presenter.FittingStatusPresenter;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Fitting status view.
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
        // The presenter is given the view only while it is attached, so state updates stop after
        // detach.
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.setView(null);
        super.onDetachedFromWindow();
    }

    /**
     * Sets the state to be visualized via the background color.
     */
    public void setState(
            GeneralStatus.GeneralState fittingState) {
        int color;
        // Each known state has its own color resource. Any state not listed falls back to the
        // error color.
        switch (fittingState) {
            case STOPPED:
                color = R.color.phStateStoppedColor;
                break;
            case STARTING:
                color = R.color.phStateStartingColor;
                break;
            case STOPPING:
                color = R.color.phStateStoppingColor;
                break;
            case STARTED:
                color = R.color.phStateStartedColor;
                break;
            default:
                color = R.color.phStateErrorColor;
                break;
        }
        setBackgroundResource(color);
    }

    /**
     * Initializes the view by creating the presenter, which orchestrates
     * which specific {@link #setState(GeneralStatus.GeneralState)} is invoked.
     */
    private void init() {
        presenter = new FittingStatusPresenter();
    }
}
