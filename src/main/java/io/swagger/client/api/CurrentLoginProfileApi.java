/*
 * Reads the signed-in user's profile with one blocking GET to /user-profiles/current, optionally
 * passing a preferred language as the Accept-Language header. Sending with the oauth2 scheme,
 * turning HTTP errors into exceptions and reading the JSON all happen in ApiCalls.invoke, which
 * gets the apiInvoker field and the current basePath.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.profile.PhonakUserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for the signed-in user's profile under basePath.
 */
public class CurrentLoginProfileApi {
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

  public PhonakUserModel getCurrentUserProfileUsingGET(String acceptLanguage) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    String path = "/user-profiles/current";
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // A null acceptLanguage leaves the header out rather than sending an empty value.
    if (acceptLanguage != null) {
      headerParams.put("Accept-Language", ApiInvoker.parameterToString(acceptLanguage));
    }
    // Returns null when the server sends no body; an HTTP error surfaces as ApiException carrying
    // the status code.
    return (PhonakUserModel) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "", PhonakUserModel.class);
  }
}
