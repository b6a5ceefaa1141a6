/*
 * Builds a rights view for each stored user, saves an edited view back onto that user's rights
 * record, and makes a default administrator rights record. Listing and saving both treat the first
 * element of a user's right collection as the user's one rights record. The two DAO fields are
 * static and shared by every call.
 */
package org.pellevio.user;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.app.common.enums.EUserRightType;
import org.brisarex.enums.EUserType;
import org.hibernate.Session;

import unnamed.MapBeanUtils;
import unnamed.GenericDao;
import unnamed.UserDao;

public class UserRightLogic {
  private static GenericDao<User> userDao = new GenericDao<User>(User.class);
  private static GenericDao<UserRight> rightDao = new GenericDao<UserRight>(UserRight.class);

  public static void main(String[] args) {}

  /**
   * Gives an empty list when there are no users; users whose copying throws are not added.
   */
  public static List<UserRightView> listUserRightViews(Session sess) {
    List<UserRightView> lstViews = new ArrayList<UserRightView>();
    List<User> users = UserDao.findAll(sess);
    if (users != null && users.size() > 0) {
      for (User u : users) {
        try {
          // Starting as an ordinary user runs reset权限(false), so the view begins with non-admin
          // rights before the user and right values are copied over it.
          UserRightView urv = new UserRightView(EUserType.普通用户);
          MapBeanUtils.copy(u, urv);
          // Clears the id taken from the user so that the view's pid is not the user's id; the
          // user's id is kept in userPid instead.
          urv.setPid(null);
          urv.setUserPid(u.getPid());
          if (u.getRight() != null && u.getRight().size() > 0) {
            // Only the first element the collection's iterator yields is used.
            MapBeanUtils.copy(u.getRight().iterator().next(), urv);
            // These three rights fall back to the user's admin flag when the stored record leaves
            // them null: allowed for admins, not allowed for anyone else.
            if (urv.get暂停通话录音() == null) {
              urv.set暂停通话录音(u.isAdmin() ? EUserRightType.允许 : EUserRightType.不允许);
            }
            if (urv.get客户分配() == null) {
              urv.set客户分配(u.isAdmin() ? EUserRightType.允许 : EUserRightType.不允许);
            }
            if (urv.get客户删除() == null) {
              urv.set客户删除(u.isAdmin() ? EUserRightType.允许 : EUserRightType.不允许);
            }
          }
          lstViews.add(urv);
        } catch (Exception e) {}
      }
      return lstViews;
    }
    return lstViews;
  }

  /**
   * Gives false when the view or its userPid is null, when no user has that id, or when copying or
   * saving throws, and true once the user is saved.
   */
  public static boolean saveUserRight(Session sess, UserRightView urv) {
    boolean flag = false;
    if (urv == null || urv.getUserPid() == null) {
      return flag;
    }
    User u = userDao.get(sess, urv.getUserPid().longValue());
    if (u == null) {
      return flag;
    }
    // Reusing the user's first existing record means a save updates it rather than adding a second
    // one.
    UserRight right = new UserRight();
    if (u.getRight() != null && u.getRight().size() > 0) {
      right = u.getRight().iterator().next();
    }
    try {
      // The stored id is kept across the copy so the view's pid, which listing sets to null,
      // cannot replace it.
      Long pid = right.getPid();
      MapBeanUtils.copy(urv, right);
      right.setPid(pid);
      // A newly made record is attached to the user here; saving the user is what writes the
      // rights.
      u.getRight().add(right);
      userDao.save(sess, u);
      flag = true;
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return flag;
  }

  /**
   * An admin-typed view runs reset权限(true) to hold the admin defaults, which are copied to a new
   * record. Its pid is cleared so it is stored as a new row. If copying throws, the trace is
   * printed and the record is returned anyway.
   */
  public static UserRight createAdminRight() {
    UserRight right = new UserRight();
    try {
      UserRightView view = new UserRightView(EUserType.管理员);
      MapBeanUtils.copy(view, right);
      right.setPid(null);
    } catch (IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
    }
    return right;
  }
}
