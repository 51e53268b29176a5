/*
 * Holds one question record for Gson: a UUID id, a tag, display text, an ordered list of Rating
 * objects, two enums classifying the question and its answer form, and an order number. The order
 * value is only stored; nothing here sorts by it. Equality and hashing run over all seven fields,
 * the ratings list included, so two questions with the same id but different text are unequal.
 */
package io.swagger.client.model.performancereporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.UUID;

@ApiModel(description = "")
public class Question {
  
  /**
   * UUID equality compares both 64-bit halves, so ids match by value; the setter accepts null.
   */
  @SerializedName("id")
  private UUID id = null;
 /**
   * 
   * @return id
  **/
  @ApiModelProperty(value = "")
  public UUID getId() {
    return id;
  }

  public void setId(UUID id) {
    this.id = id;
  }

  @SerializedName("tag")
  private String tag = null;
 /**
   * 
   * @return tag
  **/
  @ApiModelProperty(value = "")
  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  @SerializedName("text")
  private String text = null;
 /**
   * 
   * @return text
  **/
  @ApiModelProperty(value = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  @SerializedName("ratings")
  private List<Rating> ratings = null;
 /**
   * 
   * @return ratings
  **/
  @ApiModelProperty(value = "")
  public List<Rating> getRatings() {
    // Returns the stored list itself; equals and hashCode then depend on each Rating's own equals
    // and hashCode, element by element in list order.
    return ratings;
  }

  public void setRatings(List<Rating> ratings) {
    this.ratings = ratings;
  }

  
	
  /**
   * Constants are matched to JSON by exact Java name, so these spellings are the values sent and
   * received.
   */
  public enum QuestionTypeEnum {
    General,
    Positive,
    Negative,
  };
  @SerializedName("questionType")
  private QuestionTypeEnum questionType = null;
 /**
   * 
   * @return questionType
  **/
  @ApiModelProperty(value = "")
  public QuestionTypeEnum getQuestionType() {
    return questionType;
  }

  public void setQuestionType(QuestionTypeEnum questionType) {
    this.questionType = questionType;
  }

  
	
  /**
   * Kept apart from questionType, and no check ties the ratings list to the chosen feedback type,
   * so any combination can be stored.
   */
  public enum FeedbackTypeEnum {
    SingleChoice,
    MultipleChoice,
    FreeText,
  };
  @SerializedName("feedbackType")
  private FeedbackTypeEnum feedbackType = null;
 /**
   * 
   * @return feedbackType
  **/
  @ApiModelProperty(value = "")
  public FeedbackTypeEnum getFeedbackType() {
    return feedbackType;
  }

  public void setFeedbackType(FeedbackTypeEnum feedbackType) {
    this.feedbackType = feedbackType;
  }

  /**
   * Plain Integer; duplicates and null are accepted, and the class orders nothing by it.
   */
  @SerializedName("order")
  private Integer order = null;
 /**
   * 
   * @return order
  **/
  @ApiModelProperty(value = "")
  public Integer getOrder() {
    return order;
  }

  public void setOrder(Integer order) {
    this.order = order;
  }

 
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Question question = (Question) o;
    // Ratings lists are equal only with equal size and pairwise-equal elements in order, so the
    // same ratings in a different order make two questions differ.
    return (this.id == null ? question.id == null : this.id.equals(question.id)) &&
        (this.tag == null ? question.tag == null : this.tag.equals(question.tag)) &&
        (this.text == null ? question.text == null : this.text.equals(question.text)) &&
        (this.ratings == null ? question.ratings == null : this.ratings.equals(question.ratings)) &&
        (this.questionType == null ? question.questionType == null : this.questionType.equals(question.questionType)) &&
        (this.feedbackType == null ? question.feedbackType == null : this.feedbackType.equals(question.feedbackType)) &&
        (this.order == null ? question.order == null : this.order.equals(question.order));
  }

  @Override
  public int hashCode() {
    // With all seven fields null this is 17 * 31^7, which wraps in int arithmetic to -436,995,377;
    // enum fields hash by identity, so results can change between JVM runs and should not be
    // stored.
    int result = 17;
    result = 31 * result + (this.id == null ? 0: this.id.hashCode());
    result = 31 * result + (this.tag == null ? 0: this.tag.hashCode());
    result = 31 * result + (this.text == null ? 0: this.text.hashCode());
    result = 31 * result + (this.ratings == null ? 0: this.ratings.hashCode());
    result = 31 * result + (this.questionType == null ? 0: this.questionType.hashCode());
    result = 31 * result + (this.feedbackType == null ? 0: this.feedbackType.hashCode());
    result = 31 * result + (this.order == null ? 0: this.order.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Question {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  tag: ").append(tag).append("\n");
    sb.append("  text: ").append(text).append("\n");
    sb.append("  ratings: ").append(ratings).append("\n");
    sb.append("  questionType: ").append(questionType).append("\n");
    sb.append("  feedbackType: ").append(feedbackType).append("\n");
    sb.append("  order: ").append(order).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
