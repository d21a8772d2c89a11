/*
 * Integer codes for access rights; SecurityRoleUtil only interprets CAN_VIEW and CAN_EDIT.
 */
package com.ibm.rpm.rest.util;

public class SecurityRightType 
{
	public static final int CAN_VIEW = 1;
	public static final int CAN_EDIT = 2;
	public static final int CAN_ADD = 3;
	public static final int CAN_REMOVE = 4;
}
