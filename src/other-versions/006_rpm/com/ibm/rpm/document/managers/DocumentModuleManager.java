/*
 * Registers DocumentModule with the manager factory so that this manager handles that container,
 * then loads and saves the module's child collections under the document context. loadChildren
 * follows the scope. Attribute categories come from AttributeManager. Document, note and
 * note-minutes states come from DatafieldManager. Custom field categories come from
 * CustomFieldManager. Each result is stored back on the module through its setter. updateObject
 * saves only attribute categories and custom field categories, and getJoinCondition decides which
 * other managers may be joined with this one.
 */
package com.ibm.rpm.document.managers;

import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.DocumentState;
import com.ibm.rpm.applicationadministration.containers.NoteMinutesRTF;
import com.ibm.rpm.applicationadministration.containers.NoteState;
import com.ibm.rpm.applicationadministration.managers.AttributeManager;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.managers.CustomFieldManager;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.document.scope.DocumentModuleScope;
import com.ibm.rpm.framework.AbstractModuleManager;
import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.containers.AbstractModule;
import com.ibm.rpm.framework.util.ContextUtil;
import com.ibm.rpm.framework.util.ExceptionUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the contexts for an associated document module.
 * 
 * @see com.ibm.rpm.framework.AbstractModuleManager
 */
public class DocumentModuleManager extends AbstractModuleManager {

    /**
     * Logging for DocumentModuleManager
     */
    private static Log logger = LogFactory.getLog(DocumentModuleManager.class);
    /**
     * Holds the class names of the containers this manager serves; the static block reads it once,
     * at class load, to register each one with the factory.
     */
    private static final HashSet CONTAINERS = new HashSet();

    static {
        // Registration runs in a static initializer, so the factory maps DocumentModule to this
        // manager only after this class has been loaded.
        CONTAINERS.add(DocumentModule.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(
                    objs[i],
                    DocumentModuleManager.class);
        }
    }

    /**
     * Constructor
     */
    public DocumentModuleManager() {
        // This context name is passed to every child load and is the value compared against in the
        // attribute branch of getJoinCondition.
        localContextName = ContextUtil.DOCUMENT_CONTEXT;
    }

    /**
     * Logging for DocumentModuleManager
     * 
     * @return Log
     */
    protected Log getLogger() {
        return logger;
    }

    /**
     * Creates an instance DOCUMENTMODULE Container.
     * 
     * @param typeId
     *            type of contaioner
     * @return RPMObject The new DOCUMENTMODULE Container object.
     * @throws RPMException
     *             DOCUMENTMODULE instance has not been created.
     */
    protected RPMObject createContainer(int typeId) throws RPMException {
        // typeId is ignored; each call returns a new, empty DocumentModule.
        RPMObject object = new DocumentModule();
        return object;
    }

    /**
     * Returns the join condition to join the container handled by this manager
     * with another container handled by anotherManager.
     * 
     * @param anotherManager -
     *            RPMObjectManager to be joined with
     * @param condition -
     *            column name
     * @param level -
     *            not used
     * @param containerName -
     *            class name of the other container
     * @param contextName -
     *            context name of the other container
     * @return JoinCondition of this joined with the other container
     * @throws RPMException
     *             join condition has not been correct
     */
    protected JoinCondition getJoinCondition(RPMObjectManager anotherManager,
            String condition, int level, String containerName,
            String contextName) throws RPMException {
        // Remains null when an AttributeManager join has a different context, so the caller then
        // gets null rather than an exception.
        JoinCondition joinCondition = null;

        if (anotherManager == null) {
            // With no other manager, an empty JoinCondition with no condition string is returned.
            joinCondition = new JoinCondition();
        } else if (anotherManager instanceof AttributeManager) {
            // The comparison ignores letter case, so a contextName that differs from
            // localContextName only in case is still accepted.
            if (localContextName.equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();
            } else {
                // Only logs the mismatch and falls through to return null.
                logger
                        .error("DocumentModuleManager.getJoinCondition: contextName "
                                + contextName
                                + " is not linked with this manager.");
            }
        } else if (anotherManager instanceof CustomFieldManager) {
            // -- join linked containers
            joinCondition = new JoinCondition();
            // The condition string is built by CustomFieldManager from this manager's context
            // name, so the join is tied to the document context.
            joinCondition.setCondition(CustomFieldManager
                    .createJoinCondition(localContextName));
        } else {
            // Any other manager type is reported as an unsupported join; if this call returns
            // normally, null is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, anotherManager,
                    ExceptionUtil.JOIN);
        }

        return joinCondition;
    }

    /**
     * @see com.ibm.rpm.framework.AbstractModuleManager#loadChildren(AbstractModule,RPMObjectScope,
     *      MessageContext, boolean)
     */
    protected void loadChildren(AbstractModule abstractModule,
            RPMObjectScope rpmScope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // These casts assume the caller passes a DocumentModule and a DocumentModuleScope; any
        // other type raises ClassCastException.
        DocumentModule module = (DocumentModule) abstractModule;
        DocumentModuleScope scope = (DocumentModuleScope) rpmScope;
        // Fetched once and shared by the three state loads below.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        // Unlike updateObject, the scope is not checked for null here, so a null scope raises
        // NullPointerException at this test.
        if (scope.getAttributeCategories() != null) {
            AttributeManager attributeManager = (AttributeManager) getManagerInstance(AttributeCategory.class);
            // Receives the module's current categories, the scope's selection, this manager, the
            // context name and isDelta; the result replaces the module's array.
            AttributeCategory[] attributeCategory = attributeManager
                    .loadAttributeCategories(abstractModule, module
                            .getAttributeCategories(), scope
                            .getAttributeCategories(),
                            this, localContextName, messageContext, isDelta);
            module.setAttributeCategories(attributeCategory);
        }

        // Each state list is chosen by a boolean flag rather than a nested scope, and each load
        // passes its container class with a fixed numeric identifier to DatafieldManager.
        if (scope.isDocumentStates()) {
            DocumentState[] documentStates = (DocumentState[]) datafieldManager
                    .loadDatafields(module, module.getDocumentStates(),
                            DocumentState.class,
                            108,
                            this, localContextName,
                            messageContext, isDelta);
            module.setDocumentStates(documentStates);
        }
        // Same pattern as document states, reading and replacing the module's note states.
        if (scope.isNoteStates()) {
            NoteState[] noteStates = (NoteState[]) datafieldManager
                    .loadDatafields(module, module.getNoteStates(),
                            NoteState.class,
                            118,
                            this, localContextName,
                            messageContext, isDelta);
            module.setNoteStates(noteStates);
        }
        // Same pattern again for the note minutes RTF entries.
        if (scope.isNoteMinutesRtfs()) {
            NoteMinutesRTF[] noteMinutesRTFs = (NoteMinutesRTF[]) datafieldManager
                    .loadDatafields(module, module.getNoteMinutesRtfs(),
                            NoteMinutesRTF.class,
                            282,
                            this, localContextName,
                            messageContext, isDelta);
            module.setNoteMinutesRtfs(noteMinutesRTFs);
        }

        // Custom field categories are loaded by context name and scope alone; the module's
        // existing array and isDelta are not passed.
        if (scope.getCustomFieldCategories() != null) {
            CustomFieldManager manager;
            // Obtained from the factory directly rather than through getManagerInstance, which the
            // other loads use.
            manager = (CustomFieldManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(CustomFieldCategory.class);
            CustomFieldCategory[] categories = manager
                    .loadCustomFieldCategories(localContextName, scope
                            .getCustomFieldCategories(), messageContext);

            module.setCustomFieldCategories(categories);
        }
    }

    /**
     * Saves the children of the container selected by the scope, without
     * checking for or comparing with the old container.
     * 
     * @param rpmObject -
     *            container to be saved
     * @param rpmScope -
     *            scope of the container
     * @param messageContext -
     *            used for localization
     * @return Returns the saved container
     * @throws SQLException
     *             problems with the datasource
     * @throws RPMException
     *             problems while saving the container
     * @throws ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext messageContext) throws SQLException, RPMException,
            ParseException {
        // Unlike loadChildren, the cast scope is checked for null before use.
        DocumentModuleScope scope = (DocumentModuleScope) rpmScope;
        DocumentModule module = (DocumentModule) rpmObject;

        // A null scope saves nothing, and the module is returned unchanged.
        if (scope != null) {
            if (scope.getAttributeCategories() != null) {
                // The array returned by saveElements replaces the module's attribute categories.
                AttributeCategory[] attributeCategory = (AttributeCategory[]) saveElements(
                        module, module.getAttributeCategories(), scope
                                .getAttributeCategories(), messageContext,
                        AttributeCategory.class);
                module.setAttributeCategories(attributeCategory);
            }
            if (scope.getCustomFieldCategories() != null) {
                // The module's context name is pushed onto the custom field categories before
                // updateChildren saves them, with null for both the first and the last argument.
                propagateContextName(module, module.getCustomFieldCategories());
                module.setCustomFieldCategories((CustomFieldCategory[]) updateChildren(
                        null, (module.getCustomFieldCategories()), scope
                                .getCustomFieldCategories(), messageContext,
                        null));
            }
        }

        // Returns the same instance that was passed in, now holding the saved child arrays.
        return module;
    }
}
