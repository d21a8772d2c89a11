/*
 * Builds a project graph with back-references and cycles, runs CyclicReferenceRemover.remove on
 * the project, then walks the graph to check the result. Task1 and the currency point back to the
 * project, and summary2, summary3 and summary4 form a loop. After removal the test reads
 * everything from the same project object, so remove is expected to change the graph in place.
 * Objects reached through a back-reference must have null children and currency. Forward links and
 * the non-cyclic asset must be kept.
 */
package com.ibm.rpm.interfaces;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;

import junit.awtui.TestRunner;
import junit.framework.Assert;
import junit.framework.TestCase;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestCyclicReferenceRemover extends TestCase {
    private static Log log = LogFactory.getLog( TestCyclicReferenceRemover.class);

    /**
     * Runs this test class with the JUnit AWT graphical runner instead of a build tool.
     */
    public static void main(String[] args) {
        TestRunner.run(TestCyclicReferenceRemover.class);
    }

    /**
     * JUnit 3 uses the name to choose which test method this instance runs.
     */
    public TestCyclicReferenceRemover(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    
    public void testSingleResult() throws Exception {
        log.debug( "testSingleResult() starting...");
      
        Project project = new Project();
        Task task1 = new Task();
        Task task2 = new Task();
        // The project later lists task1 as its child, so this closes a task-to-project cycle.
        task1.setContainingProject(project);
       
        SummaryTask summary1 = new SummaryTask();
        SummaryTask summary2 = new SummaryTask();
        SummaryTask summary3 = new SummaryTask();
        SummaryTask summary4 = new SummaryTask();
        // The summary links loop from summary2 to summary3, then summary4, then back to summary2
        // through summary4's parent.
        summary1.setChildren( new WorkElement[]{ summary2, summary3});
       	summary2.setChildren( new WorkElement[]{ summary3});
        summary3.setChildren( new WorkElement[]{ summary4});
       summary4.setParent( summary2);
        summary1.setID( "11");
        summary2.setID( "22");
        summary3.setID( "33");
        // Summary3 is not among the project's direct children, so this parent link reaches the
        // project from deep in the summary chain.
        summary3.setParent( project);
        Asset asset = new Asset();
        summary3.setAsset( asset);
        summary4.setID( "44");
   
       
       
        // The index order matters: the checks below read task1 at 0, summary1 at 2 and summary4 at
        // 4.
        WorkElement[] tasks = new WorkElement[5];
        tasks[0] = task1;
        tasks[1] = task2;
        tasks[2] = summary1;
        tasks[3] = summary2;
        tasks[4] = summary4;
        project.setChildren( tasks);
        project.setDefaultProject( Boolean.TRUE);
        project.setExternalID( "69");
        project.setPriority( new Integer(5));
        
        Currency currency = new Currency();
        currency.setName( "Canada");
        // The currency's parent is the project that holds it, which adds a second cycle.
        currency.setParent( project);
        project.setCurrency( currency);
        
        SingleResult result = new SingleResult();
        result.setRpmObject( project);
       
        CyclicReferenceRemover.remove( project);
        
        // Start the validation 
        
        /**
         * task1 -> project
         *            |-->task1
         */
        Project clonedProjectTask = (Project)project.getChildren()[0].getContainingProject();
        Assert.assertNull( "clonedProjectTask : children", clonedProjectTask.getChildren());
        Assert.assertNull( "clonedProjectTask : currency", clonedProjectTask.getCurrency());

        /**
         * currency -> project
         *                |-> currency
         */
        Project clonedProjectCurrency = (Project)project.getCurrency().getParent();
        Assert.assertNull( "clonedProjectCurrency : currency", clonedProjectCurrency.getCurrency());
        Assert.assertNull( "clonedProjectCurrency : children", clonedProjectCurrency.getChildren());
        
        /**
         * parent -> summary 4 -> parent
         */
        SummaryTask clonedSummaryTask = (SummaryTask)project.getChildren()[4].getParent();
        Assert.assertNull( "clonedSummaryTask : children", clonedSummaryTask.getChildren());
        
        /**
         * summary1 -> summary2 -> summary3 -> summary4 -> summary2
         */
        SummaryTask summaryTask = (SummaryTask)project.getChildren()[2];
        Assert.assertEquals( "summary1", summaryTask.getID(), "11");
        summaryTask = (SummaryTask)summaryTask.getChildren()[0];
        Assert.assertEquals( "summary2", summaryTask.getID(), "22");
        Assert.assertNotNull( "summary2 : children", summaryTask.getChildren());
        summaryTask = (SummaryTask)summaryTask.getChildren()[0];
        Assert.assertEquals( "summary3", summaryTask.getID(), "33");
        // Summary3's parent must be a different object from the original project.
        Assert.assertNotSame( "summary3.parent == project", summaryTask.getParent(), project);
        Assert.assertSame( "summary3.asset == asset", summaryTask.getAsset(), asset);
       
        
        log.debug( "testSingleResult() finished.");
    }
}
