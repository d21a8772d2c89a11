/*
 * Stand-in for the DB2 database's data source: the H2 database stand-in (run in DB2 mode) under
 * the product name of DB2. The program's connection pools (ConnectionPoolAppServer,
 * ConnectionPoolDeprecated) choose between their DB2 and Oracle forms of SQL by the product name
 * the driver reports (isDB(1) when it contains "db2", isDB(2) for "oracle"); H2 reports "H2", so
 * the pools would take neither form (RPMWebService.select, for one, answers nothing then). The
 * code that asks Manager.isOracle sees no difference.
 * A DB2 procedure can return several result sets; an H2 procedure (a Java method, db/stubs.sql)
 * returns one. The paging procedures SP_S_*_PAGES answer in two (Manager.executeStoredProcedure:
 * the row count in a column TOTAL_ROW_NUMBER, then, after getMoreResults(), the rows). Their
 * stand-ins (dbstubs.PagesProcedures) return both in one result set of the agreed form: first
 * column TOTAL_ROW_NUMBER, whose first row carries the count; the rows after it, without that
 * first column, are the second result set. The wrapped CallableStatement splits such a result
 * set in two. Everything else is H2's own.
 */
package dbstubs;

import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;
import org.h2.tools.SimpleResultSet;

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

    /**
     * Connections are opened one at a time: each new connection runs the INIT scripts of the URL
     * (db/schema.sql ...), and two runs side by side collide on the seed rows (a key violation or
     * a deadlock on a new database).
     */
    private static final Object OPENING = new Object();

    public Connection getConnection() throws SQLException
    {
        synchronized (OPENING)
        {
            return asDb2(h2.getConnection());
        }
    }

    public Connection getConnection(String user, String password) throws SQLException
    {
        synchronized (OPENING)
        {
            return asDb2(h2.getConnection(user, password));
        }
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
                    if ("prepareCall".equals(method.getName()) && result != null)
                    {
                        return withTwoResultSets((CallableStatement) result);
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
                    // Only the product name changes here; the version, the driver name and the
                    // rest of the metadata stay H2's, where a DB2 driver reports its own.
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

    /** the name of the first column of a result set in the agreed two-result-set form */
    public static final String TOTAL_ROW_NUMBER = "TOTAL_ROW_NUMBER";

    /**
     * After execute(), a result set in the agreed form is handed out as two: getResultSet() gives
     * the row count (one row, column TOTAL_ROW_NUMBER), and getMoreResults() moves on to the rows.
     */
    private static CallableStatement withTwoResultSets(final CallableStatement statement)
    {
        return (CallableStatement) Proxy.newProxyInstance(Db2DataSource.class.getClassLoader(), new Class[] {CallableStatement.class},
            new InvocationHandler()
            {
                /** the result sets still to hand out, the current one first; null when not split */
                private ResultSet[] results;

                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    String name = method.getName();
                    if ("execute".equals(name) && args == null)
                    {
                        results = null;
                        Object result = call(statement, method, args);
                        ResultSet rs = statement.getResultSet();
                        // Any other result stays a single result set, and getMoreResults() then
                        // goes to H2's statement, so only the agreed form gives a second set,
                        // where a DB2 procedure can return several.
                        if (rs != null && rs.getMetaData().getColumnCount() > 1
                            && TOTAL_ROW_NUMBER.equalsIgnoreCase(rs.getMetaData().getColumnLabel(1)))
                        {
                            SimpleResultSet count = new SimpleResultSet();
                            count.addColumn(TOTAL_ROW_NUMBER, java.sql.Types.INTEGER, 10, 0);
                            count.addRow(new Object[] {new Integer(rs.next() ? rs.getInt(1) : 0)});
                            results = new ResultSet[] {count, (ResultSet) withoutFirstColumn(rs)};
                        }
                        return result;
                    }
                    if (results != null && "getResultSet".equals(name))
                    {
                        return results.length > 0 ? results[0] : null;
                    }
                    if (results != null && "getMoreResults".equals(name))
                    {
                        // The set passed over is not closed here, unlike JDBC's getMoreResults(),
                        // which closes the current result set.
                        if (results.length > 0)
                        {
                            ResultSet[] rest = new ResultSet[results.length - 1];
                            System.arraycopy(results, 1, rest, 0, rest.length);
                            results = rest;
                        }
                        return Boolean.valueOf(results.length > 0);
                    }
                    return call(statement, method, args);
                }
            });
    }

    /** the result set without its first column: column i of the view is column i + 1 */
    private static Object withoutFirstColumn(final Object target)
    {
        Class type = target instanceof ResultSet ? ResultSet.class : ResultSetMetaData.class;
        return Proxy.newProxyInstance(Db2DataSource.class.getClassLoader(), new Class[] {type},
            new InvocationHandler()
            {
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
                {
                    String name = method.getName();
                    Class[] types = method.getParameterTypes();
                    if (types.length > 0 && types[0] == int.class
                        && (target instanceof ResultSetMetaData || name.startsWith("get") || name.startsWith("update")))
                    {
                        args[0] = new Integer(((Integer) args[0]).intValue() + 1);
                    }
                    Object result = call(target, method, args);
                    if ("getColumnCount".equals(name) || "findColumn".equals(name))
                    {
                        return new Integer(((Integer) result).intValue() - 1);
                    }
                    if ("getMetaData".equals(name))
                    {
                        return withoutFirstColumn(result);
                    }
                    return result;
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
