/*
 * Places LiveSwitch video views in an Android ViewGroup and runs the library's callbacks on the
 * main thread. New views go to the bottom of the container. layout() then clears each remote
 * view's margins and raises it, and raises the local view last. One main-looper Handler serves
 * both dispatchToMainThread and visibility changes.
 */
package com.galvemex.remotesupport.manager.liveswitch.conference;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvemex.remotesupport.common.logging.PrivacyLogger;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;

import fm.liveswitch.IAction2;

import java.util.List;

public class LayoutManager extends fm.liveswitch.LayoutManager<View> {

    private static final String TAG = "LayoutManager";


    private final PrivacyLogger log;
    private final ViewGroup container;
    private final Handler handler;


    LayoutManager(ViewGroup container, PrivacyLogger logger) {
        this.log = logger;
        this.container = container;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void addView(View view) {
        if (log != null) log.debug(TAG, ExtensionsKt.toPublic("addView() view=" + view));
        // Index 0 places the view behind the existing children; layout() decides the final
        // stacking order later.
        container.addView(view, 0);
    }

    @Override
    protected void dispatchToMainThread(IAction2<Object, Object> action, Object o1, Object o2) {
        // The action is posted rather than invoked directly, so it always runs later on the main
        // thread, even when this is called from the main thread.
        handler.post(() -> {
            if (log != null) log.debug(TAG, ExtensionsKt.toPublic("dispatchToMainThread()"));
            action.invoke(o1, o2);
        });
    }

    @Override
    public void layout() {
        if (log != null) log.debug(TAG, ExtensionsKt.toPublic("layout()"));
        List<View> remoteViews = getRemoteViews();
        if (remoteViews != null && !remoteViews.isEmpty()) {
            int views = remoteViews.size();
            for (int i = 0; i < views; i++) {
                View remoteView = remoteViews.get(i);
                if (log != null) log.debug(TAG, ExtensionsKt.toPublic("layout() remoteView=" + remoteView));
                // This cast requires the container to give its children
                // RelativeLayout.LayoutParams; any other params type throws ClassCastException.
                RelativeLayout.LayoutParams remoteParams = (RelativeLayout.LayoutParams) remoteView.getLayoutParams();
                remoteParams.setMargins(0, 0, 0, 0);
                remoteView.setLayoutParams(remoteParams);
                remoteView.bringToFront();
            }
        }

        // Raised after every remote view, so the local view ends up above them all.
        View localView = getLocalView();
        if (localView != null) {
            localView.bringToFront();
        }
    }

    @Override
    public void removeView(View view) {
        if (log != null) log.debug(TAG, ExtensionsKt.toPublic("removeView() view=" + view));
        container.removeView(view);
    }

    void changeRemoteViewVisibility(View view, Boolean mute) {
        if (view == null) return;
        // Alpha is set on the main thread: mute true gives 1.0 and false gives 0.0. A null view is
        // ignored before anything is posted.
        Runnable runnable = () -> {
            view.setAlpha(mute ? 1.0f : 0.0f);
        };

        handler.post(runnable);
    }
}
