/*
 * Stand-in for the DB2 database's data source: the H2 database stand-in (run in DB2 mode) under
 * the product name of DB2. The program's connection pools (ConnectionPoolAppServer,
 * ConnectionPoolDeprecated) choose between their DB2 and Oracle forms of SQL by the product name
 * the driver reports (isDB(1) when it contains "db2", isDB(2) for "oracle"); H2 reports "H2", so
 * the pools would take neither form (RPMWebService.select, for one, answers nothing then). The
 * code that asks Manager.isOracle sees no difference. Everything else is H2's own.
 */
package dbstubs;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class Db2DataSource implements DataSource
{
    /** the product name the connections report */
    public static final String PRODUCT_NAME = "DB2/H2";

    private JdbcDataSource h2 = new JdbcDataSource();

    public void setURL(String url)
    {
        h2.setURL(url);
    }

    public void setUser(String user)
    {
        h2.setUser(user);
    }

    public void setPassword(String password)
    {
        h2.setPassword(password);
    }

    public Connection getConnection() throws SQLException
    {
        return asDb2(h2.getConnection());
    }

    public Connection getConnection(String user, String password) throws SQLException
    {
        return asDb2(h2.getConnection(user, password));
    }

    public PrintWriter getLogWriter()
    {
        return h2.getLogWriter();
    }

    public void setLogWriter(PrintWriter out)
    {
        h2.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds)
    {
        h2.setLoginTimeout(seconds);
    }

    public int getLoginTimeout()
    {
        return h2.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        return h2.getParentLogger();
    }

    public Object unwrap(Class iface) throws SQLException
    {
        if (iface.isInstance(this))
        {
            return this;
        }
        return h2.unwrap(iface);
    }

    public boolean isWrapperFor(Class iface) throws SQLException
    {
        return iface.isInstance(this) || h2.isWrapperFor(iface);
    }

    private static Connection asDb2(final Connection connection)
    {
        return (Connection) Proxy.newProxyInstance(Db2DataSource.class.getClassLoader(), new Class[] {Connection.class},
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    if ("equals".equals(method.getName()) && args != null && args.length == 1)
                    {
                        return Boolean.valueOf(proxy == args[0]);
                    }
                    if ("hashCode".equals(method.getName()) && args == null)
                    {
                        return Integer.valueOf(System.identityHashCode(proxy));
                    }
                    Object result = call(connection, method, args);
                    if ("getMetaData".equals(method.getName()) && result != null)
                    {
                        return asDb2((Connection) proxy, (DatabaseMetaData) result);
                    }
                    return result;
                }
            });
    }

    private static DatabaseMetaData asDb2(final Connection connection, final DatabaseMetaData metaData)
    {
        return (DatabaseMetaData) Proxy.newProxyInstance(Db2DataSource.class.getClassLoader(), new Class[] {DatabaseMetaData.class},
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    if ("getDatabaseProductName".equals(method.getName()))
                    {
                        return PRODUCT_NAME;
                    }
                    if ("getConnection".equals(method.getName()))
                    {
                        return connection;
                    }
                    return call(metaData, method, args);
                }
            });
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable
    {
        try
        {
            return method.invoke(target, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause();
        }
    }
}
