package com.ibm.rpm.client.junit.framework.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.client.junit.framework.testcases.xpath.stats.StatsManager;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Vector;

import junit.framework.AssertionFailedError;

/**
 * Runs XPath queries against datafields. Each subclass supplies the cast-aware load-and-compare
 * step for its own datafield type.
 */
abstract public class DatafieldXPathTester extends XpathTester
{

   public DatafieldXPathTester( )
   {
      super();

      // The skip list is built before the special names are added, so those three are always
      // excluded on top of the generated list.
      this.skipList = generateSkipList();

      //Since theyre a special case, we do not use them in the DatafieldXpathTester
      skipList.add("getAppendOnly");
      skipList.add("getClosedState");
      skipList.add("getProposal");
   }

   public void setUp( ) throws Exception
   {
      super.setUp();

      // Full scope is set before each test so that loaded datafields have all fields for the
      // comparisons.
      initWithFullScope();
   }

   /**
    * Loads a datafield of the given object's type from the database,
    * preferring one that has a value set.
    * 
    * @param object
    */
   protected RPMObject createObject( RPMObject object )
   {
      RPMObject temp = null;
      //Go to the database and pull back a datafield.
      try
      {
         String xpath = generateDatafieldTypeQuery(object);
         RPMObject[] loadedObjects = loadFromXpath(xpath, null);

         if (loadedObjects != null)
         {
            for (int i = 0; i < loadedObjects.length; i++)
            {
               // The cast assumes every object the type query returns is a ValueDatafield. Any
               // other type throws here and falls to the catch, which leaves temp null.
               if (((ValueDatafield) loadedObjects[i]).getValue() != null)
               {
                  temp = loadedObjects[i];
                  break;
               }
            }
            if (temp == null)
            {
               // If no datafield has a value, the first one is used instead. An empty array throws
               // here, and that is logged as "not found".
               temp = loadedObjects[0];
            }
         }
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      if (temp == null)
      {
         errorHandler.logOtherError("The requested object was not found in the database", "");
      }

      return temp;
   }

   /**
    * This method will load up all of the datafields into an array and then
    * test to verify that the value is set.
    */
   public void testVerifyDatafieldWithValueField( )
   {
      try
      {
         String xpath = generateDatafieldTypeQuery(myObject);

         RPMObject[] loadedObjects = loadFromXpath(xpath, null);

         if (loadedObjects != null)
         {
            for (int i = 0; i < loadedObjects.length; i++)
            {
               if (((ValueDatafield) loadedObjects[i]).getValue() != null)
               {
                  // Only the first datafield with a value is checked, and the loop stops there. If
                  // none has a value, nothing is compared.
                  myObject = loadedObjects[i];
                  //also, compare this datafield while we're at it
                  doDatafieldComparison(myObject, loadedObjects[i]);
                  break;
               }
            }
         }
      }
      catch (NullPointerException n)
      {
         errorHandler.logOtherError("The object returned by the query is null", n.getMessage());
         n.printStackTrace();
      }

      catch (Exception e)
      {
         errorHandler.logOtherError("An error occured while testing for the value field.", e.getMessage());
         e.printStackTrace();
      }

      errorHandler.handleError();
   }

   /**
    * Verifies the datafield type query and then one query per single datafield
    * property, since datafields need tighter control over what objects are tested.
    */
   public void verifyContainerWithXPathQueries( RPMObject datafield ) throws Exception
   {
      //Verify the xpath for the datafield type
      String xpath = generateDatafieldTypeQuery(datafield);

      // The type query always starts with "/", so this check only guards against an empty result
      // if getObjectName changes.
      if (xpath.length() > 0)
      {
         loadDatafieldFromXPath(datafield.getClass(), xpath, datafield.getID());
      }

      try
      {
         //Verify the xpaths for all of the single datafields
         String queries[] = generateSingleDatafieldQuery(myObject);

         for (int j = 0; j < queries.length; j++)
         {
            StatsManager.incrementSimplePropertiesCount();
            //need to have the internal implementation perform the casting                   
            internalLoadDatafieldFromXPathAndCompare(myObject, queries[j], null, myObject.getID());
         }
      }
      catch (ClassCastException e)
      {
         // A ClassCastException here comes from a getter whose type cannot be cast to RPMObject,
         // for example an enumerated type. It is recorded as a field error and not as an XPath
         // failure.
         StatsManager.appendFieldError("An error occured during the generation of the XPath query. The object of type "
               + datafield.getClass().getName() + " was detected and could not be cast into an RPMObject"
               + " For the moment, there is not mechanism to test 'enumerated types' with" + " the XPath framework.  Eventually, means of testing will be implemented");
         StatsManager.appendFieldErrorMessage(e.getMessage());
      }
      catch (Exception e)
      {
         // The error is logged with index 0 and the type query, even when a single-field query is
         // the one that failed.
         errorHandler.logXPathError(0, xpath, e, false, this.simpleType);
      }

      errorHandler.handleError();
   }

   private String generateDatafieldTypeQuery( RPMObject datafield ) throws Exception
   {
      StringBuffer xpath = new StringBuffer();
      xpath.append("/").append(XpathTesterUtils.getObjectName(datafield));

      return xpath.toString();
   }

   /**
    * Method which generates all of the single xpath queries. This means that the
    * queries will have what fields and their respective values. (I.e.
    * "/TextDatafield[Value='foobar']" "/IDDatafield[Id='AK383']")
    */
   private String[] generateSingleDatafieldQuery( RPMObject datafield ) throws Exception
   {
      StringBuffer xpath = new StringBuffer();
      Method[] methods = ((Datafield) datafield).getClass().getMethods();
      Vector v = new Vector();

      for (int i = 0; i < methods.length; i++)
      {
         //loop through the methods
         Method tempMethod = methods[i];
         //only interested in get methods that are not "Modified" ones and not skipped
         if (!(tempMethod.getName().startsWith("get") && !tempMethod.getName().endsWith("Modified") && !(isSkipped(tempMethod, skipList))))
            continue;

         //build the xpath queries
         xpath.append("/").append(XpathTesterUtils.getObjectName(datafield)).append("[").append(tempMethod.getName().substring(3));

         // invoke the method to get the value if anything
         Object o = tempMethod.invoke(datafield, null);
         // A null result still closes the bracket, as in "/TextDatafield[Value]". The branches
         // below then drop that query.
         if (o != null)
         {
            xpath.append("=");
            String returnedId = o.toString();
            xpath.append("'");
            xpath.append(returnedId);
            xpath.append("'");
         }
         //and now, close the query...
         xpath.append("]");

         //only queries with a value are kept
         if (tempMethod.getName().equalsIgnoreCase("getValue") && o != null)
         {
            v.add(xpath.toString());
         }
         else if (o != null)
         {
            v.add(xpath.toString());
         }

         //and clear the string buffer for the next iteration
         xpath.delete(0, xpath.length());
      }

      //iterate the vector and generate the return
      String[] retVal = new String[v.size()];
      int i = 0;
      Iterator iter = v.iterator();
      while (iter.hasNext())
      {
         retVal[i++] = (String) iter.next();
      }

      return retVal;

   }

   protected void compareSingleObjects( RPMObject localObject, RPMObject[] dbObjects )
   {

      for (int i = 0; i < dbObjects.length; i++)
      {
         doDatafieldComparison(localObject, dbObjects[i]);
      }
   }

   /**
    * Do the comparision.
    * 
    * @param localObject
    *            This is the local datafield
    * @param dbObject
    *            this is the datafield from the database.
    */
   protected void doDatafieldComparison( RPMObject localObject, RPMObject dbObject )
   {
      try
      {
         // A null dbObject is skipped without logging anything.
         if (dbObject != null)
         {
            objectCompare(localObject, dbObject, null);
         }
      }
      catch (AssertionError assertionError)
      {
         errorHandler.logOtherError("An assertion error occured while doing the comparison", assertionError.getMessage());
      }
      catch (AssertionFailedError assertionFailedError)
      {
         errorHandler.logOtherError("An assertion failed error occured while doing the comparison", assertionFailedError.getMessage());
      }
      catch (Exception e)
      {
         errorHandler.logOtherError("An exception occured while doing the comparison", e.getMessage());
      }
   }

   /**
    * Loads an array of objects from the database with the xpath query and
    * checks that each of them is an instance of the expected class.
    * 
    * @param objectClass
    *            the class every returned object is expected to be an instance of
    * @param xPath
    * @param idOfObjectToFind
    *            This object will be the only one to be returned from this method.
    *            If the value is null, then null is returned.
    * @return the requested object from the xpath query.
    */
   public Datafield loadDatafieldFromXPath( Class objectClass, String xPath, String idOfObjectToFind )
   {

      RPMObject[] o = null;
      RPMObject c = null;
      // i is declared out here so the error log can report how far the type check got before an
      // exception.
      int i = 0; //used to cover the variable from being used uninitialized.

      //query for the array and check for 0's
      try
      {
         o = loadFromXpath(xPath, null);

         if (o != null)
         {
            boolean isInstanceOf;
            for (i = 0; i < o.length; i++)
            {
               isInstanceOf = objectClass.isInstance(o[i]);
               // A type mismatch is logged, and checking carries on with the rest of the array.
               if (!isInstanceOf)
               {
                  StringBuffer errorMsg = new StringBuffer();
                  errorMsg.append("Received an object of type ").append(o[i].getClass()).append(" when expecting an object of type ").append(objectClass);
                  errorHandler.logOtherError(errorMsg.toString(), null);
               }
            }
            //if we get the identifier
            if (idOfObjectToFind != null)
            {
               //find it in the array
               c = o[(findObjectInArray(o, idOfObjectToFind))];
            }
         }
         else
         {
            // A null array is logged as an XPath error, and null is returned.
            errorHandler.logXPathError(i, xPath, null, true, this.simpleType);
         }
      }
      catch (Exception e)
      {
         errorHandler.logXPathError(i, xPath, e, false, this.simpleType);
         e.printStackTrace();
      }

      return (Datafield) c;
   }

   abstract protected void internalLoadDatafieldFromXPathAndCompare( RPMObject localObject, String xPath, RPMObjectScope scope, String idOfObjectToCompare );
}
