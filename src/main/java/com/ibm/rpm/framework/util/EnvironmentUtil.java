package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.RPMException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Utility class to read from the environment catalog.
 */
public class EnvironmentUtil {
   
   /**
    * Reads from the environment catalog.
    * @param variableName Name of the variable to read.
    * @param defaultValue The value to return when the variableName is not defined.
    * @return Value of the variable in the environment catalog.
    */
   public static Object read(String variableName, Object defaultValue) {
      Object result = null;
      try {
         // Any failure, including a missing JNDI context outside a container, yields the default
         // instead.
         result = doRead(variableName);
      } catch(Exception e) {
         result = defaultValue;
      }
      return result;
   }
   /**
    * Reads from the environment catalog.
    * @param variableName Name of the variable to read.
    * @return Value of the variable in the environment catalog.
    * @throws RPMException Exception if variableName is not declared as part of the environment catalog.
    */
   public static Object read(String variableName) throws RPMException {
      Object result = null;
      try {
         result = doRead(variableName);
      } catch(Exception e) {
         // Always throws, so the return below is reached only on success.
         ExceptionUtil.handleException(EnvironmentUtil.class, e);
      }   
      return result;
      
   }
   /**
    * Reads from the environment catalog.
    * @param variableName Name of the variable to read.
    * @return Value of the variable in the environment catalog.
    * @throws NamingException If the variable cannot be looked up.
    */
   private static Object doRead(String variableName) throws NamingException{
      Context initCtx = new InitialContext();
      // Variables are resolved relative to the component environment, so names are given without
      // the java:comp/env prefix.
      Context envCtx = (Context)initCtx.lookup("java:comp/env");
      Object result = envCtx.lookup(variableName);
      return result;
   }
   
   
}
