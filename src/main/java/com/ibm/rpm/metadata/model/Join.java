/*
 * Plain serializable holder for one join between two tables, naming a column on the local table
 * and a column on the foreign table. It has no logic beyond getters and setters, and no field is
 * checked or required.
 */
package com.ibm.rpm.metadata.model;

import java.io.Serializable;

/**
 * This is the metadta model for a join.
 *
 */
public class Join implements Serializable {
    private static final long serialVersionUID = 8578009201103052424L;
    private String foreignColumnName;
	private String localColumnName;
	private String foreignTableName;
	private String localTableName;
	
	public String getForeignColumnName() {
		return foreignColumnName;
	}
	public void setForeignColumnName(String foreignColumnName) {
		this.foreignColumnName = foreignColumnName;
	}
	public String getLocalColumnName() {
		return localColumnName;
	}
	public void setLocalColumnName(String localColumnName) {
		this.localColumnName = localColumnName;
	}
	public String getForeignTableName() {
		return foreignTableName;
	}
	public void setForeignTableName(String foreignTableName) {
		this.foreignTableName = foreignTableName;
	}
	public String getLocalTableName() {
		return localTableName;
	}
	public void setLocalTableName(String localTableName) {
		this.localTableName = localTableName;
	}
}
