/*
 * Runs the ObjectXPathTester checks against WBS financial records. The record comes from
 * FinancialFixture.createWbsFixture under the FinancialScope that createAllScope builds, and
 * loaded copies are checked against it with FinancialFixture.compare, minus a list of skipped
 * getters. testRelations follows three XPath paths from the created record: down to its
 * baselineTimephased entries, to WBS financials whose baselineTimephased entry has the record's
 * parent id, and to WBS financials with the EXPENSE_HOURS charge code. setUp and tearDown only add
 * a log line around the inherited steps.
 */
package com.ibm.rpm.client.junit.financial.testcases.xpath;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.TimePhasedFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;

import junit.framework.AssertionFailedError;

/***********************************************************************************************
 * XPath test for WbsFinancials API
 ***********************************************************************************************/
public class TestWBSFinancialObjectsXPath extends ObjectXPathTester
{

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#setUp()
    */
   public void setUp() throws Exception
   {
      super.setUp();

      ClientTestController.logger.info("setUp");
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#tearDown()
    */
   public void tearDown() throws Exception
   {
      ClientTestController.logger.info("tearDown");
      super.tearDown();
   }

   /**
    * Loads WBS financials through their relations.
    */
   public void testRelations() throws Exception
   {
      //load TimePhased
      RPMObject[] rpmObjects = loadFromXpath("/WBSFinancial[Id='" + myObject.getID()
            + "']/baselineTimephased", null);

      //check
      assertNotNull(rpmObjects);
      // Two or more time-phased entries pass; only the first two are type-checked.
      assertTrue(2 <= rpmObjects.length);
      assertTrue(rpmObjects[0] instanceof TimePhasedFinancial);
      assertTrue(rpmObjects[1] instanceof TimePhasedFinancial);

      //load parent object
      rpmObjects = loadFromXpath("/WBSFinancial[baselineTimephased[Id='"
            + myObject.getParent().getID() + "']]", null);

      //check
      assertNotNull(rpmObjects);
      // Needs at least two WBS financials matching the parent's id in baselineTimephased, and
      // checks the type of the first two.
      assertTrue(2 <= rpmObjects.length);
      assertTrue(rpmObjects[0] instanceof WbsFinancial);
      assertTrue(rpmObjects[1] instanceof WbsFinancial);

      //load object by charge code id
      rpmObjects = loadFromXpath("/WBSFinancial[ChargeCode[Id='EXPENSE_HOURS']]", null);

      //check
      assertNotNull(rpmObjects);
      // Any count of one or more passes; only the first result's type is checked.
      assertTrue(rpmObjects.length > 0);
      assertTrue(rpmObjects[0] instanceof WbsFinancial);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester.createObject()
    */
   protected RPMObject createObject() throws Exception
   {
      // mainScope is cast to FinancialScope, and this test instance is handed to the fixture along
      // with it.
      return FinancialFixture.createWbsFixture((FinancialScope)mainScope,this);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#createScope()
    */
   protected RPMObjectScope createScope() throws Exception
   {
      return FinancialFixture.createAllScope();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#objectCompare(RPMObject,
    *      RPMObject, RPMObjectScope)
    */
   protected void objectCompare(final RPMObject expected, final RPMObject actual,
         final RPMObjectScope scope) throws AssertionFailedError, Exception
   {
      // A non-AbstractFinancial object or a non-FinancialScope scope fails here with
      // ClassCastException.
      FinancialFixture.compare((AbstractFinancial)expected, (AbstractFinancial)actual,
            (FinancialScope)scope);
   }

   /**
    * No hierarchy involvement.
    * 
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#internalLoadRPMObjectFromXPathAndCompare(RPMObject,
    *      String, RPMObjectScope, String, int)
    */
   protected void internalLoadRPMObjectFromXPathAndCompare(RPMObject localObject, String xPath,
         RPMObjectScope scope, String idOfObjectToFind, int queryNumber)
   {
      // The query result goes straight to doObjectComparison, with the local object's runtime
      // class as the type to load; no parent or child objects are loaded around it.
      doObjectComparison(localObject, loadRPMObjectFromXPath(localObject.getClass(), xPath, scope,
            idOfObjectToFind, queryNumber));
   }

   /* (non-Javadoc)
    * @see com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester#generateLocalSkipList()
    */
   protected ArrayList generateLocalSkipList()
   {
      // Six getters are left out of the comparison: remaining, EAC, EAC variance, rev-rec type,
      // time-phased data and baseline variance.
      ArrayList l = new ArrayList();
      l.add("getRemaining");
      l.add("getEAC");
      l.add("getEACVariance");
      l.add("getRevRecType");
      l.add("getTimePhased");
      l.add("getBaselineVariance");
      l.trimToSize();
      return l;
   }
}
