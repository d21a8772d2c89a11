/*
 * Looks up the database name and the RPM data source through JNDI under java:comp/env. In debug
 * mode it falls back to values stored earlier through the static setters.
 */
package com.ibm.rpm.util;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public abstract class RpmDatabaseUtil {
    
    public static final String DSN = "jdbc/RPMDATASOURCE";
    
    private static DataSource _rpmDataSource = null;
    private static String _databaseName = null;
    
    public static void setRpmDataDataSource(DataSource dataSource)
    {
        _rpmDataSource = dataSource;
    }
    
    public static void setDatabaseName(String databaseName)
    {
        _databaseName = databaseName;
    }
    
    public static String getDatabaseName(boolean debug) throws Exception
    {
        String name = null;
        try
        {
            Context ctx = new InitialContext();
            name = (String) ctx.lookup("java:comp/env/databaseName");
        }
        catch (NamingException e)
        {
            // Outside debug mode the naming failure propagates unchanged; in debug mode the
            // fallback is null if setDatabaseName was never called.
            if (!debug) throw e;
            name = _databaseName;
        }
        return name;
    }

    public static DataSource getRpmDataDataSource(boolean debug)
    {
        DataSource ds = null;

        try {
            Context ctx = new InitialContext();
            ds = (DataSource) ctx.lookup( "java:comp/env/" + DSN );
        } catch ( NamingException ex ) {
            // Unlike getDatabaseName, this method wraps the naming failure in an unchecked
            // exception, and its debug fallback is likewise null unless the setter ran.
            if (!debug)throw new IllegalStateException("Cannot get the RPM data source value from the environment -- " + ex);
            ds = _rpmDataSource;
        }
        return ds;
    }

}
