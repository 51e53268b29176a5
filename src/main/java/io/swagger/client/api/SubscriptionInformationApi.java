/*
 * Looks up subscription data with blocking GETs. It can resolve an invitation code to a signed
 * subscription, fetch details for a signed subscription id, or list a user's subscriptions as bare
 * identifiers or as detail records. Each method first rejects a missing argument with ApiException
 * 400, builds the path or query, then hands off to ApiCalls.invoke. A single result comes back as
 * one model; a list is read by passing containerType "array" with the element class.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.subscription.ListSubscriptionDetails;
import io.swagger.client.model.subscription.SignedSubscriptionResponse;
import io.swagger.client.model.subscription.SubscriptionIdentifier;
import io.swagger.client.model.subscription.SubscriptionResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for reading subscriptions under basePath.
 */
public class SubscriptionInformationApi {
  String basePath = "https://localhost/features/subscription";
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

  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  public SignedSubscriptionResponse resolveByInvitationCodeGet(String invitationCode) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(invitationCode, "invitationCode", "resolveByInvitationCodeGet");
    // The invitation code becomes a path segment, so it is escaped before substitution.
    String path = "/resolve/{invitationCode}".replaceAll("\\{invitationCode\\}", apiInvoker.escapeString(invitationCode.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    return (SignedSubscriptionResponse) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "", SignedSubscriptionResponse.class);
  }

  public SubscriptionResponse detailsGet(String signedSubscriptionId) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(signedSubscriptionId, "signedSubscriptionId", "detailsGet");
    String path = "/details";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // Unlike the other lookups, the signed id travels as a query parameter named
    // signedSubscriptionId rather than in the path, built by parameterToPairs with an empty
    // collection format string.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "signedSubscriptionId", signedSubscriptionId));
    return (SubscriptionResponse) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "", SubscriptionResponse.class);
  }

  public List<SubscriptionIdentifier> listIdsByUserGet(String user) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(user, "user", "listIdsByUserGet");
    String path = "/list-ids/{user}".replaceAll("\\{user\\}", apiInvoker.escapeString(user.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // "array" tells deserialize to build a List of SubscriptionIdentifier. The cast is unchecked,
    // so the element type is only as right as the class passed here. A response with no body
    // yields null, not an empty list.
    return (List<SubscriptionIdentifier>) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "array", SubscriptionIdentifier.class);
  }

  public List<ListSubscriptionDetails> listByUserGet(String user) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(user, "user", "listByUserGet");
    String path = "/list/{user}".replaceAll("\\{user\\}", apiInvoker.escapeString(user.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // Same as listIdsByUserGet, but under /list/ and with ListSubscriptionDetails elements.
    return (List<ListSubscriptionDetails>) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "array", ListSubscriptionDetails.class);
  }
}
