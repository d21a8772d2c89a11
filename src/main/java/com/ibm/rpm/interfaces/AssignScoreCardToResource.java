package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scorecard.containers.Scorecard;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * <code>AssignScoreCardToResource</code> class
 * is a bean of assignScoreCardToResource web-method
 */
public class AssignScoreCardToResource implements Serializable {

    /**
     * The session identifier is passed through as given; this bean never checks it for null or
     * empty.
     */
    private java.lang.String sessionID;
    private com.ibm.rpm.wbs.containers.GenericProject project;
    private com.ibm.rpm.resource.containers.Resource objectToAssign;
    private com.ibm.rpm.resource.scope.ResourceScope objectToAssignScope;
    private Scorecard scoreCardToAssign;
    private com.ibm.rpm.framework.ReloadType reloadType;
    /**
     * Holds the object currently being compared while equals runs, so a cycle back to the same
     * comparison ends instead of recursing forever.
     */
    private Object __equalsCalc = null;
    /**
     * Set while hashCode runs so that a cycle back into this object yields 0 instead of unbounded
     * recursion.
     */
    private boolean __hashCodeCalc = false;
    /**
     * One shared description for all instances; the static block below fills it once when the
     * class loads, before any serializer can use it.
     */
    private static TypeDesc typeDesc = new TypeDesc(AssignScoreCardToResource.class, true);

    static {
        // The leading ">" marks the element type as anonymous, so it must match the request
        // element name in the service schema exactly.
        typeDesc.setXmlType(new QName("http://interfaces.rpm.ibm.com", ">assignScoreCardToResource"));
        // Each field is described in turn and added in the order it should appear on the wire;
        // reordering these blocks changes the element order.
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("sessionID");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "sessionID"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        // Non-nillable: a null field is left out of the message rather than sent as an explicit
        // nil element.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("project");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "project"));
        elemField.setXmlType(new QName("http://containers.wbs.rpm.ibm.com", "GenericProject"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("objectToAssign");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "objectToAssign"));
        elemField.setXmlType(new QName("http://containers.resource.rpm.ibm.com", "Resource"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("objectToAssignScope");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "objectToAssignScope"));
        elemField.setXmlType(new QName("http://scope.resource.rpm.ibm.com", "ResourceScope"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("scoreCardToAssign");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "scoreCardToAssign"));
        elemField.setXmlType(new QName("http://containers.scorecard.rpm.ibm.com", "Scorecard"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("reloadType");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "reloadType"));
        elemField.setXmlType(new QName("http://framework.rpm.ibm.com", "ReloadType"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * <code>AssignScoreCardToResource</code> constructor of bean
     */
    public AssignScoreCardToResource() {
    }

    /**
     * <code>AssignScoreCardToResource</code> constructor of bean with parameters
     */
    public AssignScoreCardToResource(
    	String sessionID,
    	GenericProject project,
        Resource objectToAssign,
        ResourceScope objectToAssignScope,
        Scorecard scoreCardToAssign,
        ReloadType reloadType) {

        this.sessionID = sessionID;
        this.project = project;
        this.objectToAssign = objectToAssign;
        this.objectToAssignScope = objectToAssignScope;
        this.scoreCardToAssign = scoreCardToAssign;
        this.reloadType = reloadType;
    }

    /**
     * <code>getSessionID</code> method returns value of sessionID
     * 
     * @return String - the value of sessionID
     */
    public java.lang.String getSessionID() {
        return sessionID;
    }

    /**
     * <code>setSessionID</code> method sets a value of sessionID
     * 
     * @param sessionID - the new value of sessionID
     */
    public void setSessionID(java.lang.String sessionID) {
        this.sessionID = sessionID;
    }

    /**
     * <code>getProject</code> method returns value of project
     * 
     * @return GenericProject - the value of project
     */
    public com.ibm.rpm.wbs.containers.GenericProject getProject() {
        return project;
    }

    /**
     * <code>setProject</code> method sets a value of project
     * 
     * @param project - the new value of project
     */
    public void setProject(com.ibm.rpm.wbs.containers.GenericProject project) {
        this.project = project;
    }

    /**
     * <code>getObjectToAssign</code> method returns value of objectToAssign
     * 
     * @return Resource - the value of objectToAssign
     */
    public com.ibm.rpm.resource.containers.Resource getObjectToAssign() {
        return objectToAssign;
    }

    /**
     * <code>setObjectToAssign</code> method sets a value of objectToAssign
     * 
     * @param objectToAssign - the new value of objectToAssign
     */
    public void setObjectToAssign(com.ibm.rpm.resource.containers.Resource objectToAssign) {
        this.objectToAssign = objectToAssign;
    }

    /**
     * <code>getObjectToAssignScope</code> method returns value of objectToAssignScope
     * 
     * @return ResourceScope - the value of objectToAssignScope
     */
    public com.ibm.rpm.resource.scope.ResourceScope getObjectToAssignScope() {
        return objectToAssignScope;
    }

    /**
     * <code>setObjectToAssignScope</code> method sets a value of objectToAssignScope
     * 
     * @param objectToAssignScope - the new value of objectToAssignScope
     */
    public void setObjectToAssignScope(com.ibm.rpm.resource.scope.ResourceScope objectToAssignScope) {
        this.objectToAssignScope = objectToAssignScope;
    }

    /**
     * <code>getScoreCardToAssign</code> method returns value of scoreCardToAssign
     * 
     * @return Scorecard - the value of scoreCardToAssign
     */
    public Scorecard getScoreCardToAssign() {
        return scoreCardToAssign;
    }

    /**
     * <code>setScoreCardToAssign</code> method sets a value of scoreCardToAssign
     * 
     * @param scoreCardToAssign - the new value of scoreCardToAssign
     */
    public void setScoreCardToAssign(Scorecard scoreCardToAssign) {
        this.scoreCardToAssign = scoreCardToAssign;
    }

    /**
     * <code>getReloadType</code> method returns value of reloadType
     * 
     * @return ReloadType - the value of reloadType
     */
    public com.ibm.rpm.framework.ReloadType getReloadType() {
        return reloadType;
    }

    /**
     * <code>setReloadType</code> method sets a value of reloadType
     * 
     * @param reloadType - the new value of reloadType
     */
    public void setReloadType(com.ibm.rpm.framework.ReloadType reloadType) {
        this.reloadType = reloadType;
    }

    public synchronized boolean equals(Object obj) {
        // A null argument fails this instanceof test, so the later null check never changes the
        // result.
        if (!(obj instanceof AssignScoreCardToResource)) return false;
        AssignScoreCardToResource other = (AssignScoreCardToResource) obj;
        if (obj == null) {
            return false;
        }
        // An identical reference is equal without comparing any fields.
        if (this == obj) {
            return true;
        }
        // Reached again only through a cycle; while a comparison is in progress only that same
        // object counts as equal, and any other object is treated as unequal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The marker must be set before comparing fields, because nested equals calls may lead
        // back to this object.
        __equalsCalc = obj;
        boolean _equals;
        // Two fields match when both are null or when this side's equals accepts the other side's
        // value; all six must match.
        _equals =
            ((sessionID == null && other.getSessionID() == null)
                || (sessionID != null && sessionID.equals(other.getSessionID())))
                && ((project == null && other.getProject() == null)
                    || (project != null && project.equals(other.getProject())))
                && ((objectToAssign == null && other.getObjectToAssign() == null)
                    || (objectToAssign != null && objectToAssign.equals(other.getObjectToAssign())))
                && ((objectToAssignScope == null && other.getObjectToAssignScope() == null)
                    || (objectToAssignScope != null && objectToAssignScope.equals(other.getObjectToAssignScope())))
                && ((scoreCardToAssign == null && other.getScoreCardToAssign() == null)
                    || (scoreCardToAssign != null && scoreCardToAssign.equals(other.getScoreCardToAssign())))
                && ((reloadType == null && other.getReloadType() == null)
                    || (reloadType != null && reloadType.equals(other.getReloadType())));
        // Clearing the marker lets later comparisons run in full; if a nested equals throws, the
        // marker stays set.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Synchronized together with equals because both rely on the recursion markers, which are
     * instance state.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            // Entered again through a cycle, this object adds 0 to the outer sum.
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's hash, so field order does not matter; for
        // example, if only two fields are set, with hashes 10 and 20, the result is 31. Sums past
        // the int range wrap around silently.
        int _hashCode = 1;
        if (getSessionID() != null) {
            _hashCode += getSessionID().hashCode();
        }
        if (getProject() != null) {
            _hashCode += getProject().hashCode();
        }
        if (getObjectToAssign() != null) {
            _hashCode += getObjectToAssign().hashCode();
        }
        if (getObjectToAssignScope() != null) {
            _hashCode += getObjectToAssignScope().hashCode();
        }
        if (getScoreCardToAssign() != null) {
            _hashCode += getScoreCardToAssign().hashCode();
        }
        if (getReloadType() != null) {
            _hashCode += getReloadType().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
    /**
     * <code>getTypeDesc</code> method returns type description of bean 'AssignScoreCardToResource'
     * 
     * @return TypeDesc - type description of AssignScoreCardToResource bean
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * <code>getSerializer</code> method returns serializer for bean 'AssignScoreCardToResource'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of AssignScoreCardToResource
     * @param _xmlType - type of AssignScoreCardToResource to serialize to
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is not used; every serializer is a bean serializer built from this class's type
        // description.
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * <code>getDeserializer</code> method returns deserializer for bean 'AssignScoreCardToResource'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of AssignScoreCardToResource
     * @param _xmlType - type of AssignScoreCardToResource to deserialize from
     */
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is not used here either; the deserializer fills the bean through its setters as
        // the type description directs.
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }
}
