/*
 * Holds the single explorationPeriodId UUID as a Gson-mapped JSON bean, with equals, hashCode and
 * toString all built on that one field.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * StartExplorationPeriodResponse
 */
@ApiModel(description = "")
public class StartExplorationPeriodResponse {
  /**
   * Gson reads this key as a UUID, so the JSON value has to be in the standard hyphenated UUID
   * text form.
   */
  @SerializedName("explorationPeriodId")
  private UUID explorationPeriodId = null;

  @ApiModelProperty(value = "")
  public UUID getExplorationPeriodId() {
    return explorationPeriodId;
  }

  public void setExplorationPeriodId(UUID explorationPeriodId) {
    this.explorationPeriodId = explorationPeriodId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact class check keeps equals symmetric: a subclass never equals this type, so a mixed
    // comparison gives the same answer in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StartExplorationPeriodResponse startExplorationPeriodResponse = (StartExplorationPeriodResponse) o;
    return Objects.equals(this.explorationPeriodId, startExplorationPeriodResponse.explorationPeriodId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(explorationPeriodId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StartExplorationPeriodResponse {\n");
    sb.append("  explorationPeriodId: ").append(explorationPeriodId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
