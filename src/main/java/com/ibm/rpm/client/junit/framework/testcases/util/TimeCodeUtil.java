package com.ibm.rpm.client.junit.framework.testcases.util;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.financial.containers.GenericTimeCode;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.framework.util.StringUtil;

/**
 * Helpers for finding time codes and the root group they sit under.
 */
public class TimeCodeUtil {

  /**
   * Tests to determine if time code is a child of the first time code group.
   * This code first finds the root group for the given time
   * code and then determines if this (root) group is time code 1
   * 
   * @param timeCode - the time code to test
   * @return true if time code is a child of time code 1
   * @throws Exception
   */
  public static boolean isChildOfTimeCode1(AbstractTimeCode timeCode) throws Exception {
    return isTimeCode1(getRootGroup(timeCode));
  }

  /**
   * Tests to determine if time code is a child of the second time code group.
   * This code first finds the root group for the given time
   * code and then determines if this (root) group is time code 2
   * 
   * @param timeCode - the time code to test
   * @return true if time code is a child of time code 2
   * @throws Exception
   */
  public static boolean isChildOfTimeCode2(AbstractTimeCode timeCode) throws Exception {
    return isTimeCode2(getRootGroup(timeCode));
  }

  /**
   * A utility method to test if given time code group is time code 1,
   * identified by the ID TIMECODE_1.
   * 
   * @param timeCodeGroup - the time code group to test
   * @return true if the time code group is time code 1
   */
  public static boolean isTimeCode1(TimeCodeGroup timeCodeGroup) {
    // null is never first time code
    if (timeCodeGroup == null)
      return false;
    
    // The ID is trimmed because stored IDs may carry padding; a null ID would throw
    // NullPointerException here.
    return (timeCodeGroup.getID().trim().equals("TIMECODE_1"));  
  }

  /**
   * A utility method to test if given time code group is time code 2,
   * identified by the ID TIMECODE_2.
   * 
   * @param timeCodeGroup - the time code group to test
   * @return true if the time code group is time code 2
   */
  public static boolean isTimeCode2(TimeCodeGroup timeCodeGroup) {
    // null is never second time code
    if (timeCodeGroup == null)
      return false;
    
    return (timeCodeGroup.getID().trim().equals("TIMECODE_2"));  
  }

  /**
   * Utility method to find first time code in a category
   * @param category
   *          the time code category
   * @return the first time code in the category
   * @throws Exception
   */
  public static TimeCode getFirstTimeCode(TimeCodeCategory category) throws Exception {
    GenericTimeCode[] children = category.getChildren();
    // Throws for a null or empty child list, but a category that has children and no TimeCode
    // returns null instead.
    if ((children == null) || (children.length == 0)) {
      throw new Exception("category \"" + category.getName() + "\" does not have children");
    }
    TimeCode timeCode = null;
    // Stops at the first TimeCode, so the child order decides which one is returned.
    for (int i = 0; (i < children.length) && timeCode == null; i++) {
      if (children[i] instanceof TimeCode) {
        timeCode = (TimeCode)children[i];
      }
    }
    return timeCode;
  }

  /**
   * Returns the root group containing an AbstractTimeCode, walking up
   * through any parent categories.
   * @param abstractTimeCode
   * 
   * @return the root time code group
   * @throws Exception if a parent is neither a category nor a group
   */
  public static TimeCodeGroup getRootGroup(AbstractTimeCode abstractTimeCode) throws Exception {
    TimeCodeCategory timeCodeCategory = null;
    TimeCodeGroup timeCodeGroup = null;
    Object parent;

    if (abstractTimeCode.getParent() instanceof TimeCodeCategory) {
      timeCodeCategory = (TimeCodeCategory)abstractTimeCode.getParent();
    } else if (abstractTimeCode.getParent() instanceof TimeCodeGroup) {
      timeCodeGroup = (TimeCodeGroup)abstractTimeCode.getParent();
    } else {
      // A null parent also lands here, since instanceof is false for null.
      throw new Exception("parent of " + StringUtil.getShortClassName(abstractTimeCode.getClass()) + " \"" + abstractTimeCode.getName()
          + "\" is neither TimeCodeCategory nor TimeCodeGroup!");
    }

    if (timeCodeCategory != null) {
      // Walks up through nested categories until a group is found; a cycle of categories would
      // loop forever.
      while (timeCodeGroup == null) {
        parent = timeCodeCategory.getParent();
        if (parent instanceof TimeCodeCategory) {
          timeCodeCategory = (TimeCodeCategory)parent;
        } else if (parent instanceof TimeCodeGroup) {
          timeCodeGroup = (TimeCodeGroup)parent;
        } else {
          // The message names the starting time code, not the category whose parent was wrong.
          throw new Exception("parent of " + StringUtil.getShortClassName(abstractTimeCode.getClass()) + " \"" + abstractTimeCode.getName()
              + "\" is neither TimeCodeCategory nor TimeCodeGroup!");
        }
      }
      // Both branches return the same group; a direct group parent skips the walk.
      return timeCodeGroup;
    } else {
      return timeCodeGroup;
    }
  }
}
