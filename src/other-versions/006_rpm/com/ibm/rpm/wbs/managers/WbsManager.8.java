/*
 * Loads the related objects of a work element that a WorkElementScope asks for: its parent or
 * portfolio, schedule dates, default project flag, time code assignments, time codes, scorecards,
 * containing project and scope element. Related IDs are read from row idx of a FieldValueMap
 * (columns 3, 4, 216 and 217), and other managers are looked up by container class name. Each
 * loader has two modes chosen by refreshDelta. When it is false, the loader checks the
 * MessageContext cache, loads by primary key on a miss, and stores the result with a set call.
 * When it is true, the loader refreshes the attached object in place if its ID still matches, or
 * loads the new one, and records the result with a delta call.
 */
package com.ibm.rpm.wbs.managers;

import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.managers.TimeCodeAssignmentManager;
import com.ibm.rpm.financial.managers.TimecodeManager;
import com.ibm.rpm.financial.scope.TimeCodeScope;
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
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.scorecard.managers.PublishedScorecardManager;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Manager for WBS container classes.
 */
public class WbsManager extends AbstractRPMObjectManager {

    /**
     * Class object for TimeCodeAssignment, filled by class$ the first time the ternary at a use
     * site finds it null and reused afterwards. The five fields below follow the same lazy
     * pattern, and each one's getName() selects the manager for that container type.
     */
    static Class class$com$ibm$rpm$financial$containers$TimeCodeAssignment;
    static Class class$com$ibm$rpm$wbs$containers$WbsScheduleDate;
    static Class class$com$ibm$rpm$wbs$containers$Portfolio;
    static Class class$com$ibm$rpm$financial$containers$TimeCode;
    static Class class$com$ibm$rpm$scorecard$containers$AssignedScorecard;
    static Class class$com$ibm$rpm$scopemanagement$containers$ScopeElement;
    
    /**
     * Attaches the parent work element, or for a generic project the portfolio. object2Scope must
     * not be null, because getParent() is called on it before any null check. The parent ID comes
     * from column 4 of row idx when a parent is requested. Otherwise it comes from the portfolio
     * already set on the project.
     */
    private void loadParent(RPMObject object, WorkElementScope object2Scope,
            MessageContext mc, FieldValueMap relatedFieldsFVM, int idx,
            boolean refreshDelta) throws RPMException, SQLException, ParseException {
        WorkElement we = (WorkElement) object;
        
        String parentId = null;
        
        if (object2Scope.getParent() != null) {
            parentId = (String) relatedFieldsFVM.get(idx, 4);
        } else if (isGenericProject(we) && ((GenericProject) we).getPortfolio() != null) {
            parentId = ((GenericProject) we).getPortfolio().getID();
        }
        
        RPMObject parent2Load = null;
        // In refresh mode, parent2Load is the object now attached to the element: the portfolio
        // when one is requested for a generic project, else the parent. It is compared with
        // parentId to choose between refreshing it and loading a replacement.
        if (refreshDelta) {
            if (object2Scope != null && object2Scope.getPortfolio() != null && isGenericProject(we)) {
                parent2Load = ((GenericProject) object).getPortfolio();
            } else {
                parent2Load = object.getParent();
            }
            RPMObject oldParent = null;
            if (parentId != null) {
                oldParent = new WorkElement();
                oldParent.setID(parentId);
                // If the attached object's ID equals the stored ID, the attached object is
                // reloaded in place, which is what the final true argument selects. For example,
                // with "A" attached and "A" in the row, A is refreshed. With "B" in the row, the
                // else branch loads B fresh from the stub built just above.
                if (parent2Load != null && parent2Load.getID() != null && parent2Load.getID().equals(parentId)) {
                    if (object2Scope.getParent() != null) {
                        oldParent = loadByPrimaryKey(parent2Load, object2Scope.getParent(), mc, true);
                    } else if (object2Scope != null && object2Scope.getPortfolio() != null && isGenericProject(we)) {
                        // The portfolio is refreshed through PortfoliosManager by foreign key on
                        // this project's ID. The first result becomes oldParent and is set back on
                        // the project so the delta below compares against it.
                        PortfoliosManager pMgr = (PortfoliosManager) RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$wbs$containers$Portfolio == null ? (class$com$ibm$rpm$wbs$containers$Portfolio = class$("com.ibm.rpm.wbs.containers.Portfolio")) : class$com$ibm$rpm$wbs$containers$Portfolio).getName());
                        ArrayList temp = pMgr.loadByForeignKey(new RPMObject[] { ((GenericProject) object).getPortfolio() }, null, mc, this, new Object[] { object.getID() }, null, null, refreshDelta);
                        if (temp != null && !temp.isEmpty()) {
                            oldParent = (RPMObject) temp.remove(0);
                            if (isGenericProject(we)) {
                                ((GenericProject) we).setPortfolio((Portfolio) oldParent);
                            }
                        }
                    }
                } else {
                    // The parent changed, so the new one is loaded and the change is recorded
                    // below.
                    oldParent = loadByPrimaryKey(oldParent, null, mc, false);
                }
            }
            // The delta goes to the parent when a parent was requested, else to the portfolio of a
            // generic project. When parentId is null, oldParent stays null, so the delta records
            // the relation as empty.
            if (object2Scope.getParent() != null) {
                object.deltaParent(oldParent);
            } else if (isGenericProject(object)) {
                ((GenericProject) object).deltaPortfolio((Portfolio) oldParent);
            }
        } else {
            if (parentId != null) {
                // The cache in mc is checked first, so an object already loaded in this request is
                // shared rather than read again.
                parent2Load = mc.getContainerInCache(this, parentId);
                if (parent2Load == null) {
                    // The order of these checks matters. A containing project request together
                    // with a parent request loads the parent as a GenericProject, even when a
                    // portfolio is also requested.
                    if (object2Scope != null && object2Scope.getContainingProject() != null && object2Scope.getParent() != null) {
                        parent2Load = new GenericProject();
                        parent2Load.setID(parentId);
                        parent2Load = loadByPrimaryKey(parent2Load, object2Scope.getParent(), mc, false);
                    } else if (object2Scope != null && object2Scope.getPortfolio() != null && isGenericProject(we)) {
                        parent2Load = new Portfolio();
                        parent2Load.setID(parentId);
                        PortfoliosManager pMgr = (PortfoliosManager) RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$wbs$containers$Portfolio == null ? (class$com$ibm$rpm$wbs$containers$Portfolio = class$("com.ibm.rpm.wbs.containers.Portfolio")) : class$com$ibm$rpm$wbs$containers$Portfolio).getName());
                        parent2Load = pMgr.loadByPrimaryKey(parent2Load, object2Scope.getPortfolio(), mc, false);
                    } else if (object2Scope.getParent() != null) {
                        parent2Load = new WorkElement();
                        parent2Load.setID(parentId);
                        parent2Load = loadByPrimaryKey(parent2Load, object2Scope.getParent(), mc, false);
                    }
                }
                if (object2Scope.getParent() != null) {
                    object.setParent(parent2Load);
                } else if (isGenericProject(we)) {
                    ((GenericProject) object).setPortfolio((Portfolio) parent2Load);
                }
            } else {
                // With no stored ID, the portfolio is looked up by foreign key on the project's
                // ID. If nothing comes back, parent2Load is still null, so the project's portfolio
                // is set to null.
                if (object2Scope != null && object2Scope.getPortfolio() != null && isGenericProject(object)) {
                    PortfoliosManager pMgr = (PortfoliosManager) RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$wbs$containers$Portfolio == null ? (class$com$ibm$rpm$wbs$containers$Portfolio = class$("com.ibm.rpm.wbs.containers.Portfolio")) : class$com$ibm$rpm$wbs$containers$Portfolio).getName());
                    ArrayList temp = pMgr.loadByForeignKey(new RPMObject[] { ((GenericProject) object).getPortfolio() }, null, mc, this, new Object[] { object.getID() }, null, null, refreshDelta);
                    if (temp != null && !temp.isEmpty()) {
                        parent2Load = (RPMObject) temp.remove(0);
                    }
                    ((GenericProject) object).setPortfolio((Portfolio) parent2Load);
                }
            }
        }
    }

    /**
     * Runs only when the scope asks for schedule dates. It then loads eight dated contexts in
     * turn: expected, proposed, plan, baseline, initial baseline, previous baseline, actual and
     * forecast. All of them go through the WbsScheduleDate manager.
     */
    private void loadScheduleDates(WorkElement we, WorkElementScope object2Scope, MessageContext mc, boolean refreshDelta) throws RPMException, SQLException,
            ParseException {
        if (object2Scope.isScheduleDates()) {
            RPMObjectManager manager = getManagerInstance((class$com$ibm$rpm$wbs$containers$WbsScheduleDate == null ? (class$com$ibm$rpm$wbs$containers$WbsScheduleDate = class$("com.ibm.rpm.wbs.containers.WbsScheduleDate")) : class$com$ibm$rpm$wbs$containers$WbsScheduleDate).getName());
            WbsScheduleDate exp = we.getExpectedDate();
            if (exp == null) {
                exp = new WbsScheduleDate();
            }
            // The work element's ID plus the context name select the row. An existing date object
            // is reused when present, so a refresh updates that same instance.
            exp.setID(we.getID());
            exp.setContextName(WbsScheduleDate.EXPECTED);
            exp = (WbsScheduleDate) manager.loadByPrimaryKey(exp, null, mc, refreshDelta);
            // A date that ScheduleDateUtil judges empty is dropped to null, so the element carries
            // no object for that context instead of a blank one.
            if (ScheduleDateUtil.isEmpty(exp)) {
                exp = null;
            }
            we.setExpectedDate(exp);

            WbsScheduleDate prop = we.getProposedDate();
            if (prop == null) {
                prop = new WbsScheduleDate();
            }
            prop.setID(we.getID());
            prop.setContextName(WbsScheduleDate.PROPOSED);
            prop = (WbsScheduleDate) manager.loadByPrimaryKey(prop, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(prop)) {
                prop = null;
            }
            we.setProposedDate(prop);

            WbsScheduleDate plan = we.getPlanDate();
            if (plan == null) {
                plan = new WbsScheduleDate();
            }
            plan.setID(we.getID());
            plan.setContextName(WbsScheduleDate.PLAN);
            plan = (WbsScheduleDate) manager.loadByPrimaryKey(plan, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(plan)) {
                plan = null;
            }
            we.setPlanDate(plan);

            WbsScheduleDate base = we.getBaselineDate();
            if (base == null) {
                base = new WbsScheduleDate();
            }
            base.setID(we.getID());
            base.setContextName(WbsScheduleDate.BASELINE);
            base = (WbsScheduleDate) manager.loadByPrimaryKey(base, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(base)) {
                base = null;
            }
            we.setBaselineDate(base);

            // The three baseline contexts are loaded separately; each gets its own context name
            // and its own emptiness check.
            WbsScheduleDate initBase = we.getInitialBaselineDate();
            if (initBase == null) {
                initBase = new WbsScheduleDate();
            }
            initBase.setID(we.getID());
            initBase.setContextName(WbsScheduleDate.INITIALBASELINE);
            initBase = (WbsScheduleDate) manager.loadByPrimaryKey(initBase, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(initBase)) {
                initBase = null;
            }
            we.setInitialBaselineDate(initBase);

            WbsScheduleDate prevBase = we.getPreviousBaselineDate();
            if (prevBase == null) {
                prevBase = new WbsScheduleDate();
            }
            prevBase.setID(we.getID());
            prevBase.setContextName(WbsScheduleDate.PREVIOUSBASELINE);
            prevBase = (WbsScheduleDate) manager.loadByPrimaryKey(prevBase, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(prevBase)) {
                prevBase = null;
            }
            we.setPreviousBaselineDate(prevBase);

            WbsScheduleDate act = we.getActualDate();
            if (act == null) {
                act = new WbsScheduleDate();
            }
            act.setID(we.getID());
            act.setContextName(WbsScheduleDate.ACTUAL);
            act = (WbsScheduleDate) manager.loadByPrimaryKey(act, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(act)) {
                act = null;
            }
            we.setActualDate(act);

            // Forecast is the last of the eight contexts. Adding a context means repeating this
            // stub, load, empty check and set sequence.
            WbsScheduleDate forecastDate = we.getForecastDate();
            if (forecastDate == null) {
                forecastDate = new WbsScheduleDate();
            }
            forecastDate.setID(we.getID());
            forecastDate.setContextName(WbsScheduleDate.FORECAST);
            forecastDate = (WbsScheduleDate) manager.loadByPrimaryKey(forecastDate, null, mc, refreshDelta);
            if (ScheduleDateUtil.isEmpty(forecastDate)) {
                forecastDate = null;
            }
            we.setForecastDate(forecastDate);
        }
    }

    /**
     * Reads the flag through decodeDefaultProjectFlag. In refresh mode the value is recorded as a
     * delta against the current one instead of overwriting it.
     */
    private void loadDefaultProjectFlag(GenericProject gp, MessageContext mc, boolean refreshDelta) throws RPMException, SQLException {
        Boolean defaultProjectFlag = decodeDefaultProjectFlag(gp, mc);
        if (refreshDelta) {
            gp.deltaDefaultProject(defaultProjectFlag);
        } else {
            gp.setDefaultProject(defaultProjectFlag);
        }
    }

    /**
     * Assignments are loaded by foreign key on the work element's ID, with the element passed as
     * the explicit parent and its current assignments passed in for refresh. The array is replaced
     * only when something is returned, so an empty or null result leaves the existing assignments
     * untouched.
     */
    private void loadTimeCodeAssignments(WorkElement we, MessageContext mc, boolean refreshDelta) throws RPMException, ParseException, SQLException {
        TimeCodeAssignmentManager manager = ((TimeCodeAssignmentManager) RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$financial$containers$TimeCodeAssignment == null ? (class$com$ibm$rpm$financial$containers$TimeCodeAssignment = class$("com.ibm.rpm.financial.containers.TimeCodeAssignment")) : class$com$ibm$rpm$financial$containers$TimeCodeAssignment)
                .getName()));
        ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(we, we.getTimeCodeAssignments(), null, mc, this, new Object[] { we.getID() }, null, null, refreshDelta);
        TimeCodeAssignment[] tcAssigns = null;
        if (temp != null && temp.size() > 0) {
            tcAssigns = new TimeCodeAssignment[temp.size()];
            temp.toArray(tcAssigns);
            we.setTimeCodeAssignments(tcAssigns);
        }
    }

    /**
     * The two time code IDs sit in columns 216 and 217 of row idx. Both are resolved before either
     * is stored, and then both are set, or both are delta-recorded in refresh mode.
     */
    private void loadTimeCodes(WorkElement object, MessageContext mc, FieldValueMap relatedFieldsFVM, int idx, boolean refreshDelta) throws RPMException, SQLException,
            ParseException {
        String id = (String) relatedFieldsFVM.get(idx, 216);
        TimeCode oldObject = object.getTimeCode1();
        TimeCode newObject = loadTimeCode(oldObject, null, mc, id, refreshDelta);

        id = (String) relatedFieldsFVM.get(idx, 217);
        TimeCode oldObject2 = object.getTimeCode2();
        TimeCode newObject2 = loadTimeCode(oldObject2, null, mc, id, refreshDelta);

        if (refreshDelta) {
            object.deltaTimeCode1(newObject);
            object.deltaTimeCode2(newObject2);
        } else {
            object.setTimeCode1(newObject);
            object.setTimeCode2(newObject2);
        }
    }

    /**
     * Here parentId holds the ID of the time code itself, as read by loadTimeCodes. A null ID
     * yields null in both modes.
     */
    private TimeCode loadTimeCode(TimeCode oldObject, TimeCodeScope object2Scope, MessageContext mc, String parentId, boolean refreshDelta) throws RPMException, SQLException,
            ParseException {
        TimecodeManager manager = (TimecodeManager) getManagerInstance((class$com$ibm$rpm$financial$containers$TimeCode == null ? (class$com$ibm$rpm$financial$containers$TimeCode = class$("com.ibm.rpm.financial.containers.TimeCode")) : class$com$ibm$rpm$financial$containers$TimeCode).getName());

        TimeCode newObject = null;
        if (refreshDelta) {
            newObject = oldObject;
            TimeCode oldParent = null;
            if (parentId != null) {
                TimeCode newParent = oldObject;
                oldParent = new TimeCode();
                oldParent.setID(parentId);
                // This uses the same match rule as the parent loader. If the current time code has
                // the stored ID, it is reloaded in place; otherwise a stub with the stored ID is
                // loaded fresh. In refresh mode the result is always oldParent, which is null when
                // no ID is stored.
                if (newParent != null && newParent.getID() != null && newParent.getID().equals(parentId)) {
                    oldParent = (TimeCode) manager.loadByPrimaryKey(newParent, object2Scope, mc, true);
                } else {
                    oldParent = (TimeCode) manager.loadByPrimaryKey(oldParent, object2Scope, mc, false);
                }
            }
            newObject = oldParent;
        } else {
            if (parentId != null) {
                // Outside refresh mode, a cached TimeCode is reused. Only on a miss is a new stub
                // loaded by primary key.
                newObject = (TimeCode) mc.getContainerInCache(this, parentId);
                if (newObject == null) {
                    newObject = new TimeCode();
                    newObject.setID(parentId);
                    newObject = (TimeCode) manager.loadByPrimaryKey(newObject, object2Scope, mc, false);
                }
            }
        }
        return newObject;
    }

    /**
     * Runs only when the scope requests assigned scorecards. The project is passed as the parent,
     * its current scorecards as the refresh targets, and its ID and context name as the keys. The
     * array is replaced only on a non-empty result.
     */
    private void loadPublishedScorecards(GenericProject gp, WorkElementScope object2Scope, MessageContext mc, boolean refreshDelta) throws RPMException, SQLException,
            ParseException {
        if (object2Scope != null && object2Scope.getAssignedScorecards() != null) {
            PublishedScorecardManager manager = (PublishedScorecardManager) RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$scorecard$containers$AssignedScorecard == null ? (class$com$ibm$rpm$scorecard$containers$AssignedScorecard = class$("com.ibm.rpm.scorecard.containers.AssignedScorecard")) : class$com$ibm$rpm$scorecard$containers$AssignedScorecard)
                    .getName());
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(gp, gp.getAssignedScorecards(), object2Scope.getAssignedScorecards(), mc, this, new Object[] { gp.getID() }, null, gp.getContextName(), refreshDelta);
            AssignedScorecard[] scoreCards = null;
            if (temp != null && !temp.isEmpty()) {
                scoreCards = new AssignedScorecard[temp.size()];
                temp.toArray(scoreCards);
                gp.setAssignedScorecards(scoreCards);
            }
        }
    }

    private void loadScorecard(GenericProject object, WorkElementScope object2Scope, MessageContext mc, boolean refreshDelta) throws RPMException, SQLException, ParseException {
        if (object2Scope != null && object2Scope.getRelatedAssignedScorecards() != null) {
        }
    }

    /**
     * The containing project's ID is column 3 of row idx. In refresh mode deltaContainingProject
     * is called even when that ID is null, so the delta then records no containing project.
     */
    private void loadProject(WorkElement we, WorkElementScope object2Scope, MessageContext mc, FieldValueMap relatedFieldsFVM, int idx, boolean refreshDelta) throws RPMException, ParseException,
            SQLException {
        String parentId = (String) relatedFieldsFVM.get(idx, 3);
        GenericProject newProject = null;
        if (refreshDelta) {
            newProject = (GenericProject) we.getContainingProject();
            GenericProject oldProject = null;
            if (parentId != null) {
                oldProject = new GenericProject();
                oldProject.setID(parentId);
                // This uses the same rule as elsewhere: a matching ID reloads the attached project
                // in place, and a different ID loads the stub built from the stored ID.
                if (newProject != null && newProject.getID() != null && newProject.getID().equals(parentId)) {
                    oldProject = (GenericProject) loadByPrimaryKey((RPMObject) newProject, object2Scope, mc, true);
                } else {
                    oldProject = (GenericProject) loadByPrimaryKey((RPMObject) oldProject, object2Scope, mc, false);
                }
            }
            we.deltaContainingProject(oldProject);
        } else {
            if (parentId != null) {
                newProject = (GenericProject) mc.getContainerInCache(this, parentId);
                if (newProject == null) {
                    // On a cache miss the stub is a Project, and the cast to GenericProject
                    // assumes loadByPrimaryKey returns that type. The containing project is set
                    // only when an ID was stored, so a null ID leaves the current value unchanged.
                    newProject = new Project();
                    newProject.setID(parentId);
                    newProject = (GenericProject) loadByPrimaryKey((RPMObject) newProject, object2Scope, mc, false);
                }
                we.setContainingProject(newProject);
            }
        }
    }

    /**
     * Loads the scope element only when the scope requests one. It uses a foreign key on the work
     * element's ID, passes the current scope element for refresh and no explicit parent. The first
     * result is attached, and an empty result leaves the element's scope element as it was.
     */
    private void loadScopeElement(WorkElement workElement, WorkElementScope object2Scope, MessageContext mc, boolean refreshDelta) throws RPMException, ParseException, SQLException {
        if (object2Scope != null && object2Scope.getScopeElement() != null) {
            ScopeManager manager = (ScopeManager) RPMManagerFactory.getInstance().getRPMObjectManager((class$com$ibm$rpm$scopemanagement$containers$ScopeElement == null ? (class$com$ibm$rpm$scopemanagement$containers$ScopeElement = class$("com.ibm.rpm.scopemanagement.containers.ScopeElement")) : class$com$ibm$rpm$scopemanagement$containers$ScopeElement).getName());
            ArrayList temp = manager.loadByForeignKeyWithSpecifiedParent(null, new RPMObject[] { workElement.getScopeElement() }, object2Scope.getScopeElement(), mc, this, new Object[] { workElement.getID() },
                    null, null, refreshDelta);
            if (temp != null && temp.size() > 0) {
                ScopeElement scope = (ScopeElement) temp.get(0);
                workElement.setScopeElement(scope);
            }
        }
    }
    
}
