package com.ibm.rpm.xpathparser.steps;

import org.apache.xml.utils.ObjectVector;
import org.apache.xpath.compiler.OpMapVector;

/**
 * Object representation of the a named token in XPath expressions.
 */
public abstract class TokenedXPathStep extends XPathStep {

    private String namespace = null;

    private String token = null;

    protected TokenedXPathStep(int operation, OpMapVector opMap, ObjectVector tokenQueue, XPathStep parent) {
        super(operation, opMap, tokenQueue, parent);
    }

    /**
     * Getter of the namespace assigned to this token. This method
     * returns the namespace of the token.
     * @return  The namespace of the token.
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * Setter of the namespace. This method sets the namespace for the
     * token.
     * @param namespace
     *            The namespace for the token.
     */
    protected void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * Getter of the current token. This method returns the current token.
     * @return  The current token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Setter of the current token. This method sets a new current token.
     * @param token
     *      The new current token.
     */
    protected void setToken(String token) {
        this.token = token;
    }

    /**
     * Method that returns the string representation of this operation step.
     * Prints a visual representation of the operation that this step holds. This
     * includes the namespace and token of the operation.
     * @return  The string representation of this operation step.
     */
    public String toString() {
        // Lines use the platform separator, with namespace and token ahead of the base class text.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" Namespace: " + namespace);
        buffer.append(System.getProperty("line.separator"));
        buffer.append(" Token: " + token);
        buffer.append(System.getProperty("line.separator"));
        return buffer.toString() + super.toString();
    }
}
