/*
 * One task, given as goal text, tied to a relationship and an exploration period, with a creation
 * date and a status. ExplorationPeriodDetails holds a list of these.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * EndUserTask
 */
@ApiModel(description = "")
public class EndUserTask {
  public enum StatusEnum {
    NotSent, Sent, Accepted, Rejected, Completed
  }

  @SerializedName("id")
  private UUID id = null;
  @SerializedName("relationshipId")
  private UUID relationshipId = null;
  @SerializedName("explorationPeriodId")
  private UUID explorationPeriodId = null;
  @SerializedName("goalText")
  private String goalText = null;
  /**
   * toString prints this Date through Date.toString, which uses the JVM's default time zone, so
   * the text can differ between machines for the same instant.
   */
  @SerializedName("createdOn")
  private Date createdOn = null;
  /**
   * The type is this nested enum. A constant of the same name in ExplorationTask.StatusEnum is a
   * different type and never equals it. Converting between the two takes valueOf(name()).
   */
  @SerializedName("status")
  private StatusEnum status = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public UUID getRelationshipId() {
    return relationshipId;
  }

  public void setRelationshipId(UUID relationshipId) {
    this.relationshipId = relationshipId;
  }

  @ApiModelProperty(value = "")
  public UUID getExplorationPeriodId() {
    return explorationPeriodId;
  }

  public void setExplorationPeriodId(UUID explorationPeriodId) {
    this.explorationPeriodId = explorationPeriodId;
  }

  @ApiModelProperty(value = "")
  public String getGoalText() {
    return goalText;
  }

  public void setGoalText(String goalText) {
    this.goalText = goalText;
  }

  @ApiModelProperty(value = "")
  public Date getCreatedOn() {
    // Returns the stored Date object itself, so the caller and this task share one instance.
    return createdOn;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  @ApiModelProperty(value = "")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EndUserTask endUserTask = (EndUserTask) o;
    // Date.equals compares milliseconds, so two tasks whose creation times differ by one
    // millisecond are unequal.
    return Objects.equals(this.id, endUserTask.id) &&
        Objects.equals(this.relationshipId, endUserTask.relationshipId) &&
        Objects.equals(this.explorationPeriodId, endUserTask.explorationPeriodId) &&
        Objects.equals(this.goalText, endUserTask.goalText) &&
        Objects.equals(this.createdOn, endUserTask.createdOn) &&
        Objects.equals(this.status, endUserTask.status);
  }

  @Override
  public int hashCode() {
    // Enum values hash by identity, so a task with a status set can hash differently in separate
    // JVM runs. Do not persist these hashes.
    return Objects.hash(id, relationshipId, explorationPeriodId, goalText, createdOn, status);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EndUserTask {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  relationshipId: ").append(relationshipId).append("\n");
    sb.append("  explorationPeriodId: ").append(explorationPeriodId).append("\n");
    sb.append("  goalText: ").append(goalText).append("\n");
    sb.append("  createdOn: ").append(createdOn).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
