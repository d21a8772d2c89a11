/*
 * Flattens a list of RPMResult objects into parallel arrays (actions, broker types, copied data
 * tables and blob arrays) and rebuilds an RPMResultSets from them. setData fills every array from
 * a Vector, and getRPMResultSets reads them back by index, so all arrays must keep one shared
 * order. Blob arrays are kept only for actions 24 and 27, and they are used up in the order they
 * were stored.
 */
package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.SerialStream;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class RPMSerialResultSets {

  protected String transId;
  protected String error;
  protected int[] actionList;
  protected int[] brokerTypeList;
  protected String[][][] dataList;
  protected SerialStream[][] blobList;

  static Log logger = LogFactory.getLog(RPMSerialResultSets.class);

  public void setData(String transId, String error, Vector v) {
    int vlen = 0, i = 0,k = 0, rows = 0, cols = 0,j = 0;

    this.transId = transId;
    this.error = error;

    vlen = v.size();

    actionList = new int[vlen];
    brokerTypeList = new int[vlen];
    dataList = new String[vlen][][];
    String tmp[][] = null;

    Vector vBlobs = new Vector(1,1);
    
    // Index i is shared by actionList, brokerTypeList and dataList. Each table is copied cell by
    // cell, header row included, because getNumOfRows counts every row of the table. A result with
    // no data gives a 0 by 0 table.
    for (i = 0; i < vlen; i++) {
      RPMResult result = (RPMResult) v.elementAt(i);
      brokerTypeList[i] = result.getBrokerType();
      actionList[i] = result.getAction();
      cols = result.getNumOfColumns();
      rows = result.getNumOfRows();
      dataList[i] = new String[rows][cols];

      tmp = result.getData();
      for (j = 0; j < rows; j++) {
        for (k = 0; k < cols; k++) {
          dataList[i][j][k] = tmp[j][k];
        }
      }
      // blob results also keep their blob arrays, in order
      if ((actionList[i] == 24)) {
        vBlobs.addElement(((RPMBLOBResult)result).getBLOBArray());
      }else if ((actionList[i] == 27)) {
        vBlobs.addElement(((RPMBLOBResult)result).getBLOBArray());
      }
    }
    
    // blobList is built only when at least one blob result was seen; otherwise it keeps its
    // previous value, which is null for a new instance.
    if (vBlobs.size() > 0) {
      blobList = new SerialStream[vBlobs.size()][];
      vBlobs.copyInto(blobList);
    }
  }

  public final String getTransId() { return transId; }
  public final String getError() { return error; }

  public void setTransId(String transId) { this.transId = transId; }
  public void setError(String error) { this.error = error; }

  public final int[] getActions() { return actionList; }
  public final void setActions(int[] actions) { actionList = actions; }

  public final int[] getBrokerTypeList() { return brokerTypeList; }
  public final void setBrokerTypeList(int[] typelist) { brokerTypeList = typelist; }

  public final String[][][] getData() { return dataList; }
  public final void setData(String[][][] dataList) { this.dataList = dataList; }
  
  public final SerialStream[][] getBLOBS() { return blobList; }
  
  public final RPMResultSets getRPMResultSets() {

    RPMResultSets RPMr = new RPMResultSets(getTransId());
    
    RPMr.setError(getError());

    // j counts the blob results seen so far. For actions 5, 24 and 27 in that order, the 24 takes
    // blobList[0] and the 27 takes blobList[1], so blob entries must follow the order of the blob
    // actions.
    int j = 0;
    for (int i = 0; i < dataList.length; i++) { 
      if ((actionList[i] == 24)) {
        RPMr.addResult(new RPMBLOBResult(actionList[i],brokerTypeList[i],blobList[j++]));
      }else if ((actionList[i] == 27)) {
        RPMr.addResult(new RPMBLOBResult(actionList[i],brokerTypeList[i],blobList[j++]));
      }else{
        RPMr.addResult(new RPMResult(actionList[i],dataList[i],brokerTypeList[i]));
      }
    }
    return RPMr;
  }

  public void print() {
    int i = 0,j = 0,k = 0,
        len_i = actionList.length,
        len_j = 0,                     
        len_k = 0;

    // Transaction and error are logged at error level and the tables at debug level, one cell per
    // log call.
    logger.error("Transaction = " + transId);
    logger.error("Error = " + error);
    for (i = 0; i < len_i; i++) {
      logger.debug("ResultSet # " + i);
      logger.debug("Action = "+actionList[i]);
      logger.debug("BrokerType = "+brokerTypeList[i]);
      len_j = dataList[i].length;
      for (j = 0; j < len_j; j++) {
        len_k = dataList[i][j].length;
        for (k = 0; k < len_k; k++) {
          logger.debug(dataList[i][j][k]+"\n");
        }
        logger.debug("\n");
      }
    }
  }

}
