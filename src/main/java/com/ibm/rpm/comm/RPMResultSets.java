package com.ibm.rpm.comm;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents the data returned from a set or GET RPM
 * 
 *  @see RPMRequest
 */
public class RPMResultSets {

  /**
   * Result set's transaction id
   * @see #getTransId()
   */
  protected String  transId;

  /**
   * Result set's error id
   * 
   * @see #getError()
   */
  protected String  error;

  /**
   * Vector containing the data objects
   */
  protected Vector  v;

  static Log logger = LogFactory.getLog(RPMResultSets.class);

  /**
   * Creates a result set with TRANSID tid
   * 
   * @param tid Transaction id
   */
  public RPMResultSets(String tid) {
    transId = tid;
    v = new Vector();
  }

  /**
   * Sets the error of the result set
   *
   * @param error Error
   */
  public final void setError(String error) {
    this.error = error;
  }

  /**
   * Returns the error value if one occurred
   * 
   * @return error
   */
  public final String getError() {
    return error;
  }

  /**
   * Returns the transaction id associated to the request
   * 
   * @return transaction id
   */
  public final String getTransId() {
    return transId;
  }

  /**
   * Indicates if an error ocurred
   * 
   * @return boolean
   */
  public final boolean hasError() {
    // Throws NullPointerException if setError was never called. An error of "0" means no error.
    return !error.equals("0");
  }

  /**
   * Returns the list of RPMResult objects 
   * associated to the request
   * 
   * @return Vector containing an array 
   * with the RPMResult objects
   */
  public Vector getVectorOfRPMResults() {
    // Returns the live Vector, so callers' changes affect this object.
    return v;
  }

  /**
   * Adds a RPMResult object to the list
   * 
   * @param res ResultSets's result
   */
  public void addResult(RPMResult res) {
    v.addElement(res);
  }

  /*
   * Returns the results as an array
   */
  public final RPMResult[] getRPMResultArray() {
    // Snapshot array in insertion order. Later additions are not reflected.
    RPMResult[] rtemp = new RPMResult[v.size()];
    v.copyInto(rtemp);
    return rtemp;
  }

}
