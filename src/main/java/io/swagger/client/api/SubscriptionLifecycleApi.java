/*
 * Reports steps in a subscription's lifecycle to the server: an invitation action, an account
 * action with optional account info, a device action, and cancellation by the owner. Each method
 * validates its required arguments, fills the path placeholders and calls ApiCalls.invoke with a
 * null return type. Results are therefore discarded, and only exceptions signal failure. Actions
 * are named by a caller-supplied reportedAction string placed in the path.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.subscription.EndUserAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for the subscription lifecycle steps under basePath.
 */
public class SubscriptionLifecycleApi {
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

  public void invitationByReportedActionPut(String signedSubscriptionId, String reportedAction) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(signedSubscriptionId, "signedSubscriptionId", "invitationByReportedActionPut");
    // The checks run in parameter order, so when both arguments are null the message names
    // signedSubscriptionId.
    ApiCalls.require(reportedAction, "reportedAction", "invitationByReportedActionPut");
    String path = "/invitation/{reportedAction}".replaceAll("\\{reportedAction\\}", apiInvoker.escapeString(reportedAction.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // The request targets /invitation/{reportedAction} with signedSubscriptionId carried as a
    // query parameter, not in the path.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "signedSubscriptionId", signedSubscriptionId));
    ApiCalls.invoke(apiInvoker, basePath, path, "PUT", queryParams, headerParams, null, "", null);
  }

  public void byIdAccountByReportedActionPost(UUID id, String reportedAction, EndUserAccountInfo body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(id, "id", "byIdAccountByReportedActionPost");
    ApiCalls.require(reportedAction, "reportedAction", "byIdAccountByReportedActionPost");
    // id is substituted before reportedAction, so text inside the reportedAction value is never
    // treated as the {id} placeholder.
    String path = "/{id}/account/{reportedAction}".replaceAll("\\{id\\}", apiInvoker.escapeString(id.toString())).replaceAll("\\{reportedAction\\}", apiInvoker.escapeString(reportedAction.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // body is optional here; a null value sends the POST without content.
    ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", null);
  }

  public void byIdDeviceByReportedActionPut(UUID id, String reportedAction) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(id, "id", "byIdDeviceByReportedActionPut");
    ApiCalls.require(reportedAction, "reportedAction", "byIdDeviceByReportedActionPut");
    String path = "/{id}/device/{reportedAction}".replaceAll("\\{id\\}", apiInvoker.escapeString(id.toString())).replaceAll("\\{reportedAction\\}", apiInvoker.escapeString(reportedAction.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // PUT with no body and no query; only the two path values identify the change.
    ApiCalls.invoke(apiInvoker, basePath, path, "PUT", queryParams, headerParams, null, "", null);
  }

  public void byIdCancelOwnerPost(UUID id) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(id, "id", "byIdCancelOwnerPost");
    // Fixed suffix /cancel/owner; the only variable part is the subscription UUID.
    String path = "/{id}/cancel/owner".replaceAll("\\{id\\}", apiInvoker.escapeString(id.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, null, "", null);
  }
}
