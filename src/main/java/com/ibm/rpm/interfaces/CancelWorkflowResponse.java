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
 * <code>CancelWorkflowResponse</code> class
 * is a bean for holding response from cancelWorkflow web-method
 */
public class CancelWorkflowResponse implements Serializable {
    private Result cancelWorkflowReturn;
    /**
     * Holds the object under comparison during equals so that a cycle stops with an identity
     * check.
     */
    private Object __equalsCalc = null;
    /**
     * True while hashCode runs so that a cycle returns 0.
     */
    private boolean __hashCodeCalc = false;
    private static TypeDesc typeDesc = new TypeDesc(CancelWorkflowResponse.class, true);

    static {
        // The ">" prefix names the anonymous cancelWorkflow response element type, which must
        // match the schema.
        typeDesc.setXmlType(new QName("http://interfaces.rpm.ibm.com", ">cancelWorkflowResponse"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("cancelWorkflowReturn");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "cancelWorkflowReturn"));
        elemField.setXmlType(new QName("http://framework.rpm.ibm.com", "Result"));
        // A null result is left out of the message rather than sent as nil.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * <code>CancelWorkflowResponse</code> constructor of bean
     */
    public CancelWorkflowResponse() {
    }

    /**
     * <code>CancelWorkflowResponse</code> constructor of bean with object of cancelWorkflowReturn as parameter
     */
    public CancelWorkflowResponse(Result cancelWorkflowReturn) {
        this.cancelWorkflowReturn = cancelWorkflowReturn;
    }

    /**
     * <code>getCancelWorkflowReturn</code> method returns cancelWorkflowReturn assigned to current object
     * 
     * @return Result - object assigned to current object
     */
    public Result getCancelWorkflowReturn() {
        return cancelWorkflowReturn;
    }

    /**
     * <code>setCancelWorkflowReturn</code> method assigns given object to current object
     * 
     * @param cancelWorkflowReturn - the object to assign
     */
    public void setCancelWorkflowReturn(Result cancelWorkflowReturn) {
        this.cancelWorkflowReturn = cancelWorkflowReturn;
    }

    public synchronized boolean equals(Object obj) {
        // Null fails this instanceof test, so the null check after the cast cannot trigger.
        if (!(obj instanceof CancelWorkflowResponse)) return false;
        CancelWorkflowResponse other = (CancelWorkflowResponse) obj;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // During a cycle only the object already being compared is treated as equal.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals =
            ((cancelWorkflowReturn == null && other.getCancelWorkflowReturn() == null)
                || (cancelWorkflowReturn != null && cancelWorkflowReturn.equals(other.getCancelWorkflowReturn())));
        // Clears the marker so the next call compares in full; an exception from the nested equals
        // leaves it set.
        __equalsCalc = null;
        return _equals;
    }

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // An empty response hashes to 1; a set result adds its own hash.
        int _hashCode = 1;
        if (getCancelWorkflowReturn() != null) {
            _hashCode += getCancelWorkflowReturn().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
    /**
     * <code>getTypeDesc</code> method returns type description of bean 'CancelWorkflowResponse'
     * 
     * @return TypeDesc - type description of CancelWorkflowResponse bean
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * <code>getSerializer</code> method returns serializer for bean 'CancelWorkflowResponse'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of CancelWorkflowResponse
     * @param _xmlType - type of CancelWorkflowResponse to serialize to
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is not consulted; the shared type description drives the bean serializer.
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * <code>getDeserializer</code> method returns deserializer for bean 'CancelWorkflowResponse'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of CancelWorkflowResponse
     * @param _xmlType - type of CancelWorkflowResponse to deserialize from
     */
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is not consulted; the bean deserializer uses the shared type description.
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }
}
