package com.ibm.rpm.forms.server.container;

import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * a container class corresponding to a single form property represents a <form>
 */
public class FormProperty extends RPMFormsObject
    implements Serializable
{
    /**
     * These element names are used by both the XPath constructor and the two writers. Renaming one
     * changes what is read and what is written together. XPath matching is case-sensitive, so
     * mixed spellings like "project-iD" must stay exactly as they are.
     */
    private static final String _description = "description";
    private static final String _downloadedBy = "downloaded-by";
    private static final String _ID = "ID";
    private static final String _metadataXML = "metadata-xML";
    private static final String _name = "name";
    private static final String _projectID = "project-iD";
    private static final String _type = "type";
    private static final String _typeID = "type-iD";
    /**
     * default versionId
     */
    private static final long serialVersionUID = 5263733192251591559L;
    //form description
    private String description = null;

    //The user that downloaded this form
    private String downloadedBy = null;

    //Date on which the form metadata was last modified (not the form itself)
    private Date lastModified = null;

    //The form metadata XML
    private String metadataXML = null;

    //The RPM project for which the form was downloaded.
    private String[] projectID = null;

    //The form type
    private String type = null;

    //form type ID
    private String typeID = null;
    
    
    /**
     * parameter less default constructor
     */
    public FormProperty()
    {
    }

    /**
     * Constructor to fill the object from the given XPath location of a Document
     * @param domPath the document to read from
     * @param formPropertyXpath XPath of the form element
     */
    public FormProperty(DOMXPath domPath, String formPropertyXpath)
    {
        // Each scalar field is set only when its element yields non-empty text. A null or empty
        // value leaves the field null, so an empty element and a missing one give the same result.
        String tmpID = domPath.getValue(formPropertyXpath + "/" + _ID);
        if(tmpID != null && !tmpID.equals(""))
        {
            setID(tmpID);
        }

        String tmpName = domPath.getValue(formPropertyXpath + "/" + _name);
        if(tmpName != null && !tmpName.equals(""))
        {
            setName(tmpName);
        }

        String tmpType = domPath.getValue(formPropertyXpath + "/" + _type);
        if(tmpType != null && !tmpType.equals(""))
        {
            setType(tmpType);
        }

        String tmpDesc = domPath.getValue(formPropertyXpath + "/" + _description);
        if(tmpDesc != null && !tmpDesc.equals(""))
        {
            setDescription(tmpDesc);
        }

        String tmpDownloadedBy = domPath.getValue(formPropertyXpath + "/" + _downloadedBy);
        if(tmpDownloadedBy != null && !tmpDownloadedBy.equals(""))
        {
            setDownloadedBy(tmpDownloadedBy);
        }

        String tmpMetadataXML = domPath.getValue(formPropertyXpath + "/" + _metadataXML);
        if(tmpMetadataXML != null && !tmpMetadataXML.equals(""))
        {
            setMetadataXML(tmpMetadataXML);
        }

        String tmpTypeID = domPath.getValue(formPropertyXpath + "/" + _typeID);
        if(tmpTypeID != null && !tmpTypeID.equals(""))
        {
            setTypeID(tmpTypeID);
        }

        // Each project-iD child is read by position. XPath positions start at 1, hence i+1: with
        // three children, [1], [2] and [3] fill projectIDs[0], [1] and [2] in document order.
        NodeList tmpProjectList = domPath.getNodeList(formPropertyXpath + "/" + _projectID);

        // With no project-iD children, projectID stays null rather than becoming an empty array,
        // and hasProject then returns false.
        if (tmpProjectList.getLength() != 0)
        {
            String[] projectIDs = new String[tmpProjectList.getLength()];

            for (int i = 0; i < projectIDs.length; i++)
            {
                projectIDs[i] = domPath.getValue(formPropertyXpath+ "/" + _projectID + "[" + (i+1) + "]");
            }
            setProjectID(projectIDs);
        }
    }

    /** constructor
     * 
     * @param id				The ID of the form
     * @param name				The name of the form
     * @param type				The type of form
     * @param description		The description of the form
     * @param lastModified		The date on which the form was last modified
     * @param downloadedBy		The user that downloaded the form template
     * @param metadataXML		The form metadata XML
     * @param projectID			The projects for which the form applies
     */
    public FormProperty(String id, String name, String type, String description, Date lastModified, String downloadedBy,
                        String metadataXML, String[] projectID)
    {
        // This constructor never sets typeID, so it stays null until setTypeID is called.
        super(id, name);
        this.type = type;
        this.description = description;
        this.lastModified = lastModified;
        this.downloadedBy = downloadedBy;
        this.metadataXML = metadataXML;
        // The caller's array is stored itself, so later changes to it by the caller show up in
        // this object.
        this.projectID = projectID;
    }

    /**
     * @return the description of the form
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @return the user that downloaded this template
     */
    public String getDownloadedBy()
    {
        return downloadedBy;
    }

    /**
     * @return the last modified date
     */
    public Date getLastModified()
    {
        return lastModified;
    }

    /**
     * @return the metadata
     */
    public String getMetadataXML()
    {
        return metadataXML;
    }

    /**
     * @return the project id
     */
    public String[] getProjectID()
    {
        return projectID;
    }

    /**
     * @return the type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @return the typeID
     */
    public String getTypeID()
    {
        return typeID;
    }

    /**
      * Returns whether this property is valid for a Project Context or not
      * @param project
      * @return
     */
     public boolean hasProject(String project)
     {
         // An entry of "default" matches any project, so a form marked default is valid in every
         // project context. Matching ignores case: "DEFAULT" also matches. A null projectID list
         // always gives false.
         boolean result = false;

         if(getProjectID() != null)
         {
             for(int i=0; i < projectID.length; i++)
             {
                 if(projectID[i].equalsIgnoreCase("default") || projectID[i].equalsIgnoreCase(project))
                 {
                     result = true;
                     break;
                 }
             }
         }
         return result;
     }

    /**
     * @param description
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @param downloadedBy
     */
    public void setDownloadedBy(String downloadedBy)
    {
        this.downloadedBy = downloadedBy;
    }

    /**
     * @param lastModified
     */
    public void setLastModified(Date lastModified)
    {
        this.lastModified = lastModified;
    }

    /**
     * @param metadataXML
     */
    public void setMetadataXML(String metadataXML)
    {
        this.metadataXML = metadataXML;
    }

    /**
     * @param projectID
     */
    public void setProjectID(String[] projectID)
    {
        this.projectID = projectID;
    }

    /**
     * @param type
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @param typeID
     */
    public void setTypeID(String typeID)
    {
        this.typeID = typeID;
    }

    /**
     * Returns the form property as an XML (i.e. returns the xml bytes)
     * @return
     */
    public byte[] toBytes()
    {
        // Elements are written in a fixed order under a form-property root. Null fields are
        // omitted, and projectID becomes one element per entry.
        StringBuffer resultBuffer = new StringBuffer("<form-property>");

        if(description != null)
        {
            resultBuffer.append("<" + _description + ">" + description + "</" + _description + ">");
        }
        if(downloadedBy != null)
        {
            resultBuffer.append("<" + _downloadedBy + ">" + downloadedBy + "</" + _downloadedBy + ">");
        }
        if(getID() != null)
        {
            resultBuffer.append("<" + _ID + ">" + getID() + "</" + _ID + ">");
        }
        if(metadataXML != null)
        {
            resultBuffer.append("<" + _metadataXML + ">" + metadataXML + "</" + _metadataXML + ">");
        }
        if(getName() != null)
        {
            resultBuffer.append("<" + _name + ">" + getName() + "</" + _name + ">");
        }
        if(projectID != null)
        {
            for(int i=0; i < projectID.length ; i++)
            {
                resultBuffer.append("<" + _projectID + ">" + projectID[i] + "</" + _projectID + ">");
            }
        }
        if(type != null)
        {
            resultBuffer.append("<" + _type + ">" + type + "</" + _type + ">");
        }
        if(typeID != null)
        {
            resultBuffer.append("<" + _typeID + ">" + typeID + "</" + _typeID + ">");
        }

        resultBuffer.append("</form-property>");
        // getBytes() with no argument encodes with the JVM's default charset.
        return resultBuffer.toString().getBytes();
    }

    /**
     * Returns the Form property as a XML node
     * @param d the document to which the node will be a added
     * @return the form node
     */
    public Node toXML(Document d)
    {
        // The root here is named form, not form-property as in toBytes. The node is created in d
        // but not attached; the caller must append it.
        Node frmPropertyNode = d.createElement("form");
        // One holder is reused for every child; each node is appended before the holder is
        // reassigned.
        Node tmpNode = null;

        if(description != null)
        {
           tmpNode = d.createElement(_description);
           RestUtils.setTextContent(d, tmpNode, description, false);
           frmPropertyNode.appendChild(tmpNode);
        }
        if(downloadedBy != null)
        {
            tmpNode = d.createElement(_downloadedBy);
            RestUtils.setTextContent(d, tmpNode, downloadedBy, false);
            frmPropertyNode.appendChild(tmpNode);
        }
        if(getID() != null)
        {
            tmpNode = d.createElement(_ID);
            RestUtils.setTextContent(d, tmpNode, getID(), false);
            frmPropertyNode.appendChild(tmpNode);
        }
        if(metadataXML != null)
        {
            tmpNode = d.createElement(_metadataXML);
            RestUtils.setTextContent(d, tmpNode, metadataXML, false);
            frmPropertyNode.appendChild(tmpNode);
        }
        if(getName() != null)
        {
            tmpNode = d.createElement(_name);
            RestUtils.setTextContent(d, tmpNode, getName(), false);
            frmPropertyNode.appendChild(tmpNode);
        }
        if(projectID != null)
        {
            // One project-iD element per entry, in array order, which matches the positional
            // reading in the XPath constructor.
            for(int i=0; i < projectID.length ; i++)
            {
                tmpNode = d.createElement(_projectID);
                RestUtils.setTextContent(d, tmpNode, projectID[i], false);
                frmPropertyNode.appendChild(tmpNode);
            }
        }
        if(type != null)
        {
            tmpNode = d.createElement(_type);
            RestUtils.setTextContent(d, tmpNode, type, false);
            frmPropertyNode.appendChild(tmpNode);
        }
        if(typeID != null)
        {
            tmpNode = d.createElement(_typeID);
            RestUtils.setTextContent(d, tmpNode, typeID, false);
            frmPropertyNode.appendChild(tmpNode);
        }

        return frmPropertyNode;
    }
}
