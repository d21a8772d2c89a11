/*
 * Role security tests for document objects: each method builds one Planned…Local helper from a
 * role class, a new test object, a new Proposal, the shared DocumentScope, a field name (or a list
 * of names) and a flag name, then calls its runTest. The helper class changes with the permission
 * named in the test (CanEdit…, CanView…, CanCreate…, CanDelete… and others), while the two strings
 * pick the property and the role flag. Before runTest, every method except
 * testCanEditDescriptionWithNotesMinutes fills the helper's grandparentRequiredOffFlags list, and
 * a few also fill parent or test-object lists. testObjectScope, rebuilt in setUp, is the one
 * shared state.
 */
package com.ibm.rpm.client.junit.security.testcases.role;

import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.security.containers.DocumentSecurityRole;
import com.ibm.rpm.security.containers.FolderSecurityRole;
import com.ibm.rpm.security.containers.NotesMinutesSecurityRole;
import com.ibm.rpm.wbs.containers.Proposal;

import java.util.ArrayList;

/**
 * Role classes pair with object types in the same way in every method: DocumentSecurityRole goes
 * with DelDoc, Document, Software, UrlDocument and WPDoc, NotesMinutesSecurityRole goes with
 * NoteMinutes, and FolderSecurityRole appears once, with DocumentFolder. A new case written in the
 * same style passes the role class that the existing cases pair with its object type.
 */
public class TestDocumentSecurityLocal extends BaseRoleSecurityTestLocal {
    /**
     * Handed by reference to every helper built in this class. Tests that need extra data in it
     * (state, rich text, attribute assignments) turn that option on through its setter just before
     * building the helper; the rest pass it as setUp left it.
     */
    private DocumentScope testObjectScope;

    /**
     * Replaces testObjectScope with a new DocumentScope each time it runs, so a setter called by
     * one test (setState, setRtfAssignments, setAttributeAssignments) does not reach a test that
     * runs after a later setUp.
     */
    protected void setUp() throws Exception {
        // The base class's own setup runs first; an override of setUp that left out this call
        // would skip it entirely.
        super.setUp();
        // No option is switched on here; tests such as testCanEditStateWithDelDoc and
        // testCanViewAttributesWithWPDoc enable what they need on this object themselves.
        testObjectScope=new DocumentScope();
    }

    /**
     * Edit check on the Keywords field of a DelDoc under DocumentSecurityRole, flag
     * CanEditKeywords. AllDocumentPermissionsGranted must be off on the grandparent.
     */
    public void testCanEditKeywordsWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "Keywords",
                "CanEditKeywords");
        // Assigning a new list replaces whatever the field held, so after the next line it holds
        // exactly one name; each test builds its own list instead of sharing one between methods.
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        // runTest is the last call, made after every flag list is filled; names added to the lists
        // after it returns could not take part in this run.
        test.runTest();
    }

    /**
     * Keywords edit check again, this time on a plain Document; the five DocumentSecurityRole
     * types in this group differ only in the object passed, with the same field, flag and
     * grandparent off-flag.
     */
    public void testCanEditKeywordsWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "Keywords",
                "CanEditKeywords");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        // Same single-entry grandparent list as the DelDoc case, built fresh for this test.
        test.runTest();
    }

    /**
     * Software variant of the Keywords edit check; setup and off-flags match the Document case
     * line for line.
     */
    public void testCanEditKeywordsWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "Keywords",
                "CanEditKeywords");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the Keywords edit check, with the single
     * AllDocumentPermissionsGranted grandparent off-flag.
     */
    public void testCanEditKeywordsWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "Keywords",
                "CanEditKeywords");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc closes the Keywords edit group, which covers the five object types that take
     * DocumentSecurityRole.
     */
    public void testCanEditKeywordsWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "Keywords",
                "CanEditKeywords");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Edit check on the Summary property of a DelDoc. The field string and the flag string differ
     * in wording (Summary against CanEditDocumentSummary): each is passed to the helper as its own
     * argument, and nothing in this class ties one to the other.
     */
    public void testCanEditDocumentSummaryWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "Summary",
                "CanEditDocumentSummary");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the Summary edit check; role, field, flag and grandparent off-flag are
     * unchanged from the DelDoc case.
     */
    public void testCanEditDocumentSummaryWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "Summary",
                "CanEditDocumentSummary");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the Summary edit check, otherwise identical to the cases above it.
     */
    public void testCanEditDocumentSummaryWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "Summary",
                "CanEditDocumentSummary");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the Summary edit check, with the same single grandparent off-flag.
     */
    public void testCanEditDocumentSummaryWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "Summary",
                "CanEditDocumentSummary");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant, last of the five Summary edit cases.
     */
    public void testCanEditDocumentSummaryWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "Summary",
                "CanEditDocumentSummary");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * ReferenceNumber edit group, where the field and the flag share the ReferenceNumber stem; the
     * grandparent off-flag is the same AllDocumentPermissionsGranted used by the Keywords and
     * Summary groups, and no other list is filled.
     */
    public void testCanEditReferenceNumberWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "ReferenceNumber",
                "CanEditReferenceNumber");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the ReferenceNumber edit check.
     */
    public void testCanEditReferenceNumberWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "ReferenceNumber",
                "CanEditReferenceNumber");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the ReferenceNumber edit check, with the same flags as the Document
     * case.
     */
    public void testCanEditReferenceNumberWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "ReferenceNumber",
                "CanEditReferenceNumber");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the ReferenceNumber edit check.
     */
    public void testCanEditReferenceNumberWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "ReferenceNumber",
                "CanEditReferenceNumber");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the ReferenceNumber edit check; the view counterpart of this group, further
     * down, adds a second grandparent off-flag that this edit group does not.
     */
    public void testCanEditReferenceNumberWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "ReferenceNumber",
                "CanEditReferenceNumber");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Edit check on a NoteMinutes description, run through the RtfAssignments field under
     * NotesMinutesSecurityRole with flag CanEditDescription. It is the one test in this class that
     * never assigns grandparentRequiredOffFlags, so the helper runs with whatever value that field
     * starts with.
     */
    public void testCanEditDescriptionWithNotesMinutes() throws Exception {
        // Switches rich-text assignments on in the shared scope before the scope is handed to the
        // constructor, matching the RtfAssignments field named below;
        // testCanViewDescriptionWithNotesMinutes makes the same call.
        testObjectScope.setRtfAssignments(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "RtfAssignments",
                "CanEditDescription");
        // runTest follows construction directly, with none of the off-flag lists filled by this
        // method.
        test.runTest();
    }

    /**
     * VisibleAtParent edit group; the DelDoc, Document, Software, UrlDocument and WPDoc cases set
     * only the grandparent off-flag, while the NoteMinutes case at the end also fills a
     * test-object list.
     */
    public void testCanEditVisibleAtParentWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditVisibleAtParent");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the VisibleAtParent edit check, with one grandparent off-flag.
     */
    public void testCanEditVisibleAtParentWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditVisibleAtParent");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the VisibleAtParent edit check.
     */
    public void testCanEditVisibleAtParentWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditVisibleAtParent");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the VisibleAtParent edit check.
     */
    public void testCanEditVisibleAtParentWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditVisibleAtParent");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the VisibleAtParent edit check, the last one under DocumentSecurityRole.
     */
    public void testCanEditVisibleAtParentWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditVisibleAtParent");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * NoteMinutes variant of the VisibleAtParent edit check. Besides the grandparent flag it fills
     * testObjectRequiredOffFlags with CanEditNoteMinutes, the flag that testCanEditNoteMinutes
     * checks against this same VisibleAtParent field.
     */
    public void testCanEditVisibleAtParentWithNotesMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditVisibleAtParent");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        // Test-object off-flags are a list separate from the grandparent one, and only the two
        // NoteMinutes VisibleAtParent tests (this edit one and the matching view one) assign it.
        test.testObjectRequiredOffFlags=new ArrayList();
        test.testObjectRequiredOffFlags.add("CanEditNoteMinutes");
        // Runs with two lists filled: the grandparent list with AllDocumentPermissionsGranted and
        // the test-object list with CanEditNoteMinutes.
        test.runTest();
    }

    /**
     * Rename check through the Name field and the CanRename flag. For DelDoc only
     * AllDocumentPermissionsGranted is listed, whereas the Document, Software, UrlDocument and
     * WPDoc cases also list CanRenameWBSItems on the grandparent and CanRenameFolders on the
     * parent.
     */
    public void testCanRenameWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "Name",
                "CanRename");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document rename lists two more off-flags than the DelDoc case: CanRenameWBSItems at
     * grandparent level and CanRenameFolders at parent level.
     */
    public void testCanRenameWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "Name",
                "CanRename");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        // The grandparent list now holds two entries, in this order:
        // AllDocumentPermissionsGranted, then CanRenameWBSItems.
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems") ;
        // Parent off-flags are assigned only in the four rename tests built on this pattern; no
        // other method in this class touches parentRequiredOffFlags.
        test.parentRequiredOffFlags=new ArrayList();
        test.parentRequiredOffFlags.add("CanRenameFolders");
        // Runs with three names spread over two lists, the most of any test in this class.
        test.runTest();
    }

    /**
     * Software rename copies the Document case, with the same two grandparent entries and one
     * parent entry.
     */
    public void testCanRenameWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "Name",
                "CanRename");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems") ;
        test.parentRequiredOffFlags=new ArrayList();
        test.parentRequiredOffFlags.add("CanRenameFolders");
        test.runTest();
    }

    /**
     * UrlDocument rename, again with CanRenameWBSItems and CanRenameFolders alongside the shared
     * grandparent flag.
     */
    public void testCanRenameWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "Name",
                "CanRename");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems") ;
        test.parentRequiredOffFlags=new ArrayList();
        test.parentRequiredOffFlags.add("CanRenameFolders");
        test.runTest();
    }

    /**
     * WPDoc rename, the last of the four cases that fill a parent off-flag list.
     */
    public void testCanRenameWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "Name",
                "CanRename");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.grandparentRequiredOffFlags.add("CanRenameWBSItems") ;
        test.parentRequiredOffFlags=new ArrayList();
        test.parentRequiredOffFlags.add("CanRenameFolders");
        test.runTest();
    }

    /**
     * NoteMinutes rename, under NotesMinutesSecurityRole, follows the shorter DelDoc shape: one
     * grandparent off-flag and no parent list.
     */
    public void testCanRenameWithNotesMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "Name",
                "CanRename");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Checks CanEditNoteMinutes through the VisibleAtParent field, the same field that
     * testCanEditVisibleAtParentWithNotesMinutes checks while holding CanEditNoteMinutes off on
     * the test object.
     */
    public void testCanEditNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "VisibleAtParent",
                "CanEditNoteMinutes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * State edit group: each case calls setState(true) on the scope first and passes the field
     * name state, written in lowercase, with flag CanEditState.
     */
    public void testCanEditStateWithDelDoc() throws Exception {
        // Turns the scope's state option on before the scope reaches the helper; the six
        // CanEditState tests are the only ones that call setState.
        testObjectScope.setState(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "state",
                "CanEditState");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the state edit check, with the same setState(true) step before
     * construction.
     */
    public void testCanEditStateWithDocument() throws Exception {
        testObjectScope.setState(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "state",
                "CanEditState");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the state edit check.
     */
    public void testCanEditStateWithSoftware() throws Exception {
        testObjectScope.setState(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "state",
                "CanEditState");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the state edit check; the scope change happens first, then the helper
     * is built.
     */
    public void testCanEditStateWithUrlDocument() throws Exception {
        testObjectScope.setState(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "state",
                "CanEditState");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the state edit check.
     */
    public void testCanEditStateWithWPDoc() throws Exception {
        testObjectScope.setState(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "state",
                "CanEditState");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * NoteMinutes state edit uses NotesMinutesSecurityRole but otherwise matches the document
     * cases, including the setState(true) call and the single grandparent off-flag.
     */
    public void testCanEditStateWithNoteMinutes() throws Exception {
        testObjectScope.setState(true);// local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "state",
                "CanEditState");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Rank edit appears only for NoteMinutes; the field is passed as lowercase rank, while
     * testCanViewRankWithNoteMinutes passes Rank.
     */
    public void testCanEditRankWithNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "rank",
                "CanEditRank");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Element security edit group over the ElementSecurityType field with flag
     * CanEditElementSecurity, covering the five document types and then NoteMinutes.
     */
    public void testCanEditElementSecurityWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                "ElementSecurityType",
                "CanEditElementSecurity");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the element security edit check.
     */
    public void testCanEditElementSecurityWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                "ElementSecurityType",
                "CanEditElementSecurity");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the element security edit check.
     */
    public void testCanEditElementSecurityWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                "ElementSecurityType",
                "CanEditElementSecurity");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the element security edit check.
     */
    public void testCanEditElementSecurityWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                "ElementSecurityType",
                "CanEditElementSecurity");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the element security edit check.
     */
    public void testCanEditElementSecurityWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                "ElementSecurityType",
                "CanEditElementSecurity");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * NoteMinutes element security edit, the one case in this group under
     * NotesMinutesSecurityRole; its flags match the document cases.
     */
    public void testCanEditElementSecurityWithNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "ElementSecurityType",
                "CanEditElementSecurity");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Priority edit appears only for NoteMinutes, with the field and the flag both built on the
     * Priority stem and one grandparent off-flag.
     */
    public void testCanEditPriorityWithNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "Priority",
                "CanEditPriority");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Attribute edit group: the scope's attribute assignments are switched on first, then the
     * AttributeAssignments field is checked with flag canEditAttributes, which starts with a
     * lowercase letter and is passed as it stands.
     */
    public void testCanEditAttributesWithDelDoc() throws Exception {
        // Placed before construction so the scope handed over already includes attribute
        // assignments; the attribute view tests and the document properties view tests make the
        // same call.
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canEditAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the attribute edit check, with the same scope step first.
     */
    public void testCanEditAttributesWithDocument() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canEditAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the attribute edit check.
     */
    public void testCanEditAttributesWithSoftware() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canEditAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the attribute edit check.
     */
    public void testCanEditAttributesWithUrlDocument() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canEditAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the attribute edit check.
     */
    public void testCanEditAttributesWithWPDoc() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canEditAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes attribute edit: the same scope step and flag name as the document cases, under
     * NotesMinutesSecurityRole.
     */
    public void testCanEditAttributesWithNoteMinutes() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanEditLocal test = new PlannedDocumentSecurityTestCanEditLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canEditAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * View check on ReferenceNumber through the CanView helper. Unlike the edit group, the
     * grandparent list here also holds CanViewReferenceNumber, the very flag under test, alongside
     * AllDocumentPermissionsGranted.
     */
    public void testCanViewReferenceNumberWithDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ReferenceNumber",
	            "CanViewReferenceNumber");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    // This second grandparent entry repeats the flag name passed to the constructor; all five
	    // ReferenceNumber view cases do this, and no other view group adds a second entry.
	    test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");
	    test.runTest();
    }

    /**
     * Document variant of the ReferenceNumber view check, with both grandparent entries.
     */
    public void testCanViewReferenceNumberWithDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "ReferenceNumber",
	            "CanViewReferenceNumber");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");
	    test.runTest();
    }

    /**
     * Software variant of the ReferenceNumber view check.
     */
    public void testCanViewReferenceNumberWithSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "ReferenceNumber",
	            "CanViewReferenceNumber");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the ReferenceNumber view check.
     */
    public void testCanViewReferenceNumberWithUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "ReferenceNumber",
	            "CanViewReferenceNumber");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");
	    test.runTest();
    }

    /**
     * WPDoc variant, the last of the two-entry ReferenceNumber view cases.
     */
    public void testCanViewReferenceNumberWithWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ReferenceNumber",
	            "CanViewReferenceNumber");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.grandparentRequiredOffFlags.add("CanViewReferenceNumber");
	    test.runTest();
    }

    /**
     * Priority view, like Priority edit, is checked only for NoteMinutes, with a single
     * grandparent off-flag.
     */
    public void testCanViewPriorityWithNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "Priority",
	            "CanViewPriority");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Keywords view group: the CanView helper with field Keywords and flag CanViewKeywords over
     * the five DocumentSecurityRole types, one grandparent off-flag each.
     */
    public void testCanViewKeywordsWithDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "Keywords",
	            "CanViewKeywords");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the Keywords view check.
     */
    public void testCanViewKeywordsWithDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "Keywords",
	            "CanViewKeywords");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the Keywords view check.
     */
    public void testCanViewKeywordsWithSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "Keywords",
	            "CanViewKeywords");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the Keywords view check.
     */
    public void testCanViewKeywordsWithUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "Keywords",
	            "CanViewKeywords");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the Keywords view check.
     */
    public void testCanViewKeywordsWithWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "Keywords",
	            "CanViewKeywords");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Summary view group, where the field Summary again pairs with a differently worded flag,
     * CanViewDocumentSummary, just as in the edit group.
     */
    public void testCanViewDocumentSummaryWithDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "Summary",
	            "CanViewDocumentSummary");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the Summary view check.
     */
    public void testCanViewDocumentSummaryWithDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "Summary",
	            "CanViewDocumentSummary");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the Summary view check.
     */
    public void testCanViewDocumentSummaryWithSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "Summary",
	            "CanViewDocumentSummary");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the Summary view check.
     */
    public void testCanViewDocumentSummaryWithUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "Summary",
	            "CanViewDocumentSummary");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the Summary view check.
     */
    public void testCanViewDocumentSummaryWithWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "Summary",
	            "CanViewDocumentSummary");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * View counterpart of the NoteMinutes description test: it also turns on rich-text assignments
     * and checks the RtfAssignments field, but here the grandparent list is filled before runTest.
     */
    public void testCanViewDescriptionWithNotesMinutes() throws Exception {
	    // Rich-text assignments are switched on in the shared scope before the helper receives it.
	    testObjectScope.setRtfAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "RtfAssignments",
	            "CanViewDescription");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * VisibleAtParent view group; as in the edit group, the five document types list only the
     * grandparent flag and NoteMinutes adds a test-object flag.
     */
    public void testCanViewVisibleAtParentWithDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "VisibleAtParent",
	            "CanViewVisibleAtParent");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the VisibleAtParent view check.
     */
    public void testCanViewVisibleAtParentWithDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "VisibleAtParent",
	            "CanViewVisibleAtParent");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the VisibleAtParent view check.
     */
    public void testCanViewVisibleAtParentWithSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "VisibleAtParent",
	            "CanViewVisibleAtParent");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the VisibleAtParent view check.
     */
    public void testCanViewVisibleAtParentWithUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "VisibleAtParent",
	            "CanViewVisibleAtParent");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the VisibleAtParent view check.
     */
    public void testCanViewVisibleAtParentWithWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "VisibleAtParent",
	            "CanViewVisibleAtParent");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes VisibleAtParent view, which holds CanViewNoteMinutes off on the test object;
     * testCanViewNoteMinutes checks that flag on this same field.
     */
    public void testCanViewVisibleAtParentWithNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "VisibleAtParent",
	            "CanViewVisibleAtParent");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    // Mirrors the edit case, with the view flag CanViewNoteMinutes in place of
	    // CanEditNoteMinutes.
	    test.testObjectRequiredOffFlags=new ArrayList();
	    test.testObjectRequiredOffFlags.add("CanViewNoteMinutes");
	    test.runTest();
    }

    /**
     * Checks CanViewNoteMinutes through the VisibleAtParent field, with only the grandparent
     * off-flag and no test-object list.
     */
    public void testCanViewNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
	            new NoteMinutes(),
		         new Proposal(),
		        testObjectScope,
		        "VisibleAtParent",
		        "CanViewNoteMinutes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Element security view group over ElementSecurityType with flag CanViewElementSecurity; the
     * five document types come first, then NoteMinutes.
     */
    public void testCanViewElementSecurityWithDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ElementSecurityType",
	            "CanViewElementSecurity");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the element security view check.
     */
    public void testCanViewElementSecurityWithDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "ElementSecurityType",
	            "CanViewElementSecurity");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the element security view check.
     */
    public void testCanViewElementSecurityWithSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "ElementSecurityType",
	            "CanViewElementSecurity");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the element security view check.
     */
    public void testCanViewElementSecurityWithUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "ElementSecurityType",
	            "CanViewElementSecurity");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the element security view check.
     */
    public void testCanViewElementSecurityWithWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ElementSecurityType",
	            "CanViewElementSecurity");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes element security view under NotesMinutesSecurityRole, with the same single
     * grandparent off-flag.
     */
    public void testCanViewElementSecurityWithNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
	            new NoteMinutes(),
		         new Proposal(),
		        testObjectScope,
		        "ElementSecurityType",
		        "CanViewElementSecurity");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document properties view check over five fields at once, using the helper constructor that
     * takes a list of field names where other tests pass a single string.
     */
    public void testCanViewDocumentPropertiesWithDelDoc() throws Exception {
        // AttributeAssignments is one of the five listed fields, so the scope's attribute option
        // is switched on first, as in the single-field attribute tests.
        testObjectScope.setAttributeAssignments(true);
        // local
        ArrayList fieldsToTest=new ArrayList();
        // Field order is VisibleAtParent, ElementSecurityType, Keywords, Summary,
        // AttributeAssignments; each of these names is also checked on its own in a single-field
        // view test in this class.
        fieldsToTest.add("VisibleAtParent");
        fieldsToTest.add("ElementSecurityType");
        fieldsToTest.add("Keywords");
        fieldsToTest.add("Summary");
        fieldsToTest.add("AttributeAssignments");
        // The list, not a single string, is the fifth argument here, while the flag stays the
        // single name CanViewDocumentProperties.
        PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                 new Proposal(),
                testObjectScope,
                fieldsToTest,
                "CanViewDocumentProperties");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        // Runs with the one grandparent off-flag, the same as the single-field view tests.
        test.runTest();
    }

    /**
     * Document variant of the properties view check, with the same five-field list built fresh.
     */
    public void testCanViewDocumentPropertiesWithDocument() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        // local
        ArrayList fieldsToTest=new ArrayList();
        fieldsToTest.add("VisibleAtParent");
        fieldsToTest.add("ElementSecurityType");
        fieldsToTest.add("Keywords");
        fieldsToTest.add("Summary");
        fieldsToTest.add("AttributeAssignments");
        PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
                 new Proposal(),
                testObjectScope,
                fieldsToTest,
                "CanViewDocumentProperties");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the properties view check; the list is rebuilt in full rather than
     * shared between methods.
     */
    public void testCanViewDocumentPropertiesWithSoftware() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        // local
        ArrayList fieldsToTest=new ArrayList();
        fieldsToTest.add("VisibleAtParent");
        fieldsToTest.add("ElementSecurityType");
        fieldsToTest.add("Keywords");
        fieldsToTest.add("Summary");
        fieldsToTest.add("AttributeAssignments");
        PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
                 new Proposal(),
                testObjectScope,
                fieldsToTest,
                "CanViewDocumentProperties");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the properties view check.
     */
    public void testCanViewDocumentPropertiesWithUrlDocument() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        // local
        ArrayList fieldsToTest=new ArrayList();
        fieldsToTest.add("VisibleAtParent");
        fieldsToTest.add("ElementSecurityType");
        fieldsToTest.add("Keywords");
        fieldsToTest.add("Summary");
        fieldsToTest.add("AttributeAssignments");
        PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                 new Proposal(),
                testObjectScope,
                fieldsToTest,
                "CanViewDocumentProperties");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the properties view check, the last of the five list-based cases.
     */
    public void testCanViewDocumentPropertiesWithWPDoc() throws Exception {
        testObjectScope.setAttributeAssignments(true);
        // local
        ArrayList fieldsToTest=new ArrayList();
        fieldsToTest.add("VisibleAtParent");
        fieldsToTest.add("ElementSecurityType");
        fieldsToTest.add("Keywords");
        fieldsToTest.add("Summary");
        fieldsToTest.add("AttributeAssignments");
        PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                 new Proposal(),
                testObjectScope,
                fieldsToTest,
                "CanViewDocumentProperties");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Rank view appears only for NoteMinutes; here the field is passed as Rank with a capital R,
     * where the edit test passes rank.
     */
    public void testCanViewRankWithNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                 new Proposal(),
                testObjectScope,
                "Rank",
                "CanViewRank");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Attribute view group: attribute assignments are switched on in the scope, then
     * AttributeAssignments is checked with flag canViewAttributes, passed with its lowercase first
     * letter.
     */
    public void testCanViewAttributesWithDelDoc() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canViewAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the attribute view check, with the scope step first.
     */
    public void testCanViewAttributesWithDocument() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canViewAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the attribute view check.
     */
    public void testCanViewAttributesWithSoftware() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canViewAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the attribute view check.
     */
    public void testCanViewAttributesWithUrlDocument() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canViewAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the attribute view check.
     */
    public void testCanViewAttributesWithWPDoc() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canViewAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes attribute view, under NotesMinutesSecurityRole with the same scope step and
     * flag.
     */
    public void testCanViewAttributesWithNoteMinutes() throws Exception {
        testObjectScope.setAttributeAssignments(true);
	    // local
	    PlannedDocumentSecurityTestCanViewLocal test = new PlannedDocumentSecurityTestCanViewLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "AttributeAssignments",
	            "canViewAttributes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Create check group: the field passed is ID, and the five DocumentSecurityRole types share
     * the one flag CanCreateDocuments.
     */
    public void testCanCreateDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateDocuments");
	    // Create checks list the same single grandparent off-flag as the edit and view checks.
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the create check.
     */
    public void testCanCreateDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateDocuments");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the create check.
     */
    public void testCanCreateSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateDocuments");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the create check.
     */
    public void testCanCreateUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateDocuments");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the create check.
     */
    public void testCanCreateWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateDocuments");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes creation uses its own flag, CanCreateNoteMinutes, instead of the shared
     * CanCreateDocuments.
     */
    public void testCanCreateNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateNoteMinutes");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

 /**
  * The one DocumentFolder test and the one use of FolderSecurityRole; its flag is
  * CanCreateDocumentsFolders, with field ID and the usual grandparent off-flag.
  */
 public void testCanCreateDocumentFolder() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCreateLocal test = new PlannedDocumentSecurityTestCanCreateLocal(
                FolderSecurityRole.class,
                new DocumentFolder(),
	             new Proposal(),
	            testObjectScope,
	            "ID",
	            "CanCreateDocumentsFolders");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Lock/unlock check through the Locked field and the CanLockUnlock flag, one flag name for all
     * six object types.
     */
    public void testCanLockUnlockDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanLockUnlockLocal test = new PlannedDocumentSecurityTestCanLockUnlockLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "Locked",
	            "CanLockUnlock");
	    // A single grandparent off-flag, as in most groups.
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the lock/unlock check.
     */
    public void testCanLockUnlockDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanLockUnlockLocal test = new PlannedDocumentSecurityTestCanLockUnlockLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "Locked",
	            "CanLockUnlock");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();

    }

    /**
     * Software variant of the lock/unlock check.
     */
    public void testCanLockUnlockSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanLockUnlockLocal test = new PlannedDocumentSecurityTestCanLockUnlockLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "Locked",
	            "CanLockUnlock");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the lock/unlock check.
     */
    public void testCanLockUnlockUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanLockUnlockLocal test = new PlannedDocumentSecurityTestCanLockUnlockLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "Locked",
	            "CanLockUnlock");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the lock/unlock check.
     */
    public void testCanLockUnlockWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanLockUnlockLocal test = new PlannedDocumentSecurityTestCanLockUnlockLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "Locked",
	            "CanLockUnlock");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes lock/unlock under NotesMinutesSecurityRole, with the same field and flag as the
     * document types.
     */
    public void testCanLockUnlockNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanLockUnlockLocal test = new PlannedDocumentSecurityTestCanLockUnlockLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "Locked",
	            "CanLockUnlock");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Check-out group through the DocumentStatus field with flag canCheckOutOrCheckOutTo, passed
     * with its lowercase first letter; it covers the five DocumentSecurityRole types.
     */
    public void testCanCheckOutDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCheckoutLocal test = new PlannedDocumentSecurityTestCanCheckoutLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "DocumentStatus",
	            "canCheckOutOrCheckOutTo");
	    // The check-out cases list only AllDocumentPermissionsGranted on the grandparent.
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the check-out check.
     */
    public void testCanCheckOutDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCheckoutLocal test = new PlannedDocumentSecurityTestCanCheckoutLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "DocumentStatus",
	            "canCheckOutOrCheckOutTo");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();

    }

    /**
     * Software variant of the check-out check.
     */
    public void testCanCheckOutSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCheckoutLocal test = new PlannedDocumentSecurityTestCanCheckoutLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "DocumentStatus",
	            "canCheckOutOrCheckOutTo");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the check-out check.
     */
    public void testCanCheckOutUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCheckoutLocal test = new PlannedDocumentSecurityTestCanCheckoutLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "DocumentStatus",
	            "canCheckOutOrCheckOutTo");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the check-out check.
     */
    public void testCanCheckOutWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanCheckoutLocal test = new PlannedDocumentSecurityTestCanCheckoutLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "DocumentStatus",
	            "canCheckOutOrCheckOutTo");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Participant assignment check over the ResourceAssignments field with flag
     * CanAssignParticipant, for the five document types and then NoteMinutes.
     */
    public void testCanAssignParticipantToDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanAssignLocal test = new PlannedDocumentSecurityTestCanAssignLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanAssignParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the participant assignment check.
     */
    public void testCanAssignParticipantToDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanAssignLocal test = new PlannedDocumentSecurityTestCanAssignLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanAssignParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the participant assignment check.
     */
    public void testCanAssignParticipantToSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanAssignLocal test = new PlannedDocumentSecurityTestCanAssignLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanAssignParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the participant assignment check.
     */
    public void testCanAssignParticipantToUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanAssignLocal test = new PlannedDocumentSecurityTestCanAssignLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanAssignParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the participant assignment check.
     */
    public void testCanAssignParticipantToWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanAssignLocal test = new PlannedDocumentSecurityTestCanAssignLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanAssignParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();

    }

    /**
     * NoteMinutes participant assignment under NotesMinutesSecurityRole.
     */
    public void testCanAssignParticipantToNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanAssignLocal test = new PlannedDocumentSecurityTestCanAssignLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanAssignParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Participant removal uses the same ResourceAssignments field as assignment, but through the
     * CanRemove helper and with flag CanRemoveParticipant.
     */
    public void testCanRemoveParticipantToDelDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanRemoveLocal test = new PlannedDocumentSecurityTestCanRemoveLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanRemoveParticipant");
	    // A single grandparent off-flag, the same as the assignment cases.
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Document variant of the participant removal check.
     */
    public void testCanRemoveParticipantToDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanRemoveLocal test = new PlannedDocumentSecurityTestCanRemoveLocal(
                DocumentSecurityRole.class,
                new Document(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanRemoveParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Software variant of the participant removal check.
     */
    public void testCanRemoveParticipantToSoftware() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanRemoveLocal test = new PlannedDocumentSecurityTestCanRemoveLocal(
                DocumentSecurityRole.class,
                new Software(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanRemoveParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * UrlDocument variant of the participant removal check.
     */
    public void testCanRemoveParticipantToUrlDocument() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanRemoveLocal test = new PlannedDocumentSecurityTestCanRemoveLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanRemoveParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * WPDoc variant of the participant removal check.
     */
    public void testCanRemoveParticipantToWPDoc() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanRemoveLocal test = new PlannedDocumentSecurityTestCanRemoveLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanRemoveParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * NoteMinutes participant removal under NotesMinutesSecurityRole.
     */
    public void testCanRemoveParticipantToNoteMinutes() throws Exception {
	    // local
	    PlannedDocumentSecurityTestCanRemoveLocal test = new PlannedDocumentSecurityTestCanRemoveLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
	             new Proposal(),
	            testObjectScope,
	            "ResourceAssignments",
	            "CanRemoveParticipant");
	    test.grandparentRequiredOffFlags=new ArrayList();
	    test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
	    test.runTest();
    }

    /**
     * Add/remove check on AttributeAssignments for NoteMinutes under NotesMinutesSecurityRole. The
     * document-type add/remove cases pass DocumentSecurityRole instead.
     */
    public void testCanAddRemoveAttributesWithNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanAddRemoveLocal test=new PlannedDocumentSecurityTestCanAddRemoveLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                new Proposal(),
                testObjectScope,
                "AttributeAssignments",
                "CanAddRemoveAttributes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * DelDoc add/remove check on AttributeAssignments with flag CanAddRemoveAttributes. This group
     * does not call setAttributeAssignments on the scope, so the helper receives the scope as
     * setUp built it.
     */
    public void testCanAddRemoveAttributesWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanAddRemoveLocal test=new PlannedDocumentSecurityTestCanAddRemoveLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                new Proposal(),
                testObjectScope,
                "AttributeAssignments",
                "CanAddRemoveAttributes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the attribute add/remove check.
     */
    public void testCanAddRemoveAttributesWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanAddRemoveLocal test=new PlannedDocumentSecurityTestCanAddRemoveLocal(
                DocumentSecurityRole.class,
                new Document(),
                new Proposal(),
                testObjectScope,
                "AttributeAssignments",
                "CanAddRemoveAttributes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the attribute add/remove check.
     */
    public void testCanAddRemoveAttributesWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanAddRemoveLocal test=new PlannedDocumentSecurityTestCanAddRemoveLocal(
                DocumentSecurityRole.class,
                new Software(),
                new Proposal(),
                testObjectScope,
                "AttributeAssignments",
                "CanAddRemoveAttributes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant of the attribute add/remove check.
     */
    public void testCanAddRemoveAttributesWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanAddRemoveLocal test=new PlannedDocumentSecurityTestCanAddRemoveLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                new Proposal(),
                testObjectScope,
                "AttributeAssignments",
                "CanAddRemoveAttributes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the attribute add/remove check.
     */
    public void testCanAddRemoveAttributesWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanAddRemoveLocal test=new PlannedDocumentSecurityTestCanAddRemoveLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                new Proposal(),
                testObjectScope,
                "AttributeAssignments",
                "CanAddRemoveAttributes");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Delete check group through the Deleted field with flag CanDelete; NoteMinutes comes first
     * here, under NotesMinutesSecurityRole, followed by the five document types.
     */
    public void testCanDeleteWithNoteMinutes() throws Exception {
        // local
        PlannedDocumentSecurityTestCanDeleteLocal test=new PlannedDocumentSecurityTestCanDeleteLocal(
                NotesMinutesSecurityRole.class,
                new NoteMinutes(),
                new Proposal(),
                testObjectScope,
                "Deleted",
                "CanDelete");
        // Delete checks list the same single grandparent off-flag as every other group.
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * WPDoc variant of the delete check under DocumentSecurityRole.
     */
    public void testCanDeleteWithWPDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanDeleteLocal test=new PlannedDocumentSecurityTestCanDeleteLocal(
                DocumentSecurityRole.class,
                new WPDoc(),
                new Proposal(),
                testObjectScope,
                "Deleted",
                "CanDelete");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * DelDoc variant of the delete check.
     */
    public void testCanDeleteWithDelDoc() throws Exception {
        // local
        PlannedDocumentSecurityTestCanDeleteLocal test=new PlannedDocumentSecurityTestCanDeleteLocal(
                DocumentSecurityRole.class,
                new DelDoc(),
                new Proposal(),
                testObjectScope,
                "Deleted",
                "CanDelete");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Document variant of the delete check.
     */
    public void testCanDeleteWithDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanDeleteLocal test=new PlannedDocumentSecurityTestCanDeleteLocal(
                DocumentSecurityRole.class,
                new Document(),
                new Proposal(),
                testObjectScope,
                "Deleted",
                "CanDelete");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * Software variant of the delete check.
     */
    public void testCanDeleteWithSoftware() throws Exception {
        // local
        PlannedDocumentSecurityTestCanDeleteLocal test=new PlannedDocumentSecurityTestCanDeleteLocal(
                DocumentSecurityRole.class,
                new Software(),
                new Proposal(),
                testObjectScope,
                "Deleted",
                "CanDelete");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }

    /**
     * UrlDocument variant, the last test in the class; like the others, it fills the grandparent
     * list and then hands control to runTest.
     */
    public void testCanDeleteWithUrlDocument() throws Exception {
        // local
        PlannedDocumentSecurityTestCanDeleteLocal test=new PlannedDocumentSecurityTestCanDeleteLocal(
                DocumentSecurityRole.class,
                new UrlDocument(),
                new Proposal(),
                testObjectScope,
                "Deleted",
                "CanDelete");
        test.grandparentRequiredOffFlags=new ArrayList();
        test.grandparentRequiredOffFlags.add("AllDocumentPermissionsGranted");
        test.runTest();
    }
}
