/*
 * Wraps a list of QuestionFeedback entries for JSON mapping through Gson, with equals, hashCode
 * and toString based on that list.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * TaskFeedbackRequest
 */
@ApiModel(description = "")
public class TaskFeedbackRequest {
  /**
   * Stored and returned by reference with no copy made. Null and an empty list are different
   * values, and equals treats them as unequal.
   */
  @SerializedName("questions")
  private List<QuestionFeedback> questions = null;

  @ApiModelProperty(value = "")
  public List<QuestionFeedback> getQuestions() {
    return questions;
  }

  public void setQuestions(List<QuestionFeedback> questions) {
    this.questions = questions;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    TaskFeedbackRequest taskFeedbackRequest = (TaskFeedbackRequest) o;
    return Objects.equals(this.questions, taskFeedbackRequest.questions);
  }

  @Override
  public int hashCode() {
    // The hash follows the list's own hashCode, which depends on element order and on the hashCode
    // of each QuestionFeedback.
    return Objects.hash(questions);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class TaskFeedbackRequest {\n");
    sb.append("  questions: ").append(questions).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
