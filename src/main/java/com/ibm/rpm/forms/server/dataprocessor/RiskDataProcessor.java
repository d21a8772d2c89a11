/*
 * Saves risks as scope elements, but keeps riskMatrix out of the generic field processing.
 * Instead, processExcludedField flattens each child of riskMatrix into a parameter whose name is
 * prefixed with the object name, its index and riskMatrix. The ID and security children are
 * skipped. For a child that carries a loadValuesURL attribute, the text of its value child is used
 * as the parameter value.
 */
package com.ibm.rpm.forms.server.dataprocessor;

import com.ibm.rpm.forms.server.container.RPMResource;
import com.ibm.rpm.forms.util.DOMXPath;
import com.ibm.rpm.forms.util.RestUtils;

import java.util.HashMap;
import java.util.HashSet;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RiskDataProcessor extends ScopeElementsDataProcessor {

	private static final String riskMatrix = "riskMatrix";

	public RiskDataProcessor() {
		super();
	}
	
	public RiskDataProcessor(RPMResource resource) {
		super(resource);
	}
	
	/**
	 * Sets the list of fields that are to be excluded from processing
	 */
	protected HashSet initialiseExcludeList() {
		_excludeList = super.initialiseExcludeList();
		_excludeList.add(RiskDataProcessor.riskMatrix);
		return _excludeList;
	}
	
	protected void processExcludedField(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map, Node fieldNode) {
	    // The superclass handling runs first for every excluded field, and riskMatrix then gets
	    // its extra parameters.
	    super.processExcludedField(domPath, rpmObjectName, rpmObjectQuery, index, map, fieldNode);
	    String fieldNodeName = RestUtils.getNodeName(fieldNode);
	    if (fieldNodeName.equals(RiskDataProcessor.riskMatrix)) {
	        processRiskMatrix(domPath, rpmObjectName, rpmObjectQuery, index, map);
	    }
	}

	private void processRiskMatrix(DOMXPath domPath, String rpmObjectName, String rpmObjectQuery, int index, HashMap map) {
	    String riskMatrixQuery = rpmObjectQuery + "/" + RiskDataProcessor.riskMatrix;
	    NodeList riskMatrixFields = domPath.getNodeList(riskMatrixQuery+"/*");
	    // For object Risk at index 2, the keys are Risk_2_riskMatrix_ followed by the child's
	    // element name.
	    String paramsPrefix = rpmObjectName + "_" + index + "_" + RiskDataProcessor.riskMatrix + "_";
	    for(int i=0; i<riskMatrixFields.getLength(); i++) {
	        Node fieldNode = riskMatrixFields.item(i);
	        String fieldName = RestUtils.getNodeName(fieldNode);
	        if(fieldName.equals("ID") || fieldName.equals("security")) {
	            continue;
	        }
	        String fieldValueQuery = riskMatrixQuery + "/" + fieldName;
	        // A field with a loadValuesURL attribute keeps its data in a value child, so that
	        // child is read instead of the element itself.
	        if(((Element)fieldNode).hasAttribute("loadValuesURL")) {
	            fieldValueQuery += "/value";
	        }
	        String fieldValue = domPath.getValue(fieldValueQuery);
	        addToMap(map, paramsPrefix + fieldName, fieldValue);
	    }
	}

}
