/*
 * Holds a static table from lowercased view names to tree loader classes. getLoader looks up the
 * context's view without regard to case, creates a new loader through its no-argument constructor,
 * and attaches the context before returning it.
 */
package com.ibm.rpm.rest.loaders.trees;

import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.operation.OperationContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Mapping between view and a rest object loader. Designed
 * for the tree format version of views
 */
public abstract class ViewToTreeLoaderMapping
{
  /**
   * Keys are stored lowercased, so lookups must lowercase the view too.
   */
  private static Map _loader = new HashMap();

  static {
    _loader.put("WorkManagement".toLowerCase(), WorkManagementTreeLoader.class);

    _loader.put("ScopeManagement".toLowerCase(), ScopeManagementTreeLoader.class);

    _loader.put("Documents".toLowerCase(), DocumentsTreeLoader.class);
  }

  public static AbstractRestLoader getLoader(OperationContext context)
    throws Exception
  {
    String view = context.getView();
    // "Documents", "documents" and "DOCUMENTS" all resolve to the same class; a null view throws
    // NullPointerException here.
    Class loaderClass = (Class) _loader.get(view.toLowerCase());
    if (loaderClass == null)
      throw new IllegalStateException("Unsupported view: " + view);
    // Each call creates a new loader, which requires an accessible no-argument constructor.
    AbstractRestLoader result = (AbstractRestLoader) loaderClass.newInstance();
    result.setContext(context);
    return result;
  }
}
