/*
 * Carries the results of one transaction to and from a binary stream. They are a transaction id,
 * an error code and, for each result set, an action, a broker type and a table of strings, plus
 * the serial streams of blob results. setData fills the object from RPMResult objects.
 * readDataFromInputStream and writeDataToOutputStream move it over data streams in one shared
 * layout, and getRPMResultSets rebuilds result objects from it. The action, broker and data arrays
 * run in parallel by result index, while blobList holds only the blob results, in the order they
 * occur.
 */
package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.SerialStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMNonSerialResultSets  {

  /**
   * Marker strings that separate the result tables from the blob section. The start marker comes
   * before blob data, and the end marker means there is none.
   */
  static String startOfBlobsBlockDelim ="st#blobs#" ; 
  static String endOfBlobsBlockDelim	 ="fn#blobs#" ;
  
  /* transaction tag ( the transaction ID ): */ 
  private String        transId  = ""; 

  private String        error    = "0";
  private int[]	        actionList = null;
  private int[]         brokerTypeList = null;
  /**
   * Indexed as [result set][row][column].
   */
  private String[][][]  dataList = null;

	//  blobList[][] is a collection of blob lists: each blobList[i]
	//  holds the serial objects of one RPMBLOBResult.

  private SerialStream[][]	blobList = null;

  static Log logger = LogFactory.getLog( 
        RPMNonSerialResultSets.class );

  /**
   * Builds the parallel arrays from a Vector of RPMResult objects. Each result's data is copied
   * cell by cell into a fresh array of its rows by its columns.
   */
  public void setData(String transId, String error, Vector v) {

    this.transId = transId; 
		this.error   = error;
		int vlen     = v.size(); 
    this.actionList = new int[vlen]; 
    this.brokerTypeList = new int[vlen]; 
    this.dataList = new String[vlen][][];

    Vector vBlobs = new Vector(1, 1);

    RPMResult result = null;
    int j = 0, k = 0, cols = 0, rows = 0;
    String[][] tmp;

    for (int i = 0; i < vlen; i ++) {

      result = (RPMResult) v.elementAt(i);

      this.brokerTypeList[i] = result.getBrokerType();
      this.actionList[i] = result.getAction();

			cols		= result.getNumOfColumns();
      rows    = result.getNumOfRows();

      this.dataList[i] = new String[rows][cols];

			tmp  = result.getData();

      for (j = 0; j < rows; j ++) {
				for (k = 0; k < cols; k ++) {
      	  this.dataList[i][j][k] = tmp[j][k];
        }
      }

      // Results with action 24 or 27 must be RPMBLOBResult instances. Their blob arrays are
      // collected in result order, and getRPMResultSets relies on that order when it takes them
      // back one by one.
      if (this.actionList[i] == 24) {

        vBlobs.addElement( ((RPMBLOBResult) result).getBLOBArray() );

			} else if (this.actionList[i] == 27) {

        vBlobs.addElement( ((RPMBLOBResult) result).getBLOBArray() );
      }
    }

    // blobList stays null when no result carried blobs, and the writer then emits only the end
    // marker.
    if (vBlobs.size() > 0) {

      this.blobList = new SerialStream[vBlobs.size()][];

			vBlobs.copyInto(this.blobList);
    }

    vBlobs = null;
	}

	/**
	 * Reads two UTF strings and a result-set count. Each set then gives its action, broker type
	 * and row count, and when rows exist, a column count followed by rows times columns UTF cells.
	 * A set count of zero or less leaves the existing arrays as they were.
	 */
	public void readDataFromInputStream(DataInputStream s)
		throws IOException
    {
		int	  len_i=0; int  len_j=0; int   len_k=0;
		int   i=0;  int j=0;  int k=0;
		
		this.transId = s.readUTF() ; 
		this.error   = s.readUTF() ;
		
		len_i = s.readInt();

		if (len_i >  0){
				
			Vector actions = new Vector();
			Vector brokers = new Vector();
			Vector results = new Vector();

			for(i = 0; i < len_i; i++){
			
				actions.addElement(new Integer(s.readInt()));
        brokers.addElement(new Integer(s.readInt()));
			
				String[][] rows = null;
				// A row count of zero or less gives this set a null table.
				int x = s.readInt();

				if (x >  0){
						//number of rows in the result set, then number of columns
						len_k = readSize(s);
						Vector rowVec = new Vector();
				
						for(j = 0; j < x; j++){
							rowVec.addElement(readRow(s, len_k));
						}
						rows = new String[rowVec.size()][];
						rowVec.copyInto(rows);
				}
				results.addElement(rows);
			}

			this.actionList = toIntArray(actions);
      this.brokerTypeList = toIntArray(brokers);
			this.dataList   = new String[results.size()][][];
			results.copyInto(this.dataList);
		}
    
    //  make sure that the blobs delimiter is there 

    String str = s.readUTF();
    // Any string other than the start marker ends the read with no blobs. After the marker come
    // the number of blob sets and, for each set, its blob count and then the streams themselves.
    if (str.equals(this.startOfBlobsBlockDelim)) {
		
				//  number of blob result sets 
				len_i = readSize(s);
		
				Vector sets = new Vector();
		    
				for(i = 0; i < len_i; i++){
		      
						// number of blobs in the buffer 
						len_j = readSize(s);
		      
						Vector blobs = new Vector();
		    
						for (j = 0; j < len_j; j++) {
							SerialStream sm = new SerialStream();
							sm.readDataFromInputStream(s);
							blobs.addElement(sm);
						}

						SerialStream[] set = new SerialStream[blobs.size()];
						blobs.copyInto(set);
						sets.addElement(set);
		
		    }//	for(i = 0; i < len_i; i++){....

				this.blobList = new SerialStream[sets.size()][];
				sets.copyInto(this.blobList);

		}//	if (str.equals(this.startOfBlobsBlockDelim)){....
      
	} //end of  readDataFromInputStream(DataInputStream s)

	/**
	 * A negative count is rejected with an IOException instead of being used as a loop bound or
	 * array size.
	 */
	private static int readSize(DataInputStream s) throws IOException {
		int n = s.readInt();
		if (n < 0)
			throw new IOException("Invalid size " + n);
		return n;
	}

	private static String[] readRow(DataInputStream s, int cols) throws IOException {
		Vector cells = new Vector();
		for (int n = 0; n < cols; n++)
			cells.addElement(s.readUTF());
		String[] row = new String[cells.size()];
		cells.copyInto(row);
		return row;
	}

	private static int[] toIntArray(Vector v) {
		int[] a = new int[v.size()];
		for (int n = 0; n < a.length; n++)
			a[n] = ((Integer) v.elementAt(n)).intValue();
		return a;
	}
	

	/**
	 * Writes the transaction id (empty when null), the error, the result-set count and each set's
	 * action, broker type and table. actionList must be set, and the other arrays must be at least
	 * as long.
	 */
	public void writeDataToOutputStream(DataOutputStream s)
		throws IOException
    {
		int	   len_i;int len_j;int len_k;
		int	   i=0;int j=0;int k=0;
		String str =null;
		
		s.writeUTF(this.transId == null ? "" : this.transId);
    
    s.writeUTF(this.error);

    len_i = this.actionList.length;
    
    s.writeInt(len_i);

		len_i = this.actionList.length; 

		for(i = 0; i < len_i; i++){
			
			s.writeInt(this.actionList[i]);
			
      s.writeInt(this.brokerTypeList[i]);

			// A null or empty table is written as a row count of 0, with no column count after it.
			if((this.dataList[i] == null)||
        ((len_j = this.dataList[i].length)<=0)){
				
        //no data
				s.writeInt(0);     
			
			} else {
				
				//number of rows in the result set 
        s.writeInt(this.dataList[i].length);	
        
				//number of columns 
				s.writeInt(this.dataList[i][0].length);	
				
				// The column count was taken from the first row. For example, 3 rows of 2 columns
				// write 3, then 2, then six UTF cells.
				for (j = 0; j < len_j; j++) {
					
					if((this.dataList[i][j] == null)||
						 ((len_k = this.dataList[i][j].length)<=0)){
						
						continue;
						
					}
					for(k = 0; k < len_k; k++){
						
						str = new String(this.dataList[i][j][k]);
						s.writeUTF(str);
					}
				}
			}      
		}
		
    //write out the blobs if any 
    
		if (this.blobList != null ) {
			
      len_i = this.blobList.length;
			
      // After this marker come the set count and, for each set, its stream count and each stream.
      s.writeUTF(this.startOfBlobsBlockDelim);

      s.writeInt(len_i);
    
      for (i = 0; i < len_i; i++) {
      
				len_j = this.blobList[i].length;
      
				s.writeInt(len_j);
      
				for(j = 0; j < len_j; j++){
				
	  			SerialStream sm = this.blobList[i][j];
					sm.writeDataToOutputStream(s);
				}
      
      }//for (i = 0; i < len_i; i++) {
    
    } else {
			
      s.writeUTF(this.endOfBlobsBlockDelim);
    }
  
  } //writeDataToOutputStream(DataOutputStream s...

  public final String getTransId() {
  
    return(this.transId);
	}

  public final String getError() {
  
    return(this.error);
  }


  public void setTransId(String transId) {
  
    this.transId = transId;
	}

  public void setError(String error) {

    this.error = error;
  }

  public final int[] getActions() {

    return(this.actionList);
	}

  public final void setActions(int[] actions) {

		this.actionList = actions;
  }

  public final int[] getBrokerTypeList() {

    return(this.brokerTypeList);
	}

  public final void setBrokerTypeList(int[] typelist) {

		this.brokerTypeList = typelist;
  }

  public final String[][][] getData() {

    return(this.dataList);
  }

  public final void setData(String[][][] dataList) {

		this.dataList = dataList;
  }

  public final SerialStream[][] getBLOBS() {

    return(this.blobList);
  }
	
	/**
	 * Actions 24 and 27 become RPMBLOBResult objects fed from blobList in order through j; actions
	 * {5, 24, 27} use blobList[0] and then blobList[1]. Any other action wraps its string table in
	 * an RPMResult.
	 */
	public final RPMResultSets getRPMResultSets() {
	
		RPMResultSets RPMr = new RPMResultSets(this.getTransId());
		RPMr.setError(this.getError());
        
		if (this.dataList != null) {
			
			int len_i = this.dataList.length;
	
			int j = 0;
					
			for (int i = 0; i < len_i; i++) {
				
				if (this.actionList[i] == 24) {
			
						RPMr.addResult(new RPMBLOBResult(this.actionList[i], brokerTypeList[i], blobList[j++]));
				}
				else if (this.actionList[i] == 27) 
				{
					RPMr.addResult(new RPMBLOBResult(this.actionList[i], brokerTypeList[i], blobList[j++]));
				}
				else 
					RPMr.addResult(new RPMResult(this.actionList[i], this.dataList[i],this.brokerTypeList[i])); 
			} // 	for (i = 0; i < len_i; i++){...
	
		} // if (this.dataList != null) {
		return RPMr;
	} //getRPMResultSets()
    
	/**
	 * Logs every field at error level, and needs actionList and brokerTypeList to be set.
	 */
	public void print() {
	
    int len_i = 0, len_j = 0, len_k = 0;
    int i = 0, j = 0, k = 0;

		logger.error("Transaction = " + this.transId);
		logger.error("Error = " + this.error);
		
		len_i = this.actionList.length; 

		for(i = 0; i < len_i; i++){

			logger.error("ResultSet # " + i);

			logger.error("Action = " + this.actionList[i]);

      logger.error("BrokerType = " + this.brokerTypeList[i]);

      if (this.dataList != null && this.dataList[i] != null) {

      	len_j = this.dataList[i].length;

				for (j = 0; j < len_j; j++) {

					len_k = this.dataList[i][j].length;

					for(k = 0; k < len_k; k++){

						logger.error(this.dataList[i][j][k] + "\n");
					}

					logger.error("\n");
				}
      }
			else  {
	  		logger.error("empty dataList[][][] \n");
      }
		}
  }
}
