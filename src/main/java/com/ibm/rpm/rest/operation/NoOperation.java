/*
 * Accepts noOp requests for GET, POST, PUT and DELETE and does nothing for any of them.
 */
package com.ibm.rpm.rest.operation;

public class NoOperation extends RestOperation
{
    public static final String OPERATION_NAME = "noOp";

    protected void get() throws Exception
    {
    }

    protected void post() throws Exception
    {

    }

    protected void put() throws Exception
    {

    }

    protected void delete() throws Exception
    {

    }
}
