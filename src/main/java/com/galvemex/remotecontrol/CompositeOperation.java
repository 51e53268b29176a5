package com.galvemex.remotecontrol;

import java.util.ArrayList;

/**
 * Several operations run together; onComplete is called after all of them.
 */
public interface CompositeOperation {
    ArrayList<Operation> getOperations();

    void onComplete();
}
