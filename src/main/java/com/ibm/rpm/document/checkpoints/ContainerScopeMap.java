package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.document.scope.DocumentModuleScope;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.util.RPMObjectScopeUtil;

/**
 * This class is a singleton class which registers the container scopes
 * for the Document module containers with RPMObjectScopeUtil.
 */
public class ContainerScopeMap {

  /**
   * The RPMObjectScopeUtil instance the container scopes are added to.
   */
  private RPMObjectScopeUtil scopeUtil = RPMObjectScopeUtil.getInstance();

  /**
   * The only instance of this class
   */
  private static ContainerScopeMap instance = new ContainerScopeMap();

  /**
   * Returns the only instance of this class
   */
  public static ContainerScopeMap getInstance() {
    return instance;
  }


  /**
   * Adds the ContainerScope information for the Document module containers
   * through the RPMObjectScopeUtil class.
   */
  public void addContainerScopes() {
    // Registers each document container with its scope class. DocumentModule has its own scope;
    // all other document containers below share DocumentScope.
    scopeUtil.addContainerScope(
      DocumentModule.class,
      DocumentModuleScope.class);

    scopeUtil.addContainerScope(
      DelDoc.class,
      DocumentScope.class);

    scopeUtil.addContainerScope(
      Document.class,
      DocumentScope.class);

    scopeUtil.addContainerScope(
      DocumentFolder.class,
      DocumentScope.class);

    scopeUtil.addContainerScope(
      NoteMinutes.class,
      DocumentScope.class);

    scopeUtil.addContainerScope(
      Software.class,
      DocumentScope.class);

    scopeUtil.addContainerScope(
      UrlDocument.class,
      DocumentScope.class);

    scopeUtil.addContainerScope(
      WPDoc.class,
      DocumentScope.class);
  }
}
