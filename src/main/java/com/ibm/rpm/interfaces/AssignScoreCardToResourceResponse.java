package com.ibm.rpm.interfaces;

import com.ibm.rpm.framework.SingleResult;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.encoding.ser.BeanDeserializer;
import org.apache.axis.encoding.ser.BeanSerializer;

/**
 * <code>AssignScoreCardToResourceResponse</code> class
 * is a bean for holding response from assignScoreCardToResource web-method
 */
public class AssignScoreCardToResourceResponse implements Serializable {
    private SingleResult assignScoreCardToResourceReturn;
    /**
     * Set while equals runs so that a cycle back to this comparison returns an identity check
     * instead of recursing.
     */
    private Object __equalsCalc = null;
    /**
     * Set while hashCode runs so that a cycle back into this object contributes 0.
     */
    private boolean __hashCodeCalc = false;
    private static TypeDesc typeDesc = new TypeDesc(AssignScoreCardToResourceResponse.class, true);

    static {
        // The ">" prefix names the anonymous response element type, which must match the service
        // schema.
        typeDesc.setXmlType(new QName("http://interfaces.rpm.ibm.com", ">assignScoreCardToResourceResponse"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("assignScoreCardToResourceReturn");
        elemField.setXmlName(new QName("http://interfaces.rpm.ibm.com", "assignScoreCardToResourceReturn"));
        elemField.setXmlType(new QName("http://framework.rpm.ibm.com", "SingleResult"));
        // When the result is null it is left out of the message rather than sent as nil.
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * <code>AssignScoreCardToResourceResponse</code> constructor of bean
     */
    public AssignScoreCardToResourceResponse() {
    }

    /**
     * <code>AssignScoreCardToResourceResponse</code> constructor of bean with object of assignScoreCardToResourceReturn as parameter
     */
    public AssignScoreCardToResourceResponse(SingleResult assignScoreCardToResourceReturn) {
        this.assignScoreCardToResourceReturn = assignScoreCardToResourceReturn;
    }

    /**
     * <code>getAssignScoreCardToResourceReturn</code> method returns assignScoreCardToResourceReturn assigned to current object
     * 
     * @return SingleResult - object assigned to current object
     */
    public SingleResult getAssignScoreCardToResourceReturn() {
        return assignScoreCardToResourceReturn;
    }

    /**
     * <code>setAssignScoreCardToResourceReturn</code> method assigns given object to current object
     * 
     * @param assignScoreCardToResourceReturn - the object to assign
     */
    public void setAssignScoreCardToResourceReturn(SingleResult assignScoreCardToResourceReturn) {
        this.assignScoreCardToResourceReturn = assignScoreCardToResourceReturn;
    }

    public synchronized boolean equals(Object obj) {
        // Null fails this instanceof test, so the explicit null check after the cast is never
        // reached with null.
        if (!(obj instanceof AssignScoreCardToResourceResponse)) return false;
        AssignScoreCardToResourceResponse other = (AssignScoreCardToResourceResponse) obj;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Only the object already being compared counts as equal during a cycle.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals =
            ((assignScoreCardToResourceReturn == null && other.getAssignScoreCardToResourceReturn() == null)
                || (assignScoreCardToResourceReturn != null
                    && assignScoreCardToResourceReturn.equals(other.getAssignScoreCardToResourceReturn())));
        // Clearing the marker lets later calls compare again; an exception from the nested equals
        // would leave it set.
        __equalsCalc = null;
        return _equals;
    }

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 so that an empty response hashes to 1, and a set result adds its own hash.
        int _hashCode = 1;
        if (getAssignScoreCardToResourceReturn() != null) {
            _hashCode += getAssignScoreCardToResourceReturn().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
    /**
     * <code>getTypeDesc</code> method returns type description of bean 'AssignScoreCardToResourceResponse'
     * 
     * @return TypeDesc - type description of AssignScoreCardToResourceResponse bean
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * <code>getSerializer</code> method returns serializer for bean 'AssignScoreCardToResourceResponse'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of AssignScoreCardToResourceResponse
     * @param _xmlType - type of AssignScoreCardToResourceResponse to serialize to
     */
    public static Serializer getSerializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is ignored; the serializer is always a bean serializer using the shared type
        // description.
        return new BeanSerializer(_javaType, _xmlType, typeDesc);
    }

    /**
     * <code>getDeserializer</code> method returns deserializer for bean 'AssignScoreCardToResourceResponse'
     * 
     * @param mechType - serialization mechanism type
     * @param _javaType - java representation of AssignScoreCardToResourceResponse
     * @param _xmlType - type of AssignScoreCardToResourceResponse to deserialize from
     */
    public static Deserializer getDeserializer(String mechType, Class _javaType, QName _xmlType) {
        // mechType is ignored; deserialization always goes through the bean setters.
        return new BeanDeserializer(_javaType, _xmlType, typeDesc);
    }
}
