/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.ibm.rpm.financial.util;

public class ProjectReconciliationStateUtil
{
}
