package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces;

import android.os.Handler;

/**
 * Gives the handler on whose thread the remote control model changes its properties and notifies.
 */
public interface HandlerProvider {
    Handler getHandler();
}
