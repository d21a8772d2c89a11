/*
 * Handles a posted login form. doPost trims j_username and j_password and acts only when the login
 * parameter equals the localized login button label. On success it replaces any existing session
 * with a fresh one holding a SessionListener built from the credentials, then redirects to
 * olympia.jsp. Empty fields, login errors and runtime failures instead forward back to /login.jsp
 * with a message and a loginMode attribute that tells the page which form to show.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.RPMUtilityBean;
import com.ibm.rpm.WebUIConstants;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.i18n.ErrorCodes;
import com.ibm.rpm.i18n.LabelExtractor;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LegacyLoginServlet extends HttpServlet implements WebUIConstants
{
    private static final long serialVersionUID = 1046459322661339999L;
    
	private static final String EMPTY = "";
	
	private static Log log = LogFactory.getLog(LegacyLoginServlet.class); 
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) 
		throws ServletException, IOException 
		{
			 log.debug("User wants to log into RPM. (in doGet method)");
			 // Delegates to HttpServlet's default GET handling; logins are processed only through
			 // POST.
			 super.doGet(req, resp);
		}
	
	/*
	 * (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#doPost(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{	
		log.debug("User wants to log into RPM. (in doPost method)");
				
		//special encoding UTF-8
		req.setCharacterEncoding("UTF-8");
		resp.setContentType("text/html; charset=UTF-8");
		
		/*
		 * get all parameters from the request object
		 * trim username and password
		 */
		Locale locale = RPMUtilityBean.getLocale(req);
		// The request encoding is set above, before any parameter is read, because it only affects
		// parameters parsed afterwards. Missing fields become empty strings.
		String username = req.getParameter("j_username") != null? req.getParameter("j_username").trim():EMPTY;
		String password = req.getParameter("j_password") != null? req.getParameter("j_password").trim():EMPTY;
		String LOGIN = LabelExtractor.get("dojo_login_login_button", locale);

		/*
		 * login
		 */
		String action = req.getParameter("login");

		// The submitted button text is compared with the label for the request's locale. A post
		// with another value, or none, falls through and writes nothing to the response.
		if(LOGIN.equals(action))
		{
			String errorMsg = EMPTY;
			if (username.length() == 0 || password.length() == 0)
			{
				errorMsg = LabelExtractor.get("dojo_loginerror_message",locale);
				req.setAttribute("message",errorMsg);
				req.setAttribute("loginMode", "legacyLogin");
				getServletContext().getRequestDispatcher("/login.jsp").forward(req,resp);
				return;
			}
			try
			{
				try
				{	
					/*
					 * create new session
					 */
					HttpSession oldSession = req.getSession(false);
					// Invalidating the old session before calling getSession() puts the
					// credentials into a newly created session rather than a reused one.
					if(oldSession != null)
					{
						oldSession.invalidate();
					}
					if(req.getSession() != null)
					{
						SessionListener listener = new SessionListener(false, username, password, req);
						req.getSession().setAttribute("RPMSessionID", listener);
						req.getSession().setAttribute("LOGON_NAME", username);
					}
				}
				catch(RPMException exc)
				{
					
					// Password expiry switches the page to changePassword and keeps the username
					// in the session. Every other RPMException shows a message that
					// NewRestException builds for the locale.
					if(exc.getErrorID() == ERRORS.PASSWORD_EXPIRED)
					{
						log.debug("Password expired"); 
						req.getSession().setAttribute("username", username);
						req.setAttribute("loginMode", "changePassword");
						req.getSession().setAttribute("message", 
													  LabelExtractor.get(ERRORS.PASSWORD_EXPIRED, locale));
					}
					else 
					{	
						log.debug("Login failed: " + exc.getMessage()); 
						req.setAttribute("loginMode", "legacyLogin");
						NewRestException restException = new NewRestException(locale, exc);
						req.getSession().setAttribute("message", restException.getMessage());
					}
					// Unlike the empty-field case, these messages are stored on the session, not
					// on the request.
					getServletContext().getRequestDispatcher("/login.jsp").forward(req,resp);
					return;
				}
			}
			catch(RuntimeException exc)
			{
				// Any runtime failure during login is reported as a generic service-unavailable
				// message.
				log.debug("Unexpected exception: " + exc); 
				NewRestException restException = 
				    	new NewRestException(locale, ErrorCodes.SERVICE_UNAVAILABLE);
				req.getSession().setAttribute("message", restException.getMessage());
				req.setAttribute("loginMode", "legacyLogin");
				getServletContext().getRequestDispatcher("/login.jsp").forward(req,resp);
				return;
			}	
			log.debug("Successful login");
			// Reached only when the session was set up without an exception; the redirect target
			// is built from the context path.
			resp.sendRedirect(req.getContextPath() + "/rpm/olympia.jsp");
		}
	} 
}
