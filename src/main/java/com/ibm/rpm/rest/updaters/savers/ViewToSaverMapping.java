/*
 * Maps the view named in an operation context to the saver class that handles it, and builds a new
 * saver for each request. A static table is filled once during class initialisation and keyed by
 * lower-cased view names. getSaver lowers the context's view the same way, so lookups ignore case,
 * then creates the class by reflection and gives it the context before returning it.
 */
package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.rest.operation.OperationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, and the abstract modifier stops it from being instantiated directly.
 */
public abstract class ViewToSaverMapping
{
    /**
     * Every caller shares this map, but only the static block writes to it, so it stays unchanged
     * after class initialisation. It uses raw types, so each read needs a cast.
     */
    private static Map savers = new HashMap(); // value is a saver class, key is the lower-case view name
    
    /**
     * Runs once, when the class is initialised.
     */
    static
    {
        // Keys are lowered here so they match the lowered view in getSaver, and a put with a key
        // already present would replace the earlier class. Several views share one saver; for
        // example, Timesheet, TaskAssignment and Step all map to TimesheetSaver.
        savers.put("PersonalRecord".toLowerCase(), 
                   PersonalRecordSaver.class);
        
        savers.put("Timesheet".toLowerCase(), 
                   TimesheetSaver.class);
        
        savers.put("TaskAssignment".toLowerCase(), 
                   TimesheetSaver.class);
        
        savers.put("PersonalTaskAssignment".toLowerCase(), 
                   TimesheetSaver.class);
        
        savers.put("AdministrativeTaskAssignment".toLowerCase(), 
                   TimesheetSaver.class);

        savers.put("Step".toLowerCase(), 
                   TimesheetSaver.class);
        
        savers.put("ScopeManagement".toLowerCase(), 
                   ScopeElementSaver.class);

        savers.put("Defect".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("Action".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("Risk".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("Issue".toLowerCase(), 
                   ScopeElementSaver.class);

        savers.put("Requirement".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("ReqProRequirement".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("ChangeRequest".toLowerCase(), 
                   ScopeElementSaver.class);

        savers.put("ServiceRequest".toLowerCase(), 
                   ScopeElementSaver.class);

        savers.put("ScopeSummaryTask".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("ScopeMilestone".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("ScopeTask".toLowerCase(), 
                   ScopeElementSaver.class);
        
        savers.put("ScopeDeliverable".toLowerCase(), 
                   ScopeElementSaver.class);

        savers.put("Documents".toLowerCase(), 
                   DocumentsSaver.class);
        
        savers.put("Document".toLowerCase(), 
                   DocumentsSaver.class);
        
        savers.put("DelDoc".toLowerCase(), 
                   DocumentsSaver.class);
        
        savers.put("NoteMinutes".toLowerCase(),
                   DocumentsSaver.class);

        savers.put("Software".toLowerCase(),
                   DocumentsSaver.class);

        savers.put("WPDoc".toLowerCase(),
                   DocumentsSaver.class);

        savers.put("UrlDocument".toLowerCase(),
                   DocumentsSaver.class);

        savers.put("WorkManagement".toLowerCase(), 
                   GenericSaver.class);
        
        savers.put("Project".toLowerCase(), 
                   GenericSaver.class);
        
        savers.put("Proposal".toLowerCase(), 
                   GenericSaver.class);
        
        savers.put("Deliverable".toLowerCase(), 
                   GenericSaver.class);
        
        savers.put("WorkProduct".toLowerCase(), 
                   GenericSaver.class);

        savers.put("SummaryTask".toLowerCase(), 
                   GenericSaver.class);

        savers.put("Milestone".toLowerCase(), 
                   GenericSaver.class);

        // Plain Task and the views ending in _Task go to WorkElementSaver, which turns on schedule
        // dates for Task containers.
        savers.put("Task".toLowerCase(),
                   WorkElementSaver.class);         
       
// >>> OTHER ACTIVITIES
       savers.put("OtherActivities".toLowerCase(), 
    		   OtherActivitiesSaver.class);
// <<< OTHER ACTIVITIES        
        

        savers.put("Action_Task".toLowerCase(),
                   WorkElementSaver.class);
        
        savers.put("ChangeRequest_Task".toLowerCase(),
                   WorkElementSaver.class);

        savers.put("Defect_Task".toLowerCase(),
                   WorkElementSaver.class);

        savers.put("Issue_Task".toLowerCase(),
                   WorkElementSaver.class);
        
        savers.put("Requirement_Task".toLowerCase(),
                   WorkElementSaver.class);

        savers.put("Risk_Task".toLowerCase(),
                   WorkElementSaver.class);
        
        savers.put("ServiceRequest_Task".toLowerCase(),
                   WorkElementSaver.class);
    }

    /**
     * Each call returns a new saver, so no saver state is carried from one operation to the next.
     * For example, view "TimeSheet" becomes "timesheet" and yields a TimesheetSaver. An unknown
     * view throws IllegalStateException, and a null view throws NullPointerException at
     * toLowerCase.
     */
    public static GenericSaver getSaver(OperationContext context)
    {
        String view = context.getView();
        Class saver = (Class)savers.get(view.toLowerCase());
        if (saver == null)
        {
            throw new IllegalStateException("Unsupported view: " + view);            
        }   
        GenericSaver result;
        try
        {
            // newInstance needs a non-abstract class with an accessible no-argument constructor,
            // and its reflective errors become IllegalStateException below. Each mapped class must
            // be GenericSaver or a subclass, or this cast throws ClassCastException.
            result = (GenericSaver)saver.newInstance();
        }
        catch (InstantiationException e)
        {
            throw new IllegalStateException("Cannot instantiate: " + view);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException("Cannot instantiate: " + view);
        }
        // The context is bound before return, so callers get a saver already tied to the operation
        // it was chosen for.
        result.setContext(context);    
        return result;
    }
    
}
