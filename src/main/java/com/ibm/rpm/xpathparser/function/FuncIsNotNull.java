package com.ibm.rpm.xpathparser.function;

import java.util.Vector;

import org.apache.xpath.functions.Function;

/**
 * This class extends the XPath function class based on XPath 1.0 in Xalan
 * library. It provides the isnotnull() function.
 */
public class FuncIsNotNull extends Function {

    /**
     * empty implementation
     * @param vars
     * @param globalsSize
     */
	public void fixupVariables(Vector vars, int globalsSize) {
	}
}
