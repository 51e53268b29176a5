/*
 * Turns the generated clients' arguments into Volley StringRequests and runs them either blocking
 * on a future or with the caller's listeners. createRequest merges headers, lets each named
 * Authentication add query pairs and headers, and appends the escaped query string to host plus
 * path. It then picks the body from an HttpEntity, a JSON-serialized object or form fields.
 * Problems found while building a request surface as ApiException with code 401 for an unknown
 * auth scheme or 500 otherwise. The static helpers turn parameters into strings, query pairs and
 * JSON.
 */
package io.swagger.client;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonParseException;

import io.swagger.client.auth.Authentication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.HttpEntity;

/**
 * Sends the generated API clients' requests through one Volley queue. Default headers and the
 * auth schemes registered in getAuthentications apply to every request; each API names the
 * schemes it uses.
 */
public class ApiInvoker {
  /**
   * Created lazily by the synchronized getInstance, so every caller shares one queue, header map
   * and auth map.
   */
  private static ApiInvoker instance;

  /**
   * Copied into each request before the per-call headers, so a per-call header with the same key
   * wins.
   */
  private final Map<String, String> defaultHeaderMap = new HashMap<String, String>();
  /**
   * Looked up by each name in authNames; a missing name fails the request with 401 before anything
   * is queued.
   */
  private final Map<String, Authentication> authentications = new HashMap<String, Authentication>();
  private final RequestQueue requestQueue;
  /** Seconds a blocking call waits for its answer. */
  private int connectionTimeout = 30;

  private ApiInvoker() {
    // HurlStack sends requests over HttpURLConnection, and NoCache means no response is ever
    // served from a cache.
    requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
    // The queue only dispatches requests once started, so it is started before the singleton is
    // handed out.
    requestQueue.start();
  }

  public static synchronized ApiInvoker getInstance() {
    if (instance == null) {
      instance = new ApiInvoker();
    }
    return instance;
  }

  /**
   * Affects requests built after the call only, since each request copies the map when it is
   * created.
   */
  public void addDefaultHeader(String key, String value) {
    defaultHeaderMap.put(key, value);
  }

  /**
   * Returns the live map, not a copy, so callers register schemes by putting into it.
   */
  public Map<String, Authentication> getAuthentications() {
    return authentications;
  }

  /**
   * Read when a request is built, for its retry policy, and again when a blocking call starts
   * waiting.
   */
  public void setConnectionTimeout(int seconds) {
    connectionTimeout = seconds;
  }

  /**
   * URLEncoder form-encodes a space as '+', so it is rewritten to %20; for example "a b&c" becomes
   * "a%20b%26c". A literal plus is already encoded as %2B, so the replace touches only spaces.
   */
  public String escapeString(String str) {
    try {
      return URLEncoder.encode(str, "UTF-8").replaceAll("\\+", "%20");
    } catch (UnsupportedEncodingException e) {
      return str;
    }
  }

  /**
   * Null becomes the empty string, a Date uses the pattern below in the default time zone, a
   * collection is joined with commas (a list of 1 and 2 gives "1,2"), and anything else uses
   * String.valueOf.
   */
  public static String parameterToString(Object param) {
    if (param == null) {
      return "";
    } else if (param instanceof Date) {
      // A new formatter per call, so concurrent callers never share a SimpleDateFormat, which is
      // not thread-safe.
      return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format((Date) param);
    } else if (param instanceof Collection) {
      StringBuilder b = new StringBuilder();
      for (Object o : (Collection<?>) param) {
        if (b.length() > 0) {
          b.append(",");
        }
        // Items are not passed back through parameterToString, so a Date inside a collection gets
        // its toString form here, not the pattern above.
        b.append(String.valueOf(o));
      }
      return b.toString();
    }
    return String.valueOf(param);
  }

  /**
   * A null or empty value gives no pair. A collection gives one pair per item for "multi", else
   * one pair joined by the format's separator (csv by default, ssv, tsv, pipes).
   */
  public static List<Pair> parameterToPairs(String collectionFormat, String name, Object value) {
    List<Pair> params = new ArrayList<Pair>();
    // A null or empty name also gives no pair.
    if (name == null || name.isEmpty() || value == null) {
      return params;
    }
    if (!(value instanceof Collection)) {
      params.add(new Pair(name, parameterToString(value)));
      return params;
    }
    Collection<?> valueCollection = (Collection<?>) value;
    if (valueCollection.isEmpty()) {
      return params;
    }
    // An unrecognized format falls through to the comma delimiter; for example, "pipes" with items
    // a and b gives one pair name=a|b.
    String format = collectionFormat == null || collectionFormat.isEmpty() ? "csv" : collectionFormat;
    if (format.equals("multi")) {
      for (Object item : valueCollection) {
        params.add(new Pair(name, parameterToString(item)));
      }
      return params;
    }
    String delimiter = ",";
    if (format.equals("ssv")) {
      delimiter = " ";
    } else if (format.equals("tsv")) {
      delimiter = "\t";
    } else if (format.equals("pipes")) {
      delimiter = "|";
    }
    StringBuilder sb = new StringBuilder();
    for (Object item : valueCollection) {
      if (sb.length() > 0) {
        sb.append(delimiter);
      }
      // Unlike parameterToString's own collection branch, each item here is converted with
      // parameterToString, so dates keep the date pattern.
      sb.append(parameterToString(item));
    }
    params.add(new Pair(name, sb.toString()));
    return params;
  }

  /**
   * containerType "list" or "array" reads a JSON array of cls; anything else one cls value.
   */
  public static Object deserialize(String json, String containerType, Class cls) throws ApiException {
    try {
      if ("list".equalsIgnoreCase(containerType) || "array".equalsIgnoreCase(containerType)) {
        return JsonUtil.deserializeToList(json, cls);
      } else if (String.class.equals(cls)) {
        // Strips one pair of surrounding quotes without unescaping: the body "abc" in quotes gives
        // abc, a bare abc is returned as is, and a lone quote character is kept by the length
        // check.
        if (json != null && json.startsWith("\"") && json.endsWith("\"") && json.length() > 1) {
          return json.substring(1, json.length() - 1);
        }
        return json;
      } else {
        return JsonUtil.deserializeToObject(json, cls);
      }
    } catch (JsonParseException e) {
      // Only JsonParseException is wrapped as 500; other runtime exceptions from JsonUtil pass
      // through unchanged.
      throw new ApiException(500, e.getMessage());
    }
  }

  public static String serialize(Object obj) throws ApiException {
    try {
      // Null stays null; createRequest calls this only for a non-null body. Any exception is
      // wrapped as 500.
      return obj != null ? JsonUtil.serialize(obj) : null;
    } catch (Exception e) {
      throw new ApiException(500, e.getMessage());
    }
  }

  /**
   * Blocks until the answer comes or the connection timeout passes. An HTTP error arrives as an
   * ExecutionException whose cause is the VolleyError.
   */
  public String invokeAPI(String host, String path, String method, List<Pair> queryParams, Object body,
      Map<String, String> headerParams, Map<String, String> formParams, String contentType, String[] authNames)
      throws ApiException, InterruptedException, ExecutionException, TimeoutException {
    // The future serves as both listener and error listener, and setRequest ties cancelling the
    // future to cancelling the request.
    RequestFuture<String> future = RequestFuture.newFuture();
    Request<String> request = createRequest(host, path, method, queryParams, body, headerParams, formParams,
        contentType, authNames, future, future);
    future.setRequest(request);
    requestQueue.add(request);
    // The wait uses the same number of seconds as the request's socket timeout, so a slow answer
    // can end either as TimeoutException here or as a Volley timeout inside ExecutionException.
    return future.get(connectionTimeout, TimeUnit.SECONDS);
  }

  /**
   * Returns as soon as the request is queued; Volley later calls one of the two listeners with the
   * answer or the error.
   */
  public void invokeAPI(String host, String path, String method, List<Pair> queryParams, Object body,
      Map<String, String> headerParams, Map<String, String> formParams, String contentType, String[] authNames,
      Response.Listener<String> stringRequest, Response.ErrorListener errorListener) throws ApiException {
    requestQueue.add(createRequest(host, path, method, queryParams, body, headerParams, formParams, contentType,
        authNames, stringRequest, errorListener));
  }

  private Request<String> createRequest(String host, String path, String method, List<Pair> queryParams,
      Object body, Map<String, String> headerParams, Map<String, String> formParams, String contentType,
      String[] authNames, Response.Listener<String> listener, Response.ErrorListener errorListener)
      throws ApiException {
    // Copied so that auth schemes can add pairs without changing the caller's list; queryParams
    // and headerParams must not be null.
    List<Pair> query = new ArrayList<Pair>(queryParams);
    final Map<String, String> headers = new HashMap<String, String>(defaultHeaderMap);
    // Per-call headers override defaults with the same key, and headers added by auth schemes
    // afterwards can override both.
    headers.putAll(headerParams);
    for (String authName : authNames) {
      Authentication auth = authentications.get(authName);
      // Checked before the URL or body is built, so an unknown scheme fails with 401 and nothing
      // is queued.
      if (auth == null) {
        throw new ApiException(401, "Authentication undefined: " + authName);
      }
      auth.applyToParams(query, headers);
    }

    StringBuilder url = new StringBuilder(host).append(path);
    String separator = "?";
    // Pairs with a null value are skipped. The first kept pair gets '?', the rest '&'; for
    // example, (a,1), (b,null), (c,"x y") gives ?a=1&c=x%20y.
    for (Pair pair : query) {
      if (pair.getValue() != null) {
        url.append(separator).append(escapeString(pair.getName())).append("=").append(escapeString(pair.getValue()));
        separator = "&";
      }
    }

    final String bodyContentType;
    final byte[] content;
    // The body is chosen in this order: an HttpEntity is written out whole, with its own content
    // type winning; any other non-null body becomes UTF-8 JSON; form fields apply only when there
    // is no body; otherwise there is no body.
    if (body instanceof HttpEntity) {
      HttpEntity entity = (HttpEntity) body;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      try {
        entity.writeTo(out);
      } catch (IOException e) {
        throw new ApiException(500, e.getMessage());
      }
      content = out.toByteArray();
      bodyContentType = entity.getContentType() != null ? entity.getContentType().getValue() : contentType;
    } else if (body != null) {
      content = serialize(body).getBytes(StandardCharsets.UTF_8);
      bodyContentType = contentType;
    } else if (!formParams.isEmpty()) {
      StringBuilder form = new StringBuilder();
      for (Map.Entry<String, String> entry : formParams.entrySet()) {
        if (form.length() > 0) {
          form.append("&");
        }
        form.append(escapeString(entry.getKey())).append("=").append(escapeString(entry.getValue()));
      }
      content = form.toString().getBytes(StandardCharsets.UTF_8);
      // Form bodies always get this type, whatever contentType was passed.
      bodyContentType = "application/x-www-form-urlencoded";
    } else {
      content = null;
      bodyContentType = contentType;
    }

    // Headers, body and type are captured finals, so later changes to defaultHeaderMap do not
    // reach a request already built.
    StringRequest request = new StringRequest(methodCode(method), url.toString(), listener, errorListener) {
      @Override
      public Map<String, String> getHeaders() throws AuthFailureError {
        // An unmodifiable view, so Volley cannot alter the captured headers.
        return Collections.unmodifiableMap(headers);
      }

      @Override
      public String getBodyContentType() {
        return bodyContentType;
      }

      @Override
      public byte[] getBody() throws AuthFailureError {
        return content;
      }
    };
    // Milliseconds, zero retries and a backoff multiplier of 1, so each request is tried once; the
    // default 30 seconds gives 30000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(connectionTimeout * 1000, 0, 1f));
    return request;
  }

  /**
   * Matching is case-sensitive, so "get" is rejected with 500; a null method throws
   * NullPointerException from the switch instead.
   */
  private static int methodCode(String method) throws ApiException {
    switch (method) {
      case "GET": return Request.Method.GET;
      case "POST": return Request.Method.POST;
      case "PUT": return Request.Method.PUT;
      case "DELETE": return Request.Method.DELETE;
      case "PATCH": return Request.Method.PATCH;
      case "HEAD": return Request.Method.HEAD;
      case "OPTIONS": return Request.Method.OPTIONS;
      default: throw new ApiException(500, "unknown method type " + method);
    }
  }
}
