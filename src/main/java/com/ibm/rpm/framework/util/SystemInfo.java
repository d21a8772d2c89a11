package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.Property;
import com.ibm.rpm.framework.RPMException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

public class SystemInfo {
	/**
	 * Retrieve the about properties together with the version of the database
	 * configured for the current server
	 * 
	 * @param messageContext - MessageContext for the database connection
	 * @return  systemInfo - list of properties, the database version appended last
	 */

	public static ArrayList getSystemInfo(MessageContext messageContext) 
	throws RPMException, SQLException, ParseException {
        // The database version is appended to a copy of the list AboutProperties caches, after all
        // the about properties.
        ArrayList systemInfo=new ArrayList(AboutProperties.getInstance().getAllProperties(messageContext));
        
        // Opens and closes its own connection, apart from the one that reads the about properties.
        String dbVersion=getDatabaseVersion(messageContext);
        Property dbVersionProperty = new Property("com.ibm.rpm.ws.database.version",dbVersion); 
        
        systemInfo.add(dbVersionProperty);
        
        return systemInfo;
	}
	
	/**
	 * Retrieve the version of the database configured for the current server
	 * 
	 * @param context - MessageContext for the database connection
	 * @return  databaseVersion - String containing the version of the database configured for the current server
	 */

	public static String getDatabaseVersion(MessageContext context)
		throws RPMException, SQLException, ParseException {
        String version = null;
		Connection c = null;
		ResultSet rs = null;

		try {
			c = Manager.getConnection(context);
			rs = Manager.executeStoredProcedure(c, "SP_GET_VERSION", new Object[0], true, context); //NonNLS-1
			// The result of next() is not checked; with an empty result set, the getString call
			// fails.
			rs.next();
			// The version is read from the second column of the first row.
			version = (rs.getString(2));
		}
		finally {
			// Runs on failure too; the result set is closed before the connection is committed and
			// closed.
			Manager.close(context, rs);
			Manager.commitAndCloseConnection(context, c);
		}
		
		return version;
	}	
	
}
