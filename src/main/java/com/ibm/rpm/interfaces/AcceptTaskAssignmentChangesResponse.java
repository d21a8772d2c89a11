/*
 * Response bean for the acceptTaskAssignmentChanges call, wrapping a single SingleResult. Axis
 * maps it to XML through the static typeDesc and the BeanSerializer and BeanDeserializer built
 * from it; equals and hashCode follow the same re-entrancy-guarded pattern as the request bean.
 */
package com.ibm.rpm.interfaces;

public class AcceptTaskAssignmentChangesResponse  implements java.io.Serializable {
    private com.ibm.rpm.framework.SingleResult acceptTaskAssignmentChangesReturn;

    /**
     * Required by BeanDeserializer, which creates the instance before calling
     * setAcceptTaskAssignmentChangesReturn.
     */
    public AcceptTaskAssignmentChangesResponse() {
    }

    public AcceptTaskAssignmentChangesResponse(
           com.ibm.rpm.framework.SingleResult acceptTaskAssignmentChangesReturn) {
           this.acceptTaskAssignmentChangesReturn = acceptTaskAssignmentChangesReturn;
    }


    /**
     * Gets the acceptTaskAssignmentChangesReturn value for this AcceptTaskAssignmentChangesResponse.
     * 
     * @return acceptTaskAssignmentChangesReturn
     */
    public com.ibm.rpm.framework.SingleResult getAcceptTaskAssignmentChangesReturn() {
        return acceptTaskAssignmentChangesReturn;
    }


    /**
     * Sets the acceptTaskAssignmentChangesReturn value for this AcceptTaskAssignmentChangesResponse.
     * 
     * @param acceptTaskAssignmentChangesReturn
     */
    public void setAcceptTaskAssignmentChangesReturn(com.ibm.rpm.framework.SingleResult acceptTaskAssignmentChangesReturn) {
        this.acceptTaskAssignmentChangesReturn = acceptTaskAssignmentChangesReturn;
    }

    /**
     * Holds the object under comparison; a re-entrant equals on this instance answers by identity
     * against it instead of recursing.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof AcceptTaskAssignmentChangesResponse)) return false;
        AcceptTaskAssignmentChangesResponse other = (AcceptTaskAssignmentChangesResponse) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Equal when both results are null or when this result's equals accepts the other's; a
        // null here against a non-null result gives false.
        _equals = true && 
            ((this.acceptTaskAssignmentChangesReturn==null && other.getAcceptTaskAssignmentChangesReturn()==null) || 
             (this.acceptTaskAssignmentChangesReturn!=null &&
              this.acceptTaskAssignmentChangesReturn.equals(other.getAcceptTaskAssignmentChangesReturn())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set during hashCode so a cyclic re-entry returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the result's hash if present, so a null result hashes to 1.
        int _hashCode = 1;
        if (getAcceptTaskAssignmentChangesReturn() != null) {
            _hashCode += getAcceptTaskAssignmentChangesReturn().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

    // Type metadata
    private static org.apache.axis.description.TypeDesc typeDesc =
        new org.apache.axis.description.TypeDesc(AcceptTaskAssignmentChangesResponse.class, true);

    static {
        // The '>' prefix names the anonymous type of the response element; its single field maps
        // to a SingleResult element from the framework namespace, with nillable false.
        typeDesc.setXmlType(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", ">acceptTaskAssignmentChangesResponse"));
        org.apache.axis.description.ElementDesc elemField = new org.apache.axis.description.ElementDesc();
        elemField.setFieldName("acceptTaskAssignmentChangesReturn");
        elemField.setXmlName(new javax.xml.namespace.QName("http://interfaces.rpm.ibm.com", "acceptTaskAssignmentChangesReturn"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://framework.rpm.ibm.com", "SingleResult"));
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
        // Builds a fresh serializer per call from the shared typeDesc; mechType is not used.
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
        // Builds a fresh deserializer per call from the shared typeDesc; mechType is not used.
        return 
          new  org.apache.axis.encoding.ser.BeanDeserializer(
            _javaType, _xmlType, typeDesc);
    }

}
