/*
 * Checks the server for a new version and upgrades automatically. NetworkInterfaces.check receives
 * two callbacks: one for when the server address resolves and one for when it does not. The
 * success callback decrypts the OEM info into the shared Licensee.oemInfo, asks UpdateHelper for a
 * newer version, prints the release notes and upgrades. It exits with 0 or -1 depending on the
 * upgrade result. The failure callback only prints and logs the unresolved address.
 */
package org.valvatec.update;

import com.update.UpdateHelper;
import com.update.pojo.VersionItemContainer;

import org.apache.commons.lang.StringUtils;
import org.zallalio.OemInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.Licensee;
import unnamed.NetworkInterfaces;
import unnamed.Callback2;
import unnamed.SystemConfig;

/**
 * 用于检测服务端是否有新的Bin版本
 */
public class CheckUpdate {
  private static final Logger logger = LoggerFactory.getLogger(CheckUpdate.class);

  /**
   * 解析到服务器后检测新版本并自动升级; 地址为空或 OEM 信息无效时以 -2 退出
   */
  public static void main(String[] args) throws Exception {
    NetworkInterfaces.check(
        new Callback2<Boolean>() {
          @Override
          public Boolean call(Object[] arg) {
            // The second callback argument is taken as the base update URL.
            String baseUpdUrl = (String) arg[1];

            // The OEM info is decrypted from two config entries before the URL is checked, and it
            // stays in the static Licensee.oemInfo for the rest of the program.
            Licensee.oemInfo = OemInfo.decrypt(SystemConfig.config.get("odata"),
                SystemConfig.config.get("pdata"));
            if (StringUtils.isBlank(baseUpdUrl) || Licensee.oemInfo == null) {
              System.exit(-2);
              // System.exit does not return normally; this return only satisfies the compiler.
              return false;
            }
            // The partner and version type from the OEM info decide which update stream is
            // checked.
            UpdateHelper updHelper =
                new UpdateHelper(baseUpdUrl, Licensee.oemInfo.getPartner(),
                    Licensee.oemInfo.getVerType());
            if (updHelper.hasNewVersion()) {
              System.out.println("恭喜! 我们发布了新的版本. 系统正在准备自动升级.\n");
              VersionItemContainer vic = updHelper.getVersionContainer();
              // Release notes are printed only when a container exists and its formatted text is
              // not blank.
              if (vic != null) {
                String verBody = vic.toFmtString();
                if (StringUtils.isNotBlank(verBody)) System.out.println(new StringBuilder(
                    "版本发布说明:\n").append(verBody).toString());
              }
              boolean b = UpdateHelper.upgrade();
              if (b) {
                System.out.println("\n 升级成功!");
                System.exit(0); // SUCCESS
              } else {
                System.out.println("\n 抱歉,升级失败了.\n您可以联系我们客服获得最新版本.");
                System.exit(-1); // FAILURE
              }
            }
            // With no new version the callback returns null and main ends without calling exit.
            return null;
          }
        }, new Callback2<Boolean>() {

          @Override
          public Boolean call(Object[] arg) {
            // The first callback argument is put into the error message.
            String msg =
                new StringBuilder("错误:{").append(arg[0]).append("}未能成功解析到服务器!").toString();
            System.out.println(msg);
            logger.error(msg);
            return null;
          }
        });
  }
}
