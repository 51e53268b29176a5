/*
 * Wraps a list of HearingDiaryItem and a totalCount as one response body that Gson maps. The count
 * is set separately from the list, so it need not match results.size().
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * HearingDiaryResultsWrapper
 */
@ApiModel(description = "")
public class HearingDiaryResultsWrapper {
  /**
   * Null when the JSON has no "results" key, so callers who iterate getResults() must handle that
   * case as well as an empty list.
   */
  @SerializedName("results")
  private List<HearingDiaryItem> results = null;
  @SerializedName("totalCount")
  private Integer totalCount = null;

  @ApiModelProperty(value = "")
  public List<HearingDiaryItem> getResults() {
    return results;
  }

  public void setResults(List<HearingDiaryItem> results) {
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
    HearingDiaryResultsWrapper hearingDiaryResultsWrapper = (HearingDiaryResultsWrapper) o;
    // Two wrappers are equal only when their lists hold equal items in the same order and their
    // counts match, which includes both counts being null.
    return Objects.equals(this.results, hearingDiaryResultsWrapper.results) &&
        Objects.equals(this.totalCount, hearingDiaryResultsWrapper.totalCount);
  }

  @Override
  public int hashCode() {
    return Objects.hash(results, totalCount);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HearingDiaryResultsWrapper {\n");
    sb.append("  results: ").append(results).append("\n");
    // An unset totalCount prints as null, not as 0.
    sb.append("  totalCount: ").append(totalCount).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
