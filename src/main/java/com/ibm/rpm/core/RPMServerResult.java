package com.ibm.rpm.core;

import com.ibm.rpm.comm.RPMException;
import com.ibm.rpm.comm.RPMResult;
import com.ibm.rpm.rpmservlets.Utilities;
import com.ibm.rpm.servutil.DbUtil;
import com.ibm.rpm.servutil.RPMLogger;
import com.ibm.rpm.servutil.general.Swatch;

import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import oracle.sql.CLOB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RPM server-side result class. This class is used in the RPM server locally,
 * as a result from stored procedure calls.
 */
public class RPMServerResult extends RPMResult
{

  /** Swatch-Timer for Queries Profiling */
  public Swatch m_timer = new Swatch();

  /** Used only for Command Center (Free Query Window) to get data type of columns */
  public boolean ReturnColType;

  /** The query this result belongs to */
  private Query mQuery;

  /** Server-side logger instance */
  private RPMLogger mRPMLogger;
  
  /** Logger for logging */
  static Log logger = LogFactory.getLog(RPMServerResult.class);  
  
  /**
   * Constructor
   *@param action Action to be performed
   *@param q Query to execute
   */
  public RPMServerResult( int action, Query q )
  {
    this( action, q, false );
  }

  /**
   * Constructor
   *@param action Action to be performed
   *@param q Query to execute
   *@param RetColType If true, the result will also return information on the table columns (currently only used in Command Center)
   */
  public RPMServerResult( int action, Query q, boolean RetColType )
  {
    ReturnColType = RetColType;
    mAction = action;
    mQuery = q;
    mRPMLogger = q.getRPMLogger();
    getResultSet(q);
  }
  
  /**
   * Constructor that only stores the query reference without executing it
   *@param action Action to be performed
   *@param q Query to store
   *@param RetColType If true, the result will also return information on the table columns (currently only used in Command Center) 
   *@param On_Query not used
   */
  public RPMServerResult( int action, Query q, boolean RetColType, boolean On_Query )
  {
  	ReturnColType = RetColType;
  	mAction = action;
    mQuery = q;
    mRPMLogger = q.getRPMLogger();
    //we don't execute the query 
  }

  /**
   * Get the results set of a query in the query
   *@param query Query the query to execute
   */
	public void processResultSets(Query query) throws SQLException {
		ResultSet curRSet = query.getResultSet();
		if(curRSet != null) {
			
		// For this database kind with multiple result sets, the procedure's first set is read
		// here, then up to 20 null sets are skipped to reach the next one.
		if ( query.willReturnMultiResultSet() && 
				mQuery.getConnectionObject().isDB(2)) {
		 
		//first get the first result from the procedure
		mRset = build_result(curRSet, curRSet.getMetaData()  );
		rows = mRset.length;
		cols = mRset[0].length;
		
		DbUtil.close(curRSet);
		//set curRSet to null so that we can get the stmt directly for the next result set
		curRSet = null;
		int loopCount = 0;
		
		//skip up to 20 empty result sets
		while ( curRSet == null && loopCount < 20){
			curRSet = query.getNextResultSet();				
			loopCount += 1;
		}	
		
		
	}

	// This builds the primary result from the next set that is not null. The earlier mRset is
	// overwritten if one is found.
	if(curRSet != null) { 
		
		//build the first result set
		mRset = build_result( curRSet, curRSet.getMetaData() );
		
		rows = mRset.length;
		// The header row is always present, so mRset[0] exists even when no data rows were
		// returned.
		cols = mRset[0].length;
	
		//clear the resource from getting first result set
		DbUtil.close(curRSet);
		curRSet = null;

		//retrieve the next result set
		curRSet = query.getNextResultSet();
	}

		
	//Get all other additional recordsets. Check if more recordsets are there
	while(		curRSet != null || 
				( mQuery.getConnectionObject().isDB(2) && (
						query.willReturnMultiResultSet() &&  
							mQuery.getCurResSetNumber()< 21 ))
				){
		if(curRSet!= null){
			String Rset[][] = build_result(curRSet, curRSet.getMetaData());
			RPMResult extraResult = new RPMResult(getAction(), Rset, getBrokerType());
			addMultiResult(extraResult);
		}
		//clear the resource
		DbUtil.close(curRSet);
		curRSet = null;

		//get next result set
		curRSet = query.getNextResultSet();
				
	}
		}
	
		//clear the resource
		DbUtil.close(curRSet);
		curRSet = null;	
    }
    

  /**
   * Get the results set of a query in the query
   *@param query Query the query to execute
   */
  protected void getResultSet(Query query ) {
	
	String tim = "" ;
  	try
    {
  	  m_timer.start();  	  
      // Action 28 is the free-form Command Center path. Every other action runs the prepared
      // query.
      if ( mAction != 28 )
      {    
        query.executeQuery();
        
        // retry up to 3 times when the error is -911 (lock timeout)
        for(int curtry = 1;curtry <= 3;curtry++)       
        {           
        	
        	tim = new String("<"+ m_timer.lap()+">");        	
           processResultSets(query);	
			
			// The result is only rebuilt when the error is -911. The third attempt is final
			// regardless of the error.
			if(curtry == 3 || getError().equals("-911") == false){
				break;				
			}
			
			logger.error( new Date()+   "[ DATABASE ] [ERROR] [WARNING] Received -911 (Lock timeout) Retrying " + curtry);
			query.close();
			
			try{
				// The wait is about 30 seconds. curtry adds only 1 to 3 milliseconds.
				Thread.sleep( 30000 + curtry);				
			}catch(Exception abc){}
			
			query.executeQuery(query.getStatement());
		}			
      }
      else
      {
        mRset = getCommandCenterResult( query);
        rows = mRset.length;
        cols = mRset[0].length;        
      }	
      
      // Statistics are recorded only for error code "0". Codes starting with "200" are logged as
      // warnings.
      if (getError().equals("0"))
      {
        query.spmonitor.updateSPObject(query.mProcName, tim, query.queryStr);
        logger.info(query.getStatementString() + " " + tim);
      }
      else
      	if( getError().startsWith("200")){
      		//warning.
      		logger.error(query.getStatementString() +" [ DATABASE ] [ERROR/WARNING]  Error/Warning: " + getError()  );      		
      	}
      else
      {
      	logger.error(query.getStatementString()+ " [ DATABASE ] [ERROR] [SEVERITY 1]  Error has occured: " + getError()  );
      }
    }    
    catch(SQLException e) 
    {
    	//If there is an Error print the error!!!
    	if( query.getStatementString() != null){
    		logger.error(query.getStatementString()+ " [ DATABASE ] [ERROR] [SEVERITY 1] RPMServerResult.getResultSet(), Error has occured:executeQuery: " + e.getErrorCode() + " :"+ e.toString());
    	}
		else{
			logger.error("[ DATABASE ] [ERROR] [SEVERITY 1]  RPMServerResult.getResultSet(), Error has occured:executeQuery: " + e.getErrorCode() + " :"+ e.toString());
    	}
    	// Every SQL failure becomes an RPMException carrying the vendor error code. The finally
    	// block still closes the query.
    	throw new RPMException( e.getErrorCode() );
    }
    finally
    {
    	query.close();
    }
  } 

  /**
   * Builds a string table from the result set; the first row holds the column labels
   *@param rs Result set
   *@param md MetaData of the result set
   */
	public String[][] build_result(ResultSet rs, ResultSetMetaData md)
			throws SQLException {
		String result[][] = null;
		Vector v = new Vector(1024);
		int j;
		// Row 0 holds the column labels. When ReturnColType is set, rows 1 and 2 hold the type
		// codes and display sizes, and data rows follow.
		int cols = md.getColumnCount();
		int rows = 0;

		/* first row is a list with all the names of the columns */
		String row1[] = new String[cols];
		for (int i = 0; i < cols; i++) {

			row1[i] = md.getColumnLabel(i + 1);

		}
		v.addElement(row1);
	
		/*
		 * ReturnColType is set only in case of execute query (command center case).
		 * In this case we will also return the type and display size of columns to let the
		 * client wrap long strings if needed.
		 */
		if (ReturnColType) {
			String row2[] = new String[cols];
			String row3[] = new String[cols];
			for (int i = 0; i < cols; i++) {
				row2[i] = "" + md.getColumnType(i + 1);
				row3[i] = "" + md.getColumnDisplaySize(i + 1);
			}
			v.addElement(row2);
			v.addElement(row3);			
		}
				
		if(mQuery.getConnectionObject().isDB(2)){

			while (rs.next()) {
				String row[] = new String[cols];
				for (int i = 0; i < cols; i++) {

					// JDBC Types codes are used here: 91 is DATE, 93 is TIMESTAMP and 2005 is
					// CLOB. These are formatted through the query helpers.
					if (md.getColumnType(i + 1) == 91) {
						String tempDate = mQuery.getDateString(i + 1);
						row[i] = tempDate;
					} else if (md.getColumnType(i + 1) == 93) {
						String tempDate = mQuery.getTimestampString(i + 1);
						row[i] = tempDate;
						
					} else if (md.getColumnType(i + 1) == 2005) {

						//Obtain Handle to Oracle Clob Object
						oracle.sql.CLOB oclob =  (CLOB)Utilities.unWrap(rs.getObject(i+1));
						
    					if (oclob == null || oclob.isEmptyLob()) {
    						row[i] = "";    						    						
    					}
    					else {
    						oclob.open(CLOB.MODE_READONLY);
    						long length = oclob.length();
    						String clobString;
    						if (length > 0){
    							// The CLOB is read as a whole. The cast to int truncates lengths
    							// above Integer.MAX_VALUE.
    							clobString = oclob.getSubString(1, (int)length);
    							row[i] = clobString;
    						}
    						else {
    							row[i] = "";
    						}
    						oclob.close();
    					}
					} else {
						String val = rs.getString(i + 1);
						// Nulls become "" and values are trimmed, so callers cannot tell NULL from
						// an empty value.
						row[i] = (val == null) ? "" : val.trim(); 
					}
				}
				v.addElement(row);
							
			}
		}
		else{
			
			  while(rs.next())
				{
	            	String row[] = new String[cols];	            		           					
					for(int i = 0; i < cols; i++){
						if(md.getColumnType( i+1 )==2005) 
						{
							Clob jclob = null;
							jclob = rs.getClob(i+1);
							
							if (jclob == null){
								row[i] = ""; //Replace null with blank string						
							} 
							else{
								long length = jclob.length();
								String strClob ;
								if (length > 0){
									strClob = jclob.getSubString(1,(int)length);
									row[i] = strClob;
								}
								else {
							  		row[i] = "";
							  	}
							}
							
						}
						else {				            		            							
							/* get column value and trim the padding blanks */
							  try{
								String temp = rs.getString(i+1);
								row[i] = (temp == null) ? "" : temp.trim(); //Replace null with blank string
						  	  } 
							  catch(Exception e)
							  {
								  String colName = "unknown";
								  String tableName = "unknown";
								  String queryStr = "unknown";
								  // If reading a column fails, the column is replaced with "" and
								  // the row is kept. The error is logged with the column and the
								  // query.
								  if(row1 != null && row1.length >= i ){
									  colName = row1[i];
								  }
								  
								  if(md != null ){
									  tableName = md.getTableName( i + 1 );
								  }
								  
								  if(mQuery !=  null && mQuery.getStatement() != null){
									  queryStr = mQuery.getStatementString();
								  }	  					  
								  
					  		  	  logger.error("[ DATABASE ] [ERROR] [SEVERITY 1]  RPMServerResult.build_result()" 
					  		  			  		+ ", Error while processing ResultSet. Exception. Assigning empty string to replace column #: "
					  		  			  		+ (i+1) + " on column " + colName + " .Used query: " + queryStr );
					  			  							  							  		  
									row[i] = "";
							  }
							
						}
					}
					
					v.addElement(row);
				}
		}
		rows = v.size();
		result = new String[rows][cols];
		
		for (j = 0; j < rows; j++) {
			result[j] = (String[]) v.elementAt(j);
		}

		return result;
	}
  
  private String[][] build_update_result(String code, String desc) {  		
    		// This makes a two-row table in the build_result layout, with a header row of CODE and
    		// DESC.
    		String[][] rs = new String[2][2];
    		rs[0][0] = "CODE";
    		rs[0][1] = "DESC";
    		rs[1][0] = (code == null)?"":code;
    		rs[1][1] = (desc == null)?"":desc;
    		return rs;
    	}

  private String[][] getCommandCenterResult( Query query ) throws SQLException
  {        
        ResultSet _rs = null;
    try
    {        
        boolean has_result = query.executeCommandCenterQuery(query.getStatementString()	);   		
		if (has_result) {
			_rs = query.getResultSet();			
			return build_result(_rs, _rs.getMetaData());
		}

		// An update count of -1 means there was no count. Otherwise the count is returned in DESC.
		if (query.getUpdateCount() > -1) {
			return build_update_result("COUNT", String.valueOf(query.getUpdateCount()));
		}

		return build_update_result("0", "No Result");

	}
	catch(SQLException sqle){				
		// Command Center errors are returned as data instead of being thrown.
		return build_update_result(String.valueOf(sqle.getErrorCode()), sqle.toString());
	}
	finally{		
		DbUtil.close(_rs);
	}   
  }
  
} // RPMServerResult
