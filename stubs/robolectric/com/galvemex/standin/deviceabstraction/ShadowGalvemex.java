package com.galvemex.standin.deviceabstraction;

import com.galvemex.mobilesdk.chiavenna.Galvemex;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN: Galvemex's static initializer loads the device layer's native library, which the JVM
 * does not have; {@link ShadowSDKBridge} stands in for what that library would provide.
 */
@Implements(Galvemex.class)
public class ShadowGalvemex {
    @Implementation
    protected static void __staticInitializer__() {}
}
