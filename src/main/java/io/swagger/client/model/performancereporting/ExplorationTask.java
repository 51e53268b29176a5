/*
 * A task with tag and text, a linked goal tag and text, an image URL, a list of Question objects,
 * a status with the time it was last updated, first and last names under the hcp prefix, and a
 * creation time. All twelve fields take part in equals, hashCode and toString in the same order,
 * so adding a field means updating all three. Gson names come from @SerializedName on each field.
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
 * ExplorationTask
 */
@ApiModel(description = "")
public class ExplorationTask {
  /**
   * This enum has the same five constant names as EndUserTask.StatusEnum but is a distinct type,
   * so values are not interchangeable without name-based conversion. Gson matches JSON strings to
   * these exact constant names.
   */
  public enum StatusEnum {
    NotSent, Sent, Accepted, Rejected, Completed
  }

  @SerializedName("id")
  private UUID id = null;
  @SerializedName("tag")
  private String tag = null;
  @SerializedName("taskText")
  private String taskText = null;
  @SerializedName("goalTag")
  private String goalTag = null;
  @SerializedName("goalText")
  private String goalText = null;
  /**
   * Kept as plain text; nothing here parses or checks it as a URL.
   */
  @SerializedName("imageUrl")
  private String imageUrl = null;
  /**
   * Question objects are compared and hashed through their own equals and hashCode, which
   * List.equals and List.hashCode call in list order.
   */
  @SerializedName("questions")
  private List<Question> questions = null;
  @SerializedName("status")
  private StatusEnum status = null;
  /**
   * Stored apart from the status itself, so a setStatus call leaves this time unchanged unless the
   * caller also sets it.
   */
  @SerializedName("statusUpdatedAt")
  private Date statusUpdatedAt = null;
  @SerializedName("hcpFirstName")
  private String hcpFirstName = null;
  @SerializedName("hcpLastName")
  private String hcpLastName = null;
  @SerializedName("createdAt")
  private Date createdAt = null;

  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @ApiModelProperty(value = "")
  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  @ApiModelProperty(value = "")
  public String getTaskText() {
    return taskText;
  }

  public void setTaskText(String taskText) {
    this.taskText = taskText;
  }

  @ApiModelProperty(value = "")
  public String getGoalTag() {
    return goalTag;
  }

  public void setGoalTag(String goalTag) {
    this.goalTag = goalTag;
  }

  @ApiModelProperty(value = "")
  public String getGoalText() {
    return goalText;
  }

  public void setGoalText(String goalText) {
    this.goalText = goalText;
  }

  @ApiModelProperty(value = "")
  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @ApiModelProperty(value = "")
  public List<Question> getQuestions() {
    return questions;
  }

  /**
   * Keeps the caller's list, so later edits to it show up in this task.
   */
  public void setQuestions(List<Question> questions) {
    this.questions = questions;
  }

  @ApiModelProperty(value = "")
  public StatusEnum getStatus() {
    return status;
  }

  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  /**
   * Returns the stored Date itself, so changes the caller makes to it change this task.
   */
  @ApiModelProperty(value = "")
  public Date getStatusUpdatedAt() {
    return statusUpdatedAt;
  }

  public void setStatusUpdatedAt(Date statusUpdatedAt) {
    this.statusUpdatedAt = statusUpdatedAt;
  }

  @ApiModelProperty(value = "")
  public String getHcpFirstName() {
    return hcpFirstName;
  }

  public void setHcpFirstName(String hcpFirstName) {
    this.hcpFirstName = hcpFirstName;
  }

  @ApiModelProperty(value = "")
  public String getHcpLastName() {
    return hcpLastName;
  }

  public void setHcpLastName(String hcpLastName) {
    this.hcpLastName = hcpLastName;
  }

  @ApiModelProperty(value = "")
  public Date getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExplorationTask explorationTask = (ExplorationTask) o;
    // Fields are checked in declaration order, and the && stops at the first mismatch. Question
    // lists that hold the same questions in another order make the tasks unequal.
    return Objects.equals(this.id, explorationTask.id) &&
        Objects.equals(this.tag, explorationTask.tag) &&
        Objects.equals(this.taskText, explorationTask.taskText) &&
        Objects.equals(this.goalTag, explorationTask.goalTag) &&
        Objects.equals(this.goalText, explorationTask.goalText) &&
        Objects.equals(this.imageUrl, explorationTask.imageUrl) &&
        Objects.equals(this.questions, explorationTask.questions) &&
        Objects.equals(this.status, explorationTask.status) &&
        Objects.equals(this.statusUpdatedAt, explorationTask.statusUpdatedAt) &&
        Objects.equals(this.hcpFirstName, explorationTask.hcpFirstName) &&
        Objects.equals(this.hcpLastName, explorationTask.hcpLastName) &&
        Objects.equals(this.createdAt, explorationTask.createdAt);
  }

  @Override
  public int hashCode() {
    // Twelve nulls give 31^12. That exceeds the int range, so the product wraps around, as Java
    // int arithmetic does. Enum status hashes vary between JVM runs.
    return Objects.hash(id, tag, taskText, goalTag, goalText, imageUrl, questions, status, statusUpdatedAt, hcpFirstName, hcpLastName, createdAt);
  }

  @Override
  public String toString() {
    // Nested questions print through List.toString and each Question's toString, and Dates print
    // in the JVM's default time zone.
    StringBuilder sb = new StringBuilder();
    sb.append("class ExplorationTask {\n");
    sb.append("  id: ").append(id).append("\n");
    sb.append("  tag: ").append(tag).append("\n");
    sb.append("  taskText: ").append(taskText).append("\n");
    sb.append("  goalTag: ").append(goalTag).append("\n");
    sb.append("  goalText: ").append(goalText).append("\n");
    sb.append("  imageUrl: ").append(imageUrl).append("\n");
    sb.append("  questions: ").append(questions).append("\n");
    sb.append("  status: ").append(status).append("\n");
    sb.append("  statusUpdatedAt: ").append(statusUpdatedAt).append("\n");
    sb.append("  hcpFirstName: ").append(hcpFirstName).append("\n");
    sb.append("  hcpLastName: ").append(hcpLastName).append("\n");
    sb.append("  createdAt: ").append(createdAt).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
