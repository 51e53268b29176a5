// Stand-in for the LiveSwitch video-call SDK (not served by any registry here): only the members
// that com.galvemex.remotesupport calls. See stubs/fm/liveswitch/Gateway.java and README.
package fm.liveswitch;

/**
 * Local audio and video. The stand-in captures and renders nothing (no view); it keeps the state of
 * its sources and its video encodings.
 */
public class LocalMedia {
    private final boolean audio;
    private final boolean video;
    private VideoSource videoSource;
    private VideoEncodingConfig[] videoEncodings = new VideoEncodingConfig[0];
    private SourceInput videoSourceInput;
    private Object view;

    protected LocalMedia(boolean disableAudio, boolean disableVideo) {
        this.audio = !disableAudio;
        this.video = !disableVideo;
    }

    /** The view that shows the local video; the stand-in draws nothing into it. */
    protected Object createViewSink() {
        return null;
    }

    protected VideoSource createVideoSource() {
        return new VideoSource();
    }

    public void initialize() {
        if (video) {
            videoSource = createVideoSource();
            view = createViewSink();
            videoEncodings = new VideoEncodingConfig[] {new VideoEncodingConfig()};
        }
    }

    public boolean hasAudio() {
        return audio;
    }

    public VideoSource getVideoSource() {
        return videoSource;
    }

    public Object getView() {
        return view;
    }

    public VideoEncodingConfig[] getVideoEncodings() {
        return videoEncodings;
    }

    public void setVideoEncodings(VideoEncodingConfig[] videoEncodings) {
        this.videoEncodings = videoEncodings;
    }

    public Future<Object> changeVideoSourceInput(SourceInput input) {
        videoSourceInput = input;
        return Promise.resolveNow();
    }

    public Future<LocalMedia> start() {
        Promise<LocalMedia> promise = new Promise<>();
        if (videoSource != null) {
            videoSource.start();
        }
        promise.resolve(this);
        return promise;
    }

    public Future<LocalMedia> stop() {
        Promise<LocalMedia> promise = new Promise<>();
        if (videoSource != null) {
            videoSource.stop();
        }
        promise.resolve(this);
        return promise;
    }

    public void destroy() {
        videoSource = null;
    }
}
