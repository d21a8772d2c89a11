package com.ibm.rpm.document.checkpoints;

import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.wbs.containers.WorkElement;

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

  static {
    // The static block fills the parent list once at class load.
    DOCUMENTFOLDER_PARENTS.add(DocumentFolder.class);
    DOCUMENTFOLDER_PARENTS.add(Asset.class);
    DOCUMENTFOLDER_PARENTS.add(ClientCostCenter.class);
    DOCUMENTFOLDER_PARENTS.add(WorkElement.class);
    DOCUMENTFOLDER_PARENTS.add(Resource.class);
    DOCUMENTFOLDER_PARENTS.add(AbstractScope.class);
    DOCUMENTFOLDER_PARENTS.add(Pool.class);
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
}
