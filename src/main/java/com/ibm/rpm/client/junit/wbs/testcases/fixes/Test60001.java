package com.ibm.rpm.client.junit.wbs.testcases.fixes;

import com.ibm.rpm.client.junit.ClientTestController;
import com.ibm.rpm.client.junit.document.fixtures.DocumentElementFixture;
import com.ibm.rpm.client.junit.scopemanagement.fixtures.ScopeElementFixture;
import com.ibm.rpm.client.junit.wbs.fixtures.WorkElementFixture;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

public class Test60001 extends ClientTestController
{
   /**
    * Tests child Document is loaded in a WBS structure after transferring an ScopeElement.
    * Following steps are done:
    *    Create Proposal, requirement and a Document under this Requirement.
    *    Transfer the Requirement under the Proposal.
    *    Load the Proposal (with children reccursively) and ensure the Document is loaded under the transferred element.
    *    Create another Document under the transferred element's document folder.
    *    Load the Proposal (with children reccursively) and ensure the 2 Documents are loaded under the transferred element. 
    */
   public void testLoadDocumentsForTransferredScopeElements() throws Exception
   {
      // The order is required: the document must exist under the requirement before the transfer,
      // so the transfer has to carry the existing document along.
      Proposal proposal = createSaveProposal();
      Requirement requirement = createSaveRequirement(proposal);
      Document document = createSaveDocument(requirement.getDocumentFolder());
      transferUnderWBS(proposal, requirement);
      proposal = loadProposalWithChildrenAndDocumentsReccursivelyAndValidate(proposal, new Document[] {document});
      // After the transfer the requirement is expected to be the proposal's only child, so index 0
      // is the transferred element.
      WorkElement transferredElement = proposal.getChildren()[0];
      // A second document is added through the transferred element's own folder, so the reload
      // must list the original document and the new one, two in all.
      Document document1 = createSaveDocument(transferredElement.getDocumentFolder());
      proposal = loadProposalWithChildrenAndDocumentsReccursivelyAndValidate(proposal, new Document[] {document, document1});
   }
   
   /**
    * Tests child Document is loaded for a WorkElement.
    * @throws Exception
    */
   public void testLoadDocumentsForWorkElement() throws Exception
   {
      Proposal proposal = createSaveProposal();
      Task task = createSaveTask(proposal);
      Document document = createSaveDocument(task.getDocumentFolder());
      proposal = loadProposalWithChildrenAndDocumentsReccursivelyAndValidate(proposal, new Document[] {document});
   }
   
   /**
    * Creates a Proposal.
    * Only scope element is loaded.
    * @throws Exception
    */
   private Proposal createSaveProposal() throws Exception
   {
      WorkElementScope workElementScope = new WorkElementScope();
      // Only the scope element is requested, because createSaveRequirement needs the proposal's
      // scope folder as its parent.
      workElementScope.setScopeElement(new ScopeElementScope());
      Proposal proposal = (Proposal) WorkElementFixture.createSaveFixture(new Proposal(), workElementScope, this);
      assertNotNull(proposal);
      assertNotNull(proposal.getScopeElement());
      assertTrue(proposal.getScopeElement() instanceof ScopeFolder);
      return proposal;
   }
   
   
   /**
    * Creates a Task under a Proposal and reloads it with its scope element and document folder.
    * @throws Exception
    */
   private Task createSaveTask(Proposal proposal) throws Exception
   {
      Task task = (Task) WorkElementFixture.createSaveFixture(proposal, new Task(), null, this);
      assertNotNull(task);
      WorkElementScope workElementScope = new WorkElementScope();
      workElementScope.setScopeElement(new ScopeElementScope());
      // The document folder must be loaded here, since createSaveDocument uses it as the parent.
      workElementScope.setDocumentFolder(new DocumentScope());
      task = (Task) loadFromID(task, workElementScope);
      assertNotNull(task);
      assertNotNull(task.getDocumentFolder());  
      return task;
   }
   
   /**
    * Creates a Requirement under the Proposal's scope folder.
    * Document folder and project are loaded.
    * @throws Exception
    */
   private Requirement createSaveRequirement(Proposal proposal) throws Exception
   {
      ScopeFolder parent = (ScopeFolder) proposal.getScopeElement();
      Requirement requirement = ScopeElementFixture.createRequirementFixture(null, 0, parent,this);
      ScopeElementScope scopeElementScope = new ScopeElementScope();
      // The document folder is needed as the parent for the first document.
      scopeElementScope.setDocumentFolder(new DocumentScope());
      scopeElementScope.setProject(new WorkElementScope());
      requirement = (Requirement) save(requirement, scopeElementScope).getRpmObject();
      assertNotNull(requirement);
      assertNotNull(requirement.getDocumentFolder());
      assertNotNull(requirement.getProject());
      return requirement;
   }
   
   /**
    * Creates a Document under a DocumentElement.
    * @throws Exception
    */
   private Document createSaveDocument(DocumentElement parent) throws Exception
   {
      Document document = (Document) DocumentElementFixture.createSaveFixture(parent, new Document(), this);
      assertNotNull(document);
      return document;
   }
   
   /**
    * Loads a Proposal with children and documents reccursively.
    * @throws Exception
    */
   private Proposal loadProposalWithChildrenAndDocumentsReccursively(Proposal proposal) throws Exception
   {
      WorkElementScope workElementScope = new WorkElementScope();
      DocumentScope documentScope = new DocumentScope();
      // Each scope refers to itself, so documents and work element children are loaded to any
      // depth.
      documentScope.setChildren(documentScope);
      workElementScope.setDocumentFolder(documentScope);
      workElementScope.setChildren(workElementScope);
      proposal = (Proposal) loadFromID(proposal, workElementScope);
      assertNotNull(proposal);
      return proposal;
   }
   
   
   /**
    * Loads a Proposal with children and documents reccursively and validate the result.
    * @throws Exception
    */
   private Proposal loadProposalWithChildrenAndDocumentsReccursivelyAndValidate(Proposal proposal, Document[] documents) throws Exception
   {
     proposal = loadProposalWithChildrenAndDocumentsReccursively(proposal);
     validate(proposal, documents);
     return proposal;  
   }
   
   /**
    *   Validates the result for the <code>loadProposalWithChildrenAndDocumentsReccursivelyAndValidate</code> method
    * on the first child of the Proposal.
    *   Checks the loaded docs count and, if there are several, that the first two loaded docs have different IDs.
    * @param proposal
    * @param documents
    */
   private void validate(Proposal proposal, Document[] documents)
   {
      assertNotNull(proposal);
      assertNotNull(proposal.getChildren());
      assertNotNull(proposal.getChildren()[0]);
      assertNotNull(proposal.getChildren()[0].getDocumentFolder());
      assertNotNull(proposal.getChildren()[0].getDocumentFolder().getChildren());
      // The count must match exactly, so a document loaded twice or left out fails the test.
      assertTrue(proposal.getChildren()[0].getDocumentFolder().getChildren().length == documents.length);
      for (int i = 0; i < documents.length; i++)
      {
         assertNotNull(proposal.getChildren()[0].getDocumentFolder().getChildren()[i]);
         assertTrue(proposal.getChildren()[0].getDocumentFolder().getChildren()[i] instanceof Document);
      }
      
      // Comparing the first two IDs catches the same document being returned twice; with one
      // document there is nothing to compare.
      if (documents.length > 1)
      {
         assertFalse(proposal.getChildren()[0].getDocumentFolder().getChildren()[0].getID().equals(proposal.getChildren()[0].getDocumentFolder().getChildren()[1].getID()));
      }
   }

}
