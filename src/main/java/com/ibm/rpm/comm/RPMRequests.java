/*
 * Holds a batch of stored procedure requests for one transaction, together with the session, data
 * source and user they run under, and converts the batch to and from a binary stream.
 * readDataFromInputStream decodes each request into an RPMSPRequest or RPMBLOBRequest and adds it
 * through addRequest. writeDataToOutputStream emits the same layout from reqList. The delete and
 * getRequest methods search reqList by request id and action, and one overload also matches the
 * procedure name.
 */
package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;
import com.ibm.rpm.servutil.SerialStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMRequests implements Serializable {

  /**
   * Written after each request's name/value pairs. The start marker means a SerialStream follows,
   * and the end marker means none does.
   */
  private static String startOfBlobDelim ="st#blob#" ;
  private static String endOfBlobDelim	 ="fn#blob#" ;
  
  /* transaction tag ( the transaction ID ) */

  private transient  String        transId; 
  
  /* Data Source */
  private String        DSN;

  /* user name */
  private String        UserName; 

  /* user ID */
  private String        UserID; 
    
  /* Unique session ID */
  private transient  String        sessionId;
    
  /* Request list */
  private Vector        reqList = new Vector(1, 1);

    static Log logger = LogFactory.getLog( 
        RPMRequests.class );
    
	/**
	 * Expects the transaction id, session id, data source, user name and user id as UTF strings,
	 * then a request count. Each request holds an action, an id, a procedure name, a broker type,
	 * a pair count with name, value and type for each pair, and a blob marker.
	 */
	public void readDataFromInputStream(DataInputStream s)
		throws IOException
    {
		int	  len_i=0; int  len_j=0;
		int   i=0;  int j=0;
		int   action=0;
		String str = null;

		this.transId	       = s.readUTF();
		this.sessionId       = s.readUTF();

		this.DSN				     = s.readUTF();
		this.UserName		     = s.readUTF();
		this.UserID			     = s.readUTF();

    logger.info("*** <=read=> transId=" + this.transId );
    // Logs only whether a session id arrived, never its value.
    logger.info("*** <=read=> sessionId=" + (this.sessionId.length() > 0 ? "****" : "") );
    logger.info("*** <=read=> DSN=" + this.DSN );
    logger.info("*** <=read=> UserName=" + this.UserName );
    logger.info("*** <=read=> UserID=" + this.UserID );
		
		len_i = s.readInt();

		//  when len_i == 0, there are no requests and no further information
		for (i=0;i<len_i; i++) {

			action = s.readInt();

			if (logger.isDebugEnabled())
				if ((action != DEFINES.ACTIONS.UPDATE_BLOB)&&
					(action != DEFINES.ACTIONS.SELECT_BLOB)&&
					(action != DEFINES.ACTIONS.SELECT_BLOB_HISTORY)&&
					(action == 35))
				{
				}

			str = s.readUTF();
			str = ((str != "")? str: "");

			String procName = s.readUTF();
			RPMSPRequest req = null;

			// Blob actions get an RPMBLOBRequest, and the procedure name that was read is set only
			// for a SELECT_BLOB whose name starts with "OFFLINE". Action 35 also gets an
			// RPMBLOBRequest but always keeps the name. Every other action gets an RPMSPRequest
			// bound to the session id read above.
			if ((action == DEFINES.ACTIONS.UPDATE_BLOB)||(action == DEFINES.ACTIONS.SELECT_BLOB)||(action == DEFINES.ACTIONS.SELECT_BLOB_HISTORY)) 
				{
				 req = new RPMBLOBRequest(action,str);

				 if (action == DEFINES.ACTIONS.SELECT_BLOB)
				 {
					if (procName.startsWith("OFFLINE"))
						req.setProcName(procName);
				}
			}
			else
			{
				if (action == 35)
				{
					 req = new RPMBLOBRequest(action,str);
					 req.setProcName(procName);	
				}
				else
				{
					 req = new RPMSPRequest(action,str,procName);
					 req.setSessionid(sessionId);
				}
			}
			
			int brokType = s.readInt();
			req.setBrokerType(brokType);

			NameValueList nvList = new NameValueList();

			String key, value;
			byte type;
			NameValue nv;

			len_j = s.readInt(); //number of items in NVRequest

			for (j=0; j<len_j; j++) {    
		
				key = s.readUTF();
				value = s.readUTF();

				// An empty value is stored as null, and the type travels as an int that is
				// narrowed to a byte.
				value = !value.equals("")?value:null;
				type = (byte)s.readInt();

				nv = new NameValue(key, value, type); 
				req.addNameValue(nv);
            	            
			}

			str = s.readUTF(); 

			// Only the start marker means a SerialStream follows for this request; any other
			// string leaves the request without one.
			if (str.equals(this.startOfBlobDelim)) { 

				SerialStream sm = new SerialStream(); 

				sm.setInputStream(s); 
				sm.readDataFromInputStream(s);
				req.setSerialStream(sm);
			}

			addRequest(req);

		}
      
	} //end of  readDataFromInputStream(DataInputStream s)
	
	//  mapping returned action value to name 
	private String getBlobName(int action)
	{
		String  ret = "";
		
		if (action == DEFINES.ACTIONS.UPDATE_BLOB) 
		{
			ret = "Update Blob";
		}
	
		if (action == DEFINES.ACTIONS.SELECT_BLOB) 
		{
			ret = "Select Blob";
		}
		if (action == DEFINES.ACTIONS.SELECT_BLOB_HISTORY) 
		{
			ret = "Blob History";
		}
		if (action == 35) 
		{
			ret = "Offline Upload";
		}
    
		return ret;
	}

	/**
	 * Writes the layout that readDataFromInputStream expects. DSN, UserName and UserID go straight
	 * to writeUTF, so they must be non-null, while null ids and names become empty strings.
	 */
	public void writeDataToOutputStream(DataOutputStream s)
		throws IOException
    {
		int	   len_i;int len_j;
		int	   i=0;	int j=0;
		String str; 

		s.writeUTF(this.transId == null ? "" : this.transId);
		s.writeUTF(this.sessionId == null ? "" : this.sessionId);
		s.writeUTF(this.DSN);
		s.writeUTF(this.UserName);
		s.writeUTF(this.UserID);
    
		len_i = reqList.size(); 
		// number of requests in a block

    s.writeInt(len_i);

		for (i=0;i<len_i;i++){

			RPMSPRequest req = (RPMSPRequest)reqList.elementAt(i);

			s.writeInt(req.getAction());

			str = req.getId() ;  
			str=((str != null)? str: "" );
			s.writeUTF(str);

      str = req.getProcName() ;
      str= ((str != null)? str: "" );
      s.writeUTF(str);

			s.writeInt(req.getBrokerType());

			NameValueList nvList = req.getNameValues();

			len_j = nvList.size(); 
      //number of items in NVRequest 
      s.writeInt(len_j);

      for (j = 0; j < len_j; j++) {
        
				NameValue nv = nvList.get(j);
          
				str = nv.getName() ;  
				str=((str != null)? str: "" );
				String value = nv.getValue();
				// Both null and the text "NULL" are sent as an empty string, which the reader
				// turns back into null, so "NULL" arrives as null.
				value=((value!= null )? (!value.equals("NULL")?value: "") : "");   
				       
				byte type = (byte)nv.getType();     

				s.writeUTF(str);//Name
				s.writeUTF(value);//Value   
				s.writeInt(type);//Type   
      }// write out NV
        
      //write out the blobs if any 
			SerialStream sm = null;

			// A request that has a SerialStream gets save called on it before the stream's data is
			// written after the start marker.
			if ((sm = req.ssHandler) != null)
			{
				s.writeUTF(this.startOfBlobDelim);
				sm.save();
				sm.writeDataToOutputStream(s);

			}
			else
			{  
				s.writeUTF(this.endOfBlobDelim);
			}

		}
    
		s.flush();

  }//end of writeDataToOutputStream(DataOutputStream s)

	public final void addRequest(RPMSPRequest req) {
	
		reqList.addElement(req);
	}

	public final String getUserName() {

		return this.UserName;
	}

	public final void setUserName(String UserName) {
  	
		this.UserName = UserName;
	}

	public final String getUserID() {
  
		return this.UserID;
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

		DSN = dsn;
	}

	public final String getTransId() {
  	
		return transId;
	}

	public final void setTransId(String Id) {
  
		this.transId = Id;
	}

	public final Vector getReqList() {

		return reqList;
  }

  /**
   * Removes every request with this id. Stepping i back rechecks the element that moved into the
   * freed slot, so in [a, a, b] both a entries go. uid must not be null.
   */
  public final void delete(String uid) {
  
    for(int i = 0; i < reqList.size(); i++){
    
			RPMSPRequest req = (RPMSPRequest)reqList.elementAt(i);
    
			if (uid.equals(req.getId())) {
    
				reqList.removeElementAt(i);
				i--;
      
				// no break: every request with this id is removed
      }
    }

	}//end of delete()
    
  /**
   * Unlike delete(uid), this stops after the first request that matches both the action and the
   * id.
   */
  public final void delete(String uid, int action) {
  
    for(int i = 0; i < reqList.size(); i++){
    
			RPMSPRequest req = (RPMSPRequest)reqList.elementAt(i);
    
			if (req.getAction() == action && uid.equals(req.getId())) {
    
				reqList.removeElementAt(i);
      
				break; 
      }
    }
  }//end of delete()

    //sp name is included in the match.
  public final RPMSPRequest getRequest(String uid, int action, String sproc) {
  
    // Returns the first match in list order, or null when none matches.
    for(int i = 0; i < reqList.size(); i++){
    
			RPMSPRequest req = (RPMSPRequest)reqList.elementAt(i);
    
			if (req.getAction() == action && uid.equals(req.getId()) &&
				req.getProcName().equals(sproc)) {
    
				return(req);
      }
    }
    return(null);
  }

  /**
   * Returns the first request with this action and id, or null, and ignores the procedure name.
   */
  public final RPMSPRequest getRequest(String uid, int action) {
  
    for(int i = 0; i < reqList.size(); i++){
    
			RPMSPRequest req = (RPMSPRequest)reqList.elementAt(i);
    
			if (req.getAction() == action && uid.equals(req.getId())) {
    
				return(req);
      }
    }
    return(null);
  }
}
