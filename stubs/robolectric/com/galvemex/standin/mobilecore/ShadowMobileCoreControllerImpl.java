package com.galvemex.standin.mobilecore;

import org.robolectric.annotation.Implements;

/**
 * STAND-IN: shadowing MobileCoreControllerImpl has Robolectric instrument it, so its
 * System.loadLibrary("MobileCoreJni") (the maker's native library, which the JVM does not have) is
 * skipped; {@link ShadowMCBridge} stands in for what that library would provide.
 */
@Implements(className = "com.galvemex.mobilecore.MobileCoreControllerImpl")
public class ShadowMobileCoreControllerImpl {}
