/*
 * Request bean for an acceptTaskAssignmentChanges web-service call, holding a session ID, a task
 * assignment, a scope and two acceptance flags. Apache Axis reads and writes it through the static
 * typeDesc, which maps each property to an XML element, and through the BeanSerializer and
 * BeanDeserializer that the static factory methods build from that descriptor. equals and hashCode
 * cover every property and use per-instance flags to stop endless recursion when object graphs
 * refer back to this bean.
 */
package com.ibm.rpm.interfaces;

public class AcceptTaskAssignmentChanges  implements java.io.Serializable {
    private java.lang.String sessionID;

    private com.ibm.rpm.wbs.containers.TaskAssignment taskAssignment;

    private com.ibm.rpm.wbs.scope.TaskAssignmentScope scope;

    private boolean acceptEETC;

    private boolean acceptForecastDates;

    /**
     * BeanDeserializer needs this no-argument constructor: it creates an empty instance and then
     * fills it through the setters.
     */
    public AcceptTaskAssignmentChanges() {
    }

    /**
     * Stores the given references as they are, so later changes to the passed TaskAssignment or
     * scope show through this bean.
     */
    public AcceptTaskAssignmentChanges(
           java.lang.String sessionID,
           com.ibm.rpm.wbs.containers.TaskAssignment taskAssignment,
           com.ibm.rpm.wbs.scope.TaskAssignmentScope scope,
           boolean acceptEETC,
           boolean acceptForecastDates) {
           this.sessionID = sessionID;
           this.taskAssignment = taskAssignment;
           this.scope = scope;
           this.acceptEETC = acceptEETC;
           this.acceptForecastDates = acceptForecastDates;
    }


    /**
     * Gets the sessionID value for this AcceptTaskAssignmentChanges.
     * 
     * @return sessionID
     */
    public java.lang.String getSessionID() {
        return sessionID;
    }


    /**
     * Sets the sessionID value for this AcceptTaskAssignmentChanges.
     * 
     * @param sessionID
     */
    public void setSessionID(java.lang.String sessionID) {
        this.sessionID = sessionID;
    }


    /**
     * Gets the taskAssignment value for this AcceptTaskAssignmentChanges.
     * 
     * @return taskAssignment
     */
    public com.ibm.rpm.wbs.containers.TaskAssignment getTaskAssignment() {
        return taskAssignment;
    }


    /**
     * Sets the taskAssignment value for this AcceptTaskAssignmentChanges.
     * 
     * @param taskAssignment
     */
    public void setTaskAssignment(com.ibm.rpm.wbs.containers.TaskAssignment taskAssignment) {
        this.taskAssignment = taskAssignment;
    }


    /**
     * Gets the scope value for this AcceptTaskAssignmentChanges.
     * 
     * @return scope
     */
    public com.ibm.rpm.wbs.scope.TaskAssignmentScope getScope() {
        return scope;
    }


    /**
     * Sets the scope value for this AcceptTaskAssignmentChanges.
     * 
     * @param scope
     */
    public void setScope(com.ibm.rpm.wbs.scope.TaskAssignmentScope scope) {
        this.scope = scope;
    }


    /**
     * Gets the acceptEETC value for this AcceptTaskAssignmentChanges.
     * 
     * @return acceptEETC
     */
    public boolean isAcceptEETC() {
        return acceptEETC;
    }


    /**
     * Sets the acceptEETC value for this AcceptTaskAssignmentChanges.
     * 
     * @param acceptEETC
     */
    public void setAcceptEETC(boolean acceptEETC) {
        this.acceptEETC = acceptEETC;
    }


    /**
     * Gets the acceptForecastDates value for this AcceptTaskAssignmentChanges.
     * 
     * @return acceptForecastDates
     */
    public boolean isAcceptForecastDates() {
        return acceptForecastDates;
    }


    /**
     * Sets the acceptForecastDates value for this AcceptTaskAssignmentChanges.
     * 
     * @param acceptForecastDates
     */
    public void setAcceptForecastDates(boolean acceptForecastDates) {
        this.acceptForecastDates = acceptForecastDates;
    }

    /**
     * Holds the object being compared while equals runs; a nested call on this instance then
     * answers by identity against it instead of recursing again.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized on this instance so two concurrent comparisons cannot share the guard field.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AcceptTaskAssignmentChanges)) return false;
        AcceptTaskAssignmentChanges other = (AcceptTaskAssignmentChanges) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each object property matches when both sides are null or when this side's equals accepts
        // the other's value; a null here against a non-null there gives false, and the two
        // booleans are compared directly.
        _equals = true && 
            ((this.sessionID==null && other.getSessionID()==null) || 
             (this.sessionID!=null &&
              this.sessionID.equals(other.getSessionID()))) &&
            ((this.taskAssignment==null && other.getTaskAssignment()==null) || 
             (this.taskAssignment!=null &&
              this.taskAssignment.equals(other.getTaskAssignment()))) &&
            ((this.scope==null && other.getScope()==null) || 
             (this.scope!=null &&
              this.scope.equals(other.getScope()))) &&
            this.acceptEETC == other.isAcceptEETC() &&
            this.acceptForecastDates == other.isAcceptForecastDates();
        // Cleared so the next top-level call compares every property again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs, so a nested call through a cyclic graph returns 0 instead of
     * overflowing the stack.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null property's hash plus the Boolean hashes (1231 for
        // true, 1237 for false); with all properties null and both flags false the result is 1 +
        // 1237 + 1237 = 2475, and int addition wraps on overflow.
        int _hashCode = 1;
        if (getSessionID() != null) {
            _hashCode += getSessionID().hashCode();
        }
        if (getTaskAssignment() != null) {
            _hashCode += getTaskAssignment().hashCode();
        }
        if (getScope() != null) {
            _hashCode += getScope().hashCode();
        }
        _hashCode += (isAcceptEETC() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        _hashCode += (isAcceptForecastDates() ? Boolean.TRUE : Boolean.FALSE).hashCode();
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AcceptTaskAssignmentChanges.class, true);

    static {
        // The leading '>' follows the Axis naming for the anonymous type of the
        // acceptTaskAssignmentChanges element; each field below ties a bean property to an element
        // in the interfaces namespace, typed by XML Schema or another package's namespace, with
        // nillable false.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", ">acceptTaskAssignmentChanges"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        // Field names must match the bean property names, such as acceptEETC for isAcceptEETC and
        // setAcceptEETC, since the serializer pairs them by name.
        elemField.setFieldName("sessionID");
        elemField.setXmlName(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "sessionID"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("taskAssignment");
        elemField.setXmlName(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "taskAssignment"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://containers.wbs.rpm.ibm.com", "TaskAssignment"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("scope");
        elemField.setXmlName(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "scope"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://scope.wbs.rpm.ibm.com", "TaskAssignmentScope"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("acceptEETC");
        elemField.setXmlName(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "acceptEETC"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
        elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("acceptForecastDates");
        elemField.setXmlName(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "acceptForecastDates"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        elemField.setNillable(false);
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Return type metadata object
     */
    public static org.apache.axis.description.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Get Custom Serializer
     */
    public static org.apache.axis.encoding.Serializer getSerializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new serializer on each call from the shared typeDesc; mechType is not used.
        return 
          new  org.apache.axis.encoding.ser.BeanSerializer(
            _javaType, _xmlType, typeDesc);
    }

    /**
     * Get Custom Deserializer
     */
    public static org.apache.axis.encoding.Deserializer getDeserializer(
           java.lang.String mechType, 
           java.lang.Class _javaType,  
           javax.xml.namespace.QName _xmlType) {
        // Builds a new deserializer on each call from the shared typeDesc; mechType is not used.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
