/*
 * Holds one scope entry: an id and name kept by the RPMFormsObject base, plus a reference number,
 * a project name and an RPM object name. Each value is set through the five-argument constructor
 * or its setter and returned unchanged by its getter.
 */
package com.ibm.rpm.forms.server.container;

import java.io.Serializable;

/**
 * a container class corresponding to a single form scope element
 */
public class FormScopeElement extends RPMFormsObject
implements Serializable
{
    /**
     * serialization version
     */
    private static final long serialVersionUID = -8061122462935386396L;
    
    private String _referenceNumber;
    private String _projectName;
    private String _rpmObjectName;
    
    /**
     * parameter less default constructor
     */
    public FormScopeElement()
    {

    }

    public String getProjectName()
    {
        return _projectName;
    }


    public void setProjectName(String projectName)
    {
        this._projectName = projectName;
    }

    public String getReferenceNumber()
    {
        return _referenceNumber;
    }


    public void setReferenceNumber(String referenceNumber)
    {
        this._referenceNumber = referenceNumber;
    }
    
    /**
     * Passes id and name to the base constructor and stores the other three values as given, with
     * no null or empty check.
     */
    public FormScopeElement(String id, String name, String referenceNumber, String projectName, String rpmObjectName)
    {
        super(id, name);
        this._referenceNumber = referenceNumber;
        this._projectName = projectName;
        this._rpmObjectName = rpmObjectName;
    }

    /**
     * This getter and setter keep the field's underscore in their names, unlike the other
     * accessors here.
     */
    public String get_rpmObjectName()
    {
        return _rpmObjectName;
    }

    public void set_rpmObjectName(String objectName)
    {
        _rpmObjectName = objectName;
    }
}
