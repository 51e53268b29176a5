package com.galvemex.mobilesdk.platformabstraction.threading;

import java.util.ArrayList;

/**
 * Allows to dispatch a group of operations. The operations can be dispatched to a concurrent
 * or sequential thread; {@link #onComplete()} is called once all of them have completed.
 */
public interface CompositeOperation {
    /**
     * With an empty list, onComplete runs right after dispatch starts.
     */
    ArrayList<Operation> getOperations();
    void onComplete();
}
