package com.galvemex.remotesupport.model.monitoring;

import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.RendezvousIdRead;
import com.galvemex.remotesupport.common.logging.Model;
import com.galvemex.remotesupport.common.utils.ExtensionsKt;
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener;
import com.galvemex.remotesupport.manager.monitoring.MonitoringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combines concurrent requests of the same type into one manager call. The requests map is only
 * read and written from tasks posted to the main looper, so it needs no locking.
 */
public class Monitoring implements MonitoringListener {

    private static final String TAG = Monitoring.class.getSimpleName();
    private static final String LOG_MESSAGE_REQUEST_TYPE = "handleResponse: No request pending for RequestType: ";

    private final MonitoringManager monitoringManager;
    private final Handler handler;
    private final Map<RequestType, ArrayList<MonitoringCallback>> requests;

    public enum RequestType {
        READ_RENDEZVOUS_ID,
        READ_WEARING_TIME_JSON,
        READ_HI_STATE_JSON
    }

    /* Initialisation */

    public Monitoring(MonitoringManager monitoringManager) {
        this.monitoringManager = monitoringManager;
        this.monitoringManager.addListener(this);

        handler = new Handler(Looper.getMainLooper());
        requests = new HashMap<>();
    }

    /* Read rendezvous id */

    public void readRendezvousId(final ReadRendezvousIdCallback readRendezvousIdCallback) {
        Model.Log.i(TAG, ExtensionsKt.toPublic("readRendezvousId()"));
        addRequest(RequestType.READ_RENDEZVOUS_ID, readRendezvousIdCallback);
    }

    @Override
    public void readRendezvousIdCompleted(final Map<String, RendezvousIdRead> objectsRead) {
        // Manager callbacks may arrive on any thread, so handling is moved to the main looper,
        // where the requests map lives.
        handler.post(() -> Monitoring.this.handleRendezvousIdResponse(objectsRead));
    }

    private void handleRendezvousIdResponse(Map<String, RendezvousIdRead> objectsRead) {
        Model.Log.d(TAG, ExtensionsKt.toPublic("handleRendezvousIdResponse() objectsRead:"), ExtensionsKt.toPrivate(String.valueOf(objectsRead)));

        RequestType requestType = RequestType.READ_RENDEZVOUS_ID;
        List<MonitoringCallback> callbacks = requests.get(requestType);
        if (callbacks != null) {
            for (MonitoringCallback callback : callbacks) {
                // The cast holds because only readRendezvousId adds callbacks under
                // READ_RENDEZVOUS_ID.
                ReadRendezvousIdCallback readRendezvousIdCallback = (ReadRendezvousIdCallback) callback;
                readRendezvousIdCallback.readRendezvousIdCompleted(objectsRead);
            }
            // The entry is removed only after every waiting callback has run, so the next
            // readRendezvousId sends a fresh request instead of joining a finished one.
            requests.remove(requestType);
        } else {
            // A response with no pending request is logged and dropped.
            Model.Log.e(TAG, ExtensionsKt.toPublic(LOG_MESSAGE_REQUEST_TYPE + requestType));
        }
    }

    /* Read wearing time and HI state as JSON */

    public void readWearingTimeJson(final ReadWearingTimeJsonCallback callback) {
        addRequest(RequestType.READ_WEARING_TIME_JSON, callback);
    }

    public void readHiStateJson(final ReadHiStateJsonCallback callback) {
        addRequest(RequestType.READ_HI_STATE_JSON, callback);
    }

    @Override
    public void readWearingTimeJsonCompleted(final Map<String, String> objectsRead) {
        handler.post(() -> handleJsonResponse(RequestType.READ_WEARING_TIME_JSON, objectsRead));
    }

    @Override
    public void readHiStateJsonCompleted(final Map<String, String> objectsRead) {
        handler.post(() -> handleJsonResponse(RequestType.READ_HI_STATE_JSON, objectsRead));
    }

    private void handleJsonResponse(RequestType requestType, Map<String, String> objectsRead) {
        List<MonitoringCallback> callbacks = requests.remove(requestType);
        if (callbacks == null) {
            Model.Log.e(TAG, ExtensionsKt.toPublic(LOG_MESSAGE_REQUEST_TYPE + requestType));
            return;
        }
        for (MonitoringCallback callback : callbacks) {
            if (requestType == RequestType.READ_WEARING_TIME_JSON) {
                ((ReadWearingTimeJsonCallback) callback).readWearingTimeJsonCompleted(objectsRead);
            } else {
                ((ReadHiStateJsonCallback) callback).readHiStateJsonCompleted(objectsRead);
            }
        }
    }

    /**
     * Drops every waiting callback; requests already sent are not withdrawn, and their answers
     * find no entry.
     */
    public void cancelAllRequests() {
        handler.post(requests::clear);
    }

    /* Request handling */

    private void addRequest(final RequestType requestType, final MonitoringCallback callback) {
        // Posted so the check-then-insert below runs on the same thread as
        // handleRendezvousIdResponse. Doing it inline could race with a response that removes the
        // entry.
        handler.post(() -> {
            if (requests.containsKey(requestType)) {
                ArrayList<MonitoringCallback> requestList = requests.get(requestType);
                // A callback already waiting is not added twice, so it is called back once per
                // response.
                if (requestList != null && !requestList.contains(callback)) {
                    requestList.add(callback);
                }
            } else {
                ArrayList<MonitoringCallback> monitoringCallbacks = new ArrayList<>();
                monitoringCallbacks.add(callback);
                requests.put(requestType, monitoringCallbacks);
                // Only the first caller for a type triggers sendRequest. Later callers wait for
                // that same response.
                sendRequest(requestType);
            }
        });
    }

    private void sendRequest(RequestType requestType) {
        switch (requestType) {
            case READ_RENDEZVOUS_ID:
                monitoringManager.readRendezvousId();
                break;
            case READ_WEARING_TIME_JSON:
                monitoringManager.readWearingTimeJson();
                break;
            case READ_HI_STATE_JSON:
                monitoringManager.readHiStateJson();
                break;
            default:
                Model.Log.e(TAG, ExtensionsKt.toPublic("invalid Request type:" + requestType));
                break;
        }
    }
}
