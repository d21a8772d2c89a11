/*
 * Holds integer codes for scorecard errors, numbered consecutively from 405001 to 405006. Because
 * they are compile-time constants, their values are copied into any code that uses them, so
 * changing one needs those callers recompiled.
 */
package com.ibm.rpm.scorecard.constants;

public class ErrorCodes {

    /**
     * Scoretracker returned error codes and messages
     */
    public static final int PUBLISHED_CAN_NOT_BE_SET = 405001;
    public static final int WRONG_NUMBER_OF_RESPONSES_FOR_QUESTION = 405002;
    public static final int INCORRECT_CONTEXT_FOR_SCORECARD_ASSIGNMENT = 405003;
    public static final int INCORRECT_NUMBER_OF_SCORECARD_ASSIGNMENTS = 405004;
    public static final int CANNOT_ASSIGN_SCORECARD_TO_TRANSFERRED_SCOPE_ELEMENT = 405005;
    public static final int CANNOT_PUBLISH_SCOPE_SCORECARDS = 405006;

}
