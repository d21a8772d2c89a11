/*
 * Records and queries which objects are checked out, by which session and resource, in the
 * WEBAPI_SESSION_CHECKOUTS table. Each database method first makes sure the MessageContext carries
 * a DataSource, then takes a connection from Manager and builds parameterised SQL from the
 * column-name constants. It runs the SQL through ManagerUtil, then closes the result set and
 * releases the connection in a finally block. storeSessionCheckout inserts the rows that
 * isCheckedOut and the ownership checks later read. undoSessionCheckouts and the retrieve methods
 * rebuild objects from each row's stored class name and key string.
 */
package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.PreparedStatementHelper;
import com.ibm.rpm.interfaces.SessionUtility;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Its only instance state is the factory, which is consulted just to find a data source; each
 * query obtains its connection anew through the MessageContext.
 */
public class SessionCheckoutsDAO
{
	/**
	 * Used only by restoreRPMObjectID, to warn when a key string yields no primary key values.
	 */
	private static Log logger = LogFactory.getLog(com.ibm.rpm.framework.SessionCheckoutsDAO.class);
	/**
	 * Queries bind it as the Integer 1 for timeless rows or 0 for session-bound rows, and
	 * removeSessionCheckoutsForSession writes the literal 0 straight into its SQL.
	 */
	private static String TIMELESS_CHECKOUT = "TIMELESS_CHECKOUT"; // 0 - expires at logout, 1 - is valid across sessions for on thread's user
	/**
	 * The table and column constants are concatenated into the SQL text rather than bound, so
	 * renaming one changes the schema that every query expects.
	 */
	private static String WEBAPI_SESSION_CHECKOUTS_TABLE = "WEBAPI_SESSION_CHECKOUTS";
	/**
	 * Holds an object's key string, which getPKValuesFromString turns back into primary key
	 * values; retrieveCK_IDFromPartialCK_ID matches substrings of it with LIKE.
	 */
	private static String RPMOBJECT_CK_ID = "RPMOBJECT_CK_ID";
	private static String RESOURCE_ID = "RESOURCE_ID";
	private static String SESSION_ID = "SESSION_ID";
	/**
	 * Rows are turned back into objects by passing this value to Class.forName and newInstance, so
	 * it must name a class that has a no-argument constructor and implements RPMObject.
	 */
	private static String RPMOBJECT_CLASS = "RPMOBJECT_CLASS"; // <PM class when checked out

	/**
	 * Read only by getRPMDataSource, and only when the context has no data source yet.
	 */
	private ServerFactory factory;

	public SessionCheckoutsDAO(ServerFactory setfactory)
	{
		this.factory = setfactory;
	}

	/**
	 * Retrieves a flag indicating if this <PM object is currently checked out.
	 * A <PM object is considered to be checked out if one of the following are true.
	 *
	 * 1. <PM Object was checked out during this session.
	 * 2. <PM Object was checked out by the current Resource and is timeless.
	 *
	 * @param rpmObjectCKID
	 * @param messageContext
	 * @return Boolean.
	 * @throws RPMException
	 */
	public boolean isCheckedOut(String rpmObjectCKID, MessageContext messageContext) throws RPMException
	{
		// The session-scoped lookup runs whether or not a user is set; it is the only check
		// available for a context without a user.
		boolean isCheckedOut = isCheckedOutFromCurrentSession(rpmObjectCKID, messageContext);

		/* Timeless checkouts are only looked up when a user is known */
		if (messageContext.getUser() != null)
		{
			// The guard above is needed because the timeless query reads getUser().getID(); the
			// short-circuit || skips that second query once the session lookup has found a row.
			isCheckedOut = isCheckedOut || isTimelessCheckoutFromUser(rpmObjectCKID, messageContext);
		}

		return isCheckedOut;
	}

	/**
	 * Answers whether owner holds the checkouts of targetSessionID by reading the RESOURCE_ID of a
	 * row for that session. A session with no rows counts as owned by anyone and returns true.
	 * Only the first row read decides the result, and no ORDER BY is given.
	 */
	public boolean isSessionOwner(String targetSessionID, Resource owner, MessageContext messageContext) throws RPMException
	{
		boolean isSessionOwner = false;
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			this.setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("SELECT ").append(RESOURCE_ID).append(" FROM ").
										append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" WHERE ").
										append(SESSION_ID).append(" = ?").toString();
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
			Object[] arguments = new Object[]{targetSessionID};
			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);
			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);
			String resourceID = null;
			// The first row alone is compared. For example, a row with RESOURCE_ID "42" gives true
			// for an owner whose ID is "42" and false for one whose ID is "7".
			if (rs != null && rs.next() ) {
				resourceID = rs.getString(1);
				// owner and its ID must be non-null here; otherwise equals is reached through a
				// null reference and the catch block receives the exception.
				isSessionOwner = owner.getID().equals(resourceID);
			}
			else {
				/*
				 * session is not associated with another resources, no
				 * resource should be restricted
				 */
				isSessionOwner = true;
			}
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			// Closing the result set and releasing the connection in finally returns the
			// connection even when the query or the comparison throws.
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		return isSessionOwner;
	}
	
	/**
	 * Same pattern as isSessionOwner, but keyed by the object's key string. When no row exists,
	 * nobody holds the object, so any owner passes with true. When a row exists, only the resource
	 * recorded in the first row read passes.
	 */
	public boolean isCheckoutOwner(String rpmObjectCKID, Resource owner, MessageContext messageContext) throws RPMException {
		boolean isCheckoutOwner = false;
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			this.setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("SELECT ").append(RESOURCE_ID).append(" FROM ").
										append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" WHERE ").
										append(RPMOBJECT_CK_ID).append(" = ?").toString();
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
			Object[] arguments = new Object[]{rpmObjectCKID};
			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);
			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);
			String resourceID = null;
			if (rs != null && rs.next() ) {
				resourceID = rs.getString(1);
				isCheckoutOwner = owner.getID().equals(resourceID);
			}
			else {
				/*
				 * no checkout, no resource should be restricted
				 */
				isCheckoutOwner = true;
			}
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		return isCheckoutOwner;
	}

	/**
	 * Counts rows for this object whose RESOURCE_ID is the current user's ID and whose flag is 1,
	 * so it finds timeless checkouts made in any session. It requires a non-null user, which
	 * isCheckedOut guarantees before calling it.
	 */
	private boolean isTimelessCheckoutFromUser(String rpmObjectCKID, MessageContext messageContext) throws RPMException
	{
		boolean isCheckedOut = false;
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);

			String selectStmt =	new StringBuffer()
				.append("SELECT COUNT(").append(RPMOBJECT_CK_ID).
				append(") FROM ").append(WEBAPI_SESSION_CHECKOUTS_TABLE).
				append(" WHERE ").append(RPMOBJECT_CK_ID).append(" = ? AND ").
				append(RESOURCE_ID).append(" = ? AND ").append(TIMELESS_CHECKOUT).append(" = ?").toString();

			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);

			// The argument order matches the three placeholders: key string, then resource ID,
			// then the flag value 1.
			Object[] arguments = new Object[]{rpmObjectCKID, messageContext.getUser().getID(), new Integer(1)};

			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);

			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);

			// COUNT yields a single row. For example, a count of 2 gives true and a count of 0
			// gives false.
			if (rs != null && rs.next())
				isCheckedOut = rs.getInt(1) > 0;
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		return isCheckedOut;
	}

	/**
	 * Counts rows that match both this object's key string and the context's current session. Any
	 * positive count means the object was checked out during this session, regardless of the
	 * timeless flag.
	 */
	private boolean isCheckedOutFromCurrentSession(String rpmObjectCKID, MessageContext messageContext) throws RPMException
	{
		boolean isCheckedOut = false;
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);

			String selectStmt =	new StringBuffer()
				.append("SELECT COUNT(").append(RPMOBJECT_CK_ID).append(")").
				append(" FROM ").append(WEBAPI_SESSION_CHECKOUTS_TABLE).
				append(" WHERE ").append(RPMOBJECT_CK_ID).append(" = ?").append(" AND ").
				append(SESSION_ID).append(" = ?").toString();

			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);

			Object[] arguments = new Object[]{rpmObjectCKID, messageContext.getSession()};

			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);

			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);

			if (rs != null && rs.next())
				isCheckedOut = rs.getInt(1) > 0;
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		return isCheckedOut;
	}

	/**
	 * Inserts one row linking the object to the current session and user. getSession() and
	 * getUser() must therefore both be non-null. The column list and the five values must stay in
	 * the same order.
	 */
	public void storeSessionCheckout(String rpmObjectCKID, String rpmObjectClass, boolean isTimeless, MessageContext messageContext) throws RPMException
	{

		Connection c = null;
		ResultSet rs = null;

		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("INSERT INTO ").append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" (").
										append(RPMOBJECT_CK_ID).append(",").append(SESSION_ID).append(",").append(RESOURCE_ID).append(",").
										append(RPMOBJECT_CLASS).append(",").append(TIMELESS_CHECKOUT).append(")").
										append(" VALUES (?, ?, ?, ?, ?)").toString();
			// The session is stored through its toString() form, and the timeless flag is bound as
			// a Boolean for the TIMELESS_CHECKOUT column.
			Object[] arguments = new Object[] {rpmObjectCKID,
							   messageContext.getSession().toString(),
							   messageContext.getUser().getID(),
							   rpmObjectClass,
							   new Boolean(isTimeless)};

			ManagerUtil.executeSqlUpdate(messageContext, c, selectStmt, arguments);
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		} finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}
	}

	/**
	 * Checks in every session-bound object of the session, then deletes those rows. The rows must
	 * be read before they are deleted, because they are the only record of what to check in. Both
	 * steps filter on TIMELESS_CHECKOUT = 0, so timeless checkouts survive the session.
	 */
	public void undoSessionCheckouts(MessageContext messageContext, String sessionID) throws RPMException
	{
		ArrayList rpmObjects = retrieveCheckedOutRPMObject(sessionID, messageContext);

		if (rpmObjects != null && rpmObjects.size() > 0)
		{
			for (int i = 0; i < rpmObjects.size(); i++)
			{
				// Each object's manager is looked up from the runtime class that
				// retrieveCheckedOutRPMObject instantiated from the stored class name.
				RPMObjectManager manager = RPMManagerFactory.getInstance().
											   getRPMObjectManager(rpmObjects.get(i).getClass());
				try
				{
					// A check-in failure for one object is caught and dropped, so the loop goes on
					// to the rest and the rows are still deleted afterward.
					manager.checkinObject((RPMObject) rpmObjects.get(i), messageContext);
				} catch (RPMException re)
				{
				}
			}
		}

		// This runs even when no objects were found or some check-ins failed.
		removeSessionCheckoutsForSession(sessionID, messageContext);
	}

	/**
	 * Rebuilds the session's non-timeless checkouts as bare objects with only their ID set. Unlike
	 * retrieveUserCheckedOut, it does not reload them through loadCheckedOuts.
	 */
	private ArrayList retrieveCheckedOutRPMObject(String sessionID, MessageContext messageContext) throws RPMException
	{
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		ArrayList objects = null;
		// sessionID is parsed before the try block, so a non-numeric value throws
		// NumberFormatException straight to the caller rather than reaching handleException.
		Long session = new Long(sessionID);
		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("SELECT ").append(RPMOBJECT_CK_ID).append(",").append(RPMOBJECT_CLASS).append(" FROM ").
										append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" WHERE ").append(SESSION_ID).append("= ?").
										append(" AND ").append(TIMELESS_CHECKOUT).append(" = ?").toString();
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
			Object[] arguments = new Object[]{session, new Integer(0)};
			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);
			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);

			objects = new ArrayList();
			while (rs.next())
			{
				String rpmObjectClass = rs.getString(RPMOBJECT_CLASS);
				// The instance comes from the stored class name, so a renamed or removed class
				// makes Class.forName fail inside the try.
				RPMObject rpmObject = (RPMObject) Class.forName(rpmObjectClass).newInstance();
				String rpmObjectCKID = rs.getString(RPMOBJECT_CK_ID);
				// restoreRPMObjectID returns null when the key string yields no values, and that
				// null is then set as the ID.
				String rpmObjectID = restoreRPMObjectID(rpmObject, rpmObjectCKID);

				rpmObject.setID(rpmObjectID);
				objects.add(rpmObject);
			}

		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		return objects;
	}
	
	/* Returns checked out object's primary key values */
	public ArrayList retrieveCK_IDFromPartialCK_ID(String sessionID, String substringCK_ID, MessageContext messageContext) throws RPMException
	{
		// Starts empty, so a session with no match returns an empty list rather than null.
		ArrayList checkedOutRPMObjectsInSession = new ArrayList();
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		Long session = new Long(sessionID);
		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("SELECT ").append(RPMOBJECT_CK_ID).append(",").append(RPMOBJECT_CLASS).append(" FROM ").
										append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" WHERE ").append(SESSION_ID).append("= ?").
										append(" AND ").append(TIMELESS_CHECKOUT).append(" = ?").append(" AND ").append(RPMOBJECT_CK_ID).
										append(" LIKE ?").toString();
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
			// The substring is wrapped in % so it matches anywhere in the key: "123" matches
			// "A123B". Any % or _ inside substringCK_ID also acts as a wildcard.
			Object[] arguments = new Object[]{session, new Integer(0), "%" + substringCK_ID + "%"};
			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);
			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);
			
			// Only the first matching row is read, so the list holds at most one entry.
			if (rs.next())
			{
				String rpmObjectCKID = rs.getString(RPMOBJECT_CK_ID);
				// Here the manager is found from the stored class-name string, without
				// instantiating the class.
				RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(rs.getString(RPMOBJECT_CLASS));
				// The entry added is the Object[] of primary key values decoded from the key
				// string, not an object.
				checkedOutRPMObjectsInSession.add(manager.getPKValuesFromString(rpmObjectCKID));
			}
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			 Manager.close(messageContext, rs);
			 Manager.releaseConnection(messageContext, c);
		}

		return checkedOutRPMObjectsInSession;
	}

	/**
	 * Returns every checkout recorded for this resource, from any session and whether timeless or
	 * not. Each one is rebuilt from its class and key string, then reloaded through
	 * loadCheckedOuts.
	 */
	public ArrayList retrieveUserCheckedOut(Resource user, MessageContext messageContext) throws RPMException
	{
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		ArrayList objects = null;
		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("SELECT ").append(RPMOBJECT_CK_ID).append(",").append(RPMOBJECT_CLASS).append(" FROM ").
										append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" WHERE ").append(RESOURCE_ID).append("= ?").toString();
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
			// user must be non-null; its ID is bound to the RESOURCE_ID placeholder.
			Object[] arguments = new Object[]{user.getID()};
			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);
			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);

			objects = new ArrayList();
			while (rs.next())
			{
				String rpmObjectClass = rs.getString(RPMOBJECT_CLASS);
				RPMObject rpmObject = (RPMObject) Class.forName(rpmObjectClass).newInstance();
				String rpmObjectCKID = rs.getString(RPMOBJECT_CK_ID);
				String rpmObjectID = restoreRPMObjectID(rpmObject, rpmObjectCKID);
				rpmObject.setID(rpmObjectID);
				objects.add(rpmObject);
			}

		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		// loadCheckedOuts tolerates a null list, which is what reaches it if the query step failed
		// before the list was created.
		return loadCheckedOuts(objects, messageContext);
	}

	/**
	 * Returns every row of the given session, including timeless ones, rebuilt and then reloaded.
	 * ckSessionID is bound as a String here, not parsed into a Long.
	 */
	public ArrayList retrieveSessionCheckedOuts(String ckSessionID, MessageContext messageContext) throws RPMException
	{
		Connection c = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		ArrayList objects = null;
		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			String selectStmt = new StringBuffer().append("SELECT ").append(RPMOBJECT_CK_ID).append(",").append(RPMOBJECT_CLASS).append(" FROM ").
										append(WEBAPI_SESSION_CHECKOUTS_TABLE).append(" WHERE ").append(SESSION_ID).append(" = ?").toString();
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);
			PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(messageContext, c);
			Object[] arguments = new Object[]{ckSessionID};
			stmt = preparedStatementHelper.createPreparedStatement(selectStmt, arguments);
			rs = ManagerUtil.executeSqlQuery(messageContext, stmt, selectStmt, arguments);

			objects = new ArrayList();
			while (rs.next())
			{
				String rpmObjectClass = rs.getString(RPMOBJECT_CLASS);
				RPMObject rpmObject = (RPMObject) Class.forName(rpmObjectClass).newInstance();
				String rpmObjectCKID = rs.getString(RPMOBJECT_CK_ID);
				String rpmObjectID = restoreRPMObjectID(rpmObject, rpmObjectCKID);
				rpmObject.setID(rpmObjectID);
				objects.add(rpmObject);
			}

		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		}
		finally
		{
			Manager.close(messageContext, rs);
			Manager.releaseConnection(messageContext, c);
		}

		return loadCheckedOuts(objects, messageContext);
	}

	/**
	 * Deletes every row for the object, across all sessions and users and regardless of the
	 * timeless flag.
	 */
	public void removeSessionCheckoutsForRPMObject(String rpmObjectCKID, MessageContext messageContext) throws RPMException
	{
		String condition = new StringBuffer().append(RPMOBJECT_CK_ID).append("= ?").toString();
		deleteSessionCheckouts(condition, new Object[]{rpmObjectCKID}, messageContext);
	}

	/**
	 * Deletes only the session's rows with TIMELESS_CHECKOUT = 0, matching the rows that
	 * undoSessionCheckouts checked in.
	 */
	private void removeSessionCheckoutsForSession(String sessionID, MessageContext messageContext) throws RPMException
	{
		// As in retrieveCheckedOutRPMObject, the session ID is bound as a Long, so it must parse
		// as a number.
		String condition = new StringBuffer().append(SESSION_ID).append("= ?").append(" AND ").append(TIMELESS_CHECKOUT).append("= 0").toString();
		deleteSessionCheckouts(condition, new Object[]{new Long(sessionID)}, messageContext);
	}

	/**
	 * condition is spliced into the SQL text as is, and its ? placeholders are bound from
	 * arguments in order. Callers build it only from the column constants and must supply one
	 * argument per placeholder.
	 */
	private void deleteSessionCheckouts(String condition, Object[] arguments, MessageContext messageContext) throws RPMException
	{
		Connection c = null;

		try
		{
			setDatasourceIfNecessary(messageContext);
			c = Manager.getConnection(messageContext);
			// Nothing is returned: ManagerUtil.executeSqlUpdate's result is not read, so deleting
			// zero rows looks the same as deleting many.
			String selectStmt = new StringBuffer().append("DELETE FROM ").append(WEBAPI_SESSION_CHECKOUTS_TABLE).
										append(" WHERE "). append(condition).toString();

			ManagerUtil.executeSqlUpdate(messageContext, c, selectStmt, arguments);
		}
		catch (Exception e)
		{
			ExceptionUtil.handleException(this, e);
		} finally
		{
			Manager.releaseConnection(messageContext, c);
		}
	}

	/**
	 * Replaces each object rebuilt from its class and ID with the stored object, so that its
	 * manager finds its table (a document's context, a work element's project).
	 */
	private ArrayList loadCheckedOuts(ArrayList objects, MessageContext messageContext) throws RPMException
	{
		// The null check in the loop condition lets a null list pass through and be returned as
		// null.
		for (int i = 0; objects != null && i < objects.size(); i++)
		{
			RPMObject rpmObject = (RPMObject) objects.get(i);
			try
			{
				// The bare object supplies the primary key for loadByPrimaryKey, which is called
				// with null and false as its second and fourth arguments.
				RPMObject loaded = RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject.getClass()).loadByPrimaryKey(rpmObject, null, messageContext, false);
				// When nothing is loaded, the bare object with only its ID stays in the list.
				if (loaded != null)
				{
					objects.set(i, loaded);
				}
			}
			catch (Exception e)
			{
				// A failed load is handed to handleException inside the loop, separately for each
				// element.
				ExceptionUtil.handleException(this, e);
			}
		}
		return objects;
	}

	/**
	 * Decodes the key string through the class's manager and keeps only the first primary key
	 * value, cast to String. For example, decoded values {"A1", "B2"} give "A1". Null or empty
	 * values log a warning and give null.
	 */
	private String restoreRPMObjectID(RPMObject rpmObject, String rpmObjectCKID) throws RPMException
	{
		RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject.getClass());
		Object[] primaryKeys = manager.getPKValuesFromString(rpmObjectCKID);
		String retVal=null;
		if (primaryKeys == null || primaryKeys.length ==0 ) { 
			logger.warn(new StringBuffer().append("Failed to load primary on object of type : ").append(rpmObject.getClass()).append(" using primary key string : ").append(rpmObjectCKID).toString());					
		} else {
			retVal = (String)primaryKeys[0];
		}
		return retVal;
	}

	/**
	 * Asks the factory's session utility for the data source registered under RPM_DATASOURCE.
	 */
	private DataSource getRPMDataSource() throws RPMException
	{
		SessionUtility sessionUtility = factory.getSession();
		return sessionUtility.getDataSource(SessionUtility.RPM_DATASOURCE);
	}


	/**
	 * Each database method calls this before Manager.getConnection. A data source already on the
	 * context is kept, and the factory is asked only when none is set.
	 */
	private void setDatasourceIfNecessary(MessageContext messageContext) throws RPMException
	{
		if (messageContext.getDatasource() == null)
		{
			DataSource ds = this.getRPMDataSource();
			messageContext.addDatasource(ds);
		}
	}
}
