package fm.media;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Size;

public class DeviceAnalyzer {
  private final Size resolution;
  private final Context context;
  private final DeviceAnalyzerEvent delegate;

  public DeviceAnalyzer(Context context, Size resolution, DeviceAnalyzerEvent event) {
    this.context = context;
    this.resolution = resolution;
    this.delegate = event;
  }

  /**
   * Picks how many camera images to buffer: 2, 3 or 4. The checks run in a fixed order and the
   * first match wins, so an old Android version or low memory yields 2 before resolution or the
   * high-end tier is looked at. Any exception, including one from a null context or resolution,
   * also yields 2.
   */
  public int determineOptimalCameraImageBufferSize() {
    try {
      // Check available memory to determine device performance tier
      ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      activityManager.getMemoryInfo(memoryInfo);
      // Example: availMem 1.5 GiB of totalMem 6 GiB gives 25.0, which is neither low (below 15)
      // nor high (above 30).
      double availableMemoryPercent = (memoryInfo.availMem / (double)memoryInfo.totalMem) * 100.0;
      // Divides by 1024^3, so the thresholds are in GiB. A totalMem of 6,000,000,000 bytes gives
      // about 5.6 and misses the 6.0 tier.
      double totalMemoryGB = memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0);

      delegate.onDebugMessageLogged("Analyzing device capabilities to determine optimal camera images buffer size: Android " + Build.VERSION.SDK_INT + ", memory=" + String.format("%.1f", availableMemoryPercent) + "% available, total memory=" + String.format("%.1f", totalMemoryGB) + " GB, resolution=" + resolution.getWidth() + "x" + resolution.getHeight());

      // Legacy devices below API 29
      var isAndroid10OrLower = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
      
      // High performance - API 34 or higher
      var supportsHighPerformance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;

      // Memory-based conditions
      var isLowTotalMemory = totalMemoryGB < 3.0; // Less than 3GB total memory
      var isHighTotalMemory = totalMemoryGB >= 6.0; // 6GB+ total memory
      var isLowAvailableMemory = availableMemoryPercent < 15.0; // Less than 15% available
      var isHighAvailableMemory = availableMemoryPercent > 30.0; // More than 30% available
      
      // High resolution video
      var isHighResolution = resolution.getWidth() * resolution.getHeight() > 1920 * 1080; // >1080p
      
      // Decision logic based on memory and performance characteristics
      if (isAndroid10OrLower) {
        // Legacy device - use conservative buffer
        delegate.onInfoMessageLogged("Using conservative camera image buffer size (2) for Android 10 or lower device.");
        return 2;
      }
      
      if (isLowAvailableMemory || isLowTotalMemory) {
        // Low memory situations - use conservative buffer
        delegate.onInfoMessageLogged("Using conservative camera image buffer size (2) for low available memory or small memory device.");
        return 2;
      }
      
      // Compares pixel counts, so exactly 1920x1080 (2,073,600) is not high resolution, while
      // 2560x1440 (3,686,400) is.
      if (isHighResolution) {
        delegate.onInfoMessageLogged("Using regular camera image buffer size (3) for high resolution video.");
        return 3;
      }
      
      if (supportsHighPerformance && isHighTotalMemory && isHighAvailableMemory) {
        // Modern device with abundant memory - use larger buffer
        delegate.onInfoMessageLogged("Using high camera image buffer size (4) for Android 14+ with 6GB+ RAM and ample available memory.");
        return 4;
      }
      
      // Default buffer size for most devices
      delegate.onInfoMessageLogged("Using regular camera image buffer size (3).");
      return 3;
      
    } catch (Exception e) {
      delegate.onErrorMessageLogged("Error in buffer size determination, using conservative default", e);
      // Return conservative buffer size on error
      return 2;
    }
  }

  /**
   * Static shortcut that ignores available memory and resolution. Example: API 34 with 8.0 GB
   * gives 4, API 30 with 4.0 GB gives 3, and API 29 (Q itself) gives 2 whatever the memory.
   */
  public static int getSimpleBufferSize(int androidVersion, double totalMemoryGB) {
    if (androidVersion <= Build.VERSION_CODES.Q || totalMemoryGB < 3.0) {
      return 2; // Minimal for legacy/low-memory
    } else if (androidVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && !(totalMemoryGB < 6.0)) {
      return 4; // High for modern high-memory
    } else {
      return 3; // Regular default
    }
  }
}
