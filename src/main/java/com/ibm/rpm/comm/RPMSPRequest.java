package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;
import com.ibm.rpm.servutil.SerialStream;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a Stored Procedure RPM that gets executed
 * in the DB
 * 
 *  @see RPMRequest
 */
public class RPMSPRequest {

  /**
   * Holds the actual values that the request will process
   */
  protected NameValueList  nvList;
  /**
   * Set only through setSerialStream. It is null by default.
   */
  protected SerialStream ssHandler = null;
    
  private int action;
  private String id;
  private int brokerType;
  private String procName;
  private String sessionid = null;
  /**
   * transient: excluded from Java serialization, so it is null after deserializing.
   */
  private transient String fileFQName = null;
    
    
  static Log logger = LogFactory.getLog(RPMSPRequest.class);

  public RPMSPRequest (int action, String id, String procName) {
    nvList = new NameValueList();
    this.action = action;
    this.id = id;
    this.procName = procName;
  }
  
  public SerialStream getSerialStream() {
    return ssHandler;
  }
    
  public void setSerialStream(SerialStream sm) {
    ssHandler = sm;
  }

  public final int getAction() {
    return action;
  }
  
  public final void setAction(int action) {
    this.action = action;
  }
  
  public final String getSessionid() {
    return sessionid;
  }
  
  public final void setSessionid(String sessionid) {
    this.sessionid = sessionid;
  }
  
  public final String getId() {
    return id;
  }
  
  public final void setId(String id) {
    this.id = id;
  }

  public final int getBrokerType() {
    return brokerType;
  }
  
  public final void setBrokerType(int type) {
    brokerType = type;
  }
      
  public final String getProcName() {
    return procName;
  }
  
  public final void setProcName(String procName) {
    this.procName = procName;
  }

  public final Vector getValues() {
    Vector v = new Vector();
    for (int index = 0; index < nvList.size(); index++) {
      // Values only, in insertion order. The names are dropped.
      v.addElement(nvList.get(index).getValue());
    }
    return v;
  }
  
  public final String getValue(String name) {      
    return nvList.get(name);
  }
  
  /**
   * Gets the values for the request 
   *
   * @return nvList contains pairs of name-value
   */
  public final NameValueList getNameValues() {
    return nvList;
  }
  
  public final void addNameValue(NameValue nv) {
    nvList.add(nv);
  }

  /*
   * An unknown (temporary) uid has its first character set to %.  
   */
  public static final boolean isTempUid(String id) {
    // Null or empty ids are not temporary. Example: "%12" is temporary, "12" is not.
    return id != null? (id.length() > 0 && id.charAt(0) == '%'): false;
  }
    
  /**
   * Add a unique id
   */
  public void addUid(String key, String value) {
    // Byte flag 0 is used for temp ids and for the "NULL" literal, and 1 for normal ids. An empty
    // id becomes the text "NULL", while a null id is passed through with flag 1.
    if (isTempUid(value)) {
      addNameValue(new NameValue(key, value, (byte) 0));
    } else if (value != null && value.equals("")) {
      addNameValue(new NameValue(key, "NULL", (byte) 0));
    } else {
      addNameValue(new NameValue(key, value, (byte) 1));
    }
  }
    
  /**
   * Add a string
   */
  public void addStr(String key, String value) {
    addNameValue(new NameValue(key, value, (byte) 1));
  }

  /**
   * Add an Integer
   */
  public void addInt(String key, String value) {
    // No type flag is given, unlike the string (1) and double (2) variants.
    addNameValue(new NameValue(key, value));
  }
    
  public void addInt(String key, int value) {
    addNameValue(new NameValue(key, Integer.toString(value)));
  }
    
  /**
   * Add a Double
   */
  public void addDouble(String key, String value) {
    addNameValue(new NameValue(key, value,  (byte) 2));
  }
    
  public void addDouble(String key, double value) {
    addNameValue(new NameValue(key, Double.toString(value), (byte) 2));
  }
    
  public void add(int type, String key, String value) {
    switch (type) {
      case 1:
        addUid(key,value);
        break;
      case 2:
        addStr(key,value);
        break;
      case 3:
        // A null integer is sent as "0", not as a null value.
        if (value == null) value = "0"; 
        addInt(key,value);
        break;
      case 4:
        addDouble(key,value);
        break;
      case 5:
        // dates are cut to their first 10 characters
        if (value == null || value.equals("") || value.length() <= 9) {
          addStr(key,null);
        } else {
          addStr(key,value.substring(0,10));
        }
        break;
      case 6:
      case 7:
        // For types 6 and 7 an empty string becomes null, while null stays null. Other type codes
        // add nothing.
        if (value != null && value.equals(""))
          value = null;
        addStr(key,value);
        break;
    }
  }
    
  /**
   * Retrieves the file's full path where the
   * blob is stored
   *
   * @return full path to blob file, null if
   * this request is for non blob values
   */
  public String getFileFQName() {
    return fileFQName;
  }
    
  /**
   * Sets the file's full path where the
   * blob is stored
   *
   * @param fullPath  Full path to blob file
   */
  public void setFileFQName(String fullPath) {
    // Throws NullPointerException on a null path, so it cannot be used to clear the name.
    fileFQName = new String(
        fullPath
    );
  }
    
  /**
   * Debug utility
   */
  public void print() {
    logger.debug("{Call " + getProcName() + "(");
    for (int i = 0; i < nvList.size(); i++){
      if (i != 0) logger.debug(",");
      logger.debug(nvList.get(i).getValue());
    }
    logger.debug(")");
  }
}
