/*
 * Builds and sends GET requests for one user's feedback list and hearing diary list, and returns
 * the decoded FeedbackResultsWrapper or HearingDiaryResultsWrapper. Each request method passes
 * userId to ApiCalls.require, puts the escaped id into the path template, turns the optional
 * filters into query pairs, and hands them to ApiCalls.invoke with an empty header map, the
 * current basePath and apiInvoker. The invoker is fetched once when a UserApi is created, and
 * addHeader writes to that invoker, not to this object.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.performancereporting.FeedbackResultsWrapper;
import io.swagger.client.model.performancereporting.HearingDiaryResultsWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for the per-user feedback and hearing diary lists under basePath.
 */
public class UserApi {
  /**
   * Read at each request, so setBasePath affects only requests made after it.
   */
  String basePath = "https://localhost/features/performance-reporting";
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * Each request method here builds an empty header map, so from this class extra headers are
   * added only through the invoker's default headers.
   */
  public void addHeader(String key, String value) {
    getInvoker().addDefaultHeader(key, value);
  }

  public ApiInvoker getInvoker() {
    return apiInvoker;
  }

  public String getBasePath() {
    return basePath;
  }

  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  public FeedbackResultsWrapper userByUserIdFeedbackGet(UUID userId, String sortOnColumn, String sortDirection, Date fromDate, Date toDate, String topic, String situation, Boolean onlyUnread, Integer limit, Integer offset) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(userId, "userId", "userByUserIdFeedbackGet");
    // replaceAll treats its first argument as a regex, which is why the braces are escaped. A
    // UUID's text holds only hex digits and hyphens, so it carries no '$' or '\' that replaceAll
    // would treat specially in the replacement.
    String path = "/user/{userId}/feedback".replaceAll("\\{userId\\}", apiInvoker.escapeString(userId.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // The pairs are appended in the order SortOnColumn, SortDirection, FromDate, ToDate, Topic,
    // Situation, OnlyUnread, Limit, Offset. Each name is sent exactly as written, capital first
    // letter included.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "SortOnColumn", sortOnColumn));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "SortDirection", sortDirection));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "FromDate", fromDate));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "ToDate", toDate));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Topic", topic));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Situation", situation));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "OnlyUnread", onlyUnread));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Limit", limit));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Offset", offset));
    // The cast relies on invoke returning an object of the class passed as its last argument.
    return (FeedbackResultsWrapper) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "", FeedbackResultsWrapper.class);
  }

  /**
   * Same flow as the feedback request, but only the sorting and paging filters go into the query.
   */
  public HearingDiaryResultsWrapper userByUserIdHearingDiaryGet(UUID userId, String sortOnColumn, String sortDirection, Integer limit, Integer offset) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(userId, "userId", "userByUserIdHearingDiaryGet");
    String path = "/user/{userId}/hearing-diary".replaceAll("\\{userId\\}", apiInvoker.escapeString(userId.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    queryParams.addAll(ApiInvoker.parameterToPairs("", "SortOnColumn", sortOnColumn));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "SortDirection", sortDirection));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Limit", limit));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Offset", offset));
    return (HearingDiaryResultsWrapper) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "", HearingDiaryResultsWrapper.class);
  }
}
