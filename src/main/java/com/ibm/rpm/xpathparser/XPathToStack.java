package com.ibm.rpm.xpathparser;

/**
 * This class is used to create an operational stack from a XPath query
 */
public class XPathToStack {

	/**
	 * Must be initialized before the two installFunction calls below, because static fields
	 * initialize in source order and the instance form of installFunction uses funcTable.
	 */
	public static org.apache.xpath.compiler.FunctionTable funcTable = new org.apache.xpath.compiler.FunctionTable ();
	/**
	 * 0 means the function could not be installed; parse checks for it.
	 */
	public static int FUNC_ISNULL = installFunction("isnull", new com.ibm.rpm.xpathparser.function.FuncIsNull());
	public static int FUNC_ISNOTNULL = installFunction("isnotnull", new com.ibm.rpm.xpathparser.function.FuncIsNotNull());
	
	/**
	 * This method will return a generated operation stack that can be parsed be grammar decision object
	 * @param xpath a String containing the xpath query that is to be mapped to the data model
	 * @return a Stack containing the operationsl elements for the xpath query
	 * @throws Exception if parsing the xpath query failes for whatever reason 
	 */
	public static java.util.Stack parse (java.lang.String xpath) throws Exception
	{
		// Parsing is refused rather than compiled without isnull/isnotnull. The message reports
		// the loaded Xalan version.
		if (FUNC_ISNULL == 0 || FUNC_ISNOTNULL == 0) {
			throw new Exception("Xalan version "+org.apache.xalan.Version.getMajorVersionNum()+"."+org.apache.xalan.Version.getReleaseVersionNum()+"."+org.apache.xalan.Version.getMaintenanceVersionNum()+" is not compatible with the RPM Web Services API.");
		} else {
        	java.util.Stack stack = null;
            try
            {
                // A new parser and compiler are made per call. The only shared state is the static
                // funcTable.
                org.apache.xpath.compiler.XPathParser parser = new org.apache.xpath.compiler.XPathParser (null, null);              
                org.apache.xpath.compiler.Compiler compiler = getCompiler();
                // Must run before StartXPath is built: it fills the op map and token queue that
                // StartXPath reads.
                parser.initXPath (compiler, xpath, null);
                com.ibm.rpm.xpathparser.steps.StartXPath step = new com.ibm.rpm.xpathparser.steps.StartXPath (
                		compiler.getOpMap(),
                        compiler.getTokenQueue()
                        );
                // Walking starts at position 0 of the op map.
                step.build (0);
                stack = step.getStack();
            }
            catch (javax.xml.transform.TransformerException te)
            {
                // Parser errors from Xalan get code 400312; other failures get 400557. Both pass
                // the exception message as the only argument.
                String args[] = new String[1];
                args[0] = te.getMessage();
                throw new com.ibm.rpm.framework.RPMException (
                        com.ibm.rpm.framework.constants.ErrorCodes.XPATH_INVALID_STRING, args, te
                        );
            }
            catch (com.ibm.rpm.framework.RPMException re)
            {
                // Passed through unchanged so the general handler below does not wrap it again. It
                // must stay ahead of the Exception catch.
                throw re;
            }
            catch (java.lang.Exception e)
            {
                String args[] = new String[1];
                args[0] = e.getMessage();
                throw new com.ibm.rpm.framework.RPMException (
                        com.ibm.rpm.framework.constants.ErrorCodes.INTERNAL_ERROR, args, e
                        );
            }
            return stack;
		}
	}

    private static org.apache.xpath.compiler.Compiler getCompiler() throws java.lang.Exception
    {
        org.apache.xpath.compiler.Compiler compiler = null;
        // Try to construct a Compiler with the three-arg form
        // (ErrorListener, SourceLocator, FunctionTable) so that the
        // function table holding the custom functions is used
        java.lang.reflect.Constructor constructor = null;
        try
        {
            // The constructor is looked up by reflection so this still loads against Xalan
            // versions that lack the three-argument form.
            constructor = org.apache.xpath.compiler.Compiler.class.getConstructor(
                    new Class[]{
                    javax.xml.transform.ErrorListener.class,
                    javax.xml.transform.SourceLocator.class,
                    org.apache.xpath.compiler.FunctionTable.class
                    }
                    );
            // No error listener or source locator is given, only the table that holds the custom
            // functions.
            compiler = (org.apache.xpath.compiler.Compiler)constructor.newInstance(new Object[]{null, null, funcTable});
        }
        catch(Exception e)
        {
            // No Action Required here
        }
        // Any lookup or construction failure leaves compiler null. The no-arg form does not
        // receive funcTable.
        if (compiler == null)
        {
            // The three-arg constructor is not available, so use the no-arg one
            compiler = new org.apache.xpath.compiler.Compiler();
        }
        return compiler;
    }
    
    private static int installFunction(java.lang.String name, java.lang.Object func)
    {
        java.lang.reflect.Method method = null;
        // Stays 0 if both forms fail, which parse treats as incompatible.
        int funcIndex = 0;
        try
        {
            // If this lookup fails, method stays null and the instance form below is tried. If the
            // lookup succeeds but invoke throws, the instance form is skipped.
            method = org.apache.xpath.compiler.FunctionTable.class.getMethod("installFunction", new Class[]{String.class,org.apache.xpath.Expression.class});
            // Null target: this form is invoked as a static method and takes the function object
            // itself.
            Integer index = (Integer)method.invoke(null, new Object[]{name, func});
            funcIndex = index.intValue();
        }
        catch(Exception e)
        {
            // No Action Required here
        }
        // If the function table has no installFunction(String, Expression)
        // method, attempt to invoke the installFunction(String, Class) instance form
        if (method == null)
        {
            try
            {
                method = org.apache.xpath.compiler.FunctionTable.class.getMethod("installFunction", new Class[]{String.class,Class.class});
                // The instance form is called on funcTable and takes the function's Class rather
                // than the object.
                Integer index = (Integer)method.invoke(funcTable, new Object[]{name, func.getClass()});
                funcIndex = index.intValue();
            }
            catch(Exception e)
            {
                // No Action Required here
            }
        }
        return funcIndex;
    }
}
