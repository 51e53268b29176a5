package io.swagger.client.api;

import com.android.volley.VolleyError;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * The blocking call that the API clients below share: sends the request with the "oauth2" scheme,
 * turns an HTTP error into an ApiException with its status code and reads the answer as the given
 * type (containerType "array" for a list). A null type ignores the answer.
 */
final class ApiCalls {
  private ApiCalls() {
  }

  static Object invoke(ApiInvoker apiInvoker, String basePath, String path, String method, List<Pair> queryParams,
      HashMap<String, String> headerParams, Object body, String containerType, Class<?> returnType)
      throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    String contentType = body != null ? "application/json-patch+json" : "application/json";
    try {
      String response = apiInvoker.invokeAPI(basePath, path, method, queryParams, body, headerParams,
          new HashMap<String, String>(), contentType, new String[] { "oauth2" });
      if (response == null || returnType == null) {
        return null;
      }
      return ApiInvoker.deserialize(response, containerType, returnType);
    } catch (ExecutionException ex) {
      if (ex.getCause() instanceof VolleyError) {
        VolleyError volleyError = (VolleyError) ex.getCause();
        if (volleyError.networkResponse != null) {
          throw new ApiException(volleyError.networkResponse.statusCode, volleyError.getMessage());
        }
      }
      throw ex;
    }
  }

  static void require(Object value, String name, String operation) throws ApiException {
    if (value == null) {
      throw new ApiException(400, "Missing the required parameter '" + name + "' when calling " + operation);
    }
  }
}
