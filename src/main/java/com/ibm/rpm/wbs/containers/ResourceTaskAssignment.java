package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.applicationadministration.containers.AssignmentStatus;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.wbs.types.ResourceType;

/**
 * Extends ResourceRoleAssignment with five more tracked attributes. The reset and mark methods
 * chain to the parent so its flags stay in step.
 */
public class ResourceTaskAssignment extends ResourceRoleAssignment
{
  /**
   * Getter of attribute assignmentStatus
   * @return AssignmentStatus
   */
  public AssignmentStatus getAssignmentStatus()
  {
    return assignmentStatus;
  }

  /**
   * Setter of attribute assignmentStatus
   * @param AssignmentStatus assignmentStatus
   */
  public void setAssignmentStatus(AssignmentStatus assignmentStatus)
  {
    // Stores only. Call deltaAssignmentStatus beforehand to record a change.
    this.assignmentStatus = assignmentStatus;
  }

  /**
   * Method which compares two objects
   * @param AssignmentStatus assignmentStatus
   */
  public void deltaAssignmentStatus(AssignmentStatus assignmentStatus)
  {
    // Must run before setAssignmentStatus, while the old value is still stored.
    if(!CompareUtil.equals(assignmentStatus, this.assignmentStatus))
    {
      assignmentStatus_is_modified = true;
    }
  }

  private boolean assignmentStatus_is_modified = false;

  /**
   * Tells if assignmentStatus of this object was modified.
   * @return boolean
   */
  public boolean testAssignmentStatusModified()
  {
    return assignmentStatus_is_modified;
  }

  private AssignmentStatus assignmentStatus;

  /**
   * Getter of attribute profile
   * @return Profile
   */
  public Profile getProfile()
  {
    return profile;
  }

  /**
   * Setter of attribute profile
   * @param Profile profile
   */
  public void setProfile(Profile profile)
  {
    this.profile = profile;
  }

  /**
   * Method which compares two objects
   * @param Profile profile
   */
  public void deltaProfile(Profile profile)
  {
    // Compares the Profile references through CompareUtil.equals. It must precede setProfile.
    if(!CompareUtil.equals(profile, this.profile))
    {
      profile_is_modified = true;
    }
  }

  private boolean profile_is_modified = false;

  /**
   * Tells if profile of this object was modified.
   * @return boolean
   */
  public boolean testProfileModified()
  {
    return profile_is_modified;
  }

  private Profile profile;

  /**
   * Getter of attribute resourceType
   * @return ResourceType
   */
  public ResourceType getResourceType()
  {
    return resourceType;
  }

  /**
   * Setter of attribute resourceType
   * @param ResourceType resourceType
   */
  public void setResourceType(ResourceType resourceType)
  {
    this.resourceType = resourceType;
  }

  /**
   * Method which compares two objects
   * @param ResourceType resourceType
   */
  public void deltaResourceType(ResourceType resourceType)
  {
    // Must run before setResourceType, while the old type is still stored.
    if(!CompareUtil.equals(resourceType, this.resourceType))
    {
      resourceType_is_modified = true;
    }
  }

  private boolean resourceType_is_modified = false;

  /**
   * Tells if resourceType of this object was modified.
   * @return boolean
   */
  public boolean testResourceTypeModified()
  {
    return resourceType_is_modified;
  }

  private ResourceType resourceType;

  /**
   * Getter of attribute contour
   * @return Contour
   */
  public Contour getContour()
  {
    return contour;
  }

  /**
   * Setter of attribute contour
   * @param Contour contour
   */
  public void setContour(Contour contour)
  {
    this.contour = contour;
  }

  /**
   * Method which compares two objects
   * @param Contour contour
   */
  public void deltaContour(Contour contour)
  {
    // Must run before setContour, while the old contour is still stored.
    if(!CompareUtil.equals(contour, this.contour))
    {
      contour_is_modified = true;
    }
  }

  private boolean contour_is_modified = false;

  /**
   * Tells if contour of this object was modified.
   * @return boolean
   */
  public boolean testContourModified()
  {
    return contour_is_modified;
  }

  private Contour contour;

  /**
   * Getter of attribute taskAssignment
   * @return TaskAssignment
   */
  public TaskAssignment getTaskAssignment()
  {
    return taskAssignment;
  }

  /**
   * Setter of attribute taskAssignment
   * @param TaskAssignment taskAssignment
   */
  public void setTaskAssignment(TaskAssignment taskAssignment)
  {
    this.taskAssignment = taskAssignment;
  }

  /**
   * Method which compares two objects
   * @param TaskAssignment taskAssignment
   */
  public void deltaTaskAssignment(TaskAssignment taskAssignment)
  {
    // Must run before setTaskAssignment, while the old assignment is still stored.
    if(!CompareUtil.equals(taskAssignment, this.taskAssignment))
    {
      taskAssignment_is_modified = true;
    }
  }

  private boolean taskAssignment_is_modified = false;

  /**
   * Tells if taskAssignment of this object was modified.
   * @return boolean
   */
  public boolean testTaskAssignmentModified()
  {
    return taskAssignment_is_modified;
  }

  private TaskAssignment taskAssignment;

  /**
   * Method resets all flags.
   */
  public void resetIsModified()
  {
    // The parent's flags are cleared first, then this class's five. Dropping the super call would
    // leave the inherited flags set after a reset.
    super.resetIsModified();
    assignmentStatus_is_modified = false;
    profile_is_modified = false;
    resourceType_is_modified = false;
    contour_is_modified = false;
    taskAssignment_is_modified = false;
  }

  /**
   * Sets modified flag to "true" for all non-null fields.
   */
  public void setModified()
  {
    // The parent's non-null fields are marked too. Here, only the five local fields that hold a
    // value are flagged. For example, with profile and contour set, two of the five become true.
    super.setModified();
    if(assignmentStatus != null)
      assignmentStatus_is_modified = true;
    if(profile != null)
      profile_is_modified = true;
    if(resourceType != null)
      resourceType_is_modified = true;
    if(contour != null)
      contour_is_modified = true;
    if(taskAssignment != null)
      taskAssignment_is_modified = true;
  }
}
