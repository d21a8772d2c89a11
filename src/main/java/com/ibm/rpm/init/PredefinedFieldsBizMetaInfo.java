/*
 * Declares an empty public class in the init package, with no fields or methods.
 */
package com.ibm.rpm.init;

public class PredefinedFieldsBizMetaInfo
{	
}
