/*
 * Pairs a Feedback with an EndUserTask as one diary entry, which Gson reads and writes under the
 * keys "feedback" and "explorationPeriodTask". Either part is null when its key is absent.
 * Equality, hashing and printing are handed to those two types, so their own equals, hashCode and
 * toString decide how items compare and print.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * HearingDiaryItem
 */
@ApiModel(description = "")
public class HearingDiaryItem {
  @SerializedName("feedback")
  private Feedback feedback = null;
  /**
   * Held by reference: the getter returns this same object, so changes made through it show up
   * here.
   */
  @SerializedName("explorationPeriodTask")
  private EndUserTask explorationPeriodTask = null;

  @ApiModelProperty(value = "")
  public Feedback getFeedback() {
    return feedback;
  }

  public void setFeedback(Feedback feedback) {
    this.feedback = feedback;
  }

  @ApiModelProperty(value = "")
  public EndUserTask getExplorationPeriodTask() {
    return explorationPeriodTask;
  }

  public void setExplorationPeriodTask(EndUserTask explorationPeriodTask) {
    this.explorationPeriodTask = explorationPeriodTask;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HearingDiaryItem hearingDiaryItem = (HearingDiaryItem) o;
    // Objects.equals calls feedback.equals only when both sides are non-null, so two items with
    // both parts null are equal.
    return Objects.equals(this.feedback, hearingDiaryItem.feedback) &&
        Objects.equals(this.explorationPeriodTask, hearingDiaryItem.explorationPeriodTask);
  }

  @Override
  public int hashCode() {
    return Objects.hash(feedback, explorationPeriodTask);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HearingDiaryItem {\n");
    sb.append("  feedback: ").append(feedback).append("\n");
    sb.append("  explorationPeriodTask: ").append(explorationPeriodTask).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
