/*
 * Records an answer to one question: the question identifier and the list of chosen rating
 * identifiers, which Gson maps under "questionId" and "selectedRatings". Both fields decide
 * equality and hashing.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * QuestionFeedback
 */
@ApiModel(description = "")
public class QuestionFeedback {
  @SerializedName("questionId")
  private UUID questionId = null;
  /**
   * A list keeps order and allows duplicates, so the same ratings chosen in a different order, or
   * a repeated rating, make an unequal object.
   */
  @SerializedName("selectedRatings")
  private List<UUID> selectedRatings = null;

  @ApiModelProperty(value = "")
  public UUID getQuestionId() {
    return questionId;
  }

  public void setQuestionId(UUID questionId) {
    this.questionId = questionId;
  }

  /**
   * Returns the stored list itself rather than a copy, so edits made through it change this
   * object.
   */
  @ApiModelProperty(value = "")
  public List<UUID> getSelectedRatings() {
    return selectedRatings;
  }

  public void setSelectedRatings(List<UUID> selectedRatings) {
    this.selectedRatings = selectedRatings;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    QuestionFeedback questionFeedback = (QuestionFeedback) o;
    return Objects.equals(this.questionId, questionFeedback.questionId) &&
        Objects.equals(this.selectedRatings, questionFeedback.selectedRatings);
  }

  @Override
  public int hashCode() {
    return Objects.hash(questionId, selectedRatings);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class QuestionFeedback {\n");
    sb.append("  questionId: ").append(questionId).append("\n");
    // Prints the UUIDs in their standard hyphenated form inside the list's brackets.
    sb.append("  selectedRatings: ").append(selectedRatings).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
