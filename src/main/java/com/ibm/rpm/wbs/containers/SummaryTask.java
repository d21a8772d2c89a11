/*
 * An aggregate node whose constructor sets its type identifier to 60 on every new instance.
 */
package com.ibm.rpm.wbs.containers;

public class SummaryTask extends AggregateNode {
	public static final int TYPE_ID = 60;

	public SummaryTask() {
		assignTypeID(new Integer(TYPE_ID));
	}

}
