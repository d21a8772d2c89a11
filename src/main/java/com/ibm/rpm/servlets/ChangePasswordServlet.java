package com.ibm.rpm.servlets;

import com.ibm.rpm.RPMUtilityBean;
import com.ibm.rpm.WebUIConstants;
import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.i18n.ErrorCodes;
import com.ibm.rpm.i18n.LabelExtractor;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  <hr> This Servlet handles the Change Password form.
 *  The user provides username, old password, new password and a confirmation of the
 *  new password. If all values are proper the password is changed and the user is
 *  sent back to the login page.
 * <hr>
 */
public class ChangePasswordServlet extends HttpServlet implements WebUIConstants {

  private static final long serialVersionUID = 2704744656766701599L;
  private static final String EMPTY = "";
  private static Log log = LogFactory.getLog(ChangePasswordServlet.class);
  
  /**
   * Handles the HTML <tt>POST</tt> method.
   * 
   * @param request servlet request.
   * @param response servlet response.
   */
  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    log.debug("User wants to change his/her password. (in doPost method)");

    // Set before any getParameter call so the form values are decoded as UTF-8; once a parameter
    // has been read, changing the encoding no longer affects it.
    request.setCharacterEncoding("UTF-8");
    response.setContentType("text/html; charset=UTF-8");

    //Locale used for the labels and messages shown to the user
    Locale locale = RPMUtilityBean.getLocale(request);
    
    // A missing field becomes the empty string, so the emptiness check below treats absent and
    // blank input alike. Values are trimmed, so a password that differs only by leading or
    // trailing spaces counts as the same.
    String username = request.getParameter("username") != null ? request.getParameter("username").trim() : EMPTY;
    String oldpassword = request.getParameter("oldPassword") != null ? request.getParameter("oldPassword").trim()
    	    : EMPTY;
    String newpassword = request.getParameter("newPassword") != null ? request.getParameter("newPassword").trim()
    	    : EMPTY;
    String confirmation = request.getParameter("confirmPassword") != null ? request.getParameter("confirmPassword")
    	    .trim() : EMPTY;
    
    // Both labels come from the same locale as the page, so the submitted button value only
    // matches when the form was rendered in that locale.
    final String CHANGE_PSW = LabelExtractor.get("dojo_login_changePswButton", locale);
    final String CANCEL_CHANGE = LabelExtractor.get("dojo_common_cancel", locale);

    /*
     * The pressed button is identified by its localized label.
     */
    String action = request.getParameter("changePsw");
    // A submit button sends its parameter only when pressed, so an absent or empty changePsw means
    // the other button, if either, was used.
    if (action == null || action.length() == 0) {
      action = request.getParameter("cancelChange");
    }

    /*
     * Cancel ends the session and redirects to the start page.
     */
    if (CANCEL_CHANGE.equals(action)) {
      // Invalidating drops any state held for this user before the redirect; getSession() creates
      // a session first if none existed.
      request.getSession().invalidate();
      response.sendRedirect(request.getContextPath() + "/rpm/olympia.jsp");
    } else if (CHANGE_PSW.equals(action)) {
   
      // Stored up front so every forward back to login.jsp can prefill the username, whatever the
      // outcome.
      request.setAttribute("username", username);
      /*
       * User cannot leave the fields empty. So check for that.
       */
      boolean hasEmptyValues = new Boolean(true); 

      // All four fields are required; any empty one returns the change form with message 500101
      // and no change is attempted.
      if (username.length() == 0 || oldpassword.length() == 0
              || newpassword.length() == 0 || confirmation.length() == 0) {
            log.debug("One of the field was empty");
            RequestDispatcher rd = this.getServletContext().getRequestDispatcher(
                    "/login.jsp");
            request.setAttribute("message", LabelExtractor.get(
                    ErrorCodes.ALL_FIELDS_REQUIRED, locale));
            request.setAttribute("loginMode", "changePassword");
            rd.forward(request, response);
      } else 
      hasEmptyValues = false;
      
      /*
       * The new password has to match the confirmed value.
       */
      if(!hasEmptyValues) {
      // The comparison is exact and case-sensitive, applied after trimming both values.
      if (!newpassword.equals(confirmation)) {
    	  log.debug("New password and Confirm password were different");
    	  RequestDispatcher rd = this.getServletContext().getRequestDispatcher("/login.jsp");
    	  request.setAttribute("message", LabelExtractor.get(ErrorCodes.MISMATCHED_PASSWORD, locale));
    	  request.setAttribute("loginMode", "changePassword");
    	  rd.forward(request, response);

      }//((!newpassword.equals(confirmation)))
      /*
       * Call the change password API with the entered values.
       */
      else {
    	  String errorMessage = null;
    	  int errorCode = 0;
    	
    	  try {	    
    		  // Any RPMException is turned into a localized message; a null errorMessage
    		  // afterwards is the only sign of success.
    		  WebUIFactory.getFactoryInstance().getAuthenticateInterface().changePassword(username, oldpassword,
    				  newpassword, "jdbc/RPMDATASOURCE"); 
    	  } catch (RPMException e) {
    		  NewRestException r = new NewRestException(locale, e);
    		  errorMessage = r.getMessage();
    		  errorCode = r.getErrorId();
    		  log.error("Change Password failed: Error Message= " + "(" + errorCode + ")" + errorMessage);
    	  }
    	  if ( errorMessage != null) {
    		  RequestDispatcher rd = this.getServletContext().getRequestDispatcher("/login.jsp");
    		  request.setAttribute("message", errorMessage);
    		  request.setAttribute("loginMode", "changePassword");
    		  rd.forward(request, response);

    	  }
    	  else {
    		  /*
    		   * The password was changed; return to the login page in legacy login mode.
    		   */
    		  log.debug("Change password was successful.");
    		  RequestDispatcher rd = this.getServletContext().getRequestDispatcher("/login.jsp");
    		  // Success switches loginMode to legacyLogin so the page shows the normal login form
    		  // with the username filled in.
    		  request.setAttribute("message", LabelExtractor.get(ErrorCodes.PASSWORD_CHANGED, locale));
    		  request.setAttribute("username", username);
    		  request.setAttribute("loginMode", "legacyLogin");
    		  rd.forward(request, response);

    	  }
      }
	 }//((username.length() == 0 || oldpassword.length() == 0.....
   }// (CHANGE_PSW.equals(action))
  }//doPost()
}
