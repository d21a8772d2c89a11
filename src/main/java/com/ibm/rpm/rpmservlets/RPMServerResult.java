package com.ibm.rpm.rpmservlets;

import com.ibm.rpm.comm.DEFINES;
import com.ibm.rpm.comm.RPMBLOBResult;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.SerialStream;
import com.ibm.rpm.servutil.general.Swatch;

import java.io.DataOutputStream;
import java.io.IOException;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Hashtable;

import oracle.sql.CLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serializes stored-procedure and command-center query results onto a client DataOutputStream as a
 * header, column names, rows and a -1 end-of-rows marker.
 */
public class RPMServerResult {

	private Query mQuery;
	private int mAction = 0;
	private int mBrokerType = 0;
	private String insId = null;
	private Hashtable paramMap;
	private int resultSetIndex = 1;
	
	public int getResultSetIndex() {
		return resultSetIndex;
	}

	public void setResultSetIndex(int resultSetIndex) {
		this.resultSetIndex = resultSetIndex;
	}

	public boolean isReturnColType() {
		return ReturnColType;
	}

	public void setReturnColType(boolean returnColType) {
		ReturnColType = returnColType;
	}

	public boolean ReturnColType;

	public Query getMQuery() {
		return mQuery;
	}

	public void setMQuery(Query query) {
		mQuery = query;
	}

	public int getMAction() {
		return mAction;
	}

	public void setMAction(int action) {
		mAction = action;
	}

	public int getMBrokerType() {
		return mBrokerType;
	}

	public void setMBrokerType(int brokerType) {
		mBrokerType = brokerType;
	}

	public String getInsId() {
		return insId;
	}

	public void setInsId(String insId) {
		this.insId = insId;
	}

	public Hashtable getParamMap() {
		return paramMap;
	}

	public void setParamMap(Hashtable paramMap) {
		this.paramMap = paramMap;
	}

	/**
	 * Process all the resultsets in a SP query & insert them into the output stream.
	 * 
	 * @param os the output stream to insert to.
	 * @param query the query to process.
	 * @param allTimer the overall timer passed on to the query.
	 * @return the error found in the processing.
	 * @throws SQLException in case of an error in the query.
	 */
	public int processResultSets(DataOutputStream os, Query query, Swatch allTimer, boolean lastAction)
		throws SQLException {
		boolean clientConnected = true;
		int error = 0;

		ResultSet curRSet = query.getResultSet();
		
		if (curRSet != null) {
			
			// On a connection where isDB(2) holds and several result sets are expected, the first
			// result set is closed unread and up to 20 further calls look for the first non-null
			// one.
			if (query.willReturnMultiResultSet() && mQuery.getConnectionObject().isDB(2)) {
				DbUtil.close(curRSet);
				curRSet = null;
				int i = 0;
				while (curRSet == null && (i < 20)) {
					curRSet = query.getNextResultSet(allTimer);
					i++;
				}
			}
		
			if (curRSet != null) {
				// Each result set is preceded by four values: result set index, action, broker
				// type and a -1 streaming mark.
				clientConnected = Utilities.sendValue(os, clientConnected, "Result Set index", resultSetIndex);
				clientConnected = Utilities.sendValue(os, clientConnected, "Action", mAction);
				clientConnected = Utilities.sendValue(os, clientConnected, "Broker Type", mBrokerType);
				clientConnected = Utilities.sendValue(os, clientConnected, "Streaming mark", -1);
				error = build_result(os, curRSet, curRSet.getMetaData());
				
				// increase the result set index
				resultSetIndex++;
				
				DbUtil.close(curRSet);
				curRSet = null;
				// Once an error is returned, no further result set is fetched, so the loop below
				// ends.
				if (error == 0)
					curRSet = query.getNextResultSet(allTimer);
			}
			
			// For isDB(2) multi-result queries the loop keeps asking for result sets even when one
			// comes back null, until getCurResSetNumber() reaches 21 or an error is returned.
			while (curRSet != null ||
					 (error == 0 && mQuery.getConnectionObject().isDB(2) && 
					  query.willReturnMultiResultSet() && 
					  mQuery.getCurResSetNumber() < 21)) {
				if (curRSet != null) {
					
					clientConnected = Utilities.sendValue(os, clientConnected, "Result Set index", resultSetIndex);
					clientConnected = Utilities.sendValue(os, clientConnected, "Action", mAction);
					clientConnected = Utilities.sendValue(os, clientConnected, "Broker Type", mBrokerType);
					clientConnected = Utilities.sendValue(os, clientConnected, "Streaming mark", -1);
					
					error = build_result(os, curRSet, curRSet.getMetaData());
					
					// increase the result set index
					resultSetIndex++;
					
					DbUtil.close(curRSet);
					curRSet = null;
				}
				if (error == 0)
					curRSet = query.getNextResultSet(allTimer);
			}
		}

		DbUtil.close(curRSet);
		curRSet = null;

		return error;
	}
	
	/*
	 * Send the columns through the stream.
	 */
	private boolean sendColumns(DataOutputStream os, String[] row, int rowIndex) {
		return sendData(os, row, rowIndex, true);
	}

	/*
	 * Send the row through the stream.
	 */
	private boolean sendRow(DataOutputStream os, String[] row, int rowIndex) {
		return sendData(os, row, rowIndex, false);
	}

	/*
	 * Send the data through the stream.
	 */
	private boolean sendData(DataOutputStream os, String[] row, int rowIndex, boolean isColumns) {
		boolean clientConnected = true;

		if (isColumns)
			clientConnected = Utilities.sendValue(os, clientConnected, "number of columns", rowIndex);
		else
			clientConnected = Utilities.sendValue(os, clientConnected, "rowIndex", rowIndex);

		for (int i = 0; i < row.length; i++) {
			clientConnected = Utilities.sendValue(os, clientConnected, "data[" + i + "]", row[i], false);
		}

		return clientConnected;
	}

	static Log logger = LogFactory.getLog(RPMServerResult.class);
	
	/*
	 * This checks for an error message in the result set.
	 * Check the first column of the result set to check if we have error message returned.
	 */
	private int checkForError(ResultSet rs, ResultSetMetaData md) throws SQLException {
		int result = 0;
		
		// look first at first column
		if (md.getColumnLabel(1).equalsIgnoreCase("ERROR") || md.getColumnLabel(1).equalsIgnoreCase("1")) {
			result = rs.getInt(1);
			
			if (result != 0) {
				StringBuffer errorMsg = new StringBuffer();
				
				errorMsg.append("Result set include this info: ");
				
				// A column that cannot be read adds a blank to the message instead of stopping the
				// log line.
				for (int i = 1; i <= md.getColumnCount(); i++) {
					try {
						errorMsg.append(md.getColumnLabel(i));
						errorMsg.append("=");
						errorMsg.append(rs.getString(i) + " ");
					} catch (Exception e) {
						errorMsg.append(" ");
					}
				}
				logger.warn(errorMsg.toString());
			}
		}
		
		return result;
	}
	
	public int build_result(DataOutputStream os, ResultSet rs, ResultSetMetaData md)
		throws SQLException {
		int error = 0;

		int cols = md.getColumnCount();
		int rowIndex = 1;
		boolean clientConnected = true;

		boolean shouldGetId = false;
		// For actions 2, 32 and 8, a two-column result gets a third column carrying insId when
		// insId is set; for example, 2 columns become 3.
		if ((mAction == DEFINES.ACTIONS.INSERT) || (mAction == DEFINES.ACTIONS.QUICK_INSERT) || (mAction == DEFINES.ACTIONS.ASSIGN)) {
			logger.debug("************ Should get id cols="+cols+" insId="+insId);
			if ((cols == 2) && (insId != null)) {
				cols++;
				shouldGetId = true;
			}
		}

		String[] row = new String[cols];
		int[] colTypes = new int[cols];
		String[] colNames = new String[cols];

		for (int j = 0; j < cols; j++) {
			if (shouldGetId && (j == 2)) {
				// The extra column has no metadata, so it gets the fixed name "3" and type -1.
				colNames[j] = "3";
				colTypes[j] = -1;
			} else {
				colNames[j] = md.getColumnLabel(j + 1);
				colTypes[j] = md.getColumnType(j + 1);
			}
		}
		
		// The column count is sent in the slot used for the row index of data rows.
		clientConnected = sendColumns(os, colNames, cols);

		// With ReturnColType set, two leading rows carry each column's JDBC type and display size,
		// and rowIndex moves past both.
		if (ReturnColType) {//After getting column names get column meta data
			for (int j = 0; j < cols; j++) {
				// An added insId column takes its type from colTypes, as it has no metadata.
				row[j] = colTypes[j] + "";
			}
			clientConnected = sendRow(os, row, rowIndex);
			rowIndex++;
							
			for (int j = 0; j < cols; j++) {
				row[j] = ((shouldGetId && (j == 2)) ? insId.length() : md.getColumnDisplaySize(j + 1)) + "";
			}
			clientConnected = sendRow(os, row, rowIndex);
			rowIndex++;				
		}

		// Both branches stream the same way and differ only in how dates, timestamps and CLOBs are
		// read.
		if (mQuery.getConnectionObject().isDB(2)) {
			while (rs.next()) {
				try {
					os.flush();
				} catch (IOException e) {}

				// check for an error message in the result set
				error = checkForError(rs, md);
				
				// if there is an error, then send back -1 to tell the client
				// that there is an error in the result set and stop processing
				// other rows
				if (error != 0) {
					// tell client expecting rows that an error occurred here
					try {
						os.writeInt(-1);
					} catch (IOException e) {}
					
					return error;
				}
				
				for (int i = 0; i < cols; i++) {
					if (shouldGetId && (i == 2))
						row[i] = insId;
					else if (colTypes[i] == Types.DATE)
						row[i] = mQuery.getDateString(i + 1);
					else if (colTypes[i] == Types.TIMESTAMP)
						row[i] = mQuery.getTimestampString(i + 1);
					else if (colTypes[i] == Types.CLOB) {
						// the column object is unwrapped and read as an Oracle CLOB
						CLOB oclob = (CLOB)Utilities.unWrap(rs.getObject(i+1));
						// An empty or null CLOB is sent as an empty string.
						if (oclob == null || oclob.isEmptyLob()) {
							row[i] = "";
						} else {
							oclob.open(CLOB.MODE_READONLY);
							long length = oclob.length();
							if (length > 0) {
								// The cast to int keeps the whole text only while the CLOB length
								// fits in an int.
								String clobString = oclob.getSubString(1, (int)length);
								row[i] = clobString;
							} else {
								row[i] = "";
							}
							oclob.close();
						}
					} else {
						String val = rs.getString(i + 1);
						row[i] = (val == null) ? "" : val.trim();
						if (shouldGetId) {
							// The quoted untrimmed value is stored, so a null value is stored as
							// the text null in quotes.
							paramMap.put(insId, "'" + val + "'");
						}
					}
				}
				clientConnected = sendRow(os, row, rowIndex);
				rowIndex++;
			}
		} else {
			while (rs.next()) {
				try {
					os.flush();
				} catch (IOException e) {}
				
				// check for an error message in the result set
				error = checkForError(rs, md);
				
				// if there is an error, then send back -1 to tell the client
				// that there is an error in the result set and stop processing
				// other rows
				if (error != 0) {
					// tell client expecting rows that an error occurred here
					try {
						os.writeInt(-1);
					} catch (IOException e) {}
					
					return error;
				}
				
				for (int i = 0; i < cols; i++) {
					if (shouldGetId && (i == 2))
						row[i] = insId;
					else if (colTypes[i] == Types.CLOB) {
					    Clob jclob = null;
	                    jclob=rs.getClob(i+1);
						if (jclob == null) {
							row[i] = "";
						} else {							
							long length = jclob.length();
							if (length > 0) {
								String clobString = jclob.getSubString(1, (int)length);
								row[i] = clobString;
							} else {
								row[i] = "";
							}
						}
					} else {
						try {
							String val = rs.getString(i + 1);
							row[i] = (val == null) ? "" : val.trim();

							if (shouldGetId) {
								paramMap.put(insId, "'" + val + "'");
							}
							
						} catch (Exception e) {
							
							// print logger debug info
							String columnName = "unknown";
							String tableName = "unknown";
							String query = "unknown";
							
							if (colNames != null && colNames.length >= i) {
								columnName = colNames[i];
							}
							
							if (md != null) {
								tableName = md.getTableName(i + 1);
							}
							
							if (mQuery != null && mQuery.getStatement() != null) {
								query = mQuery.getStatementString();
							}
							
							logger.error("[ DATABASE ] [ERROR] [SEVERITY 1]  " +
									"RPMServerResult.build_result(), " +
									"Error while processing ResultSet. " +
									"Exception. Assigning empty string to replace column #: " + (i+1) +
									" on column " + columnName +
									" on table " + tableName + 
									" .Used query: " + query);
							
							row[i] = "";
						}
					}
				}
				clientConnected = sendRow(os, row, rowIndex);
				rowIndex++;
			}
		}

		// The -1 marker ends the row stream for this result set.
		clientConnected = Utilities.sendValue(os, clientConnected, "End of rows", -1);

		return error;

	}
	
	/**
	 * Build the execution command center update result string & send to the output stream.
	 * @param os the output stream to insert to.
	 * @param error code of the update.
	 * @param desc description of the update.
	 */
	private int build_update_result(DataOutputStream os, String error, String desc) {
		boolean clientConnected = true;

		int errorCode = 0;

		String[][] rs = new String[2][2];
		rs[0][0] = "CODE";
		rs[0][1] = "DESC";
		rs[1][0] = (error == null) ? "" : error;
		rs[1][1] = (desc == null) ? "" : desc;

		clientConnected = sendRow(os, rs[0], 0);
		clientConnected = sendRow(os, rs[1], 1);

		clientConnected = Utilities.sendValue(os, clientConnected, "End of rows", -1);

		return errorCode;
	}

	private int getCommandCenterResult(DataOutputStream os, Query query, Swatch allTimer)
		throws SQLException {
		ResultSet _rs = null;
		try {
			boolean has_result = query.executeCommandCenterQuery(query.getStatementString(), allTimer);
			if (has_result) {
				_rs = query.getResultSet();
				return build_result(os, _rs, _rs.getMetaData());
			} else {
				// An update count of -1 means no count is available, so "0" and "No Result" are
				// sent instead.
				if (query.getUpdateCount() > -1)
					return build_update_result(os, "COUNT", String.valueOf(query.getUpdateCount()));
				else
					return build_update_result(os, "0", "No Result");
			}
		} catch (SQLException sqle) {
			// An SQL failure is sent to the client as a CODE/DESC row and is not rethrown.
			return build_update_result(os, String.valueOf(sqle.getErrorCode()), sqle.toString());
		} finally {
			DbUtil.close(_rs);
		}
	}	

	/**
	 * Blob results use result set index 1 and a blob indicator of 1, followed by a delimiter, the
	 * blob count, and each blob with its 1-based number.
	 */
	public static void writeBlobDataToOutputStream(DataOutputStream os, RPMBLOBResult rpmBlobResult) {

		boolean clientConnected = true;

		if (rpmBlobResult != null) {
			clientConnected = Utilities.sendValue(os, clientConnected, "Result set index", 1);
			clientConnected = Utilities.sendValue(os, clientConnected, "action", rpmBlobResult.getAction());
			clientConnected = Utilities.sendValue(os, clientConnected, "brokerType", rpmBlobResult.getBrokerType());
			clientConnected = Utilities.sendValue(os, clientConnected, "Blob indicator", 1);
			clientConnected = Utilities.sendValue(os, clientConnected, "startOfBlobsBlockDelim", Utilities.startOfBlobsBlockDelim);
			int len_i = rpmBlobResult.getBLOBArray().length;
			clientConnected = Utilities.sendValue(os, clientConnected, "nb of blobs", len_i);
			for (int i = 0; i < len_i; i++) {
				clientConnected = Utilities.sendValue(os, clientConnected, "Blob number", i + 1);
				SerialStream sm = rpmBlobResult.getBLOBArray()[i];
				try {
					// Once a write fails, later blobs are skipped but their numbers are still
					// passed to sendValue.
					if (clientConnected) {
						sm.writeDataToOutputStream(os);
					}
				} catch (IOException e) {
					clientConnected = false;
				}
			}
		}
	}

	public int getResultSet(DataOutputStream os,
			RPMRequests reqs, Query query,
			Hashtable paramMap, String insId, Swatch allTimer, boolean lastAction) {
		Swatch m_timer = new Swatch();
		String tim = "";

		int errorFound = 0;
		RPMSPRequest spReq = reqs.getCurrentSpReq();

		try {
			m_timer.start();
			// Action 28 goes through the command-center path; every other action runs the query
			// and streams its result sets.
			if (spReq.getAction() != DEFINES.ACTIONS.COMMAND_CENTER_EXECUTE) {
				query.executeQuery(allTimer);
				for (int i = 1; i <= 3; i++) {
					tim = "<" + m_timer.lap() + ">";

					errorFound = processResultSets(os, query, allTimer, lastAction);

					// -911 counts as a lock timeout; processing is tried at most three times, and
					// the third result is kept whatever it is.
					if ((i == 3) || (errorFound != -911))
						break;
					logger.error(new Date() + "[ DATABASE ] [ERROR] [WARNING] Received -911 (Lock timeout) " + "Retrying " + i);
					query.commit();
					query.close();
					try {
						// The wait is i + 30000 milliseconds, so about 30 seconds for each retry.
						Thread.sleep(i + 30000);
					} catch (Exception e) {}
					query.executeQuery(query.getStatement(), allTimer);
				}
			} else {
				errorFound = getCommandCenterResult(os, query, allTimer);
			}

			if (errorFound == 0) {
				query.spmonitor.updateSPObject(query.mProcName, tim, query.queryStr);
				logger.info(query.getStatementString() + " " + tim);
			} else if (String.valueOf(errorFound).startsWith("200")) { // warning
				logger.error(query.getStatementString() + " [ DATABASE ] [ERROR/WARNING]  Error/Warning: " + errorFound);
			} else {
				logger.error(query.getStatementString() + " [ DATABASE ] [ERROR] [SEVERITY 1]  " + "Error has occured: " + errorFound);
			}

		} catch (SQLException e) {

			if (query.getStatementString() != null) {
				logger.error(query.getStatementString()
						+ " [ DATABASE ] [ERROR] [SEVERITY 1] RPMServerResult.getResultSet(), Error has occured:executeQuery: " +
						e.getErrorCode() + " :" + e.toString());
			} else {
				logger.error("[ DATABASE ] [ERROR] [SEVERITY 1]  RPMServerResult.getResultSet(), Error has occured:executeQuery: "  +
						e.getErrorCode() + " :" + e.toString());
			}
			// The error code is rethrown as an RPMException after commit and close have run in the
			// finally block.
			throw new RPMException(e.getErrorCode());
		} finally {
			// Commit and close run on every path, including after an exception.
			query.commit();
			query.close();
		}

		return errorFound;
	}
	
	public Swatch m_timer = new Swatch();

}
