/*
 * Turns database result rows into Resource objects and loads the resource's related objects on
 * request. decodeRow copies the row's columns into the Resource, calling the delta... setters when
 * isDelta is true and the plain setters otherwise. decodeRelatedFields stores foreign-key IDs and
 * other side values in a FieldValueMap, keyed by row index and column number. The private load
 * methods later read those stored IDs (columns 28, 38 and 105) or the resource's own ID, and hand
 * the lookup to the manager for the related type. For a given row index, decodeRelatedFields must
 * fill the map before the load methods that read it run, and each working loader acts only when
 * its ResourceScope asks for that relation.
 */
package com.ibm.rpm.resource.managers;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.applicationadministration.managers.DatafieldManager;
import com.ibm.rpm.framework.AbstractRPMObjectManager;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.Manager;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.security.managers.SecurityGroupManager;
import com.ibm.rpm.security.managers.SecurityMask;
import com.ibm.rpm.timesheet.containers.ResourceTimesheetTaskAssignment;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Manager for Resource objects.
 * 
 * @see com.ibm.rpm.resource.containers.Resource
 */
public class ResourceManager extends AbstractRPMObjectManager implements SecurityMask
{

    /**
     * Loads the security group of the resource.
     */
    private void loadSecurityGroup(final Resource obj, final RPMObjectScope scope,
            MessageContext context, FieldValueMap relatedFields, int index, final boolean isDelta)
            throws RPMException, ParseException, SQLException
    {
        // The cast is unchecked, so a scope of any other type throws ClassCastException. A null
        // scope, or one with no security-group sub-scope, leaves the resource's security group
        // untouched: it is neither set nor marked as a delta.
        ResourceScope resScope = (ResourceScope) scope;
        if ((resScope == null) || (resScope.getSecurityGroup() == null))
        {
            return;
        }
        SecurityGroup securityGroup = new SecurityGroup();
        // Column 105 was trimmed in decodeRelatedFields, so this ID carries no surrounding blanks.
        // If that column was null, the ID passed here is null.
        securityGroup.setID((String) relatedFields.get(index, 105));
        SecurityGroupManager manager = (SecurityGroupManager) getManagerInstance(SecurityGroup.class);
        // The nested security-group scope is handed down, so the group's own related objects are
        // loaded according to that sub-scope.
        securityGroup = (SecurityGroup) manager.loadByPrimaryKey(securityGroup, resScope
                .getSecurityGroup(), context, isDelta);

        // The delta and plain setters mirror the isDelta choice made in decodeRow, so one load
        // call is consistent throughout.
        if (isDelta)
        {
            obj.deltaSecurityGroup(securityGroup);
        } else
        {
            obj.setSecurityGroup(securityGroup);
        }
    }

    /**
     * Load a list of skill attribute assignments
     */
    private void loadSkillAssignment(final Resource obj, final RPMObjectScope object,
            final MessageContext context, final boolean isDelta) throws RPMException,
            ParseException, SQLException
    {
        RPMObject[] objects;
        // When the scope is null or does not request skill attribute assignments, the resource's
        // existing assignments stay as they are.
        ResourceScope scope = (ResourceScope) object;
        if ((scope != null) && (scope.isSkillAttributeAssignments()))
        {
            ResourceAttributeAssignmentManager rManager = (ResourceAttributeAssignmentManager) RPMManagerFactory
                    .getInstance().getRPMObjectManager(
                            ResourceAttributeAssignment.class.getName());
            // The resource's current assignments are passed as the existing objects, with a null
            // sub-scope, this manager as the parent and the resource ID as the foreign-key value.
            // The extra condition limits the rows to those whose TYPE_ID is 76.
            ArrayList temp = rManager.loadByForeignKey(obj.getSkillAttributeAssignments(), null,
                    context, this, new Object[] { obj.getID() },
                    " TYPE_ID = 76", getContextName(obj),
                    isDelta);
            // A null result leaves the previous assignments in place. An empty list produces a
            // zero-length array, not null.
            if (temp != null)
            {
                // The array is created with the exact element type, so the cast when setting it
                // succeeds. Because its size matches the list, toArray fills this array rather
                // than allocating a new one.
                objects = new ResourceAttributeAssignment[temp.size()];
                temp.toArray(objects);
                obj.setSkillAttributeAssignments((ResourceAttributeAssignment[]) objects);
            }
        }
    }

    /**
     * Loads related objects for WorkingStatus.
     */
    private void loadWorkingStatus(Resource obj, RPMObjectScope scope, MessageContext context,
            FieldValueMap relatedFields, int index, final boolean isDelta) throws RPMException,
            ParseException, SQLException
    {
        ResourceScope resScope = (ResourceScope) scope;
        // Nothing is done unless the scope asks for the working status.
        if ((resScope == null) || (!resScope.isWorkingStatus()))
        {
            return;
        }
        WorkingStatus status = null;
        // This reads the value that decodeRelatedFields stored from column 28 under the same row
        // index.
        String statusId = (String) relatedFields.get(index, 28);
        // A null ID leaves status null, so the resource's working status is set (or marked as a
        // delta) to null rather than left unchanged.
        if (statusId != null)
        {
            status = new WorkingStatus();
            status.setID(statusId);
            DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(WorkingStatus.class.getName());
            // A null scope is passed, so the working status is loaded without any nested related
            // objects.
            status = (WorkingStatus) manager.loadByPrimaryKey(status, null, context, isDelta);
        }
        if (isDelta)
        {
            obj.deltaWorkingStatus(status);
        } else
        {
            obj.setWorkingStatus(status);
        }
    }

    /**
     * Work packages are not loaded; this method does nothing.
     */
    private void loadWorkPackages(Resource obj, RPMObjectScope scope, MessageContext context,
            FieldValueMap relatedFields, int index, final boolean isDelta) throws RPMException,
            ParseException, SQLException
    {
    }

    /**
     * Loads related objects for WorkLocation.
     */
    private void loadWorkLocation(Resource obj, RPMObjectScope scope, MessageContext context,
            FieldValueMap relatedFields, int index, final boolean isDelta) throws RPMException,
            ParseException, SQLException
    {
        ResourceScope resScope = (ResourceScope) scope;
        // Nothing is done unless the scope asks for the work location.
        if ((resScope == null) || (!resScope.isWorkLocation()))
        {
            return;
        }
        WorkLocation location = null;
        // This reads column 38 as stored by decodeRelatedFields for this row index.
        String curId = (String) relatedFields.get(index, 38);
        // As with working status, a null ID makes the work location null instead of keeping any
        // earlier value.
        if (curId != null)
        {
            location = new WorkLocation();
            location.setID(curId);
            DatafieldManager manager = (DatafieldManager) RPMManagerFactory.getInstance()
                    .getRPMObjectManager(WorkLocation.class.getName());
            location = (WorkLocation) manager.loadByPrimaryKey(location, null, context, isDelta);
        }
        if (isDelta)
        {
            obj.deltaWorkLocation(location);
        } else
        {
            obj.setWorkLocation(location);
        }
    }

    /**
     * Loads the resource timesheet task assignment.
     */
    private void loadResourceTimesheetTaskAssignment(final Resource obj, final ResourceScope scope,
            final MessageContext context, final boolean isDelta)
            throws RPMException, ParseException, SQLException
    {
        ResourceTimesheetTaskAssignment resourceTTA = null;
        // This loader does not check the scope for null itself, so callers must pass a non-null
        // scope.
        if (scope.getResourceTimesheetTaskAssignment() != null)
        {
            RPMObjectManager manager;
            manager = getManagerInstance(ResourceTimesheetTaskAssignment.class.getName());
            // The current single assignment is wrapped in a one-element array because the
            // foreign-key loader takes an array of existing objects. The resource ID is the key,
            // and no extra condition or context name is given.
            ArrayList temp = manager.loadByForeignKey(
                    new RPMObject[] { obj.getResourceTimesheetTaskAssignment() }, scope
                            .getResourceTimesheetTaskAssignment(), context, this,
                    new Object[] { obj.getID() }, null, null, isDelta);
            // Only the first loaded row is kept. A null or empty result sets the assignment to
            // null, which clears any earlier one.
            if ((temp != null) && (!temp.isEmpty()))
            {
                resourceTTA = (ResourceTimesheetTaskAssignment) temp.get(0);
            }
            obj.setResourceTimesheetTaskAssignment(resourceTTA);
        }
    }

    /**
     * Load task assignments
     */
    private void loadTaskAssignments(final Resource obj, final ResourceScope scope,
            final MessageContext context, final boolean isDelta)
            throws RPMException, ParseException, SQLException
    {
        // As in the timesheet loader, the scope must be non-null here.
        if (scope.getTaskAssignments() != null)
        {
            RPMObjectManager manager = getManagerInstance(TaskAssignment.class.getName());
            ArrayList temp = manager.loadByForeignKey(obj.getTaskAssignments(), scope
                    .getTaskAssignments(), context, this, new Object[] { obj.getID() }, null, null,
                    isDelta);

            // Unlike the skill-assignment loader, an empty result gives null here rather than a
            // zero-length array, and it replaces whatever the resource held before.
            TaskAssignment[] taskAssignments = null;
            if ((temp != null) && (!temp.isEmpty()))
            {
                taskAssignments = new TaskAssignment[temp.size()];
                temp.toArray(taskAssignments);
            }

            obj.setTaskAssignments(taskAssignments);
        }
    }

    /**
     * Decodes one row of resultset into a Resource object.
     */
    protected RPMObject decodeRow(ResultSet rs, RPMObject tempObj, boolean isDelta)
            throws SQLException
    {
        // The cast is unchecked, so tempObj must already be a Resource. It is filled in place and
        // returned.
        Resource resObj = (Resource) tempObj;
        // ID
        resObj.setID(rs.getString(1));

        // The portal URLs are decoded before the branch because the helper makes its own
        // delta-or-set choice.
        decodeMyPortalURLs(resObj, rs, isDelta);

        // Both branches read the same column numbers into the same fields. A change to the column
        // layout must be made in both branches and in decodeRelatedFields.
        if (isDelta)
        {
            resObj.deltaActive(Manager.getBoolean(rs, 25));
            resObj.deltaAddress1(rs.getString(20));
            resObj.deltaAddress2(rs.getString(21));
            resObj.deltaAlternativePhone(rs.getString(40));
            resObj.deltaCompanyCode(rs.getString(107));
            resObj.deltaCountryCode(rs.getString(106));

            // Custom fields
            resObj.deltaCustom1(rs.getString(109));
            resObj.deltaCustom2(rs.getString(110));
            resObj.deltaCustom3(rs.getString(111));
            resObj.deltaCustom4(rs.getString(112));
            resObj.deltaCustom5(rs.getString(113));

            resObj.deltaDashboard(rs.getString(93));
            resObj.deltaDepartmentCode(rs.getString(115));
            // Dates go through Manager.getCalendar, and the active flag at column 25 goes through
            // Manager.getBoolean, rather than plain ResultSet getters.
            resObj.deltaDiscontinueDate(Manager.getCalendar(rs, 27));
            resObj.deltaDivisionCode(rs.getString(114));
            resObj.deltaEffectiveStartDate(Manager.getCalendar(rs, 26));
            resObj.deltaEmailAddress(rs.getString(6));
            resObj.deltaEmployeeCode(rs.getString(108));
            resObj.deltaExternalID(rs.getString(116));
            resObj.deltaFax(rs.getString(41));
            resObj.deltaFamilyName(rs.getString(5));
            resObj.deltaFullName(rs.getString(2));
            resObj.deltaGivenName(rs.getString(3));
            resObj.deltaHomePhone(rs.getString(37));

            resObj.deltaInterviewExperience(rs.getString(85));
            resObj.deltaLogonReminder(rs.getString(10));
            resObj.deltaMiddleName(rs.getString(4));
            resObj.deltaMobile(rs.getString(42));
            resObj.deltaMyAchievements(rs.getString(86));
            resObj.deltaMyPersonalPassions(rs.getString(87));
            resObj.deltaMySummaryOfSkills(rs.getString(88));
            resObj.deltaMyWebsite(rs.getString(17));
            resObj.deltaNickName(rs.getString(91));

            // Column 94 is compared as a string; any value other than "Y", including null and
            // lowercase "y", becomes FALSE.
            resObj.deltaOverrideOriginalDocumentOnCheckout("Y".equals(rs.getString(94)) ? Boolean.TRUE : Boolean.FALSE);
            resObj.deltaPager(rs.getString(43));
            resObj.deltaPassword(rs.getString(8));
            resObj.deltaTitle(rs.getString(19));
            resObj.deltaUserName(rs.getString(7));
            // rs.getInt returns 0 for SQL NULL, so a missing weekly maximum or minimum becomes
            // Integer 0 and cannot be told apart from a stored zero.
            resObj.deltaWeeklyMaxHours(new Integer(rs.getInt(33)));
            resObj.deltaWeeklyMinHours(new Integer(rs.getInt(34)));
            resObj.deltaWhatIDoReallyWell(rs.getString(89));
            resObj.deltaWorkPhone(rs.getString(39));
            resObj.deltaZipPostalCode(rs.getString(22));

            // The clearance level is decoded last, from the same row, by a separate helper that
            // also uses the delta form.
            deltaClearanceLevel(rs, resObj);
        } else
        {
            resObj.setActive(Manager.getBoolean(rs, 25));
            resObj.setAddress1(rs.getString(20));
            resObj.setAddress2(rs.getString(21));
            resObj.setAlternativePhone(rs.getString(40));
            resObj.setCompanyCode(rs.getString(107));
            resObj.setCountryCode(rs.getString(106));

            // Custom fields
            resObj.setCustom1(rs.getString(109));
            resObj.setCustom2(rs.getString(110));
            resObj.setCustom3(rs.getString(111));
            resObj.setCustom4(rs.getString(112));
            resObj.setCustom5(rs.getString(113));

            resObj.setDashboard(rs.getString(93));
            resObj.setDepartmentCode(rs.getString(115));
            resObj.setDiscontinueDate(Manager.getCalendar(rs, 27));
            resObj.setDivisionCode(rs.getString(114));
            resObj.setEffectiveStartDate(Manager.getCalendar(rs, 26));
            resObj.setEmailAddress(rs.getString(6));
            resObj.setEmployeeCode(rs.getString(108));
            resObj.setExternalID(rs.getString(116));
            resObj.setFax(rs.getString(41));
            resObj.setFamilyName(rs.getString(5));
            resObj.setFullName(rs.getString(2));
            resObj.setGivenName(rs.getString(3));
            resObj.setHomePhone(rs.getString(37));

            resObj.setInterviewExperience(rs.getString(85));
            resObj.setLogonReminder(rs.getString(10));
            resObj.setMiddleName(rs.getString(4));
            resObj.setMobile(rs.getString(42));
            resObj.setMyAchievements(rs.getString(86));
            resObj.setMyPersonalPassions(rs.getString(87));
            resObj.setMySummaryOfSkills(rs.getString(88));
            resObj.setMyWebsite(rs.getString(17));
            resObj.setNickName(rs.getString(91));

            // Same rule as the delta branch: only an exact "Y" gives TRUE.
            resObj.setOverrideOriginalDocumentOnCheckout("Y".equals(rs.getString(94)) ? Boolean.TRUE : Boolean.FALSE);
            resObj.setPager(rs.getString(43));
            resObj.setPassword(rs.getString(8));
            resObj.setTitle(rs.getString(19));
            resObj.setUserName(rs.getString(7));
            // As in the delta branch, NULL hour columns become 0 rather than null.
            resObj.setWeeklyMaxHours(new Integer(rs.getInt(33)));
            resObj.setWeeklyMinHours(new Integer(rs.getInt(34)));
            resObj.setWhatIDoReallyWell(rs.getString(89));
            resObj.setWorkPhone(rs.getString(39));
            resObj.setZipPostalCode(rs.getString(22));

            // This uses the set form of the clearance-level helper, matching this branch.
            setClearanceLevel(rs, resObj);
        }
        return resObj;
    }

    /**
     * Columns 99 to 103, in order, become array entries 0 to 4. A fresh five-element array is
     * always built, with null entries where columns are null, and it replaces the whole URL list
     * in one call.
     */
    private void decodeMyPortalURLs(Resource resObj, ResultSet rs, boolean isDelta)
            throws SQLException
    {
        String[] myPortalURLs = new String[5];
        myPortalURLs[0] = rs.getString(99);
        myPortalURLs[1] = rs.getString(100);
        myPortalURLs[2] = rs.getString(101);
        myPortalURLs[3] = rs.getString(102);
        myPortalURLs[4] = rs.getString(103);
        if (isDelta)
        {
            resObj.deltaMyPortalURLs(myPortalURLs);
        } else
        {
            resObj.setMyPortalURLs(myPortalURLs);
        }
    }

    /**
     * Copies the columns the related-object loaders need into relatedFields under (index, column
     * number), so a loader reads a value back with the same column number, as loadWorkingStatus
     * does with 28. It returns the same map it was given.
     */
    protected FieldValueMap decodeRelatedFields(ResultSet resultSet, FieldValueMap relatedFields,
            int index) throws RPMException, SQLException
    {
        String id = resultSet.getString(48); //Experience
        relatedFields.put(index, 48, id);

        id = resultSet.getString(28); //Working Status
        relatedFields.put(index, 28, id);

        id = resultSet.getString(29); //Second status
        relatedFields.put(index, 29, id);

        id = resultSet.getString(72); //Currency
        relatedFields.put(index, 72, id);

        id = resultSet.getString(36); //Rate
        relatedFields.put(index, 36, id);

        // Only columns 98 and 105 are trimmed; the other values are stored as read. For example, a
        // value of "G1   " is stored as "G1", so a later primary-key lookup sees no padding.
        id = resultSet.getString(98); //Executive Security
        if (id != null)
        {
            id = id.trim();
        }
        relatedFields.put(index, 98, id);

        id = resultSet.getString(105); //Security Group
        if (id != null)
        {
            id = id.trim();
        }
        relatedFields.put(index, 105, id);

        id = resultSet.getString(38); //Work Location
        relatedFields.put(index, 38, id);

        // Columns 56, 57 and 58 are stored side by side under their own numbers, with no
        // processing.
        id = resultSet.getString(56); //Work Relocation
        relatedFields.put(index, 56, id);
        id = resultSet.getString(57);
        relatedFields.put(index, 57, id);
        id = resultSet.getString(58);
        relatedFields.put(index, 58, id);

        // Columns 61, 62 and 63 are likewise stored as three separate entries.
        id = resultSet.getString(61); //Travel Destination
        relatedFields.put(index, 61, id);
        id = resultSet.getString(62);
        relatedFields.put(index, 62, id);
        id = resultSet.getString(63);
        relatedFields.put(index, 63, id);

        // getInt returns 0 for SQL NULL, so these day counts are stored as 0 and never as null.
        Integer number = new Integer(resultSet.getInt(55)); //Work Relocation days
        relatedFields.put(index, 55, number);

        number = new Integer(resultSet.getInt(60));         //Travel destination days
        relatedFields.put(index, 60, number);

        // getBoolean returns false for SQL NULL, so a missing willingness flag is stored as FALSE.
        Boolean yes = new Boolean(resultSet.getBoolean(54)); //Willing work relocation
        relatedFields.put(index, 54, yes);

        yes = new Boolean(resultSet.getBoolean(59));        //Willing travel destination
        relatedFields.put(index, 59, yes);

        // Columns 66, 68 and 70 are stored as strings, while their neighbouring even-numbered
        // columns hold the dates read below.
        id = resultSet.getString(66);                       //Country Visa
        relatedFields.put(index, 66, id);
        id = resultSet.getString(68);
        relatedFields.put(index, 68, id);
        id = resultSet.getString(70);
        relatedFields.put(index, 70, id);

        yes = new Boolean(resultSet.getBoolean(64));        //isPassportValid
        relatedFields.put(index, 64, yes);

        // Columns 65, 67, 69 and 71 are read with getDate, which keeps only the date part, and
        // then converted to Calendar before storing.
        Calendar date = DateUtil.convertToCalendar(resultSet.getDate(65)); //Passport expiration
        relatedFields.put(index, 65, date);

        date = DateUtil.convertToCalendar(resultSet.getDate(67));
        relatedFields.put(index, 67, date);

        date = DateUtil.convertToCalendar(resultSet.getDate(69));
        relatedFields.put(index, 69, date);

        date = DateUtil.convertToCalendar(resultSet.getDate(71));
        relatedFields.put(index, 71, date);

        // Columns 52 and 53 are stored as plain strings for later use by related loaders.
        id = resultSet.getString(52);                       //Verified by
        relatedFields.put(index, 52, id);
        id = resultSet.getString(53);
        relatedFields.put(index, 53, id);

        return relatedFields;
    }

}
