/*
 * Posts one feedback entry for a relationship and returns the server's CreateFeedbackResponse. The
 * relationship UUID goes into the path and the FeedbackInput travels as the request body.
 * ApiCalls.invoke does the sending, the error conversion and the decoding.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.performancereporting.CreateFeedbackResponse;
import io.swagger.client.model.performancereporting.FeedbackInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for the feedback endpoints under basePath.
 */
public class FeedbackApi {
  String basePath = "https://localhost/features/performance-reporting";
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

  public CreateFeedbackResponse byRelationshipIdFeedbackPost(UUID relationshipId, FeedbackInput body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    // Checked first so that relationshipId.toString() below cannot throw NullPointerException; a
    // null id yields ApiException 400 without any request being made.
    ApiCalls.require(relationshipId, "relationshipId", "byRelationshipIdFeedbackPost");
    // The {relationshipId} placeholder is replaced by the escaped form of the UUID's 36-character
    // text.
    String path = "/{relationshipId}/feedback".replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(relationshipId.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // The body is not checked, so a null FeedbackInput sends the POST with no content.
    return (CreateFeedbackResponse) ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", CreateFeedbackResponse.class);
  }
}
