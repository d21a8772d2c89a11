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

/**
 * <p/>
 * Checkpoints for the AttributeAssignment object.
 */
public class AttributeAssignmentCheckpoint extends AbstractCheckpoint {

    /**
     * Valid parents list.
     */
    private static final List ATTRIBUTE_PARENTS = new ArrayList();

    /**
     * Valid parent type.
     */
    private static final Class ATTRIBUTE_CLASSIFICATION_PARENTS =
            Resource.class;


    static {
        // Attributes may only be assigned to these parent types. The isValidParent check in
        // validAttribute reads this list.
        ATTRIBUTE_PARENTS.add(AbstractAggregateScope.class);
        ATTRIBUTE_PARENTS.add(AbstractScopeTask.class);
        ATTRIBUTE_PARENTS.add(Asset.class);
        ATTRIBUTE_PARENTS.add(ClientCostCenter.class);
        ATTRIBUTE_PARENTS.add(GenericDocument.class);
        ATTRIBUTE_PARENTS.add(Pool.class);
        ATTRIBUTE_PARENTS.add(Resource.class);
        ATTRIBUTE_PARENTS.add(WorkElement.class);
    }

    /**
     * Instance.
     */
    protected static AttributeAssignmentCheckpoint instance =
            new AttributeAssignmentCheckpoint();

    /**
     * Returns my AttributeAssignmentCheckpoint instance.
     *
     * @return my AttributeAssignmentCheckpoint instance
     */
    public static AttributeAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * <p/>
     * The JAVA document of this method inherites from the parent class
     * JAVA document, overriding any change made to the original JAVA document.
     * Refer to {@link AbstractCheckpoint#validateSave()}.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope,
                             MessageContext msgCtx) {
        boolean valid = true;

        // Any object that is not an AttributeAssignment is reported by the instance validator and
        // not checked further.
        if (!GenericValidator.validateInstance(rpmObject,
                AttributeAssignment.class, msgCtx)) {
            return;
        }

        AttributeAssignment mainAA = (AttributeAssignment) rpmObject;
        // The attribute ID is mandatory. Without it, neither the type dispatch nor the parent and
        // value checks run.
        valid &= GenericValidator
                .validateMandatoryID(mainAA, "attribute", mainAA
                        .getAttribute(), msgCtx);
        if (valid) {
            if (mainAA.getAttribute() instanceof Attribute) {
                validAttribute(mainAA, msgCtx);
            } else if (mainAA.getAttribute() instanceof
                    AttributeClassification) {
                validAttributeClassification(mainAA, msgCtx);
            } else {
                // Only Attribute and AttributeClassification are supported. Any other attribute
                // class is reported with its short class name.
                String[] errorParams = new String[3];
                errorParams[0] = "AttributeAssignment attribute";
                errorParams[1] = StringUtil.getShortClassName(mainAA
                        .getAttribute().getClass());
                errorParams[2] = "Attribute or AttributeClassification";
                RPMException e = new RPMException(400014,
                        errorParams, mainAA.getClass().getName(),
                        "attribute");
                addException(e, msgCtx);
            }
        }
    }

    /**
     * Check that an attribute is for a valid parent.  Expects the attribute
     * assignment object to have been already validated as able to be saved in
     * general
     *
     * @param attributeAssignment -- the attribute assignment instance
     * @param msgCtx              -- the message context to put flags
     */
    private void validAttribute(AttributeAssignment attributeAssignment,
                                MessageContext msgCtx) {

        // Attribute values are only checked when the parent is one of ATTRIBUTE_PARENTS. If the
        // parent check fails, no value errors are added.
        if (!super.isValidParent(attributeAssignment, msgCtx, true,
                ATTRIBUTE_PARENTS)) {
            return;
        }

        // All four slots start as empty strings, so a message built from them never holds null for
        // an unused parameter.
        String errorParams[] = new String[4];
        errorParams[0] = "";
        errorParams[1] = "";
        errorParams[2] = "";
        errorParams[3] = "";

        Attribute mainAttribute = (Attribute) attributeAssignment
                .getAttribute();

        // test the value against the Attribute's input type
        errorParams[0] = "AttributeAssignment value";
        // With input type None the value must be null. For the other types a null value is
        // accepted without further checks.
        if (mainAttribute.getInputType() == InputType.None) {
            GenericValidator.validateMustBeNull(attributeAssignment,
                    "value", attributeAssignment.getValue(),
                    "attribute inputType is None", msgCtx);
        } else if (attributeAssignment.getValue() != null) {
            if ((mainAttribute.getInputType() == InputType.Numeric) ||
                    (mainAttribute.getInputType() == InputType.RiskAppetite) ||
                    (mainAttribute.getInputType() == InputType.RiskTolerance)) {

                Double value = null;
                if (attributeAssignment.getValue() instanceof String) {
                    try {
                        value = new Double(
                                (String) attributeAssignment.getValue());
                    } catch (Exception ex) {
                        // Not a parsable number so flag as an error
                        RPMException e = new RPMException(401506,
                                attributeAssignment.getClass().toString(),
                                "value", attributeAssignment.getID());
                        addException(e, msgCtx);
                    }
                } else if (attributeAssignment.getValue() instanceof Number) {
                    // A Number is accepted and converted to a Double, but it is reported as a
                    // Warning because String is the expected type. For example, an Integer 5 is
                    // checked as 5.0.
                    value = new Double(
                            ((Number) attributeAssignment.getValue())
                            .doubleValue());
                    // Not the ideal type so flag as a warn
                    errorParams[0] = attributeAssignment.getValue().getClass()
                            .toString();
                    errorParams[1] = "String";
                    RPMException e = new RPMException(401003, errorParams);
                    e.setSeverity(SeverityLevel.Warning);
                    addException(e, msgCtx);
                } else {
                    // It can't be done.  Now we will validate it as invalid
                    // type
                    GenericValidator.validateType(attributeAssignment,
                            new Class[]{String.class, Integer.class,
                                    Double.class},
                            "value", attributeAssignment.getValue(), msgCtx);
                    return;
                }

                // Numeric, RiskAppetite and RiskTolerance values must lie between -1E254 and
                // +1E255. A String that failed to parse leaves value null here, and an error has
                // already been added for it.
                if (GenericValidator
                        .outOfRange(value, -1E254, +1E255)) {
                    errorParams[1] = String.valueOf(-1E254);
                    errorParams[2] = String.valueOf(+1E255) +
                            " when attribute inputType is \"" +
                            mainAttribute.getInputType().getValue() +
                            "\"";
                    errorParams[3] = value.toString();
                    RPMException e = new RPMException(400003, errorParams,
                            attributeAssignment.getClass().getName(), "value",
                            attributeAssignment.getID());
                    addException(e, msgCtx);
                    // errorParams is reused by the later checks, so slots 2 and 3 are cleared
                    // after building the range error.
                    errorParams[2] = "";
                    errorParams[3] = "";

                }
            } else if (mainAttribute.getInputType() == InputType.Text) {
                // The String cast in the length check relies on this type check passing first.
                if (!GenericValidator
                        .validateType(attributeAssignment, String.class,
                                "value", attributeAssignment.getValue(),
                                msgCtx)) {
                    return;
                }
                // Text values are limited to 255 characters.
                GenericValidator.validateMaxLength(attributeAssignment,
                        "value",
                        (String) attributeAssignment.getValue(), 255,
                        msgCtx);

            } else if (mainAttribute.getInputType() == InputType.Date) {

                // A Date value may be a Calendar or a String. Any other type is reported, and the
                // method stops before the String conversion.
                if (!GenericValidator
                        .validateType(attributeAssignment,
                                new Class[]{Calendar.class, String.class},
                                "value", attributeAssignment.getValue(),
                                msgCtx)) {
                    return;
                }

                if (attributeAssignment.getValue() instanceof String) {

                    Calendar dateValue = null;
                    // A conversion failure is swallowed here. A null dateValue is the only signal
                    // checked below.
                    try {
                        dateValue = DateUtil
                                .convertToCalendar(
                                        (String) attributeAssignment
                                                .getValue());
                    } catch (Exception e) {
                        // Will check it is null in next step
                    }

                    // Invalid type so error
                    if (dateValue == null) {
                        errorParams[0] = (String) attributeAssignment
                                .getValue();
                        RPMException e = new RPMException(401002,
                                errorParams);
                        addException(e, msgCtx);
                    }

                    // A String date always gets this Warning, whether or not it parsed, because
                    // Calendar is the expected type. A String that does not parse also gets the
                    // error above.
                    errorParams[0] = "String";
                    errorParams[1] = "Calendar";
                    RPMException e = new RPMException(401003, errorParams);
                    e.setSeverity(SeverityLevel.Warning);
                    addException(e, msgCtx);
                }
            } else {
                // Any other input type only needs the value to be one of the four accepted
                // classes.
                GenericValidator
                        .validateType(attributeAssignment,
                                new Class[]{String.class, Integer.class,
                                        Double.class, Calendar.class},
                                "value", attributeAssignment.getValue(),
                                msgCtx);
            }
        }
    }

    /**
     * Check that an attribute classification is for a valid parent.
     * Expects the attribute assignment object to have been already
     * validated as able to be saved in general
     *
     * @param attributeAssignment -- the attribute assignment instance
     * @param msgCtx              -- the message context to put flags
     */
    private void validAttributeClassification(AttributeAssignment
                                                      attributeAssignment,
                                              MessageContext msgCtx) {

        // The result of the parent check is ignored, so the value must be null here even when the
        // parent is not a Resource.
        super.isValidParent(attributeAssignment, msgCtx, true,
                ATTRIBUTE_CLASSIFICATION_PARENTS);

        // if the attribute is an attribute classification then it must not have
        // a value (since a classification contains other attributes)
        GenericValidator
                .validateMustBeNull(attributeAssignment,
                        "value", attributeAssignment.getValue(),
                        "attribute is of type AttributeClassification",
                        msgCtx);
    }

    /**
     * This method tests if a set of attribute assignments follow the rules
     * regarding single selection attributes.
     * <p/>
     * IE: only one attribute belonging to the same classification of type
     * single can exist for a certain entity.
     *
     * @param assignments Array of attribute assignments to be validated.
     * @param msgCtx      the message context to put flags
     * @return true if the setAttributeAssignments satisfies the rules,
     *         otherwise false.
     */
    public boolean isValidSingleSelectRule(
            AttributeAssignment[] assignments,
            MessageContext msgCtx) {

        boolean valid = true;

        // If the argument is null or does not have more than 1
        // attribute assignment, there's no way it will violate the
        // rule. Simply test this and avoid iterating through the assignments.
        if ((assignments != null) && (assignments.length > 1)) {
            Attribute attribute = null;
            AttributeClassification classification = null;

            // This holds classification IDs, not objects. Two assignments count as the same
            // classification when their IDs are equal.
            Collection singleSelectClassifications = new ArrayList();

            // Scanning stops at the first duplicate, so at most one duplicate error is added per
            // call.
            for (int i = 0; (i < assignments.length) && valid; ++i) {
                // Null entries, classification assignments and attributes without an
                // AttributeClassification parent are skipped, not reported.
                if ((assignments[i] != null) &&
                        (assignments[i].getAttribute() != null) &&
                        (assignments[i]
                                .getAttribute() instanceof Attribute) &&
                        (assignments[i]
                                .getAttribute().getParent() != null) &&
                        (assignments[i]
                                .getAttribute()
                                .getParent() instanceof AttributeClassification
                        )) {

                    attribute = (Attribute) assignments[i].getAttribute();

                    classification =
                            (AttributeClassification) attribute.getParent();

                    // Only classifications with SelectType Single are tracked. Multi-select
                    // classifications may appear any number of times.
                    if (classification
                            .getSelectType() == SelectType.Single) {

                        valid &=
                                updateAndValidateSingleSelectClassifications(
                                        singleSelectClassifications,
                                        classification,
                                        msgCtx);
                    }
                }
            }
        }

        return valid;
    }

    /**
     * If the ID of the classification argument has not been added already
     * to the collection of classifications,
     * add it to the collection, otherwise set the valid flag
     * to false and raise the corresponding exception.
     *
     * @param singleSelectClassifications collection of the IDs of
     *                                    attribute classifications
     *                                    found of type single
     *                                    when scanning through
     *                                    the attribute assignments.
     * @param classification              current classification to
     *                                    be scanned - add to the collection
     *                                    and do the stated actions
     *                                    if has been found already.
     * @param msgCtx                      the message context to put flags
     * @return true if classification has not been added already to the
     *         classifications collection, otherwise false.
     */
    private boolean
    updateAndValidateSingleSelectClassifications(
            Collection singleSelectClassifications,
            AttributeClassification classification,
            MessageContext msgCtx) {

        boolean valid = true;
        // The first time an ID is seen it is recorded. A second occurrence adds an error and
        // returns false.
        if (!singleSelectClassifications.contains(classification.getID())) {
            singleSelectClassifications.add(classification.getID());
        } else {
            String[] errorParams = new String[1];
            errorParams[0] = classification.getID();
            RPMException e = new RPMException(401001, errorParams);
            // Error since two not allowed on a parent
            addException(e, msgCtx);
            valid = false;
        }

        return valid;
    }
}
