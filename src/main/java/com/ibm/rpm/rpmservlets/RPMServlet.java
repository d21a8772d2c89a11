/*
 * Serves a binary request/response protocol over HTTP. doPost hands off to doPut, which decodes a
 * possibly compressed request stream and reads a header, then one action at a time. It borrows one
 * pooled database connection for the whole list and runs each action as a logon, version, cancel,
 * listener-handled call, BLOB transfer or stored-procedure query. Replies are written through
 * Utilities.sendValue and RPMServerResult, and the work is committed only when every processed
 * action reported error "0", otherwise rolled back. doGet renders an HTML status page that can
 * list statistics and pool state, force a connection, or flip the static mServerIsDown flag that
 * makes doPut refuse work; that flag and the data-field cache are shared by every request thread.
 */
package com.ibm.rpm.rpmservlets;

import com.ibm.rpm.InstanceFactory;
import com.ibm.rpm.InstanceFactoryException;
import com.ibm.rpm.SPListener;
import com.ibm.rpm.comm.DEFINES;
import com.ibm.rpm.comm.ERRORS;
import com.ibm.rpm.comm.RPMBLOBRequest;
import com.ibm.rpm.comm.RPMBLOBResult;
import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.comm.RPMResultSets;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.core.SPObj;
import com.ibm.rpm.servlets.ConnectionManager;
import com.ibm.rpm.servlets.KeepAliveThread;
import com.ibm.rpm.servutil.ConfigReaderUtil;
import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;
import com.ibm.rpm.servutil.SerialStream;
import com.ibm.rpm.servutil.general.Swatch;
import com.ibm.rpm.servutil.jdbc.ConnectionObject;
import com.ibm.rpm.servutil.jdbc.ConnectionPool;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.sql.BLOB;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main Entry point of the Server.   RPMServlet Entry that implements the HTTP Protocol
*/
 
public class RPMServlet extends HttpServlet {
    
    private static final long serialVersionUID = 7037033322433146194L;
    
    private static Log logger = LogFactory.getFactory().getInstance(RPMServlet.class);
    private static final String lineSeparator = "\n";
    
    /**
     * The client states the request body's compression in the custom "Zip" header: "G" for gzip,
     * "D" for deflate, "N" for none. The tests compare exactly, so a missing or lower-case header
     * matches none of them.
     */
    public static final boolean isGZipped(HttpServletRequest req)    { return "G".equals(req.getHeader("Zip"));    }
    public static final boolean isDeflated(HttpServletRequest req)   { return "D".equals(req.getHeader("Zip")); }
    public static final boolean isUncompressed(HttpServletRequest req) {return "N".equals(req.getHeader("Zip"));  }
    /**
     * Set and cleared only by doGet's srvu and srva commands. While true, doPut answers every
     * action list with the temporarily-down error, and sendResult appends two -1 terminators after
     * its rows. Being static, it applies to every request handled by this class.
     */
    private static boolean mServerIsDown = false;
    /**
     * Per-data-source cache used by loadDataFields: the key "fields"+dsn holds the last loaded
     * data-field RPMResult, and "changed"+dsn holds the Change_log timestamp it was checked
     * against. It is one plain HashMap shared by all request threads.
     */
    private static HashMap datafieldsMap = new HashMap();

    public void getReqInfo(HttpServletRequest req) throws ServletException, IOException {
        if (logger.isDebugEnabled()) {
        }
    }
    /**
     * A value starting with "%" is a placeholder id, given by the client to an object created
     * earlier in the same action list. Null is never a placeholder.
     */
    public static final boolean isMappedId (String param) {
        if (param != null) {
            return param.startsWith("%");
        }
        return false;
    }
    /**
     * Resolves a placeholder to the real id stored in paramTable, for example "%3" to "'1042'"
     * once an earlier insert has recorded it. Null and empty ids give null. A placeholder not in
     * the table, any non-placeholder id, and any id when the table is null are all returned
     * unchanged.
     */
    public static final String getMappedId (Hashtable paramTable, String id) {
        if (id == null) {
            return null;
        }
        // Exclude processing of empty data:
        if (id.length() == 0) {
            return null;
        }
        if (isMappedId(id) && (paramTable != null) && (paramTable.containsKey(id))) {
            return (String) paramTable.get(id);
        }
        return id;
    }
    /**
     * Turns an id into a single-quoted SQL string literal. One pair of enclosing quotes is
     * stripped first, so ids already quoted by getMappedId are not quoted twice, and then every
     * inner quote is doubled. Example: "'A1'" becomes A1 and then "'A1'", while O'B becomes
     * "'O''B'". A lone "'" is not stripped, because its length must exceed 1.
     */
    private static String idLiteral(String id) {
        if (id != null && id.length() > 1 && id.startsWith("'") && id.endsWith("'")) {
            id = id.substring(1, id.length() - 1);
        }
        return "'" + StringUtils.replace(id, "'", "''") + "'";
    }
    /**
     * Wraps the request body for decompression. gzip is chosen by Zip=G or a Content-Encoding
     * containing gzip, and inflate by Zip=D or a deflate encoding. Zip=N only adds buffering.
     * Every other case, including no headers at all, is read as deflate, so an uncompressed body
     * must be sent with Zip=N.
     */
    private DataInputStream getRequestDataInputStream(HttpServletRequest req)
        throws IOException {
        InputStream is = req.getInputStream();

        String Encoding = req.getHeader("Content-Encoding");

        // A missing header is treated as empty so that the indexOf checks below need no null test.
        if (Encoding == null) {
            Encoding = "";
        }

        if ((isGZipped(req)) || (Encoding.indexOf("gzip") >= 0)) {
            is = new GZIPInputStream(is);
        } 
        else if ((isDeflated(req)) || (Encoding.indexOf("deflate") >= 0)) {
            is = new InflaterInputStream(is);
        }
        else if (isUncompressed(req)) {
            is = new BufferedInputStream(is);
        }
        else {
            is = new InflaterInputStream(is);
        }
        
        // The DataInputStream lets RPMRequests read the header and the actions as typed binary
        // values.
        return new DataInputStream(is);
    }

    /**
     * Builds the response stream from the client's standard Accept-Encoding header, preferring
     * gzip over deflate. The matching Content-Encoding header is set before any byte is written,
     * because headers cannot change once the body is committed. With neither encoding, the raw
     * servlet stream is used.
     */
    private DataOutputStream getResponseDataOutputStream(HttpServletRequest req, HttpServletResponse res, OutputStream ros)
        throws IOException {
        
        // The buffer size can only be set before content is written. A container that refuses it
        // raises an exception that is ignored here, and its default buffer is kept.
        try {
            res.setBufferSize(8192);
        } catch (Exception e) {
        }

        OutputStream os = ros;

        String Encoding = req.getHeader("Accept-Encoding");
        if (Encoding == null) {
            Encoding = "";
        }

        if (Encoding.indexOf("gzip") >= 0) {
            res.setHeader("Content-Encoding", "gzip");
            os = new GZIPOutputStream(os);
        } else if (Encoding.indexOf("deflate") >= 0) {
            res.setHeader("Content-Encoding", "deflate");
            os = new DeflaterOutputStream(os);
        }

        return new DataOutputStream(os);
    }

    /**
     * Every error reply has one layout: transaction id, error text, an action count of 0, then the
     * end-of-BLOBs delimiter. This overload sends an int code as its decimal string, so 100020 is
     * sent as "100020".
     */
    private static void sendError(DataOutputStream os, RPMRequests reqs, int error) {
        sendError(os, reqs, error + "");
    }
    
    private static void sendError(DataOutputStream os, RPMRequests reqs, String error) {
        sendError(os, reqs.getTransId(), error);
    }
    
    /**
     * The connected flag returned by each sendValue call is passed into the next one, so all four
     * values see the outcome of the earlier writes.
     */
    private static void sendError(DataOutputStream os, String transId, String error) {
        boolean clientConnected = true;

        clientConnected = Utilities.sendValue(os, clientConnected, "transId", transId);
        clientConnected = Utilities.sendValue(os, clientConnected, "error", error);
        clientConnected = Utilities.sendValue(os, clientConnected, "ActionList.length", 0);
        clientConnected = Utilities.sendValue(os, clientConnected, "endOfBlobsBlockDelim", Utilities.endOfBlobsBlockDelim);
    }

    /**
     * Writes one RPMResult as a single action. The non-streamed layout is transId, the real error,
     * action count 1, action, broker type, row count, column count, every cell row by row, and
     * then the end-of-BLOBs delimiter. The streamed layout instead sends the delayed-error marker,
     * a -1 streaming mark, result-set index 1, action and broker type, a -1 in place of the row
     * count, the column names, and a row index before each row, with no delimiter. Every caller in
     * this class passes false.
     */
    private static void sendResult(DataOutputStream os, RPMResult rpmResult, RPMRequests rpmReq, boolean doStream) {
        boolean clientConnected = true;
        int nCols = rpmResult.getNumOfColumns();
        int nRows = rpmResult.getNumOfRows();
        
        clientConnected = Utilities.sendValue(os, clientConnected, "transId", rpmReq.getTransId());
        if( doStream ){
            clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
            clientConnected = Utilities.sendValue(os, clientConnected, "streaming mark", -1);
            clientConnected = Utilities.sendValue(os, clientConnected, "Result set index", 1);
        } else {
            clientConnected = Utilities.sendValue(os, clientConnected, "error", rpmResult.getError());
            clientConnected = Utilities.sendValue(os, clientConnected, "Action list length", 1);
        }
        clientConnected = Utilities.sendValue(os, clientConnected, "Action"     , rpmReq.getCurrentSpReq().getAction());
        clientConnected = Utilities.sendValue(os, clientConnected, "Broker type", rpmReq.getCurrentSpReq().getBrokerType());

        if( doStream ){
            clientConnected = Utilities.sendValue(os, clientConnected, "??", -1);
        } else {
            clientConnected = Utilities.sendValue(os, clientConnected, "Row count"  , nRows);        
        }
        clientConnected = Utilities.sendValue(os, clientConnected, "Columns count", nCols);
        if( doStream ){
            for (int i = 0; i < nCols; i++) {
                clientConnected = Utilities.sendValue(os, clientConnected, "Columns name[" + i + "]", rpmResult.getColumnNames()[i]);
            }
        }
        
        // Cells go out row by row with the trailing false flag. For 2 rows and 3 columns this
        // writes six values, Data[0][0] through Data[1][2].
        for (int i = 0; i < nRows; i++) {
            if( doStream ){        
                clientConnected = Utilities.sendValue(os, clientConnected, "Row index", i);
            }
            for (int j = 0; j < nCols; j++) {
                clientConnected = Utilities.sendValue(os, clientConnected, "Data[" + i + "][" + j + "]", rpmResult.getData()[i][j], false);
            }
        }
        
        // When the server is marked unavailable, a row terminator and a result-set terminator,
        // both -1, follow the rows.
        if( mServerIsDown ){
            clientConnected = Utilities.sendValue(os, clientConnected, "Row terminator", -1);
            clientConnected = Utilities.sendValue(os, clientConnected, "Result set terminator", -1);
        }
        // A non-streamed reply is closed here by the delimiter. For streamed replies, doPut writes
        // the terminator and the delimiter after the last action.
        if( !doStream ){
            clientConnected = Utilities.sendValue(os, clientConnected, "endOfBlobsBlockDelim", Utilities.endOfBlobsBlockDelim);
        }
    }
    
    /**
     * Handles a cancel request. The first name/value of the action holds the transaction id to
     * stop, and that transaction's query is cancelled if it is still registered in
     * Query.transactions. The caller always gets an empty-error reply under its own transaction
     * id, whether or not a match was found.
     */
    private void rpmCancel(String transId, DataOutputStream os, RPMSPRequest spReq, Swatch allTimer) throws SQLException {
        NameValue nv = spReq.getNameValues().get(0);
        String ctransid = nv.getValue();
        if (Query.transactions.containsKey(ctransid)) {
            logger.info("Cancelling:" + ctransid);
            Query tquery = (Query) Query.transactions.get(ctransid);
            tquery.cancel(allTimer);
        }
        sendError(os, transId, "");
    }

    /**
     * Answers PMO_VERSION with a one-row result whose columns, Version and Build, are filled from
     * the pool's getVersionBuild lookups for those two keys.
     */
    private void rpmVersion(RPMRequests rpmReq, DataOutputStream os, RPMSPRequest spReq, ConnectionPool conPool) throws SQLException {
        String version = "Version";
        String versionID = conPool.getVersionBuild(version);
        
        String build = "Build";
        String buildID = conPool.getVersionBuild(build);
        
        String[][] versionBuildNumber = {{version,build},{versionID,buildID}};
        
        RPMResult rpmResult = new RPMResult(1, versionBuildNumber, spReq.getBrokerType());
        sendResult(os, rpmResult, rpmReq, false);
    }

    /**
     * Runs the logon procedure on the borrowed connection, commits, and sends the result as a
     * complete reply of its own. SPListeners registered for the procedure and data source are
     * called from last to first. If the result left by the final call, at index 0, is non-null, it
     * is sent and the procedure is not executed. Otherwise the procedure runs with the action's
     * formatted parameters, and its result is patched as described below.
     */
    private void rpmLogon(RPMRequests rpmReq, DataOutputStream os, ConnectionObject conObject, String dsnName, boolean supportStreaming, Swatch allTimer) throws SQLException, InstanceFactoryException{
        
        // GET THE PATH TO THE ROOT OF THE SERVLET FOLDER
        String pathToServletRoot = getServletContext().getRealPath("/");
        
        /*
         *  LOGON  stored procedures  
         */
        String comt="";

        boolean hacked = false;
 
        RPMResult result = null;
        RPMResultSets resultSets = new RPMResultSets(rpmReq.getTransId());
                        
        // A null array means no listeners, so the procedure always goes to the database.
        SPListener[] listeners = InstanceFactory.getSPListeners(rpmReq.getCurrentSpReq().getProcName(),dsnName);
        
        Query query;
    
        query = new Query(conObject, rpmReq.getUserName(), rpmReq.getUserID(), rpmReq.getDSN(), rpmReq.getTransId(),rpmReq.getSessionId(), rpmReq.isMultiRSet());
        
        if (listeners != null) {
            // The result is overwritten on each pass, so only the listener at index 0 decides
            // whether the database call is skipped.
            for (int it = listeners.length - 1; it >= 0; it--) {
                result = listeners[it].callReceived(rpmReq.getCurrentSpReq());
            }
            if (result == null) {
                hacked = false;
            }
            else {
                hacked = true;
                resultSets.setError(result.getError());
            }
        }
        if (!hacked) {
            query.setProcName(rpmReq.getCurrentSpReq().getProcName());                
            NameValueList nvl = rpmReq.getCurrentSpReq().getNameValues();
            if (nvl != null) {
                for (int j = 0; j < nvl.size(); j++) {
                    query.appendParam(getMappedId(null, nvl.get(j).getFormattedValue()));
                }
            }
            result = new com.ibm.rpm.servletutil.RPMServerResult(rpmReq.getCurrentSpReq().getAction(),query, allTimer);
            result.setBrokerType(rpmReq.getCurrentSpReq().getBrokerType());
            result.hashColumns();
            // A two-column result is sent unchanged. Any other result has its CLIENT_BUILD_NUMBER
            // and CLIENT_VERSION_NUMBER values in data row 1 replaced with the recommended client
            // build and version, read through Utilities from the servlet's root folder.
            if (result.getNumOfColumns() != 2) {
                int columnNumber = result.findColumn("CLIENT_BUILD_NUMBER");
                result.setData(1, columnNumber, Utilities.getRecommendedClientBuild(pathToServletRoot));
                columnNumber = result.findColumn("CLIENT_VERSION_NUMBER");
                result.setData(1, columnNumber, Utilities.getRecommendedClientVersion(pathToServletRoot));
                // Clients that did not send "Support-Streaming: Y" are shown SERVER_VERSION
                // 0.0.0.0.
                if( !supportStreaming ){
                    columnNumber = result.findColumn("SERVER_VERSION");
                    result.setData(1, columnNumber, "0.0.0.0");
                }
            }
        }
    
        // The commit runs even when a listener supplied the result, so the connection goes back to
        // the pool with no open work. comt records the lap time for the log line below.
        query.getConnectionObject().con.commit();
        comt = "<COMMIT: " + allTimer.lap()+ ">";
                    
        sendResult(os, result, rpmReq, false);
        String toti = "<TT: " + allTimer.lap()+ ">";
        String currentProc = rpmReq.getCurrentSpReq().getProcName();
        logger.info("["+new Date()+"] ["+currentProc+"] ["+"] ["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+"] "+comt+" "+toti);
    }
        //--------------------CHECK IF WE NEED TO RETURN DATA FIELD TABLE--------------------------
    protected void loadDataFields(String transId, DataOutputStream os, RPMRequests rpmReq, Query q, Swatch allTimer) throws SQLException{
        // Answers the data-field request from datafieldsMap and reloads from the database only
        // when the Change_log says the fields changed. The cache key is the data source name from
        // getDSNName, or the DSN named in the request header when that lookup throws. Either way,
        // the connection is committed and the data-field result is sent as a complete non-streamed
        // reply.
        String dsn = null;
        try {
            dsn = getDSNName(rpmReq);
        } catch (InstanceFactoryException e) {
            dsn = rpmReq.getDSN();
        }
        
        RPMResult dataFields = (RPMResult) datafieldsMap.get("fields" + dsn);
        Date dataFieldsLastChange = (Date) datafieldsMap.get("changed" + dsn);
        
          String comt = "";
        q.setProcName(rpmReq.getCurrentSpReq().getProcName());
        try {
            // Reads the modification time of the Change_log row with broker type 90, which is
            // compared with the timestamp stored at the previous check.
            q.executeStatement("select MODIF_DATE_TIME from Change_log where broker_type = 90", allTimer);
            q.next();
              Date dbLastChange = q.getDateValue(1);
            // Reload happens on first use for this DSN, or when the database time is strictly
            // later than the cached one. Example: with 10:00 cached, a database value of 10:05
            // reloads, while 10:00 reuses the cache.
            if (dataFields == null||dbLastChange.after(dataFieldsLastChange)) {     
                logger.info("Loading DataFields from " + dsn + " Database");
                     NameValueList nvl = rpmReq.getCurrentSpReq().getNameValues();
                if (nvl != null) {
                    for (int j = 0; j < nvl.size(); j++) {
                        q.appendParam((getMappedId(null, nvl.get(j).getFormattedValue())));
                    }
                }
                // RPMServerResult runs the procedure through q with the parameters appended above,
                // and the result replaces the cached entry for this DSN.
                dataFields = new com.ibm.rpm.servletutil.RPMServerResult(rpmReq.getCurrentSpReq().getAction(),q, allTimer);
                dataFields.setBrokerType(rpmReq.getCurrentSpReq().getBrokerType());
                q.getConnectionObject().con.commit();
                datafieldsMap.put("fields" + dsn,dataFields);
                comt = "<COMMIT: " + allTimer.lap()+ ">";
            } else {
                logger.info("Loading DataFields from " + dsn + " cache.");
                q.getConnectionObject().con.commit();
                comt = "<COMMIT: " + allTimer.lap()+ ">";
            }
              // The stored timestamp is refreshed after every successful check, so the next
              // request compares against the latest database value seen.
              dataFieldsLastChange = dbLastChange;
                datafieldsMap.put("changed" + dsn,dataFieldsLastChange);
        } catch( RPMException e ){
            logger.error("["+new Date()+"]["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+"] [ERROR] [SVERITY 1] Error has occured in RPMServlet.loadDataFields: "+e.getError());
        }
        sendResult(os, dataFields, rpmReq, false);
    }
    /**
     * Maps a numeric table type to the link table whose BLOB_ID points at the BLOB row; updateBLOB
     * joins through it. Null and unknown types give an empty string, which updateBLOB rejects
     * unless the type is -1. A non-numeric type throws NumberFormatException from parseInt.
     */
    public String getBlobTableName( String type ){
        String result = "";

        if( type != null ){
            int iType = Integer.parseInt(type);
            switch(iType){
                case 4: //type=4 ,Project Document table
                    result = "tmt_documents";
                    break;
                case 12:
                    result = "tmt_pool_documents";
                    break;
                case 13:
                    result = "tmt_resource_documents";
                    break;
                case 14:
                    result = "tmt_asset_documents";
                    break;
                case 15:
                    result = "tmt_client_documents";
                    break;
                case 17:
                    result = "tmt_vendor_documents";
                    break;
                case 22:
                    result = "tmt_workflow_cycles";
                    break;
                case 23:
                    result = "tmt_layouts";
                    break;
            }
        }
        
        return result;
    }

    /**
     * Returns the name of the table that contains the history record
     * related to a row in an solution object table (e.g., document). The
     * name is returned only for supported BLOB types.
     * 
     * @param type BLOB type to get the history blob for
     * @return String name of the history blob table
     */
    public String getHistoryBlobTableName(String type){
        // Only types 4, 12, 13, 14, 15 and 17 have history tables. Types 22 and 23, which
        // getBlobTableName accepts, give an empty string here, as do null and unknown types. A
        // non-numeric type throws NumberFormatException.
        String result = "";
        
        if (type != null) {
            int iType = Integer.parseInt(type);
            switch (iType) {
            case 4: // type is the document table
                result = "history_documents";
                break;
            case 12: // type is the pool document table
                result = "history_pool_documents";
                break;
            case 13: // type is the resource document table
                result = "history_resource_documents";
                break;
            case 14: // type is the asset document table
                result = "history_asset_documents";
                break;
            case 15: // type is the client document table
                result = "history_client_documents";
                break;
            case 17: // type is the vendor document table
                result = "history_vendor_documents";
                break;
            default :
                result = "";
                break;
            }
        }
                
        return result;
    }
    
    /**
     * Turns the result of selectBLOB or selectBLOBHistory into an RPMBLOBResult by column
     * position. Each row becomes a streaming SerialStream over column 3, the BLOB, sized by column
     * 1, the length; ATTACHEMENT in column 2 is not read. No matching row gives an empty array. On
     * SQLException the query is committed and closed, and the error code is rethrown as an
     * RPMException.
     */
    public RPMBLOBResult returnBLOB( RPMBLOBRequest req,Query q, String sQuery ){
        try {
            ResultSet rs = q.getResultSet();
            SerialStream ss = null;
            // Rows are collected in a Vector because their count is only known once the cursor is
            // exhausted; the array is then built at exactly that size.
            Vector v = new Vector(1,5);
            while( rs.next() ){
                ss = new SerialStream(rs.getBinaryStream(3),rs.getInt(1));
                ss.setStreaming( true );
                v.addElement( ss );
            }
            SerialStream[] as = new SerialStream[v.size()];
            v.copyInto( as );
            v = null;
            RPMBLOBResult res = new RPMBLOBResult( 
                req.getAction(),
                req.getBrokerType(),
                as
            );
            as = null;
            return res;
        } catch (SQLException se){
            q.commit();
            q.close();
            logger.error("["+sQuery+"][ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: "+se.getErrorCode()+":"+se.toString());
            logger.error(se.getMessage(), se);
            throw new RPMException(se.getErrorCode());
        }
    }

    /**
     * Builds and executes the query for one element's BLOB, and returns the SQL text, which
     * returnBLOB uses in its error log. The columns are always length, ATTACHEMENT and the
     * requested column, in that order, to match returnBLOB's positional reads. isDB(2) selects the
     * dbms_lob.getlength form; otherwise the LENGTH function is used. The element id is resolved
     * and quoted by idLiteral.
     */
    public String selectBLOB(RPMBLOBRequest req, Query q, Swatch allTimer){
        String sQuery = null;

        q.setProcName("SELECT_BLOB");
        if (q.getConnectionObject().isDB(2)) {
            sQuery = "SELECT dbms_lob.getlength(" +
                      req.getColumnName() + ")" +
                      " as len," +
                      " ATTACHEMENT, " +
                      req.getColumnName() + " FROM " + req.getTableName() + 
                      " WHERE ELEMENT_ID=" + idLiteral(req.getId());
        }
        else {
            sQuery = "SELECT LENGTH(" +
                      req.getColumnName() + ")" +
                      " as len," +
                      " ATTACHEMENT, " +
                      req.getColumnName() + " FROM " + req.getTableName() + 
                      " WHERE ELEMENT_ID=" + idLiteral(req.getId());
        }
 
        // The debug message is built only when debug logging is enabled, so the string
        // concatenation costs nothing otherwise.
        if (logger.isDebugEnabled()) logger.debug("" +
            "[" + sQuery + "] Streamed");
        q.executeStatement(sQuery, allTimer);

        return sQuery;
    }
    
    /**
     * Selects BLOB data from a history table.
     */
    public String selectBLOBHistory(RPMBLOBRequest req, Query q, DataOutputStream os, Swatch allTimer) {
        String sQuery = null;

        // Determine that table name where the history is stored for the document blob
        String HistorytableName = getHistoryBlobTableName(req.getValue("TABLE_TYPE"));
        // Same layout as selectBLOB, but the row is keyed by HISTORY_ID and BLOB_DATA is always
        // read from the table that getHistoryBlobTableName picks for TABLE_TYPE. A type without a
        // history table throws RPMException before any SQL is built or run.
        if (HistorytableName.length() > 0) {
            q.setProcName("SELECT_HIST__BLOB");
            if (q.getConnectionObject().isDB(2)) {
                sQuery = "SELECT dbms_lob.getlength(BLOB_DATA)" +
                " as len, ATTACHEMENT, BLOB_DATA FROM " +
                HistorytableName +
                " WHERE HISTORY_ID=" + idLiteral(req.getId());
            } else {
                sQuery = "SELECT LENGTH(BLOB_DATA)" +
                " as len, ATTACHEMENT, BLOB_DATA FROM " +
                HistorytableName +
                " WHERE HISTORY_ID=" + idLiteral(req.getId());
            }

            if (logger.isDebugEnabled())
                logger.debug("" + "[" + sQuery + "] Streamed");
            q.executeStatement(sQuery, allTimer);

            return sQuery;
        } else {
            throw new RPMException("[" + sQuery + "]" + " Empty Table Name !!!!!");
            }
    }
            
    /**
     * Replaces a document BLOB with the client's SerialStream and returns the updated-row count,
     * where 1 means success. TABLE_TYPE -1 writes DOCUMENT_BLOBS directly by element id; other
     * types find the BLOB row through the link table's BLOB_ID. With isDB(2) the row is selected
     * FOR UPDATE and written through the BLOB locator; otherwise a prepared UPDATE binds the
     * stream. In every outcome the query is committed and closed and the handler is closed.
     */
    public int updateBLOB( RPMBLOBRequest req, Query q, Swatch allTimer ){
        SerialStream ssHandler = req.getSerialStream();
        String sQuery = null;
        int updated = 0;

        PreparedStatement psUpdateBlob = null;

        // A missing stream is rejected before any database work is done.
        if( ssHandler == null ){
            logger.error(" [ERROR] [SEVERITY 1] Error has occured: BLOB handler is null");
            throw new RPMException("["+new Date()+"] [ERROR] [SEVERITY 1] Error has occured: BLOB handler is null");
        } else {
            try {
                q.getConnectionObject().con.commit();
                // Work done so far in this action list is committed here and auto-commit is turned
                // on, so a later rollback in doPut cannot undo the BLOB write or anything before
                // it.
                q.getConnectionObject().con.setAutoCommit(true);
                q.setProcName("UPDATE_BLOB");
                String sBlobTableName = getBlobTableName( req.getValue("TABLE_TYPE") );
                String s_table_type = req.getValue("TABLE_TYPE");
                
                // An empty link-table name is refused unless the type is -1, which needs no link
                // table. TABLE_TYPE must be present, because s_table_type is dereferenced here.
                if( sBlobTableName.length() < 1 && !s_table_type.equals("-1")){
                    logger.warn("["+req.getId()+"] [WARNING] Warning :BLOB was NOT updated, EMPTY BLOB TABLE NAME");
                    throw new RPMException("[" + req.getId() + "] [WARNING] Warning :BLOB was NOT updated, EMPTY BLOB TABLE NAME");
                }
                if (q.getConnectionObject().isDB(2)) {

                    // SELECT ... FOR UPDATE locks the row and returns the locator that the data is
                    // written through below.
                    if (s_table_type.equals("-1")) {
                        sQuery = "SELECT BLOB_DATA FROM DOCUMENT_BLOBS WHERE ELEMENT_ID = " + idLiteral(req.getId()) + " FOR UPDATE";
                    } else {
                        sQuery = "SELECT " + req.getColumnName() +
                                       " FROM " + req.getTableName() +
                                       " WHERE ELEMENT_ID=(SELECT BLOB_ID FROM " + sBlobTableName + " WHERE ELEMENT_ID =" + idLiteral(req.getId()) +
                                       ") FOR UPDATE";
                    }
                    //......extract Blob Locator, and set binary stream for the blob.
                } else {
                    if (s_table_type.equals("-1")) {
                        sQuery = "UPDATE DOCUMENT_BLOBS SET BLOB_DATA = (?) WHERE ELEMENT_ID = " + idLiteral(req.getId());
                    } else {
                        sQuery = "UPDATE " + req.getTableName() +
                                    " SET " + req.getColumnName() +
                                    " =(?) WHERE ELEMENT_ID=(Select Blob_id from " + sBlobTableName + " where element_id =" + idLiteral(req.getId()) +
                                    ")";
                    }
                }
                // With isDB(2) the locking select runs now. The other path only prepares the
                // UPDATE, which runs once the stream is bound.
                if (q.getConnectionObject().isDB(2)) {
                    q.executeStatement(sQuery, allTimer);
                } else {
                    psUpdateBlob = q.createPreparedStmt(sQuery);
                };
                
                // A length of zero or less aborts before anything is written, so the stored BLOB
                // stays as it was, and the finally block still commits and closes.
                int length = ssHandler.length();
                
                if (length <= 0) {
                    logger.warn("[" + sQuery + "] [WARNING] Warning :BLOB was NOT updated, LENGTH WAS ZERO");
                    throw new RPMException("[" + sQuery + "] [WARNING] Warning :BLOB was NOT updated, LENGTH WAS ZERO");
                }
                if (q.getConnectionObject().isDB(2)) {
                    // BlobStreamer receives the declared length and the client's stream; buffered
                    // reads from it feed the locator below.
                    InputStream blobStreamer = new BlobStreamer(length, ssHandler.getInputStream());
                    
                    BufferedInputStream bis = new BufferedInputStream(blobStreamer);
                    ResultSet rest = q.getResultSet();
                    java.io.OutputStream s = null;
                    try {
                        // Only the first row is used. If no row matches, updated stays 0 and
                        // nothing is written.
                        if (rest.next()) {
                            oracle.sql.BLOB oblob = (BLOB) rest.getBlob(1);
                            if (oblob == null) {
                              String mess = "[" +req.getId() + "][DATABASE] [ERROR] Error :BLOB was NOT updated, EMPTY BLOB LOCATOR";
                              logger.error(mess);
                              throw new RPMException(mess);
                            }
                            s = oblob.setBinaryStream(0L);
                            if (s != null) {
                                // The data is copied in 512 KB chunks until read returns -1, then
                                // flushed and closed, and only after that is updated set to 1.
                                byte[] buffer = new byte[512 * 1024];
                                while (true) {
                                    int amountRead = bis.read(buffer);
                                    if (amountRead == -1) {
                                        break;
                                    } else {
                                        // write to outputstream 
                                        s.write(buffer, 0, amountRead);
                                    }
                               }
                               s.flush();
                               s.close();
                               s = null;
                               buffer = null;
                               updated = 1;

                            } else {
                               logger.error("Could not get a binary stream to save the document");
                               updated = 0;
                            }
                        }
                    } catch (Exception exc) {
                        // Any exception during the copy, including the empty-locator RPMException
                        // above, is logged here and not rethrown, so the method then returns 0.
                        logger.error(exc, exc);
                    } finally {
                        // The streams are closed whether or not the copy succeeded, and a garbage
                        // collection is then requested.
                        if (s != null) {
                            s.flush();
                            s.close();
                            s = null;
                        }
                        bis.close();
                        blobStreamer.close();
                        bis = null;
                        blobStreamer = null;
                        System.gc();
                    }
                } else {
                    InputStream blobStreamer = new BlobStreamer(length, ssHandler.getInputStream());
                    BufferedInputStream bis = new BufferedInputStream(blobStreamer);
                    try {
                        // The stream is bound with its declared length. PSexecuteUpdate runs the
                        // statement and returns the row count, which becomes the method's result.
                        psUpdateBlob.setBinaryStream(1, bis, length);
                        updated = q.PSexecuteUpdate(psUpdateBlob, allTimer);
                    } finally {
                        bis.close();
                        blobStreamer.close();
                        bis = null;
                        blobStreamer = null;
                        System.gc();
                    };
                };
                // 0 and counts above 1 are both logged as failed but still returned. processQuery
                // writes the action's result-set entry only when the count is exactly 1.
                if (updated == 1) {
                    if (logger.isDebugEnabled()) logger.debug(" <OK>");
                } else if (updated < 1) {
                    if (logger.isDebugEnabled()) logger.debug(" <FAILED>");
                } else {
                    if (updated > 1) {
                        if (logger.isDebugEnabled()) logger.debug(" <FAILED>");
                    }
                }
                return updated;
            } catch (SQLException se) { 
                logger.error("["+sQuery+"][DATABASE ] [ERROR] [SEVERITY 1] Error has occured: "+se.getErrorCode()+":"+se.toString()); 
                logger.error(se.getMessage(), se);
                throw new RPMException(se.getErrorCode());
            } catch (IOException ioe) { 
                logger.error("["+sQuery+"] [ERROR] [SEVERITY 1]  Error has occured: "+"Can't save blob:" + ioe.getMessage(), ioe);
                throw new RPMException(ERRORS.IO_EXCEPTION);
            }
            finally {
                // This runs on every path, including the early RPMExceptions for a bad table type
                // or zero length.
                q.commit();
                q.close();
                ssHandler.close();
                ssHandler=null;
            }
        }
    }
    
    /**
     * Chooses the data source. When the configuration comes from the environment, the fixed name
     * RPMDATASOURCE is used for every procedure. Otherwise a data source registered with
     * InstanceFactory for the current procedure wins, and the DSN from the request header is the
     * fallback.
     */
    private String getDSNName(RPMRequests RPMReq) throws InstanceFactoryException {
        String dsnName = null;
        RPMSPRequest spReq = RPMReq.getCurrentSpReq();
        
        if(ConfigReaderUtil.isConfigInEnvironment()){
        	dsnName = "RPMDATASOURCE";
        } else{
	        dsnName = InstanceFactory.getSPDatasourceListener(spReq.getProcName());
	        if (dsnName == null) {
	            dsnName = RPMReq.getDSN();
	        }
        }
        
        return dsnName;
    };
    
    /**
     * 
     * @param reqs
     * @param req
     * @param rpmServerResult
     * @param q
     * @param paramMap
     * @param insId
     * @param os
     * @param keepAlive
     * @param keepAliveTimer
     * @param allTimer
     * @param firstAction is this the first action? if so row/result set info is returned only once
     * @param lastAction is this the last action? if so result set info is NOT returned
     * @param headerSent has a header been sent for the action list?
     * @return int error code
     * @throws SQLException
     * @throws RPMException
     */
    protected int processQuery(
        RPMRequests reqs, RPMSPRequest req,RPMServerResult rpmServerResult,
        Query q,Hashtable paramMap, String insId,
        DataOutputStream os, KeepAliveThread keepAlive, Timer keepAliveTimer,
        Swatch allTimer, boolean firstAction, boolean lastAction, boolean headerSent)
        throws SQLException, RPMException {
            
        // Runs one database action and writes its reply, returning the error code from result
        // processing, which stays 0 for branches that report none. A pending header (transId plus
        // the #error-delayed# marker) is written on the first output, and the first action adds
        // the -1 streaming mark. headerSent and firstAction carry that state, and doPut marks the
        // header as sent after every call. Each branch stops the keep-alive sender before it
        // writes, so keep-alive output cannot mix with the reply, and each branch closes its
        // query.
        boolean clientConnected = true;
        int errorFound = 0;  // int.  0 = "0"
        // The client's id may be a placeholder from an earlier insert, so it is resolved through
        // paramMap before the BLOB row is located.
        if( req.getAction() == DEFINES.ACTIONS.UPDATE_BLOB ){
            // update_blob request
            req.setId(getMappedId (paramMap, req.getId()));
            try {
                int rowUpdated = updateBLOB((RPMBLOBRequest)req, q, allTimer);
                keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
    
                if (!headerSent) {
                    clientConnected = Utilities.sendValue(os, clientConnected, "transId", reqs.getTransId());
                    clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                    headerSent = true;
                }
                // -1 is the streaming mark that opens the result-set sequence; it is written only
                // for the first action of the list.
                if( firstAction ){
                    try {if( clientConnected ) os.writeInt(-1);} catch( IOException ioe ){clientConnected = false;}
                    firstAction = false;
                }
                
                // A successful update adds an empty entry: the shared result-set index, action,
                // broker type and a 0. The index then advances, so if 1 is written, the next
                // action gets 2.
                if (rowUpdated == 1) {
                    try {if( clientConnected ) os.writeInt(rpmServerResult.getResultSetIndex());} catch( IOException ioe ){clientConnected = false;}
                    rpmServerResult.setResultSetIndex(rpmServerResult.getResultSetIndex()+1);
                    try {if( clientConnected ) os.writeInt(req.getAction()); } catch( IOException ioe ){clientConnected = false;}
                    try {if( clientConnected ) os.writeInt(req.getBrokerType()); } catch( IOException ioe ){clientConnected = false;}
                    try {if( clientConnected ) os.writeInt(0);               } catch( IOException ioe ){clientConnected = false;}
                }
            } catch(RPMException e) {
                // On failure the pending header and streaming mark are still written, so doPut's
                // terminators and error code follow the same prefix a success would have. The
                // exception is then rethrown.
                keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                
                if (!headerSent) {
                    clientConnected = Utilities.sendValue(os, clientConnected, "transId", reqs.getTransId());
                    clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                    headerSent = true;
                }
                if( firstAction ){
                    try {if( clientConnected ) os.writeInt(-1);} catch( IOException ioe ){clientConnected = false;}
                    firstAction = false;
                }
                throw e;
            }
        } else if (req.getAction()  ==  DEFINES.ACTIONS.SELECT_BLOB) {
            // select_blob request
            req.setId(getMappedId(paramMap,req.getId()));
            // SELECT_BLOB writes no streaming mark. writeBlobDataToOutputStream sends the rows,
            // and doPut leaves out its terminator when the last action was a BLOB select.
            String sQuery = selectBLOB((RPMBLOBRequest)req, q, allTimer);
           
            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);

            if (!headerSent) {
                clientConnected = Utilities.sendValue(os, clientConnected, "transId", reqs.getTransId());
                clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                headerSent = true;
            }
                            
            RPMBLOBResult rpmBlobResult = returnBLOB((RPMBLOBRequest)req, q, sQuery);
            
            RPMServerResult.writeBlobDataToOutputStream(os, rpmBlobResult);                        
            q.commit();
            q.close();

        } else if (req.getAction() == DEFINES.ACTIONS.SELECT_BLOB_HISTORY) {
            // select_blob history request
            req.setId(getMappedId(paramMap, req.getId()));
            String sQuery = selectBLOBHistory((RPMBLOBRequest) req, q, os, allTimer);

            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);

            if (!headerSent) {
                clientConnected = Utilities.sendValue(os, clientConnected, "transId", reqs.getTransId());
                clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                headerSent = true;
            }

            RPMBLOBResult rpmBlobResult = returnBLOB((RPMBLOBRequest) req, q, sQuery);
            RPMServerResult.writeBlobDataToOutputStream(os, rpmBlobResult);
            q.close();
        } else if( req.getAction() == DEFINES.ACTIONS.SELECT_RET_COL_INFO ){
            //select large result set
            q.executeQuery(allTimer);
            
            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                        
            if( !headerSent ){
                clientConnected = Utilities.sendValue(os, clientConnected, "transId", reqs.getTransId());
                clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                headerSent = true;
            }
            if( firstAction ){
                clientConnected = Utilities.sendValue(os, clientConnected,"streaming mark",-1);
            }
            
            RPMSPRequest rq = new RPMSPRequest(1,req.getId(), req.getProcName());
            RPMRequests  rqs = new RPMRequests();
            rqs.setCurrentSpReq(rq);                        
            rqs.setTransId(reqs.getTransId());                                                    
            rq.setBrokerType( req.getBrokerType() );
    
            // Streams the rows of a SELECT_RET_COL_INFO query through getResultSet with the
            // request, parameter map and insId. lastAction is passed so the final action can be
            // treated differently. A null BLOB result is then written through
            // writeBlobDataToOutputStream.
            errorFound = rpmServerResult.getResultSet(os, reqs, q, paramMap, insId, allTimer, lastAction);
            
            RPMServerResult.writeBlobDataToOutputStream(os, null);
            q.close();
            
        } else if (req.getProcName().equals("SP_S_DATAFIELD") && 
                        StringUtils.isBlank(req.getId()) && req.getValue("BITFLAG").equals("2")
                   ) {
            // A data-field request with a blank id and BITFLAG "2" is answered by loadDataFields,
            // which writes its own complete reply instead of the streamed header.
            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
            loadDataFields(reqs.getTransId(), os, reqs, q, allTimer);
            q.close();
       } else {
            // Default path: the procedure is executed, and RPMServerResult receives the query,
            // broker type, action, paramMap and insId before processResultSets streams its result
            // sets.
            q.executeQuery(allTimer);
            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
            if (!headerSent) {
                clientConnected = Utilities.sendValue(os, clientConnected, "transId", reqs.getTransId());
                clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                headerSent = true;
            }
            if( firstAction ){
                clientConnected = Utilities.sendValue(os, clientConnected,"streaming mark",-1);
            }
            rpmServerResult.setMQuery(q);
            rpmServerResult.setMBrokerType(req.getBrokerType());
            rpmServerResult.setMAction(req.getAction());
            rpmServerResult.setParamMap(paramMap);
            rpmServerResult.setInsId(insId);
            errorFound = rpmServerResult.processResultSets(os, q, allTimer, lastAction);
            q.close();
        }
        return errorFound;
    }

    /**
     * Stops the keep-alive task and cancels its timer; a null argument does nothing. It always
     * returns null, so callers write keepAlive = stopKeepAlive(...) and any later call does
     * nothing. Inside processQuery that assignment changes only the local copy, so doPut clears
     * its own reference after the call.
     */
    private KeepAliveThread stopKeepAlive(KeepAliveThread keepAlive, Timer keepAliveTimer) {
        if( keepAlive != null ){
            if (logger.isDebugEnabled()) logger.debug("Stopping KeepAlive");
            keepAlive.stopSending();
            keepAliveTimer.cancel();
            keepAlive = null;
        }
        return null;
    }
    
    /**
     * Renders an HTML status page. Parameter o selects a view or command: qs for procedure
     * statistics, dsn for the data source list, ldsnns or ldsnws for one pool's connections, and
     * killcon for forcing one connection. Parameter os shows the server-state toggle, and its
     * values srva and srvu change the state.
     */
    protected void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {    
	   // Killing a connection and changing the server state need the web UI log-in that the
	   // AuthorizationFilter checks for (RPMSessionID in the session)
	   HttpSession session = request.getSession(false);
	   // getSession(false) does not create a session, so an anonymous caller gets 403 before
	   // anything is written or any state changes.
	   if ( ("killcon".equals(request.getParameter("o")) || "srva".equals(request.getParameter("os")) || "srvu".equals(request.getParameter("os")))
		   && (session == null || session.getAttribute("RPMSessionID") == null) ) {
		   response.sendError(HttpServletResponse.SC_FORBIDDEN);
		   return;
	   }
	   // Query.getVec supplies the per-procedure timing objects listed by the qs view.
	   Vector sp = Query.getVec();
	
	   response.setContentType("text/html");
	   response.setHeader("expires", "now");
	   
	   PrintWriter out = response.getWriter();
	   
	   out.print("<html><head><title>IBM Rational Portfolio Manager</title></head><body>");
	   
	   out.print("<h1>Welcome to IBM Rational Portfolio Manager</h1><br><br>");
	   out.print("Please use your IBM Rational Portfolio Manager client to access this repository.<br>");
	   out.print("If you need further assistance please contact your administrator or technical support person.<br><br>");
	   
	   // Either parameter shows the current state and the view links; os also offers a link to
	   // switch to the opposite state.
	   if (
		   request.getParameter("o") != null ||
		   request.getParameter("os") != null
	   ) {
			out.print("<b>Server State:</b> " + (mServerIsDown?"Unavailable":"Available") + "<br><br>");
			
			if (request.getParameter("os") != null) {
				out.print("Make server: ");
				if (mServerIsDown ){
					out.print("<a href='");
					out.print(request.getRequestURI());
					out.print("?os=srva'>Available</a><br>");
				} else {
					out.print("<a href='");
					out.print(request.getRequestURI());
					out.print("?os=srvu'>Unavailable</a><br>");
				}
			}
			
			out.print("<a href='");
			out.print(request.getRequestURI());
			out.print("?o=qs'>Query Statistics</a><br>");
			out.print("<a href='");
			out.print(request.getRequestURI());
			out.print("?o=dsn'>List DSNs</a><br>");
			out.print("");
			out.print("<br>");
	   }
	   if( "qs".equals(request.getParameter("o"))){
		   out.print("<b>Stored Procedures</b><br>");
		   out.print("<TABLE cellSpacing=1 cellPadding=1 width=\"100%\" border=1>");
		   out.print("<TR><TD> Stored Procedure  </TD><TD>  Min </TD><TD> Max </TD><TD> Average </TD><TD> Calls </TD><TD> Query </TD></TR>");
		   for( int i = 0 ; i < sp.size();i++ ){
			   SPObj spObject2= new SPObj();
			   spObject2 = (SPObj)sp.elementAt(i);
			   out.print( "<TD>"+spObject2.SP_Name+"</TD>");
			   out.print( "<TD>"+spObject2.minTime+"</TD>");
			   out.print( "<TD>"+spObject2.maxTime+"</TD>");
			   out.print( "<TD>"+spObject2.avgTime+"</TD>");
			   out.print( "<TD>"+spObject2.calls+"</TD>");
			   out.print( "<TD>"+spObject2.queryStr+"</TD>");
			   out.println("</TR>");
		   }
		   out.println("</TABLE>");
	   } else if( "dsn".equals(request.getParameter("o")) ){
		   // Each DSN gets two links for the pool view: ldsnns shows connections without query
		   // text, and ldsnws shows them with it.
		   String dsns[] = ConnectionManager.getDataSourceNames();
		   out.print("<b>DSN Names</b><br><ul>");
		   for (int i=0; i<dsns.length; i++) {
			   out.print("<li>");
			   out.print(dsns[i]);
			   out.print("&nbsp;&nbsp;<a href='");
			   out.print(request.getRequestURI());
			   out.print("?o=ldsnns&p1=" + dsns[i] + "'>[List]</a>");
			   out.print("&nbsp;&nbsp;<a href='");
			   out.print(request.getRequestURI());
			   out.print("?o=ldsnws&p1=" + dsns[i] + "'>[List Full]</a>");
			   out.print("</li>");
		   }
		   out.print("</ul>");
	   } else if( "ldsnns".equals(request.getParameter("o")) || "ldsnws".equals(request.getParameter("o"))){
		   // Output the pool data of the requested DSN
		   boolean _sql = "ldsnws".equals(request.getParameter("o"));
		   // p1 names the pool; the pool's own getPoolData output is printed unchanged after the
		   // escaped name.
		   ConnectionPool _pool = ConnectionManager.getConnectionPool(request.getParameter("p1"));
		   out.print("<b>Connection Pool:</b> ");
		   out.print(StringEscapeUtils.escapeHtml(request.getParameter("p1")));
		   out.print("<br>Pool Info: <br>");
		   out.print(_pool.getPoolData());

		   // Pooled Connections
		   // --------------------------------------------
		   out.print("<br><TABLE cellSpacing=1 cellPadding=1 width='100%' border=1>");
		   out.print("<CAPTION>Pooled Connections</CAPTION>");
		   out.print("<TR><TD> connection  </TD><TD>  INUse </TD><TD> lastAccess Time </TD><TD> UseCount </TD><TD> Time Laps </TD><TD> LastQuery </TD></TR>");
		   // Pooled connections are printed without a time argument, while in-use connections
		   // below get the current time passed in.
		   if (_pool.getPoolVector() != null) {
			   for( int i=0; i<_pool.getPoolVector().size(); i++ ){
				   ConnectionObject co = (ConnectionObject)_pool.getPoolVector().elementAt(i);
				   if (!_sql)
					out.print(co.NoQuery());
				   else
					out.print(co.WithQuery());
			   }
		   }
		   out.print("</TABLE>");

		   // Active Connections
		   // -------------------------------------------- 
		   out.print("<br><TABLE cellSpacing=1 cellPadding=1 width='100%' border=1>");
		   out.print("<CAPTION>Inuse Connections</CAPTION>");
		   out.print("<TR><TD> connection  </TD><TD>  INUse </TD><TD> lastAccess Time </TD><TD> UseCount </TD><TD> Time Laps </TD><TD> LastQuery </TD></TR>");
		   if (_pool.getActiveConnections() != null) {
			   for ( int i = 0 ; i < _pool.getActiveConnections().size(); i++) {
				   ConnectionObject co = (ConnectionObject)_pool.getActiveConnections().elementAt(i);
				   if (!_sql)
					out.print(co.NoQuery(System.currentTimeMillis()));
				   else
					out.print(co.WithQuery(System.currentTimeMillis()));
			   }
		   }
		out.print("</TABLE>");
		
	   } else if ( "killcon".equals(request.getParameter("o")) ){
		   ConnectionPool _pool = ConnectionManager.getConnectionPool(request.getParameter("p1"));
		   // p2 is the index of the connection to force, parsed as an Integer; a non-numeric value
		   // throws NumberFormatException.
		   Integer ConIndx = new Integer(request.getParameter("p2"));
		   if (logger.isDebugEnabled()) logger.debug("FORCING:" + ConIndx.intValue());
		   _pool.forceConnection(ConIndx);
	   };
	   // check to see if we are taking the server down
	   if( "srva".equals(request.getParameter("os"))) {
		   // srva clears the down flag and re-initializes every registered pool, while srvu sets
		   // the flag and destroys every pool. A failure is only logged, and the flag change stays
		   // in effect.
		   mServerIsDown = false;
		   try {
			   // returns the names of all reg DSNs
			   String dsns[] = ConnectionManager.getDataSourceNames();
			   // Loop thru each DSN and init respective pool
			   for (int i=0; i<dsns.length; i++) {
				   ConnectionManager.getConnectionPool(dsns[i]).initialize();
			   }
		   } 
		   catch (Exception e) {
			   logger.error(e.getMessage(), e);
		   }
	   } else if( "srvu".equals(request.getParameter("os"))) {
		   mServerIsDown = true;
		   try {
			   // returns the names of all reg DSNs
			   String dsns[] = ConnectionManager.getDataSourceNames();
			   // Loop thru each DSN and destroy respective pool
			   for (int i=0; i<dsns.length; i++) {
				   ConnectionManager.getConnectionPool(dsns[i]).destroy();
			   }
		   } 
		   catch (Exception e) {
			   logger.error(e.getMessage(), e);
		   }
	   }
	   out.print("</body></html>");
    }

    /**
     * POST requests are handled exactly like PUT.
     */
    protected void doPost( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
        doPut(request, response);
    }

    /**
     * doPut : processes the action list sent by the client.
     * 
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    protected void doPut(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Host names longer than 36 characters are cut to their first dot-separated label before
        // the port is appended. For example, a 40-character name whose first label is "app01"
        // becomes "app01 8080" on port 8080.
        String hostAndPort = request.getServerName().trim();
        if( hostAndPort.length() > 36 ){
            hostAndPort = hostAndPort.substring(0,hostAndPort.indexOf('.'));
        }
        hostAndPort = hostAndPort + " " + request.getServerPort();

        // allTimer spans the whole request, and its lap values feed the COMMIT or ROLLBACK and TT
        // parts of the final log line.
        Swatch allTimer = new Swatch();
        allTimer.start();

        String comt = "", currentProc = null;
        boolean clientConnected = true;
        ConnectionPool conPool = null;
        Connection con = null;
        ConnectionObject conObject = null;
        String dsnName = null;
        Hashtable paramMap = new Hashtable();
        // error stays "0" while actions succeed. Any other value ends the loop, causes a rollback,
        // and is sent as the reply's final error value.
        String error = "0";
        boolean firstAction = true;
        boolean lastAction = true;
 
        // Streaming support only affects the SERVER_VERSION value in the logon reply.
        boolean supportStreaming = "Y".equalsIgnoreCase(request.getHeader( "Support-Streaming"));
        response.setContentType("application/octet-stream");

        // Both streams are set up before the header is read or anything is written, because
        // wrapping the output sets the Content-Encoding header.
        DataInputStream is = getRequestDataInputStream(request);
        OutputStream ros = response.getOutputStream();
        DataOutputStream os = getResponseDataOutputStream(request, response, ros);

        getReqInfo(request);

        RPMRequests rpmReq = new RPMRequests();
        rpmReq.readHeaderFromInputStream(is);

        //RETURN IF WE DO NOT HAVE ANY ACTIONS
        if (rpmReq.getNumberOfActions()  ==  0) {
            // Nothing is written, so the client receives an empty body.
            allTimer = null;
            return;
        }

        // Check to see if we are working
        if( mServerIsDown ){
            // A server marked unavailable answers with an error before any connection is taken.
            sendError(os, rpmReq, ERRORS.RPMFFICE40_TEMPORARLY_DOWN);
            allTimer = null;
            return;
        };
                
        KeepAliveThread keepAlive = null;
        Timer keepAliveTimer = null;
        // Keep-alive is off by default, with count and interval both 0. It starts only with the
        // header "Keep-Alive: Y" and when both configured values are above zero.
        int[] keepAliveParam = { 0, 0 };
        int keepAliveCount = keepAliveParam[0];
        int keepAliveInterval = keepAliveParam[1];
        //do we have keepalive?
        if ("Y".equals(request.getHeader("Keep-Alive"))) {
            try {
                keepAliveParam = InstanceFactory.getKeepAliveParameters();
            } catch (InstanceFactoryException e1) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Problem: ",e1);
                }
            }
            //get the keep alive count and interval
            keepAliveCount = keepAliveParam[0];
            keepAliveInterval = keepAliveParam[1];
     	   //If we have count of keepAlives sent and timer for them
            if (keepAliveCount > 0 && keepAliveInterval > 0) {
                // The interval is configured in seconds; 30 becomes a 30000 ms period, with the
                // first message after 100 ms. The timer thread is a daemon, so it does not keep
                // the JVM running.
                keepAlive = new KeepAliveThread(os, keepAliveCount, keepAliveInterval * 1000);
                keepAliveTimer = new Timer(true);
                //schedule keeps alive to be sent at interval.
                keepAliveTimer.schedule(keepAlive, 100, keepAliveInterval * 1000);
            }
        }
	    
		// One RPMServerResult is shared by every action, so the result-set index keeps counting
		// across the whole list.
		RPMServerResult rpmServerResult = new RPMServerResult();
		//set to 1 -- first action
		rpmServerResult.setResultSetIndex(1);
	    boolean reSubmitRequest = false;
	    // selectBlob reflects only the last action processed, and it decides whether the closing
	    // terminator is written after the loop.
	    boolean selectBlob = false;
                
	    try {
            boolean headerSent = false;

            /************************************************************
             * PROCESS TRANSACTION WITH THE DATABASE.  HANDLES BLOB/SP *
             *                                                          *
             ************************************************************/
            // Iterate through each action
            for (int i = 0; i < rpmReq.getNumberOfActions() && error.equals("0"); i++) {
                // Actions are read from the stream one at a time inside the loop. Once error is no
                // longer "0", the remaining actions are never read.
                selectBlob = false;
                
                // read the next action from the stream
                RPMSPRequest spReq = rpmReq.readNextActionFromInputStream(is);
                
        		// currentProc is used only in the final log line.
        		if ( spReq instanceof RPMBLOBRequest ) { 
        		    currentProc = "SELECT_BLOB";
        		} 
                else { 
                    currentProc = spReq.getProcName();
                }
                
                //CONNECTION HAS NOT BEEN GRABBED YET <-----------------------------------------------
                if (con == null) {
                    // Open a Connection pool for the DSN
                    try {
                        // The connection is taken lazily on the first action and reused by every
                        // later one, so all actions share one transaction. The data source is
                        // chosen by getDSNName for the current action.
                        dsnName = getDSNName(rpmReq);
                    } 
                    catch (InstanceFactoryException e) {
                        logger.fatal("[" +new Date()+ "]["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+
                            "] [TID:"+rpmReq.getTransId()+"] [ERROR] [SVERITY 1] Error has occured: 100002\n" +
                            " InstanceFactoryException when getting DSN name (returning NO CONNECTION POOL to user).  Check the Following:\n"+
                            "  - Make sure that your Connection Pool is configured properly and loaded."
                        );
                        // Each failure here returns right after its error reply. The finally block
                        // still closes the streams; conPool is still null at this point, so no
                        // connection is returned.
                        sendError(os, rpmReq, ERRORS.NO_CONNECTION_POOL);
                        return;
                    }

                	//INITIALIZE THE CONNECTION POOL
                	try {
                		conPool = ConnectionManager.getConnectionPool(dsnName);
                	}
                	catch (Exception e){
                		e.printStackTrace();
                		conPool = null;
                	}
                    if (conPool == null) {
                        logger.fatal("[" +new Date()+ "]["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+
                            "] [TID:"+rpmReq.getTransId()+"] [ERROR] [SVERITY 1] Error has occured: 100002\n" +
                            " Problem obtaining access to the connection pool.  Check the Following:\n"+
                            "  - Make sure that your Connection Pool is configured properly and loaded."
                        );
                        sendError(os, rpmReq, ERRORS.NO_CONNECTION_POOL);
                        return;
                    };

                    //GET A CONNECTION FROM THE POOL
                    try {
                    	allTimer.lap();
                        // A getConnection failure is handled like an empty pool and reported to
                        // the client as NO_DB_CONNECTION.
                        conObject=conPool.getConnection(null);
                    } catch (Exception e) {
                        conObject = null;
                    }
                    if( conObject != null ){
                        con = conObject.con;
                    } else {
                        con = null;
                    }
                    if (con == null) {
                        // Send error to client and return !
                        logger.error("[" +new Date()+ "]["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+
                            "] [ERROR] [SVERITY 1] Error has occured: 100020\n" +
                            " Problem obtaining connection to the database.  Check the Following:\n"+
                            "  - Make sure that your Connection Pool is loaded\n"+
                            "  - Make sure that the Minimum Connection Pool Size is grater than zero\n"+
                            "  - Make sure that your Maximum Connection Pool Size is big enough.  If not increase it\n"+
                            "  - Make sure that there is no problem with the database you are trying to connect to");
                        sendError(os, rpmReq, ERRORS.NO_DB_CONNECTION);
                        return;
                    };
                };
                //CONNECTION SHOULD BE GRABBED HERE <-----------------------------------------------
                
                allTimer.lap();
                
                //determine if we are deling with a blob!
                if( spReq.getAction() == DEFINES.ACTIONS.SELECT_BLOB || spReq.getAction() == DEFINES.ACTIONS.SELECT_BLOB_HISTORY ){
                    // for blob we use blob request
                    selectBlob = true;
                }
                
                if( spReq.getProcName() != null && spReq.getProcName().equals("SP_EXEC_REPORTS")){
                    reSubmitRequest = true;
                }
                
                String transid = rpmReq.getTransId();
                String sessionid = rpmReq.getSessionId();
                
                /*************************************************
                 * RPM LOGON                                     *
                 *                                               *
                 *************************************************/
                //Handle RPMLOGON here
                if (spReq.getProcName() != null) {
                    // Logon, version and cancel each write a complete reply of their own and end
                    // the request with return, so later actions in the list are not processed.
                    // Setting comt to null suppresses the final log line, while the finally block
                    // still returns the connection. rpmLogon commits and logs by itself.
                    if (spReq.getProcName().startsWith(Utilities.SP_LOGON)){
                        keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                        
                        try {
                            rpmLogon(rpmReq, os, conObject, dsnName, supportStreaming, allTimer);
                            comt = null;
                            return;
                        } catch (InstanceFactoryException e) {
                            logger.fatal("[" +new Date()+ "]["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+
                                "] [TID:"+rpmReq.getTransId()+"] [ERROR] [SVERITY 1] Error has occured: 100002\n" +
                                " InstanceFactoryException when getting DSN name (returning NO CONNECTION POOL to user).  Check the Following:\n"+
                                "  - Make sure that your Connection Pool is configured properly and loaded."
                            );
                            sendError(os, rpmReq, ERRORS.NO_CONNECTION_POOL);
                            return;
                        }
                    }
                }
                
                /*************************************************
                 * RPM VERSION                                   *
                 *                                               *
                 *************************************************/
                //handle RPMVERSION here                                           
    			if (spReq.getProcName() != null && spReq.getProcName().equals("PMO_VERSION")) {
    	            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
    	            
                    rpmVersion(rpmReq, os, spReq, conPool);
                    comt = null;
                    return;
                }
                
                /*************************************************
                 * RPM CANCEL                                    *
                 *                                               *
                 *************************************************/
                //handle RPMCANCEL here                                            
    			if (spReq.getProcName() != null && spReq.getProcName().equals("PMO_CANCEL")) {
    	            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
    	            
    	            rpmCancel(rpmReq.getTransId(), os, spReq, allTimer);
                    comt = null;
                    return;
                }
                
                /*************************************************
                 * SP_EXEC_REPORTS (not supported)               *
                 *                                               *
                 *************************************************/
                if (spReq.getProcName() != null && spReq.getProcName().equals("SP_EXEC_REPORTS")) {
                    // SP_EXEC_REPORTS is logged and then answered through rpmCancel. That method
                    // treats the action's first parameter as a transaction id to cancel and
                    // replies with an empty error.
                    logger.error(
                        "[" + new Date() +"]["+rpmReq.getDSN() + "] [" + 
                        rpmReq.getUserName() + "] [" + rpmReq.getUserID() + "] [TID:" + 
                        rpmReq.getTransId() + "] [ERROR] [SVERITY 1] Error has occured: \n" +
                        " ****** Important ****** This version of the middleware do not support calls to SP_EXEC_REPORTS.");
                    
                    keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                    rpmCancel(rpmReq.getTransId(), os, spReq, allTimer);
                    comt = null;
                    return;
                }

                /*************************************************
                 * release connection for leveling               *
                 *                                               *
                 *************************************************/
                //Handle Release Connection for Leveling here (SP_RES_DEP_FOR_PROJ)
                if (spReq.getProcName() != null && spReq.getProcName().equals("SP_RES_DEP_FOR_PROJ")) {
                    // The release reply is written and the output closed. There is no continue
                    // here, unlike PMO_COMMIT_ALL below, so the action still goes on to query
                    // building.
                    keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                    sendError(os, rpmReq, "Leveling release connection");
                    os.flush();
                    os.close();
                } 

                /*************************************************
                 * MSP RELEASE                                   *
                 *                                               *
                 *************************************************/
                //Handle Release Connection for MSP Release here (PMO_COMMIT_ALL)
                else if (spReq.getProcName() != null &&
                        spReq.getProcName().equals("PMO_COMMIT_ALL")) {
                    // Turning auto-commit on commits the open work, and each later statement on
                    // this connection then commits by itself. The loop then moves to the next
                    // action.
                    con.setAutoCommit(true);
                    keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                    sendError(os, rpmReq, "MSP release connection");
                    os.flush();
                    os.close();
                    continue;
                } 

                Query query;

                // Each action gets a new Query on the same connection object, carrying the
                // request's user, DSN, transaction and session identity.
                query = new Query(conObject, rpmReq.getUserName(), rpmReq.getUserID(), rpmReq.getDSN(), transid,sessionid, rpmReq.isMultiRSet());
                query.resetTrial();
                query.setProcName(spReq.getProcName());
                NameValueList nvl = spReq.getNameValues();
                String insId = null;
                
                //--------------------HANDLE SPECIAL CASES FOR SPS------------------------------------
                
                boolean hacked = false;
                RPMResult result = null;
                
                if ( spReq.getProcName() != null ) {
                    // SPListeners may answer instead of the database and are called from last to
                    // first. A listener result with exactly the columns ERROR and ID, and ERROR
                    // "0", carries a new object's id. The action's placeholder is then mapped to
                    // the quoted id in paramMap, for example "%1" to "'1042'", so later actions in
                    // the list can refer to it.
                    SPListener[] listeners = InstanceFactory.getSPListeners(spReq.getProcName(),dsnName);
    
                    if (listeners != null) {
                        for (int it = listeners.length - 1; it >= 0; it--) {
                            try {
                                result = listeners[it].callReceived(spReq);
                                
                            } catch( RPMException e ){
                                // Before a listener's RPMException is rethrown, the header and
                                // streaming mark are written, so the error trailer from the catch
                                // block below follows a header.
                                clientConnected = Utilities.sendValue(os, clientConnected, "transId", rpmReq.getTransId());
                                clientConnected = Utilities.sendValue(os, clientConnected, "error", "#error-delayed#");
                                clientConnected = Utilities.sendValue(os, clientConnected, "streaming mark", -1);
                                throw e;
                            }
                            query.setProcName(spReq.getProcName());
                            
                            if (result.getColumnCount() == 2 
                                && result.getColumnNames()[0].equalsIgnoreCase("ERROR")
                                && result.getData()[1][0].equalsIgnoreCase("0")
                                && result.getColumnNames()[1].equalsIgnoreCase("ID")
                            ) {
                                result.addTempId(spReq.getId());
                                paramMap.put(spReq.getId(), "'" + result.getData()[1][1] + "'");                         
                            }
                        }
                        // hacked reflects the result left by the listener at index 0; when set,
                        // the database call is skipped.
                        if (result == null) {
                            hacked = false;
                        }
                        else {
                            hacked = true;
                        }
                    } else if (spReq.getProcName().startsWith("PJC")) { // PJC procedures are processed as a "No Operation"
                        // Procedures starting with PJC and without listeners get an empty result
                        // and never reach the database.
                        hacked = true;
                        result = new RPMResult();
                    }
                }

                if (nvl != null) {
                    // For an insert, quick insert or assign whose own id is a placeholder, insId
                    // records that id and is passed to processQuery.
                    if ((spReq.getAction()  ==  DEFINES.ACTIONS.INSERT ||spReq.getAction()  == DEFINES.ACTIONS.QUICK_INSERT || spReq.getAction()  ==  DEFINES.ACTIONS.ASSIGN) && isMappedId(spReq.getId())) {
                        insId = spReq.getId();
                    }
                    for (int j = 0; j < nvl.size(); j++) {
                        NameValue nv = nvl.get(j);
                        String value = nv.getValue();
                        // A placeholder already in paramMap, or one equal to insId, is replaced by
                        // paramMap's value, which for insId is null until it has been mapped. All
                        // other values use their formatted form.
                        if (isMappedId(value) && (paramMap.containsKey(value) || value.equals(insId))) {
                            query.appendParam((String) paramMap.get(value));
                        } else {
                            query.appendParam(nv.getFormattedValue());
                        }
                    }
                };
                
                // A listener or PJC result is sent as a complete non-streamed reply and leaves
                // headerSent unchanged.
                if (result != null && hacked) {
                    keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
                    sendResult(os, result, rpmReq, false);
                }
                else {
                    // firstAction and lastAction are recomputed from the position: with 3 actions,
                    // i=0 is first and i=2 is last. processQuery's return value becomes the new
                    // error string.
                    lastAction = i >= rpmReq.getNumberOfActions()-1;
                    firstAction = i == 0;
                    error = processQuery(
                        rpmReq, spReq, rpmServerResult, query,
                        paramMap, insId, os, keepAlive, keepAliveTimer, 
                        allTimer, firstAction, lastAction, headerSent) + "";
                    headerSent = true; // the header has been sent for all following actions
                    // processQuery has already stopped the keep-alive sender, so the local
                    // reference is cleared to match.
                    keepAlive = null;
                };
            } // for each action

        // The work is committed only when every processed action reported "0", compared after
        // trimming; otherwise it is rolled back.
        if(!error.trim().equals("0")) {
            // ROLLBACK IF ERROR
            if (con != null) {
                con.rollback();
            }
            comt = "<ROLLBACK: " + allTimer.lap() + ">";
        }  else {
            // COMMIT IF NO ERROR
            if (con != null) {
                con.commit();
            }
            comt = "<COMMIT: "+ allTimer.lap() + ">";
        };
        // A BLOB select already ends with its own BLOB block, so the result-set terminator and
        // delimiter are added only when the last action was something else. The error value always
        // closes the reply.
        if (! selectBlob) {
            clientConnected = Utilities.sendValue(os, clientConnected, "Result set terminator", -1);
            clientConnected = Utilities.sendValue(os, clientConnected, "endOfBlobsBlockDelim", Utilities.endOfBlobsBlockDelim);
        };
        clientConnected = Utilities.sendValue(os, clientConnected, "error", error);
    	} catch (SQLException sqle){
    	    // Each failure path rolls back, ignoring rollback errors, and then writes the same
    	    // trailer as a normal reply with an error code in place of "0". The code is the SQL
    	    // vendor code, the temporarily-down code for InstanceFactory failures, or the
    	    // RPMException's own error.
    	    try {
    	        if (con != null) {
                    con.rollback();
    	        }
    	    } catch( SQLException se ){;}
    	    clientConnected = Utilities.sendValue(os, clientConnected, "Result set terminator", -1);
            clientConnected = Utilities.sendValue(os, clientConnected, "endOfBlobsBlockDelim", Utilities.endOfBlobsBlockDelim);
    	    clientConnected = Utilities.sendValue(os, clientConnected, "error", sqle.getErrorCode());
    	    logger.error("["+new Date()+"] ["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+"] [ DATABASE ] [ERROR] [SEVERITY 1] RPMServlet.doPut()(2) Error:"+sqle.getErrorCode()+": "+sqle.toString()); 
    	} catch (InstanceFactoryException ife){
    	    try {
    	        if (con != null) {
                    con.rollback();
    	        }
    	    } catch( SQLException se ){;}
    	    clientConnected = Utilities.sendValue(os, clientConnected, "Result set terminator", -1);
            clientConnected = Utilities.sendValue(os, clientConnected, "endOfBlobsBlockDelim", Utilities.endOfBlobsBlockDelim);
    	    clientConnected = Utilities.sendValue(os, clientConnected, "error", ERRORS.RPMFFICE40_TEMPORARLY_DOWN);
    	    logger.error("["+new Date()+"] ["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+"] [ DATABASE ] [ERROR] [SEVERITY 1] RPMServlet.doPut()(2) Error:"+100019+": "+ife.toString()); 
    	} catch (RPMException rpme){
    	    try {
    	        if (con != null) {
                    con.rollback();
    	        }
    	    } catch( SQLException se ){;}
    	    clientConnected = Utilities.sendValue(os, clientConnected, "Result set terminator", -1);
            clientConnected = Utilities.sendValue(os, clientConnected, "endOfBlobsBlockDelim", Utilities.endOfBlobsBlockDelim);
    	    clientConnected = Utilities.sendValue(os, clientConnected, "error", rpme.getError());
    	    logger.error("["+new Date()+"]["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+"] [ERROR] [SVERITY 1] Error has occured: "+rpme.getError());
        } finally {
            // This runs after every return above as well. It stops keep-alive and returns the
            // connection, then flushes and closes the wrapping stream so compressed output is
            // finished, and then the servlet stream.
            keepAlive = stopKeepAlive(keepAlive, keepAliveTimer);
            if( conPool != null ){
                // allTimer is non-null here, because it is set to null only on the early returns
                // that come before the try block.
                if( allTimer != null ) logger.debug("Returning connection to connection pool after "+allTimer.lap()+"mSec");
                try {
                    allTimer.lap();
                    conPool.close(conObject);
                } catch( Exception e ){
                }
            }
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if( ros != null){
                    ros.flush();
                }
            } catch (IOException e) {}
            try {
                if( ros != null){
                    ros.close();
                }
            } catch (IOException e) {}
            // Requests that ended in logon, version, cancel or report handling set comt to null
            // and are not logged here.
            if (allTimer != null && comt != null) {
                String toti = "<TT: " + allTimer.lap()+ ">";
                logger.info("["+new Date()+"] ["+currentProc+"] ["+rpmReq.getDSN()+"] ["+rpmReq.getUserName()+"] ["+rpmReq.getUserID()+"] [TID:"+rpmReq.getTransId()+"] "+comt+" "+toti);
            }
        }
    }
}
