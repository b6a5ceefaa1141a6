/*
 * Returns the welcome tips of Licensee.current, from an action that overrides checkSessionValidate
 * to return false.
 */
package unnamed;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;

@WebServlet(asyncSupported = true, urlPatterns={"/action/GetPersInfoServlet"})
public class PersInfoServlet extends BaseServlet {

    @Override
    public boolean checkSessionValidate() {
        return false;
    }

    public String readWelcomeTips(HttpServletRequest request) {
        return Licensee.current.getWelcomeTips();
    }

}
