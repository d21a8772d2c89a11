/*
 * Keeps a table of string rows in memory and lets callers read and write cells by column name
 * instead of by position. setMetaData or addColumn fill a name-to-position table. createRow sizes
 * a new row from the metadata, and appendRow or setRow stores it. getColumn, setColumn and
 * updateRow then turn each name into an array index through that table.
 */
package com.ibm.rpm.comm;

import com.ibm.rpm.servutil.NameValue;
import com.ibm.rpm.servutil.NameValueList;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMCache
{
	protected String[] metaData;
	/**
	 * Maps each column name to its Integer position. Names from an earlier setMetaData call stay
	 * here until clear replaces the table.
	 */
	protected Hashtable columnHash = new Hashtable();
	protected Vector data = new Vector();

    static Log logger = LogFactory.getLog( RPMCache.class );

	/**
	 * The name table is reset only when metadata was set, so columns added with addColumn alone
	 * survive. The row vector is replaced only when it holds rows.
	 */
	public final void clear() 
	{
		if (metaData!=null) {
			metaData = null;
			columnHash = new Hashtable();
		}
		if (data.size() > 0) {
			data = new Vector();
		}
	}

	public final void setMetaData(String[] md)
	{
		metaData = md;
		for(int i = 0;i<md.length;i++)
			columnHash.put(metaData[i], new Integer(i));
	}
	
	/**
	 * A new column takes the next position, which equals the current table size: after metadata
	 * {"A","B"}, a new "C" maps to 2. metaData is not extended, so rows from createRow have no
	 * slot for it.
	 */
	public final void addColumn(String column)
	{
		if(!columnHash.containsKey(column))
		{
			int numColumns = columnHash.size();
			columnHash.put(column, new Integer(numColumns));
		}
	}
	
	public final void appendRow(String[] row)
	{
		data.addElement(row);
	}

	public final void setRow(int index, String[] row)
	{
		data.setElementAt(row, index);
	}
	
	public final String[] createRow()
	{
		return new String[metaData.length];
	}

	public final String[] getRow(int index)
	{
		return (String[])data.elementAt(index);
	}
	
	public final void deleteRow(int index)
	{
		data.removeElementAt(index);
	}

	/**
	 * Writes each pair whose name is a known column into the stored row in place, and skips names
	 * that are not in the table.
	 */
	public final void updateRow(int index, NameValueList nvList)
	{
		String[] row = (String[])data.elementAt(index);
		for(int i = 0;i<nvList.size();i++)
		{
			NameValue nv = nvList.get(i);
			Integer col = (Integer)columnHash.get(nv.getName());
			if(col!=null)
				row[col.intValue()] = nv.getValue();
		}
	}

	public final void deleteAllRows()
	{
		data.removeAllElements();
	}

	public final int getSize()
	{
		return data.size();
	}
	
	public final String getColumn(String column, int index)
	{
		Integer col = (Integer)columnHash.get(column);
		if(col != null)
		{
			String[] row = (String[])data.elementAt(index);
			int colNum = col.intValue();
			// A row may be shorter than the column table, so a position past the end of the row
			// yields null instead of an array error.
			if(colNum < row.length)
				return row[colNum];
			else
			{
			  //in some cases the metadata set may have a column that is not included in all 
				//rows "optional fields". 
        logger.debug("getColumn(): Requested index " + col + " for column " + column + " greater than length of cache row " + row.length + "!" );
			}
		}
		
		return null;	
	}

	public final void setColumn(String column, int index, String value)
	{
		Integer col = (Integer)columnHash.get(column);
		if(col == null)
			logger.debug("RPMCache setColumn(): Column '" + column + "' not found in hashtable!" );
		if(col != null)
		{
			String[] row = (String[])data.elementAt(index);
			row[col.intValue()] = value;
		}
	}

	public void print()
	{
		int i = 0;
		for(i=0;i<metaData.length;i++)
		{
			logger.debug(metaData[i] + "\t");
		}
		logger.debug("");
		
		for(i=0;i<data.size();i++)
		{
			String[] row = (String[])data.elementAt(i);
			for(int j = 0;j<row.length;j++)
				logger.debug(row[j] + "\t");
			logger.debug("");
		}
	}
}
