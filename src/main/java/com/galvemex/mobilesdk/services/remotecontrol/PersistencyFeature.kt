package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.common.Feature

/**
 * How many custom programs the devices can keep.
 */
public interface PersistencyFeature : Feature {
    public val persistableCustomProgramsLimit: Observable<PersistableCustomProgramsLimit?>
}
