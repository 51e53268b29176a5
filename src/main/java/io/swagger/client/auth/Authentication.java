package io.swagger.client.auth;

import io.swagger.client.Pair;

import java.util.List;
import java.util.Map;

/**
 * Adds the credentials of one auth scheme to a request's query or header parameters.
 */
public interface Authentication {
  void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
