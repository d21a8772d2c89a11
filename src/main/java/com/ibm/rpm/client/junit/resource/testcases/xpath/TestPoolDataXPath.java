/*
 * Tests XPath loading of a Pool whose scope asks for attribute assignments, domain, parent, child
 * pools, pool references and resources. createScope builds that scope and createObject hands it to
 * PoolFixture. testAttributeAssignments adds up to two XPath queries keyed on the pool's first
 * attribute assignment, and each loaded pool is checked through PoolFixture.compare.
 */
package com.ibm.rpm.client.junit.resource.testcases.xpath;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.client.junit.framework.testcases.xpath.ObjectXPathTester;
import com.ibm.rpm.client.junit.resource.fixtures.PoolFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.scope.PoolReferenceScope;
import com.ibm.rpm.resource.scope.PoolScope;
import com.ibm.rpm.resource.scope.ResourceScope;

import junit.framework.AssertionFailedError;

/**
 * Tests XPath operations on Pool's DATA entries.
 */
public class TestPoolDataXPath extends ObjectXPathTester {

    protected RPMObject createObject() throws Exception{
        // Reads mainScope, so it relies on mainScope already holding the PoolScope built by
        // createScope; any other scope type fails the cast.
        return PoolFixture.createFixture(true,1, (PoolScope)mainScope, this);
    }

    protected RPMObjectScope createScope() throws Exception {
        // The parent is requested with an empty PoolScope, and every other sub-scope set below is
        // likewise a fresh, empty scope object.
        PoolScope parentScope = new PoolScope();
        PoolScope s = new PoolScope();
        s.setAttributeAssignments(true);
        s.setDomain(new PoolDomainScope());
        s.setParent(parentScope);
        s.setPools(new PoolScope());
        s.setPoolReferences(new PoolReferenceScope());
        s.setResources(new ResourceScope());
        return s;
    }

    /**
     * Test attribute assignment's entries.
     */
    public void testAttributeAssignments() {
        StringBuffer xpath = new StringBuffer();
        Pool p = (Pool)myObject;
        AttributeAssignment[] aa = p.getAttributeAssignments();
        // A pool with no attribute assignments issues no query, and only the first assignment is
        // used. Example with attribute name Color: /Pool[AttributeAssignment[Attribute[Name =
        // 'Color']]].
        if (aa.length > 0) {
            xpath.append("/").append("Pool").append("[").append("AttributeAssignment").append(
                    "[").append("Attribute").append("[").append("Name = '").append(
                            aa[0].getAttribute().getName()).append("'").append("]").append(
                    "]").append("]");
            String query = xpath.toString();
            internalLoadRPMObjectFromXPathAndCompare(p, query, mainScope, aa[0].getID(), 1);
            // The second query adds a Value filter only when a value exists; with value Red it
            // reads /Pool[AttributeAssignment[Value='Red'][Attribute[Name = 'Color']]].
            if (aa[0].getValue() != null) {
                // Empties the buffer so the second query does not begin with the text of the
                // first.
                xpath.setLength(0);
                xpath.append("/").append("Pool").append("[").append("AttributeAssignment").
                        append(
                        "[").append("Value").append("=").append("'").append(
                        aa[0].getValue()).append(
                        "'").append("]").append("[").append("Attribute").append("[").append(
                        "Name = '").append(aa[0].getAttribute().getName()).append("'").append(
                        "]")
                        .append("]").append("]");
                query = xpath.toString();
                internalLoadRPMObjectFromXPathAndCompare(p, query, mainScope, aa[0].getID(), 2);
            }
        }
        // Runs whether or not any query was issued.
        this.errorHandler.handleError();
    }

    protected void objectCompare(RPMObject myObject, RPMObject dbObject, RPMObjectScope scope)
            throws AssertionFailedError, Exception {
        PoolFixture.compare((Pool)myObject, (Pool)dbObject, (PoolScope) scope);
    }

    protected void internalLoadRPMObjectFromXPathAndCompare(RPMObject localObject, String xPath,
            RPMObjectScope scope, String idOfObjectToFind, int queryNumber) {
             // Loads an object of the local object's runtime class by the XPath, then hands both
             // to doObjectComparison.
             doObjectComparison(localObject,
                loadRPMObjectFromXPath(localObject.getClass(), xPath, scope, idOfObjectToFind,
                        queryNumber));
    }
}
