package com.ibm.rpm.wbs.managers;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.managers.DocumentManager;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.managers.FinancialManager;
import com.ibm.rpm.financial.managers.TimeCodeAssignmentManager;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.financial.util.FinancialBusinessLogicUtil;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.ScheduleDateUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.managers.ScopeManager;
import com.ibm.rpm.scopemanagement.util.ScopeManagementUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.containers.AggregateNode;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Manager class of WbsManager
 * 
 */
public class WbsManager extends AbstractRPMObjectManager {

    /**
     * Loads different schedule dates according the current user scope for each
     * container.
     *
     * @param oWorkElement
     *            The current container.
     * @param scope
     *            The RPM Object scope.
     * @param messageContext
     *            Contains the user and set of messages
     * @param isDelta
     *            Whether to load delta values or not
     * @throws RPMException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     */
    private void loadScheduleDates(WorkElement oWorkElement,
            WorkElementScope scope,
            MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // With schedule dates out of scope, every date on the element is left untouched.
        if (!scope.isScheduleDates()) {
            return;
        }
        
        // One manager instance serves all eight date kinds; the context name picks which date is
        // loaded.
        final RPMObjectManager oScheduleDateManager = getManagerInstance(
                WbsScheduleDate.class.getName());
        
        // Each date below follows the same pattern. Reuse the element's existing object or create
        // one, key it by element ID plus context name, load it, and store null instead of an empty
        // result.
        WbsScheduleDate expectedDate = oWorkElement.getExpectedDate();
        if (expectedDate == null) {
            expectedDate = new WbsScheduleDate();
        }
        expectedDate.setID(oWorkElement.getID());
        expectedDate.setContextName("expectedDate");
        // Both branches differ only in the delta flag, the same as passing isDelta directly as the
        // later dates do.
        if (isDelta) {
            expectedDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(expectedDate, null, messageContext, true);
        } else {
            expectedDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(expectedDate, null, messageContext, false);
        }
        // An empty loaded date is stored as null, so callers see "no date" rather than an empty
        // object.
        if (ScheduleDateUtil.isEmpty(expectedDate)) {
            expectedDate = null;
        }
        oWorkElement.setExpectedDate(expectedDate);
        
        // Unlike the other dates, the proposed date always starts from a new object and is always
        // loaded without delta. The existing proposed date is never used as the key.
        WbsScheduleDate proposedDate = new WbsScheduleDate();                
        proposedDate.setID(oWorkElement.getID());
        proposedDate.setContextName("proposedDate");
        proposedDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(proposedDate, null, messageContext, false);
        if (ScheduleDateUtil.isEmpty(proposedDate)) {
            proposedDate = null;
        }
        // Only simple nodes take the proposed date as a delta value.
        if (isDelta && SimpleNode.class
                .isAssignableFrom(oWorkElement.getClass())) {
            // The current proposed date is given its context name before the merge, so both sides
            // carry "proposedDate".
            if (oWorkElement.getProposedDate() != null) {
                oWorkElement.getProposedDate().setContextName("proposedDate");   
            }
            oWorkElement.deltaProposedDate(proposedDate);
        } else {
            oWorkElement.setProposedDate(proposedDate);
        }
        
        // The ID is reapplied after the set or merge, because the resulting object may not carry
        // the element's ID.
        if (oWorkElement.getProposedDate() != null) {
            oWorkElement.getProposedDate().setID(oWorkElement.getID());
        }
        
        WbsScheduleDate planDate = oWorkElement.getPlanDate();
        if (planDate == null) {
            planDate = new WbsScheduleDate();
        }
        planDate.setID(oWorkElement.getID());
        planDate.setContextName("planDate");
        planDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(planDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(planDate)) {
            planDate = null;
        }
        oWorkElement.setPlanDate(planDate);
        
        WbsScheduleDate baselineDate = oWorkElement.getBaselineDate();
        if (baselineDate == null) {
            baselineDate = new WbsScheduleDate();
        }
        baselineDate.setID(oWorkElement.getID());
        baselineDate.setContextName("baselineDate");
        baselineDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(baselineDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(baselineDate)) {
            baselineDate = null;
        }
        oWorkElement.setBaselineDate(baselineDate);
        
        WbsScheduleDate initialBLDate = oWorkElement.getInitialBaselineDate();
        if (initialBLDate == null) {
            initialBLDate = new WbsScheduleDate();
        }
        initialBLDate.setID(oWorkElement.getID());
        initialBLDate.setContextName("initialBaselineDate");
        initialBLDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(initialBLDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(initialBLDate)) {
            initialBLDate = null;
        }
        oWorkElement.setInitialBaselineDate(initialBLDate);
        
        WbsScheduleDate previousBaselineDate = oWorkElement.getPreviousBaselineDate();
        if (previousBaselineDate == null) {
            previousBaselineDate = new WbsScheduleDate();
        }
        previousBaselineDate.setID(oWorkElement.getID());
        previousBaselineDate.setContextName("previousBaselineDate");
        previousBaselineDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(previousBaselineDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(previousBaselineDate)) {
            previousBaselineDate = null;
        }
        oWorkElement.setPreviousBaselineDate(previousBaselineDate);
                
        WbsScheduleDate actualDate = oWorkElement.getActualDate();
        if (actualDate == null) {
            actualDate = new WbsScheduleDate();
        }
        actualDate.setID(oWorkElement.getID());
        actualDate.setContextName("actualDate");
        actualDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(actualDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(actualDate)) {
            actualDate = null;
        }
        oWorkElement.setActualDate(actualDate);
        
        WbsScheduleDate forecastDate = oWorkElement.getForecastDate();
        if (forecastDate == null) {
            forecastDate = new WbsScheduleDate();
        }
        forecastDate.setID(oWorkElement.getID());
        forecastDate.setContextName("forecastDate");
        forecastDate = (WbsScheduleDate) oScheduleDateManager
                .loadByPrimaryKey(forecastDate, null, messageContext, isDelta);
        if (ScheduleDateUtil.isEmpty(forecastDate)) {
            forecastDate = null;
        }
        oWorkElement.setForecastDate(forecastDate);
    }
    
    /**
     * Loads the default project flag of the generic project, using
     * {@link #decodeDefaultProjectFlag(GenericProject, MessageContext)}.
     * @param genericProject
     *       The generic project.
     * @param messageContext
     *       Contains the user and set of messages.
     * @param isDelta
     *       Whether to load delta values or not.
     * @throws RPMException
     *       if any error happens.
     * @throws SQLException
     *       if any error happens.     
     */
    private void loadDefaultProjectFlag(GenericProject genericProject,
        MessageContext messageContext, boolean isDelta) throws RPMException, SQLException {
        // The flag is fully decoded before the delta/set choice, so both modes see the same value.
        Boolean defaultProjectFlag
                = decodeDefaultProjectFlag(genericProject, messageContext);
        
        if (isDelta) {
            genericProject.deltaDefaultProject(defaultProjectFlag);
        } else {
            genericProject.setDefaultProject(defaultProjectFlag);
        }        
    }

    /**
     * Load the related Time Code Assignments for the workElement.
     * @param workElement
     *            WorkElement for which the TimeCodeAssignments are to be
     *            retrieved.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.     
     */
    private void loadTimeCodeAssignments(WorkElement workElement,
        MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // The element's current assignments are passed in so the manager can apply delta values
        // onto them.
        TimeCodeAssignmentManager manager = (TimeCodeAssignmentManager)
            (RPMManagerFactory.getInstance()).getRPMObjectManager(
                TimeCodeAssignment.class.getName());
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(workElement,
            workElement.getTimeCodeAssignments(), null,
            messageContext, this, new Object[] {workElement.getID() }, null, null, isDelta);
        // An empty or null result leaves the element's existing assignments in place rather than
        // clearing them.
        if ((temp != null) && (temp.size() > 0)) {
            TimeCodeAssignment[] tcAssigns = new TimeCodeAssignment[temp.size()];
            temp.toArray(tcAssigns);
            workElement.setTimeCodeAssignments(tcAssigns);
        }
    }

    /**
     * Load the Time Codes for the Wbs container.
     * @param workElement
     *            WorkElement for which the TimeCodes are to be loaded.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param relatedFields
     *            FieldValueMap of related fields of saved workelement
     * @param index
     *            index of saved workelement
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.    
     */
    private void loadTimeCodes(WorkElement workElement,
            MessageContext messageContext, FieldValueMap relatedFields,
            int index, boolean isDelta) throws RPMException, SQLException, ParseException {

        // The values at keys 216 and 217 of this row are the stored IDs of the first and second
        // time code. Either may be null.
        String timeCode1Id = (String) relatedFields.get(index, 216);
        TimeCode oldTimeCode1 = workElement.getTimeCode1();
        TimeCode loadedTimeCode1 = loadTimeCode(oldTimeCode1, null,
            messageContext, timeCode1Id, isDelta);

        String timeCode2Id = (String) relatedFields.get(index, 217);
        TimeCode oldTimeCode2 = workElement.getTimeCode2();
        TimeCode loadedTimeCode2 = loadTimeCode(oldTimeCode2, null,
            messageContext, timeCode2Id, isDelta);

        // Both time codes are loaded before either is assigned, so a failure on the second leaves
        // the element unchanged.
        if (isDelta) {
            workElement.deltaTimeCode1(loadedTimeCode1);
            workElement.deltaTimeCode2(loadedTimeCode2);
        } else {
            workElement.setTimeCode1(loadedTimeCode1);
            workElement.setTimeCode2(loadedTimeCode2);
        }
    }

    /**
     * Load the TimeCode from database for the given id.
     * @param previousTimeCode
     *            The previous TimeCode assigned.
     * @param timeCodeScope
     *            The TimeCodeScope for which the TimeCode needs to be loaded.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param oldTimeCodeID
     *            the ID of the TimeCode to load.
     * @param isDelta
     *            Whether to load delta values or not.
     * @return the loaded TimeCode, or null if no ID is given.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.         */
    private TimeCode loadTimeCode(TimeCode previousTimeCode,
            TimeCodeScope timeCodeScope, MessageContext messageContext,
            String oldTimeCodeID, boolean isDelta) throws RPMException, SQLException,
            ParseException {

        // No scope is passed by the caller, so timeCodeScope is null here.
        TimecodeManager manager = (TimecodeManager) getManagerInstance(
                TimeCode.class.getName());

        // In delta mode the result is whatever is stored for oldTimeCodeID, and it is null when no
        // ID is stored, even if previousTimeCode is set. Outside delta mode previousTimeCode is
        // ignored and a fresh TimeCode is loaded.
        TimeCode newTimeCode = null;
        if (isDelta) {
            newTimeCode = previousTimeCode;
            TimeCode oldTimeCode = null;
            if (oldTimeCodeID != null) {
                oldTimeCode = new TimeCode();
                oldTimeCode.setID(oldTimeCodeID);
                // The delta load is applied onto the caller's existing TimeCode only when it
                // carries the same ID as the stored one. A changed or missing ID gets a plain,
                // non-delta load of a new instance instead.
                if (newTimeCode != null
                        && newTimeCode.getID() != null
                        && newTimeCode.getID().equals(oldTimeCodeID)) {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(
                            newTimeCode, timeCodeScope, messageContext, true);
                } else {
                    oldTimeCode = (TimeCode) manager.loadByPrimaryKey(
                            oldTimeCode, timeCodeScope, messageContext, false);
                }
            }
            // This replaces the instance built above, so the caller receives the loaded object (or
            // null), not the bare ID holder.
            return oldTimeCode;
        }

        // A null ID yields null, so the caller clears the time code on a full load.
        if (oldTimeCodeID != null) {
            newTimeCode = new TimeCode();
            newTimeCode.setID(oldTimeCodeID);
            newTimeCode = (TimeCode) manager
                    .loadByPrimaryKey(newTimeCode, timeCodeScope,
                        messageContext, false);
            return newTimeCode;
        }
        return null;
    }

    /**
     * Load the Published Scorecards for the GenericProject.
     *
     * @param project
     *            GenericProject for which the Published Scorecards are to be
     *            retrieved.
     * @param scope
     *            GenericProject scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       */
    private void loadPublishedScorecards(GenericProject project,
            WorkElementScope scope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
        // Scorecards load only when the scope asks for them.
        if (scope == null || scope.getAssignedScorecards() == null) {
            return;
        }

        PublishedScorecardManager manager = (PublishedScorecardManager)
            (RPMManagerFactory.getInstance())
            .getRPMObjectManager(AssignedScorecard.class.getName());
        
        // The project's context name is passed as the context for the loaded scorecards.
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(project,
            project.getAssignedScorecards(), scope.getAssignedScorecards(), 
            messageContext, this, new Object[] {project.getID()}, null, project.getContextName(), isDelta);
        AssignedScorecard[] scoreCards = null;
        // An empty result keeps the project's existing scorecards.
        if (temp != null && !temp.isEmpty()) {
            scoreCards = new AssignedScorecard[temp.size()];
            temp.toArray(scoreCards);
            project.setAssignedScorecards(scoreCards);
        }       
    }

    /**
     * 
     * Load the Scorecard. Does nothing.
     *         
     * @param project
     *            GenericProject for which the Scorecards fields are to be
     *            retrieved.
     * @param scope
     *            GenericProject scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            if use the delta join table or not
     *            
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.   
     */  
    private void loadScopeScorecards(GenericProject project,
            WorkElementScope scope, MessageContext messageContext,
            boolean isDelta) throws RPMException, SQLException, ParseException {
    }

    /**
     * Load the Project.
     * @param workElement
     *            WorkElement for which the ContainingProject field is to be
     *            loaded.
     * @param scope
     *            Scope object containing the userID, scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param relatedFields
     *            FieldValueMap of related fields of saved WorkElement.
     * @param index
     *            index of saved WorkElement.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.        */
    private void loadProject(WorkElement workElement, WorkElementScope scope,
        MessageContext messageContext, FieldValueMap relatedFields, int index,
            boolean isDelta) throws RPMException, ParseException, SQLException {

        // The value at key 3 of this row is the stored ID of the containing project. It is null
        // when the element has none.
        String oldProjectId = (String) relatedFields.get(index, 3);

        GenericProject newProject = null;
        // The delta branch mirrors loadTimeCode. A matching ID gets a delta load into the current
        // project object; any other ID gets a fresh non-delta load.
        if (isDelta) {
            newProject = (GenericProject) workElement.getContainingProject();
            GenericProject oldProject = null;
            if (oldProjectId != null) {
                oldProject = new GenericProject();
                oldProject.setID(oldProjectId);
                if (newProject != null
                        && newProject.getID() != null
                        && newProject.getID().equals(oldProjectId)) {
                    oldProject = (GenericProject) loadByPrimaryKey(newProject,
                        scope, messageContext, true);
                } else {
                    oldProject = (GenericProject) loadByPrimaryKey(oldProject,
                        scope, messageContext, false);
                }
            }
            // This is called even when oldProject is null, so a missing stored ID is passed on as
            // a null delta.
            workElement.deltaContainingProject(oldProject);
        } else {
            // On a full load with no stored ID, the containing project is left as it was, not
            // cleared.
            if (oldProjectId != null) {
                // A Project instance is used as the key object for the load. The cast afterwards
                // only requires a GenericProject back.
                newProject = new Project();
                newProject.setID(oldProjectId);
                newProject = (GenericProject) loadByPrimaryKey(newProject, scope,
                    messageContext, false);
                workElement.setContainingProject(newProject);
            }
        }
    }

    /**
     * Load the ScopeElement.
     * @param workElement
     *            WorkElement for which the ScopeElement fields are to be
     *            retrieved.
     * @param scope
     *            WorkElement scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       
     */
    private void loadScopeElement(WorkElement workElement, WorkElementScope scope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // Nothing is loaded unless the scope requests a scope element.
        if ((scope != null) && (scope.getScopeElement() != null)) {
            ScopeManager manager = (ScopeManager) (RPMManagerFactory
                    .getInstance()).getRPMObjectManager(
                    ScopeElement.class.getName());
            // Projects load their scope element through the foreign key, and only the first result
            // is kept. Other elements load it by primary key, using the element itself as the key.
            if (workElement instanceof GenericProject) {
                ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                    null, new RPMObject[] {workElement.getScopeElement() },
                    scope.getScopeElement(), messageContext, this,
                    new Object[] {workElement.getID() }, null, null, isDelta);
                // Without a result the project's current scope element stays in place.
                if ((temp != null) && (temp.size() > 0)) {
                    ScopeElement scopeElement = (ScopeElement) temp.get(0);
                    workElement.setScopeElement(scopeElement);
                }
            } else {
                // Only load the scope element when one exists for this node.
                if (ScopeManagementUtil.scopeElementExists(workElement.getID(), messageContext)) {
                    ScopeElement scopeElement = (ScopeElement) manager
                        .loadByPrimaryKey(workElement, scope.getScopeElement(),
                            messageContext, false);
                    workElement.setScopeElement(scopeElement);
                }                
            }
        }
    }    
    
    /**
     * Load the WbsFinancials and WorksheetFinancials.
     *
     * @param workElement
     *            The WorkElement for which the financials are to be retrieved.
     * @param scope
     *            The scope of the requesting container.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       
     */
    private void loadFinancials(WorkElement workElement, WorkElementScope scope,
            MessageContext messageContext, boolean isDelta)
            throws RPMException, ParseException, SQLException {
        // A null scope skips all financials.
        if (scope == null) {
            return;
        }
    
        if (scope.getWbsFinancials() != null) {
            FinancialManager manager = (FinancialManager)
                        (RPMManagerFactory.getInstance())
                        .getRPMObjectManager(WbsFinancial.class.getName());

            // The element's existing WBS financials are passed so the manager can apply delta
            // values onto them.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                workElement, workElement.getWbsFinancials(),
                scope.getWbsFinancials(), messageContext, this,
                new Object[] {workElement.getID() }, null, null, isDelta);
            if (temp != null && temp.size() > 0) {
                WbsFinancial[] financials = new WbsFinancial[temp.size()];
                temp.toArray(financials);
                
                // Business rules are decoded only on a full load. Delta values are stored as
                // loaded.
                if (!isDelta) {
                    FinancialBusinessLogicUtil.printResult(financials, "BEFORE:" +
                        "decodeBusinessRulesForWFinancialsOnLoading:WBS");
                    
                    // Decode Business Rules for calculation.
                    FinancialBusinessLogicUtil.decodeBusinessRulesForWFinancialsOnLoading(
                        financials, messageContext);
                }
                workElement.setWbsFinancials(financials);
            }
            // This runs even when nothing new was loaded, so existing financials also get the
            // element's context name.
            propagateContextName(workElement, workElement.getWbsFinancials());
        }
    
        // Worksheet financials exist only on aggregate nodes. Other element types skip this block
        // even if the scope requests them.
        if ((workElement instanceof AggregateNode)
                && (scope.getWorksheetFinancials() != null)) {
            FinancialManager manager = (FinancialManager)
                            (RPMManagerFactory.getInstance())
                            .getRPMObjectManager(WorksheetFinancial.class.getName());
            ArrayList temp 
                = manager
                .loadByForeignKeyWithSpecifiedParent(workElement,
                    ((AggregateNode) workElement)
                                                  .getWorksheetFinancials(),
                    scope.getWorksheetFinancials(), messageContext, this,
                    new Object[] {workElement.getID() }, null, null, isDelta);
            if (temp != null && temp.size() > 0) {
                WorksheetFinancial[] financials 
                        = new WorksheetFinancial[temp.size()];
                temp.toArray(financials);
                // Cumulative values are calculated after the rules are decoded and only on a full
                // load, so they rest on decoded figures.
                if (!isDelta) {
                    FinancialBusinessLogicUtil.printResult(financials, "BEFORE:" +
                        "decodeBusinessRulesForWFinancialsOnLoading");
                    
                    // Decode Business Rules for calculation.
                    FinancialBusinessLogicUtil.decodeBusinessRulesForWFinancialsOnLoading(
                        financials, messageContext);
                    
                    // Calculate cumulative financials.
                    FinancialBusinessLogicUtil.processSubElementCalculation(
                        financials, messageContext);
                }
                ((AggregateNode) workElement).setWorksheetFinancials(financials);
            }
            // Context names are propagated whether or not new worksheet financials were loaded.
            propagateContextName(workElement,
                ((AggregateNode) workElement).getWorksheetFinancials());
        }
    }

    /**
     * Saves the document folder of a work element.
     *
     * @param workElement
     *            the work element to which the document folder is to be saved.
     * @param scope
     *            scope of document folder container
     * @param messageContext
     *            the message context.
     * @return The work element with the added document folder.
     * @throws RPMException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.      */
    private WorkElement saveDocumentFolder(WorkElement workElement,
        WorkElementScope scope, MessageContext messageContext)
            throws RPMException, SQLException, ParseException {
    
        // A null scope is not checked here. The folder is saved only when both the scope and the
        // element carry one.
        if (scope.getDocumentFolder() != null
                && workElement.getDocumentFolder() != null) {
            
            DocumentManager manager = (DocumentManager) getManagerInstance(
                    DocumentFolder.class.getName());
            DocumentFolder documentFolder = workElement.getDocumentFolder(); 
            // The parent link is set before the save, so the folder is saved against this work
            // element.
            documentFolder.setParent(workElement);
            manager.internalSave(documentFolder, scope.getDocumentFolder(), 
                    messageContext);
            // The context name is set after the save and must match the "Wbs_Document" name used
            // when loading.
            documentFolder.setContextName("Wbs_Document");
            workElement.setDocumentFolder(documentFolder);
        }
     
        return workElement;
    }

    /**
     * Load the Document Folder.
     * @param workElement
     *            WorkElement for which the document folder is to be loaded.
     * @param scope
     *            WorkElement scope.
     * @param messageContext
     *            Contains scope class, user etc.
     * @param isDelta
     *            Whether to load delta values or not.
     * @throws RPMException
     *             if any error happens.
     * @throws ParseException
     *             if any error happens.
     * @throws SQLException
     *             if any error happens.       */
    private void loadDocumentFolder(WorkElement workElement, 
        WorkElementScope scope, MessageContext messageContext, boolean isDelta) 
            throws RPMException, ParseException, SQLException {
     
        // Nothing is loaded unless the scope requests a document folder.
        if (scope.getDocumentFolder() != null) {
            DocumentManager manager = (DocumentManager) 
                getManagerInstance(DocumentFolder.class.getName());
            
            // The current folder, possibly null, is wrapped as the single existing object for
            // delta application.
            RPMObject[] oldDocumentFolder = new RPMObject[]{workElement.getDocumentFolder()};
                
            Object[] args = {workElement.getID()};
            // "Wbs_Document" is the same context name given to the folder in saveDocumentFolder.
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(
                workElement, 
                oldDocumentFolder,
                scope.getDocumentFolder(), 
                messageContext,
                this, 
                args, 
                null, 
                "Wbs_Document", 
                isDelta);
            // Only the first folder is used. An empty result keeps the element's current folder.
            if ((temp != null) && (!temp.isEmpty())) {
                DocumentFolder documentFolder = (DocumentFolder) temp.get(0);
                documentFolder.setContextName("Wbs_Document"); 
                workElement.setDocumentFolder(documentFolder);
                // The folder is removed from the context cache after it is attached to the
                // element.
                messageContext.getCache().removeContainerFromCache(documentFolder);
            }
        }
    }

}
