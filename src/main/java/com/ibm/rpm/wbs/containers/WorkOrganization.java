/*
 * A GenericProject subtype whose constructor assigns its type ID 288, the same value as TYPE_ID.
 */
package com.ibm.rpm.wbs.containers;

public class WorkOrganization extends com.ibm.rpm.wbs.containers.GenericProject
{
  public static final int TYPE_ID=288;

  public WorkOrganization()
  {
    assignTypeID(new java.lang.Integer(288));
  }

}
