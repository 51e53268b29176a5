/*
 * One exploration period of a relationship: start and end dates plus the EndUserTask entries in
 * it. Equality and hashing take in the whole task list, so they depend on every task's fields and
 * on the order of the tasks.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * ExplorationPeriodDetails
 */
@ApiModel(description = "")
public class ExplorationPeriodDetails {
  @SerializedName("id")
  private UUID id = null;
  @SerializedName("relationshipId")
  private UUID relationshipId = null;
  /**
   * The start and end dates are stored independently; this class does not check that one falls
   * before the other.
   */
  @SerializedName("startDate")
  private Date startDate = null;
  @SerializedName("endDate")
  private Date endDate = null;
  /**
   * Null and an empty list are distinct states here. Null arises when the JSON lacks the key, and
   * they give different equality and hash results.
   */
  @SerializedName("tasks")
  private List<EndUserTask> tasks = null;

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
  public Date getStartDate() {
    return startDate;
  }

  public void setStartDate(Date startDate) {
    this.startDate = startDate;
  }

  @ApiModelProperty(value = "")
  public Date getEndDate() {
    return endDate;
  }

  public void setEndDate(Date endDate) {
    this.endDate = endDate;
  }

  @ApiModelProperty(value = "")
  public List<EndUserTask> getTasks() {
    return tasks;
  }

  /**
   * Stores the given list directly, so later changes to it through the caller also change this
   * object's equality and hash.
   */
  public void setTasks(List<EndUserTask> tasks) {
    this.tasks = tasks;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExplorationPeriodDetails explorationPeriodDetails = (ExplorationPeriodDetails) o;
    // Tasks are compared last, through List.equals and then EndUserTask.equals on each pair in
    // order.
    return Objects.equals(this.id, explorationPeriodDetails.id) &&
        Objects.equals(this.relationshipId, explorationPeriodDetails.relationshipId) &&
        Objects.equals(this.startDate, explorationPeriodDetails.startDate) &&
        Objects.equals(this.endDate, explorationPeriodDetails.endDate) &&
        Objects.equals(this.tasks, explorationPeriodDetails.tasks);
  }

  @Override
  public int hashCode() {
    // With every field null the hash is 31^5 = 28629151. A non-null task list adds List.hashCode,
    // which itself combines each task's hash.
    return Objects.hash(id, relationshipId, startDate, endDate, tasks);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExplorationPeriodDetails {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  relationshipId: ").append(relationshipId).append("\n");
    sb.append("  startDate: ").append(startDate).append("\n");
    sb.append("  endDate: ").append(endDate).append("\n");
    // The task list prints with List.toString, which nests each task's multi-line text inside
    // brackets.
    sb.append("  tasks: ").append(tasks).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
