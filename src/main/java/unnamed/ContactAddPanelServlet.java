/*
 * Handles a POST that returns the configured contact "add" URLs with placeholders filled from one
 * contact, as JSON. It authenticates the caller first, then loads the contact named by contactId
 * in its own Hibernate session. It runs each URL template through a ContactUrlFormatter,
 * URL-encodes the result and writes the list wrapped by JsonMapper.toJsonResult. A blank or
 * non-numeric id gives a false result with a message, and an empty or null URL list gives a true
 * result with an empty list.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.app.contactsmanager.Contacts;
import org.app.persInfo.ContactAddUrl;
import org.brisarex.LogicException;
import org.pellevio.user.User;
import org.hibernate.Session;

@WebServlet( asyncSupported = true, urlPatterns = "/action/ContactAddPanel" )
public class ContactAddPanelServlet extends HttpServlet {

	public ContactAddPanelServlet() {
	}

	@Override
	public void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException,
			IOException {

		User currUser = null;
		try {
			// Authentication failure becomes a ServletException before the content type is set or
			// anything is written.
			currUser = AuthUtils.authenticate( request, response );
		} catch ( LogicException e1 ) {
			e1.printStackTrace( );
			throw new ServletException( "操作异常,请重新登陆后再试." );
		}

		response.setContentType( "application/json" );
		response.setCharacterEncoding( "utf-8" );

		PrintWriter out = response.getWriter( );

		String sJson = "";

		// 获取联系人标识
		String contactId = request.getParameter( "contactId" );
		// isNumeric accepts only digits, so "-5" or "1.5" get the error result; digit strings
		// beyond the long range make Long.parseLong throw NumberFormatException.
		if ( StringUtils.isNotBlank( contactId ) && StringUtils.isNumeric( contactId ) ) {
			long lCid = Long.parseLong( contactId );
			List<ContactAddUrl> addUrls = Licensee.current.getContactAddUrlObject( );
			if ( addUrls != null && addUrls.size( ) > 0 ) {

				// 替换url占位符,返回给客户端
				Session sess = HibernateSessions.openSession( );
				try {
					// Passes the current user's phone mask type along with the id when loading the
					// contact.
					Contacts c = ContactSaver.loadContact( sess, lCid, UserDao.getPhoneMaskType( sess, currUser ) );

					// When no contact is found, the URLs are returned as configured, neither
					// formatted nor encoded.
					if ( c != null ) {
						ContactUrlFormatter formatter = new ContactUrlFormatter( new Contacts[] { c } );
						for ( ContactAddUrl cau : addUrls ) {
							String url = formatter.format( cau.getUrl( ) );
							url = URLEncoder.encode( url, "utf-8" );
							cau.setUrl( url );
						}
					}
				} finally {
					// The session is closed before toJsonResult runs, so addUrls must already hold
					// plain string values.
					HibernateSessions.closeSession( sess );
				}

				sJson = JsonMapper.toJsonResult( true, addUrls );
			} else {
				sJson = JsonMapper.toJsonResult( true, new ArrayList<ContactAddUrl>( ) );
			}
		} else {
			sJson = JsonMapper.toJsonResult( false, "系统异常! 参数(contactId)为空.请与客服联系." );
		}

		// The JSON string is written once, after every branch has set it.
		out.print( sJson );
		out.flush( );
		out.close( );
	}

}
