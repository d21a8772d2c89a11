/*
 * Maps each column name to one column type and to one stored procedure name per broker type. add
 * creates the entry for a column on first use and then fills it. getSP and getColumnType look the
 * entry up and return null or -1 for an unknown column.
 */
package com.ibm.rpm.comm;

import java.util.Enumeration;
import java.util.Hashtable;

public class RPMColumnMap
{
	protected Hashtable map;
	
	public RPMColumnMap()
	{
		super();
		map = new Hashtable();
	}
	
	protected class RPMSubHash
	{
		protected Hashtable submap;
		protected int  columnType;
		
		public RPMSubHash()
		{
			super();
			submap = new Hashtable();
		}
		
		/**
		 * Each call overwrites the column type, so the last add for a column decides it, while
		 * procedure names build up per broker type.
		 */
		public void add(int columnType,int brokerType, String sproc)
		{
			this.columnType = columnType;
			submap.put(new Integer(brokerType), sproc);
		}
		
		public int getColumnType()
		{
			return columnType;
		}
		
		public String getSP(int brokerType)
		{
			return (String)submap.get(new Integer(brokerType));
		}
	}
	
	public void add(String column,int columnType, int brokerType, String sproc)
	{
		RPMSubHash h = (RPMSubHash)map.get(column);
		if(h == null)
		{
			h = new RPMSubHash();
			map.put(column, h);	
		}
		h.add(columnType, brokerType, sproc);
	}
		
	public String getSP(String column, int brokerType)
	{
		String rc = null;
	
		RPMSubHash h = (RPMSubHash)map.get(column);
		if(h != null)
			rc = h.getSP(brokerType);

		return rc;
	}
	
	public int getColumnType(String column)
	{
		int rc = -1;
	
		RPMSubHash h = (RPMSubHash)map.get(column);
		if(h != null)
			rc = h.getColumnType();

		return rc;
	}
	
	/**
	 * Returns null rather than an empty array when no column is mapped. Names come out in the
	 * Hashtable's enumeration order.
	 */
	public String[] getColumns()
	{
		String[] allStrings = null;
				
		if(this.map != null && this.map.size() > 0)
		{
			allStrings = new String[this.map.size()];
			Enumeration iter = this.map.keys();
			String key = "";
			int i = 0;
			while(iter.hasMoreElements())
			{
				key = (String)iter.nextElement();
		
				allStrings[i] = key;
				i++;
			}
		}		
		return allStrings;
	}
}
