package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Helper for creation of PreparedStatement. When connection caching is enabled in {@link MessageContext}
 * the created {@link PreparedStatement} instances are cached per {@link Connection} and statement text
 * and recycled on repeating calls.
 * <p>
 * Every call to <code> validateArguments(...)</code> checks that the number of '?' in the statement
 * matches the number of actual arguments.
 * <p>
 * For Oracle, when passing non-null string arguments in a <code>SELECT</code> statement, these arguments
 * are not bound. Instead the statement is augmented with the actual quoted values.
 * <p>
 * The helper also supports passing the SQL types of null arguments.
 */
public class PreparedStatementHelper
{
    /**
     * Counter of statements recycled from the cache
     */
    public static int nbRecyclings = 0;

    private MessageContext messageContext = null;
    private Connection c = null;
    private boolean createCallableStatement = false;

    /**
     * Creates a helper for prepared statements on the given connection.
     */
    public PreparedStatementHelper(MessageContext messageContext, Connection c)
    {
        this.messageContext = messageContext;
        this.c = c;
    }

    /**
     * Creates a helper that creates callable statements if <code>createCallableStatement</code> is <code>true</code>.
     */
    public PreparedStatementHelper(MessageContext messageContext, Connection c, boolean createCallableStatement)
    {
        this.messageContext = messageContext;
        this.c = c;
        this.createCallableStatement = createCallableStatement;
    }

    /**
     * @see PreparedStatementHelper#createPreparedStatement(String, Object[], int[], boolean)
     */
    public PreparedStatement createPreparedStatement(String where, Object[] args) throws RPMException, SQLException
    {
        return createPreparedStatement(where, args, null, false);
    }

    /**
     * Creates a <code>PreparedStatement</code> and sets the given arguments on it. In case of Oracle, non-null
     * string arguments of <code>SELECT</code> statements are inlined instead of bound - see
     * {@link PreparedStatementHelper} description.
     * <p>
     * A prepared statement is identified in the cache by the <b>where</b> argument. When connection caching is
     * enabled, a cached statement is reused.
     * <p>
     * The array of SQL types, aligned to parameter indexes, is used for setting null arguments. If
     * <code>isForCLOBs</code> is <code>true,</code> then the statement is not initialized with cursor types.
     *
     * @param where sql of the prepared statement
     * @param args array of arguments
     * @param spParamsTypes array of SQL Types
     * @param isForCLOBs flag to signalize the preparation of statements with CLOBs arguments
     * @return a PreparedStatement ready for execution
     * @throws RPMException if number of arguments doesn't match number of '?' in the 'where' clause or if objects'
     * types are not supported.
     * @throws SQLException if preparing or setting up of argument to a prepared statement fails
     */
    public PreparedStatement createPreparedStatement(String where, Object[] args, int spParamsTypes[], boolean isForCLOBs)
            throws RPMException, SQLException
    {
        PreparedStatement stmt = null;
        boolean argumentsValidated = false;

        //for Oracle, inline the non-null string arguments of a select command
        if (Manager.isOracle(c) && args != null && args.length != 0)
        {
            if (where.length() > 6 && where.substring(0, 6).toUpperCase().equals("SELECT"))
            {
                validateArguments(where, args.length);
                argumentsValidated = true;
                TreeSet nonNullStringIndexesInArgs = getNonNullStringIndexesInArgs(args);
                where = replaceNonNullStringArgumentsByValues(where, args, nonNullStringIndexesInArgs);
                args = removeNonNullStringArgumentsFromArray(args, nonNullStringIndexesInArgs);
                spParamsTypes = removeIndexesFromTypes(spParamsTypes, nonNullStringIndexesInArgs);
            }
        }

        //Prepared Statement Caching
        boolean isCachePreparedStatement = (MessageContext.isConnectionCachingEnabled(messageContext));
        if (isCachePreparedStatement)
        {
            stmt = messageContext.getStatementFromCache(c, where);

            if(stmt != null)
            {         	
            	nbRecyclings++;
            }
        }

        if (stmt == null)
        {
            if(createCallableStatement)
            {
                if (isForCLOBs)
                {
                    stmt = c.prepareCall(where);
                } else
                {
                    stmt = c.prepareCall(where, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                }
            }
            else
            {
                if (isForCLOBs)
                {
                    stmt = c.prepareStatement(where);
                } else
                {
                    stmt = c.prepareStatement(where, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                }
            }

            if (isCachePreparedStatement)
            {
                messageContext.addStatementToCache(c, where, stmt);
            }
        }

        if (!ArrayUtil.isEmpty(args))
        {
            if (!argumentsValidated)
            {
                validateArguments(where, args.length);
            }
            setArguments(stmt, args, spParamsTypes);

        }

        return stmt;
    }

    /**
     * Removes all string not null arguments from the arguments array
     * @param args array of arguments
     * @param nonNullStringIndexesInArgs treeset containing the indexes of the non-null string arguments
     * @return new array without non-null string arguments
     */
    private Object[] removeNonNullStringArgumentsFromArray(Object[] args, TreeSet nonNullStringIndexesInArgs)
    {
        Object[] newArgs = null;
        if (args != null)
        {
            if (nonNullStringIndexesInArgs == null || nonNullStringIndexesInArgs.size() == 0)
            {
                newArgs = args;
            }
            else
            {
                int newLength = args.length - nonNullStringIndexesInArgs.size();
                newArgs = new Object[newLength];
                int index = 0;
                for (int i = 0; i < args.length; i++)
                {
                    if (!(nonNullStringIndexesInArgs.contains(new Integer(i))))
                    {
                        newArgs[index] = args[i];
                        index++;
                    }
                }
            }
        }
        return newArgs;

    }

    /**
     * Removes the SQL types at the given indexes from the types array.
     * @param types array of SQL types, may be null
     * @param indexes treeset containing the indexes to remove
     * @return new array without the types at the given indexes
     */
    private int[] removeIndexesFromTypes(int[] types, TreeSet indexes)
    {
        if (types == null || indexes == null || indexes.isEmpty())
        {
            return types;
        }
        int[] newTypes = new int[types.length - indexes.headSet(new Integer(types.length)).size()];
        int index = 0;
        for (int i = 0; i < types.length; i++)
        {
            if (!indexes.contains(new Integer(i)))
            {
                newTypes[index++] = types[i];
            }
        }
        return newTypes;
    }

    /**
     * Replaces all string not null arguments with their quoted values.
     * @param selectStmt sql string
     * @param args array of arguments
     * @param nonNullStringIndexesInArgs treeset containing the indexes of the non-null string arguments
     * @return sql string with the '?' of non-null string arguments replaced by their values
     */
    private String replaceNonNullStringArgumentsByValues(String selectStmt, Object[] args,
            TreeSet nonNullStringIndexesInArgs)
    {
        if (args != null && nonNullStringIndexesInArgs != null && nonNullStringIndexesInArgs.size() != 0)
        {
            StringBuffer sb = new StringBuffer();
            String[] splits = selectStmt.trim().split("\\?");
            for (int i = 0; i < splits.length; i++)
            {
                if (splits[i] == null || splits[i].length() == 0)
                {
                    continue;
                }
                sb.append(splits[i]);
                if (nonNullStringIndexesInArgs.contains(new Integer(i)))
                {
                    sb.append("'");
                    // quotes inside the value are doubled to keep it a single literal
                    sb.append(((String) args[i]).replace("'", "''"));
                    sb.append("'");
                } else if (i + 1 < splits.length)
                {
                    sb.append("?");
                } else if (i < args.length && (args[i] == null || !(args[i] instanceof String)))
                {
                    sb.append("?");
                }
            }
            return sb.toString();
        } else
        {
            return selectStmt;
        }
    }

    /**
     * Gets the indexes that correspond to non-null String arguments in an array.
     * @param args array of arguments
     * @return TreeSet representing the indexes in <code>args</code>
     */
    private TreeSet getNonNullStringIndexesInArgs(Object[] args)
    {
        TreeSet stringIndexes = new TreeSet();
        for (int i = 0; i < args.length; i++)
        {
            if (args[i] instanceof String && args[i] != null)
            {
                stringIndexes.add(new Integer(i));
            }
        }
        return stringIndexes;
    }

    /**
     * Sets an array of arguments to a given PreparedStatement.
     * @param stmt the prepared statement
     * @param args array of arguments
     * @param spParamsTypes array of SQL types
     * @throws RPMException
     * @throws SQLException
     */
    private void setArguments(PreparedStatement stmt, Object[] args, int[] spParamsTypes) throws RPMException,
            SQLException
    {
        if (args != null)
        {
            for (int i = 0; i < args.length; i++)
            {
                if (args[i] instanceof String)
                {
                    stmt.setString(i + 1, (String) args[i]);
                } else if (args[i] instanceof Integer)
                {
                    stmt.setString(i + 1, String.valueOf(args[i]));
                } else if (args[i] instanceof Long)
                {
                    stmt.setString(i + 1, String.valueOf(args[i]));
                } else if (args[i] instanceof Boolean)
                {
                    stmt.setBoolean(i + 1, ((Boolean) args[i]).booleanValue());
                } else if (args[i] instanceof Timestamp)
                {
                    stmt.setTimestamp(i + 1, (Timestamp) args[i]);
                } else if (args[i] != null)
                {
                    throw new RPMException("PreparedStatementHelper doesn't support type " + args[i].getClass().getName() + ".");
                } else
                {
                    stmt.setNull(i + 1, spParamsTypes != null ? spParamsTypes[i] : Types.VARCHAR);
                }
            }
        }
    }

    /**
     * Validates whether the number of actual arguments is equal to the
     * number of '?' in the 'where' clause.
     * @param where sql fragment where clause
     * @param numberOfArguments number of elements in the array with actual arguments
     * @throws RPMException if number of arguments is not equal to the number of '?' in the 'where' clause
     */
    private void validateArguments(String where, int numberOfArguments) throws RPMException
    {
        StringTokenizer st = new StringTokenizer(where, "?");
        int number = st.countTokens();
        if (!where.endsWith("?"))
        {
            number--;
        }
        if (number != numberOfArguments)
        {
            throw new RPMException("Number of arguments is not equal to the number of ? in the where clause. Where: " + where);
        }
    }

}
