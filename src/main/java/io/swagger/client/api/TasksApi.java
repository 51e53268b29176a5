/*
 * Works with one task of an exploration period: reads it, applies a list of patch operations to
 * it, and posts feedback on it. All three methods address the same resource path, built from three
 * UUIDs for relationship, exploration period and task; the feedback call adds a /feedback segment.
 * Each method validates the three ids in the same order, substitutes them into the path and
 * delegates to ApiCalls.invoke. Only the GET decodes a result.
 */
package io.swagger.client.api;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.performancereporting.ExplorationTask;
import io.swagger.client.model.performancereporting.Operation;
import io.swagger.client.model.performancereporting.TaskFeedbackRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/**
 * Client for the exploration period task endpoints under basePath.
 */
public class TasksApi {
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

  /**
   * basePath is read on each call, so changing it redirects all three task endpoints for later
   * requests.
   */
  public void setBasePath(String basePath) {
    this.basePath = basePath;
  }

  public ExplorationTask byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdGet(UUID relationshipId, UUID explorationPeriodId, UUID taskId) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    // Checked in the order relationshipId, explorationPeriodId, taskId; the first null one is
    // named in the ApiException 400, and nothing is sent.
    ApiCalls.require(relationshipId, "relationshipId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdGet");
    ApiCalls.require(explorationPeriodId, "explorationPeriodId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdGet");
    ApiCalls.require(taskId, "taskId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdGet");
    // Each placeholder appears once and is filled by its own replaceAll, in the order
    // relationship, period, task. The result has the form /{r}/exploration-period/{p}/task/{t},
    // with the escaped UUID text in place of each name.
    String path = "/{relationshipId}/exploration-period/{explorationPeriodId}/task/{taskId}".replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(relationshipId.toString())).replaceAll("\\{explorationPeriodId\\}", apiInvoker.escapeString(explorationPeriodId.toString())).replaceAll("\\{taskId\\}", apiInvoker.escapeString(taskId.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // Returns null when the server answers with no body.
    return (ExplorationTask) ApiCalls.invoke(apiInvoker, basePath, path, "GET", queryParams, headerParams, null, "", ExplorationTask.class);
  }

  public void byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdPatch(UUID relationshipId, UUID explorationPeriodId, UUID taskId, List<Operation> body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(relationshipId, "relationshipId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdPatch");
    ApiCalls.require(explorationPeriodId, "explorationPeriodId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdPatch");
    ApiCalls.require(taskId, "taskId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdPatch");
    String path = "/{relationshipId}/exploration-period/{explorationPeriodId}/task/{taskId}".replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(relationshipId.toString())).replaceAll("\\{explorationPeriodId\\}", apiInvoker.escapeString(explorationPeriodId.toString())).replaceAll("\\{taskId\\}", apiInvoker.escapeString(taskId.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // A non-null List<Operation> makes ApiCalls.invoke send application/json-patch+json, the media
    // type for a JSON Patch document; a null list sends no body, typed application/json. The
    // response is ignored.
    ApiCalls.invoke(apiInvoker, basePath, path, "PATCH", queryParams, headerParams, body, "", null);
  }

  public void byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdFeedbackPost(UUID relationshipId, UUID explorationPeriodId, UUID taskId, TaskFeedbackRequest body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    ApiCalls.require(relationshipId, "relationshipId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdFeedbackPost");
    ApiCalls.require(explorationPeriodId, "explorationPeriodId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdFeedbackPost");
    ApiCalls.require(taskId, "taskId", "byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdFeedbackPost");
    // Same path as the GET and PATCH plus a trailing /feedback segment.
    String path = "/{relationshipId}/exploration-period/{explorationPeriodId}/task/{taskId}/feedback".replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(relationshipId.toString())).replaceAll("\\{explorationPeriodId\\}", apiInvoker.escapeString(explorationPeriodId.toString())).replaceAll("\\{taskId\\}", apiInvoker.escapeString(taskId.toString()));
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    // The TaskFeedbackRequest is not checked for null, and the server's answer is not read;
    // failures surface only as exceptions.
    ApiCalls.invoke(apiInvoker, basePath, path, "POST", queryParams, headerParams, body, "", null);
  }
}
