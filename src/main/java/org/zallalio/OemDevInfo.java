/*
 * Holds the partner, version type and creation time read from an RSA-protected JSON payload, using
 * short JSON keys. The static decrypt parses the payload, and the is/allow helpers classify the
 * version by the first letter of its enum name. The id and logger are kept out of JSON.
 */
package org.zallalio;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.type.TypeReference;
import org.brisarex.db.AbsPojoEntity;
import org.brisarex.enums.EOemPartner;
import org.brisarex.enums.EVersionType;
import org.brisarex.secure.RSACoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.JsonMapper;

public class OemDevInfo extends AbsPojoEntity {

  @JsonIgnore
  private static final Logger logger = LoggerFactory.getLogger(OemInfo.class);

  /**
   * The RSA key that RSACoder.b uses to recover the payload.
   */
  @JsonIgnore
  private static final String publicKey =
      "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJKlScyyPyhAc0jizETiowHS2nvfHKtTXsfgaIh0EdnaS9y5dpPO72WFtw5YoVQefrqfzbBl5yQJW-aozkputm8CAwEAAQ";

  @JsonIgnore
  private Long pid = 0L;

  /**
   * The "pr", "vt" and "ct" keys fill these fields; a missing key leaves its default in place.
   */
  @JsonProperty("pr")
  private EOemPartner partner = EOemPartner.tmmtechv6;
  @JsonProperty("vt")
  private EVersionType verType = EVersionType.S1;
  @JsonProperty("ct")
  public long createTime = new Date().getTime();

  /**
   * The input must be a JSON array of strings. It goes with the key to RSACoder.b, and the text
   * that comes back is parsed into a new instance. Blank input, blank decoded text or any
   * exception gives null; exceptions are logged.
   */
  @JsonIgnore
  public static final OemDevInfo decrypt(String oemStr) {
    OemDevInfo oem = null;
    if (StringUtils.isNotBlank(oemStr)) {
      try {
        List<String> lstBuf = JsonMapper.fromJson(oemStr, new TypeReference<List<String>>() {});
        String s = RSACoder.b(lstBuf, publicKey);
        if (StringUtils.isNotBlank(s)) {
          oem = JsonMapper.fromJson(s, OemDevInfo.class);
        }
      } catch (Exception e) {
        logger.error("", e);
      }
    }
    return oem;
  }

  /**
   * 是否是试用版
   */
  @JsonIgnore
  public boolean is试用版() {
    // A null version type counts as a trial; otherwise only names starting with "T" do.
    if (this.verType != null && (!this.verType.name().startsWith("T"))) return false;
    return true;
  }

  /**
   * 是否是单机模式
   */
  @JsonIgnore
  public boolean is单机模式() {
    // Names starting with "S" or "T" mean standalone mode, so trial versions are standalone too; a
    // null type is not.
    if (this.verType != null
        && (this.verType.name().startsWith("S") || this.verType.name().startsWith("T"))) {
      return true;
    }
    return false;
  }

  /**
   * 是否允许使用自动登陆功能, 仅 N 或 X 开头的版本允许
   */
  @JsonIgnore
  public boolean allow自动登陆() {
    if (this.verType.name().startsWith("N") || this.verType.name().startsWith("X")) return true;
    return false;
  }

  public EOemPartner getPartner() {
    return partner;
  }

  public EVersionType getVerType() {
    return verType;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setPartner(EOemPartner partner) {
    this.partner = partner;
  }

  public void setVerType(EVersionType verType) {
    this.verType = verType;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }
}
