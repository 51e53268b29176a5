/*
 * Describes one task by its own identifier, a goal identifier, a tag and a text, which Gson maps
 * under the matching keys. All four fields take part in equals and hashCode, so the same task
 * attached to a different goalId counts as a different value.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;
import java.util.UUID;

/**
 * HcpTask
 */
@ApiModel(description = "")
public class HcpTask {
  @SerializedName("id")
  private UUID id = null;
  /**
   * Kept as a bare UUID. This class does not look up or check any goal for it, so a null or
   * unmatched value is stored as given.
   */
  @SerializedName("goalId")
  private UUID goalId = null;
  @SerializedName("tag")
  private String tag = null;
  @SerializedName("text")
  private String text = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public UUID getGoalId() {
    return goalId;
  }

  public void setGoalId(UUID goalId) {
    this.goalId = goalId;
  }

  @ApiModelProperty(value = "")
  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  @ApiModelProperty(value = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HcpTask hcpTask = (HcpTask) o;
    // Compares the fields in declaration order and stops at the first mismatch. Objects.equals
    // treats two nulls as equal.
    return Objects.equals(this.id, hcpTask.id) &&
        Objects.equals(this.goalId, hcpTask.goalId) &&
        Objects.equals(this.tag, hcpTask.tag) &&
        Objects.equals(this.text, hcpTask.text);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, goalId, tag, text);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class HcpTask {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  goalId: ").append(goalId).append("\n");
    sb.append("  tag: ").append(tag).append("\n");
    sb.append("  text: ").append(text).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
