/*
 * Opens one Camera2 device, streams its frames into both a preview SurfaceTexture and a
 * YUV_420_888 ImageReader, and hands each frame to the delegate as one packed planar buffer.
 * start() takes the frame rate, camera id and target size from the delegate, picks the closest
 * supported size, computes the buffer rotation, starts a background handler thread and opens the
 * camera. The device callback then stores the device and registers this source with the preview;
 * startCaptureSession builds the reader and a session that targets both surfaces. Each image runs
 * through raiseFrame, which throttles to the target rate, repacks Y, U and V, raises the buffer
 * and frees it. stop() clears isCapturing, waits for the frame in flight, then closes session,
 * reader, device and thread; the volatile flags are the only coordination between the frame thread
 * and the caller of stop().
 */
package fm.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Size;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class NativeCamera2Source
{
    /**
     * One packed frame: a planar byte array plus the plane sizes, image size, strides and
     * orientation that raiseFrame fills in. free and getYuvDataBuffer do no work here and only
     * forward to the listener given at construction.
     */
    public static class NativeImageBuffer
    {
        /**
         * raiseFrame writes Y from index 0, U from ySize and V from ySize + uSize, so the array
         * must hold at least ySize + uSize + vSize bytes.
         */
        byte[] yuvBufferPlanar;
        int yuvBufferPlanarIndex;
        /**
         * bufferOrientation is in degrees, 0 to 359, copied from the source's last setRotation
         * result.
         */
        int bufferOrientation, imageWidth, imageHeight;
        /**
         * raiseFrame sets all three strides to the image width, because it copies rows without
         * their padding.
         */
        int yRowStride, uRowStride, vRowStride;
        int ySize, uSize, vSize;
        NativeImageBufferEventListener delegate;

        public NativeImageBuffer(byte[] yuvBufferPlanar, int ySize, int uSize, int vSize, int yuvBufferPlanarIndex, NativeImageBufferEventListener delegate)
        {
            this.yuvBufferPlanar = yuvBufferPlanar;
            this.ySize = ySize;
            this.uSize = uSize;
            this.vSize = vSize;
            this.yuvBufferPlanarIndex = yuvBufferPlanarIndex;
            this.delegate = delegate;
        }

        public byte[] getYuvBufferPlanar()
        {
            return this.yuvBufferPlanar;
        }
        public int getYuvBufferPlanarIndex()
        {
            return this.yuvBufferPlanarIndex;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        public int getYRowStride() {
            return yRowStride;
        }

        public void setYRowStride(int yRowStride) {
            this.yRowStride = yRowStride;
        }

        public int getURowStride() {
            return uRowStride;
        }

        public void setURowStride(int uRowStride) {
            this.uRowStride = uRowStride;
        }

        public int getVRowStride() {
            return vRowStride;
        }

        public void setVRowStride(int vRowStride) {
            this.vRowStride = vRowStride;
        }

        public int getBufferOrientation() {
            return bufferOrientation;
        }

        public void setBufferOrientation(int bufferOrientation) {
            this.bufferOrientation = bufferOrientation;
        }

        /**
         * raiseFrame calls this in its finally block right after raiseImageBuffer returns, and
         * also when copying or raising throws.
         */
        public void free()
        {
            this.delegate.freeBuffer();
        }
        public Object getYuvDataBuffer () { return this.delegate.getYuvDataBuffer(); }
    }
    /**
     * Supplied by whoever hands out buffers; freeBuffer is the release hook for one buffer.
     */
    public interface NativeImageBufferEventListener
    {
        void freeBuffer();
        Object getYuvDataBuffer();
    }

    /**
     * Lets the anonymous device callback pass this source, where a bare this would be the callback
     * object.
     */
    private final NativeCamera2Source me = this;
    /**
     * Scratch copies of interleaved chroma planes, reused across frames while the plane size stays
     * the same and dropped in stop().
     */
    private byte[] _uSourceBufferData, _vSourceBufferData;
    private int bufferOrientation = 0;
    private Handler backgroundCameraHandler;
    private HandlerThread backgroundCameraThread;
    private CameraDevice cameraDevice;
    /**
     * -1 means no rotation has been applied, so the next setRotation call always recomputes.
     */
    private int lastRotation = -1;
    /**
     * volatile because raiseFrame reads and writes these on the background handler thread while
     * stop() changes and polls them on its caller's thread; isRaising marks a frame that is being
     * copied or raised.
     */
    private volatile boolean isCapturing = false, isRaising = false;
    private boolean isStopping = false;
    /**
     * Milliseconds from elapsedRealtime of the last frame let through. Starting at 0, the first
     * frame always passes because the uptime clock is far past one frame duration.
     */
    private long lastTimestamp = 0;
    /**
     * Milliseconds per frame, 1000 / target rate; 30 fps gives about 33.33. A target rate of 0
     * gives an infinite duration, so every frame is throttled.
     */
    private float desiredFrameDuration = 0;
    private ImageReader videoBufferImageReader = null;
    private CameraCaptureSession cameraCaptureSession = null;
    private Surface cameraPreviewSurface = null;

    /**
     * Runs on backgroundCameraHandler for each image the reader queues, and turns it into one
     * raised NativeImageBuffer.
     */
    ImageReader.OnImageAvailableListener raiseFrame = new ImageReader.OnImageAvailableListener()
    {
        @Override
        public void onImageAvailable(ImageReader reader)
        {
            // Leaves without acquiring anything once stop() has cleared the flag.
            if (!isCapturing)
                return;

            // acquireLatestImage drops older queued images, and the try-with-resources closes the
            // image on every path, returning its slot to the reader; without that the reader runs
            // out of its maxImages slots.
            try(Image image = reader.acquireLatestImage())
            {
                if (image == null)
                {
                    return;
                }
                // A frame still marked in progress is not overlapped; this image is simply closed
                // and dropped.
                if (isRaising)
                {
                    return;
                }
                isRaising = true;
                // Checked again after isRaising is set: if stop() cleared isCapturing in between,
                // the flag is released here so stop's wait loop can finish.
                if(!isCapturing)
                {
                    isRaising = false;
                    return;
                }

                long timestampMs = SystemClock.elapsedRealtime();
                // Drops frames that come in under 90% of the frame duration. At 15 fps the
                // duration is 66.67 ms and the cutoff 60 ms, so a frame 50 ms after the last is
                // dropped and one 61 ms after is kept; the margin keeps frames that arrive a
                // little early through jitter.
                if(lastTimestamp != -1 && timestampMs - lastTimestamp < desiredFrameDuration * 0.9)
                {
                    isRaising = false;
                    return;
                }

                // Updated only for frames that pass, so the gap is always measured from the last
                // frame raised.
                lastTimestamp = timestampMs;

                // YUV_420_888 is planar.
                int width = image.getWidth();
                int height = image.getHeight();
                Image.Plane planes[] = image.getPlanes();
                Image.Plane yPlane = planes[0];
                Image.Plane uPlane = planes[1];
                Image.Plane vPlane = planes[2];

                ByteBuffer yBuffer = yPlane.getBuffer();
                ByteBuffer uBuffer = uPlane.getBuffer();
                ByteBuffer vBuffer = vPlane.getBuffer();

                // Sizes for 4:2:0 chroma, a quarter of the luma each. For 640x480: ySize 307200,
                // uSize and vSize 76800, 460800 bytes in all.
                int ySize = width * height;
                int uSize = ySize / 4;
                int vSize = uSize;
                // The delegate's buffer must be large enough for all three planes laid out one
                // after another.
                NativeImageBuffer nativeImageBuffer = delegate.getBuffer(ySize, uSize, vSize);

                try
                {
                    // Copy the three planes into one tightly packed planar buffer:
                    // Y first, then U, then V, each without row padding.
                    int yRowStride = yPlane.getRowStride();
                    int uRowStride = uPlane.getRowStride();
                    int vRowStride = vPlane.getRowStride();
                    int uPixelStride = uPlane.getPixelStride();
                    int vPixelStride = vPlane.getPixelStride();
                    int imageDataIdx = 0;
                    // Planes are written at fixed offsets from index 0; yuvBufferPlanarIndex is
                    // not used here.
                    byte[] yuvData = (byte[]) nativeImageBuffer.getYuvBufferPlanar();

                    // Rows may be shorter than the row stride, so copy a width-sized run
                    // per row and skip the padding.
                    //Y-plane
                    for (int i = 0; i < height; i++) {
                        // Each row starts at a multiple of the row stride. With width 640 and a
                        // stride of 704, row 2 is read from 1408 and written to 1280.
                        yBuffer.position(yRowStride*i);
                        yBuffer.get(yuvData, i * width, width);
                    }
                    //U-plane
                    if (uPixelStride == 1)
                    {
                        // Planar chroma: height/2 rows of width/2 bytes, each written right after
                        // the previous one starting at ySize.
                        for (int i = 0; i < height / 2; i++)
                        {
                            uBuffer.position(uRowStride * i);
                            uBuffer.get(yuvData, ySize + (i * width/2), width/2);
                        }
                    }
                    else
                    {
                        // For interleaved chroma (pixel stride above 1), the whole plane is copied
                        // into a scratch array, then every uPixelStride-th byte of each row is taken. The
                        // array is reallocated only when the plane size changes.
                        if (NativeCamera2Source.this._uSourceBufferData == null ||
                                NativeCamera2Source.this._uSourceBufferData.length != uBuffer.remaining())
                        {
                            // Sized to what is left in the plane buffer, not to rows times stride,
                            // so the scratch copy matches the bytes actually present.
                            NativeCamera2Source.this._uSourceBufferData = new byte[uBuffer.remaining()];
                        }
                        // Bulk-copies the whole chroma plane once so the stepping loop below
                        // indexes a plain array instead of repositioning the buffer per byte.
                        uBuffer.get(NativeCamera2Source.this._uSourceBufferData);
                        imageDataIdx = 0;
                        // Compact interleaved data by stepping with the pixel stride
                        for (int i = 0; i < uSize; i++) {
                            // i / (width/2) is the chroma row and i % (width/2) the column. With
                            // width 640, uRowStride 640 and pixel stride 2, i = 330 is row 1,
                            // column 10, read from 640 + 20 = 660 and written to ySize + 330.
                            yuvData[ySize + (imageDataIdx++)] = NativeCamera2Source.this._uSourceBufferData[(i / (width / 2)) * uRowStride + (i % (width / 2)) * uPixelStride];
                        }
                    }
                    //V-plane
                    imageDataIdx = ySize + uSize;
                    // Same two cases as the U plane, writing from ySize + uSize.
                    if (vPixelStride == 1)
                    {
                        for (int i = 0; i < height / 2; i++)
                        {
                            vBuffer.position(vRowStride * i);
                            vBuffer.get(yuvData, imageDataIdx + (i * width/2), width/2);
                        }
                    }
                    else
                    {
                        if (NativeCamera2Source.this._vSourceBufferData == null ||
                                NativeCamera2Source.this._vSourceBufferData.length != vBuffer.remaining())
                        {
                            NativeCamera2Source.this._vSourceBufferData = new byte[vBuffer.remaining()];
                        }
                        vBuffer.get(NativeCamera2Source.this._vSourceBufferData);
                        for (int i = 0; i < vSize; i++)
                        {
                            // Same row and column split as the U plane, using vRowStride and
                            // vPixelStride.
                            yuvData[imageDataIdx++] = NativeCamera2Source.this._vSourceBufferData[(i / (width / 2)) * vRowStride + (i % (width / 2)) * vPixelStride];
                        }
                    }

                    nativeImageBuffer.setImageWidth(image.getWidth());
                    nativeImageBuffer.setImageHeight(image.getHeight());
                    // Strides are the width because the copy above removed all row padding.
                    nativeImageBuffer.setYRowStride(width);
                    nativeImageBuffer.setURowStride(width);
                    nativeImageBuffer.setVRowStride(width);
                    // Takes the orientation from the last setRotation call; rotation changes reach
                    // frames only through this field.
                    nativeImageBuffer.setBufferOrientation(bufferOrientation);

                    // The buffer is freed as soon as this returns, so the consumer must be done
                    // with the array by then.
                    delegate.raiseImageBuffer(nativeImageBuffer);
                }
                catch(Exception ex)
                {
                    // An error in copying or raising drops only this frame; the finally block
                    // still frees the buffer and clears the flag.
                    delegate.onErrorMessageLogged("Could not raise camera image.", ex);
                }
                finally
                {
                    // Clearing isRaising here, on success or failure, is what ends stop's wait
                    // loop and lets the next frame in.
                    nativeImageBuffer.free();
                    isRaising = false;
                }
            }
            catch(IllegalStateException iex)
            {
                // IllegalStateException from the reader or image is logged at debug level only;
                // other failures go to the error log.
                delegate.onDebugMessageLogged("BufferQueue abandoned, likely during app state change. Not an issue.", iex);
            }
            catch(Exception ex)
            {
                delegate.onErrorMessageLogged("Error creating video frame.", ex);
            }
        }
    };
    /**
     * Empty until start() reads the id from the delegate.
     */
    private String cameraId = "";
    private Size[] videoSizes = null;
    private Size[] imageSizes = null;
    /**
     * 0x0 until start() picks a supported size; the reader and preview buffer are sized from it.
     */
    private Size selectedSize = new Size(0, 0);
    private final CameraManager cameraManager;
    private final NativeCameraPreview preview;
    private final NativeCamera2SourceEvent delegate;
    private final OrientationEventListener orientationEventListener;
    private boolean mirrorPreview = true;
    private final Display defaultDisplay;

    /**
     * Fails fast with RuntimeException on a null preview, a null delegate or a missing CAMERA
     * permission, then caches the CameraManager and default display and builds the orientation
     * listener, which start() enables.
     */
    public NativeCamera2Source(NativeCameraPreview preview, NativeCamera2SourceEvent delegate)
    {
        if (preview == null)
        {
            throw new RuntimeException("Preview cannot be null.");
        }
        if(delegate == null)
        {
            throw new RuntimeException("CaptureEvent cannot be null.");
        }
        this.delegate = delegate;
        Context context = preview.getContext();
        // checkCallingOrSelfPermission also passes when the calling process holds the permission,
        // not just this app.
        if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED)
        {
            throw new RuntimeException("Video capture permission has not been granted. Please add android.permission.CAMERA to your application manifest.");
        }

        this.preview = preview;
        cameraManager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

        // Display used to read the current device rotation.
        WindowManager windowManager =  (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        defaultDisplay = windowManager.getDefaultDisplay();

        // Fires on every sensor change; setRotation returns early unless the display rotation
        // itself changed, so most callbacks do nothing.
        orientationEventListener = new OrientationEventListener(context.getApplicationContext(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                setRotation(defaultDisplay);
            }
        };
    }
    public float getDesiredFrameDuration()
    {
        return this.desiredFrameDuration;
    }
    public CameraDevice getCamera()
    {
        return this.cameraDevice;
    }
    public String getCameraId()
    {
        return cameraId;
    }
    public Size[] getVideoSizes() { return videoSizes; }
    public Size[] getImageSizes() { return imageSizes; }
    public String getLabel()
    {
        return "Native Android Camera2 Source";
    }
    public Size getSelectedSize()
    {
        return this.selectedSize;
    }
    private SurfaceTexture previewTexture;
    public void setPreviewTexture(SurfaceTexture previewTexture)
    {
        this.previewTexture = previewTexture;
    }
    public String[] getCameraIds()
    {
        //get available cameras
        String[] cameraIds = new String[0];

        // Returns an empty array when there is no CameraManager or listing fails.
        if(cameraManager != null)
        {
            try
            {
                cameraIds = cameraManager.getCameraIdList();
            }
            catch (CameraAccessException ex)
            {
                this.delegate.onErrorMessageLogged("Error getting camera access in getInputs().");
            }
        }
        return cameraIds;
    }
    /**
     * Returns the id of the first camera reporting LENS_FACING_FRONT, or an empty string if none
     * does or access fails.
     */
    public String getFrontInputId()
    {
        String id = "";
        try
        {
            String[] ids = cameraManager.getCameraIdList();
            for(String i : ids)
            {
                int facing = cameraManager.getCameraCharacteristics(i).get(CameraCharacteristics.LENS_FACING);
                switch(facing)
                {
                    case CameraCharacteristics.LENS_FACING_FRONT:
                        return i;
                    case CameraCharacteristics.LENS_FACING_BACK:
                    case CameraCharacteristics.LENS_FACING_EXTERNAL:
                    case 3:
                        break;
                }
            }
        }
        catch (CameraAccessException ex)
        {
            this.delegate.onErrorMessageLogged("Error getting camera access in getFrontInput().");
        }
        return id;
    }
    /**
     * Same scan as getFrontInputId, matching LENS_FACING_BACK.
     */
    public String getBackInputId()
    {
        String id = "";
        try
        {
            String[] ids = cameraManager.getCameraIdList();
            for(String i : ids)
            {
                int facing = cameraManager.getCameraCharacteristics(i).get(CameraCharacteristics.LENS_FACING);
                switch(facing)
                {
                    case CameraCharacteristics.LENS_FACING_BACK:
                        return i;
                    case CameraCharacteristics.LENS_FACING_FRONT:
                    case CameraCharacteristics.LENS_FACING_EXTERNAL:
                    case 3:
                        break;
                }
            }
        }
        catch (CameraAccessException ex)
        {
            this.delegate.onErrorMessageLogged("Error getting camera access in getBackInput().");
        }
        return id;
    }
    /**
     * Same scan as getFrontInputId, matching LENS_FACING_EXTERNAL.
     */
    public String getExternalInputId()
    {
        String id = "";
        try
        {
            String[] ids = cameraManager.getCameraIdList();
            for(String i : ids)
            {
                int facing = cameraManager.getCameraCharacteristics(i).get(CameraCharacteristics.LENS_FACING);
                switch(facing)
                {
                    case CameraCharacteristics.LENS_FACING_EXTERNAL:
                        return i;
                    case CameraCharacteristics.LENS_FACING_FRONT:
                    case CameraCharacteristics.LENS_FACING_BACK:
                    case 3:
                        break;
                }
            }
        }
        catch (CameraAccessException ex)
        {
            this.delegate.onErrorMessageLogged("Error getting camera access in getExternalInput().");
        }
        return id;
    }
    public boolean getMirrorPreview() {
        return mirrorPreview;
    }
    public void setMirrorPreview(boolean mirrorPreview) {
        this.mirrorPreview = mirrorPreview;
    }

    /**
     * Transform the image as required for the current device rotation
     * and depending on camera orientation relative to the device
     * @param width : Width of the target view
     * @param height : Height of the target view
     */
    public void transformImage(int width, int height)
    {
        if (null == this.preview || this.selectedSize == null) {
            return;
        }
        // Display rotation index 0 to 3 (Surface.ROTATION_0 to ROTATION_270), read fresh on each
        // call.
        int rotation = this.defaultDisplay.getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, width, height);

        // Invert width & height to account for portrait
        RectF bufferRect = new RectF(0, 0, this.selectedSize.getHeight(), this.selectedSize.getWidth());

        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // Rotations 1 and 3 are the 90 and 270 degree cases, where buffer and view axes are
        // swapped.
        if (1 == rotation || 3 == rotation)
        {
            // move the center of the buffer to the center of the view
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            // fit the view RECT into the buffer RECT
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // scale the image so it covers the view
            float scale = Math.max((float) height / this.selectedSize.getHeight(), (float) width / this.selectedSize.getWidth());
            // The larger ratio makes the image cover the view. A 1280x720 view with a 640x480
            // selection gives max(720/480, 1280/640) = 2.0.
            matrix.postScale(scale, scale, centerX, centerY);

            // (rotation - 2) * 90 gives -90 degrees for rotation 1 and +90 for rotation 3.
            matrix.postRotate((rotation - 2) * 90, centerX, centerY);
        }
        else if (2 == rotation)
        {
            // Rotation 2 is upside down, so only a half turn is needed; rotation 0 leaves the
            // matrix as identity.
            matrix.postRotate(180, centerX, centerY);
        }
        // If NOT mirroring the incoming image, flip it horizontally
        if(!mirrorPreview)
        {
            // Applied last, so the flip acts on the already rotated and scaled image.
            matrix.postScale(-1, 1, centerX, centerY);
        }
        // Posting runs setTransform on the view's own thread, so transformImage can be called from
        // any thread.
        preview.getCameraView().post(() -> preview.getCameraView().setTransform(matrix));
    }

    /**
     * Reads the sizes the camera supports: YUV_420_888 sizes go to imageSizes, which start() picks
     * from, and SurfaceTexture sizes to videoSizes. On any error the arrays are left unchanged and
     * only a log is written.
     */
    private void setPreviewSize()
    {
        try
        {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (streamConfigurationMap == null)
            {
                throw new IllegalStateException(
                        "Failed to get configuration map: " + cameraId);
            }
            this.imageSizes = streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
            this.videoSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
        }
        catch(Exception ex)
        {
            this.delegate.onErrorMessageLogged("Error setting up camera2.", ex);
        }
    }
    /**
     * One HandlerThread serves openCamera, the session callbacks, the repeating request and the
     * reader listener, so they all run one after another on it.
     */
    private void startBackgroundThreads()
    {
        backgroundCameraThread = new HandlerThread("camera_background_thread");
        backgroundCameraThread.start();
        backgroundCameraHandler = new Handler(backgroundCameraThread.getLooper());
    }

    /**
     * Maps display rotation to degrees and combines it with the sensor orientation to get the
     * buffer rotation. Returns false when the rotation is unchanged and true otherwise, even if
     * reading the characteristics failed.
     */
    public boolean setRotation(Display display)
    {
        int rotation = display.getRotation();

        if(rotation == lastRotation)
        {
            //no need to change
            return false;
        }

        //save the last rotation setting
        lastRotation = rotation;

        // lastRotation is already updated, so a failure here is not retried until the display
        // rotation changes again.
        try
        {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);

            int sourceOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            int deviceRotation = 0;
            switch(rotation)
            {
                case Surface.ROTATION_0:
                    deviceRotation = 0;
                    break;
                case Surface.ROTATION_90:
                    deviceRotation = 90;
                    break;
                case Surface.ROTATION_180:
                    deviceRotation = 180;
                    break;
                case Surface.ROTATION_270:
                    deviceRotation = 270;
                    break;
            }
            int facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            switch(facing)
            {
                case CameraCharacteristics.LENS_FACING_FRONT:
                    // Front-facing cameras: add the device rotation to the sensor orientation.
                    bufferOrientation = (sourceOrientation + deviceRotation) % 360;
                    // Front example: sensor 270, device at 90 gives (270 + 90) % 360 = 0.
                    break;
                case CameraCharacteristics.LENS_FACING_BACK:
                case CameraCharacteristics.LENS_FACING_EXTERNAL:
                default:
                    // Other cameras: subtract the device rotation from the sensor orientation.
                    bufferOrientation = (sourceOrientation - deviceRotation + 360) % 360;
                    // Back example: sensor 90, device at 270 gives (90 - 270 + 360) % 360 = 180;
                    // adding 360 keeps the result from going negative.
                    break;
            }
            // Pass the buffer orientation on to the preview.
            preview.setCameraRotation(bufferOrientation);
        }
        catch(CameraAccessException ex)
        {
            // Both handlers only log; bufferOrientation keeps its previous value.
            this.delegate.onErrorMessageLogged("Camera access exception in Rotation.", ex);
        }
        catch(IllegalArgumentException ex)
        {
            this.delegate.onErrorMessageLogged("Illegal argument exception in Rotation.", ex);
        }

        return true;
    }
    /**
     * Closes session, preview surface, reader and device in that order. Each group has its own try
     * so one failing close does not skip the rest, and each field is nulled once closed.
     */
    private void stopCamera()
    {
        try
        {
            if (cameraCaptureSession != null)
            {
                cameraCaptureSession.close();
                cameraCaptureSession = null;
            }
            if (cameraPreviewSurface != null)
            {
                cameraPreviewSurface.release();
                cameraPreviewSurface = null;
            }
        }
        catch (Exception ex)
        {
            this.delegate.onDebugMessageLogged("CameraCaptureSession failed to close gracefully. Not an issue.", ex);
        }

        try
        {
            if (videoBufferImageReader != null)
            {
                videoBufferImageReader.close();
                videoBufferImageReader = null;
            }
        }
        catch (Exception ex)
        {
            this.delegate.onDebugMessageLogged("Video Image NativeImageBuffer failed to close gracefully. Not an issue.", ex);
        }

        try
        {
            if (cameraDevice != null)
            {
                cameraDevice.close();
                cameraDevice = null;
            }
        }
        catch (Exception ex)
        {
            this.delegate.onDebugMessageLogged("Camera device failed to close gracefully. Not an issue.", ex);
        }
    }
    /**
     * Returns at once if no thread is running. quitSafely lets messages already due run and drops
     * later ones; join waits at most 500 ms, and both fields are nulled in finally even if the
     * thread is still alive.
     */
    private void stopBackgroundThread()
    {
        if (backgroundCameraThread == null)
        {
            return;
        }

        try
        {
            // Drop any pending callbacks and messages
            if (backgroundCameraHandler != null)
            {
                // A null token removes every pending callback and message on the handler.
                backgroundCameraHandler.removeCallbacksAndMessages(null);
            }

            backgroundCameraThread.quitSafely();
            try
            {
                //don't wait more than 500ms
                backgroundCameraThread.join(500);
            }
            catch (InterruptedException ex)
            {
                this.delegate.onDebugMessageLogged("Interrupted while waiting for background thread to exit", ex);
            }
        }
        catch (Exception ex)
        {
            this.delegate.onDebugMessageLogged("Error stopping background thread", ex);
        }
        finally
        {
            backgroundCameraThread = null;
            backgroundCameraHandler = null;
        }
    }
    /**
     * Replaces the ImageReader at the selected size and, when the device is open and a preview
     * texture is set, creates a session on both surfaces; every failure is logged, not thrown.
     */
    public void startCaptureSession()
    {
        try
        {
            if(videoBufferImageReader != null)
            {
                // The listener is detached before closing so no callback reaches a closed reader.
                videoBufferImageReader.setOnImageAvailableListener(null, null);
                videoBufferImageReader.close();
                videoBufferImageReader = null;
            }
            System.gc();

            // Falls back to 2 if the device analysis throws.
            int maxImages = getMaxImages();

            videoBufferImageReader = ImageReader.newInstance(this.selectedSize.getWidth(), this.selectedSize.getHeight(), ImageFormat.YUV_420_888, maxImages);
            videoBufferImageReader.setOnImageAvailableListener(raiseFrame, backgroundCameraHandler);

            // Without an open device or a preview texture only the reader is created, and no
            // session feeds it.
            if(cameraDevice != null && previewTexture != null) {
                // Matches the preview buffer to the reader size so both outputs get frames of the
                // same size.
                previewTexture.setDefaultBufferSize(this.selectedSize.getWidth(), this.selectedSize.getHeight());
                // The earlier preview surface is released before a new one is made from the same
                // texture.
                if (cameraPreviewSurface != null)
                {
                    cameraPreviewSurface.release();
                }
                Surface previewSurface = new Surface(previewTexture);
                cameraPreviewSurface = previewSurface;

                // The session's outputs must include every target added to the request below; its
                // callbacks run on the background handler.
                cameraDevice.createCaptureSession(Arrays.asList(previewSurface, videoBufferImageReader.getSurface()),
                        new CameraCaptureSession.StateCallback()
                        {
                            @Override
                            public void onConfigured(CameraCaptureSession session)
                            {
                                // The device may have been closed by stop() while the session was
                                // being configured; then the session is left unused.
                                if (cameraDevice == null)
                                {
                                    return;
                                }
                                // The delegate gets the session before the repeating request
                                // starts.
                                delegate.onCameraCaptureSession(session);

                                cameraCaptureSession = session;

                                try
                                {
                                    CaptureRequest.Builder captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                    // Deliver frames to both the image reader and the preview
                                    captureRequestBuilder.addTarget(videoBufferImageReader.getSurface());
                                    // Both targets are session outputs, so each capture fills the
                                    // reader and the preview.
                                    captureRequestBuilder.addTarget(previewSurface);
                                    captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
                                    captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                                    // Lets the delegate change request settings after the defaults
                                    // above and before the request is built.
                                    delegate.onCameraRequestBuilder(captureRequestBuilder);
                                    // Repeats until the session is closed; with no capture
                                    // callback, per-frame results arrive only through the reader
                                    // listener.
                                    session.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundCameraHandler);
                                }
                                catch (CameraAccessException ex)
                                {
                                    delegate.onErrorMessageLogged("Error configuring capture session.", ex);
                                }
                            }

                            @Override
                            public void onConfigureFailed(CameraCaptureSession session)
                            {
                                delegate.onErrorMessageLogged("Error configuring the Capture Session.");
                            }
                        },
                        backgroundCameraHandler);
            }
        }
        catch (CameraAccessException ex)
        {
            this.delegate.onErrorMessageLogged("Camera Access Exception in Create Capture Session", ex);
        }
        catch (Exception ex)
        {
            this.delegate.onErrorMessageLogged("Error creating image reader or capture session", ex);
        }
    }

    /**
     * Asks DeviceAnalyzer for the reader's image count at the selected size; the anonymous event
     * object just forwards its log calls to this source's delegate.
     */
    private int getMaxImages()
    {
        int maxImages ;
        DeviceAnalyzerEvent deviceAnalyzerEvent = new DeviceAnalyzerEvent() {
            public void onDebugMessageLogged(String message) {
                NativeCamera2Source.this.delegate.onDebugMessageLogged(message, null);
            }

            public void onInfoMessageLogged(String message) {
                NativeCamera2Source.this.delegate.onInfoMessageLogged(message);
            }

            public void onErrorMessageLogged(String message) {
                NativeCamera2Source.this.delegate.onErrorMessageLogged(message);
            }

            public void onErrorMessageLogged(String message, Exception ex) {
                NativeCamera2Source.this.delegate.onErrorMessageLogged(message, ex);
            }
        };
        DeviceAnalyzer deviceAnalyzer = new DeviceAnalyzer(preview.getContext(), this.selectedSize, deviceAnalyzerEvent);
        try{
            maxImages = deviceAnalyzer.determineOptimalCameraImageBufferSize();
        }
        catch(Exception ex){
            this.delegate.onDebugMessageLogged("Error determining optimal camera buffer size, using default of 2", ex);
            maxImages = 2;
        }
        return maxImages;
    }
    /**
     * Order matters: the camera id must be set before sizes and rotation are read, the handler
     * thread must exist before openCamera, and isCapturing is set before frames can arrive. Throws
     * if no YUV size is available; openCamera exceptions also propagate.
     */
    public void start() throws Exception
    {
        this.desiredFrameDuration = 1000.0f / this.delegate.getTargetFrameRate();

        if (this.orientationEventListener.canDetectOrientation())
        {
            this.orientationEventListener.enable();
        }
        else
        {
            this.delegate.onErrorMessageLogged("Orientation event listener cannot detect orientation changes!");
        }

        //set the camera
        cameraId = this.delegate.getInputDeviceId();

        //read the sizes the camera supports
        setPreviewSize();

        //select the supported size whose width and height are closest to the target
        int minValue = -1;

        if(this.imageSizes != null)
        for(Size size : this.imageSizes)
        {
            // Distance is |dw| + |dh|. For target 1280x720, 1280x960 scores 240 and 1024x768
            // scores 304, so 1280x960 wins; on ties the earlier size stays because the test is
            // strict.
            int similarity = Math.abs(size.getWidth() - this.delegate.getTargetWidth()) + Math.abs(size.getHeight() - this.delegate.getTargetHeight());

            if(minValue == -1 || similarity < minValue)
            {
                this.selectedSize = size;
                minValue = similarity;
            }
        }
        //make sure we have sizes
        if(minValue == -1)
        {
            // minValue is still -1 only when imageSizes is null or empty.
            throw new Exception("No supported preview size.");
        }

        //before we start, reset the rotation
        lastRotation = -1;
        // lastRotation was reset just above, so this always recomputes bufferOrientation for the
        // camera chosen now.
        setRotation(defaultDisplay);
        startBackgroundThreads();

        // Set before the camera is opened so the first frames are not dropped by the isCapturing
        // check.
        isCapturing = true;

        //open the camera; the state callback handles the result
        cameraManager.openCamera(cameraId, stateCallback, backgroundCameraHandler);
    }
    /**
     * Maps lens facing to a fixed label; returns an empty string if the characteristics cannot be
     * read.
     */
    public String getCameraName(String id){
        String cameraName = "";
        try{
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(id);
            int facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
            switch(facing){
                case CameraCharacteristics.LENS_FACING_FRONT:
                    cameraName = "Front-Facing Camera";
                    break;
                case CameraCharacteristics.LENS_FACING_BACK:
                    cameraName = "Back-Facing Camera";
                    break;
                case CameraCharacteristics.LENS_FACING_EXTERNAL:
                    cameraName = "External Camera";
                    break;
                default:
                    cameraName = "Camera";
                    break;
            }
        }
        catch(CameraAccessException ex)
        {
            delegate.onErrorMessageLogged("Could not access camera", ex);
        }
        return cameraName;
    }
    //DEVICE CALLBACK
    private final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback()
    {
        // Runs on the background handler. Stores the device, then has the preview update its
        // surface size and register this source.
        @Override
        public void onOpened(CameraDevice camera)
        {
            cameraDevice = camera;
            preview.updateSurfaceSize();
            preview.setCamera(me);
        }
        @Override
        public void onDisconnected(CameraDevice camera)
        {
            // The given device is closed first, then stop() tears down everything else and clears
            // the reference.
            camera.close();
            try
            {
                stop();
            }
            catch (Exception ex)
            {
                delegate.onErrorMessageLogged("Error during Camera 2 shutdown:", ex);
            }
            delegate.onErrorMessageLogged("Camera 2 device disconnected.");
        }
        @Override
        public void onError(CameraDevice camera, int error)
        {
            // Same teardown as onDisconnected; the error code is logged in finally whether or not
            // stop() succeeded.
            camera.close();
            try
            {
                stop();
            }
            catch (Exception ex)
            {
                delegate.onErrorMessageLogged("Error during Camera 2 shutdown:", ex);
            }
            finally
            {
                delegate.onErrorMessageLogged("Camera 2 device reported error :" + error);
            }
        }
    };

    /**
     * Clears isCapturing first so new frames leave at once; isStopping makes a nested or repeated
     * call return early. It clears the preview texture, so setPreviewTexture must be called again
     * before a later session can be created.
     */
    public void stop() throws Exception
    {
        this.isCapturing = false;

        if(this.isStopping)
        {
            return;
        }

        this.isStopping = true;

        //wait for pending frames
        for(int i = 0; this.isRaising && i < 1000; i += 10)
        {
            // Polls in 10 ms steps for up to about one second, 100 checks, until raiseFrame clears
            // isRaising.
            Thread.sleep(10);
        }

        // If still processing after about a second, clear the flag anyway
        if(this.isRaising)
        {
            // Clearing the flag after the timeout does not stop a frame still being copied; it
            // only stops the wait.
            this.isRaising = false;
            this.delegate.onDebugMessageLogged("Force-terminating frame processing due to timeout", null);
        }

        //clear the buffers
        this._uSourceBufferData = null;
        // The scratch arrays are reallocated on the next interleaved frame.
        this._vSourceBufferData = null;

        // Stop further image callbacks
        if(videoBufferImageReader != null)
        {
            // Detaching the listener stops callbacks before the reader is closed in stopCamera.
            videoBufferImageReader.setOnImageAvailableListener(null, null);
        }

        // Detach the camera from the preview
        preview.setCamera((NativeCamera2Source) null);

        // The listener is re-enabled only by start().
        if(orientationEventListener != null)
        {
            orientationEventListener.disable();
        }

        // The pause is only taken when a device was open.
        if(cameraDevice != null)
        {
            // The pause is skipped when no device was opened, for example when opening failed.
            stopCamera();

            // Pause briefly after closing the camera before stopping the background thread.
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) { }
        }

        // Runs whether or not a device was open, so a thread started by start() is always stopped.
        stopBackgroundThread();

        setPreviewTexture(null);

        // Cleared at the end so a later start() and stop() pair can run the teardown again.
        this.isStopping = false;
    }
}
