// Stand-in for the WebSync/IceLink SDK (not served by any registry here): only the members that
// com.galvemex.distancesupport calls. See stubs/fm/websync/Client.java and README.
package fm.icelink.android;

import android.content.Context;

import fm.icelink.AudioConfig;

/** The microphone source. The stand-in records nothing. */
public class AudioRecordSource {
    private final AudioConfig config;

    public AudioRecordSource(Context context, AudioConfig config) {
        this.config = config;
    }

    public AudioConfig getConfig() {
        return config;
    }

    public void routeToBluetoothHeadset() {
    }
}
