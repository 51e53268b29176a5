/*
 * Registers a notification token for a user by POSTing a TokenRequest to /user/{id}/token; nothing
 * is read back from the response.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.subscription.TokenRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for registering a user's notification token under basePath.
 */
public class SubscriptionCommunicationApi {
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

  public void userByIdTokenPost(String id, TokenRequest body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    // Only id is required; a null body is still sent, as a POST without content.
    ApiCalls.require(id, "id", "userByIdTokenPost");
    // id is already a String, so toString() returns it unchanged before it is escaped for the path
    // segment.
    String path = "/user/{id}/token".replaceAll("\\{id\\}", apiInvoker.escapeString(id.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // Passing null as the return type makes ApiCalls.invoke skip deserialization entirely.
    ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", null);
  }
}
