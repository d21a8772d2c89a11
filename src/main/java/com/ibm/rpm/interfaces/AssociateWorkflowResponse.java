package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.Result;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * <code>AssociateWorkflowResponse</code> class
 * is a bean for holding response from associateWorkflow web-method
 */
public class AssociateWorkflowResponse implements Serializable {
    private Result associateWorkflowReturn;
    /**
     * Marks an equals call in progress so that cyclic object graphs end in an identity comparison.
     */
    private Object __equalsCalc = null;
    /**
     * Marks a hashCode call in progress so that a cycle adds 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    private static TypeDesc typeDesc = new TypeDesc(AssociateWorkflowResponse.class, true);

    static {
        // The ">" prefix names the anonymous element type of the associateWorkflow response in the
        // schema.
        typeDesc.setXmlType(new QName("http://interfaces.rpm.ibm.com", ">associateWorkflowResponse"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("associateWorkflowReturn");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "associateWorkflowReturn"));
        elemField.setXmlType(new QName("http://framework.rpm.ibm.com", "Result"));
        // A null result is left out of the message instead of being written as nil.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * <code>AssociateWorkflowResponse</code> constructor of bean
     */
    public AssociateWorkflowResponse() {
    }

    /**
     * <code>AssociateWorkflowResponse</code> constructor of bean with object of associateWorkflowReturn as parameter
     */
    public AssociateWorkflowResponse(Result associateWorkflowReturn) {
        this.associateWorkflowReturn = associateWorkflowReturn;
    }

    /**
     * <code>getAssociateWorkflowReturn</code> method returns associateWorkflowReturn assigned to current object
     * 
     * @return Result - object assigned to current object
     */
    public Result getAssociateWorkflowReturn() {
        return associateWorkflowReturn;
    }

    /**
     * <code>setAssociateWorkflowReturn</code> method assigns given object to current object
     * 
     * @param associateWorkflowReturn - the object to assign
     */
    public void setAssociateWorkflowReturn(Result associateWorkflowReturn) {
        this.associateWorkflowReturn = associateWorkflowReturn;
    }

    public synchronized boolean equals(Object obj) {
        // A null argument is already rejected here, so the later null check has no effect.
        if (!(obj instanceof AssociateWorkflowResponse)) return false;
        AssociateWorkflowResponse other = (AssociateWorkflowResponse) obj;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // During a cycle, equality falls back to an identity check against the object being
        // compared.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals =
            ((associateWorkflowReturn == null && other.getAssociateWorkflowReturn() == null)
                || (associateWorkflowReturn != null && associateWorkflowReturn.equals(other.getAssociateWorkflowReturn())));
        // Clears the marker after comparing; if the nested equals throws, the marker is not
        // cleared.
        __equalsCalc = null;
        return _equals;
    }

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // An empty response hashes to 1; otherwise 1 plus the result's hash, wrapping on int
        // overflow.
        int _hashCode = 1;
        if (getAssociateWorkflowReturn() != null) {
            _hashCode += getAssociateWorkflowReturn().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
    /**
     * <code>getTypeDesc</code> method returns type description of bean 'AssociateWorkflowResponse'
     * 
     * @return TypeDesc - type description of AssociateWorkflowResponse bean
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * <code>getSerializer</code> method returns serializer for bean 'AssociateWorkflowResponse'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of AssociateWorkflowResponse
     * @param _xmlType - type of AssociateWorkflowResponse to serialize to
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType plays no part; the serializer is always the bean serializer.
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * <code>getDeserializer</code> method returns deserializer for bean 'AssociateWorkflowResponse'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of AssociateWorkflowResponse
     * @param _xmlType - type of AssociateWorkflowResponse to deserialize from
     */
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType plays no part; the bean deserializer fills the bean through its setters.
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }
}
