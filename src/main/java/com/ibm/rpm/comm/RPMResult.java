package com.ibm.rpm.comm;

import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the base class that represents the result of a request
 * against the DB
 *
 * @see RPMRequest
 */
public class RPMResult {
  /**
   * Constant for representing the die table
   * for column names and error codes
   */
  private static final int mColNames_row = 0;
  /**
   * Constant for representing the die table
   * for returned results
   */
  private static final int mDataStart_row = 1;
  /**
   * Constant for representing the column number
   * in die table for errors
   */
  private static final int mErrorColumn = 0;
  /**
   * Constant for representing the column number
   * in die table for insert id number
   */
  private static final int mInsertedIdCol = 1;

  /**
   * Die table that represents the returned results from the DB
   */
  protected String[][] mRset = (String[][]) null;

  /**
   * Cursor row into mRset. Row 0 holds the column names, so the first next() moves onto row 1, the
   * first data row.
   */
  private int mIndx = 0;

  /**
   * Holds the action code this result is returned for
   */
  protected int mAction;

  /**
   * Row count
   */
  protected int rows;
  /**
   * Column count
   */
  protected int cols;

  private Hashtable colNames = null;

  /*
   * Broker type this result relates to
   */
  private int m_brokerType;

  static Log logger = LogFactory.getLog(RPMResult.class);

  private ArrayList multiRPMResult = new ArrayList();
    
  /**
   * A blank RPMResult
   */
  public RPMResult() {
  }

  /**
   * RPMResult with data
   * 
   * @param action  The action this result is for
   * @param rset The die table with the data
   * @param brokerType  The broker type
   */
  public RPMResult(int action, String[][] rset, int brokerType) {
    mAction = action;
    m_brokerType = brokerType;
    mRset = rset;
    if (rset == null) {
      rows = 0;
      cols = 0;
    } else {
      rows = rset.length;
      // Assumes a non-null rset has at least one row, or this throws
      // ArrayIndexOutOfBoundsException. Columns are taken from row 0 only.
      cols = rset[0].length;
    }
    // Must run after cols is set. With cols 0, colNames stays null and findColumn would then throw
    // NullPointerException.
    hashColumns();
  }
    
  public void addMultiResult(RPMResult extraResult){
    if (multiRPMResult == null)
      multiRPMResult=new ArrayList();
    multiRPMResult.add(extraResult) ;   
  }
    
  public ArrayList getMultiResult() {
    return multiRPMResult ;   
  }
  
    
  /**
   * Checks if this result holds more than one extra result
   * 
   * @return boolean that indicates if there are several extra results
   */
  public boolean isMultiResult() {
    // True only with two or more extra results. A single added result still reports false.
    boolean ret = false ;
    if (multiRPMResult != null && multiRPMResult.size() > 1)
      ret = true ;
    return ret ;
  }
    
  /**
   * Public method for checking if a coulumn is valid
   * 
   * @param col The column index to be checked
   * @throws RPMException if column is out of range
   */
  public final void  isValidColumn(int col)
  {
    // Valid range is 0 to cols-1. With cols 0 every index is rejected.
    if((col > cols - 1) || (col < 0))
      throw new RPMException("ResultSet column out of range :" + col);
  }

  /**
   * Sets a value into a specific item in the die table 
   * 
   * @param rowNumber The row of item to be updated
   * @param columnNumber column of item to be updated
   * @param value The value of the item to be updated 
   */
  public final void setData(int rowNumber, int columnNumber, String value){
    mRset[rowNumber][columnNumber] = value;
  }

  /**
   * Gets the die table with the managed data
   * 
   * @return die table that represents the returned data
   */
  public final String[][] getData(){
    return mRset;
  }

  /**
   * Gets the index of a column given its name
   * 
   * @param columnName String to search the column index it
   * matches his name 
   * @throws RPMException if column name is null or if it does not
   * match any existing column
   */
  public final int findColumn(String columnName)
  {
    Integer Int;
    int column = 0;

    if(columnName == null)
      throw new RPMException("Invalid column name");
    // Lookup is exact and case-sensitive against the row 0 names. If names repeat, the later index
    // wins.
    Int = (Integer)colNames.get(columnName);
    if(Int != null)
    {
      column = Int.intValue();	    
    }
    else
      throw new RPMException("Invalid column name"); 
    
    return column;
  }  
  /**
   * Gets the action code this result is returned for
   */
  public final int getAction(){
    return mAction;
  };

  /**
   * Builds a hashtable of column names from RPMRresult die table
   */
  public final void hashColumns()
  {
    // Replaces any previous map. Capacity equals the column count.
    colNames = cols == 0 ? null: new Hashtable(cols);

    for(int i = 0; i < cols; i++)
    {
      colNames.put(mRset[mColNames_row][i], new Integer(i));
    }
  }

  /**
   * Advances the resultset
   *
   * @return true if the advange was successful
   */
  public final boolean next()
  {
    // mIndx is initialized to 0 which is the row with the column names
    // so there is no need to advance one row first
    if(mIndx < rows - 1){
      // The cursor stops at the last row, rows-1. With rows 0 or 1, next() always returns false.
      ++mIndx;
      return true;
    }
    return false;
  }

  /**
   * Moves the resultset cursor backwards <br>
   * <b>Note: generally the result set would be wound forward
   * before reading special cases include reading loading a 
   * menu from an associated table in the reverse data direction
   *
   * @return true if the advange was successful
   */
  public final boolean prev()
  {
    // prev() can go back to row 0, the name row, where getString returns column names, not data.
    if(mIndx > 0){
      --mIndx;
      return true;
    }
    return false;
  }

  /**
   * Gets a string representation of a column given its name
   *
   * @param colName Column name from where the value will be returned
   * @return string that represents the value of column
   */
  public final String getString(String  colName){
    String s = null;
    // Throws NullPointerException if the cell is null, unlike getString(int), which returns null
    // as-is.
    s = new String(mRset[mIndx][findColumn(colName)]);
    return s;
  }

  /**
   * Gets a string representation of a column given its index
   *
   * @param column column number from where the value will be returned
   * @return string that represents the value of column
   * @throws RPMException if column is invalid
   * @see #isValidColumn(int)
   */
  public final String getString(int column)
  {
    String value;
    
    isValidColumn(column);
    value = mRset[mIndx][column];

    return value;
  }

  /**
   * Retrieves and array of all the column names
   *
   * @return array with all the column names
   */
  public final String[] getColumnNames(){
    String[] names = new String[mRset[0].length];
    for (int i=0; i < mRset[0].length; i++){
      names[i] = mRset[0][i];
    }
    return names;
  }
  
  public int getNumOfColumns() {
    // Reads the live array, so it reflects columns added by addTempId. getColumnCount returns the
    // cached cols instead.
    if(mRset!=null)
      return mRset[0].length;
    return 0;
  }
  
  public int getNumOfRows() {
    if(mRset!=null)
      return mRset.length;
    return 0;
  }

  /**
   * Retrieves the number of columns
   *
   * @return number of columns
   */
  public final int getColumnCount(){
    return cols;
  }

  /**
   * Retrieves the number of rows
   *
   * @return number of rows
   */
  public final int getRowCount(){
    // With mDataStart_row 1 this equals rows, so the name row is counted too. Example: 3 table
    // rows give 3.
    return rows - mDataStart_row + 1; 
  }

  /**
   * Checks if this result is valid  
   * 
   * @return boolean that indicates if the result is valid
   */
  public final boolean isSuccess(){
    // Needs at least 2 rows and a non-null cell. Success means the error cell in row 1, column 0
    // is "0".
    return mRset[mDataStart_row][mErrorColumn].equals("0");
  };

  /**
   * Retrieves the error code associated with this
   * result or 0 if there was no error
   * 
   * @return the error code
   */
  public final String getError()
  {
    // Row 0, column 0 is read as a header flag. Only "1" or "ERROR" marks row 1 as carrying an
    // error code.
    if (mRset!=null && (mRset[mColNames_row][0].equals("1") || mRset[mColNames_row][0].equals("ERROR")))
      return mRset[mDataStart_row][mErrorColumn];
    return "0";
  }

  /**
   * Gets the insert guid generated by the DB engine
   *
   * @return inserted id or an empty string if none
   */
  public final String getInsertGuid()
  {
    // Column 1 of row 1 holds the id. Reading it needs at least two columns.
    if (isSuccess())
      return mRset[mDataStart_row][mInsertedIdCol];
    else
      return "";
  }
  /**
   * Prints the die table data (column names and data)
   */
  public void print(){
    for (int row = 0; row < rows; row++){
      for (int col = 0; col < cols; col++){
        logger.debug(mRset[row][col]+"\t");
      }
    }
  }

  public void setBrokerType(int type)
  {
    m_brokerType = type;
  }

  public int getBrokerType()
  {
    return m_brokerType;
  }

  public final void addTempId(String tempId)
  {
    String [][] temp;

    // Only a 2x2 success result is widened. It gains a third column named "3" holding tempId. rows
    // and cols are not updated.
    if (rows == 2 && cols == 2)
    {
    	temp = new String[rows][cols+1];
    	
    	for (int i = 0; i < rows; i++)
    	  System.arraycopy(mRset[i], 0, temp[i], 0, cols);
    	
    	mRset = temp;
    	mRset[0][cols] = "3";
    	mRset[1][cols] = tempId;
    }
    else
    {
    	// Any other shape throws RPMException 100011. The copy loop before it has no effect.
    	temp = new String[rows][cols+1];
    	for (int i = 0; i < rows; i++)
    		for (int j = 0; j < cols; j++)
    			;
    	throw new RPMException(ERRORS.INVALID_RESULTSET);

    }
  }

}
