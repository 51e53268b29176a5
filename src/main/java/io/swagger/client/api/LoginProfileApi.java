/*
 * Creates a login profile in one of two ways: from a PhonakCreateUser, or from a subscription id
 * wrapped in PhonakCreateUserBySubscriptionId. Each way is a blocking POST that returns the
 * resulting PhonakUserModel. Both methods refuse a null body before sending and hand the request
 * to ApiCalls.invoke, which supplies the oauth2 scheme and maps HTTP errors to ApiException with
 * their status code.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.profile.PhonakCreateUser;
import io.swagger.client.model.profile.PhonakCreateUserBySubscriptionId;
import io.swagger.client.model.profile.PhonakUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for creating login profiles under basePath.
 */
public class LoginProfileApi {
  String basePath = "https://localhost/features/profile";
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

  public PhonakUserModel createUserProfileUsingPOST(PhonakCreateUser body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    // Here the body is mandatory: a null body fails with ApiException 400 naming 'body' and this
    // operation, before any network call.
    ApiCalls.require(body, "body", "createUserProfileUsingPOST");
    String path = "/user-profiles";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    return (PhonakUserModel) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", PhonakUserModel.class);
  }

  /**
   * Same flow as createUserProfileUsingPOST, but posts to /user-profiles/subscription; the
   * returned model is null if the server answers with no body.
   */
  public PhonakUserModel createAndActivateUserProfileBySubscriptionIdUsingPOST(PhonakCreateUserBySubscriptionId body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(body, "body", "createAndActivateUserProfileBySubscriptionIdUsingPOST");
    String path = "/user-profiles/subscription";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    return (PhonakUserModel) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", PhonakUserModel.class);
  }
}
