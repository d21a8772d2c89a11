package com.ibm.rpm.framework.constants;

/**
 * <b>ErrorCodes </b> This Class contains statical error codes, used in core
 * layer
 */
public class ErrorCodes {

    /**
     * SQL row not found
     */
    public final static int SQL_ERROR_ROW_NOT_FOUND = 100;

    /**
     * failed login
     */
    public final static int FAILED_LOGIN = 100009;

    /**
     * context.recordNotFound bind.recordNotFound
     */
    public final static int RECORD_NOT_FOUND = 200058;

    /**
     * login.userDoesNotExist
     */
    public final static int USER_DOES_NOT_EXIST = 200005;

    /**
     * single.fields.maxLength
     */
    public final static int MAX_LENGTH = 400001;

    /**
     * single.fields.maxSize master.single.fields.maxSize collection.maxSize
     * single.objects.maxSize master.single.objects.maxSize
     */
    public final static int MAX_SIZE = 400002;

    /**
     * single.fields.range master.single.fields.range single.objects.range
     */
    public final static int OUT_OF_RANGE = 400003;

    /**
     * single.fields.dates logicException.invalidPeriod
     * logicException.notValidPeriod single.objects.date single.objects.date2
     * master.single.fields.dates master.single.objects.date master.composite-
     * Fields.compositePeriod, timesheetPeriod invalid validFrom - validTo-
     * Values
     */
    public final static int INVALID_DATES = 400004;

    /**
     * single.fields.chars
     */
    public final static int INVALID_CHARS = 400005;

    /**
     * single.fields.mandatory, master.composite-Fields.keyField,
     * assignment.mandatory2, master.single.fields.mandatory
     */
    public final static int MANDATORY = 400006;

    /**
     * single.fields.deactivate, master.single.fields.deactivate
     */
    public final static int CONDITIONAL_MANDATORY = 400007;

    /**
     * vault.invalidConditionalValue
     */
    public final static int INVALID_CONDITIONAL_VALUE = 400008;

    /**
     * master.composite-Fields.unknown cache.notExistingId
     */
    public final static int NOT_EXISTING_ID = 400009;

    /**
     * master.composite-Fields.reference, extendedField.reference,
     * keyField.notUnique
     */
    public final static int NOT_UNIQUE = 400010;

    /**
     * transaction.noId
     */
    public final static int NO_ID = 400011;

    /**
     * NULL_IN_MAPPING
     */
    public final static int MUST_BE_NULL = 400012;

    /**
     * hierarchyValidationManager.invalid
     */
    public final static int INVALID_RPMOBJECT_TYPE = 400013;

    /**
     * WRONG_FIELD_VALUE master.composite-Fields.incompatibleTypes,
     * reference.invalidObjectType
     */
    public final static int INVALID_TYPE = 400014;

    /**
     * para.hierarchyValidationManager.incorrectParentType
     */
    public final static int WRONG_PARENT_TYPE = 400015;

    /**
     * para.hierarchyValidationManager.parentMissing
     */
    public final static int NO_PARENT_ID = 400017;

    /**
     * para.hierarchyValidationManager.noParent
     */
    public final static int NO_PARENT = 400018;

    /**
     * para.hierarchyValidationManager.maxLevel
     */
    public final static int EXCEEDS_MAX_NESTING_LEVEL = 400019;

    /**
     * para.clusterValidationManager.invalid
     */
    public final static int INVALID_SCOPE = 400025;

    /**
     * check-in/check-out is unavailable
     */
    public final static int UNAVAILABLE_CHECKIN_CHECKOUT = 400026;

    /**
     * hierarchyValidationManager.parentIndependent
     * clusterValidationManager.independent
     */
    public final static int READ_ONLY_VALUE_EXISTS = 400030;

    /**
     * hierarchyValidationManager.parentDependent
     * clusterValidationManager.dependent
     */
    public final static int READ_ONLY_VALUE_MISSING = 400031;

    /**
     * hierarchyValidationManager.invalidParentDependent
     * clusterValidationManager.invalidDependency
     */
    public final static int NOT_VALID_VALUE_MISSING = 400032;

    /**
     * SingleValidation.notActive
     */
    public final static int NOT_ACTIVE = 400034;

    /**
     * This is the field-to-field form of the check, kept separate from GREATER_THAN_OR_EQUAL_VALUE
     * (400049). Callers tell the two apart only by the int value, so each code must stay unique
     * within this class.
     */
    public final static int GREATER_THAN_OR_EQUAL_FIELD = 400037;

    /**
     * single.fields.lessThanOrEqual
     */
    public final static int LESS_THAN_OR_EQUAL = 400038;

    /**
     * LeadingSpaceValidation.noLeadingSpace
     */
    public final static int LEADING_SPACE = 400040;

    /**
     * SingleValidation.invalidVal
     */
    public final static int INVALID_VALUE = 400041;

    /**
     * propertyMapping.invalidReloadType
     */
    public final static int RELOAD_TYPE_INVALID = 400044;

    /**
     * assignment.defaultValidator
     */
    public final static int WRONG_NUMBER_OF_DEFAULTS = 400045;

    /**
     * single.fields.vipSecurity
     */
    public final static int READ_ONLY_FIELD = 400046;

    /**
     * no key
     */
    public final static int GREATER_THAN_OR_EQUAL_VALUE = 400049;

    /**
     * Hours might not have more than two precision digits.
     */
    public final static int MORE_THAN_TWO_DECIMAL_DIGITS = 400051;

    /**
     * Hour value must be no less than 0 and no greater than 99.
     */
    public final static int INVALID_HOUR = 400052;

    /**
     * The time code is invalid: it must exist in the time code category.
     */
    public final static int TIMECODE_NOT_IN_TIME_CODE_CATEGORY = 400062;

    /**
     * CANNOT_CLEAR_FIELD
     */
    public final static int CANNOT_CLEAR_FIELD = 400065;

    /**
     * CANNOT_SAVE_UNDER_A_STRUCTURE
     */
    public final static int CANNOT_SAVE_UNDER_A_STRUCTURE = 400067;

    /**
     * MODULE NOT ENABLED
     */
    public final static int MODULE_REQUIRED = 400070;

    /**
     * MIN_LENGTH
     */
    public final static int MIN_LENGTH = 400073;

    /**
     * FIELDS_CANNOT_BE_THE_SAME
     */
    public final static int FIELDS_CANNOT_BE_THE_SAME = 400075;

    /**
     * single.fields.readOnlyConditionalMandatory
     */
    public final static int READ_ONLY_CONDITIONAL_VALUE_ZERO = 400076;

    /**
     * read-only conditional values are the same
     */
    public final static int READ_ONLY_CONDITIONAL_VALUES_SAME = 400077;

    /**
     * value must be null when field somefield exists
     */
    public final static int NULL_REQUIRED_WHEN_FIELD_VALUE_EXISTS = 400079;

    /**
     * Cannot delete because specified fields exist
     */
    public final static int CANNOT_DELETE_VALUE_EXISTS = 400080;

    /**
     * ErrorCode.CANNOT_UPDATE_FIELD_ON_CONTAINER_UPDATE
     */
    public static final int CANNOT_UPDATE_FIELD_ON_CONTAINER_UPDATE = 400081;

    /**
     * WSException.CANNOT USE WEBSERVICES
     */
    public static final int CANNOT_USE_WS_API = 400082;

    /**
     * WSE.API.CANNOT_CREATE_OR_UPDATE
     */
    public static final int CANNOT_CREATE_OR_UPDATE = 400083;

    /**
     * WSE.API.CONVERSION_FROM_TO_TYPE_INVALID
     */
    public static final int CONVERSION_FROM_TO_TYPE_INVALID = 400084;

    /**
     * WSE.API.CONVERSION_FROM_TO_TYPE_INVALID_WITH_CHILDREN
     */
    public static final int CONVERSION_FROM_TO_TYPE_INVALID_WITH_CHILDREN =
            400085;

    /**
     * WSE.API.MUST_BE_SAVED_AS_CHILD_OF
     */
    public static final int MUST_BE_SAVED_AS_CHILD_OF = 400086;

    /**
     * WSE.API.MUST_ALWAYS_BE_NULL
     */
    public static final int MUST_ALWAYS_BE_NULL = 400087;

    /**
     * rpmObject.checkedout.from.delphi
     */
    public static final int CHECKED_OUT_FROM_DELPHI_CLIENT = 400088;

    /**
     * rpmObject.checkedout
     */
    public static final int RPMOBJECT_CHECKED_OUT = 400089;

    /**
     * rpmObject.alreadyCheckedoutWithSession
     */
    public static final int ALREADY_CHECKED_OUT_WITH_SESSION = 400090;

    /**
     * rpmObject.checkedin
     */
    public static final int WAS_CHECKED_IN = 400091;

    /**
     * LoginException.EXTERNAL_MANAGER_CONFIGURATION_ERROR
     */
    public static final int EXTERNAL_AUTHENTICATION_CONFIGURATION_ERROR = 400092;

    /**
     * LoginException.WEB_SERVICES_DISABLED
     */
    public static final int WEB_SERVICES_DISABLED_ERROR = 400093;

    /**
     * WSException.CannotCreate
     */
    public static final int CANNOT_CREATE = 400094;

    /**
     * WSException.FailedVersionCompatibility
     */
    public static final int FAILED_VERSION_COMPATIBILITY_TEST = 400095;

    /**
     * WSE.CRE.CANNOT_FORCE_CHECKIN
     */
    public static final int CANNOT_FORCE_CHECKIN = 400096;

    /**
     * rtaAlreadyCreated
     */
    public static final int CANNOT_SAVE_RTA_WITH_TA = 400097;

    /**
     * durationInMinutesRoundWarning
     */
    public static final int DURATION_IN_MINUTES_ROUND_WARNING = 400098;

    /**
     * Unable to process query: invalid container or field specified.
     */
    public final static int XPATH_INVALID_CONTAINER_OR_FIELD = 400300;

    /**
     * Unable to process query: the specified field cannot contain a data
     * operation.
     */
    public final static int XPATH_INVALID_FIELD = 400301;

    /**
     * Unable to process query: specified field is not supported.
     */
    public final static int XPATH_UNSUPPORTED_FIELD = 400302;

    /**
     * Unable to process query: cannot reference a non-existent field.
     */
    public final static int XPATH_NON_EXISTENT_FIELD = 400303;

    /**
     * Unable to process query: cannot reference a field as a container.
     */
    public final static int XPATH_UNSUPPORTED_FIELD_AS_CONTAINER = 400304;

    /**
     * Unable to process query: a mandatory field was not specified.
     */
    public final static int XPATH_MANDATORY_FIELD_NAME = 400305;

    /**
     * Unable to process query: invalid reference. All fields referenced in a
     * join expression must be the same type.
     */
    public final static int XPATH_INVALID_JOIN = 400306;

    /**
     * Unable to process query: the container referenced by the field do not
     * match with the reference provided.
     */
    public final static int XPATH_INVALID_SUBJOIN = 400307;

    /**
     * Unable to process query: information on the query is missing.
     */
    public final static int XPATH_MISSING_INFORMATION = 400308;

    /**
     * Unable to process query: the data operation is not supported.
     */
    public final static int XPATH_UNSUPPORTED_OPERATION = 400309;

    /**
     * Unable to process query: the container is not supported.
     */
    public final static int XPATH_UNSUPPORTED_CONTAINER = 400310;

    /**
     * Unable to process query: the operation code is not supported.
     */
    public final static int XPATH_UNSUPPORTED_OPERATION_CODE = 400311;

    /**
     * Unable to process query: invalid constant or group string.
     */
    public final static int XPATH_INVALID_STRING = 400312;

    /**
     * Unable to process query: the specified group is not supported.
     */
    public final static int XPATH_INVALID_GROUP = 400313;

    /**
     * Unable to process query: invalid arguments.
     */
    public final static int XPATH_INVALID_ARGUMENTS = 400314;

    /**
     * Unable to process query: invalid number of arguments.
     */
    public final static int XPATH_INVALID_NUMBER_OF_ARGUMENTS = 400315;

    /**
     * Unable to process query: the condition is not supported.
     */
    public final static int XPATH_UNSUPPORTED_CONDITION = 400316;

    /**
     * Unable to process query: the enumerated type is not supported.
     */
    public final static int XPATH_UNSUPPORTED_ENUMERATED_TYPE = 400317;

    /**
     * Unable to process query: invalid date format.
     */
    public final static int XPATH_INVALID_DATE_FORMAT = 400318;

    /**
     * mandatory method
     */
    public static final int MANDATORY_METHOD = 400500;

    /**
     * no parent manager
     */
    public static final int NO_PARENT_MANAGER = 400501;

    /**
     * no typeId
     */
    public static final int NO_TYPEID = 400502;

    /**
     * unsupported typeId
     */
    public static final int UNSUPPORTED_TYPEID = 400503;

    /**
     * not implement join
     */
    public static final int NOT_IMPLEMENTED_JOIN = 400504;

    /**
     * invalid container name
     */
    public static final int INVALID_CONTAINER_NAME = 400505;

    /**
     * incompatible primary key
     */
    public static final int AM_INVALID_PK = 400506;

    /**
     * invalid null primary key
     */
    public static final int AM_INVALID_NULL_PK = 400507;

    /**
     * missing multiple context
     */
    public static final int AM_INVALID_MC = 400508;

    /**
     * no object type
     */
    public static final int NO_CONTAINER_NAME = 400509;

    /**
     * doesn't always have id when loaded
     */
    public static final int NO_ID_ON_LOAD = 400510;

    /**
     * every context is unsupported
     */
    public static final int UNSUPPORTED_CONTEXT = 400511;

    /**
     * this method is not implemented
     */
    public static final int UNSUPPORTED_METHOD = 400512;

    /**
     * invalid value for enumerated type
     */
    public static final int INVALID_VALUE_OF_ENUMERATEDTYPE = 400513;

    /**
     * not implemented
     */
    public static final int NOT_IMPLEMENTED = 400514;

    /**
     * no result set
     */
    public static final int AM_NO_RESULT_SET = 400515;

    /**
     * unable to determine primary key
     */
    public static final int AM_NI_GETPRIMARY_KEY = 400516;

    /**
     * appropriate property mapping
     */
    public static final int AM_PROPERTY_MAPPING = 400517;

    /**
     * this predicate is not assigned to any attribute of bean
     */
    public static final int AM_RIGHT_PREDICATE = 400518;

    /**
     * doesn't have appropriate method toResultSet
     */
    public static final int AM_LEFT_PREDICATE = 400519;

    /**
     * doesn't have appropriate method getRPMObjectId
     */
    public static final int AM_INVALID_RPMOBJECTID = 400520;

    /**
     * we should override the isValidPrimaryKey
     */
    public static final int OVERRIDE_ISVALIDPK = 400521;

    /**
     * mustn't object be instantiated
     */
    public static final int MF_NO_CONSTRUCTOR = 400522;

    /**
     * someone made constructor protected,private
     */
    public static final int MF_CONSTRUCTOR_NOT_PUBLIC = 400523;

    /**
     * constructor was not access from other packages
     */
    public static final int MF_CANNOT_CREATE_INSTANCE = 400524;

    /**
     * if (obj == null)
     */
    public static final int OBJECT_IS_NULL = 400525;

    /**
     * Address value is null, type [PRIMARY_KEY]
     */
    public static final int REMOVE_FROM_CACHE_INVALID_PRIMARY_KEY = 400534;

    /**
     * attemp to save attributes with null context;
     */
    public static final int SAVE_ATTRIBUTES_WITH_NO_CONTEXT = 400535;

    /**
     * attemp to delete attributes with null context;
     */
    public static final int DELETE_ATTRIBUTES_WITH_NO_CONTEXT = 400536;

    /**
     * The saved object was not reloaded
     */
    public static final int SAVED_OBJECT_NOT_RELOADED = 400537;

    /**
     * Manager not implemented for the given class
     */
    public static final int MANAGER_NOT_IMPLEMENTED = 400544;

    /**
     * invalid user type
     */
    public static final int INVALID_USER_TYPE = 400545;

    /**
     * no context
     */
    public static final int CONTEXT_INVALID = 400546;

    /**
     * invalid session id (connected to wrong DB)
     */
    public static final int INVALID_SESSION_DB = 400547;

    /**
     * invalid session id (no user session)
     */
    public static final int INVALID_SESSION_ID = 400548;

    /**
     * missing primary key
     */
    public static final int MISSING_PRIMARY_KEY = 400549;

    /**
     * The resource specified by the primary key does not allow delete
     */
    public static final int NO_DELETE = 400550;

    /**
     * The resource does not allow create
     */
    public static final int NO_CREATE = 400551;

    /**
     * required parent type
     */
    public static final int NO_PARENT_TYPE = 400552;

    /**
     * The resource specified by the primary key does not allow update
     */
    public static final int NO_UPDATE = 400553;

    /**
     * The resource specified is not bound to a container of type resource
     */
    public static final int NOT_RPM_CONTAINER = 400554;

    /**
     * Field references invalid parent
     */
    public static final int PARENT_REFERENCE = 400555;

    /**
     * The operation cannot be performed directly via web services
     */
    public static final int UNSUPPORTED_API_CALL = 400556;

    /**
     * Unexpected error encountered
     */
    public final static int INTERNAL_ERROR = 400557;

    /**
     * Specified object type cannot be manually checked out
     */
    public final static int MANUAL_CHECKOUT_UNAVAILABLE = 400558;

    /**
     * Specified object type must be manually checked out
     */
    public final static int MANUAL_CHECKOUT_REQUIRED = 400559;

    /**
     * Invalid workflow Id
     */
    public static final int INVALID_WORKFLOW_ID = 400560;

    /**
     * Unsupported subtype id
     */
    public static final int UNSUPPORTED_SUBTYPEID = 400561;

    /**
     * This code sits in the consecutive block running from 400544 to 400563. A new code must not
     * reuse any value already taken here, because errors are identified by the number alone.
     */
    public static final int NO_SAVE = 400562;
    
    /**
     * Insufficient security rights to modify the field
     */
    public static final int INSUFFICIENT_SECURITY_RIGHTS = 400563;

    /**
     * Change password is not supported on external authentication password
     */
    public static final int CHANGER_PASSWORD_NOT_SUPPORTED_ON_EXTERNAL_AUTHENTICATION = 400999;

}
