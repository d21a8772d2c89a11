/*
 * Runs the ObjectXPathTester checks against charge codes by supplying the object under test, its
 * scope, an equality check and a list of getters to skip. The charge code is never saved on its
 * own: the fixture's parent ChargeCodeCategory is saved, and the first child of the saved category
 * becomes the object under test, so it carries what the save returned. Comparison goes through
 * ChargeCodeFixture.assertEquals, with getBillable left out.
 */
package com.ibm.rpm.client.junit.financial.testcases.xpath;

import com.ibm.rpm.client.junit.financial.fixtures.ChargeCodeFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.financial.containers.ChargeCodeCategory;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

/***********************************************************************************************
 * XPathTest for ChargeCode tests. Uses ObjectXPathTester class to do common
 * xPath calls for chargeCode.<br/>
 * The charge code is saved through its ChargeCodeCategory and taken from its children.
 ***********************************************************************************************/
public class TestChargeCodeDataXPath extends ObjectXPathTester
{
   /*
    * (non-Javadoc)
    * 
    * @see junit.framework.TestCase#tearDown()
    */
   public void tearDown() throws Exception
   {
      super.tearDown();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester.createObject()
    */
   protected RPMObject createObject() throws Exception
   {
      // Only the fixture is built here; its parent category is what gets saved next.
      RPMObject o = ChargeCodeFixture.createSimpleChargeCode();
      // mainScope must be a ChargeCodeScope or this cast fails; its parent part is the scope for
      // the category save, and o is replaced by the saved category.
      o = save(o.getParent(),((ChargeCodeScope) mainScope).getParent()).getRpmObject();
      // The first child of the saved category is the object under test; an empty children array
      // would throw here.
      o = (((ChargeCodeCategory)o).getChildren())[0];
      return o;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester.createScope()
    */
   protected RPMObjectScope createScope() throws Exception
   {
      ChargeCodeScope scope = ChargeCodeFixture.createSimpleScope();
      return scope;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester.objectCompare(RPMObject,
    *      RPMObject, RPMObjectScope)
    */
   protected void objectCompare(RPMObject original, RPMObject reloaded, RPMObjectScope scope)
         throws AssertionFailedError, Exception
   {
      // All three arguments are cast, so an object that is not a GenericChargeCode or a scope that
      // is not a ChargeCodeScope fails with ClassCastException before any comparison.
      ChargeCodeFixture.assertEquals((GenericChargeCode)original, (GenericChargeCode) reloaded,
            (ChargeCodeScope)scope);
   }

   /**
    * Getters skipped during comparison.
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester.generateLocalSkipList
    */
   protected ArrayList generateLocalSkipList()
   {
      // Holds the one getter, getBillable, that the comparison ignores; trimToSize only shrinks
      // the list's capacity to its single entry.
      ArrayList l = new ArrayList();
      l.add("getBillable");
      l.trimToSize();
      return l;
   }
}
