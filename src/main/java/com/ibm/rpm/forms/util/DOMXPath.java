/*
 * Evaluates XPath expressions against one DOM Document held by the instance, returning either the
 * trimmed string value or the matching node list. Both public queries go through executeQuery,
 * which compiles the expression and evaluates it against the current document with the requested
 * result type. Errors are logged and printed, and the caller gets null instead of an exception.
 * With the no-argument constructor, setDoc has to supply the document before any query.
 */
package com.ibm.rpm.forms.util;

import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFactoryConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class DOMXPath {
    private Document doc;
    private static Log logger =
        LogFactory.getLog(DOMXPath.class);

    public DOMXPath() { 

    }

    public DOMXPath(Document d) {
        doc = d;
    }

    public Document getDoc() {
        return doc;
    }

    public void setDoc(Document doc) {
        this.doc = doc;
    }

    private Object executeQuery(String xpathString, QName returnType) throws
        XPathExpressionException, XPathFactoryConfigurationException {
            // A new factory and compiler are built on every call, so nothing is cached between
            // queries.
            XPathFactory factory = XPathFactory.newInstance();
            XPath xpath = factory.newXPath();
            XPathExpression xPExpr =
                xpath.compile(xpathString);
            return xPExpr.evaluate(doc, returnType);
    }

    public String getValue(String xpathString){
        String returnVal = null;
        
        try {
            // When no node matches, the XPath string conversion gives an empty string, not null,
            // so a null return from this method means the query failed.
            returnVal = (String)executeQuery(xpathString, XPathConstants.STRING);
            returnVal = returnVal.trim();
        } catch (XPathExpressionException e) {
            logger.info(e);
            e.printStackTrace();
        } catch (XPathFactoryConfigurationException e) {
            logger.info(e);
            e.printStackTrace();
        }
        
        return returnVal;
    }

    public NodeList getNodeList(String xpathString){
        NodeList set = null;
        try {
            set =  (NodeList)executeQuery(xpathString, XPathConstants.NODESET);
        } catch (XPathExpressionException e) {
            logger.info("query string not valid" + xpathString);
            e.printStackTrace();
        } catch (XPathFactoryConfigurationException e) {
            logger.info(e);
            e.printStackTrace();
        }
        return set;
    }
}
