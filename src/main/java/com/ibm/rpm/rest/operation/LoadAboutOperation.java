/*
 * Answers loadAbout GET requests with build information. Version and build values for three
 * components are read from dependencies.properties in the web application's root directory and
 * added to the context as three objects. The server build info object from the inherited
 * getServerBuildInfo is added after them.
 */
package com.ibm.rpm.rest.operation;

import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletContext;

public class LoadAboutOperation extends LoadSettingsOperation
{
    public static final String OPERATION_NAME = "loadAbout";

    public static final String REST_VERSION = "RestBuildNumber";
    public static final String WS_VERSION = "WSBuildNumber";
    public static final String DB_VERSION = "ServerBuildNumber";

    protected void get()
    {
        getBuildInfo();
    }

    public void getBuildInfo()
    {
        Properties properties = new Properties();
        try
        {
            // getSession(true) creates a session if none exists, so a session is always available
            // to reach the servlet context.
            ServletContext servletContext = getContext().getRequest().getSession(true).
                    getServletContext();
            // If the file cannot be opened or read, the IOException is caught and the properties
            // keep only what was loaded before the failure, so each missing key gives a null field
            // value.
            properties.load(new FileInputStream(servletContext.getRealPath("") + "/dependencies.properties"));
        }
        catch (IOException e)
        {
        }

        // Every field here is flagged as a non-RPM field, and each component object gets its build
        // field first, then its version field.
        FieldInfo version = new FieldInfo("version");
        version.setRpmField(false);
        version.addValue(properties.getProperty("dependency.rpm.rpm-web-ui.version"));

        FieldInfo build = new FieldInfo("build");
        build.setRpmField(false);
        build.addValue(properties.getProperty("dependency.rpm.rpm-web-ui.build"));

        RPMObjectInfo restInfo = new RPMObjectInfo(REST_VERSION);
        restInfo.addField(build);
        restInfo.addField(version);

        version = new FieldInfo("version");
        version.setRpmField(false);
        version.addValue(properties.getProperty("dependency.rpm.rpm-ws.version"));

        build = new FieldInfo("build");
        build.setRpmField(false);
        build.addValue(properties.getProperty("dependency.rpm.rpm-ws.build"));

        RPMObjectInfo wsInfo = new RPMObjectInfo(WS_VERSION);
        wsInfo.addField(build);
        wsInfo.addField(version);

        version = new FieldInfo("version");
        version.setRpmField(false);
        version.addValue(properties.getProperty("dependency.rpm.rpm-db-db2-8.2-windows-32bits.version"));

        build = new FieldInfo("build");
        build.setRpmField(false);
        build.addValue(properties.getProperty("dependency.rpm.rpm-db-db2-8.2-windows-32bits.build"));

        RPMObjectInfo dbInfo = new RPMObjectInfo(DB_VERSION);
        dbInfo.addField(build);
        dbInfo.addField(version);

        // Objects are added in this order: REST, web services, database, then server build info.
        getContext().addObject(restInfo);
        getContext().addObject(wsInfo);
        getContext().addObject(dbInfo);

        getContext().addObject(getServerBuildInfo());
    }
}
