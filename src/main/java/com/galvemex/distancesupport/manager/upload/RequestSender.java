package com.galvemex.distancesupport.manager.upload;

import android.content.Context;
import android.util.Log;

import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.upload.eventreport.Action;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Send the requests to the server api.
 */
public class RequestSender {

    private static final String TAG = "RequestSender";
    private static final String CONTENT_TYPE = "application/vnd.galvemex.eventreport+json; version=";
    private static final String BEARER = "Bearer ";
    /**
     * Only 202 counts as success. Any other status below 500 is logged as an error, and the event
     * is still dropped.
     */
    private static final int SUCCESSFUL_CODE = 202;
    private static final int SERVER_ERROR = 500;

    private Context context;
    private boolean consoleOnly;
    private EventQueue eventQueue;
    private Service service;
    private String relativeUrl;
    private volatile boolean isStopRequested;

    /**
     * Create a new instance of the request sender
     * @param context the context
     * @param consoleOnly log event instead of send the message
     * @param eventQueue the queue of events
     * @param service the service webapi
     * @param relativeUrl the relative url for the api
     */
    public RequestSender(Context context, boolean consoleOnly, EventQueue eventQueue, Service service, String relativeUrl) {
        this.context = context;
        this.consoleOnly = consoleOnly;
        this.eventQueue = eventQueue;
        this.service = service;
        this.relativeUrl = relativeUrl;
        isStopRequested = false;
    }

    /**
     * Send the requests, iterate through the list until empty or last request wasn't successful, then exit
     * @param authenticationToken the oauth token
     * @return true if all the events are sent out, false if some requests fail
     */
    public boolean send(String authenticationToken) {
        boolean shouldRetry = false;
        // Clears a stop left over from an earlier run so it does not cut this run short.
        isStopRequested = false;

        try {
            InternalEvent nextEvent = eventQueue.getNextEvent();
            // Events are only peeked until handled. A 5xx response ends the loop with the failed
            // event still at the head, so the next call retries it first.
            while (nextEvent != null && !shouldRetry) {
                if (consoleOnly) {
                    Log.d(TAG, "sendRequest skipped because of consoleOnly flag");
                    eventQueue.deleteEvent();
                    nextEvent = eventQueue.getNextEvent();
                } else {
                    int responseCode = sendRequest(nextEvent, authenticationToken);
                    if (responseCode >= SERVER_ERROR) {
                        Log.w(TAG, "sendRequest failed with server error code, retry later: " + responseCode);
                        shouldRetry = true;
                    } else {
                        // No retry for non-server errors; log an error if the response code is not the successful one
                        if (responseCode != SUCCESSFUL_CODE) {
                            Log.e(TAG, "sendRequest failed with error code " + responseCode + ". Request gets deleted");
                        } else {
                            Log.d(TAG, "sendRequest successful");
                        }
                        eventQueue.deleteEvent();
                        nextEvent = eventQueue.getNextEvent();
                    }
                }

                // stop() ends the loop after the current event and leaves the rest queued. send
                // still returns true unless that event failed.
                if (isStopRequested) {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.w(TAG, "sendRequest failed with error, retry later. Error=" + e.toString());
            shouldRetry = true;
        }

        return !shouldRetry;
    }

    /**
     * Stop the process
     */
    public void stop() {
        this.isStopRequested = true;
    }

    private int sendRequest(InternalEvent event, String authenticationToken) throws IOException {
        String bearerAndToken = BEARER + authenticationToken;
        // For example, version 1.0.4 gives "application/vnd.galvemex.eventreport+json;
        // version=1.0.4".
        String contentType = CONTENT_TYPE + event.getContentTypeVersion();

        Log.d(TAG, "sendingRequest with contentType: " + contentType);
        Log.d(TAG, "sendingRequest with payloadType: " + event.getPayloadType());

        // The serialised report is sent unchanged as the body.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), event.getJsonString());
        // The Date header is the send time, while the event's triggeredOn is the time the event
        // was built.
        String dateField = TimestampFormatter.getDateTimeNowUkAsString();
        Call<Void> call = service.sendRequest(this.relativeUrl, bearerAndToken, contentType, event.getPayloadType(), dateField, evaluateAllowAnalytics(event.getAction()), body);
        Response response = call.execute();
        Log.d(TAG, "sendRequest answer: " + response.toString());
        return response.code();
    }

    /**
     * Usage-data consent governs most actions, but WEARING_TIME and ACTIVITY_LOG use the
     * behavioural-data consent instead. The result is sent in the Galvemex-Allow-Analytics header.
     */
    private boolean evaluateAllowAnalytics(Action action) {
        boolean allowAnalytics = AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context);
        if (action == Action.WEARING_TIME || action == Action.ACTIVITY_LOG) {
            allowAnalytics = AnalyticsPreferences.isAnalyticsBehaviouralDataCollectionEnabled(context);
        }
        return allowAnalytics;
    }
}
