package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a Checkpoint class for the DocumentFolder container
 */

public class DocumentFolderCheckpoint
extends DocumentElementCheckpoint {

  /**
   * A list of the valid parent types for a DocumentFolder
   */
  private static final List DOCUMENTFOLDER_PARENTS = new ArrayList();

  /** Cached parent type classes, loaded on first use. */
  static Class documentFolderClass, assetClass, clientCostCenterClass, 
    workElementClass, resourceClass, abstractScopeClass, poolClass;

  static {
    // The static block fills the parent list once at class load; a missing class aborts
    // initialisation with NoClassDefFoundError.
    DOCUMENTFOLDER_PARENTS.add(documentFolderClass == null ? (documentFolderClass = loadClass("com.ibm.rpm.document.containers.DocumentFolder")) : documentFolderClass);
    DOCUMENTFOLDER_PARENTS.add(assetClass == null ? (assetClass = loadClass("com.ibm.rpm.asset.containers.Asset")) : assetClass);
    DOCUMENTFOLDER_PARENTS.add(clientCostCenterClass == null ? (clientCostCenterClass = loadClass("com.ibm.rpm.clientcostcenters.containers.ClientCostCenter")) : clientCostCenterClass);
    DOCUMENTFOLDER_PARENTS.add(workElementClass == null ? (workElementClass = loadClass("com.ibm.rpm.wbs.containers.WorkElement")) : workElementClass);
    DOCUMENTFOLDER_PARENTS.add(resourceClass == null ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource")) : resourceClass);
    DOCUMENTFOLDER_PARENTS.add(abstractScopeClass == null ? (abstractScopeClass = loadClass("com.ibm.rpm.scopemanagement.containers.AbstractScope")) : abstractScopeClass);
    DOCUMENTFOLDER_PARENTS.add(poolClass == null ? (poolClass = loadClass("com.ibm.rpm.resource.containers.Pool")) : poolClass);
  }


  /**
   * Created after the parent list is filled, since static initialisers run in textual order.
   */
  protected static DocumentFolderCheckpoint instance = new DocumentFolderCheckpoint();
  public static DocumentFolderCheckpoint getInstance() {
    return instance;
  }

  
  /**
   * This method validates the DocumentFolder object prior to being saved in the
   * database. A DocumentFolder requires a parent of one of the types in
   * DOCUMENTFOLDER_PARENTS.
   * @param rpmObject the DocumentFolder Object to be validated.
   * @param rpmScope the scope of the DocumentFolder
   * @param msgCtx the MessageContext
   */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
    // A DocumentFolder must always have a parent of one of the listed types; folders may nest
    // inside folders.
    super.validateSave(rpmObject, msgCtx,
                       true,
                       DOCUMENTFOLDER_PARENTS);
  }

  /** Loads a class by name, turning a missing class into a NoClassDefFoundError. */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
