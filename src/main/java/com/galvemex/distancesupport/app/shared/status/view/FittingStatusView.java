/*
 * A plain view whose background colour reflects the fitting state, using the same phState colour
 * resources as the session banner. It creates its own presenter and registers itself only while
 * attached to a window.
 */
package com.galvemex.distancesupport.app.shared.status.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvemex.distancesupport.app.shared.R;
import com.galvemex.distancesupport.app.shared.status.presenter.FittingStatusPresenter;
import com.galvemex.distancesupport.model.FittingObserver;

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
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before the superclass detaches means the presenter no longer refers to
        // this view once it is off screen.
        presenter.setView(null);
        super.onDetachedFromWindow();
    }

    /**
     * Each of the four listed states picks its colour. Any other value picks the error colour. A
     * null state throws NullPointerException from the switch.
     */
    public void setState(FittingObserver.FittingState state) {
        int s;
        switch (state) {
            case STARTING:
                s = R.color.phStateStartingColor;
                break;
            case STARTED:
                s = R.color.phStateStartedColor;
                break;
            case STOPPING:
                s = R.color.phStateStoppingColor;
                break;
            case STOPPED:
                s = R.color.phStateStoppedColor;
                break;
            default:
                s = R.color.phStateErrorColor;
                break;
        }
        setBackgroundResource(s);
    }

    private void init() {
        presenter = new FittingStatusPresenter();
    }
}
