/*
 * Declares an empty public class that defines no fields or methods of its own.
 */
package com.ibm.rpm.servletutil;

public class RPMNonSerialResultSets {

}
