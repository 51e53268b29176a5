/*
 * Wraps a list of HcpGoal under the JSON key "goals" as a body that Gson maps.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * HcpGoals
 */
@ApiModel(description = "")
public class HcpGoals {
  /**
   * Null when the key is absent, which differs from an empty list: an absent key and "goals": []
   * give unequal objects.
   */
  @SerializedName("goals")
  private List<HcpGoal> goals = null;

  @ApiModelProperty(value = "")
  public List<HcpGoal> getGoals() {
    return goals;
  }

  public void setGoals(List<HcpGoal> goals) {
    this.goals = goals;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HcpGoals hcpGoals = (HcpGoals) o;
    return Objects.equals(this.goals, hcpGoals.goals);
  }

  @Override
  public int hashCode() {
    return Objects.hash(goals);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HcpGoals {\n");
    // Prints the list through the list's own toString, which for a standard list puts each goal's
    // multi-line text inside square brackets.
    sb.append("  goals: ").append(goals).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
