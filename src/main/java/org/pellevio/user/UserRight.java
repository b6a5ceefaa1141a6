package org.pellevio.user;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户权限(每个用户一行, 由User.right经user_pid关联).
 */
@Entity
@Table(name = "cc_userright")
public class UserRight extends BaseUserRight {
}
