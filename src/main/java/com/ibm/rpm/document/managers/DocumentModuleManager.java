/*
 * Manages the document module container: it registers DocumentModule with RPMManagerFactory,
 * decides which managers may join with it, and loads or saves the module's attribute categories,
 * datafield lists and custom field categories. Each nested part is handled only when the scope
 * asks for it. The work is delegated to AttributeManager, DatafieldManager, CustomFieldManager or
 * the inherited saveElements and updateChildren helpers. The context name "Document", set in the
 * constructor, ties these calls together: it is passed to each child manager and decides whether
 * an attribute join applies.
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
import com.ibm.rpm.framework.util.ExceptionUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class handles DocumentModule container CRUD operations.
 */
public class DocumentModuleManager extends AbstractModuleManager {

    /**
     * Class logger.
     */
    private static Log logger = LogFactory.getLog(DocumentModuleManager.class);


    private static final HashSet CONTAINERS = new HashSet();

    static {
        // Registration runs once at class load so the factory can resolve DocumentModule to this
        // manager; the set holds a single class.
        CONTAINERS.add(DocumentModule.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], DocumentModuleManager.class);
        }
    }

    /**
     * Default constructor.
     */
    public DocumentModuleManager() {
        // This context name is compared with the caller's in getJoinCondition and passed to the
        // attribute, datafield and custom field loaders, so every join and child load uses it.
        localContextName = "Document";
    }

    /**
     * Instance getLogger().
     *
     * @return Log
     */
    protected Log getLogger() {
        return logger;
    }

    /**
     * Creates a DocumentModule container.
     *
     * @param typeId
     * @return
     * @throws com.ibm.rpm.framework.RPMException
     */
    protected RPMObject createContainer(int typeId)
            throws RPMException {
        RPMObject object = new DocumentModule();
        return object;
    }

    /**
     * It returns the join condition among managers.
     *
     * @param manager
     * @param condition
     * @param level
     * @return the join condition, or <code>null</code> when the context name is not linked with this manager.
     * @throws com.ibm.rpm.framework.RPMException when manager is not supported (DocumentModule has join with
     *                                            AttributeManager and CustomFieldManager only).
     */
    protected JoinCondition getJoinCondition(RPMObjectManager manager, String condition, int level, String containerName, String contextName)
            throws RPMException {
        JoinCondition joinCondition = null;
        // A null manager means a query on the module itself and gets an empty condition, with no
        // table or where clause set here.
        if (manager == null) {
            joinCondition = new JoinCondition();
        } else if (manager instanceof AttributeManager) {
            // The match ignores case, so "document" also qualifies. Any other context is only
            // logged, and null is returned instead of an exception.
            if (localContextName.equalsIgnoreCase(contextName)) {
                joinCondition = new JoinCondition();
            } else {
                logger.error("DocumentModuleManager.getJoinCondition: " + "contextName " + contextName + " is not linked with this manager.");
            }
        } else if (manager instanceof CustomFieldManager) {
            joinCondition = new JoinCondition();
            // Custom field joins need no context check; the condition text is produced by
            // CustomFieldManager from the Document context name.
            joinCondition.setCondition(CustomFieldManager.createJoinCondition(localContextName));

        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        return joinCondition;
    }

    /**
     * This method is used to load data from those tables that hold datafields ,attributes and custom fields data.
     *
     * @param abstractModule Holds the result data.
     * @param rpmScope       Scope holding information about the nested arrays of this container.
     * @param messageContext
     * @param isDelta
     * @throws com.ibm.rpm.framework.RPMException
     * @throws java.sql.SQLException
     * @throws java.text.ParseException
     */
    protected void loadChildren(AbstractModule abstractModule, RPMObjectScope rpmScope, MessageContext messageContext, boolean isDelta)
            throws RPMException, SQLException, ParseException {
        // Both casts assume a DocumentModule and a non-null DocumentModuleScope. Another scope
        // type fails with ClassCastException, and a null scope fails on the first getter call.
        DocumentModule module = (DocumentModule) abstractModule;

        DocumentModuleScope scope = (DocumentModuleScope) rpmScope;

        // The datafield manager is fetched up front and shared by the three datafield blocks
        // below, even when none of their flags is set.
        DatafieldManager datafieldManager = (DatafieldManager) getManagerInstance(DatafieldCategory.class);

        if (scope.getAttributeCategories() != null) {
            AttributeManager attributeManager = (AttributeManager) getManagerInstance(AttributeCategory.class);
            // The module's current categories are passed in with the scope's nested category
            // scope, and the returned array replaces them on the module.
            AttributeCategory[] attributeCategory = attributeManager.loadAttributeCategories(abstractModule,
                    module.getAttributeCategories(), scope.getAttributeCategories(), this, localContextName, messageContext, isDelta);
            module.setAttributeCategories(attributeCategory);
        }

        if (scope.isDocumentStates()) {
            // Each datafield list is loaded only when its scope flag is true, and each call passes
            // its element class and its own fixed numeric code. The returned array is cast, so
            // loadDatafields must return an array of that element class.
            DocumentState[] documentStates = (DocumentState[]) datafieldManager.loadDatafields(module,
                    module.getDocumentStates(), DocumentState.class, 108,
                    this, localContextName, messageContext, isDelta);
            module.setDocumentStates(documentStates);
        }
        if (scope.isNoteStates()) {
            NoteState[] noteStates = (NoteState[]) datafieldManager.loadDatafields(module,
                    module.getNoteStates(), NoteState.class, 118,
                    this, localContextName, messageContext, isDelta);
            module.setNoteStates(noteStates);
        }
        if (scope.isNoteMinutesRtfs()) {
            NoteMinutesRTF[] noteMinutesRTFs = (NoteMinutesRTF[]) datafieldManager.loadDatafields(module,
                    module.getNoteMinutesRtfs(), NoteMinutesRTF.class, 282,
                    this, localContextName, messageContext, isDelta);
            module.setNoteMinutesRtfs(noteMinutesRTFs);
        }

        if (scope.getCustomFieldCategories() != null) {
            // Unlike the other child managers, this one is obtained directly from
            // RPMManagerFactory. Loading uses only the context name and the scope, not the
            // module's current custom field categories.
            CustomFieldManager manager = (CustomFieldManager) RPMManagerFactory.getInstance().getRPMObjectManager(CustomFieldCategory.class);
            CustomFieldCategory[] categories = manager.loadCustomFieldCategories(localContextName, scope.getCustomFieldCategories(), messageContext);
            module.setCustomFieldCategories(categories);
        }
    }

    /**
     * Saves the attribute categories and custom field categories of the module.
     *
     * @param rpmObject      is the object that will be uploaded to DB.
     * @param rpmScope
     * @param messageContext
     * @throws java.sql.SQLException
     * @throws com.ibm.rpm.framework.RPMException
     * @throws java.text.ParseException
     */
    public RPMObject updateObject(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext)
            throws SQLException, RPMException, ParseException {
        DocumentModuleScope scope = (DocumentModuleScope) rpmScope;
        DocumentModule module = (DocumentModule) rpmObject;
        // A null scope saves nothing and returns the module as given.
        if (scope != null) {
            if (scope.getAttributeCategories() != null) {
                // saveElements receives the module as parent together with its current categories
                // and their scope, and the returned array replaces those categories on the module.
                AttributeCategory[] attributeCategory = (AttributeCategory[]) saveElements(
                        module, module.getAttributeCategories(), scope.getAttributeCategories(), messageContext, AttributeCategory.class);
                module.setAttributeCategories(attributeCategory);
            }
            if (scope.getCustomFieldCategories() != null) {
                // propagateContextName is called before updateChildren, so whatever it sets on the
                // categories is in place when they are saved.
                propagateContextName(module, module.getCustomFieldCategories());

                module.setCustomFieldCategories((CustomFieldCategory[])
                        updateChildren(null, module.getCustomFieldCategories(),
                                scope.getCustomFieldCategories(), messageContext, null));
            }
        }
        return module;
    }
}
