/*
 * Stand-in for the DB2 JDBC driver, for code that connects by driver class and URL rather than
 * through a data source: the JUnit client suite (UnitTestSessionUtility reads
 * rpm.test.db.driver.name and rpm.test.db.connect.url from local.test.properties). A URL
 * jdbc:db2h2:REST opens the H2 database jdbc:h2:REST through Db2DataSource, so the suite gets the
 * connections the server gets: the product name of DB2 and the paging procedures' two result sets.
 */
package dbstubs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class Db2Driver implements Driver
{
    /** the URL prefix this driver answers to; the rest of the URL is H2's */
    public static final String PREFIX = "jdbc:db2h2:";

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
        {
            return null;
        }
        Db2DataSource dataSource = new Db2DataSource();
        dataSource.setURL("jdbc:h2:" + url.substring(PREFIX.length()));
        String password = info.getProperty("password");
        return dataSource.getConnection(info.getProperty("user"), password == null ? "" : password);
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        // An empty list, where a DB2 driver describes its connection properties.
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
