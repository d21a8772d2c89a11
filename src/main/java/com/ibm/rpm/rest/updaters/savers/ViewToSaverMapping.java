package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.rest.operation.OperationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a request's view name to the saver class that persists it, and hands out a fresh saver per
 * call.
 */
public abstract class ViewToSaverMapping
{
    /**
     * Several views share one saver class. Keys must be lower case because getSaver lowers the
     * requested view before lookup, so "Task", "TASK" and "task" all resolve alike. A later put
     * with the same key replaces the earlier entry.
     */
    private static Map savers = new HashMap(); // value is a saver class, key is the lower-case view name
    /**
     * These fields cache each saver Class after its first load, so the repeated ternaries in the
     * static block call Class.forName once per class and then reuse the cached value.
     */
    static Class personalRecordSaverClass;
    static Class timesheetSaverClass;
    static Class scopeElementSaverClass;
    static Class documentsSaverClass;
    static Class genericSaverClass;
    static Class workElementSaverClass;
    static Class otherActivitiesSaverClass;
    
    /**
     * Runs once, when the class is initialised. If any named class is missing, loadClass throws
     * NoClassDefFoundError and the whole mapping fails to initialise, not only that one view.
     */
    static
    {
        savers.put("PersonalRecord".toLowerCase(), 
                   personalRecordSaverClass == null ? ( personalRecordSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.PersonalRecordSaver")) : personalRecordSaverClass);
        
        // TaskAssignment, PersonalTaskAssignment, AdministrativeTaskAssignment and Step below
        // reuse this same TimesheetSaver class.
        savers.put("Timesheet".toLowerCase(), 
                   timesheetSaverClass == null ? ( timesheetSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.TimesheetSaver")) : timesheetSaverClass);
        
        savers.put("TaskAssignment".toLowerCase(), 
                   timesheetSaverClass == null ? ( timesheetSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.TimesheetSaver")) : timesheetSaverClass);
        
        savers.put("PersonalTaskAssignment".toLowerCase(), 
                   timesheetSaverClass == null ? ( timesheetSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.TimesheetSaver")) : timesheetSaverClass);
        
        savers.put("AdministrativeTaskAssignment".toLowerCase(), 
                   timesheetSaverClass == null ? ( timesheetSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.TimesheetSaver")) : timesheetSaverClass);

        savers.put("Step".toLowerCase(), 
                   timesheetSaverClass == null ? ( timesheetSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.TimesheetSaver")) : timesheetSaverClass);
        
        savers.put("ScopeManagement".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);

        savers.put("Defect".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("Action".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("Risk".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("Issue".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);

        savers.put("Requirement".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("ReqProRequirement".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("ChangeRequest".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);

        savers.put("ServiceRequest".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);

        savers.put("ScopeSummaryTask".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("ScopeMilestone".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("ScopeTask".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);
        
        savers.put("ScopeDeliverable".toLowerCase(), 
                   scopeElementSaverClass == null ? ( scopeElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.ScopeElementSaver")) : scopeElementSaverClass);

        savers.put("Documents".toLowerCase(), 
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);
        
        savers.put("Document".toLowerCase(), 
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);
        
        savers.put("DelDoc".toLowerCase(), 
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);
        
        savers.put("NoteMinutes".toLowerCase(),
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);

        savers.put("Software".toLowerCase(),
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);

        savers.put("WPDoc".toLowerCase(),
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);

        savers.put("UrlDocument".toLowerCase(),
                   documentsSaverClass == null ? ( documentsSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.DocumentsSaver")) : documentsSaverClass);

        savers.put("WorkManagement".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);
        
        savers.put("Project".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);
        
        savers.put("Proposal".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);
        
        savers.put("Deliverable".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);
        
        savers.put("WorkProduct".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);

        savers.put("SummaryTask".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);

        savers.put("Milestone".toLowerCase(), 
                   genericSaverClass == null ? ( genericSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.GenericSaver")) : genericSaverClass);

        // Plain Task goes to WorkElementSaver, whose createLoadScope also turns on schedule dates,
        // while SummaryTask and Milestone above use GenericSaver.
        savers.put("Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);         
       
// >>> OTHER ACTIVITIES
       savers.put("OtherActivities".toLowerCase(), 
    		   otherActivitiesSaverClass == null ? ( otherActivitiesSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.OtherActivitiesSaver")) : otherActivitiesSaverClass);
// <<< OTHER ACTIVITIES        
        

        savers.put("Action_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);
        
        savers.put("ChangeRequest_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);

        savers.put("Defect_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);

        savers.put("Issue_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);
        
        savers.put("Requirement_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);

        savers.put("Risk_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);
        
        savers.put("ServiceRequest_Task".toLowerCase(),
                   workElementSaverClass == null ? ( workElementSaverClass = loadClass("com.ibm.rpm.rest.updaters.savers.WorkElementSaver")) : workElementSaverClass);
    }

    /**
     * Returns a new saver instance on every call, so no state is shared between operations. Throws
     * IllegalStateException when the view has no mapping or the saver cannot be created.
     */
    public static GenericSaver getSaver(OperationContext context)
    {
        // A null view would throw NullPointerException at toLowerCase before the unsupported-view
        // check is reached.
        String view = context.getView();
        Class saver = (Class)savers.get(view.toLowerCase());
        if (saver == null)
        {
            throw new IllegalStateException("Unsupported view: " + view);            
        }   
        GenericSaver result;
        try
        {
            // Needs a public no-argument constructor, and every mapped class must be a
            // GenericSaver or subclass, or this cast fails with ClassCastException.
            result = (GenericSaver)saver.newInstance();
        }
        catch (InstantiationException e)
        {
            // The underlying exception is not attached as a cause, so only the view name reaches
            // the caller.
            throw new IllegalStateException("Cannot instantiate: " + view);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException("Cannot instantiate: " + view);
        }
        // The saver gets its context before being returned, so callers receive it ready to use.
        result.setContext(context);    
        return result;
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked Error so it can be called from
     * the static initialiser and from inline expressions, with the original exception kept as the
     * cause.
     */
    static Class loadClass(String cname)
    {
        try
        {
            return Class.forName(cname);
        }
        catch (ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }   
}
