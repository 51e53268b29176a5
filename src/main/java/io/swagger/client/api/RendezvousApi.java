/*
 * Sends a single POST for a rendezvous id to /{id}/phone, with no body and no result. Any response
 * text is discarded because ApiCalls.invoke is given a null return type.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for the rendezvous endpoints under basePath.
 */
public class RendezvousApi {
  String basePath = "https://localhost/features/rendezvous";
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

  public void byIdPhonePost(UUID id) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    // Rejects a null id with ApiException 400 before id.toString() could throw.
    ApiCalls.require(id, "id", "byIdPhonePost");
    String path = "/{id}/phone".replaceAll("\\{id\\}", apiInvoker.escapeString(id.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // Only a failure is observable: an HTTP error arrives as ApiException with its status code,
    // and other failures arrive as the declared exceptions.
    ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, null, "", null);
  }
}
