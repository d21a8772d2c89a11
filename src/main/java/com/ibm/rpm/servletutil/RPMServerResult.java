package com.ibm.rpm.servletutil;

import com.ibm.rpm.comm.DEFINES;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.rpmservlets.Query;
import com.ibm.rpm.rpmservlets.Utilities;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.general.Swatch;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Vector;

import oracle.sql.CLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A query result
 * <p>
 * A rpmresult is a result set which contains also the action performed to get
 * it
 */

public class RPMServerResult extends RPMResult {

	/**
	 * Timer for this object
	 */
	public Swatch m_timer = new Swatch();

	/**
	 * Dictate whether to return column names, column type, colmnum size, or
	 * not.
	 */
	public boolean ReturnColType = false;
	private Query mQuery;
	/**
	 * Runs the query and sets up the result without column types.
	 *
	 * @param action
	 *            Action which generated this result
	 * @param q
	 *            query object
	 * @param allTimer
	 *            the time collector
	 */
	public RPMServerResult(int action, Query q, Swatch allTimer) {
		this(action, q, false, allTimer);
	}
	/**
	 * Overloaded constructor to accept the query object to get a result set.
	 *
	 * @param action
	 *            Action which generated this result
	 * @param q
	 *            query object
	 * @param RetColType
	 *            The ReturnColType flag is used in column metaData of table. It
	 *            is used in DAGeneric operation like selectQuery etc. 'true'
	 *            corresponds to the column metaData is of the following
	 *            format[][]:{'Col Name','Col Type', 'Col Size'}
	 *            {"Element1","Element2","Element3"}
	 *            {"STRING","INTEGER","DATE_TIME"} {"20","20","10"} 'false' in
	 *            cases other than  DAGeneric selectQuery.
	 * @param allTimer
	 *            the time collector
	 */
	public RPMServerResult(int action, Query q, boolean RetColType, Swatch allTimer) {
		super();
		ReturnColType = RetColType;
		mAction = action;
		mQuery = q;
		getResultSet(q, allTimer);
	}

	/**
	 * Sets up the result for the query object without running the query.
	 *
	 * @param action
	 *            Action which generated this result
	 * @param q
	 *            query object
	 * @param RetColType
	 *            The ReturnColType flag is used in column metaData of table. It
	 *            is used in DAGeneric operation like selectQuery etc. 'true'
	 *            corresponds to the column metaData is of the following
	 *            format[][]:{'Col Name','Col Type', 'Col Size'}
	 *            {"Element1","Element2","Element3"}
	 *            {"STRING","INTEGER","DATE_TIME"} {"20","20","10"} 'false' in
	 *            cases other than DAGeneric selectQuery.
	 */
	public RPMServerResult(int action, Query q, boolean RetColType, boolean dummy) {
		super();
		ReturnColType = RetColType;
		mAction = action;
		mQuery = q;
	}

	/**
	 * Adds all result sets returned by the query to this result; the first one
	 * becomes the base result, the others are added as extra results.
	 */
	public void processResultSets(Query query, Swatch allTimer) throws SQLException {
		ResultSet curRSet = query.getResultSet();
		if (curRSet != null) {
			if (query.willReturnMultiResultSet()) {
				if (mQuery.getConnectionObject().isDB(2)) {
					/*
					 * Oracle: the first result set is read here, then the next
					 * one is fetched.
					 */
					mRset = build_result(curRSet, curRSet.getMetaData());
					this.rows = this.mRset.length;
					this.cols = this.mRset[0].length;
					DbUtil.close(curRSet);
					curRSet = null;
					// Retry, for oracle if the above results are null
					int i = 0;
					// Up to 20 further fetches are tried until one yields a non-null result set;
					// if all 20 are null, the first result set stays the base result.
					while (curRSet == null && i < 20) {
						curRSet = query.getNextResultSet(allTimer);
						i++;
					}
				}
			}

			// On Oracle this reads the set fetched by the retry loop and replaces the first one in
			// mRset; elsewhere it reads the first set. An empty mRset here would make mRset[0]
			// throw, but build_result always adds the label row.
			if (curRSet != null) {
				mRset = build_result(curRSet, curRSet.getMetaData());
				this.rows = this.mRset.length;
				this.cols = this.mRset[0].length;
				DbUtil.close(curRSet);
				curRSet = null;
				curRSet = query.getNextResultSet(allTimer);
			}
			// On Oracle with multiple result sets, a null set does not end the loop while fewer
			// than 21 sets have been fetched, since a null may fall between non-null sets.
			if (curRSet != null
					|| (mQuery.getConnectionObject().isDB(2) && query.willReturnMultiResultSet() && (mQuery
							.getCurResSetNumber() < 21))) {
				// Each non-null set becomes an extra RPMResult with the same action and broker
				// type; null sets are skipped but still advance the fetch.
				while ((curRSet != null)
						|| (mQuery.getConnectionObject().isDB(2) && query.willReturnMultiResultSet() && (mQuery
								.getCurResSetNumber() < 21))) {
					if (curRSet != null) {
						String Rset[][] = build_result(curRSet, curRSet.getMetaData());
						RPMResult extraResult = new RPMResult(this.getAction(), Rset, this.getBrokerType());
						this.addMultiResult(extraResult);
					}
					DbUtil.close(curRSet);
					curRSet = null;
					curRSet = query.getNextResultSet(allTimer);
				}
			}
		}
		// Release result sets
		DbUtil.close(curRSet);
		curRSet = null;
	}

	/**
	 * Executes a query with retry to overcome possible lock problems (-911),
	 * and stores the data in this result.
	 * 
	 * @param query
	 *            Query object that has the query to execute.
	 * @param allTimer
	 *            the time collector.
	 */
	protected void getResultSet(Query query, Swatch allTimer) {
		String tim = "";
		try {
			m_timer.start();
			// Action 28 takes the CommandCenter path, which returns update counts or SQL errors as
			// a CODE/DESC table instead of throwing.
			if (mAction != DEFINES.ACTIONS.COMMAND_CENTER_EXECUTE) {
				query.executeQuery(allTimer);
				// At most 3 runs: the loop stops after the third pass or as soon as the error is
				// anything other than -911.
				for (int i = 1; i <= 3; i++) {
					// Lap timer for the query run time.
					tim = "<" + m_timer.lap() + ">";
					processResultSets(query, allTimer);
					if (i == 3 || !getError().equals("-911")) {
						break;
					}
					logger.error(new Date() + "[ DATABASE ] [ERROR] [WARNING] Received -911 (Lock timeout) Retrying " + i);
					// The statement is committed and closed before the retry so the next
					// executeQuery starts on a fresh statement.
					query.commit();
					query.close();

					// Wait about 30 seconds before retrying.
					try {
						// This evaluates to i + 30000 milliseconds, for example 30001 ms on the
						// first retry, which is about 30 seconds.
						Thread.sleep(i + 30 * 1000);
					} catch (Exception e) {
					}
					query.executeQuery(query.getStatement(), allTimer);
				}
			} else {
				mRset = getCommandCenterResult(query, allTimer);
				this.rows = this.mRset.length;
				this.cols = this.mRset[0].length;
			}
			// Now check for errors.
			if (this.getError().equals("0")) {
				Query.spmonitor.updateSPObject(query.mProcName, tim, query.queryStr);
			} else if (this.getError().startsWith("200")) {
				logger.error(query.getStatementString() + " [ DATABASE ] [ERROR/WARNING]  Error/Warning: " + this.getError());
			} else {
				logger.error(query.getStatementString()
						+ " [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: " + this.getError());
			}
		} catch (SQLException e) {
			if (query.getStatementString() != null) {
				logger
						.error(query.getStatementString()
								+ " [ DATABASE ] [ERROR] [SEVERITY 1] RPMServerResult.getResultSet(), Error has occured:executeQuery: "
								+ e.getErrorCode() + " :" + e.toString());
			} else {
				logger
						.error("[ DATABASE ] [ERROR] [SEVERITY 1]  RPMServerResult.getResultSet(), Error has occured:executeQuery: "
								+ e.getErrorCode() + " :" + e.toString());
			}
			// The SQL error code is rethrown as an RPMException; the finally block still commits
			// and closes the query first.
			throw new RPMException(e.getErrorCode());
		} finally {
			// Runs on every path, including after an RPMException, so the query is always
			// committed and closed.
			query.commit();
			query.close();
		}
	}

	/**
	 * Return a two dimensional array from a ResultSet
	 * <p>
	 *
	 * @param rs
	 *            the ResultSet to analize (must have been opened and
	 *            initializated)
	 * @param md
	 *            metadata corresponding to rs
	 * 
	 * @return a two dimensional array containing the data from rs; the first
	 *         row holds the column labels, followed by the column types and
	 *         sizes if ReturnColType is set
	 */
	public String[][] build_result(ResultSet rs, ResultSetMetaData md) throws SQLException {
		String result[][] = null;

		// Rows are collected first because the row count is known only after the ResultSet is read
		// to its end.
		Vector v = new Vector(1024);

		// Do the prepare of the table and the dimensions.
		int cols = md.getColumnCount();
		int rows = 0;
		// Adding the first row to keep the column labels.
		String[] row1 = new String[cols];
		for (int j = 0; j < cols; j++) {
			row1[j] = md.getColumnLabel(j + 1);
		}

		v.addElement(row1);
		// With ReturnColType set, rows 1 and 2 hold the java.sql.Types code and the display size
		// as strings, and data rows start at index 3.
		if (ReturnColType) {
			String[] row2 = new String[cols];
			String[] row3 = new String[cols];
			for (int j = 0; j < cols; j++) {
				row2[j] = "" + md.getColumnType(j + 1);
				row3[j] = "" + md.getColumnDisplaySize(j + 1);
			}
			v.addElement(row2);
			v.addElement(row3);
		}

		// Oracle path: DATE and TIMESTAMP columns are formatted through mQuery, and CLOBs are
		// unwrapped to oracle.sql.CLOB.
		if (mQuery.getConnectionObject().isDB(2)) {
			while (rs.next()) {
				String[] row = new String[cols];

				for (int i = 0; i < cols; i++) {
					// use getString and trim()
					if (md.getColumnType(i + 1) == Types.DATE) {
						row[i] = mQuery.getDateString(i + 1);
					} else if (md.getColumnType(i + 1) == Types.TIMESTAMP) {
						row[i] = mQuery.getTimestampString(i + 1);

					} else if (md.getColumnType(i + 1) == Types.CLOB) {
						oracle.sql.CLOB oclob = (CLOB) Utilities.unWrap(rs
								.getObject(i + 1));
						// A null or empty LOB becomes "" without being opened.
						if (oclob == null || (oclob.isEmptyLob())) {
							row[i] = "";
							continue;
						}
						oclob.open(CLOB.MODE_READONLY);
						long length = oclob.length();
						if (length > 0) {
							// The cast to int limits the CLOB read to lengths that fit in an int;
							// getSubString positions are 1-based.
							String clobString = oclob.getSubString(1,
									(int) length);
							row[i] = clobString;
						} else {
							row[i] = "";
						}
						oclob.close();

					} else {
						String val = rs.getString(i + 1);
						// A SQL NULL becomes "" and other values are trimmed, so callers never see
						// null cells.
						row[i] = val == null ? "" : val.trim();
					}
				}

				v.addElement(row);
			}
		} else {
			while (rs.next()) {
				String[] row = new String[cols];

				for (int i = 0; i < cols; i++) {
					// use getString and trim()

					if (md.getColumnType(i + 1) == Types.CLOB) {
						Clob jclob = null;

						jclob = rs.getClob(i + 1);
						if (jclob == null) {
							row[i] = "";
							continue;
						} else {
							long length = jclob.length();
							if (length > 0) {
								String clobString = jclob.getSubString(1,
										(int) length);
								row[i] = clobString;
							} else {
								row[i] = "";
							}
						}
					} else {

						/* OTHER THAN ORACLE */
						try {
							String val = rs.getString(i + 1);
							row[i] = val == null ? "" : val.trim();
						} catch (Exception e) {
							String columnName = "unknown";
							String tableName = "unknown";
							String query = "unknown";

							if (row1 != null && row1.length >= i) {
								columnName = row1[i];
							}
							if (md != null) {
								tableName = md.getTableName(i + 1);
							}
							if (mQuery != null && mQuery.getStatement() != null) {
								query = mQuery.getStatementString();
							}
							logger
									.error("[ DATABASE ] [ERROR] [SEVERITY 1]  RPMServerResult.build_result(), Error while processing ResultSet. Exception. Assigning empty string to replace column #: "
											+ (i + 1)
											+ " on column "
											+ columnName
											+ " on table "
											+ tableName + " .Used query: " + query);
							row[i] = "";
						}
					}
				}

				v.addElement(row);
			}
		}

		rows = v.size();
		result = new String[rows][cols];
		for (int j = 0; j < rows; j++) {
			result[j] = (String[]) v.elementAt(j);
		}
		return result;
	}

	/**
	 * Return a two dimensional array
	 * 
	 * @param error
	 * @param desc
	 * @return String array of result
	 */
	private String[][] build_update_result(String error, String desc) {
		// Row 0 holds the headers CODE and DESC, row 1 the values; null values become "".
		String[][] rs = new String[2][2];
		rs[0][0] = "CODE";
		rs[0][1] = "DESC";
		rs[1][0] = error == null ? "" : error;
		rs[1][1] = desc == null ? "" : desc;
		return rs;
	}

	/**
	 * Executes a query using CommandCenter concepts, and returns the data in
	 * this result set.
	 * 
	 * @param _query
	 *            Query object that has the query to execute.
	 * @param allTimer
	 *            the time collector.
	 */
	private String[][] getCommandCenterResult(Query _query, Swatch allTimer)
			throws SQLException {
		boolean has_result = false;
		String[][] _result = null;
		ResultSet _rs = null;

		try {
			has_result = _query.executeCommandCenterQuery(_query
					.getStatementString(), allTimer);
			if (has_result) {
				_rs = _query.getResultSet();
				_result = build_result(_rs, _rs.getMetaData()); // build result
			} else if (_query.getUpdateCount() > -1) {
				// case for INSERT, UPDATE or DEL_COUNT
				_result = build_update_result("COUNT", String.valueOf(_query
						.getUpdateCount()));
			} else {
				_result = build_update_result("0", "No Result");
			}
		} catch (SQLException sqle) {
			// SQL errors are returned as data rows rather than thrown, so this path never throws
			// an SQLException out of the try block.
			_result = build_update_result(String.valueOf(sqle.getErrorCode()),
					sqle.toString());
		} finally {
			DbUtil.close(_rs);
		}

		return _result;
	}

	static Log logger = LogFactory
			.getLog(RPMServerResult.class);

}
