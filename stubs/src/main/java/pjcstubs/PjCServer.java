/*
 * Stand-in for the project console (PjC) server's metrics service, which PjCListener
 * (reached through RPMServlet's PJC_* procedure calls) calls at
 * PjCProtocol://PjCHostName:PjCPort/projectconsole/main?USE_CASE=metricsservice&USER=..&PASSWORD=..&ACTION=<procedure>&<name>=<value>...
 * The server is an outside product and not part of this code. This stand-in is a plain HTTP
 * server (the JDK's com.sun.net.httpserver) that checks the log-on against its users and answers
 * each action as the listener reads it: a Java-serialised String[][], row 0 the column names. The
 * columns are ACTION and the request's parameters, in their order; the one row below holds the
 * action's name and the parameters' values. A refused log-on or another use case gives the error
 * form: ERROR in [0][0], the code in [1][0] and the text in [1][1].
 * Users and the default port: src/main/resources/pjc-standin.properties.
 */
package pjcstubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class PjCServer implements HttpHandler
{
    /** the code of a refused log-on (errorCode.properties: login error) */
    static final String LOGON_REFUSED = "500007";
    /** the code of a request the metrics service does not serve (errorCode.properties: RPM error) */
    static final String NOT_SERVED = "100023";

    private Properties settings;
    private HttpServer server;

    public PjCServer(Properties settings)
    {
        this.settings = settings;
    }

    /** the settings of pjc-standin.properties on the class path */
    public static Properties loadSettings() throws IOException
    {
        Properties settings = new Properties();
        InputStream in = PjCServer.class.getClassLoader().getResourceAsStream("pjc-standin.properties");
        if (in != null)
        {
            try
            {
                settings.load(in);
            }
            finally
            {
                in.close();
            }
        }
        return settings;
    }

    /** serves /projectconsole/main on the port (0: a free one); returns the port */
    public int start(int port) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/projectconsole/main", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException
    {
        // the listener POSTs with everything in the query string and an empty body
        InputStream body = exchange.getRequestBody();
        while (body.read() != -1)
            ;
        String[][] answer = answer(exchange.getRequestURI().getRawQuery());
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        ObjectOutputStream objects = new ObjectOutputStream(out);
        objects.writeObject(answer);
        objects.close();
    }

    /** the answer to one request's query string */
    String[][] answer(String query) throws UnsupportedEncodingException
    {
        List names = new ArrayList();
        List values = new ArrayList();
        String useCase = null;
        String user = null;
        String password = null;
        String action = null;
        String[] pairs = query == null ? new String[0] : query.split("&");
        for (int i = 0; i < pairs.length; i++)
        {
            int eq = pairs[i].indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8");
            if ("USE_CASE".equals(name))
                useCase = value;
            else if ("USER".equals(name))
                user = value;
            else if ("PASSWORD".equals(name))
                password = value;
            else if ("ACTION".equals(name))
                action = value;
            else
            {
                names.add(name);
                values.add(value);
            }
        }
        String expected = user == null ? null : settings.getProperty("user." + user + ".password");
        if (expected == null || !expected.equals(password))
            return error(LOGON_REFUSED, "Log-on refused for user " + user);
        if (!"metricsservice".equals(useCase))
            return error(NOT_SERVED, "Use case not served: " + useCase);
        if (action == null || action.length() == 0)
            return error(NOT_SERVED, "No action");

        String[][] rows = new String[2][names.size() + 1];
        rows[0][0] = "ACTION";
        rows[1][0] = action;
        for (int i = 0; i < names.size(); i++)
        {
            rows[0][i + 1] = (String) names.get(i);
            rows[1][i + 1] = (String) values.get(i);
        }
        return rows;
    }

    private static String[][] error(String code, String text)
    {
        return new String[][] { { "ERROR", "MESSAGE" }, { code, text } };
    }

    /** Usage: PjCServer [port] (default: the port of pjc-standin.properties) */
    public static void main(String[] args) throws Exception
    {
        Properties settings = loadSettings();
        int port = Integer.parseInt(args.length > 0 ? args[0] : settings.getProperty("port", "8090"));
        port = new PjCServer(settings).start(port);
        System.out.println("PjC stand-in serving http://localhost:" + port + "/projectconsole/main");
    }
}
