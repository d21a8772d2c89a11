/*
 * Checks AttributeAssignment objects before they are saved. validateSave confirms the object's
 * type and that an attribute is present, then branches on whether that attribute is an Attribute
 * or an AttributeClassification. Each branch checks the assignment's parent against a fixed set of
 * parent classes. An Attribute's value is then checked against its input type, while a
 * classification's value must be null. Problems are added to the MessageContext instead of being
 * thrown, and some are warnings. A separate public check, isValidSingleSelectRule, fails an array
 * that assigns two attributes from the same single-select classification, and getInstance returns
 * one shared instance built in the static initializer.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.Attribute;
import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.types.InputType;
import com.ibm.rpm.applicationadministration.types.SelectType;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.AbstractAggregateScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class AttributeAssignmentCheckpoint extends AbstractCheckpoint {

	/**
	 * Parent classes passed to isValidParent when the assignment's attribute is an Attribute; the
	 * list is filled once in the static block below.
	 */
	private static final List ATTRIBUTE_PARENTS = new ArrayList();
    /**
     * Parent class passed to isValidParent instead when the attribute is an
     * AttributeClassification; it is a single class rather than a list.
     */
    private static final Class ATTRIBUTE_CLASSIFICATION_PARENTS = Resource.class;
    
    /**
     * Shared instance returned by getInstance; it is created at the end of the static block, after
     * ATTRIBUTE_PARENTS has been filled.
     */
    protected static AttributeAssignmentCheckpoint instance;

    static{
    	ATTRIBUTE_PARENTS.add(AbstractAggregateScope.class);
    	ATTRIBUTE_PARENTS.add(AbstractScopeTask.class);
    	ATTRIBUTE_PARENTS.add(Asset.class);
    	ATTRIBUTE_PARENTS.add(ClientCostCenter.class);
    	ATTRIBUTE_PARENTS.add(GenericDocument.class);
    	ATTRIBUTE_PARENTS.add(Pool.class);
    	ATTRIBUTE_PARENTS.add(Resource.class);
    	ATTRIBUTE_PARENTS.add(WorkElement.class);
    	
    	instance = new AttributeAssignmentCheckpoint();	
	}
    
    
    /**
     * 
     * <p>
     * Returns the single instance of the checkpoint
     * <p>
     * <p/>
     * 
     * @return AttributeAssignmentCheckpoint
     * 
     */
    public static AttributeAssignmentCheckpoint getInstance() {
        return instance;
    }
    
    /**
     * Validates the AttributeAssignment object to save
     * @param rpmObject  object to validate
     * @param rpmScope   scope defining which relationships to load for that object.
     * @param msgCtx     MessageContext to return the results of the validate
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // valid gates the later steps, so if the mandatory attribute check fails the type dispatch
        // below is skipped.
        boolean valid = true;
        if (!GenericValidator.validateInstance(
            rpmObject, 
            AttributeAssignment.class,
            msgCtx)) {
            // When the instance check fails nothing else is checked, and the cast to
            // AttributeAssignment on the next line depends on it having passed.
            return;
        }
        
        AttributeAssignment mainAA = (AttributeAssignment)rpmObject;
        
        /* Mandatory Relationships Rule */
        if (valid) {
            valid &= GenericValidator.validateMandatoryID(
                rpmObject, 
                "attribute", 
                ((AttributeAssignment)rpmObject).getAttribute(),
                msgCtx);
        }
        
        if (valid) {
        	if(mainAA.getAttribute() instanceof Attribute) {
        		validAttribute(mainAA, msgCtx);
        	} else if(mainAA.getAttribute() instanceof AttributeClassification) {
        		validAttributeClassification(mainAA, msgCtx);
        	} else {
        		// Any other attribute class is reported as 400014 with the field label, the
        		// attribute's short class name and the expected types as its three parameters.
        		String[] params = new String[] {"AttributeAssignment attribute", StringUtil.getShortClassName(mainAA.getAttribute().getClass()), "Attribute or AttributeClassification"}; 
            	RPMException e = new RPMException(400014, params, mainAA.getClass().getName(), "attribute");
            	addException(e, msgCtx);
        	}
        }
    }
   
    
	/**
     * 
     * <p/>
     * Performs validations for Single Select Classifications for a list of AttributeAssignment
     * 
     * @param attributeAssignments the assignments to check
     * @param msgCtx MessageContext to add the exception to
     * @return boolean
     */
    public boolean isValidSingleSelectRule ( 
    		AttributeAssignment[]   attributeAssignments, 
            MessageContext          msgCtx
        )
    {
    	// Returns true for a null array or an array with fewer than two entries, since one
    	// assignment cannot repeat a classification.
    	boolean        		valid   = true;
    	
    	if (attributeAssignments != null &&
    		attributeAssignments.length > 1) {
    		Attribute				currentAttribute = null;
    		AttributeClassification	currentClassification = null;
    		// Holds the IDs of single-select classifications seen so far; it lives across loop
    		// iterations and is grown by updateAndValidateSingleSelectClassifications.
    		Collection				singleSelectClassifications = new ArrayList();
    		
    		// Because valid is part of the loop condition, the loop stops at the first duplicate,
    		// so at most one 401001 is reported per call.
    		for (int i = 0; i < attributeAssignments.length && valid; i++) {
	    		// Null entries, classification attributes and attributes whose parent is not an
	    		// AttributeClassification are skipped and never fail the rule.
	    		if (attributeAssignments[i] != null &&
	        		attributeAssignments[i].getAttribute() != null &&
	        		attributeAssignments[i].getAttribute() instanceof Attribute &&
	        		attributeAssignments[i].getAttribute().getParent() != null &&
	        		attributeAssignments[i].getAttribute().getParent() instanceof AttributeClassification) {
	    			currentAttribute = (Attribute) attributeAssignments[i].getAttribute();
	    			currentClassification = (AttributeClassification) currentAttribute.getParent();
	    			// Only single-select classifications are tracked. For example, with two
	    			// assignments whose attributes both sit under classification C with
	    			// SelectType.Single, the first adds C's ID, the second finds it, and the
	    			// method returns false.
	    			if (currentClassification.getSelectType() == SelectType.Single) {
	    				valid &= updateAndValidateSingleSelectClassifications(singleSelectClassifications, currentClassification, msgCtx);
	    			}
	    		}
	    	}
    	}
        return valid;
    }
    

    /**
     * 
     * <p>
     * Performs verification for single select classifications assignments
     * <p>
     * <p/>
     * 
     * @param singleSelectClassifications Collection
     * @param currentClassification AttributeClassification
     * @param msgCtx MessageContext
     * @return boolean
     * 
     */
    private boolean updateAndValidateSingleSelectClassifications( 
    	    Collection 				singleSelectClassifications, 
    	    AttributeClassification currentClassification,
    	    MessageContext          msgCtx
        )
    {
    	boolean        		valid   = true;
    	
    	// Classifications are matched by ID through the collection's contains, so two different
    	// objects with equal IDs count as the same classification.
    	if (!singleSelectClassifications.contains(currentClassification.getID())) {
    		singleSelectClassifications.add(currentClassification.getID());
    	} else {
            // A repeat reports 401001 with the classification ID as its only parameter and leaves
            // the collection unchanged.
            String[] params = new String[] { currentClassification.getID() }; 

            RPMException e = new RPMException(401001,
                                              params);
            addException (e, msgCtx);
            valid = false;
    	}

        return valid;
    }
    

	/**
     * 
     * <p/>
     * Performs validations where the attribute is of type Attribute
     * 
     * @param attributeAssignment AttributeAssignment to validate
     * @param msgCtx MessageContext to add the exception to
     */
    private void validAttribute(AttributeAssignment attributeAssignment, MessageContext msgCtx) {
    	/* Verification for parent */
    	if (!(isValidParent(attributeAssignment, msgCtx, true, ATTRIBUTE_PARENTS))) {
    		// If the parent check fails, none of the value checks below run.
    		return;
    	}
    	
    	// One four-slot parameter array is reused by the messages below; slot 0 starts as the
    	// field label and is overwritten in the Number and Date paths.
    	String[]       params  = new String[] { "", "", "", "" }; 
	  
    	Attribute        mainAttribute = (Attribute)attributeAssignment.getAttribute();

        params[0] = "AttributeAssignment value";

        // InputType None requires a null value; for every other input type a null value passes
        // with no checks.
        if (mainAttribute.getInputType() == InputType.None) {
            GenericValidator.validateMustBeNull(
                attributeAssignment, "value", attributeAssignment.getValue(), 
                "attribute inputType is None", msgCtx
            );
        } else if (attributeAssignment.getValue() != null) {
            // Numeric, RiskAppetite and RiskTolerance share the same conversion to Double and the
            // same range check.
            if (mainAttribute.getInputType() == InputType.Numeric ||
                mainAttribute.getInputType() == InputType.RiskAppetite || 
                mainAttribute.getInputType() == InputType.RiskTolerance) {
            	Double 	    numericValue = null;
            	if (attributeAssignment.getValue() instanceof String) {
            		try {
            			// A String that Double cannot parse, such as "abc", is reported as 401506
            			// on the value field.
            			numericValue = new Double((String)attributeAssignment.getValue());
                	} catch (Exception e) {
                		RPMException exception = new RPMException(
                    	401506, 
                        attributeAssignment.getClass().toString(), 
                        "value",
                        attributeAssignment.getID()
                    );
                    addException(exception, msgCtx);
                	}
            	} else if (attributeAssignment.getValue() instanceof Number) {
        			// A Number is accepted and converted, but a Warning-level 401003 is also added
        			// with the value's class and "String" as parameters; an Integer, for example,
        			// puts "class java.lang.Integer" in slot 0.
        			numericValue = new Double(((Number)attributeAssignment.getValue()).doubleValue());                               
        			params[0] = attributeAssignment.getValue().getClass().toString();
    	            params[1] = "String";

                    RPMException exception = new RPMException(
                    		401003, 
                            params
                        );
                    exception.setSeverity(SeverityLevel.Warning);
                    addException(exception, msgCtx);
                } else {
    				// Any other value type is reported through validateType against String,
    				// Integer and Double, and the return skips the range check.
    				GenericValidator.validateType(
                        attributeAssignment, new Class[] {
                        	String.class, 
                        	Integer.class,
                        	Double.class}, 
                        "value", attributeAssignment.getValue(), msgCtx);
                    return;
                }
                // The allowed range runs from -1.0E254 to 1.0E255. For example, the String "1e300"
                // parses to 1.0E300, which is outside it, so 400003 is added with params[1]
                // "-1.0E254", params[2] naming the upper bound and the input type, and params[3]
                // "1.0E300".
                if (GenericValidator.outOfRange(numericValue, -1.0E254, 1.0E255)) {
                    params[1] = String.valueOf(-1.0E254);
                    params[2] = String.valueOf(1.0E255) + " when attribute inputType is \""+          
                    mainAttribute.getInputType().getValue()+"\"";
                    params[3] = numericValue.toString();

                    RPMException exception = new RPMException(
                    		400003, 
                            params, 
                            attributeAssignment.getClass().getName(),
                            "value",
                            attributeAssignment.getID()
                        );
                    addException(exception, msgCtx);
                    params[2] = "";
                    params[3] = "";
                }
            } else if (mainAttribute.getInputType() == InputType.Text) {
            		
            	// A non-String value returns here, before the cast to String that the length check
            	// needs.
            	if (!GenericValidator.validateType(
            			attributeAssignment, 
                        String.class, 
                        "value",
                        attributeAssignment.getValue(), 
                        msgCtx
                    )
                ) {
                    return;
                }
                GenericValidator.validateMaxLength(
                    attributeAssignment, "value", 
                    (String)attributeAssignment.getValue(), 255, msgCtx);
            } else if (mainAttribute.getInputType() == InputType.Date) {
            	// A Date value may be a Calendar or a String; anything else returns after
            	// validateType reports it.
            	if(!(GenericValidator.validateType(attributeAssignment, new Class[] {
            			Calendar.class,
            			String.class},
                        "value", attributeAssignment.getValue(), msgCtx)))
                {
                    return;
                }

            // date values given as Strings are converted, with a warning
            if (attributeAssignment.getValue() instanceof String) {
                // cal stays null when convertToCalendarNoTime throws, because the exception is
                // swallowed and the failure is handled by the null check below.
                Calendar cal = null;

                try{
                    cal = DateUtil.convertToCalendarNoTime((String) attributeAssignment.getValue());
                } catch(Exception e){

                }

                if (cal == null) {
                	// A string that cannot be converted is passed as slot 0 of the 401002 error.
                	params[0] = (String) attributeAssignment.getValue();

                	RPMException exception = new RPMException(
                            401002,
                            params);
                        addException(exception, msgCtx);
                }
                    // The Warning-level 401003 with "String" and "Calendar" as parameters is added
                    // for every String date, even one that already failed conversion, after slot 0
                    // is overwritten.
                    params[0] = "String";
                    params[1] = "Calendar";

                RPMException exception = new RPMException(
                            401003,
                            params);
                    exception.setSeverity(SeverityLevel.Warning);
                    addException(exception, msgCtx);
                }
            } else {
                // Any other input type accepts a String, Integer, Double or Calendar value with no
                // further checks.
                GenericValidator.validateType(
                    attributeAssignment, new Class[] { 
                    	String.class, 
                    	Integer.class,
						Double.class, 
						Calendar.class}, 
                    "value", attributeAssignment.getValue(), msgCtx);
            }
        }
    }
    

	/**
     * 
     * <p/>
     * Performs validations where the attribute is of type AttributeClassification
     * 
     * @param attributeAssignment AttributeAssignment to validate
     * @param msgCtx MessageContext to add the exception to
     */
    private void validAttributeClassification(AttributeAssignment attributeAssignment, MessageContext msgCtx) {
    	/* Verification for parent */
    	isValidParent(attributeAssignment, msgCtx, true, ATTRIBUTE_CLASSIFICATION_PARENTS);	
    	
    	/* If the attribute is of type AttributeClassification, the value should be null */
        GenericValidator.validateMustBeNull(
                attributeAssignment, "value", attributeAssignment.getValue(), 
                "attribute is of type AttributeClassification", msgCtx
            );
    }
}
