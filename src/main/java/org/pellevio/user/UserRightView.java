/*
 * Pairs a set of user rights with the identity of the user they belong to, for listing and
 * editing. The user type given at construction picks the initial rights through reset权限.
 */
package org.pellevio.user;

import org.brisarex.enums.ESourceType;
import org.brisarex.enums.EUserType;

public class UserRightView extends BaseUserRight {
  private EUserType userType;
  private Long userPid;
  private String userName;
  /**
   * New views default to the user source and to being enabled.
   */
  private ESourceType source = ESourceType.user;
  private boolean enabled = true;

  /**
   * Here userType stays null, so isAdmin is false and reset权限 is never called.
   */
  private UserRightView() {}

  public UserRightView(EUserType userType) {
    this.userType = userType;
    // Rights are only reset here; changing the type later with setUserType leaves them as they
    // are.
    reset权限(isAdmin());
  }

  /**
   * 是否是管理员
   */
  public boolean isAdmin() {
    // A null type counts as not being an administrator.
    if (this.userType != null && this.userType == EUserType.管理员) {
      return true;
    }
    return false;
  }

  /**
   * Gives "是" for administrators and "否" otherwise, for display.
   */
  public String isAdmin_FMT() {
    return this.isAdmin() ? "是" : "否";
  }

  public EUserType getUserType() {
    return userType;
  }

  public Long getUserPid() {
    return userPid;
  }

  public String getUserName() {
    return userName;
  }

  public ESourceType getSource() {
    return source;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setUserType(EUserType userType) {
    this.userType = userType;
  }

  public void setUserPid(Long userPid) {
    this.userPid = userPid;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setSource(ESourceType source) {
    this.source = source;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
