package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.client.junit.security.testcases.framework.BaseSecurityFrameworkTestLocal;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BaseRoleSecurityTestLocal extends BaseSecurityFrameworkTestLocal {
   

  private static Log logger = LogFactory.getLog(BaseRoleSecurityTestLocal.class);

  /**
   * The user object under which we commit all the tests.
   * Loaded in setUp and shared by all subclasses.
   */
  protected static Resource securityTestUser = null;

  /**
   * Mapping each role-security-flag-number to a List of
   * Strings describing flags that are related to it via their number.
   */
  protected Map flagIDs = null;

  /**
   * Overrides the security controller option so the role based
   * security implementation is running.
   * Also loads the securityTestUser (is used by all subclasses)
   * and checks that the name of this test-class ends with Local.
   */
  @Override
   protected void setUp() throws Exception {
    // The controller option must be overridden before super.setUp() runs, so the role based
    // controller is the one set up for this test.
    SpecificTestController.overrideOption(
        "webServicesSecurityControllerClassName",
        "com.ibm.rpm.framework.security.controller.impl.role.RoleBasedSecurityControllerImpl"
    );
    super.setUp();
    // Loaded after super.setUp() because loggedAs and the loader are only usable once the base
    // setup has run; the user is matched by username.
    securityTestUser = (Resource) loadOneFromXpath("/Resource[username='"+loggedAs+"']", null);
    // Names must end with Local; the assertion fails setUp for any subclass that does not.
    assertTrue("Class names must end with Local so they aren't copied over to rpm-web-unit-test",getClass().getName().endsWith("Local"));
  }

  /**
   * @return Returns the securityTestUser.
   */
  public static Resource getSecurityTestUser() {
    return securityTestUser;
  }

  /**
   * Switch all flags related to the flag given of every role.
   * @param object
   * @param securityRoleFlagName
   * @throws Exception
   */
  protected void flagOff(RPMObject object, String securityRoleFlagName) throws Exception {
    turnAllRelatedFlags(object, securityRoleFlagName, Boolean.FALSE);
  }

  /**
   * Switch all flags related to the flag given of every role.
   * @param object
   * @param securityRoleFlagName
   * @throws Exception
   */
  protected void flagOn(RPMObject object, String securityRoleFlagName) throws Exception {
    turnAllRelatedFlags(object, securityRoleFlagName, Boolean.TRUE);
  }

  /**
   * Switch all flags related to the flag given of every role
   * for the given object
   *
   * @param object
   * @param securityRoleFlagName
   * @param newValue
   * @throws Exception
   */
  private void turnAllRelatedFlags(RPMObject object, String securityRoleFlagName, Boolean newValue) throws Exception {
    // Throws a RuntimeException when the test user holds no role anywhere in the hierarchy, so
    // flags can only be switched on saved objects with an assignment.
    Map relatedSecurityRoles = retrieveRelatedSecurityRoles(object);
    Iterator securityRoleIterator = relatedSecurityRoles.keySet().iterator();
    SecurityRole curRole = null;
    // For example "addAtWorkPlan" gives the setter name "setAddAtWorkPlan".
    String flagSetter = buildSecurityRoleSetter(securityRoleFlagName);
    // take every Security Role we got from the hierarchy and set the given
    // field security flag to newValue:
    while (securityRoleIterator.hasNext()) {
      curRole = (SecurityRole) securityRoleIterator.next();
      introspectCallFlagSetter(newValue, flagSetter, curRole);
      logger.debug("[ Switched " + flagSetter.substring(3) + " to " + newValue + " for an object of type "
          + relatedSecurityRoles.get(curRole).getClass() + " bearing ID " + ((RPMObject) relatedSecurityRoles.get(curRole)).getID() + " ]");
    }

    // now, we're switching related flags on and off of course:
    securityRoleFlagName = securityRoleFlagName.substring(0, 1).toLowerCase() + securityRoleFlagName.substring(1);
    Integer flagNumber = (Integer) SecurityFlags.getRoleSecurityFieldToIntegerMap().get(securityRoleFlagName);
    // Every flag sharing the same number is switched as well, including the flag already set
    // above; a name with no number gives a null list and nothing more is switched.
    List relatedFlagNames = (List) getFlagIDsMap().get(flagNumber);
    if (relatedFlagNames != null) {
      Iterator relatedFlagsIterator = relatedFlagNames.iterator();
      String relatedFlag = null;
      while (relatedFlagsIterator.hasNext()) {
        relatedFlag = (String) relatedFlagsIterator.next();
        // take every Security Role we got from the hierarchy and set the given
        // field security flag to newValue:
        flagSetter = buildSecurityRoleSetter(relatedFlag);
        // A fresh iterator is needed for each related flag because the previous one is exhausted.
        securityRoleIterator = relatedSecurityRoles.keySet().iterator();
        while (securityRoleIterator.hasNext()) {
          curRole = (SecurityRole) securityRoleIterator.next();
          introspectCallFlagSetter(newValue, flagSetter, curRole);
          logger.debug("[ Switched " + flagSetter.substring(3) + " to " + newValue + " for an object of type "
              + relatedSecurityRoles.get(curRole).getClass() + " bearing ID " + ((RPMObject) relatedSecurityRoles.get(curRole)).getID() + " ]");
        }
      }
    }
  }

  /**
   * Builds a setter for the given field named <code>flagName</code>.
   * @param flagName
   * @return The name of the setter, e.g. <code>setAddAtWorkPlan</code>.
   */
  protected String buildSecurityRoleSetter(String flagName) {
    return "set" + StringUtils.capitalize(flagName);
  }

  /**
   * Function that does the introspection part. Given a new value
   * and the name of the setter together with the current
   * security role, introspect and set the field's corresponding
   * setter to the new value, then update the role.
   *
   * @param newValue What to set
   * @param flagSetter Name of the setter field
   * @param curRole SecurityRole's object
   * @throws IllegalAccessException
   * @throws InvocationTargetException
   * @throws Exception
   */
  private void introspectCallFlagSetter(Boolean newValue, String flagSetter, SecurityRole curRole)
      throws IllegalAccessException, InvocationTargetException, Exception {
    // introspect:
    Method[] objectMethods = curRole.getClass().getMethods();
    Method curMethod = null;
    for (int methodI = 0; methodI < objectMethods.length; methodI++) {
      curMethod = objectMethods[methodI];
      // Only the first public method with this name is invoked, and the role is saved once per
      // setter; if no method matches, nothing is set or saved.
      if (curMethod.getName().equals(flagSetter)) {
        curMethod.invoke(curRole, new Object[] { newValue });
        updateSecurityRole(curRole);
        break;
      } // else continue.
    }
  }


  /**
   * Create a Map, mapping SecurityRoles to objects which it is the child of.
   * <p>
   * INPUTS: startObject whose security ancestors are required.
   * OUTPUTS: returns SecurityRole -> SecurityContainer Map, mapping to every security
   * role bearing this user from the current object up to the root.
   * If none is found (because user not assigned) a RuntimeException is thrown.
   * <p>
   * We need therefore to:
   * <ul>
   *   <li>Retrieve the current object's class and build a scopeObject out of it (of the corresponding kind)</li>
   *   <li>Add the ResourceTaskAssignment or ResourceAssignmentScope to that object</li>
   *   <li>Reload the same object using the scope-object now</li>
   *   <li>now check if the current user is allocated. If yes, go ahead and store the
   *   object into the Map. If no, go on.</li>
   *   <li>Walk deeper into the object hierarchy,
   *   accordingly reducing the scope of the RTA-scope to be loaded with the object and
   *   retrieving every security role up to the root object.</li>
   * </ul>
   *
   * @param startObject The RPM Object whose security roles are required
   * @return SecurityRole->RPMObject mapping, up to the root.
   * @throws Exception if we can't load over the hierarchy.
   */
  @SuppressWarnings("unchecked")
  Map retrieveRelatedSecurityRoles(RPMObject startObject) throws Exception {
    Map securityRoleMap = new HashMap();

    // Let's load and walk up the hierarchy:
    ArrayList potentialSecurityRoleContainers = retrieveParentHierarchy(startObject);

    // Reintrospect all of the above objects and read their ResourceTaskAssignments so they become linked with
    // the roles directly.
    String rtaMethodName = "getResourceTaskAssignments";
    String documentRtaMethodName = "getResourceAssignments";
    RPMObject securityRoleContainer = null;
    for (Iterator iter = potentialSecurityRoleContainers.iterator(); iter.hasNext();) {
      securityRoleContainer = (RPMObject) iter.next();

      Method[] securityRoleMethods = securityRoleContainer.getClass().getMethods();
      Method curMethod = null;
      // Test every method, if it's a RTA, go and test it.
      for (int methodI = 0; methodI < securityRoleMethods.length; methodI++) {
        curMethod = securityRoleMethods[methodI];
        // Only the first matching getter of each container is used; either branch ends the method
        // loop, even when the getter throws or returns null.
        if (curMethod.getName().equals(rtaMethodName)) {
          // If we have a null, leave the loop.
          ResourceTaskAssignment[] resourceTaskAssignments = null;
          try {
            resourceTaskAssignments = (ResourceTaskAssignment[]) curMethod.invoke(securityRoleContainer, null);
            if (resourceTaskAssignments == null) {
              break;
            }
          } catch (Exception e) {
            break;
          }
          // Then, walk every RTA and check the Allocated resource =?= securityTestUser
          for (int taskAssignmentI = 0; taskAssignmentI < resourceTaskAssignments.length; taskAssignmentI++) {

            // The user is matched by full name, not by ID, and only the first matching assignment
            // per container is recorded.
            if(resourceTaskAssignments[taskAssignmentI].getResource().getFullName().equals(securityTestUser.getFullName())) {
              // As soon as we find the first one, we can break through this method.
              securityRoleMap.put(resourceTaskAssignments[taskAssignmentI].getSecurityRole(), securityRoleContainer);
              break;
            } // else continue.
          } // end of toplevel RTA loop.
          break;
        } else if (curMethod.getName().equals(documentRtaMethodName)) {
          // If we have a null, leave the loop.
          ResourceRoleAssignment[] resourceRoleAssignments = null;
          try {
            resourceRoleAssignments = (ResourceRoleAssignment[]) curMethod.invoke(securityRoleContainer, null);
            if (resourceRoleAssignments == null) {
              break;
            }
          } catch (Exception e) {
            break;
          }
          // Then, walk every RTA and check the Allocated resource =?= securityTestUser
          for (int taskAssignmentI = 0; taskAssignmentI < resourceRoleAssignments.length; taskAssignmentI++) {
            if(resourceRoleAssignments[taskAssignmentI].getResource().getFullName().equals(securityTestUser.getFullName())) {
              // As soon as we find the first one, we can break through this method.
              securityRoleMap.put(resourceRoleAssignments[taskAssignmentI].getSecurityRole(), securityRoleContainer);
              break;
            } // else continue.
          } // end of toplevel RTA loop.
          break;
        } // end of RTA test else-if
      } // end of method loop.
    } // end of hierarchy loop.

    // An empty map is taken to mean the object was never saved or the user has no assignment.
    if (securityRoleMap.size() == 0) {
      throw new RuntimeException("The object passed seems to not have been saved yet. - Could not retrieve _any_ security roles.");
    }

    return securityRoleMap;
  } // end of retrieveRelatedSecurityRoles

  /**
   * Start the <code>startObject</code> and return a List containing every single parent
   * of the startObject as well.
   * Might be just a List of one element if the parent is null; walking more than
   * 99 levels of parents throws an Exception.
   *
   * @param startObject
   * @return An ArrayList with the objects all the way up.
   * @throws Exception
   */
  private ArrayList retrieveParentHierarchy(RPMObject startObject) throws Exception {
    ArrayList potentialSecurityRoleContainers = new ArrayList();
    boolean loop = true;
    // Counts down once per level; the loop stops when it reaches zero, i.e. after 99 levels.
    int infiniteLoopSafeguard = 99;
    RPMObject currentRPMObject = startObject;
    do {
      // Reload the parent
      Class currentScopeClass = RPMObjectScopeUtil.getInstance().getScope(StringUtil.getShortClassName(currentRPMObject.getClass()));
      // The scope class is found from the object's short class name, so every type walked needs a
      // registered scope.
      RPMObjectScope currentScopeObject = (RPMObjectScope) currentScopeClass.newInstance();
      // In every case, we need the parent as well, so set this here.
      currentScopeObject.setParent(new RPMObjectScope());

      Method[] scopeObjectMethods = currentScopeClass.getMethods();
      Method curMethod = null;
      // Test every method: if it's a RTA setter, set a RTA scope for it,
      // if it's a resource assignment setter, turn it on.
      for (int methodI = 0; methodI < scopeObjectMethods.length; methodI++) {
        curMethod = scopeObjectMethods[methodI];
        // Only the first setter found is used; tasks take an RTA scope, documents take a boolean
        // switch.
        if (curMethod.getName().equals("setResourceTaskAssignments")) {
          ResourceTaskAssignmentScope rtaScope = new ResourceTaskAssignmentScope();
          curMethod.invoke(currentScopeObject, new Object[] { rtaScope });
          break;
        } else if (curMethod.getName().equals("setResourceAssignments")) {
          curMethod.invoke(currentScopeObject, new Object[] { Boolean.TRUE });
          break;
        }
      }

      currentRPMObject = loadFromID(currentRPMObject, currentScopeObject);
      // A null reload is still added to the list before the loop stops, so callers may find a null
      // entry.
      potentialSecurityRoleContainers.add(currentRPMObject);
      if (currentRPMObject == null) {
        break;
      } else {
        RPMObject parentObject = currentRPMObject.getParent();
        if (parentObject == null) {
          // If it was a folder, instead of
          // breaking here, we want to load the containing project, and continue from here
          // to be able to check the RTA's.
          if (currentRPMObject instanceof ScopeFolder) {
            ScopeElementScope scopeFolderScope = new ScopeElementScope();
            WorkElementScope projectScope = new WorkElementScope();
            projectScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
            scopeFolderScope.setProject(projectScope);
            ScopeFolder scopeFolder = (ScopeFolder) loadFromID(currentRPMObject, scopeFolderScope);
            currentRPMObject = scopeFolder.getProject();
            potentialSecurityRoleContainers.add(currentRPMObject);
          } else if (currentRPMObject instanceof DocumentFolder) {
            DocumentScope scopeDocumentFolderScope = new DocumentScope();
            WorkElementScope projectScope = new WorkElementScope();
            projectScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
            scopeDocumentFolderScope.setContainingProject(projectScope);
            DocumentFolder scopeFolder = (DocumentFolder) loadFromID(currentRPMObject, scopeDocumentFolderScope);
            currentRPMObject = scopeFolder.getContainingProject();
            potentialSecurityRoleContainers.add(currentRPMObject);
          } else {
            loop = false;
          }
        } else {
          currentRPMObject = parentObject;
        }
      }
    } while (loop && --infiniteLoopSafeguard > 0);

    // Reaching zero also throws when the root is found at exactly the 99th level.
    if (infiniteLoopSafeguard <= 0) {
      throw new Exception("We have exceeded 99 parents in the object hierarchy. Prevented a _potential_ infinite loop");
    }
    return potentialSecurityRoleContainers;
  } // end of retrieveParentHierarchy

  /**
   * @return Returns a map mapping each role-security-flag number to the List of flag names bearing it.
   */
  public Map getFlagIDsMap() {
    // Built lazily once per test instance; later changes to the flag map are not picked up.
    if (flagIDs == null) {
      flagIDs = new HashMap();
      Map idPerFlag = SecurityFlags.getRoleSecurityFieldToIntegerMap();
      Iterator flagNameIterator = idPerFlag.keySet().iterator();
      String flagName = null;
      Integer flagNumber = null;
      List relatedFlagsList = null;
      while (flagNameIterator.hasNext()) {
        relatedFlagsList = null;
        flagName = (String) flagNameIterator.next();
        flagNumber = (Integer) idPerFlag.get(flagName);
        // If we haven't seen this role yet, create a new List,
        // otherweise add to it.
        if (!flagIDs.containsKey(flagNumber)) {
          relatedFlagsList = new ArrayList();
          relatedFlagsList.add(flagName);
          flagIDs.put(flagNumber, relatedFlagsList);
        } else {
          relatedFlagsList = (List) flagIDs.get(flagNumber);
          relatedFlagsList.add(flagName);
        }
      }
    }

    return flagIDs;
  }
}
