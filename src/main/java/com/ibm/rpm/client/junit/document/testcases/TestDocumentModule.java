/*
 * Adapts the generic module test to the document module. setUp stores a full DocumentModuleScope
 * and the container name in inherited fields. The other methods cast the generic module and scope
 * types to their document types, and fixture work goes to DocumentModuleFixture. load and
 * deleteModule use only the parts the scope selects, so a part outside the scope is never loaded,
 * deleted or checked.
 */
package com.ibm.rpm.client.junit.document.testcases;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.client.junit.document.fixtures.DocumentModuleFixture;
import com.ibm.rpm.client.junit.framework.testcases.ModuleTestController;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.document.scope.DocumentModuleScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;

import junit.framework.AssertionFailedError;

/**
 * Test case for the document module; the module-level create, load, update, compare and delete
 * steps are driven by ModuleTestController, and this class supplies the document-specific parts.
 */
public class TestDocumentModule extends ModuleTestController {

	public TestDocumentModule(String testName) {
		super();
		setName(testName);
	}

	public void setUp() throws Exception {
		logger.info("setUp");
		super.setUp();
		// The full scope is assigned after super.setUp, so it wins over anything the parent set in
		// mainScope.
		this.mainScope = DocumentModuleFixture.createFullScope();
		this.moduleContaineName = "DOCUMENTMODULE";
	}

	public void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Builds a fresh module rather than filling the given one, so every part the scope leaves out
	 * stays null in the result. A null scope gives an empty module.
	 */
	public RPMObject load(AbstractModule aModule, RPMObjectScope aScope) throws Exception {
		DocumentModule module = (DocumentModule) aModule;
		DocumentModuleScope scope = (DocumentModuleScope) aScope;
		DocumentModule loadedModule = new DocumentModule();

		if (scope != null) {
			if (scope.getAttributeCategories() != null) {
				AttributeCategory[] attributeCategories = loadAttributeCategories(module.getAttributeCategories(), scope.getAttributeCategories());
				loadedModule.setAttributeCategories(attributeCategories);
			}

			if (scope.isDocumentStates()) {
				// The arrays are widened to Datafield[] for the shared loader. The cast back to
				// DocumentState[] only works if the loader returns an array of the class it is
				// given.
				DocumentState[] documentStates = (DocumentState[]) loadDatafields((Datafield[]) module.getDocumentStates(), scope.isDocumentStates(), DocumentState.class);
				loadedModule.setDocumentStates(documentStates);
			}

			if (scope.isNoteStates()) {
				NoteState[] noteStates = (NoteState[]) loadDatafields((Datafield[]) module.getNoteStates(), scope.isNoteStates(), NoteState.class);
				loadedModule.setNoteStates(noteStates);
			}

			if (scope.isNoteMinutesRtfs()) {
				NoteMinutesRTF[] noteMinutesRtfs = (NoteMinutesRTF[]) loadRtfs(module.getNoteMinutesRtfs(), scope.isNoteMinutesRtfs(), NoteMinutesRTF.class);
				loadedModule.setNoteMinutesRtfs(noteMinutesRtfs);
			}

			if (scope.getCustomFieldCategories() != null) {
				CustomFieldCategory[] customFieldCategories = (CustomFieldCategory[]) loadElements(module.getCustomFieldCategories(), scope.getCustomFieldCategories(), CustomFieldCategory.class);
				loadedModule.setCustomFieldCategories(customFieldCategories);
			}
		}
		return loadedModule;
	}

	/**
	 * Only attribute categories and custom field categories are deleted, and only when the module
	 * holds them and the scope selects them. Document states, note states and note RTFs are left
	 * alone. With a null module or scope, nothing happens.
	 */
	protected void deleteModule(AbstractModule aModule, RPMObjectScope aScope) throws AssertionError, Exception {
		DocumentModule module = (DocumentModule) aModule;
		DocumentModuleScope scope = (DocumentModuleScope) aScope;

		if (module != null && scope != null) {

			if (module.getAttributeCategories() != null && scope.getAttributeCategories() != null) {
				delete(module.getAttributeCategories());
			}

			if (module.getCustomFieldCategories() != null && scope.getCustomFieldCategories() != null) {
				delete(module.getCustomFieldCategories());
			}

			// The module is reloaded after the deletes. The checks below repeat the delete
			// conditions, so only the parts actually deleted are expected to be null.
			DocumentModule deletedModule = (DocumentModule) loadDeletedModule(module, scope);

			if (module.getAttributeCategories() != null && scope.getAttributeCategories() != null) {
				assertNull(deletedModule.getAttributeCategories());
			}

			if (module.getCustomFieldCategories() != null && scope.getCustomFieldCategories() != null) {
				assertNull(deletedModule.getCustomFieldCategories());
			}
		}
	}

	/**
	 * A scope of another type fails here with a ClassCastException rather than inside the fixture.
	 */
	protected AbstractModule createFixture(RPMObjectScope scope) throws Exception {
		return DocumentModuleFixture.createFixture((DocumentModuleScope) scope, this);
	}

	protected AbstractModule updateFixture(AbstractModule module, RPMObjectScope scope) throws Exception {
		return DocumentModuleFixture.updateFixture((DocumentModule) module, (DocumentModuleScope) scope, this);
	}

	protected void compare(AbstractModule module, AbstractModule returnedModule, RPMObjectScope scope) throws AssertionFailedError, Exception {
		DocumentModuleFixture.compare((DocumentModule) module, (DocumentModule) returnedModule, (DocumentModuleScope) scope);
	}
}
