package com.ibm.rpm.document.checkpoints;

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
      documentModuleClass == null ? (documentModuleClass = loadClass("com.ibm.rpm.document.containers.DocumentModule")) : documentModuleClass,
      documentModuleScopeClass == null ? (documentModuleScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentModuleScope")) : documentModuleScopeClass);

    scopeUtil.addContainerScope(
      delDocClass == null ? (delDocClass = loadClass("com.ibm.rpm.document.containers.DelDoc")) : delDocClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);

    scopeUtil.addContainerScope(
      documentClass == null ? (documentClass = loadClass("com.ibm.rpm.document.containers.Document")) : documentClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);

    scopeUtil.addContainerScope(
      documentFolderClass == null ? (documentFolderClass = loadClass("com.ibm.rpm.document.containers.DocumentFolder")) : documentFolderClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);

    scopeUtil.addContainerScope(
      noteMinutesClass == null ? (noteMinutesClass = loadClass("com.ibm.rpm.document.containers.NoteMinutes")) : noteMinutesClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);

    scopeUtil.addContainerScope(
      softwareClass == null ? (softwareClass = loadClass("com.ibm.rpm.document.containers.Software")) : softwareClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);

    scopeUtil.addContainerScope(
      urlDocumentClass == null ? (urlDocumentClass = loadClass("com.ibm.rpm.document.containers.UrlDocument")) : urlDocumentClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);

    scopeUtil.addContainerScope(
      wpDocClass == null ? (wpDocClass = loadClass("com.ibm.rpm.document.containers.WPDoc")) : wpDocClass,
      documentScopeClass == null ? (documentScopeClass = loadClass("com.ibm.rpm.document.scope.DocumentScope")) : documentScopeClass);
  }
  
  /** Cached container and scope classes, loaded on first use. */
  static Class documentModuleClass, documentModuleScopeClass,
    delDocClass, documentScopeClass, documentClass, documentFolderClass,
    noteMinutesClass, softwareClass, urlDocumentClass, wpDocClass;      

  /** Loads a class by name, turning a missing class into a NoClassDefFoundError. */
  static Class loadClass(String className) {
    // A missing class becomes a NoClassDefFoundError carrying the original exception as its cause,
    // so callers need no checked exception handling.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
