/*
 * Declares the contract of an upload queue: HiState, WearingTime and ActivityLog items are
 * enqueued with a timestamp string, a HiStateId, the paired devices and an error map,
 * remote-control events are enqueued as Bundle lists, and listeners of type UploadManagerListener
 * are added through addListener.
 */
package com.galvemex.distancesupport.manager.uploader;

import android.os.Bundle;

import com.galvemex.remotesupport.common.dto.PairedDevice;

import java.util.List;
import java.util.Map;

public interface UploadManager {

    enum UploadType {
        HiState,
        WearingTime,
        ActivityLog
    }

    enum HiStateId {
        NONE,
        HEARING_DIARY_FEEDBACK_ID,
        EXPLORATION_PERIOD_TASK_ID
    }

    void enqueue(final UploadType uploadType, final String timestampIsoString, final HiStateId hiStateId, final Map<String, PairedDevice> pairedDevices, final Map<String, String> error );

    void enqueueRemoteControlEvent( final Map<String, PairedDevice> pairedDevices, final List<Bundle> events );

    void update( final Map<String, Object> requiredParameters, final String cpid );

    void addListener(final UploadManagerListener listener);

    void reset();
}
