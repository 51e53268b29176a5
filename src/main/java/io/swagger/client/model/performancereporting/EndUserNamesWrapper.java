/*
 * Wraps a list of EndUserName under the JSON key "results".
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * EndUserNamesWrapper
 */
@ApiModel(description = "")
public class EndUserNamesWrapper {
  @SerializedName("results")
  private List<EndUserName> results = null;

  @ApiModelProperty(value = "")
  public List<EndUserName> getResults() {
    return results;
  }

  /**
   * Keeps the caller's list itself, so the caller and this wrapper share later changes to it.
   */
  public void setResults(List<EndUserName> results) {
    this.results = results;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EndUserNamesWrapper endUserNamesWrapper = (EndUserNamesWrapper) o;
    // List.equals compares element by element in order, so the same users in a different order
    // make the wrappers unequal. A null list also differs from an empty one.
    return Objects.equals(this.results, endUserNamesWrapper.results);
  }

  @Override
  public int hashCode() {
    // A null list hashes to 31, while an empty list has hash 1 and gives 31 + 1 = 32.
    return Objects.hash(results);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EndUserNamesWrapper {\n");
    // The list prints through List.toString, which embeds each EndUserName's multi-line text
    // between brackets and commas.
    sb.append("  results: ").append(results).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
