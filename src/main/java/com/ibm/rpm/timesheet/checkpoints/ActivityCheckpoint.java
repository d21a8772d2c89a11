package com.ibm.rpm.timesheet.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.timesheet.constants.ErrorCodes;
import com.ibm.rpm.timesheet.constants.ValidationConstants;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.util.TimesheetValidator;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.TaskAssignment;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>ActivityCheckpoint</code> validate the business rules for save process 
 * on an {@link com.ibm.rpm.timesheet.containers.Activity activity}object.
 * Contains methods used to validate the fields: <br>
 * name (Maximum 50 characters length)<br>
 * EETC (Greater than or equal to 0 and a valid working hour)<br>
 * ETCChanged (Must be read only)<br>
 * billable (Must be read only)<br>
 * percentageComplete (should be in the range 0 - 100%)<br>
 * weight (should be in the range 0 - 100%)<br>
 * timeCode1 <br>
 * timeCode2 <br>
 * timesheetDetails (must be provided at least one to save the activity)<br>
 * <br>
 * If a checkpoint would need to cancel the save, the RPMException thrown by the implemented 
 * validation method would be added to the MessageContext object, and the method would return 
 * false. For validations that do not have to stop the save process, no RPMExceptions will be 
 * added.
 *
 */
public class ActivityCheckpoint extends AbstractCheckpoint {

    /**
     * Contains a list with valid parent Class types for ActivityCheckpoint.
     * Currently the available parent for ActivityCheckpoint is TaskAssignment.
     */
    static private final List ACTIVITY_PARENT_LIST = new ArrayList();
    
    static {
        // init list with valid parent types
        ACTIVITY_PARENT_LIST.add( TaskAssignment.class );
    }

    /** singleton instance of activity checkpoint  */
    protected static ActivityCheckpoint instance = new ActivityCheckpoint();

    /**
     * Gets activity checkpoint instance.
     * 
     * @return the activity checkpoint instance.
     */
    public static ActivityCheckpoint getInstance() {
        return instance;
    }
    
    /**
     * @see com.ibm.rpm.framework.AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject,
     *      com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave( RPMObject rpmObject, RPMObjectScope rpmScope,
            MessageContext msgCtx ) {
        // Validation of parent presence and type
        if ( !super.isValidParent( rpmObject, msgCtx, true, ACTIVITY_PARENT_LIST ) ) { 
            return;
        }
        // The parent check alone does not prove the object is an Activity; this guards the cast
        // below.
        if ( !GenericValidator.validateInstance( rpmObject,
                Activity.class, msgCtx ) ) {
            return;
        }
        // Validation of field values
        Activity activity = ( Activity ) rpmObject;
        
        // All field checks run regardless of earlier failures, so every problem is collected in
        // one pass.
        validateBillable( activity, msgCtx );
        validateEETC( activity, msgCtx );
        validateETCChanged( activity, msgCtx );
        validateName( activity, msgCtx );
        validatePercentageComplete( activity, msgCtx );
        validateTimeCodes( activity, msgCtx );
        validateWeight( activity, msgCtx );
        validateTimesheets( activity, msgCtx );
        
    }

    /**
     * Validates the billable field of the activity. The field must be read
     * only.<br>
     * If validation fails it would add the RPM Exceptions to the message
     *         context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateBillable( Activity activity,
            MessageContext msgCtx ) {
        // no check performed if no modification occured
        if ( !activity.testBillableModified() ) {
            return;
        }
        GenericValidator.validateReadOnly( activity, "billable", msgCtx );
    }

    /**
     * Validates the EETC field of the activity. The field must be greater than or equal 
     * to 0 and a valid working hour.<br>
     * If validation fails it would add the RPM Exceptions to the message
     *         context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateEETC( Activity activity,
            MessageContext msgCtx ) {
        // no check performed if no modification occured
        if ( !activity.testEETCModified() ) {
            return;
        }
        GenericValidator.validateGreaterThanOrEqual( activity, "EETC", activity.getEETC(), new Double( ValidationConstants.EETC_MIN ), msgCtx );
        GenericValidator.validateWorkingHour( activity, "EETC", activity.getEETC(), msgCtx );
    }

    /**
     * Validates the ETCChanged field of the activity. The field must be read
     * only.<br>
     * If validation fails it would add the RPM Exceptions to the message
     *         context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateETCChanged( Activity activity,
            MessageContext msgCtx ) {
        // no check performed if no modification occured
        if ( !activity.testETCChangedModified() ) {
            return;
        }
        GenericValidator.validateReadOnly( activity, "ETCChanged", msgCtx );
    }

    /**
     * Validates the name field of the activity. The field must have a maximum
     * length of 50 characters.<br>
     * If validation fails it would add the RPM Exceptions to the message
     * context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateName( Activity activity, MessageContext msgCtx ) {
        // no check performed if no modification occured
        if ( !activity.testNameModified() ) {
            return;
        }
        GenericValidator.validateMaxLength( activity,
                "name",
                activity.getName(), 50, msgCtx );
    }

    /**
     * Validates the percentage field of the activity. If this field has values 
     * they must be in the range 0-100.
     * If validation fails it would add the RPM Exceptions to the message
     * context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validatePercentageComplete( Activity activity,
            MessageContext msgCtx ) {
        // no check performed if no modification occured
        if ( !activity.testPercentageCompleteModified() ) {
            return;
        }
        GenericValidator.validateRange( activity, "percentageComplete", activity.getPercentageComplete(),
                new Double( ValidationConstants.PERCENTAGE_MIN ), new Double( ValidationConstants.PERCENTAGE_MAX ), msgCtx );
        GenericValidator.validateDecimalDigits( activity, "percentageComplete", 
           activity.getPercentageComplete(), msgCtx );
       
    }

    /**
     * Validates the timeCode1 and timeCode2 fields. Both time codes must exists 
     * on the database in order to be valid. In addition, timeCode1 and timeCode2 must be 
     * assigned to the project of the activity.
     * If anyone of the time codes are set and they don't fulfill any of 
     * the conditions above an RPM Exception will be added to the message context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateTimeCodes( Activity activity, MessageContext msgCtx ) {
    	// no check performed if no modification occured
        if ( activity.testTimeCode1Modified() ) {
        	// The activity's great-grandparent is taken as a WorkElement to reach its project; the
        	// time code must be assigned to that project and also exist on its own.
        	GenericProject project = (GenericProject) ((WorkElement)activity.getParent().getParent().getParent()).getContainingProject();
        	TimesheetValidator.validateTimeCodeAssignedToProject(activity, activity.getTimeCode1(), project, "timeCode1", msgCtx);
        	GenericValidator.validateTimeCode1(activity, activity.getTimeCode1(), "timeCode1", msgCtx);
        }
        // no check performed if no modification occured
        if ( activity.testTimeCode2Modified() ) {
        	// Same lookup as for timeCode1; each code is checked only when its own field was
        	// modified.
        	GenericProject project = (GenericProject) ((WorkElement)activity.getParent().getParent().getParent()).getContainingProject();
        	TimesheetValidator.validateTimeCodeAssignedToProject(activity, activity.getTimeCode2(), project, "timeCode2", msgCtx);
        	GenericValidator.validateTimeCode2(activity, activity.getTimeCode2(), "timeCode2", msgCtx);
        }
    }
    
    /**
     * Validates the weight field of the activity. The field must be in the range from 0 to 100.
     * It also validate the weight across all activities for the actual task assignment.<br>
     * If validation fails it would add the RPM Exceptions to the message
     * context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateWeight( Activity activity, MessageContext msgCtx ) {

		// no check performed if no modification occured
		if ( !activity.testWeightModified() ) {
			return;
		}
		GenericValidator.validateRange( activity, "weight", activity.getWeight(), new Double(
				0 ), new Double( 100 ), msgCtx );
		GenericValidator.validateDecimalDigits( activity, "weight", activity
				.getWeight(), msgCtx );
		// The total across sibling activities is checked only when this activity's weight changed.
		validateWeightAcrossActivities( activity, msgCtx );
	}

    /**
     * Validates the timesheetDetails collection of the activity. At least one timesheet 
     * detail object must exists in order to be valid.<br> If validation fails it would 
     * add the RPM Exceptions to the message context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateTimesheets( Activity activity, MessageContext msgCtx ) {
        boolean valid = activity.getTimesheetDetails() != null && 
        	activity.getTimesheetDetails().length > 0;
        // A new activity (no ID) with no details in memory fails at once; a stored one may still
        // have details saved in the database.
        if( valid == false && activity.getID() != null ){
            // obtain the timesheetDetails of the activity from the database
            List result = null;
            SqlBuffer stmt = new SqlBuffer();
            stmt.appendSelect( "DETAIL_TIMESHEETS.ACTIVITY_ID" );
            stmt.appendFrom( "DETAIL_TIMESHEETS" );
            stmt.appendWhere();
            stmt.appendEqualQuestionMark( "DETAIL_TIMESHEETS.ACTIVITY_ID" );
            try {
                result = ManagerUtil.select( new Class[]{ String.class}, 
                		activity, "timesheetDetails", stmt, 
                		new Object[]{ activity.getID() }, msgCtx );
            } catch ( RPMException e ) {
                addException( e, msgCtx );
                valid = false;
            }
            // This overwrites the flag set in the catch above; after a failed query result is
            // null, so the activity is still reported as having no details.
            valid = result != null && result.size() > 0;
        }
        if ( !valid ) {
            // The parameter reads as the short class name plus the field, for example "Activity
            // timesheetDetails".
            String[] errorParams = new String[] {
                    StringUtil.getShortClassName( activity.getClass() )
                            + " " + "timesheetDetails"  };
            RPMException e = new RPMException(
                    com.ibm.rpm.framework.constants.ErrorCodes.MANDATORY,
                    errorParams, activity.getClass().getName(),
                    "timesheetDetails", activity.getID() );
            addException( e, msgCtx );
        }
    }
    
    /**
     * Validate weight across this activity regarding other activities. 
     * Sum of the weight fields of other activities belonging to the
     * same task get together with weight of this activity can not be greater than 
     * 100. Otherwise an RPM Exception will be added to the message context object.
     * 
     * @param activity
     *            the activity object.
     * @param msgCtx
     *            the message context object.
     */
    private void validateWeightAcrossActivities( Activity activity, MessageContext msgCtx ) {

		// obtain task assignment from given activity
		TaskAssignment assignment = ( TaskAssignment ) activity.getParent();
		// get all activities from task assignment
		Activity[] activities = assignment.getActivities();
		// Only when the assignment holds no loaded activities are weights read from the database;
		// a loaded array, even an empty one, is used as is.
		if ( activities == null ) {
			// get activity weights from database directly
			SqlBuffer stmt = new SqlBuffer();
			stmt.appendSelect( "ACTIVITIES.EDPERCENT" );
			stmt.appendFrom( "ACTIVITIES" );
			stmt.appendWhere();
			stmt.appendEqualQuestionMark( "ACTIVITIES.TSK_ASSIGNMENT_ID" );

			List result = null;
			try {
				// On a query failure the exception is recorded and result stays null, so the total
				// check is skipped.
				result = ManagerUtil.select( new Class[] { Integer.class }, null,
						null, stmt, new Object[] { assignment.getID() }, msgCtx );
			} catch ( RPMException e ) {
				addException( e, msgCtx );
			}

			// create activities from the result set from database
			if ( result != null ) {
				activities = new Activity[result.size()];
				for ( int i = 0; i < result.size(); i++ ) {
					ArrayList row = ( ArrayList ) result.get( i );
					Activity act = new Activity();
					int weight = ( ( Integer ) row.get( 0 ) ).intValue();
					// Stored EDPERCENT values are converted with the minutes-to-hours rule, so a
					// stored 3000 becomes 50.0 before summing.
					act.setWeight( DateUtil.convertMinutesToHours( weight ) );
					activities[i] = act;
				}
			}
		}
		if ( activities == null ) {
			return;
		}

		// build the summary of weight 
		double weightSummary = 0;
		for ( int i = 0; i < activities.length; i++ ) {
			// Activities with no weight count as zero in the total.
			if ( activities[i].getWeight() != null ) {
				weightSummary += activities[i].getWeight().doubleValue();
			}
		}

		// if weight summary is greater than 100 then add an exception
		if ( weightSummary > 100 ) {
            RPMException e = new RPMException(
                    ErrorCodes.WEIGHT_GREATER_THAN_100,
                    activity.getClass().getName(),
                    "activities", activity.getID() );
            addException( e, msgCtx );
		}

	}
}
