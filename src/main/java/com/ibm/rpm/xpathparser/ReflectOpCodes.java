/*
 * Copies the integer constants of Xalan's OpCodes class into public static fields of
 * ReflectOpCodes by looking each one up by name through reflection while the class initializes.
 * Because the values are read at run time, they track whichever OpCodes class is loaded rather
 * than being fixed into callers when they are compiled. A constant that cannot be read is logged
 * and left as 0, and initialization carries on.
 */
package com.ibm.rpm.xpathparser;

import java.lang.reflect.Field;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xpath.compiler.OpCodes;

/** Exposes the constants of org.apache.xpath.compiler.OpCodes,
 *  read by reflection when this class is loaded */

public class ReflectOpCodes
{
	private static Class OP_CODE_CLASS;
	/**
	 * Static initializers run in textual order, so this block sets OP_CODE_CLASS before any
	 * constant below calls loadConstant; moved after them, getField would hit a null class and
	 * every constant would fall back to 0.
	 */
	static
	{
		// If OpCodes is not on the classpath, NoClassDefFoundError is thrown here and
		// ReflectOpCodes itself fails to initialize.
		OP_CODE_CLASS = OpCodes.class;		
	}
	
	/**
	 * Each call looks up the name exactly as written, so a misspelled or absent name silently
	 * yields 0 instead of failing to compile.
	 */
	public final static int ENDOP = loadConstant("ENDOP");
	public final static int EMPTY = loadConstant("EMPTY");
	public final static int ELEMWILDCARD = loadConstant("ELEMWILDCARD");
	public final static int OP_XPATH = loadConstant("OP_XPATH");
	public final static int OP_OR = loadConstant("OP_OR");
	public final static int OP_AND = loadConstant("OP_AND");
	public final static int OP_NOTEQUALS = loadConstant("OP_NOTEQUALS");
	public final static int OP_EQUALS = loadConstant("OP_EQUALS");
	public final static int OP_LTE = loadConstant("OP_LTE");
	public final static int OP_LT = loadConstant("OP_LT");
	public final static int OP_GTE = loadConstant("OP_GTE");
	public final static int OP_GT = loadConstant("OP_GT");
	public final static int OP_PLUS = loadConstant("OP_PLUS");
	public final static int OP_MINUS = loadConstant("OP_MINUS");
	public final static int OP_MULT = loadConstant("OP_MULT");
	public final static int OP_DIV = loadConstant("OP_DIV");
	public final static int OP_MOD = loadConstant("OP_MOD");
	public final static int OP_QUO = loadConstant("OP_QUO");
	public final static int OP_NEG = loadConstant("OP_NEG");
	public final static int OP_STRING = loadConstant("OP_STRING");
	public final static int OP_BOOL = loadConstant("OP_BOOL");
	public final static int OP_NUMBER = loadConstant("OP_NUMBER");
	public final static int OP_UNION = loadConstant("OP_UNION");
	public final static int OP_LITERAL = loadConstant("OP_LITERAL");
	public final static int OP_VARIABLE = loadConstant("OP_VARIABLE");
	public final static int OP_GROUP = loadConstant("OP_GROUP");
	public final static int OP_EXTFUNCTION = loadConstant("OP_EXTFUNCTION");
	public final static int OP_FUNCTION = loadConstant("OP_FUNCTION");
	public final static int OP_ARGUMENT = loadConstant("OP_ARGUMENT");
	public final static int OP_NUMBERLIT = loadConstant("OP_NUMBERLIT");
	public final static int OP_LOCATIONPATH = loadConstant("OP_LOCATIONPATH");
	public final static int OP_PREDICATE = loadConstant("OP_PREDICATE");
	public final static int OP_MATCHPATTERN = loadConstant("OP_MATCHPATTERN");
	public final static int OP_LOCATIONPATHPATTERN = loadConstant("OP_LOCATIONPATHPATTERN");
	public final static int NODETYPE_COMMENT = loadConstant("NODETYPE_COMMENT");
	public final static int NODETYPE_TEXT = loadConstant("NODETYPE_TEXT");
	public final static int NODETYPE_PI = loadConstant("NODETYPE_PI");
	public final static int NODETYPE_NODE = loadConstant("NODETYPE_NODE");
	public final static int NODENAME = loadConstant("NODENAME");
	public final static int NODETYPE_ROOT = loadConstant("NODETYPE_ROOT");
	public final static int NODETYPE_ANYELEMENT = loadConstant("NODETYPE_ANYELEMENT");
	public final static int NODETYPE_FUNCTEST = loadConstant("NODETYPE_FUNCTEST");

	// Axes and match types
	// START
	public static final int AXES_START_TYPES = loadConstant("AXES_START_TYPES");
	public static final int FROM_ANCESTORS = loadConstant("FROM_ANCESTORS");
	public static final int FROM_ANCESTORS_OR_SELF = loadConstant("FROM_ANCESTORS_OR_SELF");
	public static final int FROM_ATTRIBUTES = loadConstant("FROM_ATTRIBUTES");
	public static final int FROM_CHILDREN = loadConstant("FROM_CHILDREN");
	public static final int FROM_DESCENDANTS = loadConstant("FROM_DESCENDANTS");
	public static final int FROM_DESCENDANTS_OR_SELF = loadConstant("FROM_DESCENDANTS_OR_SELF");
	public static final int FROM_FOLLOWING = loadConstant("FROM_FOLLOWING");
	public static final int FROM_FOLLOWING_SIBLINGS = loadConstant("FROM_FOLLOWING_SIBLINGS");
	public static final int FROM_PARENT = loadConstant("FROM_PARENT");
	public static final int FROM_PRECEDING = loadConstant("FROM_PRECEDING");
	public static final int FROM_PRECEDING_SIBLINGS = loadConstant("FROM_PRECEDING_SIBLINGS");
	public static final int FROM_SELF = loadConstant("FROM_SELF");
	public static final int FROM_NAMESPACE = loadConstant("FROM_NAMESPACE");
	public static final int FROM_ROOT = loadConstant("FROM_ROOT");
	public static final int MATCH_ATTRIBUTE = loadConstant("MATCH_ATTRIBUTE");
	public static final int MATCH_ANY_ANCESTOR = loadConstant("MATCH_ANY_ANCESTOR");
	public static final int MATCH_IMMEDIATE_ANCESTOR = loadConstant("MATCH_IMMEDIATE_ANCESTOR");
	public static final int AXES_END_TYPES = loadConstant("AXES_END_TYPES");
	// END

	private static int loadConstant(String name)
	{
		// Stays 0 if any step below fails, so a missing constant and a real constant whose value
		// is 0 look the same to callers.
		int retVal = 0;
		try
		{
			// getField finds only public fields, inherited ones included; an absent name throws
			// NoSuchFieldException, which the catch below handles.
			Field field = OP_CODE_CLASS.getField(name);
			// The null target works only because the field is static. Reflection boxes a primitive
			// int into an Integer, so the cast holds for int fields; a field of another type
			// throws ClassCastException, which is caught below.
			Integer value = (Integer)field.get(null);
			retVal = value.intValue();
		}
		catch(Exception e)
		{
			// The logger is only looked up on failure.
			Log logger = LogFactory.getLog(ReflectOpCodes.class);
			// The failure goes both to the commons-logging log and to standard error, and is never
			// rethrown, so the class still loads with this constant at 0.
			logger.error(e);
			e.printStackTrace();
		}
		return retVal;
	}

}
