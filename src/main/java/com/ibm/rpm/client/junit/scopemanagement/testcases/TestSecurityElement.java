package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.types.ScopeElementSecurityType;

/**
 * Test the ScopeElement security feature.
 *
 */
public class TestSecurityElement extends ClientTestController {

    /**
     * Test that the security element defaults to ByInvitation and that it can be saved with ProjectLevel.
     * @throws Exception
     */
    public void testSecurityElement() throws Exception {
        // Test that the security element defaults to ByInvitation
        ScopeElement someElement = ScopeElementFixture.createSaveScopeElement(this);
        assertNotNull(someElement);
        // A new element must come back as ByInvitation without the fixture setting it.
        assertEquals(someElement.getElementSecurityType(), ScopeElementSecurityType.ByInvitation);

        ScopeElement anyScopeElement = ScopeElementFixture.createSaveScopeElement(this);

        // set the security element to ProjectLevel and save it
        anyScopeElement.setElementSecurityType(ScopeElementSecurityType.ProjectLevel);
        // A null scope saves and returns the element with no extra sections.
        ScopeElement returnedElement = (ScopeElement) this.save(anyScopeElement, null).getRpmObject();

        // compare the saved element with the returned one
        ScopeElementFixture.compare(anyScopeElement, returnedElement, null);

        // set the security element back to ByInvitation and update it
        anyScopeElement.setElementSecurityType(ScopeElementSecurityType.ByInvitation);
        // Changing the returned copy does not affect the save below, which sends anyScopeElement;
        // its result replaces returnedElement.
        returnedElement.setElementSecurityType(ScopeElementSecurityType.ByInvitation);
        // Saving the original again works as an update because it was saved once already.
        returnedElement = (ScopeElement) this.save(anyScopeElement, null).getRpmObject();

        ScopeElementFixture.compare(anyScopeElement, returnedElement, null);
    }
}
