package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.reporting.ParticipantEventRequest;
import io.swagger.client.model.reporting.SessionReportingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for reporting a participant's conference events under basePath.
 */
public class ParticipantEventApi {
  /**
   * Reports four conference events for a participant (accepted, declined, started and stopped),
   * each as a blocking POST of a ParticipantEventRequest that returns a SessionReportingResponse.
   * The four methods differ only in the last path segment. Each builds empty query and header
   * lists and delegates to ApiCalls.invoke with the apiInvoker field and the current basePath.
   * None of them checks its body for null.
   */
  String basePath = "https://localhost/features/fitting-session-reporting";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  public void addHeader(String key, String value) {
    getInvoker().addDefaultHeader(key, value);
  }

  public ApiInvoker getInvoker() {
    return apiInvoker;
  }

  public String getBasePath() {
    return basePath;
  }

  /**
   * basePath is read on every call, so a new value takes effect from the next request on.
   */
  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  /**
   * With no require call here, a null body is not rejected; ApiCalls.invoke then sends a POST
   * without content, typed application/json.
   */
  public SessionReportingResponse participantEventAcceptedPost(ParticipantEventRequest body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    String path = "/participant-event/accepted";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // When the server returns no content, the cast of null succeeds and the caller receives null
    // rather than a response object.
    return (SessionReportingResponse) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", SessionReportingResponse.class);
  }

  public SessionReportingResponse participantEventDeclinedPost(ParticipantEventRequest body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    String path = "/participant-event/declined";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    return (SessionReportingResponse) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", SessionReportingResponse.class);
  }

  public SessionReportingResponse participantEventStartedPost(ParticipantEventRequest body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    String path = "/participant-event/started";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    return (SessionReportingResponse) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", SessionReportingResponse.class);
  }

  /**
   * Stopped mirrors started; all four event paths hang directly under basePath, so setBasePath
   * moves all four endpoints together.
   */
  public SessionReportingResponse participantEventStoppedPost(ParticipantEventRequest body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    String path = "/participant-event/stopped";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    return (SessionReportingResponse) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", SessionReportingResponse.class);
  }
}
