/*
 * Turns hearing-instrument readings and remote-control bundles into JSON event reports, queues
 * them in a bounded EventQueue, and uploads the queue through a RequestSender when update is
 * called. Every public method except the constructor posts its work to one background
 * HandlerThread, so listener registration, queue changes, sender replacement and uploads run one
 * after another in call order on that thread. Each queued report combines an Event, a Context
 * built from the paired devices and the shared EndUser, and a copy of the identification map.
 * After enqueue, enqueueRemoteControlEvent and update, listeners learn whether the queue is empty,
 * plus any error.
 */
package com.galvemex.distancesupport.manager.upload;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.upload.eventreport.Action;
import com.galvemex.distancesupport.manager.upload.eventreport.ActivityLog;
import com.galvemex.distancesupport.manager.upload.eventreport.Category;
import com.galvemex.distancesupport.manager.upload.eventreport.EndUser;
import com.galvemex.distancesupport.manager.upload.eventreport.Event;
import com.galvemex.distancesupport.manager.upload.eventreport.EventReport;
import com.galvemex.distancesupport.manager.upload.eventreport.Hi;
import com.galvemex.distancesupport.manager.upload.eventreport.HiState;
import com.galvemex.distancesupport.manager.upload.eventreport.HiVersion;
import com.galvemex.distancesupport.manager.upload.eventreport.Side;
import com.galvemex.distancesupport.manager.upload.eventreport.WearingTime;
import com.galvemex.distancesupport.manager.uploader.UploadManager;
import com.galvemex.distancesupport.manager.uploader.UploadManagerListener;
import com.galvemex.remotesupport.common.dto.DeviceFittingSide;
import com.galvemex.remotesupport.common.dto.PairedDevice;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Distance Support specific upload manager.
 */
public class UploadManagerDS implements UploadManager {

    private static final String TAG = "UploadManagerDS";

    /**
     * Passed as the content-type version of every InternalEvent, so uploads carry the header value
     * "application/vnd.galvemex.eventreport+json; version=1.0.4".
     */
    private static final String EVENT_REPORT_VERSION = "1.0.4";
    private static final String MAIN_BRAND = "Phonak";
    private static final String UNKNOWN_HI_PROPERTY = "unknown";
    private static final String DEVICE_OS = "Android";
    private static final String HEARING_DIARY_FEEDBACK_ID = "HearingDiaryFeedbackId";
    private static final String EXPLORATION_PERIODE_TASK_ID = "ExplorationPeriodTaskId";

    private Context context;
    /**
     * Handler on the thread started in the constructor; the mutable state below is changed only by
     * Runnables posted here, once the constructor has filled identification and endUser.
     */
    private Handler handler;
    /**
     * Last URL that produced a RequestSender; null until update first receives a parseable
     * UPLOADER_URL, and compared there to skip rebuilding the sender.
     */
    private String uploaderUrl;
    /**
     * Null until that first rebuild; while null, update reports a failed send.
     */
    private RequestSender requestSender;
    private ObjectMapper mapper;
    private EventQueue eventQueue;
    private List<UploadManagerListener> listeners;
    /**
     * Base identification for all reports; logEvent clones it, so per-event ids never land in this
     * map.
     */
    private HashMap<String, String> identification;
    private EndUser endUser;

    /**
     * The worker thread starts before anything can be posted; identification and endUser are then
     * filled on the caller's thread, with sessionId stored as SessionID.
     */
    public UploadManagerDS(final Context context, String sessionId, EventQueue eventQueue) {
        this.context = context;
        this.eventQueue = eventQueue;
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        listeners = new ArrayList<>();
        identification = new HashMap<>();
        mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

        // Fill in basic data
        initIdentification(sessionId);
        initEndUser();
    }

    @Override
    public void addListener(final UploadManagerListener uploadManagerListener) {
        Log.d(TAG, "addListener() called with: uploadManagerListener = [" + uploadManagerListener + "]");
        // Registration is posted rather than done directly, so the list is only touched on the
        // handler thread and a listener added before an enqueue sees that enqueue's notification.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listeners.add(uploadManagerListener);
            }
        });
    }

    @Override
    public void enqueue(final UploadType uploadType, final String id, final HiStateId hiStateId, final Map<String, PairedDevice> devices, final Map<String, String> objectsRead) {
        // Each JSON string in objectsRead becomes one payload entry of the type chosen by
        // uploadType, and action follows that type; with an empty map the payload stays empty and
        // action stays STATE.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Action action = Action.STATE;
                List<Object> payload = new ArrayList<>();
                IxsaRiaError error = null;
                for (String objectJson : objectsRead.values()) {
                    ObjectMapper localMapper = new ObjectMapper();
                    switch (uploadType) {
                        case HiState:
                            try {
                                HiState hiStateObject = localMapper.readValue(objectJson, HiState.class);
                                payload.add(hiStateObject);
                                action = Action.STATE;
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, e.getMessage());
                                // A failed parse keeps its entry out of the payload and sets
                                // error; later successful entries do not reset it.
                                error = new IxsaRiaError(e.getMessage());
                            }
                            break;
                        case WearingTime:
                            try {
                                WearingTime wearingTimeObject = localMapper.readValue(objectJson, WearingTime.class);
                                payload.add(wearingTimeObject);
                                action = Action.WEARING_TIME;
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, e.getMessage());
                                error = new IxsaRiaError(e.getMessage());
                            }
                            break;
                        case ActivityLog:
                            try {
                                ActivityLog activityLogObject = localMapper.readValue(objectJson, ActivityLog.class);
                                payload.add(activityLogObject);
                                action = Action.ACTIVITY_LOG;
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e(TAG, e.getMessage());
                                error = new IxsaRiaError(e.getMessage());
                            }
                            break;
                        default:
                            // Unsupported types add nothing and set no error, so an event with an
                            // empty payload and action STATE is still queued.
                            Log.e(TAG, "uploadType not supported");
                            break;
                    }
                }

                // Any parse error drops the whole batch: nothing is queued, but listeners still
                // get the error. For example, two WearingTime strings that both parse give one HI
                // event with action WEARING_TIME and a two-element payload.
                if (error == null) {
                    Event event = createEvent(Category.HI, action, payload.toArray());
                    logEvent(event, id, hiStateId,  createContext(devices));
                }

                // The empty flag reflects the queue after addEvent, which drops the oldest entry
                // once five are held.
                notifyListeners(error);
            }
        });
    }

    @Override
    public void enqueueRemoteControlEvent(final Map<String, PairedDevice> devices, final List<Bundle> events) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Object> payload = new ArrayList<>();

                // Each Bundle becomes a flat map of key to value.toString(); keys with null values
                // are left out.
                for (Bundle bundle: events) {
                    Map<String, String> mapItem = new HashMap<>();
                    for (String key : bundle.keySet()) {
                        // Retrieve the value as an object first
                        Object value = bundle.get(key);

                        // Check if the value is not null and convert it to a String
                        if (value != null) {
                            String stringValue = value.toString();
                            mapItem.put(key, stringValue);
                        }
                    }
                    payload.add(mapItem);
                }
                Event event = createEvent(Category.UI, Action.REMOTE_CONTROL, payload.toArray());

                // Remote-control events carry no id, so HiStateId.NONE adds nothing to
                // identification; listeners always receive a null error here.
                logEvent(event, null, HiStateId.NONE,  createContext(devices));
                notifyListeners(null);
            }
        });
    }

    @Override
    public void update(final Map<String, Object> parameters, final String authenticationToken) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a non-null UPLOADER_URL that differs from uploaderUrl rebuilds the sender.
                String tempUrl = (String) parameters.get("UPLOADER_URL");
                if (tempUrl != null && !tempUrl.equals(uploaderUrl)) {
                    try {
                        requestSender = new RequestSender(UploadManagerDS.this.context, false, eventQueue, Service.Factory.create(getBaseUrl(tempUrl)), getRelativeUrl(tempUrl));
                        // Set only after the sender is built, so a malformed URL leaves the old
                        // sender and URL in place and the same value is tried again on the next
                        // update.
                        uploaderUrl = tempUrl;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        Log.e(TAG, e.getMessage());
                    }
                }

                IxsaRiaError ixsaRiaError = null;
                // The upload runs synchronously, holding back later posted work until send
                // returns; a missing sender, a server error of 500 or more, or an IOException
                // counts as failure.
                boolean result = requestSender != null && requestSender.send(authenticationToken);
                if (!result) {
                    ixsaRiaError = new IxsaRiaError("Send to backend failed");
                }

                notifyListeners(ixsaRiaError);
            }
        });
    }

    @Override
    public void reset() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Clears pending reports after anything posted before it; listeners are not
                // notified.
                eventQueue.clear();
            }
        });
    }

    /**
     * Serialization or queue failures are only logged, and the caller still notifies listeners
     * with its own error value.
     */
    private void logEvent(Event event, String id, HiStateId hiStateId, com.galvemex.distancesupport.manager.upload.eventreport.Context context) {
        EventReport eventReport = new EventReport();
        eventReport.setEvent(event);
        eventReport.setContext(context);

        // Works on a copy so the id added below stays with this one report.
        HashMap<String, String> identificationForEvent = (HashMap<String, String>) identification.clone();
        switch (hiStateId) {
            case NONE:
                break;
            case HEARING_DIARY_FEEDBACK_ID:
                identificationForEvent.put(HEARING_DIARY_FEEDBACK_ID, id);
                break;
            case EXPLORATION_PERIOD_TASK_ID:
                identificationForEvent.put(EXPLORATION_PERIODE_TASK_ID, id);
                break;
            default:
                Log.w(TAG, "Invalid case for HiStateId: " + hiStateId);
                break;
        }

        eventReport.setIdentification(identificationForEvent);

        try {
            String jsonString = mapper.writeValueAsString(eventReport);
            // Category and action are kept so RequestSender can build the Payload-Type header,
            // e.g. schema version 1.1.0 for WEARING_TIME.
            InternalEvent internalEvent = new InternalEvent(jsonString, EVENT_REPORT_VERSION, event.getCategory(), event.getAction());
            this.eventQueue.addEvent(internalEvent);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            Log.e(TAG, "****Failed serializing to json " + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "****Failed to enter in queue " + e.toString());
        }
    }

    /**
     * Computed once per manager, so a later locale or OS change is not reflected in reports.
     */
    private void initIdentification(String sessionId) {
        identification.put("PhoneOS", DEVICE_OS);
        identification.put("PhoneOSVersion", Build.VERSION.RELEASE);
        identification.put("PhoneModel", Build.MANUFACTURER + " " + Build.MODEL);
        identification.put("PhoneLang", Locale.getDefault().getLanguage());
        identification.put("SessionID", sessionId);
    }

    private void initEndUser() {
        endUser = new EndUser();
        // This one EndUser instance is shared by every Context, so its timezone is the one at
        // construction.
        endUser.setTimezone(TimestampFormatter.geCurrentTimeZoneAsString());
    }


    /**
     * Produces one Hi per paired device, in the given array order.
     */
    private static Hi[] createHiInfo(PairedDevice[] pairedDevices) {
        Hi[] hiList = new Hi[pairedDevices.length];
        int count = 0;

        for (PairedDevice pairedDevice : pairedDevices) {
            Hi hi = new Hi();

            // Product id has the form "<hiType>;<imageVersion>"
            HiVersion hiVersion = new HiVersion();
            // For "X1;2.3" hiType is "X1" and imageVersion "2.3"; with no semicolon imageVersion
            // is empty.
            String[] splitIds = pairedDevice.getProductId().split(";");
            hiVersion.setHiType(splitIds[0]);
            hiVersion.setImageVersion(splitIds.length > 1 ? splitIds[1] : "");

            hi.setHiVersion(hiVersion);
            hi.setSerialNumber(pairedDevice.getSerialNumber());
            hi.setMainBrand(MAIN_BRAND);

            // Any side other than LEFT, including null, becomes RIGHT.
            Side side = pairedDevice.getSide() == DeviceFittingSide.LEFT ? Side.LEFT : Side.RIGHT;
            hi.setFittingSide(side);
            // Properties PairedDevice does not supply are sent as "unknown", with no device
            // options and private label -1.
            hi.setProductName(UNKNOWN_HI_PROPERTY);
            hi.setBatteryType(UNKNOWN_HI_PROPERTY);
            hi.setDeviceOptions(new String[0]);
            hi.setDeviceType(UNKNOWN_HI_PROPERTY);
            hi.setHardwarePlatform(UNKNOWN_HI_PROPERTY);
            hi.setPriceLevel(UNKNOWN_HI_PROPERTY);
            hi.setPrivateLabel(Integer.valueOf(-1).longValue());
            hiList[count] = hi;
            count++;
        }
        return hiList;
    }

    private static Event createEvent(Category category, Action action, Object[] payload) {
        Event event = new Event();
        event.setCategory(category);
        event.setAction(action);
        // The timestamp is taken when the posted Runnable builds the event, not when enqueue was
        // called.
        event.setTriggeredOn(TimestampFormatter.getDateTimeNowAsString());
        event.setPayload(payload);
        return event;
    }

    private com.galvemex.distancesupport.manager.upload.eventreport.Context createContext(Map<String, PairedDevice> devices) {
        com.galvemex.distancesupport.manager.upload.eventreport.Context context = new com.galvemex.distancesupport.manager.upload.eventreport.Context();
        context.setHi(createHiInfo(devices.values().toArray(new PairedDevice[0])));
        context.setEndUser(endUser);
        return context;
    }

    /**
     * Keeps the port and any user info; both URL helpers throw MalformedURLException on
     * unparseable input, which update catches.
     */
    private static String getBaseUrl(String completeUrl) throws MalformedURLException {
        URL url = new URL(completeUrl);
        return url.getProtocol() + "://" + url.getAuthority();
    }

    private static String getRelativeUrl(String completeUrl) throws MalformedURLException {
        URL url = new URL(completeUrl);
        // Only the path is kept; any query string in UPLOADER_URL is not part of the relative URL.
        return url.getPath();
    }

    /**
     * Each listener gets the queue's current empty state and the same error, in registration
     * order.
     */
    private void notifyListeners(IxsaRiaError error) {
        for (UploadManagerListener listener : UploadManagerDS.this.listeners) {
            listener.didChange(eventQueue.isQueueEmpty(), error);
        }
    }
}
