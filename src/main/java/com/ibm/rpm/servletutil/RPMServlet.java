package com.ibm.rpm.servletutil;

import com.ibm.rpm.comm.ERRORS;

import javax.servlet.http.HttpServlet;

/**
 * Base servlet for RPM, exposing the ERRORS constants.
 */
public class RPMServlet extends HttpServlet implements ERRORS {

}
