/*
 * LoadResult subclass that adds no members of its own.
 */
package com.ibm.rpm.framework;

public class ArrayResult extends LoadResult {
}
