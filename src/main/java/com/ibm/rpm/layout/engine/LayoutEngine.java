/*
 * Builds, per operation context, a map of views and their layouts from an XML file chosen by the
 * user's security group. The constructor resolves the security group from the context's user,
 * opens "<groupId>.xml" through the context class loader, falls back to "default.xml", and parses
 * it with DOM. Each non-text child of the root becomes a View named after its element, and each
 * element inside it becomes a Layout built from its name, file, default and labelId attributes.
 * Views are keyed by lower-cased name, so getView matches without regard to case.
 */
package com.ibm.rpm.layout.engine;

import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.security.containers.SecurityGroup;
import com.ibm.rpm.util.LoggingUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xerces.dom.DeferredTextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 *
 * Class to get a view or list of views.
 *
 */
public class LayoutEngine {

  private static Log log = LogFactory.getLog(LayoutEngine.class);

  /**
   * Base name of the fallback layout resource, used with ".xml" appended when no file exists for
   * the user's security group ID.
   */
  public static final String DEFAULT_LAYOUT_FILE_NAME = "default";

  private OperationContext _context;
  // map of view_name, view
  private Map _views = new HashMap();

  /**
   * Loads all views eagerly, so a missing user, a null security group, an unavailable parser or
   * unparsable XML surfaces as a runtime exception from the constructor.
   */
  public LayoutEngine(OperationContext context) {
    super();
    _context = context;
    // Initialize the views map
    iniatializeViewLayouts();
  }

  /**
   * Copies the map values into a new array sized to the map, so callers get a snapshot whose order
   * follows HashMap iteration.
   */
  public View[] getViews() {
    View[] views = new View[_views.size()];
    _views.values().toArray(views);
    return views;
  }
  
  /**
   * Lower-cases the argument to match the keys stored during loading, so "Projects" and "projects"
   * find the same view; an unknown name returns null and a null name throws NullPointerException.
   */
  public View getView(String view) {
    return (View) _views.get(view.toLowerCase()); 
  }

  //PRQA S 4922 L1
  private void iniatializeViewLayouts() {
    InputStream inputStream = null;
    long loadStartTime = System.currentTimeMillis();
    SecurityGroup securityGroup = null;
    try {
      securityGroup = getSecurityGroup();
      if (securityGroup == null) {
        // User did not login correctly
        throw new RuntimeException("Failed to load user SecurityGroup information");
      }
      
      DocumentBuilder docBuilder = null;
      try {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        docBuilder = docBuilderFactory.newDocumentBuilder();
      } catch(ParserConfigurationException ex) {
        throw new IllegalStateException("Cannot initialize the XML parser");
      }
        
      // A security group ID of 7 looks up the resource "7.xml".
      inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(securityGroup.getID() + ".xml");
      if (inputStream == null) {
        // If neither resource exists, inputStream stays null and the parse below fails.
        inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(DEFAULT_LAYOUT_FILE_NAME + ".xml");
      }
      
      Document doc = null;
      try {
        doc = docBuilder.parse(inputStream);
      } catch (SAXException ex) {
       throw new IllegalStateException("Cannot parse the XML document");
      } catch (IOException ex) {
        throw new IllegalStateException("Cannot parse the XML document");
      }
      Element root = doc.getDocumentElement();
      NodeList children = root.getChildNodes();
      
      for (int i = 0; i < children.getLength(); i++) {
        Node node = children.item(i);
        // Skips the deferred text nodes, such as whitespace, that sit between view elements.
        if (node instanceof DeferredTextImpl) {
          continue; //PRQA S 3124
        }
        // A view element repeated in the file replaces the earlier one, since both share the same
        // lower-cased map key.
        String viewName = node.getNodeName();
        View view = new View(viewName);
        NodeList layouts = node.getChildNodes();
        for (int j = 0; j < layouts.getLength(); j++) {
          Node layoutName = layouts.item(j);
          // Only element children are layouts; text inside a view is ignored.
          if (!(layoutName instanceof Element)) {
            continue; //PRQA S 3124
          }
          NamedNodeMap atts = layoutName.getAttributes();
          Node nameNode = atts.getNamedItem(XMLLayoutTags.NAME);
          Node fileNode = atts.getNamedItem(XMLLayoutTags.FILE);
          Node defNode = atts.getNamedItem(XMLLayoutTags.DEFAULT);
          
          // Get the Strings without using a regular expression.
          String name = null;
          if (nameNode != null) {
            name = nameNode.getNodeValue();
          }  
          String file = null;
          if (fileNode != null) {
            file = fileNode.getNodeValue();
          }  
          boolean def = false;
          if (defNode != null) {
            // Boolean.valueOf ignores case and yields false for anything but "true", so a
            // misspelled value leaves the layout non-default.
            def = Boolean.valueOf(defNode.getNodeValue()).booleanValue(); // PRQA S 4127
          }
      
          // Labels may contain resource keys
          // Attempt to parse a label ID if present (and use that instead of the default label)
          String labelId = null;    
          Node labelIdNode = atts.getNamedItem(XMLLayoutTags.LABEL_ID);
          if (labelIdNode != null) 
          { 
            labelId = labelIdNode.getNodeValue();
          }
          
          // Create a new layout and add it to the current view
          Layout layout = new Layout(_context, viewName, name, labelId, file, def);
          // addLayout rejects a blank name with IllegalArgumentException, and a repeated name
          // replaces the earlier layout.
          view.addLayout(layout);
        }
        
        // The view's name is stored in the view's map in lower case.
        _views.put(viewName.toLowerCase(), view);
      }
    } finally {
      // Closes the stream even when parsing throws; a failure while closing is ignored.
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {
          // Nothing to do here.
        }
      }
    }

    long loadEndTime = System.currentTimeMillis();
    
    // The elapsed time covers the security group lookup, the parse and the building of every view.
    log.debug(LoggingUtil.getDebugMessage("Parsed the role's layout in "+(loadEndTime-loadStartTime)+" ms"));
  }

  
  /**
   * A missing user throws here, while a user whose security group is null returns null, which the
   * caller then rejects.
   */
  private SecurityGroup getSecurityGroup()
  {
    Resource user = _context.getUser();
    if (user != null) {
      return user.getSecurityGroup();
    }
    else {
      throw new RuntimeException("Failed to load the resource");
    }
  }
}
