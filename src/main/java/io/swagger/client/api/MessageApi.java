/*
 * Wraps two HTTP endpoints for the messages under one feedback item of a relationship: a GET that
 * lists messages and a POST that sends one. Each endpoint has a blocking form, which returns the
 * deserialized result or throws, and a callback form, which reports through Volley listeners.
 * Every method checks its required ids, puts the escaped UUIDs into the path template, collects
 * query pairs, picks a content type and passes all of it to the ApiInvoker held in apiInvoker with
 * the "oauth2" auth name. basePath and headers added through addHeader apply to every later call
 * made through that invoker.
 */
package io.swagger.client.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.Pair;
import io.swagger.client.model.performancereporting.Message;
import io.swagger.client.model.performancereporting.MessageInput;
import io.swagger.client.model.performancereporting.SendMessageResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * Holds no per-request state: each call builds its own path, parameter lists and body, so only
 * basePath and the invoker are shared between calls.
 */
public class MessageApi {
  /**
   * Prefix that invokeAPI joins with each relative path; change it with setBasePath before making
   * requests.
   */
  String basePath = "https://localhost/features/performance-reporting";
  /**
   * Set once from ApiInvoker.getInstance(); every request and every default header in this class
   * goes through this object.
   */
  ApiInvoker apiInvoker = ApiInvoker.getInstance();

  /**
   * Stores the header on the invoker rather than on this object, so it is sent with later requests
   * made through that invoker, not just with calls from this class.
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

  /**
  * @param RelationshipId RelationshipId
  * @param FeedbackId FeedbackId
  * @param MarkAsViewed MarkAsViewed
  * @param Limit Limit
  * @param ToDate ToDate
  * @return List<Message>
  */
  public List<Message> byRelationshipIdFeedbackByFeedbackIdMessageGet (UUID RelationshipId, UUID FeedbackId, Boolean MarkAsViewed, Integer Limit, Date ToDate) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
  
    // Verify the required parameter 'relationshipId' is set
    if (RelationshipId == null) {
      // Thrown before any request is built, because RelationshipId.toString() in the path step
      // would otherwise fail with a NullPointerException.
      throw new ApiException(400, "Missing the required parameter 'relationshipId' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet");
    }
  
    // Verify the required parameter 'feedbackId' is set
    if (FeedbackId == null) {
      throw new ApiException(400, "Missing the required parameter 'feedbackId' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet");
    }
  
    // Verify the required parameter 'markAsViewed' is set
    if (MarkAsViewed == null) {
      new VolleyError("Missing the required parameter 'markAsViewed' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet", new ApiException(400, "Missing the required parameter 'markAsViewed' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet"));
    }
  

  // create path and map variables
  String path = "/{relationshipId}/feedback/{feedbackId}/message".replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(RelationshipId.toString())).replaceAll("\\{feedbackId\\}", apiInvoker.escapeString(FeedbackId.toString()));

  // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    HashMap<String, String> formParams = new HashMap<String, String>();
  // Limit, ToDate and MarkAsViewed go in the query string under these exact names with an empty
  // collection format, and are appended in this order.
  queryParams.addAll(ApiInvoker.parameterToPairs("", "Limit", Limit));
  queryParams.addAll(ApiInvoker.parameterToPairs("", "ToDate", ToDate));
  queryParams.addAll(ApiInvoker.parameterToPairs("", "MarkAsViewed", MarkAsViewed));
  

    // Content-Type header
    String contentType = "application/json";
    // The content type is fixed to "application/json", so the multipart branch is never taken and
    // the GET is sent with a null entity.
    HttpEntity httpEntity = contentType.startsWith("multipart/form-data") ? (MultipartEntityBuilder.create().build()) : null;

      // Names the auth scheme the invoker should apply to this request.
      String[] authNames = new String[] { "oauth2" };

    try {

      // Blocks until the response arrives; the relative path, for example
      // "/{id1}/feedback/{id2}/message" with both UUIDs filled in, is resolved against basePath by
      // the invoker.
      String response = apiInvoker.invokeAPI(basePath, path, "GET", queryParams, httpEntity, headerParams, formParams, contentType, authNames);
      if(response != null){
         // The "array" container type makes the invoker parse the body as a JSON array of Message,
         // hence the unchecked cast to List.
         return (List<Message>) ApiInvoker.deserialize(response, "array", Message.class);
      }
      else {
          // A null response body becomes a null return, not an empty list, so callers must check
          // for null.
          return null;
      }
    } catch (ApiException ex) {
       throw ex;
    } 
    catch (InterruptedException ex){
      throw ex;
    }
    catch (ExecutionException ex) {
       // Only a VolleyError cause that carries a network response is turned into an ApiException;
       // for example a server reply of 404 becomes ApiException(404, message).
       if(ex.getCause() instanceof VolleyError) {
        VolleyError volleyError = (VolleyError)ex.getCause();
        if (volleyError.networkResponse != null) {
          throw new ApiException(volleyError.networkResponse.statusCode, volleyError.getMessage());
        }
      }
      // Other failures, such as a VolleyError with no network response, reach the caller as the
      // original ExecutionException.
      throw ex;
    }
    catch (TimeoutException ex) {
       // A request that does not finish in the invoker's wait time surfaces here unchanged.
       throw ex;
    }
  }
  
  /**
   * @param RelationshipId RelationshipId
   * @param FeedbackId FeedbackId
   * @param MarkAsViewed MarkAsViewed
   * @param Limit Limit
   * @param ToDate ToDate
   * @param responseListener a callback function to be invoked when the request is successful
   * @param errorHandler a callback function to be invoked when an error occurs
   */
  public void byRelationshipIdFeedbackByFeedbackIdMessageGet (UUID RelationshipId, UUID FeedbackId, Boolean MarkAsViewed, Integer Limit, Date ToDate, final Response.Listener<List<Message>> responseListener, final Response.ErrorListener errorHandler) {

    // verify the required parameter 'relationshipId' is set
    if (RelationshipId == null) {
      // The callback form never throws for bad input: it reports the error to errorHandler and
      // returns before any request, so errorHandler must not be null.
      errorHandler.onErrorResponse(new VolleyError("Missing the required parameter 'relationshipId' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet", new ApiException(400, "Missing the required parameter 'relationshipId' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet")));
      return;
    }
    // verify the required parameter 'feedbackId' is set
    if (FeedbackId == null) {
      errorHandler.onErrorResponse(new VolleyError("Missing the required parameter 'feedbackId' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet", new ApiException(400, "Missing the required parameter 'feedbackId' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet")));
      return;
    }
    // verify the required parameter 'markAsViewed' is set
    if (MarkAsViewed == null) {
      new VolleyError("Missing the required parameter 'markAsViewed' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet", new ApiException(400, "Missing the required parameter 'markAsViewed' when calling byRelationshipIdFeedbackByFeedbackIdMessageGet"));
    }
    

    // create path and map variables
    String path = "/{relationshipId}/feedback/{feedbackId}/message".replaceAll("\\{format\\}","json").replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(RelationshipId.toString())).replaceAll("\\{feedbackId\\}", apiInvoker.escapeString(FeedbackId.toString()));

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    HashMap<String, String> formParams = new HashMap<String, String>();
    // Same query parameters, names and order as the blocking GET.
    queryParams.addAll(ApiInvoker.parameterToPairs("", "Limit", Limit));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "ToDate", ToDate));
    queryParams.addAll(ApiInvoker.parameterToPairs("", "MarkAsViewed", MarkAsViewed));
    
    
    
    // Content-Type header
    String contentType = "application/json";
    HttpEntity httpEntity = contentType.startsWith("multipart/form-data") ? (MultipartEntityBuilder.create().build())
        : null;

    String[] authNames = new String[] { "oauth2" };

    try {
      // Returns as soon as the request is queued; the result arrives later through one of the two
      // listeners below.
      apiInvoker.invokeAPI(basePath, path, "GET", queryParams, httpEntity, headerParams, formParams, contentType, authNames, 
        new Response.Listener<String>() {
          @Override
          public void onResponse(String localVarResponse) {
            try {
              // Deserialization runs inside the success callback, so a body that fails to parse
              // reaches errorHandler instead of responseListener.
              responseListener.onResponse((List<Message>) ApiInvoker.deserialize(localVarResponse, "array", Message.class));
            } catch (ApiException exception) {
              errorHandler.onErrorResponse(new VolleyError(exception));
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            // Network and HTTP errors are forwarded to the caller's handler without change.
            errorHandler.onErrorResponse(error);
          }
        });
    } catch (ApiException exception) {
      // Covers failures raised while the invoker builds the request, before it is queued, so they
      // take the same error path as asynchronous ones.
      errorHandler.onErrorResponse(new VolleyError(exception));
    }
  }
  
  /**
  * @param RelationshipId RelationshipId
  * @param FeedbackId FeedbackId
  * @param body body
  * @return SendMessageResponse
  */
  public SendMessageResponse byRelationshipIdFeedbackByFeedbackIdMessagePost (UUID RelationshipId, UUID FeedbackId, MessageInput body) throws TimeoutException, ExecutionException, InterruptedException, ApiException {
    // Kept as Object so it can be passed as the request body; a null body is not rejected here.
    Object postBody = body;
  
    // Verify the required parameter 'relationshipId' is set
    if (RelationshipId == null) {
      // As in the GET, a null id is rejected with status 400 before the path is built.
      throw new ApiException(400, "Missing the required parameter 'relationshipId' when calling byRelationshipIdFeedbackByFeedbackIdMessagePost");
    }
  
    // Verify the required parameter 'feedbackId' is set
    if (FeedbackId == null) {
      throw new ApiException(400, "Missing the required parameter 'feedbackId' when calling byRelationshipIdFeedbackByFeedbackIdMessagePost");
    }
  

  // create path and map variables
  String path = "/{relationshipId}/feedback/{feedbackId}/message".replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(RelationshipId.toString())).replaceAll("\\{feedbackId\\}", apiInvoker.escapeString(FeedbackId.toString()));

  // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    HashMap<String, String> formParams = new HashMap<String, String>();
  

    // Content-Type header: first of the accepted request types
    String contentType = "application/json-patch+json";
    // The content type is never multipart, so the MessageInput object itself is handed to the
    // invoker as the body.
    Object requestBody = contentType.startsWith("multipart/form-data") ? (MultipartEntityBuilder.create().build()) : postBody;

      String[] authNames = new String[] { "oauth2" };

    try {

      // POST carries no query parameters; the list stays empty and the body holds all input.
      String response = apiInvoker.invokeAPI(basePath, path, "POST", queryParams, requestBody, headerParams, formParams, contentType, authNames);
      if(response != null){
         // An empty container type makes the invoker parse the body as a single
         // SendMessageResponse object.
         return (SendMessageResponse) ApiInvoker.deserialize(response, "", SendMessageResponse.class);
      }
      else {
          return null;
      }
    } catch (ApiException ex) {
       throw ex;
    } 
    catch (InterruptedException ex){
      throw ex;
    }
    catch (ExecutionException ex) {
       if(ex.getCause() instanceof VolleyError) {
        VolleyError volleyError = (VolleyError)ex.getCause();
        if (volleyError.networkResponse != null) {
          throw new ApiException(volleyError.networkResponse.statusCode, volleyError.getMessage());
        }
      }
      throw ex;
    }
    catch (TimeoutException ex) {
       throw ex;
    }
  }
  
  /**
   * @param RelationshipId RelationshipId
   * @param FeedbackId FeedbackId
   * @param body body
   * @param responseListener a callback function to be invoked when the request is successful
   * @param errorHandler a callback function to be invoked when an error occurs
   */
  public void byRelationshipIdFeedbackByFeedbackIdMessagePost (UUID RelationshipId, UUID FeedbackId, MessageInput body, final Response.Listener<SendMessageResponse> responseListener, final Response.ErrorListener errorHandler) {
    // Body passed through as is; only the two path ids are checked.
    Object postBody = body;

    // verify the required parameter 'relationshipId' is set
    if (RelationshipId == null) {
      // Each validation failure calls errorHandler once and stops, so responseListener is never
      // called for that call.
      errorHandler.onErrorResponse(new VolleyError("Missing the required parameter 'relationshipId' when calling byRelationshipIdFeedbackByFeedbackIdMessagePost", new ApiException(400, "Missing the required parameter 'relationshipId' when calling byRelationshipIdFeedbackByFeedbackIdMessagePost")));
      return;
    }
    // verify the required parameter 'feedbackId' is set
    if (FeedbackId == null) {
      errorHandler.onErrorResponse(new VolleyError("Missing the required parameter 'feedbackId' when calling byRelationshipIdFeedbackByFeedbackIdMessagePost", new ApiException(400, "Missing the required parameter 'feedbackId' when calling byRelationshipIdFeedbackByFeedbackIdMessagePost")));
      return;
    }
    

    // create path and map variables
    String path = "/{relationshipId}/feedback/{feedbackId}/message".replaceAll("\\{format\\}","json").replaceAll("\\{relationshipId\\}", apiInvoker.escapeString(RelationshipId.toString())).replaceAll("\\{feedbackId\\}", apiInvoker.escapeString(FeedbackId.toString()));

    // query params
    List<Pair> queryParams = new ArrayList<Pair>();
    HashMap<String, String> headerParams = new HashMap<String, String>();
    HashMap<String, String> formParams = new HashMap<String, String>();
    
    
    // Content-Type header: first of the accepted request types
    String contentType = "application/json-patch+json";
    // Same choice as the blocking POST: the non-multipart content type means postBody is sent.
    Object requestBody = contentType.startsWith("multipart/form-data") ? (MultipartEntityBuilder.create().build())
        : postBody;

    String[] authNames = new String[] { "oauth2" };

    try {
      apiInvoker.invokeAPI(basePath, path, "POST", queryParams, requestBody, headerParams, formParams, contentType, authNames, 
        new Response.Listener<String>() {
          @Override
          public void onResponse(String localVarResponse) {
            try {
              // A body that cannot be parsed as SendMessageResponse is reported through
              // errorHandler wrapped in a VolleyError.
              responseListener.onResponse((SendMessageResponse) ApiInvoker.deserialize(localVarResponse, "", SendMessageResponse.class));
            } catch (ApiException exception) {
              errorHandler.onErrorResponse(new VolleyError(exception));
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            errorHandler.onErrorResponse(error);
          }
        });
    } catch (ApiException exception) {
      // Wraps a request-building failure so the caller sees every error as a VolleyError.
      errorHandler.onErrorResponse(new VolleyError(exception));
    }
  }
  
}
