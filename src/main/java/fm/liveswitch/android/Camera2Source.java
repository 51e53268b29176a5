/*
 * Adapts a native Camera2 capture object to the framework's camera source base, which emits I420
 * video frames. The constructor wires an anonymous listener to the native object. Through it the
 * native side reads the chosen input id and the target rate and size, borrows pooled buffers to
 * fill, and hands filled buffers back to be raised as frames. Start and stop run on a dispatched
 * thread and report their outcome through promises. startCaptureSession copies the native selected
 * size into the config before the session begins.
 */
package fm.liveswitch.android;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;
import android.view.Display;

import fm.liveswitch.CameraSourceBase;
import fm.liveswitch.DataBuffer;
import fm.liveswitch.DataBufferPool;
import fm.liveswitch.Future;
import fm.liveswitch.Log;
import fm.liveswitch.ManagedThread;
import fm.liveswitch.Promise;
import fm.liveswitch.SourceInput;
import fm.liveswitch.VideoBuffer;
import fm.liveswitch.VideoConfig;
import fm.liveswitch.VideoFormat;
import fm.liveswitch.VideoFrame;
import fm.media.NativeCamera2Source;
import fm.media.NativeCamera2SourceEvent;

import java.util.ArrayList;
import java.util.List;

public class Camera2Source extends CameraSourceBase
{
	public Camera2Source(CameraPreview preview, VideoConfig defaultVideoConfig)
	{
		super(VideoFormat.getI420(), defaultVideoConfig);
		// Reject a null preview before anything else, since its native preview is dereferenced
		// when the native source is built at the end of the constructor.
		if (preview == null)
			throw new RuntimeException("Preview cannot be null.");

		this.preview = preview;

		NativeCamera2SourceEvent nativeEventListener = new NativeCamera2SourceEvent()
		{
			@Override
			public String getInputDeviceId() throws Exception
			{
				// Throwing here, rather than returning null, makes the native side fail to open a
				// device when no explicit, front, back or external camera exists.
				SourceInput input = getSourceInput();
				if (input == null)
					throw new Exception("Device has no available cameras.");
				else
					return input.getId();
			}

			@Override
			public double getTargetFrameRate()
			{
				return me.getTargetFrameRate();
			}

			@Override
			public int getTargetWidth()
			{
				return me.getTargetOutputWidth();
			}

			@Override
			public int getTargetHeight()
			{
				return me.getTargetOutputHeight();
			}

			@Override
			public void onDebugMessageLogged(String message, Exception exception)
			{
				Log.debug(message, exception);
			}

			@Override
			public void onErrorMessageLogged(String message)
			{
				Log.error(message);
			}

			@Override
			public void onErrorMessageLogged(String message, Exception exception)
			{
				Log.error(message, exception);
			}

			@Override
			public void onInfoMessageLogged(String message)
			{
				Log.info(message);
			}

			@Override
			public void raiseImageBuffer(fm.media.NativeCamera2Source.NativeImageBuffer imageBuffer)
			{
				// The pooled DataBuffer handed out by getBuffer comes back here and is wrapped
				// without copying. Per-plane row strides come from the native image because rows
				// can be wider than the image width.
				VideoBuffer sourceBuffer = new VideoBuffer(imageBuffer.getImageWidth(), imageBuffer.getImageHeight(), (DataBuffer)imageBuffer.getYuvDataBuffer(), VideoFormat.getI420());
				sourceBuffer.setStrides(new int[] { imageBuffer.getYRowStride(), imageBuffer.getURowStride(), imageBuffer.getVRowStride() });
				sourceBuffer.setOrientation(imageBuffer.getBufferOrientation());
				raiseFrame(new VideoFrame(sourceBuffer));
			}

			@Override
			public fm.media.NativeCamera2Source.NativeImageBuffer getBuffer(int ySize, int uSize, int vSize)
			{
				// The three plane sizes are summed into one pooled buffer, so sizes of 307200,
				// 76800 and 76800 take a single 460800-byte buffer.
				int totalSize = (ySize + uSize + vSize);
				DataBuffer yuvBufferPlanar = DataBufferPool.getInstance().take(totalSize);

				// The pool's backing array is passed with its start index, because the buffer's
				// data may begin at an offset within that array.
				return new fm.media.NativeCamera2Source.NativeImageBuffer(yuvBufferPlanar.getData(), ySize, uSize, vSize, yuvBufferPlanar.getIndex(), new fm.media.NativeCamera2Source.NativeImageBufferEventListener()
				{
					@Override
					public void freeBuffer()
					{
						// The buffer goes back to the pool only when the native side calls
						// freeBuffer. It stays held until then.
						yuvBufferPlanar.free();
					}

					@Override
					public Object getYuvDataBuffer()
					{
						return yuvBufferPlanar;
					}
				});
			}

			@Override
			public void onCameraCaptureSession(CameraCaptureSession cameraCaptureSession)
			{
				// The field is read once into a local so that a concurrent setListener(null)
				// between the null check and the call cannot cause a NullPointerException.
				Camera2SourceListener listener = me.camera2EventListener;
				if (listener != null)
					listener.onCameraCaptureSession(cameraCaptureSession);
			}

			@Override
			public void onCameraRequestBuilder(CaptureRequest.Builder cameraRequestBuilder)
			{
				Camera2SourceListener listener = me.camera2EventListener;
				if (listener != null)
					listener.onCameraRequestBuilder(cameraRequestBuilder);
			}
		};

		nativeCamera2Source = new NativeCamera2Source(preview.getNativeCameraPreview(), nativeEventListener);
	}

	/**
	 * Gives the anonymous listener and the dispatch lambdas a named reference to the outer
	 * instance.
	 */
	private final Camera2Source me = this;
	private final CameraPreview preview;
	private final NativeCamera2Source nativeCamera2Source;
	/**
	 * Inputs are tried in a fixed priority: the explicitly set input first, then front, back and
	 * external cameras. The result is null only when all four are missing.
	 */
	private SourceInput getSourceInput()
	{
		SourceInput result = getInput();
		if (result == null)
			result = getFrontInput();
		if (result == null)
			result = getBackInput();
		if (result == null)
			result = getExternalInput();

		return result;
	}

	/**
	 * May be null; each use reads it once and checks it before calling.
	 */
	Camera2SourceListener camera2EventListener;
	public void setListener(Camera2SourceListener listener)
	{
		this.camera2EventListener = listener;
	}

	public CameraDevice getCamera() { return nativeCamera2Source.getCamera(); }
	public String getCameraId() { return nativeCamera2Source.getCameraId(); }
	public CameraPreview getPreview() { return preview; }
	public Size[] getVideoSizes() { return nativeCamera2Source.getVideoSizes(); }
	public Size[] getImageSizes() { return nativeCamera2Source.getImageSizes(); }
	public String getLabel() { return "Android Camera2 Source"; }
	public Size getSelectedSize() { return nativeCamera2Source.getSelectedSize(); }
	public void setPreviewTexture(SurfaceTexture previewTexture) { nativeCamera2Source.setPreviewTexture(previewTexture); }

	private SourceInput sourceInputFromCameraInfo(String cameraId)
	{
		String cameraName = nativeCamera2Source.getCameraName(cameraId);
		SourceInput sourceInput = new SourceInput(cameraId, cameraName);
		return sourceInput;
	}

    public Future<SourceInput[]> getInputs()
    {
        Promise<SourceInput[]> promise = new Promise<SourceInput[]>();
        List<SourceInput> inputList = new ArrayList<SourceInput>();

		// Each native camera id becomes a SourceInput labelled with its native name. The promise
		// resolves before it is returned, so callers get the result synchronously.
		String[] cameraIds = nativeCamera2Source.getCameraIds();
		for (String id : cameraIds)
		{
			inputList.add(sourceInputFromCameraInfo(id));
		}

		promise.resolve((SourceInput[])inputList.toArray(new SourceInput[0]));
        return promise;
    }

    public SourceInput getFrontInput()
    {
        String id = nativeCamera2Source.getFrontInputId();
		// An empty id from the native side means no such camera, and this method returns null for
		// it. getSourceInput relies on that null to move on to the next fallback.
		if (!id.isEmpty())
			return sourceInputFromCameraInfo(id);

		return null;
    }

    public SourceInput getBackInput()
    {
		String id = nativeCamera2Source.getBackInputId();
		if (!id.isEmpty())
			return sourceInputFromCameraInfo(id);

		return null;
    }

    public SourceInput getExternalInput()
    {
		String id = nativeCamera2Source.getExternalInputId();
		if (!id.isEmpty())
			return sourceInputFromCameraInfo(id);

		return null;
    }

    // @brief Holds if the frames to display in local preview should be mirrored or not.
    public boolean getMirrorPreview()
    {
    	return nativeCamera2Source.getMirrorPreview();
    }
    public void setMirrorPreview(boolean value)
    {
    	nativeCamera2Source.setMirrorPreview(value);
    }

    // @brief Transforms the image for the given width and height
    public void transformImage(int width, int height)
    {
    	nativeCamera2Source.transformImage(width, height);
    }

    // @brief Sets the rotation of the source
    public boolean setRotation(Display display)
    {
    	return nativeCamera2Source.setRotation(display);
    }

    public void startCaptureSession()
    {
		// The config takes its width and height from the native selected size, plus the native
		// frame duration. It is set before the session starts so the base class reports the
		// capture format actually used.
		setConfig(new VideoConfig(nativeCamera2Source.getSelectedSize().getWidth(), nativeCamera2Source.getSelectedSize().getHeight(), nativeCamera2Source.getDesiredFrameDuration()));
    	nativeCamera2Source.startCaptureSession();
    }

	protected Future<Object> doStart()
	{
		final Promise<Object> promise = new Promise<Object>();

		// Native start runs off the caller's thread. Any exception it throws rejects the promise
		// instead of propagating to the caller.
		ManagedThread.dispatch(() ->
		{
			try
			{
				me.nativeCamera2Source.start();
				promise.resolve(null);
			}
			catch (Exception exception)
			{
				promise.reject(exception);
			}
		});

		return promise;
	}

	protected Future<Object> doStop()
	{
		final Promise<Object> promise = new Promise<Object>();

		// Mirrors doStart: native stop runs on a dispatched thread, and failure is reported
		// through the returned promise.
		ManagedThread.dispatch(() ->
		{
			try
			{
				me.nativeCamera2Source.stop();
				promise.resolve(null);
			}
			catch (Exception exception)
			{
				promise.reject(exception);
			}
		});

		return promise;
	}
}
