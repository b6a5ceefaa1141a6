/*
 * Turns a fixed dotted version string into a three-digit number and exits the process with that
 * number as its status.
 */
package org.main;

import org.apache.commons.lang.StringUtils;
import org.brisarex.db.AbsPojoEntity;

public class GetVer extends AbsPojoEntity {

  public static int ver() {
    // "6.0.0" loses its dots to give "600", which has three digits, so 600 is returned; two-digit
    // results get a trailing zero, longer ones are cut to three.
    String ver = StringUtils.remove("6.0.0", ".");
    if (ver.length() < 3) ver = new StringBuilder(ver).append("0").toString();
    else ver = ver.substring(0, 3);
    return Integer.parseInt(ver);
  }

  public static void main(String[] args) {
    System.exit(ver());
  }
}
