/*
 * Adapts Android's CompoundButton check-change callback to one shared Listener, tagging each event
 * with the integer sourceId fixed at construction so one listener can tell many bound buttons
 * apart.
 */
package app.ixsaria.android.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
        // The button and new checked state pass through unchanged; only the sourceId is added.
        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId, button, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton button, boolean isChecked);
    }
}
