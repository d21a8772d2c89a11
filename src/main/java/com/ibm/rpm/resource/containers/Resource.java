/*
 * Holds one resource record as a data container on top of RPMObject, registering type ID 13 with
 * the superclass when constructed. Each non-array attribute pairs its value with a private boolean
 * flag. The setter only stores the value. The delta method compares a caller-supplied previous
 * value with the current field through CompareUtil.equals and raises the flag when they differ,
 * and the test method reports the flag. Because delta reads the field, the new value must be
 * stored before delta is called with the old one. resetIsModified lowers every flag and
 * setModified raises the flag of each non-null attribute, both after running the superclass
 * version first, while array attributes carry no flag and take no part in either.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.ContactGroupAssignment;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.EmployeeStatus;
import com.ibm.rpm.applicationadministration.containers.Experience;
import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.applicationadministration.containers.OrganizationalAssignment;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.containers.WorkLocation;
import com.ibm.rpm.applicationadministration.containers.WorkingStatus;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.security.containers.ProjectSecurityRole;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;
import com.ibm.rpm.timesheet.containers.PersonalProject;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;

import java.util.Calendar;

/**
 * Extends RPMObject, whose resetIsModified and setModified are invoked first by the overrides at
 * the end of this class, so inherited state is handled before the flags declared here.
 */
public class Resource
    extends RPMObject
{           
    /** The type ID of this container. */
    public static final int TYPE_ID = 13;
        
    /**
     * Constructor
     */
    public Resource()
    {
        super();
                
        // Hands TYPE_ID, boxed as an Integer, to the inherited assignTypeID, so each new Resource
        // carries type 13 from construction without the caller setting it.
        assignTypeID(new Integer(TYPE_ID));
    }  
      
    
    /**
     * A Boolean wrapper rather than a primitive, so it can be null; setModified only treats
     * non-null values as set, and both TRUE and FALSE count as values.
     */
    private Boolean active;
    
    /**
     * Returns the wrapper as stored; unboxing the result into a primitive boolean throws
     * NullPointerException when no value was ever set.
     */
    public Boolean getActive()
    {
        return active;
    }
    
    /**
     * Stores the value without touching active_is_modified; to record the change, the caller must
     * follow this with deltaActive, passing the value held before this call.
     */
    public void setActive(Boolean value)
    {
        this.active = value;
    }

    /**
     * Example: active holds TRUE, setActive(FALSE) runs, then deltaActive(TRUE) compares TRUE with
     * FALSE and, when CompareUtil.equals reports them unequal, raises the flag. A later
     * deltaActive(FALSE) leaves the flag true, because this method only ever sets it and never
     * clears it.
     */
    public void deltaActive(Boolean oldValue)
    {
        // The comparison is made against the current field. If deltaActive runs before setActive,
        // the field still holds the old value, so passing that same old value finds no difference
        // and the change goes unrecorded.
        if(!CompareUtil.equals(oldValue,this.active))
        {
            this.active_is_modified = true; 
        }
    }

    /**
     * False for a new object; it becomes true only through deltaActive or setModified and goes
     * back to false only through resetIsModified.
     */
    private boolean active_is_modified = false;
    /**
     * A reference to another container. Whether a replacement counts as a change in
     * deltaAssignedScorecard depends on what CompareUtil.equals decides for the two objects, not
     * on whether they are the same instance.
     */
    private AssignedScorecard assignedScorecard;
    
    /**
     * Reports the flag only, not whether the current value still differs from an original. After
     * changing active and then changing it back, this still returns true until resetIsModified
     * runs.
     */
    public boolean testActiveModified()
    {
        return this.active_is_modified;
    }
    
    public AssignedScorecard getAssignedScorecard()
    {
        return assignedScorecard;
    }
    
    /**
     * Null is accepted, which clears the scorecard. deltaAssignedScorecard with the earlier
     * non-null scorecard then records the removal if CompareUtil.equals treats null and non-null
     * as unequal.
     */
    public void setAssignedScorecard(AssignedScorecard value)
    {
        this.assignedScorecard = value;
    }

    public void deltaAssignedScorecard(AssignedScorecard oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.assignedScorecard))
        {
            this.assignedScorecard_is_modified = true; 
        }
    }

    private boolean assignedScorecard_is_modified = false;
    private String address1;
    
    public boolean testAssignedScorecardModified()
    {
        return this.assignedScorecard_is_modified;
    }
    
    public String getAddress1()
    {
        return address1;
    }
    
    public void setAddress1(String value)
    {
        this.address1 = value;
    }

    /**
     * Typical sequence: keep String old = getAddress1(), then call setAddress1(v), then
     * deltaAddress1(old). The getter must be read before the setter, because afterwards it returns
     * v and the delta would compare v with itself.
     */
    public void deltaAddress1(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.address1))
        {
            this.address1_is_modified = true; 
        }
    }

    private boolean address1_is_modified = false;
    private String address2;
    
    public boolean testAddress1Modified()
    {
        return this.address1_is_modified;
    }
    
    public String getAddress2()
    {
        return address2;
    }
    
    public void setAddress2(String value)
    {
        this.address2 = value;
    }

    /**
     * Each delta method affects only its own flag; calling deltaAddress2 never raises
     * address1_is_modified, so a caller changing both lines must call both delta methods.
     */
    public void deltaAddress2(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.address2))
        {
            this.address2_is_modified = true; 
        }
    }

    private boolean address2_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private AdministrativeTaskAssignment[] administrativeTaskAssignments;
    private String alternativePhone;
    
    public boolean testAddress2Modified()
    {
        return this.address2_is_modified;
    }
    
    /**
     * Returns the stored array itself. If a caller replaces elements in it, this object's data
     * changes directly and no flag records it, since array attributes have no modification
     * tracking.
     */
    public AdministrativeTaskAssignment[] getAdministrativeTaskAssignments()
    {
        return administrativeTaskAssignments;
    }
    
    /**
     * Keeps the caller's array by reference, so later changes the caller makes to that array show
     * through the getter. Null is accepted, as the field comment allows.
     */
    public void setAdministrativeTaskAssignments(AdministrativeTaskAssignment[] value)
    {
        this.administrativeTaskAssignments = value;
    }
    
    public String getAlternativePhone()
    {
        return alternativePhone;
    }
    
    public void setAlternativePhone(String value)
    {
        this.alternativePhone = value;
    }

    public void deltaAlternativePhone(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.alternativePhone))
        {
            this.alternativePhone_is_modified = true; 
        }
    }

    private boolean alternativePhone_is_modified = false;
    private RPMCalendar calendar;
    
    public boolean testAlternativePhoneModified()
    {
        return this.alternativePhone_is_modified;
    }
    
    public RPMCalendar getCalendar()
    {
        return calendar;
    }
    
    public void setCalendar(RPMCalendar value)
    {
        this.calendar = value;
    }

    /**
     * As with the other object-valued attributes, two distinct RPMCalendar instances count as
     * unchanged when CompareUtil.equals reports them equal, so swapping in an equivalent calendar
     * may leave the flag down.
     */
    public void deltaCalendar(RPMCalendar oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.calendar))
        {
            this.calendar_is_modified = true; 
        }
    }

    private boolean calendar_is_modified = false;
    private String companyCode;
    
    public boolean testCalendarModified()
    {
        return this.calendar_is_modified;
    }
    
    public String getCompanyCode()
    {
        return companyCode;
    }
    
    public void setCompanyCode(String value)
    {
        this.companyCode = value;
    }

    public void deltaCompanyCode(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.companyCode))
        {
            this.companyCode_is_modified = true; 
        }
    }

    private boolean companyCode_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private ResourceAttributeAssignment[] competencyAttributeAssignments;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private ContactGroupAssignment[] contactGroupAssignments;
    private String countryCode;
    
    public boolean testCompanyCodeModified()
    {
        return this.companyCode_is_modified;
    }
    
    /**
     * Competency and skill assignments share the element type ResourceAttributeAssignment but live
     * in two separate arrays. Putting an element into one does not place it in the other.
     */
    public ResourceAttributeAssignment[] getCompetencyAttributeAssignments()
    {
        return competencyAttributeAssignments;
    }
    
    public void setCompetencyAttributeAssignments(ResourceAttributeAssignment[] value)
    {
        this.competencyAttributeAssignments = value;
    }
    
    /**
     * May return null as well as an array. Callers iterating the result must test for null first,
     * because a for-each over a null array throws NullPointerException.
     */
    public ContactGroupAssignment[] getContactGroupAssignments()
    {
        return contactGroupAssignments;
    }
    
    public void setContactGroupAssignments(ContactGroupAssignment[] value)
    {
        this.contactGroupAssignments = value;
    }
    
    public String getCountryCode()
    {
        return countryCode;
    }
    
    public void setCountryCode(String value)
    {
        this.countryCode = value;
    }

    public void deltaCountryCode(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.countryCode))
        {
            this.countryCode_is_modified = true; 
        }
    }

    private boolean countryCode_is_modified = false;
    private Currency currency;
    
    public boolean testCountryCodeModified()
    {
        return this.countryCode_is_modified;
    }
    
    public Currency getCurrency()
    {
        return currency;
    }
    
    public void setCurrency(Currency value)
    {
        this.currency = value;
    }

    public void deltaCurrency(Currency oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.currency))
        {
            this.currency_is_modified = true; 
        }
    }

    private boolean currency_is_modified = false;
    /**
     * custom1 through custom5 are five independent text slots, each with its own flag. A change
     * recorded for one never raises the flag of another.
     */
    private String custom1;
    
    public boolean testCurrencyModified()
    {
        return this.currency_is_modified;
    }
    
    public String getCustom1()
    {
        return custom1;
    }
    
    public void setCustom1(String value)
    {
        this.custom1 = value;
    }

    /**
     * Example: custom1 goes from "x" to "y" through setCustom1, then deltaCustom1("x") compares
     * "x" with "y" and raises custom1_is_modified, while the flags of custom2 to custom5 keep
     * their values.
     */
    public void deltaCustom1(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.custom1))
        {
            this.custom1_is_modified = true; 
        }
    }

    private boolean custom1_is_modified = false;
    private String custom2;
    
    public boolean testCustom1Modified()
    {
        return this.custom1_is_modified;
    }
    
    public String getCustom2()
    {
        return custom2;
    }
    
    public void setCustom2(String value)
    {
        this.custom2 = value;
    }

    public void deltaCustom2(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.custom2))
        {
            this.custom2_is_modified = true; 
        }
    }

    private boolean custom2_is_modified = false;
    private String custom3;
    
    public boolean testCustom2Modified()
    {
        return this.custom2_is_modified;
    }
    
    public String getCustom3()
    {
        return custom3;
    }
    
    public void setCustom3(String value)
    {
        this.custom3 = value;
    }

    public void deltaCustom3(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.custom3))
        {
            this.custom3_is_modified = true; 
        }
    }

    private boolean custom3_is_modified = false;
    private String custom4;
    
    public boolean testCustom3Modified()
    {
        return this.custom3_is_modified;
    }
    
    public String getCustom4()
    {
        return custom4;
    }
    
    public void setCustom4(String value)
    {
        this.custom4 = value;
    }

    public void deltaCustom4(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.custom4))
        {
            this.custom4_is_modified = true; 
        }
    }

    private boolean custom4_is_modified = false;
    private String custom5;
    
    public boolean testCustom4Modified()
    {
        return this.custom4_is_modified;
    }
    
    public String getCustom5()
    {
        return custom5;
    }
    
    public void setCustom5(String value)
    {
        this.custom5 = value;
    }

    public void deltaCustom5(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.custom5))
        {
            this.custom5_is_modified = true; 
        }
    }

    private boolean custom5_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private CustomFieldAssignment[] customFieldAssignments;
    private String dashboard;
    
    public boolean testCustom5Modified()
    {
        return this.custom5_is_modified;
    }
    
    /**
     * These assignments are separate from custom1 to custom5. Being held in an array, they are not
     * covered by resetIsModified or setModified.
     */
    public CustomFieldAssignment[] getCustomFieldAssignments()
    {
        return customFieldAssignments;
    }
    
    public void setCustomFieldAssignments(CustomFieldAssignment[] value)
    {
        this.customFieldAssignments = value;
    }
    
    public String getDashboard()
    {
        return dashboard;
    }
    
    public void setDashboard(String value)
    {
        this.dashboard = value;
    }

    public void deltaDashboard(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.dashboard))
        {
            this.dashboard_is_modified = true; 
        }
    }

    private boolean dashboard_is_modified = false;
    private String departmentCode;
    
    public boolean testDashboardModified()
    {
        return this.dashboard_is_modified;
    }
    
    public String getDepartmentCode()
    {
        return departmentCode;
    }
    
    public void setDepartmentCode(String value)
    {
        this.departmentCode = value;
    }

    public void deltaDepartmentCode(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.departmentCode))
        {
            this.departmentCode_is_modified = true; 
        }
    }

    private boolean departmentCode_is_modified = false;
    /**
     * Holds the caller's Calendar object, not a copy. Because Calendar is mutable, editing that
     * object in place changes this value without any setter or delta call, and so without raising
     * a flag.
     */
    private Calendar discontinueDate;
    
    public boolean testDepartmentCodeModified()
    {
        return this.departmentCode_is_modified;
    }
    
    public Calendar getDiscontinueDate()
    {
        return discontinueDate;
    }
    
    public void setDiscontinueDate(Calendar value)
    {
        this.discontinueDate = value;
    }

    /**
     * oldValue must be a separate snapshot taken before the change, for example a clone. If the
     * stored Calendar is edited in place and that same object is passed in, the method is handed
     * one object on both sides.
     */
    public void deltaDiscontinueDate(Calendar oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.discontinueDate))
        {
            this.discontinueDate_is_modified = true; 
        }
    }

    private boolean discontinueDate_is_modified = false;
    private String divisionCode;
    
    public boolean testDiscontinueDateModified()
    {
        return this.discontinueDate_is_modified;
    }
    
    public String getDivisionCode()
    {
        return divisionCode;
    }
    
    public void setDivisionCode(String value)
    {
        this.divisionCode = value;
    }

    public void deltaDivisionCode(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.divisionCode))
        {
            this.divisionCode_is_modified = true; 
        }
    }

    private boolean divisionCode_is_modified = false;
    private DocumentFolder documentFolder;
    
    public boolean testDivisionCodeModified()
    {
        return this.divisionCode_is_modified;
    }
    
    public DocumentFolder getDocumentFolder()
    {
        return documentFolder;
    }
    
    public void setDocumentFolder(DocumentFolder value)
    {
        this.documentFolder = value;
    }

    public void deltaDocumentFolder(DocumentFolder oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.documentFolder))
        {
            this.documentFolder_is_modified = true; 
        }
    }

    private boolean documentFolder_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private Education[] educations;
    /**
     * effectiveStartDate and discontinueDate are independent fields. Nothing in this class keeps
     * one before the other, and each has its own flag.
     */
    private Calendar effectiveStartDate;
    
    public boolean testDocumentFolderModified()
    {
        return this.documentFolder_is_modified;
    }
    
    public Education[] getEducations()
    {
        return educations;
    }
    
    public void setEducations(Education[] value)
    {
        this.educations = value;
    }
    
    public Calendar getEffectiveStartDate()
    {
        return effectiveStartDate;
    }
    
    public void setEffectiveStartDate(Calendar value)
    {
        this.effectiveStartDate = value;
    }

    public void deltaEffectiveStartDate(Calendar oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.effectiveStartDate))
        {
            this.effectiveStartDate_is_modified = true; 
        }
    }

    private boolean effectiveStartDate_is_modified = false;
    private String emailAddress;
    
    public boolean testEffectiveStartDateModified()
    {
        return this.effectiveStartDate_is_modified;
    }
    
    public String getEmailAddress()
    {
        return emailAddress;
    }
    
    /**
     * Stores the text as given; this class applies no format check to it.
     */
    public void setEmailAddress(String value)
    {
        this.emailAddress = value;
    }

    public void deltaEmailAddress(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.emailAddress))
        {
            this.emailAddress_is_modified = true; 
        }
    }

    private boolean emailAddress_is_modified = false;
    private String employeeCode;
    
    public boolean testEmailAddressModified()
    {
        return this.emailAddress_is_modified;
    }
    
    public String getEmployeeCode()
    {
        return employeeCode;
    }
    
    public void setEmployeeCode(String value)
    {
        this.employeeCode = value;
    }

    public void deltaEmployeeCode(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.employeeCode))
        {
            this.employeeCode_is_modified = true; 
        }
    }

    private boolean employeeCode_is_modified = false;
    private EmployeeStatus employeeStatus;
    
    public boolean testEmployeeCodeModified()
    {
        return this.employeeCode_is_modified;
    }
    
    public EmployeeStatus getEmployeeStatus()
    {
        return employeeStatus;
    }
    
    public void setEmployeeStatus(EmployeeStatus value)
    {
        this.employeeStatus = value;
    }

    /**
     * Example: employeeStatus moves from status object A to status object B. Calling
     * deltaEmployeeStatus(A) after setEmployeeStatus(B) raises the flag when CompareUtil.equals
     * reports A and B as different.
     */
    public void deltaEmployeeStatus(EmployeeStatus oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.employeeStatus))
        {
            this.employeeStatus_is_modified = true; 
        }
    }

    private boolean employeeStatus_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private EmploymentHistory[] employmentHistories;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private AttributeAssignment[] executiveAttributeClassifications;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private AttributeAssignment[] executiveAttributes;
    private ProjectSecurityRole executiveSecurityRole;
    
    public boolean testEmployeeStatusModified()
    {
        return this.employeeStatus_is_modified;
    }
    
    public EmploymentHistory[] getEmploymentHistories()
    {
        return employmentHistories;
    }
    
    public void setEmploymentHistories(EmploymentHistory[] value)
    {
        this.employmentHistories = value;
    }
    
    /**
     * executiveAttributeClassifications and executiveAttributes both hold AttributeAssignment
     * elements, in two separate arrays with separate getters and setters, and neither is tracked
     * for modification.
     */
    public AttributeAssignment[] getExecutiveAttributeClassifications()
    {
        return executiveAttributeClassifications;
    }
    
    public void setExecutiveAttributeClassifications(AttributeAssignment[] value)
    {
        this.executiveAttributeClassifications = value;
    }
    
    public AttributeAssignment[] getExecutiveAttributes()
    {
        return executiveAttributes;
    }
    
    public void setExecutiveAttributes(AttributeAssignment[] value)
    {
        this.executiveAttributes = value;
    }
    
    public ProjectSecurityRole getExecutiveSecurityRole()
    {
        return executiveSecurityRole;
    }
    
    public void setExecutiveSecurityRole(ProjectSecurityRole value)
    {
        this.executiveSecurityRole = value;
    }

    /**
     * The security role is compared like any other attribute value; this method only records the
     * difference and grants or removes nothing itself.
     */
    public void deltaExecutiveSecurityRole(ProjectSecurityRole oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.executiveSecurityRole))
        {
            this.executiveSecurityRole_is_modified = true; 
        }
    }

    private boolean executiveSecurityRole_is_modified = false;
    private Experience experience;
    
    public boolean testExecutiveSecurityRoleModified()
    {
        return this.executiveSecurityRole_is_modified;
    }
    
    public Experience getExperience()
    {
        return experience;
    }
    
    public void setExperience(Experience value)
    {
        this.experience = value;
    }

    public void deltaExperience(Experience oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.experience))
        {
            this.experience_is_modified = true; 
        }
    }

    private boolean experience_is_modified = false;
    private String externalID;
    
    public boolean testExperienceModified()
    {
        return this.experience_is_modified;
    }
    
    public String getExternalID()
    {
        return externalID;
    }
    
    public void setExternalID(String value)
    {
        this.externalID = value;
    }

    /**
     * Only the flag changes here; externalID itself is never written by a delta method, whatever
     * oldValue is passed.
     */
    public void deltaExternalID(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.externalID))
        {
            this.externalID_is_modified = true; 
        }
    }

    private boolean externalID_is_modified = false;
    private String familyName;
    
    public boolean testExternalIDModified()
    {
        return this.externalID_is_modified;
    }
    
    public String getFamilyName()
    {
        return familyName;
    }
    
    public void setFamilyName(String value)
    {
        this.familyName = value;
    }

    public void deltaFamilyName(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.familyName))
        {
            this.familyName_is_modified = true; 
        }
    }

    private boolean familyName_is_modified = false;
    private String fax;
    
    public boolean testFamilyNameModified()
    {
        return this.familyName_is_modified;
    }
    
    public String getFax()
    {
        return fax;
    }
    
    public void setFax(String value)
    {
        this.fax = value;
    }

    public void deltaFax(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.fax))
        {
            this.fax_is_modified = true; 
        }
    }

    private boolean fax_is_modified = false;
    /**
     * fullName is stored apart from givenName, middleName and familyName. Setting the name parts
     * does not rebuild it, and each of the four keeps its own flag.
     */
    private String fullName;
    
    public boolean testFaxModified()
    {
        return this.fax_is_modified;
    }
    
    public String getFullName()
    {
        return fullName;
    }
    
    public void setFullName(String value)
    {
        this.fullName = value;
    }

    /**
     * Example: fullName changes from "A B" to "A C"; deltaFullName("A B") raises
     * fullName_is_modified, but familyName_is_modified stays false unless deltaFamilyName is also
     * called.
     */
    public void deltaFullName(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.fullName))
        {
            this.fullName_is_modified = true; 
        }
    }

    private boolean fullName_is_modified = false;
    private GeographicalAssignment geographicalAssignment;
    
    public boolean testFullNameModified()
    {
        return this.fullName_is_modified;
    }
    
    public GeographicalAssignment getGeographicalAssignment()
    {
        return geographicalAssignment;
    }
    
    public void setGeographicalAssignment(GeographicalAssignment value)
    {
        this.geographicalAssignment = value;
    }

    public void deltaGeographicalAssignment(GeographicalAssignment oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.geographicalAssignment))
        {
            this.geographicalAssignment_is_modified = true; 
        }
    }

    private boolean geographicalAssignment_is_modified = false;
    private String givenName;
    
    public boolean testGeographicalAssignmentModified()
    {
        return this.geographicalAssignment_is_modified;
    }
    
    public String getGivenName()
    {
        return givenName;
    }
    
    public void setGivenName(String value)
    {
        this.givenName = value;
    }

    public void deltaGivenName(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.givenName))
        {
            this.givenName_is_modified = true; 
        }
    }

    private boolean givenName_is_modified = false;
    private String homePhone;
    
    public boolean testGivenNameModified()
    {
        return this.givenName_is_modified;
    }
    
    public String getHomePhone()
    {
        return homePhone;
    }
    
    public void setHomePhone(String value)
    {
        this.homePhone = value;
    }

    public void deltaHomePhone(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.homePhone))
        {
            this.homePhone_is_modified = true; 
        }
    }

    private boolean homePhone_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private IndustryExperience[] industryExperiences;
    private String interviewExperience;
    
    public boolean testHomePhoneModified()
    {
        return this.homePhone_is_modified;
    }
    
    /**
     * Null and an empty array are distinct values here: the first means no array was supplied, the
     * second an array with no elements.
     */
    public IndustryExperience[] getIndustryExperiences()
    {
        return industryExperiences;
    }
    
    public void setIndustryExperiences(IndustryExperience[] value)
    {
        this.industryExperiences = value;
    }
    
    public String getInterviewExperience()
    {
        return interviewExperience;
    }
    
    public void setInterviewExperience(String value)
    {
        this.interviewExperience = value;
    }

    public void deltaInterviewExperience(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.interviewExperience))
        {
            this.interviewExperience_is_modified = true; 
        }
    }

    private boolean interviewExperience_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private LanguageProficiency[] languageProficiencies;
    /**
     * A single nested object, not an array, so unlike the neighbouring array attributes it does
     * take part in resetIsModified and setModified.
     */
    private LocationPreferences locationPreferences;
    
    public boolean testInterviewExperienceModified()
    {
        return this.interviewExperience_is_modified;
    }
    
    public LanguageProficiency[] getLanguageProficiencies()
    {
        return languageProficiencies;
    }
    
    public void setLanguageProficiencies(LanguageProficiency[] value)
    {
        this.languageProficiencies = value;
    }
    
    public LocationPreferences getLocationPreferences()
    {
        return locationPreferences;
    }
    
    public void setLocationPreferences(LocationPreferences value)
    {
        this.locationPreferences = value;
    }

    /**
     * After the flag is raised, calling this again with any oldValue keeps it raised; only
     * resetIsModified brings it back to false.
     */
    public void deltaLocationPreferences(LocationPreferences oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.locationPreferences))
        {
            this.locationPreferences_is_modified = true; 
        }
    }

    private boolean locationPreferences_is_modified = false;
    private String logonReminder;
    
    public boolean testLocationPreferencesModified()
    {
        return this.locationPreferences_is_modified;
    }
    
    public String getLogonReminder()
    {
        return logonReminder;
    }
    
    public void setLogonReminder(String value)
    {
        this.logonReminder = value;
    }

    public void deltaLogonReminder(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.logonReminder))
        {
            this.logonReminder_is_modified = true; 
        }
    }

    private boolean logonReminder_is_modified = false;
    private String middleName;
    
    public boolean testLogonReminderModified()
    {
        return this.logonReminder_is_modified;
    }
    
    public String getMiddleName()
    {
        return middleName;
    }
    
    public void setMiddleName(String value)
    {
        this.middleName = value;
    }

    public void deltaMiddleName(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.middleName))
        {
            this.middleName_is_modified = true; 
        }
    }

    private boolean middleName_is_modified = false;
    private String mobile;
    
    public boolean testMiddleNameModified()
    {
        return this.middleName_is_modified;
    }
    
    public String getMobile()
    {
        return mobile;
    }
    
    public void setMobile(String value)
    {
        this.mobile = value;
    }

    public void deltaMobile(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.mobile))
        {
            this.mobile_is_modified = true; 
        }
    }

    private boolean mobile_is_modified = false;
    private String myAchievements;
    
    public boolean testMobileModified()
    {
        return this.mobile_is_modified;
    }
    
    public String getMyAchievements()
    {
        return myAchievements;
    }
    
    public void setMyAchievements(String value)
    {
        this.myAchievements = value;
    }

    public void deltaMyAchievements(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myAchievements))
        {
            this.myAchievements_is_modified = true; 
        }
    }

    private boolean myAchievements_is_modified = false;
    private String myPersonalPassions;
    
    public boolean testMyAchievementsModified()
    {
        return this.myAchievements_is_modified;
    }
    
    public String getMyPersonalPassions()
    {
        return myPersonalPassions;
    }
    
    public void setMyPersonalPassions(String value)
    {
        this.myPersonalPassions = value;
    }

    public void deltaMyPersonalPassions(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myPersonalPassions))
        {
            this.myPersonalPassions_is_modified = true; 
        }
    }

    private boolean myPersonalPassions_is_modified = false;
    /**
     * The five portal URL slots are plain Strings; this class does not parse them, so any text is
     * stored as given.
     */
    private String myPortalURL1;
    
    public boolean testMyPersonalPassionsModified()
    {
        return this.myPersonalPassions_is_modified;
    }
    
    public String getMyPortalURL1()
    {
        return myPortalURL1;
    }
    
    public void setMyPortalURL1(String value)
    {
        this.myPortalURL1 = value;
    }

    /**
     * Example: myPortalURL1 set from null to "u"; deltaMyPortalURL1(null) compares null with "u"
     * and raises the flag when CompareUtil.equals treats null and non-null as unequal.
     */
    public void deltaMyPortalURL1(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myPortalURL1))
        {
            this.myPortalURL1_is_modified = true; 
        }
    }

    private boolean myPortalURL1_is_modified = false;
    private String myPortalURL2;
    
    public boolean testMyPortalURL1Modified()
    {
        return this.myPortalURL1_is_modified;
    }
    
    public String getMyPortalURL2()
    {
        return myPortalURL2;
    }
    
    public void setMyPortalURL2(String value)
    {
        this.myPortalURL2 = value;
    }

    public void deltaMyPortalURL2(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myPortalURL2))
        {
            this.myPortalURL2_is_modified = true; 
        }
    }

    private boolean myPortalURL2_is_modified = false;
    private String myPortalURL3;
    
    public boolean testMyPortalURL2Modified()
    {
        return this.myPortalURL2_is_modified;
    }
    
    public String getMyPortalURL3()
    {
        return myPortalURL3;
    }
    
    public void setMyPortalURL3(String value)
    {
        this.myPortalURL3 = value;
    }

    public void deltaMyPortalURL3(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myPortalURL3))
        {
            this.myPortalURL3_is_modified = true; 
        }
    }

    private boolean myPortalURL3_is_modified = false;
    private String myPortalURL4;
    
    public boolean testMyPortalURL3Modified()
    {
        return this.myPortalURL3_is_modified;
    }
    
    public String getMyPortalURL4()
    {
        return myPortalURL4;
    }
    
    public void setMyPortalURL4(String value)
    {
        this.myPortalURL4 = value;
    }

    public void deltaMyPortalURL4(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myPortalURL4))
        {
            this.myPortalURL4_is_modified = true; 
        }
    }

    private boolean myPortalURL4_is_modified = false;
    private String myPortalURL5;
    
    public boolean testMyPortalURL4Modified()
    {
        return this.myPortalURL4_is_modified;
    }
    
    public String getMyPortalURL5()
    {
        return myPortalURL5;
    }
    
    public void setMyPortalURL5(String value)
    {
        this.myPortalURL5 = value;
    }

    /**
     * Independent of the other four portal URL slots; recording a change here leaves myPortalURL1
     * to myPortalURL4 flags as they were.
     */
    public void deltaMyPortalURL5(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myPortalURL5))
        {
            this.myPortalURL5_is_modified = true; 
        }
    }

    private boolean myPortalURL5_is_modified = false;
    private String mySummaryOfSkills;
    
    public boolean testMyPortalURL5Modified()
    {
        return this.myPortalURL5_is_modified;
    }
    
    public String getMySummaryOfSkills()
    {
        return mySummaryOfSkills;
    }
    
    public void setMySummaryOfSkills(String value)
    {
        this.mySummaryOfSkills = value;
    }

    public void deltaMySummaryOfSkills(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.mySummaryOfSkills))
        {
            this.mySummaryOfSkills_is_modified = true; 
        }
    }

    private boolean mySummaryOfSkills_is_modified = false;
    private String myWebsite;
    
    public boolean testMySummaryOfSkillsModified()
    {
        return this.mySummaryOfSkills_is_modified;
    }
    
    public String getMyWebsite()
    {
        return myWebsite;
    }
    
    public void setMyWebsite(String value)
    {
        this.myWebsite = value;
    }

    public void deltaMyWebsite(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.myWebsite))
        {
            this.myWebsite_is_modified = true; 
        }
    }

    private boolean myWebsite_is_modified = false;
    private String nickName;
    
    public boolean testMyWebsiteModified()
    {
        return this.myWebsite_is_modified;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    
    public void setNickName(String value)
    {
        this.nickName = value;
    }

    public void deltaNickName(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.nickName))
        {
            this.nickName_is_modified = true; 
        }
    }

    private boolean nickName_is_modified = false;
    private OrganizationalAssignment organizationalAssignment;
    
    public boolean testNickNameModified()
    {
        return this.nickName_is_modified;
    }
    
    public OrganizationalAssignment getOrganizationalAssignment()
    {
        return organizationalAssignment;
    }
    
    public void setOrganizationalAssignment(OrganizationalAssignment value)
    {
        this.organizationalAssignment = value;
    }

    public void deltaOrganizationalAssignment(OrganizationalAssignment oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.organizationalAssignment))
        {
            this.organizationalAssignment_is_modified = true; 
        }
    }

    private boolean organizationalAssignment_is_modified = false;
    /**
     * Another nullable Boolean. null means unset, while FALSE is a value and is flagged by
     * setModified just like TRUE.
     */
    private Boolean overrideOriginalDocumentOnCheckout;
    
    public boolean testOrganizationalAssignmentModified()
    {
        return this.organizationalAssignment_is_modified;
    }
    
    public Boolean getOverrideOriginalDocumentOnCheckout()
    {
        return overrideOriginalDocumentOnCheckout;
    }
    
    public void setOverrideOriginalDocumentOnCheckout(Boolean value)
    {
        this.overrideOriginalDocumentOnCheckout = value;
    }

    /**
     * Example: the value goes from null to FALSE; deltaOverrideOriginalDocumentOnCheckout(null)
     * compares null with FALSE, which is a difference even though FALSE carries no unboxed meaning
     * beyond the value.
     */
    public void deltaOverrideOriginalDocumentOnCheckout(Boolean oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.overrideOriginalDocumentOnCheckout))
        {
            this.overrideOriginalDocumentOnCheckout_is_modified = true; 
        }
    }

    private boolean overrideOriginalDocumentOnCheckout_is_modified = false;
    private String pager;
    
    public boolean testOverrideOriginalDocumentOnCheckoutModified()
    {
        return this.overrideOriginalDocumentOnCheckout_is_modified;
    }
    
    public String getPager()
    {
        return pager;
    }
    
    public void setPager(String value)
    {
        this.pager = value;
    }

    public void deltaPager(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.pager))
        {
            this.pager_is_modified = true; 
        }
    }

    private boolean pager_is_modified = false;
    private Passport passport;
    
    public boolean testPagerModified()
    {
        return this.pager_is_modified;
    }
    
    public Passport getPassport()
    {
        return passport;
    }
    
    public void setPassport(Passport value)
    {
        this.passport = value;
    }

    public void deltaPassport(Passport oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.passport))
        {
            this.passport_is_modified = true; 
        }
    }

    private boolean passport_is_modified = false;
    /**
     * Held as a plain String, like the other text attributes, and returned unchanged by
     * getPassword.
     */
    private String password;
    
    public boolean testPassportModified()
    {
        return this.passport_is_modified;
    }
    
    public String getPassword()
    {
        return password;
    }
    
    public void setPassword(String value)
    {
        this.password = value;
    }

    /**
     * Compared and flagged exactly like the other text attributes; the flag records only that a
     * difference was seen, not the values involved.
     */
    public void deltaPassword(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.password))
        {
            this.password_is_modified = true; 
        }
    }

    private boolean password_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private ProjectHistory[] projectHistories;
    /**
     * A single ResourceRates object. Replacing it is tracked, but edits made inside the object it
     * refers to are not seen by this class.
     */
    private ResourceRates rates;
    
    public boolean testPasswordModified()
    {
        return this.password_is_modified;
    }
    
    public ProjectHistory[] getProjectHistories()
    {
        return projectHistories;
    }
    
    public void setProjectHistories(ProjectHistory[] value)
    {
        this.projectHistories = value;
    }
    
    public ResourceRates getRates()
    {
        return rates;
    }
    
    public void setRates(ResourceRates value)
    {
        this.rates = value;
    }

    public void deltaRates(ResourceRates oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.rates))
        {
            this.rates_is_modified = true; 
        }
    }

    private boolean rates_is_modified = false;
    /**
     * Refers to another Resource, or possibly to this one. setModified only tests this reference
     * for null and does not visit the flags of the referenced Resource.
     */
    private Resource reVerifiedBy;
    
    public boolean testRatesModified()
    {
        return this.rates_is_modified;
    }
    
    public Resource getReVerifiedBy()
    {
        return reVerifiedBy;
    }
    
    public void setReVerifiedBy(Resource value)
    {
        this.reVerifiedBy = value;
    }

    /**
     * Compares two Resource references through CompareUtil.equals. The referenced Resources' own
     * modification flags are neither read nor changed.
     */
    public void deltaReVerifiedBy(Resource oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.reVerifiedBy))
        {
            this.reVerifiedBy_is_modified = true; 
        }
    }

    private boolean reVerifiedBy_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private ResourceCostCenterAssignment[] resourceCostCenterAssignments;
    private ResourceSecurityRights resourceSecurityRights;
    
    public boolean testReVerifiedByModified()
    {
        return this.reVerifiedBy_is_modified;
    }
    
    /**
     * Another untracked array; replacing or editing cost center assignments leaves every
     * modification flag as it was.
     */
    public ResourceCostCenterAssignment[] getResourceCostCenterAssignments()
    {
        return resourceCostCenterAssignments;
    }
    
    public void setResourceCostCenterAssignments(ResourceCostCenterAssignment[] value)
    {
        this.resourceCostCenterAssignments = value;
    }
    
    public ResourceSecurityRights getResourceSecurityRights()
    {
        return resourceSecurityRights;
    }
    
    public void setResourceSecurityRights(ResourceSecurityRights value)
    {
        this.resourceSecurityRights = value;
    }

    public void deltaResourceSecurityRights(ResourceSecurityRights oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.resourceSecurityRights))
        {
            this.resourceSecurityRights_is_modified = true; 
        }
    }

    private boolean resourceSecurityRights_is_modified = false;
    /**
     * One PersonalProject reference with its own flag, unlike personalTaskAssignments below, which
     * is an untracked array.
     */
    private PersonalProject personalProject;
    
    public boolean testResourceSecurityRightsModified()
    {
        return this.resourceSecurityRights_is_modified;
    }
    
    public PersonalProject getPersonalProject()
    {
        return personalProject;
    }
    
    public void setPersonalProject(PersonalProject value)
    {
        this.personalProject = value;
    }

    public void deltaPersonalProject(PersonalProject oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.personalProject))
        {
            this.personalProject_is_modified = true; 
        }
    }

    private boolean personalProject_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private PersonalTaskAssignment[] personalTaskAssignments;
    private SecurityGroup securityGroup;
    
    public boolean testPersonalProjectModified()
    {
        return this.personalProject_is_modified;
    }
    
    public PersonalTaskAssignment[] getPersonalTaskAssignments()
    {
        return personalTaskAssignments;
    }
    
    public void setPersonalTaskAssignments(PersonalTaskAssignment[] value)
    {
        this.personalTaskAssignments = value;
    }
    
    public SecurityGroup getSecurityGroup()
    {
        return securityGroup;
    }
    
    public void setSecurityGroup(SecurityGroup value)
    {
        this.securityGroup = value;
    }

    public void deltaSecurityGroup(SecurityGroup oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.securityGroup))
        {
            this.securityGroup_is_modified = true; 
        }
    }

    private boolean securityGroup_is_modified = false;
    /**
     * Collection may be null (in opposition to Java)!!!
     */
    private ResourceAttributeAssignment[] skillAttributeAssignments;
    private String title;
    
    public boolean testSecurityGroupModified()
    {
        return this.securityGroup_is_modified;
    }
    
    /**
     * Held apart from competencyAttributeAssignments although the element type is the same; null
     * is a valid value.
     */
    public ResourceAttributeAssignment[] getSkillAttributeAssignments()
    {
        return skillAttributeAssignments;
    }
    
    public void setSkillAttributeAssignments(ResourceAttributeAssignment[] value)
    {
        this.skillAttributeAssignments = value;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String value)
    {
        this.title = value;
    }

    public void deltaTitle(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.title))
        {
            this.title_is_modified = true; 
        }
    }

    private boolean title_is_modified = false;
    /**
     * Stored as given; nothing here checks it against other Resources for duplicates.
     */
    private String userName;
    
    public boolean testTitleModified()
    {
        return this.title_is_modified;
    }
    
    public String getUserName()
    {
        return userName;
    }
    
    public void setUserName(String value)
    {
        this.userName = value;
    }

    public void deltaUserName(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.userName))
        {
            this.userName_is_modified = true; 
        }
    }

    private boolean userName_is_modified = false;
    /**
     * Pairs with reVerifiedBy. Both hold Resource references with independent flags, so setting
     * one does not affect the other.
     */
    private Resource verifiedBy;
    
    public boolean testUserNameModified()
    {
        return this.userName_is_modified;
    }
    
    public Resource getVerifiedBy()
    {
        return verifiedBy;
    }
    
    public void setVerifiedBy(Resource value)
    {
        this.verifiedBy = value;
    }

    public void deltaVerifiedBy(Resource oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.verifiedBy))
        {
            this.verifiedBy_is_modified = true; 
        }
    }

    private boolean verifiedBy_is_modified = false;
    /**
     * No relation between weeklyMinHours and weeklyMaxHours is enforced here; a minimum above the
     * maximum is stored as given.
     */
    private Integer weeklyMaxHours;
    
    public boolean testVerifiedByModified()
    {
        return this.verifiedBy_is_modified;
    }
    
    public Integer getWeeklyMaxHours()
    {
        return weeklyMaxHours;
    }
    
    public void setWeeklyMaxHours(Integer value)
    {
        this.weeklyMaxHours = value;
    }

    /**
     * Example: weeklyMaxHours goes from 40 to 45 and deltaWeeklyMaxHours(40) raises the flag.
     * Setting 40 back and calling deltaWeeklyMaxHours(45) leaves the flag raised, since delta only
     * ever sets it.
     */
    public void deltaWeeklyMaxHours(Integer oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.weeklyMaxHours))
        {
            this.weeklyMaxHours_is_modified = true; 
        }
    }

    private boolean weeklyMaxHours_is_modified = false;
    private Integer weeklyMinHours;
    
    public boolean testWeeklyMaxHoursModified()
    {
        return this.weeklyMaxHours_is_modified;
    }
    
    public Integer getWeeklyMinHours()
    {
        return weeklyMinHours;
    }
    
    public void setWeeklyMinHours(Integer value)
    {
        this.weeklyMinHours = value;
    }

    public void deltaWeeklyMinHours(Integer oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.weeklyMinHours))
        {
            this.weeklyMinHours_is_modified = true; 
        }
    }

    private boolean weeklyMinHours_is_modified = false;
    /**
     * Free text, tracked like the other profile text fields above.
     */
    private String whatIDoReallyWell;
    
    public boolean testWeeklyMinHoursModified()
    {
        return this.weeklyMinHours_is_modified;
    }
    
    public String getWhatIDoReallyWell()
    {
        return whatIDoReallyWell;
    }
    
    public void setWhatIDoReallyWell(String value)
    {
        this.whatIDoReallyWell = value;
    }

    public void deltaWhatIDoReallyWell(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.whatIDoReallyWell))
        {
            this.whatIDoReallyWell_is_modified = true; 
        }
    }

    private boolean whatIDoReallyWell_is_modified = false;
    private WorkLocation workLocation;
    
    public boolean testWhatIDoReallyWellModified()
    {
        return this.whatIDoReallyWell_is_modified;
    }
    
    public WorkLocation getWorkLocation()
    {
        return workLocation;
    }
    
    public void setWorkLocation(WorkLocation value)
    {
        this.workLocation = value;
    }

    public void deltaWorkLocation(WorkLocation oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.workLocation))
        {
            this.workLocation_is_modified = true; 
        }
    }

    private boolean workLocation_is_modified = false;
    private String workPhone;
    
    public boolean testWorkLocationModified()
    {
        return this.workLocation_is_modified;
    }
    
    public String getWorkPhone()
    {
        return workPhone;
    }
    
    public void setWorkPhone(String value)
    {
        this.workPhone = value;
    }

    public void deltaWorkPhone(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.workPhone))
        {
            this.workPhone_is_modified = true; 
        }
    }

    private boolean workPhone_is_modified = false;
    /**
     * Distinct from employeeStatus: a separate type, field and flag, with no link kept between the
     * two.
     */
    private WorkingStatus workingStatus;
    
    public boolean testWorkPhoneModified()
    {
        return this.workPhone_is_modified;
    }
    
    public WorkingStatus getWorkingStatus()
    {
        return workingStatus;
    }
    
    public void setWorkingStatus(WorkingStatus value)
    {
        this.workingStatus = value;
    }

    public void deltaWorkingStatus(WorkingStatus oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.workingStatus))
        {
            this.workingStatus_is_modified = true; 
        }
    }

    private boolean workingStatus_is_modified = false;
    private String zipPostalCode;
    
    public boolean testWorkingStatusModified()
    {
        return this.workingStatus_is_modified;
    }
    
    public String getZipPostalCode()
    {
        return zipPostalCode;
    }
    
    public void setZipPostalCode(String value)
    {
        this.zipPostalCode = value;
    }

    /**
     * The flag is raised only when oldValue and the current zipPostalCode differ; on equal values
     * the flag keeps whatever it held before.
     */
    public void deltaZipPostalCode(String oldValue)
    {
        if(!CompareUtil.equals(oldValue,this.zipPostalCode))
        {
            this.zipPostalCode_is_modified = true; 
        }
    }

    private boolean zipPostalCode_is_modified = false;

    /**
     * Last of the flag readers. Each test method reads its own flag directly and does no
     * comparison of its own.
     */
    public boolean testZipPostalCodeModified()
    {
        return this.zipPostalCode_is_modified;
    }

    /**
     * Lowers every flag declared in this class after the superclass has reset its own state; array
     * attributes have no flags and are untouched. A new flagged attribute must be added to this
     * list too, or its flag survives a reset.
     */
    public void resetIsModified()
    {
        // call superclass
        super.resetIsModified();
        
        // all attributes this/mine
        this.active_is_modified = false;
        // Each assignment is independent of the others, so their order has no effect on the
        // result.
        this.assignedScorecard_is_modified = false;
        this.address1_is_modified = false;
        this.address2_is_modified = false;
        this.alternativePhone_is_modified = false;
        this.calendar_is_modified = false;
        this.companyCode_is_modified = false;
        this.countryCode_is_modified = false;
        this.currency_is_modified = false;
        this.custom1_is_modified = false;
        this.custom2_is_modified = false;
        this.custom3_is_modified = false;
        this.custom4_is_modified = false;
        this.custom5_is_modified = false;
        this.dashboard_is_modified = false;
        this.departmentCode_is_modified = false;
        this.discontinueDate_is_modified = false;
        this.divisionCode_is_modified = false;
        this.documentFolder_is_modified = false;
        this.effectiveStartDate_is_modified = false;
        this.emailAddress_is_modified = false;
        this.employeeCode_is_modified = false;
        this.employeeStatus_is_modified = false;
        this.executiveSecurityRole_is_modified = false;
        this.experience_is_modified = false;
        this.externalID_is_modified = false;
        this.familyName_is_modified = false;
        this.fax_is_modified = false;
        this.fullName_is_modified = false;
        this.geographicalAssignment_is_modified = false;
        this.givenName_is_modified = false;
        this.homePhone_is_modified = false;
        this.interviewExperience_is_modified = false;
        this.locationPreferences_is_modified = false;
        this.logonReminder_is_modified = false;
        this.middleName_is_modified = false;
        this.mobile_is_modified = false;
        this.myAchievements_is_modified = false;
        this.myPersonalPassions_is_modified = false;
        this.myPortalURL1_is_modified = false;
        this.myPortalURL2_is_modified = false;
        this.myPortalURL3_is_modified = false;
        this.myPortalURL4_is_modified = false;
        this.myPortalURL5_is_modified = false;
        this.mySummaryOfSkills_is_modified = false;
        this.myWebsite_is_modified = false;
        this.nickName_is_modified = false;
        this.organizationalAssignment_is_modified = false;
        this.overrideOriginalDocumentOnCheckout_is_modified = false;
        this.pager_is_modified = false;
        this.passport_is_modified = false;
        this.password_is_modified = false;
        this.rates_is_modified = false;
        this.reVerifiedBy_is_modified = false;
        this.resourceSecurityRights_is_modified = false;
        this.personalProject_is_modified = false;
        this.securityGroup_is_modified = false;
        this.title_is_modified = false;
        this.userName_is_modified = false;
        this.verifiedBy_is_modified = false;
        this.weeklyMaxHours_is_modified = false;
        this.weeklyMinHours_is_modified = false;
        this.whatIDoReallyWell_is_modified = false;
        this.workLocation_is_modified = false;
        this.workPhone_is_modified = false;
        this.workingStatus_is_modified = false;
        // After this line every testXModified method of this class returns false until a delta
        // call or setModified raises a flag again.
        this.zipPostalCode_is_modified = false;
        
    }

    /**
     * Raises the flag of every attribute that currently holds a non-null value, after the
     * superclass does its own marking. Null attributes keep whatever flag they had. Example: on a
     * fresh Resource with only givenName and familyName set, testGivenNameModified and
     * testFamilyNameModified then return true and testTitleModified stays false.
     */
    public void setModified()
    {
        // call superclass
        super.setModified();
        
        // all attributes this/mine
        if (this.active != null)
            this.active_is_modified = true;
        // Each check reads only its own field and writes only its own flag, so the order of the
        // checks does not matter.
        if (this.assignedScorecard != null)
            this.assignedScorecard_is_modified = true;
        if (this.address1 != null)
            this.address1_is_modified = true;
        if (this.address2 != null)
            this.address2_is_modified = true;
        if (this.alternativePhone != null)
            this.alternativePhone_is_modified = true;
        if (this.calendar != null)
            this.calendar_is_modified = true;
        if (this.companyCode != null)
            this.companyCode_is_modified = true;
        if (this.countryCode != null)
            this.countryCode_is_modified = true;
        if (this.currency != null)
            this.currency_is_modified = true;
        if (this.custom1 != null)
            this.custom1_is_modified = true;
        if (this.custom2 != null)
            this.custom2_is_modified = true;
        if (this.custom3 != null)
            this.custom3_is_modified = true;
        if (this.custom4 != null)
            this.custom4_is_modified = true;
        if (this.custom5 != null)
            this.custom5_is_modified = true;
        if (this.dashboard != null)
            this.dashboard_is_modified = true;
        if (this.departmentCode != null)
            this.departmentCode_is_modified = true;
        if (this.discontinueDate != null)
            this.discontinueDate_is_modified = true;
        if (this.divisionCode != null)
            this.divisionCode_is_modified = true;
        if (this.documentFolder != null)
            this.documentFolder_is_modified = true;
        if (this.effectiveStartDate != null)
            this.effectiveStartDate_is_modified = true;
        if (this.emailAddress != null)
            this.emailAddress_is_modified = true;
        if (this.employeeCode != null)
            this.employeeCode_is_modified = true;
        if (this.employeeStatus != null)
            this.employeeStatus_is_modified = true;
        if (this.executiveSecurityRole != null)
            this.executiveSecurityRole_is_modified = true;
        if (this.experience != null)
            this.experience_is_modified = true;
        if (this.externalID != null)
            this.externalID_is_modified = true;
        if (this.familyName != null)
            this.familyName_is_modified = true;
        if (this.fax != null)
            this.fax_is_modified = true;
        if (this.fullName != null)
            this.fullName_is_modified = true;
        if (this.geographicalAssignment != null)
            this.geographicalAssignment_is_modified = true;
        if (this.givenName != null)
            this.givenName_is_modified = true;
        if (this.homePhone != null)
            this.homePhone_is_modified = true;
        if (this.interviewExperience != null)
            this.interviewExperience_is_modified = true;
        if (this.locationPreferences != null)
            this.locationPreferences_is_modified = true;
        if (this.logonReminder != null)
            this.logonReminder_is_modified = true;
        if (this.middleName != null)
            this.middleName_is_modified = true;
        if (this.mobile != null)
            this.mobile_is_modified = true;
        if (this.myAchievements != null)
            this.myAchievements_is_modified = true;
        if (this.myPersonalPassions != null)
            this.myPersonalPassions_is_modified = true;
        if (this.myPortalURL1 != null)
            this.myPortalURL1_is_modified = true;
        if (this.myPortalURL2 != null)
            this.myPortalURL2_is_modified = true;
        if (this.myPortalURL3 != null)
            this.myPortalURL3_is_modified = true;
        if (this.myPortalURL4 != null)
            this.myPortalURL4_is_modified = true;
        if (this.myPortalURL5 != null)
            this.myPortalURL5_is_modified = true;
        if (this.mySummaryOfSkills != null)
            this.mySummaryOfSkills_is_modified = true;
        if (this.myWebsite != null)
            this.myWebsite_is_modified = true;
        if (this.nickName != null)
            this.nickName_is_modified = true;
        if (this.organizationalAssignment != null)
            this.organizationalAssignment_is_modified = true;
        // FALSE is non-null, so a stored FALSE marks this flag just as TRUE does.
        if (this.overrideOriginalDocumentOnCheckout != null)
            this.overrideOriginalDocumentOnCheckout_is_modified = true;
        if (this.pager != null)
            this.pager_is_modified = true;
        if (this.passport != null)
            this.passport_is_modified = true;
        if (this.password != null)
            this.password_is_modified = true;
        if (this.rates != null)
            this.rates_is_modified = true;
        // Only the reference is tested; a non-null reVerifiedBy is marked here without looking
        // inside the referenced Resource.
        if (this.reVerifiedBy != null)
            this.reVerifiedBy_is_modified = true;
        if (this.resourceSecurityRights != null)
            this.resourceSecurityRights_is_modified = true;
        if (this.personalProject != null)
            this.personalProject_is_modified = true;
        if (this.securityGroup != null)
            this.securityGroup_is_modified = true;
        if (this.title != null)
            this.title_is_modified = true;
        if (this.userName != null)
            this.userName_is_modified = true;
        if (this.verifiedBy != null)
            this.verifiedBy_is_modified = true;
        if (this.weeklyMaxHours != null)
            this.weeklyMaxHours_is_modified = true;
        if (this.weeklyMinHours != null)
            this.weeklyMinHours_is_modified = true;
        if (this.whatIDoReallyWell != null)
            this.whatIDoReallyWell_is_modified = true;
        if (this.workLocation != null)
            this.workLocation_is_modified = true;
        if (this.workPhone != null)
            this.workPhone_is_modified = true;
        if (this.workingStatus != null)
            this.workingStatus_is_modified = true;
        // zipPostalCode is the last flagged attribute. None of the array fields is checked, so a
        // non-null array is not marked by this method.
        if (this.zipPostalCode != null)
            this.zipPostalCode_is_modified = true;
        
        }
    
}
