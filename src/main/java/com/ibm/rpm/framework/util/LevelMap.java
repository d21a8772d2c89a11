package com.ibm.rpm.framework.util;

import java.util.HashMap;

/**
 * In order to perform correctly the join condition getSubTableName add this map to reference links between the same object.
 */
public class LevelMap {
	/**
	 * This map is created and passed to the getSubTableName in order to store the levels of the accesed tables in decodeResultSet.
	 */
	private HashMap levels;
	
	/**
	 * Creates new instance of LevelMap
	 */
	public LevelMap() {
		levels = new HashMap();
	}
	
	/**
	 * Increments and returns the next level of the table.
	 * @param tableName Name of the table.
	 * @return the next level.
	 */
	public int getNextTableLevel(String tableName){
		// The first call for a table returns 1, later calls 2, 3 and so on.
		int level = 0;
		Object obj = levels.get(tableName);
		if (obj != null) {
			level= ((Integer)obj).intValue();
			level++;
		} else {
			level = 1;
		}
		// Stored before returning so the next call for the same table continues from this level.
		levels.put(tableName,new Integer(level));
		return level;
	}
	
	/**
	 * Checks whether the table is on the map.
	 * @param tableName Name of the table.
	 * @return boolean true if table is on the map.
	 */
	public boolean containsKey(String tableName){
		return levels.containsKey(tableName);
	}
	
	/**
	 * Initializes a table.
	 * @param tableName Name of the table.
	 */
	public void initTable(String tableName){
		// Resets to 0 so the next getNextTableLevel returns 1 while containsKey already reports
		// the table.
		levels.put(tableName,new Integer(0));
	}
}
