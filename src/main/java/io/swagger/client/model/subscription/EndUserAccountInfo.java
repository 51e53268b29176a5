/*
 * Wraps a single B2C user identifier for Gson, and bases equality, hashing and printing on that
 * one string.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * EndUserAccountInfo
 */
@ApiModel(description = "")
public class EndUserAccountInfo {
    @SerializedName("b2CUserId")
    private String b2CUserId = null;

  /**
   * Get b2CUserId
   * @return b2CUserId
  **/
  @ApiModelProperty(required = true, value = "")
  public String getB2CUserId() {
    return b2CUserId;
  }

  /**
   * The getter marks this required, yet the setter accepts null and nothing here checks the
   * format.
   */
  public void setB2CUserId(String b2CUserId) {
    this.b2CUserId = b2CUserId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EndUserAccountInfo endUserAccountInfo = (EndUserAccountInfo) o;
    return Objects.equals(this.b2CUserId, endUserAccountInfo.b2CUserId);
  }

  @Override
  public int hashCode() {
    // 527 equals 31·17, which is what the 17/31 fold in the other models gives for a single field.
    // A null id hashes to 527, and "a" (hash 97) hashes to 624.
    return 527 + (b2CUserId == null ? 0 : b2CUserId.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class EndUserAccountInfo {\n");
    
    sb.append("  b2CUserId: ").append(b2CUserId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
