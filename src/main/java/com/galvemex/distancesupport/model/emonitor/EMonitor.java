/*
 * Queues eMonitor requests from callers and sends them to EMonitorManager one at a time, oldest
 * first, using a token supplied by Authentication. Each public request method wraps its arguments
 * in a payload and appends a Request; the first entry in an empty queue binds this object as an
 * authentication observer, and a STARTED state stores the token and sends the head. Manager
 * results arrive through the implemented manager callback interfaces and are posted to the main
 * thread. There they go to the head's caller callback, and then the next request is sent, or the
 * observer is unbound once the queue is empty. Authentication that stops or reports an error fails
 * the head through notifyFailed instead. A successful feedback send, and the two readAndSend
 * methods, also upload data read from Monitoring through Uploader outside the queue.
 */
package com.galvemex.distancesupport.model.emonitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.dto.HearingGoalTask;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.manager.emonitor.EMonitorManager;
import com.galvemex.distancesupport.manager.uploader.UploadManager;
import com.galvemex.distancesupport.model.authentication.Authentication;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.configuration.Configuration;
import com.galvemex.distancesupport.model.uploader.Uploader;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.model.monitoring.Monitoring;
import com.galvemex.remotesupport.model.monitoring.ReadHiStateJsonCallback;
import com.galvemex.remotesupport.model.monitoring.ReadWearingTimeJsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for eMonitor related functionality.
 */
public class EMonitor
        implements
        AuthenticationObserver,
        com.galvemex.distancesupport.manager.emonitor.SendFeedbackCallback,
        com.galvemex.distancesupport.manager.emonitor.ReadFeedbacksCallback,
        com.galvemex.distancesupport.manager.emonitor.ReadFeedbackMessagesCallback,
        com.galvemex.distancesupport.manager.emonitor.SendFeedbackMessageCallback,
        com.galvemex.distancesupport.manager.emonitor.AcceptTaskFeedbackCallback,
        com.galvemex.distancesupport.manager.emonitor.AcceptTaskCallback,
        com.galvemex.distancesupport.manager.emonitor.GetTaskDetailsCallback {
    private static final String TAG = EMonitor.class.getSimpleName();

    /**
     * Performs the network calls; sendRequest passes this object as the result callback in every
     * case, so each answer comes back to the matching override below.
     */
    private final EMonitorManager eMonitorManager;
    private final Authentication authentication;
    /**
     * Source of the parameter map; a fresh copy is taken for every request sent, not once at
     * construction.
     */
    private final Configuration configuration;
    /**
     * Bound to the main looper: manager results and failure notifications are posted here, so
     * caller callbacks and the queue updates after a completion run on the main thread.
     */
    private final Handler handler;

    /**
     * FIFO queue of pending requests; index 0 is the request in flight or waiting for a token. The
     * observer is bound when this list goes from empty to one entry and unbound when a completion
     * or a failure leaves it empty.
     */
    private List<Request> requests;

    /**
     * Last token reported with a STARTED state; sendRequest reuses it for every request chained
     * after a completion until authentication reports another.
     */
    private String authenticationToken;
    private Monitoring monitoring;
    private Uploader uploader;
    private Context context;

    public EMonitor(EMonitorManager eMonitorManager, Authentication authentication, Monitoring monitoring, Uploader uploader, Configuration configuration) {
        this.eMonitorManager = eMonitorManager;
        this.authentication = authentication;
        this.monitoring = monitoring;
        this.uploader = uploader;
        this.configuration = configuration;
        this.handler = new Handler(Looper.getMainLooper());
        this.requests = new ArrayList<>();
    }

    /**
     * Only queues the request; it is sent when authentication reports STARTED or when the request
     * ahead of it completes, and the result reaches callback on the main thread.
     */
    public void sendFeedback(FeedbackInfo feedbackInfo, SendFeedbackCallback callback) {
        addRequest(RequestType.SEND_FEEDBACK, feedbackInfo, callback);
    }

    /**
     * No payload is queued: READ_FEEDBACKS needs only the configuration copy and the token, and
     * the manager call made for it is readHearingDiary.
     */
    public void readFeedbacks(ReadFeedbacksCallback callback) {
        addRequest(RequestType.READ_FEEDBACKS, null, callback);
    }

    /**
     * The three strings are held as passed until the request reaches the head of the queue.
     */
    public void sendFeedbackMessage(String relationshipId, String feedbackId, String text, SendFeedbackMessageCallback callback) {
        addRequest(RequestType.SEND_FEEDBACK_MESSAGE, new SendFeedbackMessageParameter(relationshipId, feedbackId, text), callback);
    }

    public void readFeedbackMessages(String relationshipId, String feedbackId, ReadFeedbackMessagesCallback callback) {
        addRequest(RequestType.READ_FEEDBACK_MESSAGES, new ReadFeedbackMessagesParameter(relationshipId, feedbackId), callback);
    }

    /**
     * The task feedback map and each of its lists are copied at call time, so later changes by the
     * caller do not reach the queued request; a null map is sent as an empty one.
     */
    public void acceptTaskFeedback(String relationshipId, String explorationPeriodId, String taskId, Map<String, List<String>> taskFeedbackRequest, AcceptTaskFeedbackCallback callback){
        addRequest(RequestType.ACCEPT_TASK_FEEDBACK, new AcceptTaskFeedbackMessagesParameter(relationshipId, explorationPeriodId, taskId, taskFeedbackRequest), callback);
    }

    /**
     * Same queuing as the other request methods; the three ids are stored in an
     * AcceptTaskMessagesParameter and read back by sendRequest.
     */
    public void acceptTask(String relationshipId, String explorationPeriodId, String taskId, AcceptTaskCallback callback){
        addRequest(RequestType.ACCEPT_TASK, new AcceptTaskMessagesParameter(relationshipId, explorationPeriodId, taskId), callback);
    }

    /**
     * The result arrives through getTaskDetailsCallback with the task, or with a null task when
     * notifyFailed fails the request.
     */
    public void getTaskDetails(String relationshipId, String explorationPeriodId, String taskId, GetTaskDetailsCallback callback){
        addRequest(RequestType.GET_TASK_DETAILS, new GetTaskDetailsParameter(relationshipId, explorationPeriodId, taskId), callback);
    }

    /**
     * Bypasses the queue and authentication: reads the HI state JSON from Monitoring and uploads
     * it under id, tagged EXPLORATION_PERIOD_TASK_ID, whenever the read completes.
     */
    public void readAndSendHiState(String id){
        String hearingDiaryId = id;
        monitoring.readHiStateJson(new ReadHiStateJsonCallback() {
            @Override
            public void readHiStateJsonCompleted(Map<String, String> hiState) {
                uploader.sendHiStates(hearingDiaryId, UploadManager.HiStateId.EXPLORATION_PERIOD_TASK_ID,hiState);
            }
        });
    }
    /**
     * Also outside the queue; uploads the wearing time read from Monitoring without any id, the
     * same upload sendFeedbackCompleted starts after a successful send.
     */
    public void readAndSendWearingTime(){
        monitoring.readWearingTimeJson(new ReadWearingTimeJsonCallback() {
            @Override
            public void readWearingTimeJsonCompleted(Map<String, String> wearingTime) {
                uploader.sendWearingTimes(wearingTime);
            }
        });
    }

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState state, String token) {
        // Only STARTED with a non-null token stores the token and sends the head; any other state
        // is ignored, and true is returned in every case.
        if (state == GeneralStatus.GeneralState.STARTED && token != null) {
            this.authenticationToken = token;
            Log.d(TAG, "initializeAuthenticationState started");
            // On an empty queue getNextRequest gives null, which sendRequest only logs.
            sendRequest(getNextRequest());
        }
        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState state, String token, IxsaRiaError error) {
        // STARTED without an error refreshes the token and sends the head request. STARTED with an
        // error fails the head, and so does STOPPED, with an error of its own when it brings none.
        if (state == GeneralStatus.GeneralState.STARTED && error == null) {
            this.authenticationToken = token;
            Log.d(TAG, "didChangeAuthenticationState started");
            sendRequest(getNextRequest());
        } else if (state == GeneralStatus.GeneralState.STOPPED || error != null) {
            // getNextRequest is null when nothing is queued; notifyFailed still unbinds the
            // observer before it returns on null.
            notifyFailed(getNextRequest(), error != null ? error : new IxsaRiaError("Authentication stopped"));
        }
    }

    @Override
    public void sendFeedbackCompleted(final FeedbackInfo feedbackInfo, final IxsaRiaError error) {
        // Everything below runs later on the main thread, whichever thread the manager called
        // from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "sendFeedbackCompleted");

                // Results are matched only against the head; with an empty queue the result is
                // logged and dropped.
                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    // A head of another type is left queued and this result is only logged.
                    if (request.type.equals(RequestType.SEND_FEEDBACK)) {
                        ((SendFeedbackCallback) request.callback).sendFeedbackCompleted(feedbackInfo, error);
                        // The caller is notified before the head is removed, so a request the
                        // callback queues finds two entries, skips binding, and is sent right
                        // after by the branch below with the current token.
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            // Queue now empty: stop observing authentication; the next addRequest
                            // binds again when it sees a single entry.
                            authentication.unbindObserver(EMonitor.this);
                        }
                        // Only a successful send starts the uploads, after the next request has
                        // been sent: HI state goes up under the id of the FeedbackInfo given to
                        // this method, tagged HEARING_DIARY_FEEDBACK_ID.
                        if(error == null) {
                            monitoring.readHiStateJson(new ReadHiStateJsonCallback() {
                                @Override
                                public void readHiStateJsonCompleted(Map<String, String> hiState) {
                                    uploader.sendHiStates(feedbackInfo.getId(), UploadManager.HiStateId.HEARING_DIARY_FEEDBACK_ID,hiState);
                                }
                            });

                            // Wearing time is uploaded without an id, as in
                            // readAndSendWearingTime.
                            monitoring.readWearingTimeJson(new ReadWearingTimeJsonCallback() {
                                @Override
                                public void readWearingTimeJsonCompleted(Map<String, String> wearingTime) {
                                    uploader.sendWearingTimes(wearingTime);
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    @Override
    public void readFeedbacksCompleted(final List<FeedbackInfo> feedbackInfos, final IxsaRiaError error) {
        // Same pattern as sendFeedbackCompleted on the main thread: check the head's type, pass
        // the list and error on, remove the head, then send the next request or unbind. No upload
        // follows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "readFeedbacksCompleted");

                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    if (request.type.equals(RequestType.READ_FEEDBACKS)) {
                        ((ReadFeedbacksCallback) request.callback).readFeedbacksCompleted(feedbackInfos, error);
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            authentication.unbindObserver(EMonitor.this);
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    @Override
    public void sendFeedbackMessageCompleted(final IxsaRiaError error) {
        // Same head check and hand-over; only the error is passed, as this manager callback
        // carries no data.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "sendFeedbackMessageCompleted");

                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    if (request.type.equals(RequestType.SEND_FEEDBACK_MESSAGE)) {
                        ((SendFeedbackMessageCallback) request.callback).sendFeedbackMessageCompleted(error);
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            authentication.unbindObserver(EMonitor.this);
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    @Override
    public void readFeedbackMessagesCompleted(final List<FeedbackMessage> feedbackMessages, final IxsaRiaError error) {
        // Same head check and hand-over, passing the message list and error unchanged.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "readFeedbackMessagesCompleted");

                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    if (request.type.equals(RequestType.READ_FEEDBACK_MESSAGES)) {
                        ((ReadFeedbackMessagesCallback) request.callback).readFeedbackMessagesCompleted(feedbackMessages, error);
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            authentication.unbindObserver(EMonitor.this);
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    @Override
    public void acceptTaskFeedbackCompleted(final IxsaRiaError error) {
        // Same head check and hand-over for ACCEPT_TASK_FEEDBACK; only the error is passed on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "acceptTaskFeedbackCompleted");

                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    if (request.type.equals(RequestType.ACCEPT_TASK_FEEDBACK)) {
                        ((AcceptTaskFeedbackCallback) request.callback).acceptTaskFeedbackCompleted(error);
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            authentication.unbindObserver(EMonitor.this);
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    @Override
    public void acceptTaskCompleted(final IxsaRiaError error) {
        // Same head check and hand-over for ACCEPT_TASK; only the error is passed on.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "acceptTaskCompleted");

                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    if (request.type.equals(RequestType.ACCEPT_TASK)) {
                        ((AcceptTaskCallback) request.callback).acceptTaskCompleted(error);
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            authentication.unbindObserver(EMonitor.this);
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    @Override
    public void getTaskDetailsCallback(final HearingGoalTask hearingGoalTask, final IxsaRiaError error) {
        // Same head check and hand-over for GET_TASK_DETAILS, passing the task and error to the
        // caller's getTaskDetailsCallback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "getTaskDetailsCompleted");

                if (hasNextRequest()) {
                    Request request = getNextRequest();
                    if (request.type.equals(RequestType.GET_TASK_DETAILS)) {
                        ((GetTaskDetailsCallback) request.callback).getTaskDetailsCallback(hearingGoalTask, error);
                        removeRequest(request);
                        if (hasNextRequest()) {
                            sendRequest(getNextRequest());
                        } else {
                            authentication.unbindObserver(EMonitor.this);
                        }
                    } else {
                        Log.e(TAG, "invalid Request type:" + request.type);
                    }
                } else {
                    Log.e(TAG, "No request is pending:");
                }
            }
        });
    }

    /**
     * Appends to the tail. Only the change from empty to one entry binds the observer, because the
     * observer was bound when the queue last became non-empty. Example: three calls before
     * authentication starts bind once; STARTED sends the first, and each completion sends the
     * next.
     */
    private void addRequest(RequestType requestType, Object payload, EMonitorCallback callback) {
        Log.d(TAG, "addRequest " + requestType + " Queue size: " + requests.size());

        Request request = new Request();
        request.type = requestType;
        request.callback = callback;
        request.payload = payload;
        requests.add(request);

        if (requests.size() == 1) {
            Log.d(TAG, "bind authentication");
            authentication.bindObserver(this);
        }

    }

    /**
     * Dispatches one request: each case casts the payload to the type stored by the matching
     * public method and passes a fresh configuration copy, the stored token and this as the result
     * callback.
     */
    private void sendRequest(Request request) {
        // Null arrives when an authentication state is reported while the queue is empty.
        if (request == null)
        {
            Log.e(TAG, "No request to send");
            return;
        }
        Log.d(TAG, "sendRequest: " + request.type);

        switch (request.type) {
            case SEND_FEEDBACK:
                FeedbackInfo feedbackInfo = (FeedbackInfo) request.payload;
                // cloneAllParameters gives each request its own map, so setParameter calls after
                // dispatch leave the map this request received unchanged.
                eMonitorManager.sendFeedback(configuration.cloneAllParameters(), authenticationToken, feedbackInfo, this );
                break;
            case READ_FEEDBACKS:
                eMonitorManager.readHearingDiary(configuration.cloneAllParameters(), authenticationToken, this );
                break;
            case SEND_FEEDBACK_MESSAGE:
                SendFeedbackMessageParameter sendFeedbackMessageParam = (SendFeedbackMessageParameter) request.payload;
                eMonitorManager.sendFeedbackMessage(configuration.cloneAllParameters(), authenticationToken, sendFeedbackMessageParam.relationshipId, sendFeedbackMessageParam.feedbackId, sendFeedbackMessageParam.text, this );
                break;
            case READ_FEEDBACK_MESSAGES:
                ReadFeedbackMessagesParameter readFeedbackMessagesParam = (ReadFeedbackMessagesParameter) request.payload;
                eMonitorManager.readFeedbackMessages(configuration.cloneAllParameters(), authenticationToken, readFeedbackMessagesParam.relationshipId, readFeedbackMessagesParam.feedbackId, this );
                break;
            case ACCEPT_TASK_FEEDBACK:
                AcceptTaskFeedbackMessagesParameter acceptTaskFeedbackMessagesParam = (AcceptTaskFeedbackMessagesParameter) request.payload;
                eMonitorManager.acceptTaskFeedback(configuration.cloneAllParameters(), authenticationToken, acceptTaskFeedbackMessagesParam.relationshipId, acceptTaskFeedbackMessagesParam.explorationPeriodId, acceptTaskFeedbackMessagesParam.taskId, acceptTaskFeedbackMessagesParam.taskFeedbackRequest, this );
            break;
            case ACCEPT_TASK:
                AcceptTaskMessagesParameter acceptTaskMessagesParam = (AcceptTaskMessagesParameter) request.payload;
                eMonitorManager.acceptTask(configuration.cloneAllParameters(), authenticationToken, acceptTaskMessagesParam.relationshipId, acceptTaskMessagesParam.explorationPeriodId, acceptTaskMessagesParam.taskId, this );
                break;
            case GET_TASK_DETAILS:
                GetTaskDetailsParameter getTaskDetailsParam = (GetTaskDetailsParameter) request.payload;
                eMonitorManager.getTaskDetails(configuration.cloneAllParameters(), authenticationToken, getTaskDetailsParam.relationshipId, getTaskDetailsParam.explorationPeriodId, getTaskDetailsParam.taskId, this );
                break;
            // Not reached for the current enum, since every value has a case; a type added without
            // a case here makes no manager call, so no completion removes it from the head.
            default:
                Log.e(TAG, "invalid Request type:" + request.type);
                break;
        }
    }

    /**
     * Fails one request without a manager call: it unbinds, posts the caller's failure callback to
     * the main thread, removes the request at once, then binds again if others remain.
     */
    private void notifyFailed(Request request, IxsaRiaError error) {

        // Unbinding comes first so the observer is not left bound when the request is null and the
        // method returns early.
        authentication.unbindObserver(this);
        if (request == null)
        {
            Log.e(TAG, "No request is pending:");
            return;
        }
        Log.d(TAG, "notifyFailed" + request.type);

        // Failures are posted straight to the caller's callback, with null results. Types without
        // a case here are only logged, but the request is still removed.
        final Request failed = request;
        // Final copies for the anonymous Runnable; the Runnable keeps the request object reachable
        // after it leaves the queue below.
        final IxsaRiaError failure = error;
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (failed.type) {
                    case SEND_FEEDBACK:
                        ((SendFeedbackCallback) failed.callback).sendFeedbackCompleted(null, failure);
                        break;
                    case READ_FEEDBACKS:
                        ((ReadFeedbacksCallback) failed.callback).readFeedbacksCompleted(null, failure);
                        break;
                    case SEND_FEEDBACK_MESSAGE:
                        ((SendFeedbackMessageCallback) failed.callback).sendFeedbackMessageCompleted(failure);
                        break;
                    case READ_FEEDBACK_MESSAGES:
                        ((ReadFeedbackMessagesCallback) failed.callback).readFeedbackMessagesCompleted(null, failure);
                        break;
                    case ACCEPT_TASK_FEEDBACK:
                        ((AcceptTaskFeedbackCallback) failed.callback).acceptTaskFeedbackCompleted(failure);
                        break;
                    case ACCEPT_TASK:
                        ((AcceptTaskCallback) failed.callback).acceptTaskCompleted(failure);
                        break;
                    case GET_TASK_DETAILS:
                        ((GetTaskDetailsCallback) failed.callback).getTaskDetailsCallback(null, failure);
                        break;
                    default:
                        Log.e(TAG, "invalid Request type:" + failed.type);
                        break;
                }
            }
        });
        // Removed now, not inside the Runnable, so when the caller's failure callback runs the
        // next request is already at the head, and a request it queues into an emptied list binds
        // the observer afresh.
        removeRequest(request);

        // Nothing is sent here: with requests left, the observer is bound again and the next head
        // is sent by a later authentication callback.
        if (hasNextRequest()) {
            authentication.bindObserver(this);
        }
    }

    /**
     * Peeks without removing; returns null on an empty queue, which sendRequest and notifyFailed
     * both accept.
     */
    private Request getNextRequest() {
        Request request = null;
        if (hasNextRequest()) {
            request = requests.get(0); // requests are handled in FIFO order
        }
        return request;
    }

    private boolean hasNextRequest() {
        return !requests.isEmpty();
    }

    /**
     * List.remove(Object) compares with equals, which Request does not override, so exactly this
     * instance is removed; a request not in the list is ignored.
     */
    private void removeRequest(Request request) {
        Log.d(TAG, "removeRequest:" + request.type);
        requests.remove(request);
    }

    /**
     * One value per public request method; sendRequest, notifyFailed and each completion switch or
     * compare on it to pick the manager call and caller interface.
     */
    private enum RequestType {
        SEND_FEEDBACK,
        READ_FEEDBACKS,
        SEND_FEEDBACK_MESSAGE,
        READ_FEEDBACK_MESSAGES,
        ACCEPT_TASK_FEEDBACK,
        ACCEPT_TASK,
        GET_TASK_DETAILS
    }
    /**
     * Queue entry: type picks the manager call and the completion that accepts the result,
     * callback is cast to the caller interface for that type, and payload holds the FeedbackInfo,
     * a parameter object, or null for READ_FEEDBACKS.
     */
    private class Request {
        public RequestType type;
        public EMonitorCallback callback;
        public Object payload;
    }

    /**
     * Payload for SEND_FEEDBACK_MESSAGE, read field by field in sendRequest.
     */
    private class SendFeedbackMessageParameter {
        private String relationshipId;
        private String feedbackId;
        private String text;

        private SendFeedbackMessageParameter(String relationshipId, String feedbackId, String text) {
            this.relationshipId = relationshipId;
            this.feedbackId = feedbackId;
            this.text = text;
        }
    }

    /**
     * Payload for READ_FEEDBACK_MESSAGES; both ids are passed to readFeedbackMessages in this
     * order.
     */
    private class ReadFeedbackMessagesParameter {
        private String relationshipId;
        private String feedbackId;

        private ReadFeedbackMessagesParameter(String relationshipId, String feedbackId) {
            this.relationshipId = relationshipId;
            this.feedbackId = feedbackId;
        }
    }

    /**
     * Payload for ACCEPT_TASK_FEEDBACK, owning its own copy of the task feedback map.
     */
    private class AcceptTaskFeedbackMessagesParameter {
        private String relationshipId;
        private String explorationPeriodId;
        private String taskId;
        private Map<String, List<String>> taskFeedbackRequest;

        private AcceptTaskFeedbackMessagesParameter(String relationshipId, String explorationPeriodId, String taskId, Map<String, List<String>> taskFeedbackRequest){
            this.relationshipId = relationshipId;
            this.explorationPeriodId = explorationPeriodId;
            this.taskId = taskId;
            // Always a new map, so a null argument is stored as empty; each list is copied into a
            // new ArrayList, and a null list throws NullPointerException here, at enqueue time.
            this.taskFeedbackRequest = new HashMap<>();
            if( taskFeedbackRequest != null) {
                for (Map.Entry<String, List<String>> entry : taskFeedbackRequest.entrySet())
                    this.taskFeedbackRequest.put(entry.getKey(), new ArrayList<String>(entry.getValue()));
            }
        }
    }

    /**
     * Payload for ACCEPT_TASK; the strings are stored as passed, with no copying or checks.
     */
    private class AcceptTaskMessagesParameter {
        private String relationshipId;
        private String explorationPeriodId;
        private String taskId;

        private AcceptTaskMessagesParameter(String relationshipId, String explorationPeriodId, String taskId){
            this.relationshipId = relationshipId;
            this.explorationPeriodId = explorationPeriodId;
            this.taskId = taskId;

        }
    }

    /**
     * Payload for GET_TASK_DETAILS, holding the same three ids as AcceptTaskMessagesParameter.
     */
    private class GetTaskDetailsParameter {
        private String relationshipId;
        private String explorationPeriodId;
        private String taskId;

        private GetTaskDetailsParameter(String relationshipId, String explorationPeriodId, String taskId){
            this.relationshipId = relationshipId;
            this.explorationPeriodId = explorationPeriodId;
            this.taskId = taskId;

        }
    }


}
