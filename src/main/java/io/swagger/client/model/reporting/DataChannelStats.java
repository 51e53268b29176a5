/*
 * Carries counters and rates for one data channel: a label and a state string, message and byte
 * counts in each direction as Long, and per-second byte rates as Double, all mapped by Gson to the
 * JSON keys in the annotations. The class does no arithmetic between these values, so whether the
 * plain counts, totals and rates agree is left to whoever fills them. Setters store and getters
 * return each boxed value unchanged, with null meaning the value was not set. equals, hashCode and
 * toString each go through the twelve fields in declaration order.
 */
package io.swagger.client.model.reporting;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "")
public class DataChannelStats  {
  
  /**
   * No uniqueness is enforced, so two channels with the same label in one list are still distinct
   * elements.
   */
  @SerializedName("label")
  private String label = null;

  /**
   * Free-form string; no set of allowed values is checked here.
   */
  @SerializedName("state")
  private String state = null;

  /**
   * Long rather than long, so an absent count stays null instead of becoming 0, and equals tells
   * the two apart.
   */
  @SerializedName("messagesSent")
  private Long messagesSent = null;

  /**
   * Kept apart from messagesSent; nothing here derives one from the other or checks that the total
   * is the larger.
   */
  @SerializedName("totalMessagesSent")
  private Long totalMessagesSent = null;

  @SerializedName("bytesSent")
  private Long bytesSent = null;

  /**
   * Because this is a Double, equals follows Double.equals: NaN equals NaN, but 0.0 and -0.0 are
   * unequal and hash differently.
   */
  @SerializedName("bytesSentPerSec")
  private Double bytesSentPerSec = null;

  @SerializedName("totalBytesSent")
  private Long totalBytesSent = null;

  /**
   * The received-side counters mirror the sent-side fields one to one, each a nullable Long with
   * the same equals and hash rules.
   */
  @SerializedName("messagesReceived")
  private Long messagesReceived = null;

  @SerializedName("totalMessagesReceived")
  private Long totalMessagesReceived = null;

  @SerializedName("bytesReceived")
  private Long bytesReceived = null;

  @SerializedName("bytesReceivedPerSec")
  private Double bytesReceivedPerSec = null;

  @SerializedName("totalBytesReceived")
  private Long totalBytesReceived = null;

 /**
   * Get label
   * @return label
  **/
  @ApiModelProperty(value = "")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

 /**
   * Get state
   * @return state
  **/
  @ApiModelProperty(value = "")
  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

 /**
   * Get messagesSent
   * @return messagesSent
  **/
  @ApiModelProperty(value = "")
  public Long getMessagesSent() {
    return messagesSent;
  }

  public void setMessagesSent(Long messagesSent) {
    this.messagesSent = messagesSent;
  }

 /**
   * Get totalMessagesSent
   * @return totalMessagesSent
  **/
  @ApiModelProperty(value = "")
  public Long getTotalMessagesSent() {
    return totalMessagesSent;
  }

  public void setTotalMessagesSent(Long totalMessagesSent) {
    this.totalMessagesSent = totalMessagesSent;
  }

 /**
   * Get bytesSent
   * @return bytesSent
  **/
  @ApiModelProperty(value = "")
  public Long getBytesSent() {
    return bytesSent;
  }

  public void setBytesSent(Long bytesSent) {
    this.bytesSent = bytesSent;
  }

 /**
   * Get bytesSentPerSec
   * @return bytesSentPerSec
  **/
  @ApiModelProperty(value = "")
  public Double getBytesSentPerSec() {
    return bytesSentPerSec;
  }

  public void setBytesSentPerSec(Double bytesSentPerSec) {
    this.bytesSentPerSec = bytesSentPerSec;
  }

 /**
   * Get totalBytesSent
   * @return totalBytesSent
  **/
  @ApiModelProperty(value = "")
  public Long getTotalBytesSent() {
    return totalBytesSent;
  }

  public void setTotalBytesSent(Long totalBytesSent) {
    this.totalBytesSent = totalBytesSent;
  }

 /**
   * Get messagesReceived
   * @return messagesReceived
  **/
  @ApiModelProperty(value = "")
  public Long getMessagesReceived() {
    return messagesReceived;
  }

  public void setMessagesReceived(Long messagesReceived) {
    this.messagesReceived = messagesReceived;
  }

 /**
   * Get totalMessagesReceived
   * @return totalMessagesReceived
  **/
  @ApiModelProperty(value = "")
  public Long getTotalMessagesReceived() {
    return totalMessagesReceived;
  }

  public void setTotalMessagesReceived(Long totalMessagesReceived) {
    this.totalMessagesReceived = totalMessagesReceived;
  }

 /**
   * Get bytesReceived
   * @return bytesReceived
  **/
  @ApiModelProperty(value = "")
  public Long getBytesReceived() {
    return bytesReceived;
  }

  public void setBytesReceived(Long bytesReceived) {
    this.bytesReceived = bytesReceived;
  }

 /**
   * Get bytesReceivedPerSec
   * @return bytesReceivedPerSec
  **/
  @ApiModelProperty(value = "")
  public Double getBytesReceivedPerSec() {
    return bytesReceivedPerSec;
  }

  public void setBytesReceivedPerSec(Double bytesReceivedPerSec) {
    this.bytesReceivedPerSec = bytesReceivedPerSec;
  }

 /**
   * Get totalBytesReceived
   * @return totalBytesReceived
  **/
  @ApiModelProperty(value = "")
  public Long getTotalBytesReceived() {
    return totalBytesReceived;
  }

  public void setTotalBytesReceived(Long totalBytesReceived) {
    this.totalBytesReceived = totalBytesReceived;
  }


  /**
   * Compares the twelve fields null-safely and stops at the first difference because of the &&
   * chain; Long fields compare by value, so two separate Long objects holding 5 are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass check means a subclass instance never equals a DataChannelStats, which keeps
    // equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DataChannelStats dataChannelStats = (DataChannelStats) o;
    return (this.label == null ? dataChannelStats.label == null : this.label.equals(dataChannelStats.label)) &&
        (this.state == null ? dataChannelStats.state == null : this.state.equals(dataChannelStats.state)) &&
        (this.messagesSent == null ? dataChannelStats.messagesSent == null : this.messagesSent.equals(dataChannelStats.messagesSent)) &&
        (this.totalMessagesSent == null ? dataChannelStats.totalMessagesSent == null : this.totalMessagesSent.equals(dataChannelStats.totalMessagesSent)) &&
        (this.bytesSent == null ? dataChannelStats.bytesSent == null : this.bytesSent.equals(dataChannelStats.bytesSent)) &&
        (this.bytesSentPerSec == null ? dataChannelStats.bytesSentPerSec == null : this.bytesSentPerSec.equals(dataChannelStats.bytesSentPerSec)) &&
        (this.totalBytesSent == null ? dataChannelStats.totalBytesSent == null : this.totalBytesSent.equals(dataChannelStats.totalBytesSent)) &&
        (this.messagesReceived == null ? dataChannelStats.messagesReceived == null : this.messagesReceived.equals(dataChannelStats.messagesReceived)) &&
        (this.totalMessagesReceived == null ? dataChannelStats.totalMessagesReceived == null : this.totalMessagesReceived.equals(dataChannelStats.totalMessagesReceived)) &&
        (this.bytesReceived == null ? dataChannelStats.bytesReceived == null : this.bytesReceived.equals(dataChannelStats.bytesReceived)) &&
        (this.bytesReceivedPerSec == null ? dataChannelStats.bytesReceivedPerSec == null : this.bytesReceivedPerSec.equals(dataChannelStats.bytesReceivedPerSec)) &&
        (this.totalBytesReceived == null ? dataChannelStats.totalBytesReceived == null : this.totalBytesReceived.equals(dataChannelStats.totalBytesReceived));
  }

  @Override
  public int hashCode() {
    // With twelve multiplications by 31 the int wraps around silently. That does no harm, because
    // a hash only has to match equals, and objects equal field by field always get the same value.
    int result = 17;
    result = 31 * result + (label == null ? 0: label.hashCode());
    result = 31 * result + (state == null ? 0: state.hashCode());
    result = 31 * result + (messagesSent == null ? 0: messagesSent.hashCode());
    result = 31 * result + (totalMessagesSent == null ? 0: totalMessagesSent.hashCode());
    result = 31 * result + (bytesSent == null ? 0: bytesSent.hashCode());
    // Double.hashCode XORs the high and low halves of the bit pattern, so 0.0 hashes to 0 just
    // like a null, while -0.0 does not.
    result = 31 * result + (bytesSentPerSec == null ? 0: bytesSentPerSec.hashCode());
    result = 31 * result + (totalBytesSent == null ? 0: totalBytesSent.hashCode());
    result = 31 * result + (messagesReceived == null ? 0: messagesReceived.hashCode());
    result = 31 * result + (totalMessagesReceived == null ? 0: totalMessagesReceived.hashCode());
    result = 31 * result + (bytesReceived == null ? 0: bytesReceived.hashCode());
    result = 31 * result + (bytesReceivedPerSec == null ? 0: bytesReceivedPerSec.hashCode());
    result = 31 * result + (totalBytesReceived == null ? 0: totalBytesReceived.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DataChannelStats {\n");
    
    // A null field prints as the word null, because StringBuilder.append(Object) writes "null" for
    // a null reference.
    sb.append("  label: ").append(label).append("\n");
    sb.append("  state: ").append(state).append("\n");
    sb.append("  messagesSent: ").append(messagesSent).append("\n");
    sb.append("  totalMessagesSent: ").append(totalMessagesSent).append("\n");
    sb.append("  bytesSent: ").append(bytesSent).append("\n");
    // Doubles print through Double.toString, so a rate of 1000000.0 shows as 1000000.0 while 1.0E7
    // appears in scientific form.
    sb.append("  bytesSentPerSec: ").append(bytesSentPerSec).append("\n");
    sb.append("  totalBytesSent: ").append(totalBytesSent).append("\n");
    sb.append("  messagesReceived: ").append(messagesReceived).append("\n");
    sb.append("  totalMessagesReceived: ").append(totalMessagesReceived).append("\n");
    sb.append("  bytesReceived: ").append(bytesReceived).append("\n");
    sb.append("  bytesReceivedPerSec: ").append(bytesReceivedPerSec).append("\n");
    sb.append("  totalBytesReceived: ").append(totalBytesReceived).append("\n");
    // Ends the block with a newline, so when a list of these is printed, each element closes on
    // its own line.
    sb.append("}\n");
    return sb.toString();
  }
}
