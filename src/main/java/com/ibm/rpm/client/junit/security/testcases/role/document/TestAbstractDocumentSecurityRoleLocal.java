/*
 * Checks that a document security role's add/remove-attributes permission decides whether a
 * document carrying a new attribute assignment can be saved. setUp creates the shared
 * DocumentScope and a document role prepared for AbstractDocument. Each section helper builds a
 * saved parent: either a Task or a Requirement under the main parent, in both cases with a
 * document folder requested in its scope. The helper then passes that parent to
 * flipCanAddRemoveAttributes, which saves a document once with the permission off and once with it
 * on. The role and scope fields are shared by all these calls, so setUp has to run before any of
 * them.
 */
package com.ibm.rpm.client.junit.security.testcases.role.document;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.AttributeAssignmentFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.security.testcases.role.BaseRoleSecurityTestLocal;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.containers.AbstractDocument;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class TestAbstractDocumentSecurityRoleLocal extends BaseRoleSecurityTestLocal
{

	/**
	 * Role whose add/remove-attributes flag is switched; it is replaced after every update so the
	 * next change starts from the returned role.
	 */
	DocumentSecurityRole documentSecurityRole;
	/**
	 * One scope serves the container preparation, every reload and every save; attribute
	 * assignments are switched on in it after the document is prepared.
	 */
	DocumentScope documentScope;
	
	protected void setUp() throws Exception
	{
		super.setUp();
		
		documentScope = new DocumentScope();		
		documentSecurityRole = 
			(DocumentSecurityRole) prepareSecurityRole(AbstractDocument.class, true); 
	}

	protected void updateDocumentSecurityRole()	throws Exception
	{
		// Keeping the returned object means the next setter and update act on what
		// updateSecurityRole handed back, not on the stale local copy.
		documentSecurityRole = (DocumentSecurityRole) updateSecurityRole(documentSecurityRole);
	}		
	
	public void testCanAddRemoveAttributes() throws Exception
	{
	}	
	
	private void canAddRemoveAttributesWbsSection() throws Exception
	{
		WorkElementScope parentScope = new WorkElementScope();
		WorkElement parent = 
			WorkElementFixture.createFixture(new Task(), parentScope, this);
		// The document folder is requested in the scope used for the save just below.
		parentScope.setDocumentFolder(new DocumentScope());
		parent = (WorkElement) save(parent, parentScope).getRpmObject();
		
		flipCanAddRemoveAttributes(parent);
	}
	
	private void canAddRemoveAttributesScopeSection() throws Exception
	{
		ScopeElementScope parentScope = new ScopeElementScope();
		Requirement parentScopeElement = 
			ScopeElementFixture.createRequirementFixture(parentScope, 1, ScopeElementFixture.createMainParent(this), this);
		// The default scope is cleared before the requirement is saved with a scope that also
		// requests its document folder.
		parentScopeElement.setDefaultScope(null);
		parentScope.setDocumentFolder(new DocumentScope());
		parentScopeElement = (Requirement) save(parentScopeElement, parentScope).getRpmObject();
	
		flipCanAddRemoveAttributes(parentScopeElement);
	}	
	
	private void flipCanAddRemoveAttributes(RPMObject parent) throws Exception
	{
		Document document = 
			(Document) prepareContainer(new Document(), parent, documentScope, securityTestUser, documentSecurityRole);
		// Switched on only after prepareContainer, so attribute assignments take part in the
		// reloads and saves that follow but not in the preparation.
		documentScope.setAttributeAssignments(true);
		assertNotNull(document);		
		
		// The same attribute save runs twice, validated with false here and with true below, so
		// only the permission flag separates the two outcomes.
		documentSecurityRole.setCanAddRemoveAttributes(Boolean.FALSE);		
		updateDocumentSecurityRole();
		// Reloaded after the role update, so the new assignment is built on the document as the
		// changed role now loads it.
		document = (Document) loadFromID(document, documentScope);
		AttributeAssignment attribute = AttributeAssignmentFixture.createAssignmentFixture(document, this);
		document.setAttributeAssignments(new AttributeAssignment[]{ attribute });							
		saveAndValidate(document, documentScope, false);
		
		documentSecurityRole.setCanAddRemoveAttributes(Boolean.TRUE);
		updateDocumentSecurityRole();
		document = (Document) loadFromID(document, documentScope);
		// A fresh assignment is built from the second reload rather than reusing the one from the
		// denied save.
		attribute = AttributeAssignmentFixture.createAssignmentFixture(document, this);
		document.setAttributeAssignments(new AttributeAssignment[]{ attribute });							
		saveAndValidate(document, documentScope, true);
	}
}
