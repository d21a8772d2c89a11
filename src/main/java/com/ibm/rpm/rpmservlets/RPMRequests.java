package com.ibm.rpm.rpmservlets;

import com.ibm.rpm.comm.DEFINES;
import com.ibm.rpm.comm.RPMBLOBRequest;
import com.ibm.rpm.comm.RPMSPRequest;
import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.SerialStream;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMRequests implements Serializable {

    static Log logger = LogFactory.getLog(RPMRequests.class);

    private static final long serialVersionUID = -5731108339208895336L;
    private transient String transId;
    private String DSN;
    private String UserName;
    private String UserID;
    private transient String sessionId;
    private transient RPMSPRequest currentSpReq = null; // current sp in progress
    private int numberOfActions = 0;
    private int currentActionNumber = 0; // current index

    private static String getBlobName(int action) {
        String ret = "";
        if (action == DEFINES.ACTIONS.UPDATE_BLOB)
            ret = "Update Blob";
        if (action == DEFINES.ACTIONS.SELECT_BLOB)
            ret = "Select Blob";
        if (action == DEFINES.ACTIONS.SELECT_BLOB_HISTORY)
            ret = "Blob History";
        if (action == 35)
            ret = "Offline Upload";
        return ret;
    }

    public final String getUserName() {
        return UserName;
    }

    public final void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public final String getUserID() {
        return UserID;
    }

    public final void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getDSN() {
        return DSN;
    }

    public final void setDSN(String dsn) {
        this.DSN = dsn;
    }

    public final String getTransId() {
        return this.transId;
    }

    public final void setTransId(String Id) {
        this.transId = Id;
    }

    public int getNumberOfActions() {
        return numberOfActions;
    }

    public int getCurrentActionNumber() {
        return currentActionNumber;
    }

    public RPMSPRequest getCurrentSpReq() {
        return currentSpReq;
    }

    public void setCurrentSpReq(RPMSPRequest req) {
        currentSpReq = req;
    }

    /**
     * Reads the request header (transaction id, session id, DSN, user name, user id and number of
     * actions) from an input stream.
     */
    public void readHeaderFromInputStream(DataInputStream s) throws IOException {
        /*
         * Read transId
         */
        transId = s.readUTF();
        logger.info("*** <=read=> transId="+transId);

        /*
         * read string
         */
        sessionId = s.readUTF();
        logger.info("*** <=read=> sessionId read");

        /*
         * read string
         */
        DSN = s.readUTF();
        logger.info("*** <=read=> DSN="+DSN);

        /*
         * read string
         */
        UserName = s.readUTF();
        logger.info("*** <=read=> UserName="+UserName);

        /*
         * read string
         */
        UserID = s.readUTF();
        logger.info("*** <=read=> UserID="+UserID);

        /*
         * read number of actions
         */
        numberOfActions = s.readInt();

    }

    /**
     * read an object from an input stream. This function involves reading different element from a
     * stream, checking for null values, and determining the action for the request in order to
     * construct a new request.
     */
    public RPMSPRequest readNextActionFromInputStream(DataInputStream s)
            throws IOException {
        /*
         * Read Action code
         */
        int action = s.readInt();

        /*
         * Read object id, at this point it's stored as a string.
         */
        String Id = s.readUTF();

        if (Id != "")
            Id = Id;
        else
            Id = "";

        String procName = s.readUTF();

        // 25: update blob, 24: select blob, 27: blob history
        if (action == DEFINES.ACTIONS.UPDATE_BLOB || action == DEFINES.ACTIONS.SELECT_BLOB
                || action == DEFINES.ACTIONS.SELECT_BLOB_HISTORY) {
            currentSpReq = new RPMBLOBRequest(action, Id);
            if (action == DEFINES.ACTIONS.SELECT_BLOB && procName.startsWith("OFFLINE")) {
                currentSpReq.setProcName(procName);
            }
        } else if (action == 35) { // offline upload
            currentSpReq = new RPMBLOBRequest(action, Id);
            currentSpReq.setProcName(procName);
        } else {
            /*
             * Create a new request
             */
            currentSpReq = new RPMSPRequest(action, Id, procName);
            currentSpReq.setSessionid(this.sessionId);

        }

        // Set the broker type isPartitioned,isServerded ...
        int brokType = s.readInt();
        currentSpReq.setBrokerType(brokType);

        /*
         * read len of n/v pairs
         */
        int len_j = s.readInt();

        NameValue nv = null;

        for (int j = 0; j < len_j; j++) {
            /*
             * read name
             */
            String key = s.readUTF();
            /*
             * read value
             */
            String value = s.readUTF();
            if (!value.equals("")) {
                value = value;
            } else {
                value = null;
            }

            /*
             * read type
             */
            byte type = (byte) s.readInt();

            /*
             * set n/v data
             */
            nv = new NameValue(key, value, type);

            currentSpReq.addNameValue(nv);
        }

        String str = s.readUTF();

        if (str.equals(Utilities.startOfBlobDelim)) {

            SerialStream sm = new SerialStream();
            //
            // Set the streaming flag for new code to read
            // from streams
            //
            sm.setStreaming(true);

            //
            // Set the inputstream in the streaming module
            // so it can read directly from the stream
            //
            sm.setInputStream(s);
            //
            // Call the stream to read data
            // from our inputStream. It should
            // then stash away the blobs for future
            // use.
            //
            sm.readDataFromInputStream(s);
            //
            // Store the serial stream in the broker request
            // so it eventually will make its way down to the SP
            // insert code.
            currentSpReq.setSerialStream(sm);
        }
        /*
         * set name value pair into a request object
         */
        currentActionNumber++;
        return currentSpReq;

    }

    /**
     * 
     * Basically, determine if action is type 33 or 34.
     * 
     * @return
     *         <ul>
     *         <li><code>true</code> if actions are type 33 or 34 <li><code>false</code>
     *         otherwise.
     *         </ul>
     * 
     */
    public boolean isMultiRSet() {
        boolean isMultiRS = false;
        if (currentSpReq.getAction() == DEFINES.ACTIONS.SELECT_MULTI)
            isMultiRS = true;
        if (currentSpReq.getAction() == DEFINES.ACTIONS.SELECT_ALL_MULTI)
            isMultiRS = true;
        return isMultiRS;
    }

}
