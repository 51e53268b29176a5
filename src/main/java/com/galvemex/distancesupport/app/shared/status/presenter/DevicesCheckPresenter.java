/*
 * Shows a device-check indicator while a DevicesChecker runs and hides it after the check ends.
 * setView creates a new checker and starts it half a second later on the main-thread handler, and
 * setView with null stops and drops it. Each state the checker reports goes through setCheck.
 * In-progress states show the view at once. Finished states hide it after a delay: 4 s for no
 * devices or failure, 2 s for a pass. The hidden flag and hideContext counter are shared with the
 * delayed runnables, so a hide scheduled earlier is dropped when visibility changed in the
 * meantime.
 */
package com.galvemex.distancesupport.app.shared.status.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.app.shared.status.view.DevicesCheckView;

public class DevicesCheckPresenter implements DevicesChecker.Delegate {


    // Class properties

    private static final String TAG = DevicesCheckPresenter.class.getSimpleName();


    // Instance properties

    private final Handler handler = new Handler(Looper.getMainLooper());

    private DevicesCheckView view;
    private DevicesChecker devicesChecker;
    /**
     * Last visibility requested for the view; it can read true while a delayed hide has not yet
     * reached the view.
     */
    private boolean hidden;
    // Incremented on every visibility change so that pending delayed hides can detect they are stale.
    private long hideContext;


    // Public methods

    public void setView(DevicesCheckView view) {

        this.view = view;

        if (this.view != null) {

            devicesChecker = new DevicesChecker(DevicesCheckPresenter.this);

            // Marked hidden without telling the view, so the first in-progress state from the
            // checker makes setCheck show it. Bumping hideContext voids any hide left pending from
            // an earlier view.
            hidden = true;
            hideContext++;

            handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check skips the start when setView(null) ran during the 500 ms
                        // delay.
                        if (devicesChecker != null) {
                            devicesChecker.start();
                        }
                    }
                },
                500);

        } else {

            devicesChecker.stop();
            devicesChecker = null;
        }
    }

    public void onDidResume() {

        Log.i(TAG, "onDidResume()");
    }

    public void onDidStop() {

        Log.i(TAG, "onDidStop()");

        // Hides immediately, unlike the delayed hide that setCheck schedules, and the counter bump
        // cancels any such pending hide.
        devicesChecker.stop();

        hidden = true;
        hideContext++;

        view.setHidden(true);
    }


    // DevicesChecker.Delegate interface

    @Override
    public void initializeCheck(DevicesChecker.State state) {
        setCheck(state);
    }

    @Override
    public void didChangeCheck(DevicesChecker.State state) {
        setCheck(state);
    }


    // Private methods

    private void setCheck(DevicesChecker.State state) {

        Log.i(TAG, "setCheck() state=" + state);

        boolean hidden;
        int delayMs;

        switch (state) {

            case STOPPED:
            case STARTING:
            case STARTED:
            case STOPPING:

                hidden = false;
                delayMs = 0;
                break;

            case STOPPED_NO_DEVICES:
            case STOPPED_FAILED:

                hidden = true;
                delayMs = 4000;
                break;

            case STOPPED_PASSED:

                hidden = true;
                delayMs = 2000;
                break;

            default:

                hidden = false;
                delayMs = 0;
                break;
        }

        // Example: the view is visible with hideContext 3 and STOPPED_PASSED arrives. hideContext
        // becomes 4, the runnable captures 4, and after 2000 ms it stops the checker and hides the
        // view. If STARTED arrives first, hideContext becomes 5 and the view is shown. The
        // runnable then finds 4 != 5 and does nothing.
        if (hidden) {

            // Repeated finished states neither queue extra runnables nor restart the delay.
            if (!this.hidden) {

                this.hidden = true;
                hideContext++;
                final long _hideContext = hideContext;

                handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (_hideContext == hideContext) {
                                // Both fields are rechecked because setView(null) may have cleared
                                // them during the delay.
                                if (devicesChecker != null) {
                                    devicesChecker.stop();
                                }
                                if (view != null) {
                                    view.setHidden(true);
                                }
                            }
                        }
                    },
                    delayMs);
            }

        } else {

            // Showing is immediate, and bumping hideContext voids any hide still waiting.
            if (this.hidden) {

                this.hidden = false;
                hideContext++;

                view.setHidden(false);
            }
        }
    }
}
