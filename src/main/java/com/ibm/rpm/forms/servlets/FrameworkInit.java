/*
 * At web application start-up, reads the REST base URL and the datasource name from the English
 * WorkplaceForms bundle and loads the forms list. All three are published as servlet-context
 * attributes for the servlets to read.
 */
package com.ibm.rpm.forms.servlets;

import com.ibm.rpm.forms.server.exception.RPMFormsException;
import com.ibm.rpm.forms.server.formsMetadata.FormsManager;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FrameworkInit implements ServletContextListener {

    private static Log logger = LogFactory.getLog(FrameworkInit.class);

    public void contextInitialized(ServletContextEvent sce) {

        ServletContext context = sce.getServletContext();
        ResourceBundle labels = ResourceBundle.getBundle("WorkplaceForms", Locale.ENGLISH);

        // getString throws MissingResourceException if the key is absent, which aborts start-up.
        String DSN = labels.getString("rpmDatasource");
        String RestBaseUrl = labels.getString("RestBaseUrl");

        logger.info("**********Rest Server Configs *******");
        logger.info("Rest Base Url = " +RestBaseUrl );
        
        logger.info("CONTEXT_DSN = " + DSN);
        FormsManager formsList = null;
        try {
            formsList = FormsManager.getInstance();
            logger.info("forms list loaded with " +formsList.size() );
        } catch (RPMFormsException e) {
            logger.error("error initialising the forms list hence the forms server will not work properly", e);
            e.printStackTrace();
        }
        logger.info("************************************");

        context.setAttribute("RestBaseUrl", RestBaseUrl);
        context.setAttribute("rpmDatasource", DSN);

        // formsList is set only when loading succeeded and returned forms, so readers get null
        // otherwise.
        if (formsList != null && formsList.getForms() != null)
            context.setAttribute("formsList", formsList);
    }

    public void contextDestroyed(ServletContextEvent sce) {

    }
}
