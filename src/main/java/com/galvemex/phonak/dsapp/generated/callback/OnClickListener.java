/*
 * Forwards each View click to a shared Listener together with the source id fixed at construction,
 * so one listener can serve several views and branch on that id.
 */
package com.galvemex.phonak.dsapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final com.galvemex.phonak.dsapp.generated.callback.OnClickListener.Listener mListener; final int mSourceId;
    public OnClickListener(com.galvemex.phonak.dsapp.generated.callback.OnClickListener.Listener listener, int sourceId) {
        mListener = listener; mSourceId = sourceId;
    }
    public interface Listener {
                    void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
         mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
}
