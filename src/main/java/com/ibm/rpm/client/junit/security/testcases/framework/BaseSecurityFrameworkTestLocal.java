/*
 * Supports role-based security tests by mapping container classes to security role category names,
 * creating saved containers, and checking which security flags control reading and writing of
 * fields. A test usually resolves a class to its category with getSecurityRoleCategory, then loads
 * that category's role with loadSecurityRoleByCategory. It creates a container with
 * prepareContainer: a fixture is built, saved, given a resource role assignment carrying the role,
 * and then reloaded. getSecurityRole later reads the role back from the current user's assignment
 * on that object. The flag checks look up the field mapping entries of the role-based container
 * security controller for the object's class.
 */
package com.ibm.rpm.client.junit.security.testcases.framework;

import com.ibm.rpm.client.junit.UnitTestSessionUtility;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.financial.fixtures.FinancialFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.security.testcases.BaseRoleSecurityFlagsTestLocal;
import com.ibm.rpm.client.junit.wbs.fixtures.PortfolioFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.framework.InternalSecuredArrayResult;
import com.ibm.rpm.framework.LoadParams;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.controller.impl.ContainerSecurityController;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.role.RoleBasedSecurityControllerImpl;
import com.ibm.rpm.interfaces.impl.ServerFactory;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.ReqProIntegrationFolder;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.ReqProScopeFolder;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeMilestone;
import com.ibm.rpm.scopemanagement.containers.ScopeSummaryTask;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeWorkProduct;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.security.containers.SecurityRoleAssignment;
import com.ibm.rpm.security.containers.SecurityRoleCategory;
import com.ibm.rpm.security.managers.SecurityUtil;
import com.ibm.rpm.security.scope.SecurityRoleScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.ResourceTaskAssignmentScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;

/**
 * Relies on session, save and load helpers that are not declared here and so come from
 * BaseRoleSecurityFlagsTestLocal or its ancestors: sessionid, save, saveWithoutDelete, loadFromID,
 * loadFromXpath, loadInternalSecuredArrayResultFromXpath, getCurrentUser, createSecurityRoleScope
 * and the prepareSecurityRole(SecurityRole, boolean) overload.
 */
public class BaseSecurityFrameworkTestLocal extends BaseRoleSecurityFlagsTestLocal {

  /**
   * The map containing an applicable security role category for every class.
   */
  protected static final Map SECURITYROLECATEGORIES = new HashMap();

  static  {
    
    // Keys are container classes and values are category ids, which loadSecurityRoleByCategory
    // matches against the id of a SecurityRoleCategory. A subclass with no entry of its own gets
    // its category from the nearest mapped superclass, because getSecurityRoleCategory walks up
    // the class chain.
    SECURITYROLECATEGORIES.put(GenericProject.class, "SCPROJECTGROUP");  
      
    SECURITYROLECATEGORIES.put(Deliverable.class, "SCDELIVERABLEGROUP");  

    SECURITYROLECATEGORIES.put(Task.class, "SCTASKGROUP");  
  
    SECURITYROLECATEGORIES.put(ChangeRequest.class, "SCCHANGEREQUESTGROUP");

    SECURITYROLECATEGORIES.put(Issue.class, "SCISSUEGROUP");

    SECURITYROLECATEGORIES.put(Risk.class, "SCRISKGROUP");

    SECURITYROLECATEGORIES.put(ServiceRequest.class, "SCSERVICEREQUESTGROUP");

    SECURITYROLECATEGORIES.put(Requirement.class, "SCREQUIREMENTGROUP");
    
    SECURITYROLECATEGORIES.put(Defect.class, "SCDEFECTGROUP");

    SECURITYROLECATEGORIES.put(Action.class, "SCACTIONITEMGROUP");
        
    SECURITYROLECATEGORIES.put(GenericDocument.class, "SCDOCUMENTGROUP");
        
    SECURITYROLECATEGORIES.put(NoteMinutes.class, "SCNOTEMINUTESGROUP");
    //SummaryTask is covered by Deliverable group
    SECURITYROLECATEGORIES.put(SummaryTask.class, "SCDELIVERABLEGROUP");
    //WorkProduct is covered by Deliverable group
    SECURITYROLECATEGORIES.put(WorkProduct.class, "SCDELIVERABLEGROUP");
    //Milestone is covered by Task group
    SECURITYROLECATEGORIES.put(Milestone.class, "SCTASKGROUP");
    
    // Document folders and scope folders share one category, so getClass("SCFOLDERGROUP") can
    // return either class.
    SECURITYROLECATEGORIES.put(DocumentFolder.class, "SCFOLDERGROUP");
    SECURITYROLECATEGORIES.put(ScopeFolder.class, "SCFOLDERGROUP");
  
  }
  
  
  
  /**
   * To fetch the class mapped to the given security role category.
   * 
   * @param SecurityRoleCategory
   *        interested security role category name
   * @return the first class mapped to that category, or null
   */
  protected Class getClass(String SecurityRoleCategory) {
    // Overloads Object.getClass() with a String parameter and scans the map linearly. Several
    // categories map to more than one class; for example, SCDELIVERABLEGROUP maps to Deliverable,
    // SummaryTask and WorkProduct. Which of these classes is returned depends on HashMap iteration
    // order, which is unspecified.
    for (Iterator it = BaseSecurityFrameworkTestLocal.SECURITYROLECATEGORIES.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      // A null category throws NullPointerException here. A category with no mapping falls through
      // to return null.
      if (SecurityRoleCategory.equals((String) entry.getValue()))
        return (Class) entry.getKey();
    }
    return null;
  }
  
  /**
   * To fetch securityRoleCategory for given rpmObjectClass.
   * 
   * @param rpmObjectClass
   *        interested object class
   * @return appropriate security role category name
   */
  protected String getSecurityRoleCategory(Class rpmObjectClass) {
    // Starts null so that the loop condition can tell whether a match has been found yet.
    String securityRoleCategoryName = null;
    // Walks from the given class up through its superclasses. For an unmapped subclass of Task,
    // the first lookup gives null, the class becomes Task, and the next lookup gives SCTASKGROUP,
    // which ends the loop. After Object, getSuperclass() returns null and the loop stops with no
    // match. A null argument throws NullPointerException at getSuperclass().
    do {
      securityRoleCategoryName = (String) SECURITYROLECATEGORIES.get(rpmObjectClass);
      // Moves to the superclass even after a hit. This is harmless because the loop condition then
      // stops on the non-null name.
      rpmObjectClass = rpmObjectClass.getSuperclass();
    } while (rpmObjectClass != null && securityRoleCategoryName == null);
    return securityRoleCategoryName;
  }

  /**
   * To generate security descriptor for given rpmObjClass.
   * 
   * @param rpmObjClass
   *        interested object class
   * @param securityRoleToAssociate
   *        security role passed on when building the descriptor to compare with. Can be null.
   * @param compare
   *        whether to compare the built descriptor with a freshly built one
   * @return <code>InternalSecuredArrayResult</code>
   * @throws Exception
   */
  protected InternalSecuredArrayResult buildSecurityDescriptor(Class rpmObjClass, SecurityRole securityRoleToAssociate, boolean compare) throws Exception {
    
    // Builds the descriptor locally through a MessageContext bound to the server factory and the
    // test session, with no server round trip for a load.
    MessageContext msg = new MessageContext(ServerFactory.getInstance());
    msg.setSession(UnitTestSessionUtility.INSTANCE, sessionid, "buildSecurityDescriptor");
    // Uses default load parameters, so the descriptor reflects a bare object with no scope-driven
    // children.
    LoadParams params = new LoadParams();

    msg.setLoadParams(params);
    
    // Reflective creation needs a public no-argument constructor. An abstract class or interface
    // throws InstantiationException, and the exception propagates out of this method.
    RPMObject rpmObj = (RPMObject) rpmObjClass.newInstance();
    
    // The object needs a non-null ID; the class name is used as a placeholder value.
    rpmObj.setID(rpmObjClass.getName());
    // The result holds one container, so its descriptor map has one entry keyed by this object.
    // isFlagAssociatedToDescriptor relies on this by reading the first entry.
    msg.addObject(rpmObj);
    
    // The object must be added before this conversion, since the descriptors are computed from the
    // objects in the context.
    InternalSecuredArrayResult internalSecuredArrayResult = msg.toInternalSecuredArrayResult();
    // With compare set, runs two checks. First the result is compared with itself, which expects
    // the set comparison to be reflexive. Then a second, independent result is built for the same
    // class and must hold an equal set of descriptors, which shows that building is repeatable.
    if (compare) {
  
      compareSecurityDescriptors(internalSecuredArrayResult, internalSecuredArrayResult, true);
      
      // Passes compare=false, so the recursion goes only one level deep.
      InternalSecuredArrayResult otherResult = buildSecurityDescriptor(rpmObjClass, securityRoleToAssociate, false);
      
      compareSecurityDescriptors(internalSecuredArrayResult, otherResult, true);
    }
    
    return internalSecuredArrayResult;
  }
  
  
  /**
   * To compare supplied securityContexts with desired result
   * 
   * @param first
   *        <code>InternalSecuredArrayResult</code> object
   * @param second
   *        <code>InternalSecuredArrayResult</code> object
   * @param exceptedResult
   *        desired result
   */
  protected void compareSecurityDescriptors(InternalSecuredArrayResult first,InternalSecuredArrayResult second, boolean exceptedResult) {

    // Both results must be non-null; a null fails the test before the maps are read.
    Assert.assertNotNull(first);
    Assert.assertNotNull(second);
    
    
    // Map keys are ignored. Only the descriptor values are compared, so two results for objects
    // with different IDs can still match.
    Map map1 = first.getContainerSecurityDescriptorsMap();
    Map map2 = second.getContainerSecurityDescriptorsMap();
    
    // Compares the values as sets, so order and duplicate descriptors do not matter, and equality
    // rests on the equals and hashCode of the descriptor class. Passing exceptedResult=false
    // asserts that the two sets differ.
    Assert.assertEquals(exceptedResult, (new HashSet(map1.values())).equals(new HashSet(map2.values())));
  }

  /**
   * To load <code>SecurityRole</code> object from the system,
   * assigned to the given <code>securityRoleCategory</code>
   * 
   * @param securityRoleCategory
   *        category of required security role
   * @return appropriate <code>SecurityRole</code> object
   * @throws Exception
   */
  protected SecurityRole loadSecurityRoleByCategory(String securityRoleCategory) throws Exception {
    
    // The scope asks the category load to include its security roles.
    SecurityRoleScope scope = new SecurityRoleScope();
    scope.setSecurityRoles(scope);
    
    // Produces an xpath such as "/SecurityRoleCategory[id='SCTASKGROUP']", taking the element name
    // from the class's simple name.
    RPMObject[] rpmObjects = loadFromXpath("/" +
        SecurityRoleCategory.class.getSimpleName() + "[id='" + securityRoleCategory + "']" , scope);
    // Only the first matching category and its first role are used. A category that is found must
    // carry at least one role, or indexing its role array throws.
    if (rpmObjects != null && rpmObjects.length > 0)
      return ((SecurityRoleCategory) rpmObjects[0]).getSecurityRoles()[0];
    else
      return null;
  }

  /**
   * Load the container with the "default"(with no additional role-assignment) security-descriptor.
   * @throws Exception 
   */
  protected Map loadContainerWithSecurity(Class rpmObjectClass, String ID) throws Exception {
    // Branches are tested in order with isAssignableFrom, and the first one that matches chooses
    // the xpath element and the scope. Every branch loads one object by ID and returns only its
    // container security descriptor map, without extra role assignments.
    if (GenericProject.class.isAssignableFrom(rpmObjectClass)) {
      // Any GenericProject subclass is queried under the "/Proposal" element. The scope adds
      // resource task assignments and the document folder so that their descriptors appear in the
      // map.
      WorkElementScope proposalScope = new WorkElementScope();
      proposalScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      proposalScope.setDocumentFolder(new DocumentScope());
      return loadInternalSecuredArrayResultFromXpath("/Proposal" +
          "[id='" + ID + "']", proposalScope).getContainerSecurityDescriptorsMap();
    } else if (Deliverable.class.isAssignableFrom(rpmObjectClass)) {
      WorkElementScope workElementScope = new WorkElementScope();
      workElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      workElementScope.setDocumentFolder(new DocumentScope());
      return loadInternalSecuredArrayResultFromXpath("/Deliverable" +
          "[id='" + ID + "']", workElementScope).getContainerSecurityDescriptorsMap();  
    } else if (Task.class.isAssignableFrom(rpmObjectClass)) {
      WorkElementScope workElementScope = new WorkElementScope();
      workElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      workElementScope.setDocumentFolder(new DocumentScope());
      return loadInternalSecuredArrayResultFromXpath("/Task" +
          "[id='" + ID + "']", workElementScope).getContainerSecurityDescriptorsMap(); 
    } else if (ChangeRequest.class.isAssignableFrom(rpmObjectClass)) {
      // Scope elements load their resource task assignments but no document folder, unlike the
      // work element branches.
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + ChangeRequest.class.getSimpleName() +
          "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap();  
    } else if (Issue.class.isAssignableFrom(rpmObjectClass)) {
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + Issue.class.getSimpleName() +
          "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap();  
    } else if (Risk.class.isAssignableFrom(rpmObjectClass)) {
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + Risk.class.getSimpleName() +
        "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap();  
    }else if (ServiceRequest.class.isAssignableFrom(rpmObjectClass)) {
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + ServiceRequest.class.getSimpleName() +
          "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap(); 
    } else if (Requirement.class.isAssignableFrom(rpmObjectClass)) {
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + Requirement.class.getSimpleName() +
          "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap(); 
    } else if (Defect.class.isAssignableFrom(rpmObjectClass)) {
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + Defect.class.getSimpleName() +
          "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap(); 
    } else if (Action.class.isAssignableFrom(rpmObjectClass)) {
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      scopeElementScope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      return loadInternalSecuredArrayResultFromXpath("/" + Action.class.getSimpleName() +
          "[id='" + ID + "']", scopeElementScope).getContainerSecurityDescriptorsMap(); 
    } else {
      // Document, folder and financial classes land here and get null, so callers must handle a
      // missing map.
      return null; //No analog yet.
    }
  }
  
  /**
   * 
   * To create a saved <code>container</code> object from the given template
   * 
   * @param containerTemplate
   *        template of the interested container
   * @return appropriate <code>container</code> object
   * @throws Exception
   */
  protected RPMObject prepareContainer(RPMObject containerTemplate, RPMObject parent, RPMObjectScope containerScope, Resource resource, SecurityRole securityRole) throws Exception {
    // Stays null when the template is null or no fixture builder matches, and the method then
    // returns null without saving anything.
    RPMObject retObject = null;
    if (containerTemplate != null) {

      // The first chain creates the unsaved fixture. containerScope must be the scope type that
      // matches the template's family, or the cast throws ClassCastException.
      if (WorkElement.class.isAssignableFrom(containerTemplate.getClass())) {
        retObject = processWorkElement((WorkElement) containerTemplate, (WorkElement) parent, (WorkElementScope) containerScope);
      } else
      if (ScopeElement.class.isAssignableFrom(containerTemplate.getClass())) {
        // instanceof is false for null, so scope elements need a non-null ScopeElement parent and
        // cannot be created as roots.
        assertTrue(parent instanceof ScopeElement);
        retObject = processScopeElements((ScopeElement) containerTemplate, (ScopeElement) parent, containerScope);
      } else 
      if (AbstractFinancial.class.isAssignableFrom(containerTemplate.getClass())) {
        retObject = processFinancials((AbstractFinancial) containerTemplate, containerScope);
      } else
      if (GenericDocument.class.isAssignableFrom(containerTemplate.getClass())) {
        retObject = processDocuments((GenericDocument)containerTemplate, parent, containerScope);
      }
         
      // The second chain mutates the caller's scope so that the later save and reload bring back
      // role assignments. A work element scope always gets a fresh assignment scope. A scope
      // element scope keeps one it already has. A document scope turns on resource assignments.
      if (WorkElement.class.isAssignableFrom(containerTemplate.getClass())) {
        ((WorkElementScope) containerScope).setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      } else if (ScopeElement.class.isAssignableFrom(containerTemplate.getClass())
          && ((ScopeElementScope) containerScope).getResourceTaskAssignments() == null) {
        ((ScopeElementScope) containerScope).setResourceTaskAssignments(new ResourceTaskAssignmentScope());
      } else if (DocumentElement.class.isAssignableFrom(containerTemplate.getClass())) {
        ((DocumentScope)containerScope).setResourceAssignments(true);
      }        

      // Order matters: saving first gives the object an ID to parent the assignment. The reload
      // after the assignment returns an object that already carries it, so getSecurityRole can
      // find it without another load.
      if (retObject != null) {
        retObject = save(retObject, containerScope).getRpmObject();
        
        Assert.assertNotNull(retObject);
        // The saved assignment returned here is discarded. Its effect is seen through the reload
        // that follows.
        this.prepareSecurityRoleAssignment(retObject, resource, securityRole);
    
        retObject = loadFromID(retObject, containerScope);
      }
    }
    
    return retObject;
  }

  /**
   * Creates one document fixture under the given parent. The scope must be a DocumentScope.
   */
  protected RPMObject processDocuments(DocumentElement baseDocumentElement,
      RPMObject parent, RPMObjectScope scope) throws Exception {
    RPMObject object = null;
    object = DocumentElementFixture.createFixture(parent, baseDocumentElement, 1, 
        (DocumentScope) scope, this);
    return object;
  }

  /**
   * Handles only the WBS and worksheet financial subtypes, each built by its own FinancialFixture
   * method.
   */
  private RPMObject processFinancials(AbstractFinancial baseAbstractFinancial, RPMObjectScope scope) throws Exception {
    RPMObject object = null;
    if (baseAbstractFinancial instanceof WbsFinancial) {
      object = FinancialFixture.createWbsFixture((FinancialScope) scope, this);
    } else if (baseAbstractFinancial instanceof WorksheetFinancial) {
      object = FinancialFixture.createWorksheetFixture((FinancialScope) scope, this);
    }
    // Financials may hang off a parent. A work element parent gets its assignment array filled in
    // when it is missing, using the current user's assignment (which may trigger a reload). Any
    // other parent type fails the test.
    if (object.getParent() != null) {
      if (object.getParent() instanceof WorkElement) {
        WorkElement we = (WorkElement) object.getParent();
        if (we.getResourceTaskAssignments() == null) {
          we.setResourceTaskAssignments(new ResourceTaskAssignment[] {(ResourceTaskAssignment) getResourceTaskAssignment(we)});
        }
      } else {
        fail("processFinancials : object.getParent " + object.getParent().getClass() + " not supported yet. Please implement it.");
      }
    }
    return object;
  }

  /**
   * Creates a scope element fixture matching the type of the given template.
   *
   * @param baseScopeElement
   * @param parent
   * @return the created fixture, or null if the type is not handled
   * @throws Exception
   */
  protected RPMObject processScopeElements(ScopeElement baseScopeElement, ScopeElement parent, RPMObjectScope scope) throws Exception {
    // Returns null when no branch matches, and prepareContainer then skips the save.
    RPMObject object = null;
    // The nested class tests narrow from AggregateScope to AbstractAggregateScope, then
    // AbstractScope, then AbstractRequest. Each leaf picks a ScopeElementFixture builder. Elements
    // that are not aggregate scopes go to the scope-task branch.
    if (AggregateScope.class.isAssignableFrom(baseScopeElement.getClass())) {
          if (AbstractAggregateScope.class.isAssignableFrom(baseScopeElement.getClass())) {
            if (AbstractScope.class.isAssignableFrom(baseScopeElement.getClass())) {
              if (AbstractRequest.class.isAssignableFrom(baseScopeElement.getClass())) {
                if (baseScopeElement instanceof ChangeRequest) {
                  object = ScopeElementFixture.createChangeRequestFixture((ScopeElementScope) scope, 1, parent, this);
                } else if (baseScopeElement instanceof Defect) {
                  object = ScopeElementFixture.createDefectFixture((ScopeElementScope) scope, 1, parent, this);
                } else if (baseScopeElement instanceof ServiceRequest) {
                  object = ScopeElementFixture.createServiceRequestFixture((ScopeElementScope) scope, 1, parent, this);
                }
              } else {
                // ReqProRequirement is tested before the general Requirement, so it is not caught
                // by the Requirement builder. It is built with the generic
                // createScopeElementFixture from a fresh instance, not from the template.
                if (Requirement.class.isAssignableFrom(baseScopeElement.getClass())) {
                  if (baseScopeElement instanceof ReqProRequirement) {
                    object = ScopeElementFixture.createScopeElementFixture((ScopeElementScope) scope, 0, new ReqProRequirement(), parent, this);
                  } else if (baseScopeElement instanceof Requirement) {
                    object = ScopeElementFixture.createRequirementFixture((ScopeElementScope) scope, 1, parent, this);
                  }
                } else if (baseScopeElement instanceof Action) {
                  object = ScopeElementFixture.createActionFixture((ScopeElementScope) scope, 1, parent, this);
                } else if (baseScopeElement instanceof Issue) {
                  object = ScopeElementFixture.createIssueFixture((ScopeElementScope) scope, 1, parent, this);
                } else if (baseScopeElement instanceof Risk) {
                  object = ScopeElementFixture.createRiskFixture((ScopeElementScope) scope, 1, parent, this);
                }
              }
            } else {
              // Non-AbstractScope aggregates are the deliverable, summary task and work product
              // kinds. Work products use the generic builder with a new instance.
              if (baseScopeElement instanceof ScopeDeliverable) {
                object = ScopeElementFixture.createScopeDeliverableFixture((ScopeElementScope) scope, 0, parent, this);
              } else if (baseScopeElement instanceof ScopeSummaryTask) {
                object = ScopeElementFixture.createScopeSummaryTaskFixture((ScopeElementScope) scope, 0, parent, this);
              } else if (baseScopeElement instanceof ScopeWorkProduct) {
                object = ScopeElementFixture.createScopeElementFixture((ScopeElementScope) scope, 0, new ScopeWorkProduct(), parent, this);
              }
            }
          } else {
            // In the folder branch, the ReqPro folder kinds are tested before the plain
            // ScopeFolder for the same reason as the requirements, and they are built from fresh
            // instances.
            if (ScopeFolder.class.isAssignableFrom(baseScopeElement.getClass())) {
              if (baseScopeElement instanceof ReqProIntegrationFolder) {
                object = ScopeElementFixture.createScopeElementFixture((ScopeElementScope) scope, 0, new ReqProIntegrationFolder(), parent, this);
              } else if (baseScopeElement instanceof ReqProScopeFolder) {
                object = ScopeElementFixture.createScopeElementFixture((ScopeElementScope) scope, 0, new ReqProScopeFolder(), parent, this);
              } else if (baseScopeElement instanceof ScopeFolder) {
                object = ScopeElementFixture.createFolderFixture((ScopeElementScope) scope, 0, parent, this);
              }
            }
          }
        } else {
          // ScopeMilestone is tested before ScopeTask, so a milestone gets its own builder. Other
          // non-aggregate types produce null.
          if (AbstractScopeTask.class.isAssignableFrom(baseScopeElement.getClass())) {
            if (baseScopeElement instanceof ScopeMilestone) {
              object = ScopeElementFixture.createScopeMilestoneFixture((ScopeElementScope) scope, 0, parent, this);
            } else if (baseScopeElement instanceof ScopeTask) {
              object = ScopeElementFixture.createScopeTaskFixture((ScopeElementScope) scope, 0, parent, this);
            }
          }
        }
    return object;
  }

  protected RPMObject processWorkElement(WorkElement baseWorkElement, WorkElement parent, WorkElementScope scope) throws Exception {
    // Only a root project (one with no parent) is attached to the root portfolio used for security
    // testing. The template itself is changed before the fixture is created from it.
    if (parent==null && baseWorkElement instanceof GenericProject){
      GenericProject we = (GenericProject)baseWorkElement;
      we.setPortfolio(PortfolioFixture.loadOrCreateRootPortfolioForSecurityTester(this));
    }
    return WorkElementFixture.createFixture(parent, baseWorkElement, scope, this);
  }
  
  /**
   * To load the security role of the category
   * chosen by given <code>rpmObjectClass</code> securedContainer
   * and prepare it with all flags set to 
   * <code>flagValues</code> value.
   * 
   * @param rpmObjectClass
   *        interested secured container class
   * @param flagValues
   *        interested value of flags
   * @return prepared <code>SecurityRole</code> object
   * @throws Exception
   */
  protected SecurityRole prepareSecurityRole(Class rpmObjectClass, boolean flagValues) throws Exception {
    // Resolves the category through the superclass walk, loads that category's first role, and
    // then hands it to the inherited overload that sets every flag to flagValues. If no category
    // or role is found, the overload receives null.
    SecurityRole securityRole = null;
    
    String securityRoleName = getSecurityRoleCategory(rpmObjectClass);
    
    securityRole = loadSecurityRoleByCategory(securityRoleName);    
    
    return prepareSecurityRole(securityRole,flagValues);
  }
  
  /**
   * To update associated <code>SecurityRole</code> object
   * via <code>RPMServices</code>
   * 
   * @param securityRole
   *        <code>SecurityRole</code> object to update
   * @return saved <code>SecurityRole</code> object
   * @throws Exception
   */
  protected SecurityRole updateSecurityRole(SecurityRole securityRole) throws Exception {
    // Uses saveWithoutDelete with the inherited role scope and returns the saved copy, not the
    // argument.
    securityRole = (SecurityRole) saveWithoutDelete(securityRole, createSecurityRoleScope()).getRpmObject();

    return securityRole;
  }

  /**
   * To fetch security role associated with <code>rpmObject</code> object, 
   * in case when <code>rpmObject</code> is saved to the system.
   * <ul>
   * <li/> if <code>null</code> or not saved, there are not role associated with 
   * and <code>null</code> is returned
   * <li/> otherwise the role is held by the resource assignment
   * of the current user
   * </ul>
   *  
   * @rpmObject to fetch associated role
   * @return associated role if any or null 
   * @throws Exception if failed
   */
  public SecurityRole getSecurityRole(RPMObject rpmObject) throws Exception {
    // An object without an ID has no stored assignments, so null is returned without asking the
    // server.
    if (rpmObject == null ||
        rpmObject.getID() == null) { //Not saved persistent.
      return null;
    } else if (WorkElement.class.isAssignableFrom(rpmObject.getClass()) ||
        ScopeElement.class.isAssignableFrom(rpmObject.getClass())) {
      // Work and scope element assignments are cast to ResourceTaskAssignment. Document elements
      // go through the wider SecurityRoleAssignment type below.
      ResourceTaskAssignment  resourceTaskAssignment = (ResourceTaskAssignment) getResourceTaskAssignment(rpmObject);
      return resourceTaskAssignment != null ? resourceTaskAssignment.getSecurityRole() : null;
    } else if(DocumentElement.class.isAssignableFrom(rpmObject.getClass())) {
        SecurityRoleAssignment  resourceTaskAssignment = getResourceTaskAssignment(rpmObject);
        return resourceTaskAssignment != null ? resourceTaskAssignment.getSecurityRole() : null;
    } else {
      // fail() throws an assertion error, so the return below is reached only in the branches that
      // do not return. The compiler still needs that return because it cannot see that fail()
      // always throws.
      fail("getSecurityRole : rpmObject of type " + rpmObject.getClass() + " not supported yet. Please implement it.");
    }
    return null;
  }

  /**
   * Returns the current user's assignment on the object, or null if there is none. Only a null
   * array triggers a reload. An empty array means "loaded, none" and skips the reload.
   */
  private SecurityRoleAssignment getResourceTaskAssignment(RPMObject rpmObject) throws Exception {
    ResourceRoleAssignment[] resourceTaskAssignments = null;
    if (rpmObject != null && 
        (WorkElement.class.isAssignableFrom(rpmObject.getClass()) ||
            ScopeElement.class.isAssignableFrom(rpmObject.getClass()) ||
              DocumentElement.class.isAssignableFrom(rpmObject.getClass()))) {
      // Worked case: an object loaded without assignment scopes has a null array here. It is
      // reloaded by ID with an assignment scope, and the second read returns the stored
      // assignments.
      resourceTaskAssignments  = getResourceRoleAssignments(rpmObject);
      if (resourceTaskAssignments == null) {
        rpmObject = reloadObjectWithResourceTaskAssgiments(rpmObject);
        resourceTaskAssignments  = getResourceRoleAssignments(rpmObject);
      }
    }

    if (resourceTaskAssignments != null && resourceTaskAssignments.length > 0) {
      // Matches on resource ID against the session's current user and returns the first match.
      // Assignments for other resources are skipped.
      for (int i = 0; i < resourceTaskAssignments.length; i++) {
        if (resourceTaskAssignments[i].getResource().getID().equals(getCurrentUser().getID()))
          return resourceTaskAssignments[i];
      }
    }
    
    return null;
  }

  /**
   * Reads the assignment array held by each supported container type. Work and scope elements hold
   * task assignments, and document elements hold plain resource assignments. null means the array
   * was not loaded.
   */
  private ResourceRoleAssignment[] getResourceRoleAssignments(RPMObject rpmObject) {
    if (rpmObject != null) {
      if (WorkElement.class.isAssignableFrom(rpmObject.getClass())) {
        WorkElement workElement = (WorkElement) rpmObject;
        return  workElement.getResourceTaskAssignments();
      } else if (ScopeElement.class.isAssignableFrom(rpmObject.getClass())) {
          ScopeElement scopeElement = (ScopeElement) rpmObject;
          return scopeElement.getResourceTaskAssignments();
      } else if (DocumentElement.class.isAssignableFrom(rpmObject.getClass())) {
          DocumentElement documentElement = (DocumentElement) rpmObject;
          return documentElement.getResourceAssignments();
      } else {
        fail("getResourceRoleAssignments : rpmObject of type " + rpmObject.getClass() + " not supported yet. Please implement it.");
      }
    }
    return null;
  }
  
  /**
   * Reloads by ID with a scope that requests only role assignments. The other children of the
   * returned object are not loaded.
   */
  private RPMObject reloadObjectWithResourceTaskAssgiments(RPMObject rpmObject) throws Exception {
    if (rpmObject != null) {

      if (rpmObject instanceof WorkElement) {
        WorkElementScope scope = new WorkElementScope();
        scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        rpmObject = this.loadFromID(rpmObject, scope);
      } else if (rpmObject instanceof ScopeElement) {
        ScopeElementScope scope = new ScopeElementScope();
        scope.setResourceTaskAssignments(new ResourceTaskAssignmentScope());
        rpmObject = this.loadFromID(rpmObject, scope);
      } else if (rpmObject instanceof DocumentElement) {
        DocumentScope scope = new DocumentScope();
        scope.setResourceAssignments(true);
        rpmObject = this.loadFromID(rpmObject, scope);
      } else {
        fail("getSecurityRole : rpmObject of type " + rpmObject.getClass() + " not supported yet. Please implement it.");
      }
    }
    return rpmObject;
  }

  /**
   * Setup secrurity stuff after object save.<br/>
   * Implemented for work elements, scope elements and document elements.
   * 
   * @param rpmObject
   * @param resource
   * @param securityRole
   * @throws Exception
   */
  protected RPMObject prepareSecurityRoleAssignment(RPMObject rpmObject, Resource resource, 
      SecurityRole securityRole ) throws Exception {
    
    // Each supported branch reuses the first existing assignment and overwrites its resource and
    // role, or creates a new one when none is loaded. The branch then sets the parent and saves
    // with no scope. An existing array must be non-empty. Unsupported types return null without
    // saving.
    if (WorkElement.class.isAssignableFrom(rpmObject.getClass())) {
      WorkElement workElement = (WorkElement) rpmObject;
      ResourceTaskAssignment resourceTaskAssignment;
      if (workElement.getResourceTaskAssignments() != null) {
        resourceTaskAssignment = workElement.getResourceTaskAssignments()[0];
      } else {
        resourceTaskAssignment = new ResourceTaskAssignment();
      }
      resourceTaskAssignment.setParent(rpmObject);
      resourceTaskAssignment.setResource(resource);
      resourceTaskAssignment.setSecurityRole(securityRole);
      // Returns the saved assignment, not the container. prepareContainer reloads the container to
      // see it.
      return save(resourceTaskAssignment, null).getRpmObject();
    } else if (ScopeElement.class.isAssignableFrom(rpmObject.getClass())) {
      ScopeElement scopeElement = (ScopeElement) rpmObject;
      ResourceTaskAssignment resourceTaskAssignment;
      if (scopeElement.getResourceTaskAssignments() != null) {
        resourceTaskAssignment = scopeElement.getResourceTaskAssignments()[0];
      } else {
        resourceTaskAssignment = new ResourceTaskAssignment();
      }
      resourceTaskAssignment.setParent(rpmObject);
      resourceTaskAssignment.setResource(resource);
      resourceTaskAssignment.setSecurityRole(securityRole);
      return save(resourceTaskAssignment, null).getRpmObject();
    } else if (DocumentElement.class.isAssignableFrom(rpmObject.getClass())) {
      DocumentElement documentElement = (DocumentElement) rpmObject;
      ResourceRoleAssignment resourceTaskAssignment;
      if (documentElement.getResourceAssignments() != null) {
        resourceTaskAssignment = documentElement.getResourceAssignments()[0];
      } else {
        resourceTaskAssignment = new ResourceRoleAssignment();
      }
      resourceTaskAssignment.setParent(rpmObject);
      resourceTaskAssignment.setResource(resource);
      resourceTaskAssignment.setSecurityRole(securityRole);
      return save(resourceTaskAssignment, null).getRpmObject();
    }
    return null;
  }

  /**
   * To check if the <code>fieldDesc</code> contains in securedFilds array of valid <code>securityRole</code>
   * and <code>rpmObjectClass</code> class
   * 
   * @param securityRole
   *        <code>SecurityRole</code> object to check
   * @param fieldDesc
   *        interested <code>FieldSecurityDescriptor</code> object
   * @param rpmObjectClass
   *        interested <code>RPMObject</code>  class
   * @return <code>true</code> if <code>securityRole</code> 
   *         contains the <code>fieldDesc</code> object
   * @throws Exception
   */
  protected boolean isRoleAssociatedToEditField(SecurityRole securityRole, FieldSecurityDescriptor fieldDesc, Class rpmObjectClass)
    throws Exception {
    // Both arguments are required; a null fails the test.
    Assert.assertNotNull(securityRole);
    Assert.assertNotNull(fieldDesc);
    
    // The controller for the object class supplies the field-to-flag mapping. A class without a
    // controller fails the assertion that follows.
    ContainerSecurityController controller = RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(rpmObjectClass);
    Assert.assertNotNull(controller);       

    // Fields with no mapping entry, or with no write flags, give false.
    FieldMappingEntry fieldEntry = (FieldMappingEntry) controller.getFieldMappingEntries().get(fieldDesc.getName());
    
    // Depends only on the role's class: true when any write flag of the field is a key in that
    // class's field-descriptor map. Which flags are actually set on the role instance is never
    // read.
    Map  map = SecurityUtil.getFieldDescrsMap(securityRole.getClass());
    
    if (fieldEntry != null && fieldEntry.canWriteSecurityFlags != null) {
      for (int i=0; i < fieldEntry.canWriteSecurityFlags.length; i++) {
        if (map.containsKey(fieldEntry.canWriteSecurityFlags[i]))
            return true;
      }
    }
    return false;
  }

  /**
   * To check if the <code>fieldDesc</code> contains in securedFilds array of valid <code>securityRole</code>
   * and <code>rpmObjectClass</code> class
   * 
   * @param securityRole
   *        <code>SecurityRole</code> object to check
   * @param fieldDesc
   *        interested <code>FieldSecurityDescriptor</code> object
   * @param rpmObjectClass
   *        interested <code>RPMObject</code>  class
   * @return <code>true</code> if <code>securityRole</code> 
   *         contains the <code>fieldDesc</code> object
   * @throws Exception
   */
  protected boolean isRoleAssociatedToViewField(SecurityRole securityRole, FieldSecurityDescriptor fieldDesc, Class rpmObjectClass)
    throws Exception {
    
    Assert.assertNotNull(securityRole);
    Assert.assertNotNull(fieldDesc);

    ContainerSecurityController controller = RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(rpmObjectClass);
    Assert.assertNotNull(controller);       

    // Same lookup as the edit check, but over the read flags of the field.
    FieldMappingEntry fieldEntry = (FieldMappingEntry) controller.getFieldMappingEntries().get(fieldDesc.getName());

    Map  map = SecurityUtil.getFieldDescrsMap(securityRole.getClass());
    if (fieldEntry != null && fieldEntry.canReadSecurityFlags != null) {
      for (int i=0; i < fieldEntry.canReadSecurityFlags.length; i++) {
        if (map.containsKey(fieldEntry.canReadSecurityFlags[i]))
          return true;
      }
    }
    return false;
    }
  
  
  /**
   * To check if the <code>flag</code> is associated with any field descriptor
   * of the first container in <code>internalSecuredArrayResult</code>
   * 
   * @param securityRole
   *        <code>SecurityRole</code> object to check
   * @param internalSecuredArrayResult
   *        interested <code>InternalSecuredArrayResult</code> object
   * @param flag
   *        interested security flag
   * @return <code>true</code> if a field descriptor 
   *         is associated with the
   *         <code>flag</code> object
   * @throws Exception
   */
  protected boolean isFlagAssociatedToDescriptor(SecurityRole securityRole, InternalSecuredArrayResult internalSecuredArrayResult, SecurityUtil.FieldDescr flag)
  throws Exception {
    
    Assert.assertNotNull(securityRole);
    Assert.assertNotNull(internalSecuredArrayResult);
    
    // Uses the first descriptor entry, which assumes a single-container result such as
    // buildSecurityDescriptor produces. An empty map throws NoSuchElementException.
    ContainerSecurityDescriptor    container = (ContainerSecurityDescriptor) ((Map.Entry)internalSecuredArrayResult.getContainerSecurityDescriptorsMap().entrySet().iterator().next()).getValue();

    // Copies the field descriptors to an array so each one can be tested against the flag in turn.
    FieldSecurityDescriptor[]  securityDesc = (FieldSecurityDescriptor[]) container.getFieldSecurityDescriptors().values().toArray(new FieldSecurityDescriptor[]{});
    
    for (int i = 0; i < securityDesc.length; i++) {
      FieldSecurityDescriptor fieldDesc = securityDesc[i];
      // Encodes the flag as clearanceLevelId * 32 + mask, the same int form stored in the field
      // mapping entries. For example, level 2 with mask 5 gives 69. The container key's runtime
      // class selects the controller. The method returns true at the first field whose write or
      // read flags contain the value.
      if (isFlagAssociatedToEditField(securityRole.getClass(), flag.clearanceLevelId * 32 + flag.mask, fieldDesc, ((Map.Entry)internalSecuredArrayResult.getContainerSecurityDescriptorsMap().entrySet().iterator().next()).getKey().getClass()) ||
        isFlagAssociatedToViewField(securityRole.getClass(), flag.clearanceLevelId * 32 + flag.mask, fieldDesc, ((Map.Entry)internalSecuredArrayResult.getContainerSecurityDescriptorsMap().entrySet().iterator().next()).getKey().getClass()))
        return true;
    }
      
    return false;
  }
  
    
  /**
   * To check if the <code>flag</code> is among the write flags of
   * <code>fieldDesc</code> for the <code>rpmObjectClass</code> class
   * 
   * @param securityRoleClass
   *        <code>SecurityRole</code> class to check
   * @param flag
   *        interested flag value
   * @param fieldDesc
   *        interested <code>FieldSecurityDescriptor</code> object
   * @param rpmObjectClass
   *        interested <code>RPMObject</code>  class
   * @return <code>true</code> if the field 
   *         contains the flag
   *         <code>flag</code>
   */
  protected boolean isFlagAssociatedToEditField(Class securityRoleClass, int flag, FieldSecurityDescriptor fieldDesc, Class rpmObjectClass) {
    // securityRoleClass is only null-checked. The result depends on rpmObjectClass and the field
    // name alone.
    Assert.assertNotNull(securityRoleClass);
    Assert.assertNotNull(fieldDesc);
    
    ContainerSecurityController controller = RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(rpmObjectClass);
    Assert.assertNotNull(controller);       
    
    FieldMappingEntry fieldEntry = (FieldMappingEntry) controller.getFieldMappingEntries().get(fieldDesc.getName());
    if (fieldEntry != null && fieldEntry.canWriteSecurityFlags != null) {
      for (int i=0; i < fieldEntry.canWriteSecurityFlags.length; i++) {
        // Compares unboxed Integer values, so flags match by value and not by object identity.
        if (fieldEntry.canWriteSecurityFlags[i].intValue()==flag) return true;
      }
    }
    return false;
  }
    
  /**
   * To check if the <code>flag</code> is among the read flags of
   * <code>fieldDesc</code> for the <code>rpmObjectClass</code> class
   * 
   * @param securityRole
   *        <code>SecurityRole</code> class to check
   * @param flag
   *        interested flag value
   * @param fieldDesc
   *        interested <code>FieldSecurityDescriptor</code> object
   * @param rpmObjectClass
   *        interested <code>RPMObject</code>  class
   * @return <code>true</code> if the field 
   *         contains the flag
   *         <code>flag</code>
   */
  protected boolean isFlagAssociatedToViewField(Class securityRole, int flag, FieldSecurityDescriptor fieldDesc, Class rpmObjectClass) {
    Assert.assertNotNull(securityRole);
    Assert.assertNotNull(fieldDesc);
   
    ContainerSecurityController controller = RoleBasedSecurityControllerImpl.getRoleBasedContainerSecurityController(rpmObjectClass);
    Assert.assertNotNull(controller);       
    
    // Same lookup as the edit variant, over the read flags; a missing entry or null read flags
    // give false.
    FieldMappingEntry fieldEntry = (FieldMappingEntry) controller.getFieldMappingEntries().get(fieldDesc.getName());
    if (fieldEntry != null && fieldEntry.canReadSecurityFlags != null) {
      for (int i=0; i < fieldEntry.canReadSecurityFlags.length; i++) {
        if (fieldEntry.canReadSecurityFlags[i].intValue() == flag)
          return true;
      }
    }
    return false;
  }
}
