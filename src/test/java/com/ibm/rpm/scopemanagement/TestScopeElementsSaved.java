/*
 * Runs scope element operations through the controller's application interface, with an admin
 * session opened in setUp and closed in tearDown. Helpers wrap save, load by ID and load by XPath;
 * the save and XPath helpers assert that no errors came back and show the first error's message
 * when one did. Each test creates a fresh project, finds its root scope folder by name and uses
 * that folder as the parent of the elements under test. A time-based tag keeps every name unique,
 * so each XPath lookup matches only the objects this run created.
 */
package com.ibm.rpm.scopemanagement;

import java.util.Calendar;

import com.ibm.rpm.client.junit.SpecificTestController;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.MitigationFactor;
import com.ibm.rpm.scopemanagement.containers.ReqProImportStatus;
import com.ibm.rpm.scopemanagement.containers.ReqProRequirement;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.RiskMatrix;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.MitigationFactorScope;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import junit.framework.TestCase;

/**
 * Scope elements saved through Application (as the SOAP service calls it), in process on the
 * database stand-in: a Risk and a Requirement in a new project's root scope folder, created,
 * loaded by ID and by XPath, renamed and prioritised, approved, converted, transferred and moved to the work
 * breakdown structure, deleted; a transferred element is not deleted while its summary task is; a
 * Risk's risk matrix is checked with the Risk; a Risk's mitigation factor without a cost loads; and
 * a ReqPro requirement's import status keeps a new version.
 */
public class TestScopeElementsSaved extends TestCase
{
    /**
     * JNDI data source name passed to login; every later call uses the session ID that login
     * returns.
     */
    private static final String DSN = "jdbc/RPMDATASOURCE";

    /**
     * Holds the authentication and application interfaces. It must be set up before login and torn
     * down after logout.
     */
    private SpecificTestController controller = new SpecificTestController();
    private String sessionID;

    protected void setUp() throws Exception
    {
        controller.setUp();
        sessionID = controller.authenticateInterface.login("admin", "admin", DSN);
    }

    protected void tearDown() throws Exception
    {
        controller.authenticateInterface.logout(sessionID);
        controller.tearDown();
    }

    private RPMObject save(RPMObject rpmObject, RPMObjectScope scope) throws Exception
    {
        SingleResult result = controller.appInterface.save(sessionID, rpmObject, scope, ReloadType.SavedResult);
        // The failure message is the first error's text, so a rejected save shows why it failed.
        // The returned object is the saved copy, which carries its assigned ID.
        assertNull(result.getErrors() == null ? null : result.getErrors()[0].getMessage(), result.getErrors());
        return result.getRpmObject();
    }

    private RPMObject load(RPMObject rpmObject, RPMObjectScope scope) throws Exception
    {
        // No error check here, because after a delete the tests expect the returned object to be
        // null.
        return controller.appInterface.loadFromID(sessionID, rpmObject, scope).getRpmObject();
    }

    private RPMObject[] xpath(String xpath, RPMObjectScope scope) throws Exception
    {
        ArrayResult result = controller.appInterface.loadFromXpath(sessionID, xpath, scope);
        assertNull(result.getErrors());
        // The list is null when nothing matches, and the delete and refused-save checks rely on
        // that.
        return result.getRpmObjectList();
    }

    private static void assertOk(Result result)
    {
        // The same check as in save, for results that carry no object.
        assertNull(result.getErrors() == null ? null : result.getErrors()[0].getMessage(), result.getErrors());
    }

    /** a new project and its root scope folder, which carries the project's name */
    private ScopeFolder newProjectFolder(String name) throws Exception
    {
        Project project = new Project();
        project.setName(name);
        // Saving the project creates its root scope folder named after it. Exactly one folder must
        // match, which the unique tag in the name ensures.
        save(project, null);
        RPMObject[] folders = xpath("/ScopeFolder[name='" + name + "']", null);
        assertEquals(1, folders.length);
        return (ScopeFolder) folders[0];
    }

    private ScopeElement newElement(ScopeElement element, String name, ScopeFolder folder) throws Exception
    {
        element.setName(name);
        element.setParent(folder);
        // The saved copy is returned so that later calls use its assigned ID.
        return (ScopeElement) save(element, null);
    }

    public void testRiskAndRequirementThroughTheirLife() throws Exception
    {
        // Milliseconds since the epoch make the names unique across runs that share the database.
        String tag = Long.toString(System.currentTimeMillis());
        ScopeFolder folder = newProjectFolder("Scope project " + tag);
        Risk risk = (Risk) newElement(new Risk(), "Risk " + tag, folder);
        Requirement requirement = (Requirement) newElement(new Requirement(), "Requirement " + tag, folder);

        // loaded by ID and by XPath, with their parent folder
        ScopeElementScope withParent = new ScopeElementScope();
        // A nested scope for the parent asks the load to fill in the parent folder, which is
        // checked by ID below.
        withParent.setParent(new ScopeElementScope());
        Risk loaded = (Risk) load(risk, withParent);
        assertEquals("Risk " + tag, loaded.getName());
        assertEquals(folder.getID(), loaded.getParent().getID());
        assertEquals(requirement.getID(), xpath("/Requirement[name='Requirement " + tag + "']", null)[0].getID());

        // renamed and prioritised, approved
        loaded.setName("Risk renamed " + tag);
        loaded.setPriority(new Integer(7));
        save(loaded, null);
        requirement.setApprovedByName("Approver " + tag);
        requirement.setApprovedByDate(Calendar.getInstance());
        save(requirement, null);
        // Each reload reads the stored values, not the objects that were changed in memory.
        assertEquals("Risk renamed " + tag, ((Risk) load(risk, null)).getName());
        assertEquals(new Integer(7), ((Risk) load(risk, null)).getPriority());
        assertEquals("Approver " + tag, ((Requirement) load(requirement, null)).getApprovedByName());

        // converted: an Issue with the Risk's ID
        SingleResult converted = controller.appInterface.convertContainer(sessionID, loaded, new Issue(), null);
        assertOk(converted);
        assertTrue(converted.getRpmObject() instanceof Issue);
        assertEquals(risk.getID(), converted.getRpmObject().getID());

        // the Requirement transferred to the project's root: a summary task with its ID
        assertOk(controller.appInterface.transferUnderWBS(sessionID, null, requirement));
        WorkElementScope children = new WorkElementScope();
        children.setChildren(new WorkElementScope());
        Project project = (Project) xpath("/Project[name='Scope project " + tag + "']", children)[0];
        // The summary task is the project's first child and shares the Requirement's ID.
        assertTrue(project.getChildren()[0] instanceof SummaryTask);
        assertEquals(requirement.getID(), project.getChildren()[0].getID());
        // of the Requirement kind (WbsUtil.SC_WBS_REQUIREMENT)
        assertEquals(new Integer(225), project.getChildren()[0].retrieveTypeID());

        // the Issue (loaded with its project) moved under a deliverable of the project: it stays in the root
        // folder, owned by the deliverable
        Deliverable deliverable = new Deliverable();
        deliverable.setName("Deliverable " + tag);
        // The deliverable is parented to the project loaded above and saved, so it has an ID for
        // the move.
        deliverable.setParent(project);
        deliverable = (Deliverable) save(deliverable, null);
        ScopeElementScope withProject = new ScopeElementScope();
        // The project scope makes the Issue load together with its project before it is passed to
        // moveUnderWBS.
        withProject.setProject(new WorkElementScope());
        Issue issue = (Issue) load(converted.getRpmObject(), withProject);
        assertOk(controller.appInterface.moveUnderWBS(sessionID, deliverable, issue));
        ScopeElementScope owner = new ScopeElementScope();
        // The owner is read back through the Risk's ID, which the Issue keeps, with the WBS parent
        // requested through setWbsParent.
        owner.setWbsParent(true);
        assertEquals(deliverable.getID(), ((ScopeElement) load(risk, owner)).getWbsParent().getID());

        // deleted: the summary task first, then the elements
        assertOk(controller.appInterface.delete(sessionID, project.getChildren()[0]));
        // Deleting the Requirement succeeds only once its summary task is gone; the next test
        // shows the refusal when the task still exists.
        assertOk(controller.appInterface.delete(sessionID, requirement));
        assertOk(controller.appInterface.delete(sessionID, converted.getRpmObject()));
        // Both elements are gone: the load by ID yields null and the XPath search finds no Issue.
        assertNull(load(requirement, null));
        assertNull(xpath("/Issue[name='Risk renamed " + tag + "']", null));
    }

    public void testTransferredElementIsNotDeletedBeforeItsSummaryTask() throws Exception
    {
        String tag = Long.toString(System.currentTimeMillis());
        ScopeFolder folder = newProjectFolder("Transfer project " + tag);
        Requirement requirement = (Requirement) newElement(new Requirement(), "Transferred " + tag, folder);
        assertOk(controller.appInterface.transferUnderWBS(sessionID, null, requirement));

        // While the summary task exists, deleting the Requirement fails with error 404004.
        Result refused = controller.appInterface.delete(sessionID, requirement);
        assertEquals(404004, refused.getErrors()[0].getErrorID());
        // A SummaryTask given the Requirement's ID still loads, so the task survives, and the
        // Requirement also keeps its name.
        WorkElement task = new SummaryTask();
        task.setID(requirement.getID());
        assertNotNull(load(task, null));
        assertEquals("Transferred " + tag, ((Requirement) load(requirement, null)).getName());
    }

    public void testRiskMatrixIsValidatedWithItsRisk() throws Exception
    {
        String tag = Long.toString(System.currentTimeMillis());
        Risk risk = new Risk();
        risk.setName("Matrix risk " + tag);
        risk.setParent(newProjectFolder("Matrix project " + tag));
        RiskMatrix matrix = new RiskMatrix();
        matrix.setImpact(new Integer(20));
        matrix.setProbability(new Integer(20));
        matrix.setConsequenceCost(new Double(-1));
        risk.setRiskMatrix(matrix);
        ScopeElementScope withMatrix = new ScopeElementScope();
        // Puts the risk matrix into the save's scope, so the matrix is saved along with the Risk.
        withMatrix.setRiskMatrix(true);

        SingleResult refused = controller.appInterface.save(sessionID, risk, withMatrix, ReloadType.SavedResult);
        // With these matrix values the save is refused with error 400003. The XPath check then
        // shows that no Risk was kept either, so the Risk is rejected together with its matrix.
        assertEquals(400003, refused.getErrors()[0].getErrorID());
        assertNull(xpath("/Risk[name='Matrix risk " + tag + "']", null));
    }

    public void testRiskWithMitigationFactorWithoutCostIsLoaded() throws Exception
    {
        // the admin holds no risk role that lets it edit mitigation factors: web-service security off
        tearDown();
        // The option is set between tearDown and setUp so that the fresh controller and session
        // run with security off. The test's own tearDown later closes this second session.
        SpecificTestController.overrideOption("webServicesSecurityEnabled", Boolean.FALSE);
        setUp();
        String tag = Long.toString(System.currentTimeMillis());
        Risk risk = (Risk) newElement(new Risk(), "Mitigated risk " + tag, newProjectFolder("Mitigation project " + tag));
        // The factor is saved with only a parent and a description, so it has no mitigation cost.
        MitigationFactor factor = new MitigationFactor();
        factor.setParent(risk);
        factor.setDescription("Train the team");
        save(factor, null);
        ScopeElementScope withFactors = new ScopeElementScope();
        withFactors.setMitigationFactors(new MitigationFactorScope());

        // The mitigation factor scope loads the Risk's factors. The one saved comes back with its
        // description and a null cost.
        SingleResult loaded = controller.appInterface.loadFromID(sessionID, risk, withFactors);
        assertOk(loaded);
        MitigationFactor[] factors = ((Risk) loaded.getRpmObject()).getMitigationFactors();
        assertEquals(1, factors.length);
        assertEquals("Train the team", factors[0].getDescription());
        assertNull(factors[0].getMitigationCost());
    }

    public void testReqProImportStatusKeepsAChangedVersion() throws Exception
    {
        String tag = Long.toString(System.currentTimeMillis());
        ReqProRequirement requirement = new ReqProRequirement();
        requirement.setName("ReqPro requirement " + tag);
        requirement.setParent(newProjectFolder("ReqPro project " + tag));
        ReqProImportStatus status = new ReqProImportStatus();
        // The ReqPro ID carries the tag, so each run's import status differs.
        status.setReqProID("PR" + tag);
        status.setReqProVersion("1");
        requirement.setReqProImportStatus(status);
        ScopeElementScope withReqPro = new ScopeElementScope();
        // The ReqPro data scope is passed to the save and to each load, so the import status is
        // written and read together with the requirement.
        withReqPro.setReqProData(new RPMObjectScope());
        ReqProRequirement saved = (ReqProRequirement) save(requirement, withReqPro);
        ReqProRequirement loaded = (ReqProRequirement) load(saved, withReqPro);
        assertEquals("1", loaded.getReqProImportStatus().getReqProVersion());

        // The version is changed on the loaded copy and saved; reloading by the saved ID must then
        // show 2.
        loaded.getReqProImportStatus().setReqProVersion("2");
        save(loaded, withReqPro);
        assertEquals("2", ((ReqProRequirement) load(saved, withReqPro)).getReqProImportStatus().getReqProVersion());
    }
}
