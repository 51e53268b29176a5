/*
 * Shows or hides a device-check banner based on DevicesChecker results. Attaching a view creates a
 * new checker and starts it 500 ms later on the main thread, and detaching stops and drops it.
 * While the check runs the view is unhidden; once a final state arrives it is hidden after a
 * delay. hideContext is bumped on every hidden/shown change, and a delayed hide acts only if the
 * counter has not moved since it was scheduled.
 */
package com.galvemex.distancesupport.ui.status.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.ui.status.view.DevicesCheckView;

public class DevicesCheckPresenter implements DevicesChecker.Delegate {

    private final static String TAG = DevicesCheckPresenter.class.getSimpleName();

    private DevicesCheckView view;

    /**
     * The main looper makes the delayed start and hide runnables run on the UI thread whatever
     * thread calls in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DevicesChecker devicesChecker;

    private boolean hidden;
    /**
     * Generation counter. Example: a pass schedules a hide when the count is 5; if a running state
     * then unhides and bumps it to 6, the 2000 ms runnable sees 5 != 6 and does nothing.
     */
    private long hideContext;

    public DevicesCheckPresenter() {
    }

    public void setView(final DevicesCheckView view) {
        this.view = view;
        if (this.view != null) {

            this.devicesChecker = new DevicesChecker(this);

            // The presenter starts out treating the view as hidden, so the first running state
            // triggers setHidden(false).
            this.hidden = true;
            this.hideContext++;

            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // This reads the field when it runs, so a setView(null) during the 500 ms
                    // clears it and the start is skipped.
                    if (DevicesCheckPresenter.this.devicesChecker != null) {
                        DevicesCheckPresenter.this.devicesChecker.start();
                    }
                }
            }, 500);

        } else {

            // Dropping the reference also makes any pending start or hide runnable skip the
            // checker.
            this.devicesChecker.stop();
            this.devicesChecker = null;

        }
    }

    public void onDidResume() {
        Log.i(TAG, "onDidResume()");
    }

    public void onDidStop() {
        Log.i(TAG, "onDidStop()");

        this.devicesChecker.stop();

        // The bump voids any pending delayed hide, and the view is then hidden at once.
        this.hidden = true;
        this.hideContext++;

        this.view.setHidden(true);
    }

    @Override
    public void initializeCheck(final DevicesChecker.State state) {
        this.setCheck(state);
    }

    @Override
    public void didChangeCheck(final DevicesChecker.State state) {
        this.setCheck(state);
    }

    private void setCheck(final DevicesChecker.State state) {

        Log.i(TAG, "setCheck() state=" + state);

        boolean checkDone;
        int hideDelay;

        // Delays are in milliseconds: 4000 for no devices or failure, 2000 for a pass; any other
        // state means the check is still running.
        switch (state) {
            case STOPPED_NO_DEVICES:
            case STOPPED_FAILED: {

                checkDone = true;
                hideDelay = 4000;
            }
            break;
            case STOPPED_PASSED: {

                checkDone = true;
                hideDelay = 2000;
            }
            break;
            default: {

                checkDone = false;
                hideDelay = 0;
            }
            break;
        }

        if (checkDone) {

            // Only the first final state while shown schedules a hide. If the check ends while
            // still hidden, for example before any running state, the view is never touched.
            if (!this.hidden) {
                this.hidden = true;
                this.hideContext++;

                final long hideContextAtStart = this.hideContext;

                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hideContextAtStart == DevicesCheckPresenter.this.hideContext) {

                            // Null checks cover a setView(null) that ran during the delay.
                            if (DevicesCheckPresenter.this.devicesChecker != null) {
                                DevicesCheckPresenter.this.devicesChecker.stop();
                            }
                            if (DevicesCheckPresenter.this.view != null) {
                                DevicesCheckPresenter.this.view.setHidden(true);
                            }
                        }
                    }
                }, hideDelay);
            }

        } else {

            // A running state unhides at once, and its bump cancels any hide still pending.
            if (this.hidden) {
                this.hidden = false;
                this.hideContext++;

                this.view.setHidden(false);
            }

        }
    }
}
