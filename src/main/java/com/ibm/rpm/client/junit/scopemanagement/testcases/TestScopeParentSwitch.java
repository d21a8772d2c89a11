package com.ibm.rpm.client.junit.scopemanagement.testcases;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.AggregateScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeDeliverable;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ScopeTask;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * Parent switch tests for scope management. 
 *
 */
public class TestScopeParentSwitch extends ClientTestController {
    /**
     * Scope used for every save and reload of the fixture tree; built in setUp so parent and
     * children are included.
     */
    protected ScopeElementScope mainScope;
    protected ScopeFolder mainFolder = null;
    protected WorkElementScope proposalScope;
    protected Proposal proposal = null;
    protected int nbChildren = 1;

    public void setUp() throws Exception {
        logger.info("setUp");
        super.setUp();

        this.mainScope = new ScopeElementScope();
        this.mainScope.setParent(new ScopeElementScope());
        // The scope is its own children scope, so saves and loads cover the whole subtree at any
        // depth, not just one level.
        this.mainScope.setChildren(this.mainScope);

        this.proposalScope = new WorkElementScope();
        this.proposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        // The proposal must be saved first; its scope folder, named after the proposal, is what
        // the next query finds.
        save(this.proposal, new WorkElementScope());

        // Retrieve the folder of the proposal
        RPMObject[] rpmObjects = this.loadFromXpath("/ScopeFolder[name='" + this.proposal.getName()
                                                   + "']",
                                                   new ScopeElementScope());
        // Only the first match is used, so the query relies on the proposal name being unique; an
        // empty result throws here.
        this.mainFolder = (ScopeFolder) rpmObjects[0];

        // Create the tree
        ScopeElementFixture.createParentSwitchFixture(this.mainScope, this.mainFolder, this);
        // SavedResult makes the save return the stored tree, so the children used by the tests
        // carry server IDs.
        SingleResult result = save(this.mainFolder, this.mainScope, ReloadType.SavedResult);

        // Replaced by the returned folder so later lookups in getChildren() see saved elements,
        // not the unsaved fixture.
        this.mainFolder = (ScopeFolder) result.getRpmObject();
    }

    /**
     * Attempt moving a child from one proposal tree to another.
     * @throws Exception
     */
    public void testMoveTaskAwayFromProposal() throws Exception {
        this.proposalScope = new WorkElementScope();
        Proposal newProposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        save(newProposal, new WorkElementScope());

        // Retrieve the folder of the proposal
        RPMObject[] rpmObjects = this.loadFromXpath("/ScopeFolder[name='" + newProposal.getName() + "']",
                                                    new ScopeElementScope());
        // A second proposal gives a folder in a separate tree; moves across trees are expected to
        // be refused.
        ScopeFolder newFolder = (ScopeFolder) rpmObjects[0];

        // Try to move a task to a different proposal's tree
        ScopeTask task = (ScopeTask) this.findClass(ScopeTask.class, this.mainFolder.getChildren());
        this.moveBeforeSiblingMustFail(task, newFolder);
    }

    /**
     * Attempt moving a child from one proposal tree to another.
     * @throws Exception
     */
    public void testMoveRequirementUnderAnotherProposal() throws Exception {
        this.proposalScope = new WorkElementScope();
        Proposal newProposal = (Proposal) WorkElementFixture.createFixture(new Proposal(), null, this);
        save(newProposal, new WorkElementScope());

        // Retrieve the folder of the proposal
        RPMObject[] rpmObjects = this.loadFromXpath("/ScopeFolder[name='" + newProposal.getName() + "']",
                                                    new ScopeElementScope());
        ScopeFolder newFolder = (ScopeFolder) rpmObjects[0];

        // Try to move a requirement to a different proposal's tree
        Requirement req = (Requirement) this.findClass(Requirement.class, this.mainFolder.getChildren());
        // Checks the starting state first, so the failed save below proves the move was refused
        // rather than never attempted.
        this.validateNotParentChild(newFolder.getID(), req);
        req.setParent(newFolder);
        this.saveMustFail(req, this.mainScope);
    }

    /**
     * Attempt to move a folder under a Requirement.
     * @throws AssertionError
     * @throws Exception
     */
    public void testMoveFolderUnderReq() throws AssertionError, Exception {
        ScopeFolder folder = (ScopeFolder) this.findClass(ScopeFolder.class, this.mainFolder.getChildren());
        Requirement req = (Requirement) this.findClass(Requirement.class, this.mainFolder.getChildren());

        // Both sides of the link are set so the local tree stays consistent with the new parent.
        req.setChildren(new ScopeElement[] {folder});
        folder.setParent(req);

        // Runs before the save: the parent is only read from the server, so the local setParent
        // does not affect this check.
        this.validateNotParentChild(req.getID(), folder);
        this.save(folder, this.mainScope, ReloadType.SavedResult);
        // A folder under a requirement is the one move here expected to succeed, so the stored
        // parent must change.
        this.validateParentChild(req.getID(), folder);
    }

    /**
     * Attempt to move a Folder under a deliverable
     * @throws AssertionError
     * @throws Exception
     */
    public void testMoveFolderUnderDeliverable() throws AssertionError, Exception {
        ScopeFolder folder = (ScopeFolder) this.findClass(ScopeFolder.class, this.mainFolder.getChildren());
        ScopeDeliverable del =
            (ScopeDeliverable) this.findClass(ScopeDeliverable.class, this.mainFolder.getChildren());

        del.setChildren(new ScopeElement[] {folder});
        folder.setParent(del);

        this.validateNotParentChild(del.getID(), folder);
        this.saveMustFail(folder, this.mainScope);
        // Checked again after the failed save to show the server kept the old parent.
        this.validateNotParentChild(del.getID(), folder);
    }

    /**
     * attempt to move a requirement under a deliverable.
     * @throws AssertionError
     * @throws Exception
     */
    public void testMoveReqUnderDeliverable() throws AssertionError, Exception {
        Requirement req = (Requirement) this.findClass(Requirement.class, this.mainFolder.getChildren());
        ScopeDeliverable del =
            (ScopeDeliverable) this.findClass(ScopeDeliverable.class, this.mainFolder.getChildren());

        del.setChildren(new ScopeElement[] {req});
        req.setParent(del);

        this.validateNotParentChild(del.getID(), req);
        this.saveMustFail(req, this.mainScope);
        this.validateNotParentChild(del.getID(), req);
    }

    /**
     * Attempt to move a task under a folder (invalid)
     * @throws AssertionError
     * @throws Exception
     */
    public void testMoveTaskUnderFolder() throws AssertionError, Exception {
        ScopeFolder folder = (ScopeFolder) this.findClass(ScopeFolder.class, this.mainFolder.getChildren());
        ScopeTask task = (ScopeTask) this.findClass(ScopeTask.class, this.mainFolder.getChildren());

        folder.setChildren(new ScopeElement[] {task});
        task.setParent(folder);

        this.validateNotParentChild(folder.getID(), task);
        this.saveMustFail(task, this.mainScope);
        this.validateNotParentChild(folder.getID(), task);
    }

    /**
     * Attempt moving a task before a folder.
     * @throws Exception
     */
    public void testMoveTaskBeforeFolder() throws Exception {
        ScopeFolder folder = (ScopeFolder) this.findClass(ScopeFolder.class, this.mainFolder.getChildren());
        ScopeTask task = (ScopeTask) this.findClass(ScopeTask.class, this.mainFolder.getChildren());
        // The task starts below the main folder, not directly in it; moving before a sibling
        // folder lifts it to that level.
        this.validateNotParentChild(this.mainFolder.getID(), task);
        this.moveBeforeSibling(task, folder);
        this.validateParentChild(this.mainFolder.getID(), task);
    }

    /**
     * Attempt to move a deliverable under a folder.
     * @throws AssertionError
     * @throws Exception
     */
    public void testMoveDeliverableUnderFolder() throws AssertionError, Exception {
        ScopeFolder folder = (ScopeFolder) this.findClass(ScopeFolder.class, this.mainFolder.getChildren());
        ScopeDeliverable del =
            (ScopeDeliverable) this.findClass(ScopeDeliverable.class, this.mainFolder.getChildren());

        folder.setChildren(new ScopeElement[] {del});
        del.setParent(folder);

        this.validateNotParentChild(folder.getID(), del);
        this.saveMustFail(del, this.mainScope);
        this.validateNotParentChild(folder.getID(), del);
    }

    /**
     * Find an element of class clazz in array scopeElements.
     * @param clazz Class to locate.
     * @param scopeElements array to search in.
     * @return Element that was found, null otherwise.
     */
    private ScopeElement findClass(Class clazz, ScopeElement[] scopeElements) {
        // Depth-first search in array order, so the first match in a pre-order walk wins. A null
        // array throws here.
        for (int i = 0; i < scopeElements.length; i++) {
            // Matches the exact class only; subclasses of clazz are not returned but are searched
            // if they are aggregates.
            if (scopeElements[i].getClass().equals(clazz)) {
                return scopeElements[i];
            } else if (scopeElements[i] instanceof AggregateScope) {
                ScopeElement found = this.findClass(clazz, ((AggregateScope) scopeElements[i]).getChildren());
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; callers cast and use the result directly, so a missing
        // fixture element shows up later as a NullPointerException.
        return null;
    }

    /**
     * Validate that parentID is actually the parent of child.
     * @param parentID Expected parent.
     * @param child Child element.
     * @throws Exception Something bad happened.
     */
    private void validateParentChild(String parentID, RPMObject child) throws Exception {
        RPMObjectScope scope = new RPMObjectScope();
        // The parent scope must be set or the loaded object would have no parent to compare.
        scope.setParent(new RPMObjectScope());

        RPMObject loadedRPMObject = this.loadFromID(child, scope);
        // The ID comes from the server load, so only the stored parent counts, not the one set
        // locally.
        assertTrue("Not the expected parent", loadedRPMObject.getParent().getID().equals(parentID));
    }

    /**
     * Validate that parentID is really not the parent of child.
     * @param parentID Other parent.
     * @param child Child element.
     * @throws Exception Something bad happened.
     */
    private void validateNotParentChild(String parentID, RPMObject child) throws Exception {
        RPMObjectScope scope = new RPMObjectScope();
        scope.setParent(new RPMObjectScope());

        RPMObject loadedRPMObject = this.loadFromID(child, scope);
        // Also throws rather than passes if the loaded object has no parent.
        assertFalse("Not the expected parent", loadedRPMObject.getParent().getID().equals(parentID));
    }
}
