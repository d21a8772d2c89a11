package com.ibm.rpm.servlets;

import com.ibm.rpm.rpmservlets.RPMServlet;
import com.ibm.rpmcq.interfaces.InProcessNamingContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import dbstubs.Db2DataSource;

/**
 * The web layer as mvn jetty:run serves it, for the tests: an embedded Jetty on a free port with
 * the ConnectionManager listener and the servlets of WEB-INF/web.xml at their paths under /rpm,
 * and the JNDI entries of WEB-INF/jetty-env.xml (java:comp/env, through the in-process naming
 * context of the CQ integration tests), on an in-memory H2 database stand-in built from
 * db/schema.sql and db/stubs.sql.
 */
public class WebLayerServer
{
    private static final String DB_URL = "jdbc:h2:mem:rpmweb;MODE=DB2;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:db/schema.sql'\\;RUNSCRIPT FROM 'classpath:db/stubs.sql'";

    /** the env entries of jetty-env.xml the web layer reads */
    private static final String[][] ENV_ENTRIES = {
        {"ConfigurationSource", "environment"},
        {"AlertsOn", "false"},
        {"SendInterval", "60000"},
        {"EmailHost", "localhost"},
        {"Sender", "rpm@localhost"},
        {"Subject", "RPM alert"},
        {"ServerName", "localhost"},
        {"ConType", "smtp"},
        {"sendIterationTimes", "1"},
        {"WFSchedPollingInterval", "0"},
        {"ExternalActionTimeout", "60000"},
        {"WorkflowPollingInterval", "0"},
        {"useLdapAuthentication", "false"},
        {"validateNewUserInLdap", "false"},
        {"validateExistingUserInLdap", "false"},
        {"KeepAliveOn", "false"},
        {"dbColumnName", "LOGON_NAME"},
        {"serverDisplayName", "RPM"},
    };

    private Server server;

    public void start() throws Exception
    {
        bindEnvironment();
        server = new Server(0);
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/rpm");
        // the web root, where the Axis servlet reads WEB-INF/server-config.wsdd
        context.setResourceBase("src/main/webapp");
        context.addEventListener(new ConnectionManager());
        context.addServlet(new ServletHolder(new RPMServlet()), "/servlet/RPMServlet");
        context.addServlet(new ServletHolder(new PMOServlet()), "/servlet/PMOServlet");
        context.addServlet(new ServletHolder(new OperationServlet()), "/Do");
        context.addServlet(new ServletHolder(new LegacyLoginServlet()), "/servlet/LegacyLoginServlet");
        context.addServlet(new ServletHolder(new LoginPage()), "/login.jsp");
        context.addServlet(new ServletHolder(new com.ibm.rpm.forms.servlets.LoginServlet()), "/LoginServlet");
        context.addEventListener(new com.ibm.rpm.forms.servlets.FrameworkInit());
        context.addServlet(new ServletHolder(new com.ibm.rpm.forms.servlets.ControllerServlet()), "/ControllerServlet");
        context.addServlet(new ServletHolder(new LoginPage()), "/forms/Login.jsp");
        context.addServlet(new ServletHolder(new FormListPage()), "/forms/FormList.jsp");
        context.addServlet(new ServletHolder(new org.apache.axis.transport.http.AxisServlet()), "/services/*");
        server.setHandler(context);
        server.start();
        // the forms server calls the web UI REST of this server
        InProcessNamingContext.put("RestBaseUrl", url(""));
    }

    public void stop() throws Exception
    {
        server.stop();
        InProcessNamingContext.uninstall();
    }

    public String url(String path)
    {
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return "http://localhost:" + port + "/rpm" + path;
    }

    /** the JNDI entries the web layer looks up under java:comp/env */
    private static void bindEnvironment()
    {
        Db2DataSource dataSource = new Db2DataSource();
        dataSource.setURL(DB_URL);
        dataSource.setUser("sa");
        dataSource.setPassword("");
        Map entries = new HashMap();
        entries.put("jdbc/RPMDATASOURCE", dataSource);
        for (int i = 0; i < ENV_ENTRIES.length; i++)
        {
            entries.put(ENV_ENTRIES[i][0], ENV_ENTRIES[i][1]);
        }
        InProcessNamingContext.install(entries);
    }

    /**
     * In place of the web UI's login page (/login.jsp, which LegacyLoginServlet forwards a refused
     * login to): shows what the servlet hands the page, the login mode and the message.
     */
    static class LoginPage extends HttpServlet
    {
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            Object message = req.getAttribute("message");
            if (message == null && req.getSession(false) != null)
            {
                message = req.getSession(false).getAttribute("message");
            }
            resp.setContentType("text/plain; charset=UTF-8");
            resp.getWriter().print("loginMode=" + req.getAttribute("loginMode") + "\nmessage=" + message);
        }
    }

    /**
     * In place of the forms list (/forms/FormList.jsp, where the forms server's ControllerServlet
     * forwards a logged-in resource): the ID and type of each form of the request attribute formsList.
     */
    static class FormListPage extends HttpServlet
    {
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException
        {
            com.ibm.rpm.forms.server.formsMetadata.FormsManager forms =
                    (com.ibm.rpm.forms.server.formsMetadata.FormsManager) req.getAttribute("formsList");
            resp.setContentType("text/plain; charset=UTF-8");
            for (int i = 0; forms != null && i < forms.getForms().size(); i++)
            {
                com.ibm.rpm.forms.server.container.FormProperty form =
                        (com.ibm.rpm.forms.server.container.FormProperty) forms.getForms().get(i);
                resp.getWriter().println(form.getID() + "\t" + form.getType());
            }
        }
    }

    /** an HTTP exchange: status, headers and body of the response */
    public static class Reply
    {
        public int status;
        public String location;
        public String cookie;
        public byte[] body;

        public String text() throws IOException
        {
            return new String(body, "UTF-8");
        }
    }

    public Reply get(String path) throws IOException
    {
        return send("GET", path, null, null, null);
    }

    public Reply post(String path, String contentType, byte[] data, String[][] headers) throws IOException
    {
        return send("POST", path, contentType, data, headers);
    }

    private Reply send(String method, String path, String contentType, byte[] data, String[][] headers) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        connection.setRequestMethod(method);
        connection.setInstanceFollowRedirects(false);
        for (int i = 0; headers != null && i < headers.length; i++)
        {
            connection.setRequestProperty(headers[i][0], headers[i][1]);
        }
        if (data != null)
        {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
        }
        Reply reply = new Reply();
        reply.status = connection.getResponseCode();
        reply.location = connection.getHeaderField("Location");
        reply.cookie = connection.getHeaderField("Set-Cookie");
        InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null)
        {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
            {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        reply.body = bytes.toByteArray();
        return reply;
    }
}
