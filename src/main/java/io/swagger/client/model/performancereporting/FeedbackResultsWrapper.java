/*
 * Wraps a list of Feedback objects and a totalCount as one response body that Gson maps. The two
 * values are set separately, and nothing here keeps totalCount equal to the size of results.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * FeedbackResultsWrapper
 */
@ApiModel(description = "")
public class FeedbackResultsWrapper {
  @SerializedName("results")
  private List<Feedback> results = null;
  @SerializedName("totalCount")
  private Integer totalCount = null;

  /**
   * Returns the stored list itself, so adding to or removing from it changes this wrapper and its
   * hash.
   */
  @ApiModelProperty(value = "")
  public List<Feedback> getResults() {
    return results;
  }

  public void setResults(List<Feedback> results) {
    this.results = results;
  }

  @ApiModelProperty(value = "")
  public Integer getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(Integer totalCount) {
    this.totalCount = totalCount;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FeedbackResultsWrapper feedbackResultsWrapper = (FeedbackResultsWrapper) o;
    // List equality compares elements one by one and in order, so the same Feedback items in a
    // different order make the wrappers unequal.
    return Objects.equals(this.results, feedbackResultsWrapper.results) &&
        Objects.equals(this.totalCount, feedbackResultsWrapper.totalCount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, totalCount);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FeedbackResultsWrapper {\n");
    sb.append("  results: ").append(results).append("\n");
    sb.append("  totalCount: ").append(totalCount).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
