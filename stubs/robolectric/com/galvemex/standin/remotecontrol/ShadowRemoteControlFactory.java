package com.galvemex.standin.remotecontrol;

import com.galvemex.remotecontrol.RemoteControlFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN: RemoteControlFactory's construction without System.loadLibrary("RemoteControlJni"),
 * the maker's native library that the JVM does not have; {@link ShadowCppBootstrapper} stands in
 * for what it would provide.
 */
@Implements(RemoteControlFactory.class)
public class ShadowRemoteControlFactory {
    @Implementation
    protected void __constructor__() {}
}
