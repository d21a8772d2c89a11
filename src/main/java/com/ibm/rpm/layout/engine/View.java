package com.ibm.rpm.layout.engine;

import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * Is responsible for retrieving the screen-elements
 * contained in the layout(s) managed by the class View
 *
 */
public class View {

  // map of layout_name, layout
  private Map _layouts = new HashMap();
  private String _name = null;
  private Layout _defaultLayout = null;

  /**
   * Constructs the View
   *
   */
  public View(String name) {
    super();
    _name = name;
  }
  public void addLayout(Layout layout)
  {
    // A null layout fails here with a NullPointerException; a blank name is rejected because it
    // could not be looked up again by name.
    if (StringUtil.isBlank(layout.getName())) {
      throw new IllegalArgumentException("Missing layout name for class : " + StringUtil.getShortClassName(getClass()));
    }
    
    // A second layout with the same name replaces the first.
    _layouts.put(layout.getName(), layout);
  }
  
  public Layout[] getLayouts() {
    // The array order follows HashMap iteration and is not stable across additions.
    Layout[] layouts = new Layout[_layouts.size()];
    _layouts.values().toArray(layouts);
    return layouts;
  }
  
  /**
   * Returns the requested layout, or the default if no name is given.
   * Throws an IllegalStateException if the layout is not found and there is no
   * default, or if a named layout is not found
   * 
   * @param name
   * @return the requested layout or its default (note a non-default will
   *         throw an exception)
   */
  public Layout getLayout(OperationContext context, String name) {
    // A null name goes straight to the default. A blank but non-null name is looked up, and if
    // absent it falls back to the default without throwing.
    Layout result = name == null ? null : (Layout) _layouts.get(name);
    
    if (result == null) {
      result = getDefaultLayout();
      
      if (result == null) {
        // Missing default layout
        throw new IllegalStateException("(Note: was a warning) Default layout not found.");
      } else if (!StringUtil.isBlank(name)) {
        // Missing non-default layout, got default instead
        throw new IllegalStateException("(Note: was a warning) Layout not found, using default: " + name);
      }
    }
    
    return result;
  }
  
  /**
   * Returns the default layout, as defined in the configuration file.
   * @return the default Layout, or null if none was defined
   */
  public Layout getDefaultLayout() {
    // The first default found is cached and later additions are not checked again. If several
    // layouts are marked default, which one wins depends on HashMap order. While none is found,
    // every call rescans.
    if (_defaultLayout == null) {
      for (Iterator iterator = _layouts.values().iterator(); iterator.hasNext();) {
        Layout layout = (Layout) iterator.next();
        
        if (layout.isDefault())
        {
          _defaultLayout = layout;
          break;
        }
      }
    }
    
    return _defaultLayout;
  }

  /**
   * @return this view's name
   */
  public String getName()
  {
    return _name;
  }
}
