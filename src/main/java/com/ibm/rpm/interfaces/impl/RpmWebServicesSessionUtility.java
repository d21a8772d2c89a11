package com.ibm.rpm.interfaces.impl;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * This servlet is used to start and stop the Default session timeout thread. 
 *
 */
public class RpmWebServicesSessionUtility extends HttpServlet {

    private static final long serialVersionUID = -520272513703941685L;
    private ServerFactory factory;

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        factory = ServerFactory.getInstance();
        factory.getSession().start();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.GenericServlet#getServletInfo()
     */
    public String getServletInfo() {
        return "RPM Session Utility";
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.GenericServlet#destroy()
     */
    public void destroy() {
        factory.getSession().stop();
    }
}
