package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * Observes the objects a device reports as changed.
 */
public interface ObjectNotifierObserver {
    void onObjectChanged(Device device, ArrayList<ObjectMessage> objects);
}
