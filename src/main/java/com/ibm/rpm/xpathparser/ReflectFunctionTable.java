package com.ibm.rpm.xpathparser;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xpath.compiler.FunctionTable;

/*
 * This is an INTERNAL API (DO NOT USE)
 * Reads the function codes from org.apache.xpath.compiler.FunctionTable by reflection.
 */
public class ReflectFunctionTable {

    static Class opCodesClassCache;

    // Must be initialized before the constants below, which are loaded from it.
    private static Class FUNCTION_TABLE_CLASS = FunctionTable.class;
   
	/** Function CURRENT code       */
	public static final int FUNC_CURRENT = loadConstant("FUNC_CURRENT");
   
	/** Function LAST code          */
	public static final int FUNC_LAST =  loadConstant("FUNC_LAST");
   
	/** Function POSITION code      */
	public static final int FUNC_POSITION = loadConstant("FUNC_POSITION");
   
	/** Function COUNT code         */
	public static final int FUNC_COUNT = loadConstant("FUNC_COUNT");
   
	/** Function ID code            */
	public static final int FUNC_ID = loadConstant("FUNC_ID");
   
	/** Function KEY code            */
	public static final int FUNC_KEY = loadConstant("FUNC_KEY");
   
	/** Function LOCAL-PART code    */
	public static final int FUNC_LOCAL_PART =loadConstant("FUNC_LOCAL_PART");
   
	/** Function NAMESPACE code     */
	public static final int FUNC_NAMESPACE = loadConstant("FUNC_NAMESPACE");
   
	/** Function QNAME code         */
	public static final int FUNC_QNAME = loadConstant("FUNC_QNAME");
   
	/** Function generate_id code   */
	public static final int FUNC_GENERATE_ID = loadConstant("FUNC_GENERATE_ID");
   

   //*********************************************************
   // Boolean functions.   
 
	/** Function NOT code           */
	public static final int FUNC_NOT = loadConstant("FUNC_NOT");
   
	/** Function TRUE code          */
	public static final int FUNC_TRUE = loadConstant("FUNC_TRUE");
   
	/** Function FALSE code         */
	public static final int FUNC_FALSE = loadConstant("FUNC_FALSE");
   
	/** Function BOOLEAN code       */
	public static final int FUNC_BOOLEAN = loadConstant("FUNC_BOOLEAN");

    //*********************************************************
    // Number functions.
    
    /** Function NUMBER code        */
	public static final int FUNC_NUMBER = loadConstant("FUNC_NUMBER");
   
	/** Function FLOOR code         */
	public static final int FUNC_FLOOR = loadConstant("FUNC_FLOOR");
   
	/** Function CEILING code       */
	public static final int FUNC_CEILING = loadConstant("FUNC_CEILING");
   
	/** Function ROUND code         */
	public static final int FUNC_ROUND = loadConstant("FUNC_ROUND");
   
	/** Function SUM code           */
	public static final int FUNC_SUM = loadConstant("FUNC_SUM");

   //**********************************************************
   // String functions.
    
	/** Function STRING code        */
	public static final int FUNC_STRING = loadConstant("FUNC_STRING");

	/** Function STARTS-WITH code   */
	public static final int FUNC_STARTS_WITH = loadConstant("FUNC_STARTS_WITH");

	/** Function CONTAINS code      */
	public static final int FUNC_CONTAINS = loadConstant("FUNC_CONTAINS");

	/** Function SUBSTRING-BEFORE code     */
	public static final int FUNC_SUBSTRING_BEFORE = loadConstant("FUNC_SUBSTRING_BEFORE");

	/** Function SUBSTRING-AFTER code     */
	public static final int FUNC_SUBSTRING_AFTER = loadConstant("FUNC_SUBSTRING_AFTER");

	/** Function NORMALIZE-SPACE code     */
	public static final int FUNC_NORMALIZE_SPACE = loadConstant("FUNC_NORMALIZE_SPACE");

	/** Function TRANSLATE code     */
	public static final int FUNC_TRANSLATE = loadConstant("FUNC_TRANSLATE");

	/** Function CONCAT code        */
	public static final int FUNC_CONCAT =  loadConstant("FUNC_CONCAT");

	/** Function SUBSTRING code     */
	public static final int FUNC_SUBSTRING = loadConstant("FUNC_SUBSTRING");

	/** Function STRING-LENGTH code */
	public static final int FUNC_STRING_LENGTH = loadConstant("FUNC_STRING_LENGTH");

  //****************************************************************
  // These are extensions to XPath

    /** Function SYSTEM-PROPERTY code */
	public static final int FUNC_SYSTEM_PROPERTY = loadConstant("FUNC_SYSTEM_PROPERTY");

    /** Function LANG code */
	public static final int FUNC_LANG = loadConstant("FUNC_LANG");

    /** Code for Xalan extension function-available */
	public static final int FUNC_EXT_FUNCTION_AVAILABLE = loadConstant("FUNC_EXT_FUNCTION_AVAILABLE");

    /** Code for Xalan extension element-available */
	public static final int FUNC_EXT_ELEM_AVAILABLE = loadConstant("FUNC_EXT_ELEM_AVAILABLE");
    
    /** Code for XSLT function unparsed-entity-uri */
	public static final int FUNC_UNPARSED_ENTITY_URI = loadConstant("FUNC_UNPARSED_ENTITY_URI");

    /** Function DOCLOCATION code */
	public static final int FUNC_DOCLOCATION = loadConstant("FUNC_DOCLOCATION");
    
    /**
     * Returns 0 when the field is missing or unreadable, so a failed load makes the constant
     * quietly 0 and it may clash with a real code.
     */
    private static int loadConstant(String constantName){
    	int retVal=0;
    	try{
    		Field currField = FUNCTION_TABLE_CLASS.getField(constantName);
	   		// The field is static, so get takes null; a non-Integer value fails the cast and falls
	   		// through to the 0 default.
	   		retVal = ((Integer)currField.get(null)).intValue();
    	}catch(Exception e){
    		// The logger is named after ReflectOpCodes, loaded on demand; if that class is
    		// missing, loadClass throws NoClassDefFoundError from inside the handler.
    		Log logger = LogFactory.getLog((opCodesClassCache == null) ? (opCodesClassCache = loadClass("com.ibm.rpm.xpathparser.ReflectOpCodes")) : opCodesClassCache);
    		logger.error(e);
    		e.printStackTrace();
    	}
    	return retVal; 	
    }
    
    /**
     * Turns a missing class into NoClassDefFoundError, an Error, so it is not caught by the
     * handler in loadConstant.
     */
    static Class loadClass(String className) {

	    try {

	        return Class.forName(className);

	    } catch (java.lang.ClassNotFoundException e) {

    	    NoClassDefFoundError error = new java.lang.NoClassDefFoundError();
    	    // keep the ClassNotFoundException as the cause
    	    error.initCause(e);
    	    throw error;

	    }
    }
}
