/*
 * Holds objects in a tree whose hidden root node carries no data, and finds nodes with a
 * depth-first, pre-order search that returns the first match. Nodes link to their first child and
 * their next sibling. appendChild attaches a node under the root when no parent is given and
 * points the child back to this tree. A cache and a shadow Vector are stored alongside for callers
 * to read.
 */
package com.ibm.rpm.comm;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a tree structure used to 
 * manage the relation of the different objects in
 * a RPM request object   
 */
public class RPMTree {

  private RPMTreeNode rootNode = new RPMTreeNode(null,0);
  protected RPMCache cache;
  protected Vector shadow;

  static Log logger = LogFactory.getLog(RPMTree.class);

  /** 
   * Sets the cache associated to the tree 
   */
  public final void setCache(RPMCache cache) {
    this.cache = cache; 
  }

  public final RPMCache getCache() {
    return cache;
  }
    
  public final void setShadow(Vector shadow) {
    this.shadow = shadow;
  }
  public final Vector getShadow() {
    return shadow;
  }

  public RPMTreeNode findByUid(RPMTreeNode node, String uid)
  {
    RPMTreeNode childNode, foundNode;
    
    childNode = node.getChild();
    
    // Each child is tested before its own subtree is searched, and then the walk moves to the next
    // sibling. So a match near the top of an earlier branch wins over one in a later sibling.
    while (childNode != null)
    {
      if (childNode.uid.equals(uid))
        return childNode;
      else 
      {
        foundNode = findByUid(childNode, uid);
        if (foundNode != null)
    return foundNode;
      }
      childNode = childNode.next();
    }

    return null;
  }

  public RPMTreeNode findByUid(String uid)
  {
    return findByUid(rootNode, uid);
  }
    
  public RPMTreeNode findByColumnAndType(RPMTreeNode node, String column, String value, int type)
  {
    RPMTreeNode childNode, foundNode;
    
    childNode = node.getChild();
    
    while (childNode != null)
    {
      // The type is compared first, so getColumn is called only on nodes of the requested type.
      if (childNode.getTypeId() == type  && childNode.getColumn(column).equals(value))
        return childNode;
      else 
      {
        foundNode = findByColumnAndType(childNode, column, value, type);
        if (foundNode != null)
    return foundNode;
      }
      childNode = childNode.next();
    }

    return null;
  }

  public RPMTreeNode findByColumnAndType(String column, String value, int type)
  {
    return findByColumnAndType(rootNode, column, value, type);
  }

  public RPMTreeNode findByType(RPMTreeNode node, int type)
  {
    RPMTreeNode childNode, foundNode;
    
    childNode = node.getChild();
    
    while (childNode != null)
    {
      if (childNode.getTypeId() == type)
        return childNode;
      else 
      {
        foundNode = findByType(childNode, type);
        if (foundNode != null)
    return foundNode;
      }
      childNode = childNode.next();
    }

    return null;
  }

  public RPMTreeNode findByType(int type)
  {
    return findByType(rootNode, type);
  }

  public void appendChild(RPMTreeNode parent, RPMTreeNode child)
  {
    if (parent == null)
      rootNode.appendChild(child);
    else
      parent.appendChild(child);
    
    child.setTree(this);
  }

  public void clear()
  {
    // An empty tree keeps its root; otherwise a fresh root drops every node at once.
    if (rootNode.firstChild != null)
      rootNode = new RPMTreeNode(null, 0);
  }

  public void remove(RPMTreeNode node)
  {
    node.remove();
  }

  private void print(RPMTreeNode node, int depth)
  {
    RPMTreeNode childNode;
    
    childNode = node.getChild();
    
    while (childNode != null)
    {
        logger.debug("");
        // Indentation tabs go to standard error, while each node line goes to the debug logger.
        for (int i = 0; i < depth; i++)
          System.err.print("\t");
        logger.debug("Uid=" + childNode.uid + " | Name=" + childNode.getName());
  
        print(childNode,depth + 1);
        childNode = childNode.next();
    }
  }

  public void print()
  {
    // Starts at depth 0 with the root's children; the root itself is not printed.
    print(rootNode,0);
  }

  public final RPMTreeNode getRootNode()
  {
    return rootNode;
  }
}
