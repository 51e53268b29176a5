/*
 * Turns a checked-state change on a CompoundButton into one call on a shared Listener. It passes
 * along the integer source id fixed at construction, so a single listener can serve several
 * widgets and tell which one fired.
 */
package com.galvemex.phonak.dsapp.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final com.galvemex.phonak.dsapp.generated.callback.OnCheckedChangeListener.Listener mListener; final int mSourceId;
    public OnCheckedChangeListener(com.galvemex.phonak.dsapp.generated.callback.OnCheckedChangeListener.Listener listener, int sourceId) {
        mListener = listener; mSourceId = sourceId;
    }
    public interface Listener {
                    void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
         mListener._internalCallbackOnCheckedChanged(mSourceId , callbackArg_0, callbackArg_1);
    }
}
