package com.ibm.rpm.framework;

import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.framework.util.PreparedStatementHelper;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class ManagerUtil {
	private static Log logger = LogFactory.getLog(ManagerUtil.class);
	
	private static Integer ZERO = new Integer(0);
    private static Integer ONE = new Integer(1);

    private static final int nbOfRetry = 2;

    // exceptions which can be recovered in case of re-calling the database operation
    private static final ArrayList temporaryDBError = new ArrayList();
    
    static {
        temporaryDBError.add(new Integer(-911));
        temporaryDBError.add(new Integer(-1040));
        temporaryDBError.add(new Integer(-964));
    }

    /**
     * Updates the retry counter of the message context and tells whether the
     * database call failed with a temporary error and may be retried.
     *
     * @param errorType is the database error code
     * @param messageContext holds the retry counter
     * @return <code>true</code> if the call may be retried
     */
    public static boolean canRetryDBCall(int errorType, MessageContext messageContext) {
        Integer retryCounter = messageContext.getNbCallRetry();

        if (retryCounter == null) {
            retryCounter = new Integer(0);
            messageContext.addNbCallRetry(retryCounter);
        } else {
            Integer counter = new Integer(retryCounter.intValue() + 1);
            messageContext.addNbCallRetry(counter);
        }

        if (((messageContext.getNbCallRetry()).intValue() < nbOfRetry) && temporaryDBError.contains(new Integer(errorType))) {
            try{
            	Thread.sleep(2000);
            }
            catch (Exception e) {
            }
            return true;
        } else {
            messageContext.addNbCallRetry(new Integer(0));
            return false;
        }
    }

    /**
     * Returns the parent id of the given object using "ELEMENT_ID" and "PARENT_ID" columns.
     *
     * @param manager is input parameter
     * @param currentObject is input parameter
     * @param messageContext is input aparameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getParentId(RPMObjectManager manager, RPMObject currentObject, MessageContext messageContext, String tableName) throws RPMException {
        return getParentId(manager, currentObject, messageContext, tableName, null, null);
    }

    /**
     * Returns the parent id of the given object. The id of the object's parent is used
     * when set, otherwise the parent id is read from the table.
     *
     * @param manager is input parameter
     * @param currentObject is input parameter
     * @param messageContext is input aparameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getParentId(RPMObjectManager manager, RPMObject currentObject, MessageContext messageContext, String tableName, String idColumnName, String parentIdColumnName) throws RPMException {
        String parentId = null;

        //check if current object has correctly set parent id in his parent
        if (currentObject.getParent() != null && currentObject.getParent().getID() != null) {
            parentId = currentObject.getParent().getID();
        } else {
            parentId = getParentId(manager, currentObject.getClass().getName(), currentObject.getID(), messageContext, tableName, idColumnName, parentIdColumnName);
        }

        return parentId;
    }

    /**
     *
     * @param manager is input parameter
     * @param className is input parameter
     * @param id is input parameter
     * @param messageContext is input parameter
     * @param tableName is input parameter
     *
     *
     * @return the parent id.
     */
    public static String getParentId(RPMObjectManager manager, String className, String id, MessageContext messageContext, String tableName) throws RPMException {
        return getParentId(manager, className, id, messageContext, tableName, null, null);
    }

    /**
     *
     * @param manager is input parameter
     * @param className is input parameter
     * @param id is input parameter
     * @param messageContext is input parameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getParentId(RPMObjectManager manager, String className, String id, MessageContext messageContext, String tableName, String idColumnName, String parentIdColumnName) throws RPMException {
        return doGetParentId(manager, className, id, messageContext, tableName, idColumnName, parentIdColumnName);
    }

    /**
     * Same as "getParentId" but the id is used as an integer.
     *
     * @param manager is input parameter
     * @param currentObject is input parameter
     * @param messageContext is input aparameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getIntParentId(RPMObjectManager manager, RPMObject currentObject, MessageContext messageContext, String tableName) throws RPMException {
        return getIntParentId(manager, currentObject, messageContext, tableName, null, null);
    }

    /**
     * Same as "getParentId" but the id is used as an integer.
     *
     * @param manager is input parameter
     * @param currentObject is input parameter
     * @param messageContext is input aparameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getIntParentId(RPMObjectManager manager, RPMObject currentObject, MessageContext messageContext, String tableName, String idColumnName, String parentIdColumnName) throws RPMException {
        String parentId = null;

        //check if current object has correctly set parent id in his parent
        if (currentObject.getParent() != null && currentObject.getParent().getID() != null) {
            parentId = currentObject.getParent().getID();
        } else {
            parentId = getIntParentId(manager, currentObject.getClass().getName(), currentObject.getID(), messageContext, tableName, idColumnName, parentIdColumnName);
        }

        return parentId;
    }

    /**
     * Same as "getParentId" but the id is used as an integer.
     *
     * @param manager is input parameter
     * @param className is input parameter
     * @param id is input parameter
     * @param messageContext is input parameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getIntParentId(RPMObjectManager manager, String className, String id, MessageContext messageContext, String tableName) throws RPMException {
        return getIntParentId(manager, className, id, messageContext, tableName, null, null);
    }

    /**
     * Same as "getParentId" but the id is used as an integer.
     *
     * @param manager is input parameter
     * @param className is input parameter
     * @param id is input parameter
     * @param messageContext is input parameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    public static String getIntParentId(RPMObjectManager manager, String className, String id, MessageContext messageContext, String tableName, String idColumnName, String parentIdColumnName) throws RPMException {
        Integer intId = Integer.valueOf(id);

        return doGetParentId(manager, className, intId, messageContext, tableName, idColumnName, parentIdColumnName);
    }

    /**
     *
     * @param manager is input parameter
     * @param className is input parameter
     * @param id is input parameter
     * @param messageContext is input parameter
     * @param tableName is input parameter
     *
     * @return the parent id.
     */
    private static String doGetParentId(RPMObjectManager manager, String className, Object id, MessageContext messageContext, String tableName, String idColumnName, String parentIdColumnName) throws RPMException {
        if(idColumnName == null)
        	idColumnName = "ELEMENT_ID";
        
        if(parentIdColumnName == null)
        	parentIdColumnName = "PARENT_ID";
        
        SqlBuffer condition = new SqlBuffer();

        condition.appendEqual(idColumnName, id);
        condition.appendCondition(manager.getFilter("NotApplicable"));

        SqlBuffer statementBuffer = new SqlBuffer();

        statementBuffer.appendSelect();
        statementBuffer.append(parentIdColumnName);
        statementBuffer.appendFrom();
        statementBuffer.append(tableName);
        statementBuffer.appendWhere(condition.toString());

        List result = select(new Class[]{String.class}, null, "parentID", statementBuffer, null, messageContext);

        if (result == null || result.size() == 0) {
            // reports the id as invalid
            ExceptionUtil.handleInvalidId(manager, className, id.toString());
        }

        List rowValuesList = (List) result.get(0);

        Object parentIdObj = rowValuesList.get(0);

        String parentId = null;

        if (parentIdObj != null) {
            parentId = parentIdObj.toString();
        }

        return parentId;
    }

    /**
     * Select the value in specified table and column.
     * Where condition is specified with SqlBuffer parameter.
     * Object[] values are values for sql parameters.
     *
     * @param container - container object
     * @param containerFieldName - field of container reffering to selected value.
     * @param columnName - name of column to read value from.
     * @param tableName - table name.
     * @param condition - condition to be evaluated within select
     * @param arguments - values for sql parameters
     * @param messageContext - parameter
     *
     * @return null if not found.
     * @throws RPMException
     */
    public static Object selectColumnValue(Class returnType, RPMObject container, String containerFieldName, String columnName, String tableName, SqlBuffer condition, Object[] arguments, MessageContext messageContext) throws RPMException {
        SqlBuffer statementBuffer = new SqlBuffer();

        statementBuffer.appendSelect();
        statementBuffer.append(columnName);
        statementBuffer.appendFrom();
        statementBuffer.append(tableName);
        statementBuffer.appendWhere(condition.toString());

        List result = select(new Class[]{returnType}, container, containerFieldName, statementBuffer, arguments, messageContext);

        Object object = null;

        if (result != null && result.size() > 0) {
            object = ((List) result.get(0)).get(0);
        }

        return object;
    }

    /**
     * Select the value in specified table and column.
     * Where condition is specified with SqlBuffer parameter.
     *
     * @param container - container object
     * @param containerFieldName - field of container reffering to selected value.
     * @param columnName - name of column to read value from.
     * @param tableName - table name.
     * @param condition - condition object.
     * @param messageContext - parameter
     * @return null if not found.
     * @throws RPMException
     */
    public static Object selectColumnValue(Class returnType, RPMObject container, String containerFieldName, String columnName, String tableName, SqlBuffer condition, MessageContext messageContext) throws RPMException {
        Object[] arguments = null;

        return selectColumnValue(returnType, container, containerFieldName, columnName, tableName, condition, arguments, messageContext);
    }

    /**
     * Returns <code>true</code> if both RPMObjects have equal ids
     * or refer to same RPMObject.
     *
     * @param obj1 is object to compare
     * @param obj2 is object to compare
     * @return <code>true</code> if both RPMObjects have equal ids.
     */
    public static boolean areSame(RPMObject obj1, RPMObject obj2) {
        if (obj1 == null || obj2 == null) {
            return false;
        }

        if (obj1 == obj2) {
            return true;
        }

        String id1 = obj1.getID();
        String id2 = obj2.getID();

        if (id1 == null || id2 == null) {
            return false;
        }

        return id1.equals(id2);
    }

    /**
     * Returns <code>true</code> if both objects refer to same object.
     *
     * @param obj1 is object to compare
     * @param obj2 is object to compare
     *
     * @return <code>true</code> if both objects refer to same object
     */
    public static boolean areSame(Object obj1, Object obj2) {
        if (obj1 == null || obj2 == null) {
            return false;
        }

        return (obj1 == obj2);
    }

    /**
     * Gets element id if not null.
     *
     * @param element is rpm object
     * @return rpm object id
     */
    public static String getId(RPMObject element){
    	String id = null;

    	if (element != null){
    		id = element.getID();
    	}

    	return id;
    }

    /**
     * Returns integer identifier for rpm object.
     *
     * @param element is rpm object
     * @return integer identifier for rpm object
     */
    public static Integer getIntId(RPMObject element) {
        Integer id = null;

        if (element != null) {
            String strId = element.getID();

            if (strId != null) {
                id = Integer.valueOf(strId);
            }
        }

        if (id == null) {
            id = new Integer(0);
        }

        return id;
    }

    /** 	
     * Returns string ID for specified int ID.
     *
     * @param intId is object integer ID.
     * @return string ID for specified object
     */ 	
    public static String intIdToStringId(int intId) {
        // Convert int id to object string id.
        String id = null;
        
        if (intId > 0) {
	        id = String.valueOf(intId);
        }
        
        return id;
    }

    /** Convert null Double values to zero.
     *
     * @param dbl is value to covert
     * @return value after conversion
     */
    public static Double nullToZero(Double dbl) {
        if (dbl == null) {
            dbl = new Double(0);
        }

        return dbl;
    }

    /** Convert String to Double, null to zero.
     *
     * @param dbl is value to covert
     * @return value after conversion
     */
    public static Double nullToZeroDouble(String dbl) {
        Double result;

        if (dbl == null) {
            result = new Double(0);
        } else {
            result = new Double(dbl);
        }

        return result;
    }

    /** Convert String  to Double .
     *
     * @param dbl is value to covert
     * @return value after conversion
     */
    public static Double toDouble(String dbl) {
        Double result = null;

        if (dbl != null) {
            result = new Double(dbl);
        }

        return result;
    }

    /** Convert boolean values to integer (0 or 1).
     *
     * @param b is value to covert
     * @return value after conversion
     */
    public static Integer toInteger(Boolean b){
        
        boolean bl = (b == null)? false: b.booleanValue();
        
        Integer result = bl ? ONE : ZERO;

        return result;
    }
    
    /**
     * Converts an integer to a boolean.
     * @param value int value to convert
     * @param truthMask bitmask used to construct the result
     * @return Boolean object based on the value and bitmask
     */
    public static Boolean toBoolean(int value, int truthMask) {
    	return (value & truthMask) != 0 ? Boolean.TRUE : Boolean.FALSE;
    }

    public static Boolean toBoolean(int value) {
    	return value == 1 ? Boolean.TRUE : Boolean.FALSE;
    }    
    
    /** Convert null Integer values to zero.
     *
     * @param i is value to covert
     * @return value after conversion
     */
    public static Integer nullToZero(Integer i) {
        if (i == null) {
            i = new Integer(0);
        }

        return i;
    }    

    /**
     * This method executes select or read statements.
     * Executes given statement as <code>SqlBuffer</code> object.
     * Returns list of created objects.
     * 
     * @param columnTypes array which defines select list by: object type, object
     *        class or instance. If column type is <code>null</code> returned object
     *        is of default type or class of database column. 
     * @param container is object which is container for elements loaded within
     *        this method.
     * @param containerFieldName is field of container containing loaded objects.
     * @param selectStatement is SqlBuffer object
     * @return list of loaded elements
     * @throws RPMException
     */
    public static List select(Class[] columnTypes, RPMObject container, String containerFieldName, 
    						  SqlBuffer selectStatement, Object[] arguments, MessageContext messageContext) throws RPMException 
    {
    	Connection c = null;
        ResultSet rs = null;

        List objects = new ArrayList();

        int columnsCount;

        try {
            c = Manager.getConnection(messageContext);
            selectStatement.closeAllParenthesis();
            String selectStmtStr = selectStatement.toString();

            selectStmtStr = Manager.makeStatementUncommitedRead(selectStmtStr, c); 
            
            rs = executeSqlQuery(messageContext, c, selectStmtStr, arguments);

            columnsCount = rs.getMetaData().getColumnCount();

            if (columnTypes != null && columnTypes.length != columnsCount) {
                String[] params = {"ColumnTypes lenght must match the number of columns of your select statement."};
                throw new RPMException(ErrorCodes.INTERNAL_ERROR, params);
            }

            Object value;
            int rowsCount = 0;
            
            while (rs.next()) {
                List columns = new ArrayList();

                for (int i = 1; i <= columnsCount; i++) {
                    value = convertToSpecificType(rs.getObject(i), columnTypes, i - 1);
                    columns.add(value);
                }

                objects.add(columns);

                rowsCount++;
            }

            if (logger.isDebugEnabled() && rowsCount > 100) {
				logger.debug("WARNING: Optimization required. Loaded over 100 results in ManagerUtil.select().");
			}            
        } catch (Exception ex) {
            throw translateException(ex, container, containerFieldName);
        } finally {
            Manager.close(messageContext, rs);
            Manager.releaseConnection(messageContext, c);
        }

        return objects;
    }

    public static ResultSet executeSqlQuery(MessageContext msgContext, Connection c, String selectStmtStr, Object[] arguments) throws RPMException, SQLException {
        PreparedStatement ps = null;
        PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(msgContext,c);
        ps = preparedStatementHelper.createPreparedStatement(selectStmtStr, arguments);
        return executeSqlQuery(msgContext, ps, selectStmtStr, arguments);
	}

    public static ResultSet executeSqlQuery(MessageContext msgContext, PreparedStatement ps, String selectStmtStr,
            Object[] arguments) throws SQLException {
		if (msgContext != null)
			msgContext.getStatsOperation().incrementSelectStatementCount();

        logSqlStatement(selectStmtStr, arguments);

        ResultSet rs = ps.executeQuery();

        msgContext.reservePreparedStatement(rs, ps);

        return rs;
	}

    public static int executeSqlUpdate(MessageContext msgContext, Connection c, String selectStmtStr, Object[] arguments)
            throws RPMException, SQLException {
        PreparedStatement ps = null;
        PreparedStatementHelper preparedStatementHelper = new PreparedStatementHelper(msgContext, c);
        ps = preparedStatementHelper.createPreparedStatement(selectStmtStr, arguments);
        return executeSqlUpdate(msgContext, ps, selectStmtStr, arguments);
    }

    public static int executeSqlUpdate(MessageContext msgContext, PreparedStatement ps, String selectStmtStr,
            Object[] arguments) throws SQLException {
		if (msgContext != null)
			msgContext.getStatsOperation().incrementSelectStatementCount();

        logSqlStatement(selectStmtStr, arguments);

        return ps.executeUpdate();
	}
    
    /**
     * Executes specified delete statement and returns the number of deleted rows.
     * 
     * @param deleteStatement is sql delete statement.
     * @param arguments are parameters for delete statement. 
     * @param messageContext holds the database connection.
     * 
     * @return number of deleted rows
     * @throws RPMException
     */
    public static int delete(RPMObject container, String containerFieldName, SqlBuffer deleteStatement, Object[] arguments, MessageContext messageContext) throws RPMException {
		Connection c = null;

		int rowsCount = 0;
		
		try {
			c = Manager.getConnection(messageContext);

			deleteStatement.closeAllParenthesis();
			String deleteStmtStr = deleteStatement.toString();

			rowsCount = executeSqlUpdate(messageContext, c, deleteStmtStr, arguments);

			if (logger.isDebugEnabled() && rowsCount > 100) {
				logger.debug("WARNING: Optimization required. Deleted over 100 results in ManagerUtil.delete().");
			}			
		} catch (Exception ex) {
			throw translateException(ex, container, containerFieldName);
		} finally {
			Manager.releaseConnection(messageContext, c);
		}

		return rowsCount;
	}

    /**
     * Logs executed query.
     * 
     * @param arguments are query parameters.
     */
    public static void logSqlStatement(String statement, Object[] arguments) {
		if (logger.isDebugEnabled()) {
			StringBuffer logString = new StringBuffer();
			logString.append(statement);

			if (arguments != null) {
				for (int i = 0; i < arguments.length; i++) {
					logString.append("\n\targuments[");
					logString.append(i);
					logString.append("]: ");

					if (arguments[i] == null) {
						logString.append("null");
					} else {
						logString.append(arguments[i].toString());
					}
				}
			}

			logger.debug(logString.toString());
		}
	}

	/**
	 * Executes specified stored procedure and returns string result.
	 * 
	 * @param callerClass is class from which is stored procedure called.
	 * @param context are information relating to the current request.
	 * @param procedureName is stored procedure name.
	 * @param args are stored procedure parameters.
	 * 
	 * @return stored procedure execution result.
	 * @throws SQLException
	 * @throws RPMException
	 */
	public static String executeProcedure(Class callerClass, MessageContext context, String procedureName, Object[] args) throws SQLException, RPMException {
		return executeProcedure(callerClass, context, procedureName, args, false);
	}

	/**
	 * Executes stored procedure and returns its result.
	 * 
	 * @param context messageContext instance with connectionObject to database.
	 * @param procedureName name of the stored procedure to be executed.
	 * @param args array of parameters to be used on stored procedure call.
	 * @param useDBStatementsForLOBS is true if it is needed for stored procedure
	 *        to use database objects for LOBS; false in other case.
	 *
	 * @return result of procedure execute.
	 */
	public static String executeProcedure(Class callerClass, MessageContext context, String procedureName, Object[] args, boolean useDBStatementsForLOBS) throws SQLException, RPMException {        
		Connection c = null;
        ResultSet rs = null;
		int error = 0;
        String callStr = null;

        try {
			//statistics
			context.getStatsOperation().incrementStoredProcedureCount();

			c = Manager.getConnection(context);

			rs = Manager.executeStoredProcedure(c, procedureName, args, true, context, useDBStatementsForLOBS);

			rs.next();

			try {
				error = Manager.checkForError(rs);
			} catch (SQLException sqle) {
				String[] errorParams = {StringUtil.getShortClassName(callerClass), procedureName};
				throw new RPMException(ErrorCodes.AM_NO_RESULT_SET, errorParams);
			}
            
		    if (error != 0) {
                context.addCurrentSPCall(callStr);
                MessageContext.dumpStoredProcedureStack();
                context.removeCurrentSPCall();
                
				if (canRetryDBCall(error, context)) {
                    logger.debug("Retrying DB call: " + callStr + "on DB error: " + error);
                    Manager.rollbackConnection(c);
                	Manager.closeConnection(context, c, true);
					return executeProcedure(callerClass, context, procedureName, args, useDBStatementsForLOBS);
				} else {
                    throw new RPMException(error);
				}
			} else {
				return rs.getString(2);
			}
        } catch (RPMException exc) {
        	Manager.rollbackConnection(c);
        	Manager.closeConnection(context, c, true);
            throw exc;
        } catch (SQLException e) {
        	Manager.rollbackConnection(c);
        	Manager.closeConnection(context, c, true);
            throw e;      
        } finally {
        	Manager.close(context, rs);
        	if(error == 0) {
        		Manager.releaseConnection(context, c);
        	}
        }
	}

	/**
	 * Executes the specified stored procedure; the result is not read.
	 *
	 * @return always null
	 */
	public static ArrayList loadFromProcedure(MessageContext context, String procedureName, Object[] args) throws SQLException, RPMException {
		Connection c = null;
		ResultSet rs = null;

		try {
			c = Manager.getConnection(context);
			rs = Manager.executeStoredProcedure(c, procedureName, args, true, context);

			return null;
		} finally {
			if (rs != null) Manager.close(context, rs);
			if (c != null) Manager.releaseConnection(context, c);
		}
	}

    /**
     * Returns current status for given rpmObject and stores its check-out
     * user and date in the message context.
     *
     * @param messageContext holds the database connection.
     * @param rpmObject is any rpm object
     * @return the REC_STATUS value, or null
     * @throws RPMException
     * @throws SQLException
     */
    public static String retrieveRecStatus(MessageContext messageContext, RPMObject rpmObject) throws RPMException, SQLException {

        if (rpmObject == null) return null;

        String status = null;
        
        RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(rpmObject);

        String primaryKeyString = manager.getPrimaryKeyString(rpmObject);

        if (primaryKeyString != null) {
            Connection c = null;
            ResultSet rs = null;
            SqlBuffer statement = new SqlBuffer();

            statement.appendSelect();
            statement.append(" REC_USER,REC_STATUS,REC_DATETIME");

            if(rpmObject.getContextName() == null) {
            	statement.appendFrom(manager.getTableName());
        	} else {
            	statement.appendFrom(manager.getTableName(rpmObject.getContextName()));
        	}

            statement.appendWhere();

            String[] keyColumns = manager.getPrimaryKeyArray(rpmObject);

            Object[] keyValues = manager.getPrimaryKeyValues(rpmObject);

            for (int i = 0; i < keyColumns.length; i++) {
                statement.appendEqualQuestionMark(keyColumns[i]);
            }

            String selectStmt = statement.toString();

            try {
                c = Manager.getConnection(messageContext);

                selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

                try {
                    rs = executeSqlQuery(messageContext, c, selectStmt, keyValues);
                } catch (Exception s) {
					logger.error(s);
                }

                if (rs != null && rs.next()) {
                    Calendar cal = Manager.getTimestamp(rs, 3);
                    messageContext.setCheckOutRecDateTime(cal);

                    Resource resource = new Resource();
                    resource.setID(rs.getString(1));

                    if (resource.getID() != null) {

                        RPMObjectManager resourceManager = RPMManagerFactory.getInstance().getRPMObjectManager(resource);

                        try {
                            resource = (Resource) resourceManager.loadByPrimaryKey(resource, null, messageContext, false);

                            messageContext.setCheckOutRecUser(resource);
                        } catch (ParseException e) {
                            throw new RPMException(e);
                        }

                        status = rs.getString(2);
                    }
                }
            } finally {
                Manager.close(messageContext, rs);
                Manager.releaseConnection(messageContext, c);
            }
        }

        return status;
	}
    
    private static Object convertToSpecificType(Object object, Class[] columnTypes, int index) throws Exception {
        Class returnType = null;

        if (columnTypes != null && columnTypes[index] != null) {
            returnType = columnTypes[index];
        }

        // Convert the value to the requested column type unless that type is Object.
        if (object != null && returnType != null && returnType != Object.class) {
            if ((returnType == Integer.class)
                    && object.getClass() != Integer.class) {
                int value = ((Number) object).intValue();
                object = new Integer(value);
            } else if ((returnType == Double.class)
                    && object.getClass() != Double.class) {
                double value = ((Number) object).doubleValue();
                object = new Double(value);
            } else if ((returnType == Long.class)
                    && object.getClass() != Long.class) {
                long value = ((Number) object).longValue();
                object = new Long(value);
            } else if ((returnType == Float.class)
                    && object.getClass() != Float.class) {
                float value = ((Number) object).floatValue();
                object = new Float(value);
            } else if ((returnType == Calendar.class)
                    && object.getClass() != Calendar.class) {
                object = DateUtil.convertObjectToCalendar(object);
            }
        }

        return object;
    }
    
    private static RPMException translateException(Exception ex, RPMObject container, String fieldName) {
		RPMException exception;

		if (ex instanceof RPMException) {
			exception = (RPMException) ex;
		} else if (ex instanceof SQLException) {
			SQLException sqlException = (SQLException) ex;

			exception = new RPMException(sqlException.getErrorCode());
		} else {
			exception = new RPMException(ex);
		}

		if (container != null) {
			exception.assignContainer(container);
			exception.setFieldName(fieldName);
		}

		return exception;
	}
    
	/**
	 * Splits a select statement into its select list, table name and WHERE clause for running before security checks.
	 * It will replace parameterized arguments in the WHERE clause with actual values in parameterArray.
	 * 
	 * @param postSelectStatement
	 * @param parameterArray
	 * @return select list, table name and WHERE clause
	 */
	public static String[] processSelectStatementBeforeSecurityCall(String postSelectStatement, Object[] parameterArray) {
		String[] returnArray = new String[3];
		if (postSelectStatement != null){
			int selectBeginIndex = postSelectStatement.indexOf("SELECT");
			int selectFromBeginIndex = postSelectStatement.indexOf("FROM");
			int selectWhereBeginIndex = postSelectStatement.indexOf("WHERE");
			if(selectBeginIndex != -1 && selectWhereBeginIndex != -1) {
				returnArray[0] = postSelectStatement.substring(selectBeginIndex+"SELECT".length(), selectFromBeginIndex);
				returnArray[1] = postSelectStatement.substring(selectFromBeginIndex+"FROM ".length(), selectWhereBeginIndex).trim();
				selectBeginIndex = selectWhereBeginIndex+"WHERE".length();
				int selectEndIndex = postSelectStatement.length();

				if(postSelectStatement.endsWith("WITH UR")) {
					selectEndIndex = postSelectStatement.lastIndexOf("WITH UR");
				}

				returnArray[2] = postSelectStatement.substring(selectBeginIndex, selectEndIndex);
			}
			
			if(returnArray[2] != null && !isEmptyArray(parameterArray)) {
				for (int i = 0; i < parameterArray.length; i++) {
					returnArray[2] = replaceArgument(returnArray[2], parameterArray[i]);
				}
			}
			
		}
		return returnArray;
	}
	
	/**
	 * Method is used to check if an Object[] array contains any non-null objects.
	 * 
	 * @param inputArray
	 * @return
	 */
	private static boolean isEmptyArray(Object[] inputArray) {
		if(inputArray == null || inputArray.length == 0) {
			return true;
		}
		for (int i = 0; i < inputArray.length; i++) {
			if(inputArray[i] != null) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Method replaces very first parameterized argument "?" in statement with argument value.
	 * For numeric arguments doesn't place single quotes around arguments; for non-numeric arguments places single quotes
	 * around arguments and doubles the single quotes inside them.
	 * 
	 * @param statement
	 * @param argument
	 * @return
	 */
	private static String replaceArgument(String statement, Object argument) {
		if (argument == null) {
			return statement;
		} else {
			int index = statement.indexOf("?");
			if (index == -1) {
				return statement;
			} else {
				StringBuffer sb = new StringBuffer();
				sb.append(statement.substring(0, index));
				if (argument instanceof Number) {
					sb.append(argument);
				} else {
					sb.append("'" + argument.toString().replace("'", "''") + "'");
				}
				sb.append(statement.substring(index + 1));
				return sb.toString();
			}
		}
	}
	
	public static void setSecurityRoleIds(MessageContext messageContext, Class objectClass,
            String objectId, String securityRoleIds) throws RPMException
    {
        Set securityRoleIdsByElement = new HashSet();
        if (securityRoleIds != null && (securityRoleIds=securityRoleIds.trim()).length() > 0)
        {
            String securityRoleId = null;
            // the ids are concatenated in fixed-width blocks of 32 characters
            for (int i=0; i<securityRoleIds.length(); i+=32)
            {
                securityRoleId = securityRoleIds.substring(i, Math.min(i+32, securityRoleIds.length()));
                securityRoleId = securityRoleId.trim();
                securityRoleIdsByElement.add(securityRoleId);
            }

            messageContext.getRPMSecurityCache().addSecurityRoleIds(objectClass, objectId, securityRoleIdsByElement);
        }
    }
    
	public static class IDStorage {
		public String idsList;
		public Integer idsType;
	}

	public static IDStorage getRestrictedProjectIdList(MessageContext messageContext, String spName, String whereClause, Integer idsType, String idsList, String resourceTableName) throws RPMException {

		IDStorage storage = new IDStorage();
		storage.idsList = idsList;
		storage.idsType = idsType;

		SqlBuffer buff = new SqlBuffer("select count(distinct PROJECT_ID) from " + resourceTableName + " where " + whereClause);
		Class[] projectIdCountParam = new Class[] {Integer.class};
		List resultList = select(projectIdCountParam, null, null, buff, null, messageContext);

		if (resultList == null){
			if (logger.isDebugEnabled()){
				logger.debug("unexpected null result list size for count before SP_S_WBS_PAGES");
			}
			return storage;
		}
		if (resultList.size() != 1){
			if (logger.isDebugEnabled()){
				logger.debug("unexpected result list size for count before SP_S_WBS_PAGES : " + resultList.size());
			}
			return storage;
		}

		List subList = (List)resultList.get(0);
		if (subList == null || subList.size() != 1) {
			if (logger.isDebugEnabled()){
				logger.debug("unexpected null or empty sub-list result list size for count before SP_S_WBS_PAGES");
			}
			return storage;
		}

		int count = ((Integer)subList.get(0)).intValue();
		if (count != 1){
			if (logger.isDebugEnabled()){
				logger.debug("Found " + count + " matching projects for a call to SP_S_WBS_PAGES, will not specify project IDs to use.");
			}
			return storage;
		}

		SqlBuffer projectIDBuff = new SqlBuffer("select distinct PROJECT_ID from " + resourceTableName + " where " + whereClause);
		Class[] projectIDClasses = new Class[] {String.class};
		List projectIDResultList = select(projectIDClasses, null, null, projectIDBuff, null, messageContext);

		if (projectIDResultList == null){
			if (logger.isDebugEnabled()){
				logger.debug("unexpected result list size for distinct PROJECT_ID before " + spName + " : null list");
			}
			return storage;
		}
		if (projectIDResultList.size() != 1){
			if (logger.isDebugEnabled()){
				logger.debug("unexpected result list size for distinct PROJECT_ID before " + spName + " : " + projectIDResultList.size());
			}
			return storage;
		}

		List subProjectIDList = (List)projectIDResultList.get(0);
		if (subProjectIDList == null) {
			if (logger.isDebugEnabled()){
				logger.debug("unexpected result sub-list size for distinct PROJECT_ID before " + spName + " : null");
			}
			return storage;
		}
		if (subProjectIDList.size() != 1) {
			if (logger.isDebugEnabled()){
				logger.debug("unexpected result sub-list size for distinct PROJECT_ID before " + spName + " : " + subProjectIDList.size());
			}
			return storage;
		}

		storage.idsList = (String)subProjectIDList.get(0);
		storage.idsType = new Integer(2);

		if (logger.isDebugEnabled()){
			logger.debug("Found unique project ID for " + spName + " " + storage.idsList + ". Will use this specific ID to optimize Secure SP call");
		}
		return storage;
	}
	
}
