/*
 * Holds only a picture link string for Gson; two profiles are equal exactly when their links are
 * equal, with null matching null.
 */
package io.swagger.client.model.subscription;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * HcpProfile
 */
@ApiModel(description = "")
public class HcpProfile {
    @SerializedName("pictureLink")
    private String pictureLink = null;

  /**
   * Get pictureLink
   * @return pictureLink
  **/
  @ApiModelProperty(value = "")
  public String getPictureLink() {
    return pictureLink;
  }

  /**
   * The link is stored verbatim, with no check on its format.
   */
  public void setPictureLink(String pictureLink) {
    this.pictureLink = pictureLink;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HcpProfile hcpProfile = (HcpProfile) o;
    return Objects.equals(this.pictureLink, hcpProfile.pictureLink);
  }

  @Override
  public int hashCode() {
    // Uses the same single-field shortcut, 31·17 plus the link's hash, so a null link gives 527.
    return 527 + (pictureLink == null ? 0 : pictureLink.hashCode());
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class HcpProfile {\n");
    
    sb.append("  pictureLink: ").append(pictureLink).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
