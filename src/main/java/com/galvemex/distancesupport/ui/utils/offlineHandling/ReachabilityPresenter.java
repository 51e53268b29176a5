/*
 * Tracks whether the internet is reachable and passes that state to one of two kinds of view. Each
 * constructor stores its view and registers this presenter with the reachability source from
 * Factory.instance, so destroyPresenter must be called later to undo that. The reachability
 * callbacks update the shared offline flag and then post the matching view callback through a new
 * Handler, so the view runs on the looper of the thread that made the call. The View contract is
 * reached only through isOfflineAndDidNotifyView, and the InternetOnOfflineView contract only
 * through the reachability callbacks.
 */
package com.galvemex.distancesupport.ui.utils.offlineHandling;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;

/**
 * Ability to monitor internet reachability.
 *
 */
public class ReachabilityPresenter  implements ReachabilityObserver {

    /**
     * Interface as View contract for <code>ReachabilityPresenter</code>
     */
    public interface View {
        void finishedBecauseOffline();
    }

    private static final String TAG = "ReachabilityPresenter";

    /**
     * Set only by the View constructor; it stays null with the other constructor, so the delayed
     * callback in isOfflineAndDidNotifyView then does nothing.
     */
    private View view;
    /**
     * The initial-state runnable reads this field when it runs, so it reports the value at that
     * moment rather than when it was posted.
     */
    private boolean offline;
    private InternetOnOfflineView internetOnOfflineView;

    public interface InternetOnOfflineView
    {
        void onInternetOnline();
        void onInternetOffline();
        void initialOfflineState(boolean offline);
    }

    public ReachabilityPresenter(View view) {
        this.view = view;
        // Registration happens inside the constructor, so pair every presenter with a later
        // destroyPresenter call.
        Factory.instance.getReachability().bindObserver(this);
    }

    public ReachabilityPresenter(InternetOnOfflineView view) {
        this.internetOnOfflineView = view;
        Factory.instance.getReachability().bindObserver(this);
    }


    /**
     * Checks if presenter is offline and also notifies the view if it is.
     * If true, the view is notified after a short delay.
     */
    public boolean isOfflineAndDidNotifyView() {
        // Returns true whenever offline, even with no View attached. For example, a call during
        // activity creation returns true at once, and finishedBecauseOffline runs about 200 ms
        // later on this thread's looper.
        if (offline) {
            // Do not close the activity directly
            // but call it asynchronously so that the view has time to actually create itself.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.finishedBecauseOffline();
                    }
                }
            }, 200);
            return true;
        }
        return false;
    }

    // ==========================
    // ReachabilityObserver Methods
    // ==========================
    @Override
    public boolean initializeReachability(boolean bluetoothReachabiltiy, Reachability internetReachability) {
        Log.d(TAG,"initializeReachability() bluetoothReachabiltiy:" + bluetoothReachabiltiy + " internetReachability:" + internetReachability);
        // Only INTERRUPTED changes the flag here; any other value leaves offline as it was, so the
        // initial report is false unless the flag was already set.
        if(internetReachability == Reachability.INTERRUPTED) {
            offline = true;
        }
        updateInitialReachability();

        return true;
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachabiltiy) {

    }

    @Override
    public void didChangeInternetReachability(Reachability internetReachability) {
        Log.d(TAG,"didChangeInternetReachability() internetReachability:" +internetReachability);
        // Unlike initialization, any value other than INTERRUPTED clears the flag.
        if(internetReachability == Reachability.INTERRUPTED)
            offline = true;
        else
            offline = false;

        updateReachability();
    }

    /**
     * Notifies the view that the reachability status has changed.
     * It posts a call to onInternetOffline() or onInternetOnline().
     */
    private void updateReachability() {
        // Nothing is posted for a presenter built with the View constructor.
        if(internetOnOfflineView != null)
        {
            Handler handler= new Handler();
            // The branch is chosen when posting, so a later change of offline does not alter which
            // callback this post delivers.
            if(offline) {
               handler.post(new Runnable() {
                   @Override
                   public void run() {
                       internetOnOfflineView.onInternetOffline();
                   }
               });
            }
            else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        internetOnOfflineView.onInternetOnline();
                    }
                });
            }


        }
    }

    private void updateInitialReachability() {
        if(internetOnOfflineView != null)
        {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    internetOnOfflineView.initialOfflineState(offline);
                }
            });
        }
    }

    /**
     * Destroy internet checker presenter
     */
    public void destroyPresenter() {
        // Undoes the binding made in the constructor; OfflineActivity calls this from onDestroy.
        Factory.instance.getReachability().unbindObserver(this);
    }
}
