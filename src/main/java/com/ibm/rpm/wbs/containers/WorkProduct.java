/*
 * An AggregateNode subtype whose constructor assigns type ID 58, matching TYPE_ID.
 */
package com.ibm.rpm.wbs.containers;

public class WorkProduct extends com.ibm.rpm.wbs.containers.AggregateNode
{
  public static final int TYPE_ID=58;

  public WorkProduct()
  {
    assignTypeID(new java.lang.Integer(58));
  }

}
