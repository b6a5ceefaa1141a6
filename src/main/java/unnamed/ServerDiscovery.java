/*
 * Finds a server either directly through ServerLocator (discoverServer) or by listening for UDP
 * multicast on local interface addresses. listen calls probe repeatedly until stop() clears the
 * shared volatile flag or waitSec elapses. probe joins the multicast group on each address in
 * turn, waits up to 2.5 seconds for one packet and hands it to the callback, which returns true to
 * end the scan.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.util.Date;
import java.util.List;

import org.brisarex.ArgUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServerDiscovery {

  private static final Logger log = LoggerFactory.getLogger(ServerDiscovery.class);

  /**
   * Volatile so a stop() from another thread is seen by the listen loop.
   */
  private static volatile boolean listening = true;

  public static ServerDescriptor discoverServer(String serverIp, String serverPort, String serverApp, ArgUtils argUtils) {

    ServerDescriptor desc = null;

    // A non-numeric port makes Integer.parseInt throw NumberFormatException.
    ServerDescriptor serverDesc = ServerLocator.locate(serverIp, Integer.parseInt(serverPort), serverApp);
    if (serverDesc != null) {

      //将解析的服务器IP地址更新到启动参数
      if (argUtils != null) {
        String newIpString = serverDesc.getIp();
        argUtils.applyArg("addOrUpdate", "server_ip", newIpString);
      }

      // Returns a new descriptor copied from the located one, or null when nothing was found.
      desc = new ServerDescriptor();
      desc.setIp(serverDesc.getIp());
      desc.setPort(serverDesc.getPort());
      desc.setApp(serverDesc.getApp());
    }

    return desc;
  }

  /**
   * <pre>
   * 循环侦听局域网内的服务器UDP广播.
   * 
   * 侦听到的服务器信息通过cb返回, 调用stop()或超时后循环停止.
   * 
   * @param cb
   * 侦听到的服务器信息回调
   * 
   * @param waitSec
   * 等待侦听的时间(超时)
   * 
   * @return
   * 是否在指定时间内处理完成
   * 
   * @throws IOException
   * IO异常
   * </pre>
   */
  public static boolean listen(Callback2<Boolean> cb, int waitSec)
      throws IOException {
    boolean timeout = false;
    if (cb != null) {
      // Reset on each call, so an earlier stop() does not prevent a new listen.
      ServerDiscovery.listening = true;
      long startTime = new Date().getTime();
      List<NetworkAddress> localNetInterfaces = NetworkInterfaces.list();
      if (localNetInterfaces != null
          && localNetInterfaces.size() > 0) {
        while (ServerDiscovery.listening) {
          // Elapsed time is checked only between probes, and one probe can wait 2.5 seconds per
          // address, so listening can run past waitSec.
          if (new Date().getTime() - startTime > waitSec * 1000) {
            timeout = true;
            break;
          }
          probe(localNetInterfaces, cb);
        }
      }
      log.debug("ClientMulticastSocket stoped.");
    }
    // False only on timeout; true after stop(), with a null callback, or when there are no
    // interfaces.
    return !timeout;
  }

  public static void stop() {
    ServerDiscovery.listening = false;
  }

  public static void probe(List<NetworkAddress> addrs, Callback2 cb)
      throws IOException {
    if (cb != null) {
      boolean find = false;
      for (NetworkAddress address : addrs) {
        for (InetAddress inet : address.getAddresses()) {
          // A fresh socket per address, closed in finally.
          MulticastSocket s = new MulticastSocket(MulticastConfig.port);
          try {
            s.setInterface(inet);
            s.joinGroup(InetAddress.getByName(MulticastConfig.address));
            // A receive timeout throws SocketTimeoutException, which is logged before moving to
            // the next address.
            s.setSoTimeout(2500);
            byte[] buf = new byte[16 * 1024];

            DatagramPacket pkt = new DatagramPacket(buf, buf.length);
            s.receive(pkt);
            // The callback's return value is cast to Boolean; true ends both the inner and outer
            // loops.
            if (cb != null && (find = (Boolean) cb.call(pkt))) {
              break;
            }
          } catch (Exception e) {
            log.error("", e);
          } finally {
            s.close();
          }
        }
        if (find) {
          break;
        }
      }
    }
  }

}
