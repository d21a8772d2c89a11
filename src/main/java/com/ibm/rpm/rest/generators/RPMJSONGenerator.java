/*
 * Builds the JSON response tree for an OperationContext. The root holds either an "errors" array
 * or the payload: optional layout metadata, one member per top-level RPM object and pagination
 * counts. A "warnings" array is then added when there is anything to report. Payload objects
 * recurse through serializeRpmObject and getJsonRpmObject, with fields going through addFields and
 * getJsonField. Layout metadata takes its own path through serializeLayoutInfo, getAreas,
 * serializeLayoutObjectInfo and serializeLayoutFieldInfo. Arrays cut during payload serialization
 * are recorded in an instance list that buildObject reads afterwards, so the payload must be
 * serialized before the warnings are assembled.
 */
package com.ibm.rpm.rest.generators;

import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.ErrorCodes;
import com.ibm.rpm.i18n.LabelExtractor;
import com.ibm.rpm.json.AbstractJsonObject;
import com.ibm.rpm.json.JsonArray;
import com.ibm.rpm.json.JsonObject;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.metadata.model.Rule;
import com.ibm.rpm.rest.objects.AreaInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.objects.RPMOperation;
import com.ibm.rpm.rest.operation.OperationContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;

public class RPMJSONGenerator extends AbstractRPMGenerator {
  /**
   * Caps errors and, separately, warnings at 10 entries each; for example 14 errors produce 10
   * entries plus one TOO_MANY_ERRORS entry whose parameter is "14".
   */
  private static final int ERRORS_LIMIT = 10;
  /**
   * Maximum number of items kept in a JSON array; only serializeRpmObject enforces it, while
   * getJsonRpmObject adds every child.
   */
  private static final int ARRAY_LIMIT = 300;

  /**
   * Appended to by serializeRpmObject during payload serialization and read at the end of
   * buildObject; it is only ever appended to here, so entries build up across calls on the same
   * instance.
   */
  private List/*ArrayTruncationError*/ _invalidArrays = new ArrayList();

  /**
   * Holds the name and full, untruncated length of an oversized array; these become the first two
   * parameters of the ARRAY_TOO_LONG message, with ARRAY_LIMIT as the third.
   */
  private class ArrayTruncationError {
    private String _name;
    private int _length;

    public ArrayTruncationError(String name, int length) {
      _name = name;
      _length = length;
    }

    public int getLength() {
      return _length;
    }

    public String getName() {
      return _name;
    }
  }

  public RPMJSONGenerator(OperationContext context) {
    super(context);
  }

  /**
   * Errors and payload exclude each other: any error suppresses all payload members. Warnings,
   * including array truncation warnings, are appended in both cases.
   */
  protected Object buildObject(OperationContext object) {
    if (object == null) {
      throw new IllegalArgumentException("\'null\' instance cannot be serialized");
    }

    JsonObject root = new JsonObject(false);
    List errors = object.getErrors();
    // A non-empty error list wins, so layout, objects and pagination are skipped entirely even
    // when they are present.
    if (errors != null && errors.size() != 0) {
      JsonArray array = new JsonArray();

      for (int i = 0; i < Math.min(errors.size(), ERRORS_LIMIT); i++) {
        // Every element is cast to NewRestException, so an element of any other type fails here
        // with a ClassCastException.
        NewRestException exception = (NewRestException)errors.get(i);

        String type = StringUtil.getShortClassName(exception.getClass().getName());
        String msg = null;
        String locMsg = exception.getMessage();
        // A blank message falls back to the short class name, which is also sent as "type".
        // Otherwise the message is escaped for JavaScript string literals, so quotes, backslashes
        // and control characters reach the client escaped.
        if (StringUtil.isBlank(locMsg)) {
          msg = type;
        } else {
          msg = StringEscapeUtils.escapeJavaScript(locMsg);
        }

        JsonObject error = new JsonObject("message", msg, true);
        error.addMember("type", type);
        error.addMember("errorCode", exception.getErrorId());
        error.addMember("originalErrorCode", exception.getCauseErrorId());
        array.add(error);
      }

      // if there are more
      if (errors.size() > ERRORS_LIMIT) {
        // The summary entry carries only a localized message, with the total error count passed as
        // a string parameter.
        String message = LabelExtractor.get(ErrorCodes.TOO_MANY_ERRORS,
          new Object[]{String.valueOf(errors.size())}, getContext().getLocale());

        JsonObject error = new JsonObject("message", message, true);
        array.add(error);
      }

      root.addMember("errors", array);
    } else {
      // Layout metadata is sent only when the caller asked for optional layouts and the context
      // actually holds a layout.
      if (getContext().getOptionalLoadLayouts() && object.getLayout() != null) {
        JsonObject layoutObject = serializeLayoutInfo(object);
        root.addMember("RPMLayout", layoutObject);
      }

      RPMObjectInfo[] rpmObjects = object.getObjects();
      if (rpmObjects != null && rpmObjects.length > 0) {
        for (int i = 0; i < rpmObjects.length; i++) {
          root.addMember(rpmObjects[i].getName(), serializeRpmObject(rpmObjects[i]));
        }
      }

      // A total count of -1 means the request was not paginated, so neither count member is
      // written.
      if (object.getTotalObjectsCount() != -1) {
        // set pagination details
        root.addMember("totalObjectsCount", object.getTotalObjectsCount());

        int currentObjectsCount = 0;
        if (rpmObjects != null && rpmObjects.length > 0) {
          // The current count is the number of children of the first top-level object, measured
          // before truncation. For example, a first array of 450 items reports 450 even though
          // serializeRpmObject keeps only 300.
          currentObjectsCount = rpmObjects[0].getRpmObjects().length;
        }
        root.addMember("currentObjectsCount", currentObjectsCount);
      }
    }

    // Warnings are first filtered through getValidWarnings; the result may be null, which the next
    // check allows for.
    List warnings = getValidWarnings(object.getWarnings());
    JsonArray warningArray = new JsonArray();
    if (warnings != null && warnings.size() > 0) {
      for (int i = 0; i < Math.min(warnings.size(), ERRORS_LIMIT); i++) {
        NewRestException exception = (NewRestException)warnings.get(i);

        // Unlike errors, warning messages are not escaped and carry no "type" member.
        JsonObject warning = new JsonObject("message", exception.getMessage(), true);
        warning.addMember("errorCode", exception.getErrorId());
        warning.addMember("originalErrorCode", exception.getCauseErrorId());
        warningArray.add(warning);
      }

      // if there are more
      if (warnings.size() > ERRORS_LIMIT) {
        String message = LabelExtractor.get(ErrorCodes.TOO_MANY_WARNINGS,
          new Object[]{String.valueOf(warnings.size())}, getContext().getLocale());

        // The overflow summary for warnings is keyed "warning", not "message" as the individual
        // warning entries are.
        JsonObject warning = new JsonObject("warning", message, true);
        warningArray.add(warning);
      }
    }

    // Truncation warnings come after the capped list and do not count toward ERRORS_LIMIT, so a
    // response can hold more than 11 warning entries.
    for (int i = 0; i < _invalidArrays.size(); i++) {
      ArrayTruncationError arrayError = (ArrayTruncationError)_invalidArrays.get(i);

      String[] params = {arrayError.getName(),
        String.valueOf(arrayError.getLength()), String.valueOf(ARRAY_LIMIT)};
      String msg = LabelExtractor
        .get(ErrorCodes.ARRAY_TOO_LONG, params, getContext().getLocale());

      JsonObject warning = new JsonObject("warning", msg, true);
      warningArray.add(warning);
    }

    // The "warnings" member is left out when nothing was collected.
    if (warningArray.size() > 0) {
      root.addMember("warnings", warningArray);
    }

    return root;
  }

  /**
   * The cast holds because buildObject always returns a JsonObject.
   */
  public String objectToString(OperationContext restObject, boolean prettyPrint) {
    JsonObject object = (JsonObject)buildObject(restObject);
    return object.toString(prettyPrint);
  }

  /**
   * Returns a JsonArray when the object is an array and a JsonObject otherwise. In the array case,
   * the type, security and field members built onto jsonObject are discarded, and only the
   * children are returned.
   */
  private AbstractJsonObject serializeRpmObject(RPMObjectInfo objectInfo) {
    JsonObject jsonObject = new JsonObject(false);

    String type = objectInfo.getType();
    if (!StringUtil.isBlank(type)) {
      jsonObject.addMember("type", type);
    }

    // add URL for loading values
    if (objectInfo.getLoadValuesURL() != null) {
      jsonObject.addMember("loadValuesURL", objectInfo.getLoadValuesURL());
    }

    RPMOperation[] operations = objectInfo.getOperations();
    JsonObject securityObj = new JsonObject(false);

    // Only operations the caller may perform appear, each with the value true; operations must be
    // non-null, or the loop throws.
    for (int i = 0; i < operations.length; i++) {
      if (operations[i].canPerform()) {
        securityObj.addMember(operations[i].getName(), operations[i].canPerform());
      }
    }

    // add view/edit flags to object
    if (objectInfo.isRpmField()) {
      if (objectInfo.canView()) {
        securityObj.addMember("canView", objectInfo.canView());
      }
      if (objectInfo.canEdit()) {
        securityObj.addMember("canEdit", objectInfo.canEdit());
      }
    }

    // The "security" member is written only when at least one permission was added.
    if (securityObj.membersCount() > 0) {
      jsonObject.addMember("security", securityObj);
    }

    jsonObject = addFields(jsonObject, objectInfo.getFields());

    JsonArray array = null;
    if (objectInfo.isArray()) {
      array = new JsonArray();
    }

    RPMObjectInfo[] objects = objectInfo.getRpmObjects();
    if (objects != null) {
      // record oversized arrays so a truncation warning can be reported
      if (objectInfo.isArray() && objects.length > ARRAY_LIMIT) {
        _invalidArrays.add(new ArrayTruncationError(objectInfo.getName(), objects.length));
      }

      for (int i = 0; i < objects.length; i++) {
        AbstractJsonObject jsonObject2 = null;
        // RPM fields and RPM objects are serialized differently
        if (objects[i].isRpmField()) {
          jsonObject2 = serializeRpmObject(objects[i]);
        } else {
          jsonObject2 = getJsonRpmObject(objects[i]);
        }

        if (array == null) {
          jsonObject.addMember(objects[i].getName(), jsonObject2);
        } else {
          // items beyond ARRAY_LIMIT are dropped
          if (array.size() < ARRAY_LIMIT) {
            array.add(jsonObject2);
          }
        }
      }
    }

    if (array != null) {
      return array;
    }

    return jsonObject;
  }

  /**
   * Builds layout metadata for one field. Hidden fields skip the presentation members (area,
   * label, ui, position, approval, enumeration, id) but still carry the value constraints and
   * rules that follow.
   */
  private JsonObject serializeLayoutFieldInfo(FieldInfo fieldInfo) {
    JsonObject jsonObject = new JsonObject(false);

    String type = fieldInfo.getType();
    if (!StringUtil.isBlank(fieldInfo.getType())) {
      jsonObject.addMember("type", type);
    }

    if (fieldInfo.isPrimaryKey()) {
      jsonObject.addMember("isPrimaryKey", true);
    }

    if (fieldInfo.isHidden()) {
      jsonObject.addMember("isHidden", true);
    } else {
      String str = fieldInfo.getArea();
      if (str != null) {
        jsonObject.addMember("area", str);
      }

      str = fieldInfo.getLabel();
      if (str != null) {
        jsonObject.addMember("label", str);
      }

      str = fieldInfo.getUI();
      if (str != null) {
        jsonObject.addMember("ui", str);
      }

      int position = fieldInfo.getPosition();
      // A position of -1 means none, so the member is left out.
      if (position != -1) {
        jsonObject.addMember("position", position);
      }

      if (fieldInfo.isPendingApproval()) {
        jsonObject.addMember("isPendingApproval", true);
      }

      if (fieldInfo.isEnumeration()) {
        jsonObject.addMember("isEnumeration", true);
      }

      if (fieldInfo.getCustomFieldId() != null) {
        jsonObject.addMember("id", fieldInfo.getCustomFieldId());
      }
    }

    if (fieldInfo.getMaxValue() != null) {
      jsonObject.addMember("max", fieldInfo.getMaxValue());
    }

    if (fieldInfo.getMinValue() != null) {
      jsonObject.addMember("min", fieldInfo.getMinValue());
    }

    if (fieldInfo.getReadOnly() != null) {
      jsonObject.addMember("isReadOnly", fieldInfo.getReadOnly());
    }

    if (fieldInfo.isCreateCanBeNull()) {
      jsonObject.addMember("createCanBeNull", fieldInfo.isCreateCanBeNull());
    }

    if (fieldInfo.isCanBeNull()) {
      jsonObject.addMember("canBeNull", fieldInfo.isCanBeNull());
    }

    if (fieldInfo.isSortable()) {
      jsonObject.addMember("isSortable", fieldInfo.isSortable());
    }

    if (fieldInfo.getDefaultValue() != null) {
      jsonObject.addMember("defaultValue", fieldInfo.getDefaultValue());
    }

    Rule[] ruleInfos = fieldInfo.getRules();
    if (ruleInfos != null) {
      // Each rule becomes an object with its type and predefined flag, plus an optional expression
      // that is URL-encoded as UTF-8; for example, a space in the expression is sent as "+".
      JsonArray array = new JsonArray();

      for (int i = 0; i < ruleInfos.length; i++) {
        JsonObject object = new JsonObject(false);

        object.addMember("type", ruleInfos[i].getType());
        object.addMember("predefined", ruleInfos[i].getPredefined());

        if (!StringUtil.isBlank(ruleInfos[i].getExpression())) {
          try {
            object.addMember("expression", URLEncoder.encode(ruleInfos[i].getExpression(), "UTF-8"));
          } catch (UnsupportedEncodingException ex) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            throw new IllegalStateException("Exception while encoding: " + ruleInfos[i].getExpression()
              + " -- " + ex);
          }
        }

        array.add(object);
      }

      // An empty rules array is built but not added.
      if (ruleInfos.length > 0) {
        jsonObject.addMember("rules", array);
      }
    }

    if (fieldInfo.isArray()) {
      // The array flag is written as the string "true", not as a boolean like the other flags in
      // this method.
      jsonObject.addMember("isArray", Boolean.TRUE.toString());
    }

    return jsonObject;
  }

  /**
   * Builds one field's value object. Scalar fields carry the first value, or the literal string
   * "null" when there are no values. Array fields carry one {"value": ...} object per value.
   */
  private JsonObject getJsonField(FieldInfo fieldInfo) {
    JsonObject jsonObject = new JsonObject(false);
    String type = fieldInfo.getType();
    if (!StringUtil.isBlank(type)) {
      jsonObject.addMember("type", type);
    }

    // add URL for loading values
    if (fieldInfo.getLoadValuesURL() != null) {
      jsonObject.addMember("loadValuesURL", fieldInfo.getLoadValuesURL());
    }

    String[] values = fieldInfo.getValues();
    String value = null;
    if (values != null && values.length > 0) {
      value = values[0];
    }
    else {
      value = "null";
    }

    if (fieldInfo.isArray()) {
      JsonArray valuesArray = new JsonArray();
      // The array branch reads values directly, so it expects getValues to return a non-null array
      // for array fields.
      for (int k = 0; k < values.length; k++) {
        JsonObject obj = new JsonObject("value", values[k], false);
        valuesArray.add(obj);
      }

      jsonObject.addMember("value", valuesArray);
    }
    else {
      jsonObject.addMember("value", value);
    }

    if (fieldInfo.isRpmField()) {
      JsonObject securityObj = new JsonObject(false);

      if (fieldInfo.canView()) {
        securityObj.addMember("canView", fieldInfo.canView());
      }
      if (fieldInfo.canEdit()) {
        securityObj.addMember("canEdit", fieldInfo.canEdit());
      }

      if (securityObj.membersCount() > 0) {
        jsonObject.addMember("security", securityObj);
      }
    }

    return jsonObject;
  }

  /**
   * Adds one member per field, keyed by field name, to the given object and returns that same
   * object; a null fields array leaves it unchanged.
   */
  private JsonObject addFields(JsonObject jsonObject, FieldInfo[] fields) {
    if (jsonObject == null) {
      throw new IllegalArgumentException(
        "addFields(jsonObject, fields): jsonObject and fields cannot be null");
    }

    if (fields != null) {
      for (int i = 0; i < fields.length; i++) {
        jsonObject.addMember(fields[i].getName(), getJsonField(fields[i]));
      }
    }

    return jsonObject;
  }

  /**
   * Serializes a non-field RPM object. It differs from serializeRpmObject in that it writes no
   * loadValuesURL, applies no ARRAY_LIMIT and sends every child through serializeRpmObject. It
   * returns a JsonArray only when the object is an array and has at least one child; an array with
   * no children comes back as a JsonObject.
   */
  private AbstractJsonObject getJsonRpmObject(RPMObjectInfo objectInfo) {
    JsonObject jsonObject = new JsonObject(false);

    String type = objectInfo.getType();
    if (!StringUtil.isBlank(type)) {
      jsonObject.addMember("type", type);
    }

    RPMOperation[] operations = objectInfo.getOperations();
    JsonObject securityObj = new JsonObject(false);

    for (int i = 0; i < operations.length; i++) {
      if (operations[i].canPerform()) {
        securityObj.addMember(operations[i].getName(), operations[i].canPerform());
      }
    }

    // add view/edit flags to object
    if (objectInfo.isRpmField()) {
      if (objectInfo.canView()) {
        securityObj.addMember("canView", objectInfo.canView());
      }
      if (objectInfo.canEdit()) {
        securityObj.addMember("canEdit", objectInfo.canEdit());
      }
    }

    if (securityObj.membersCount() > 0) {
      jsonObject.addMember("security", securityObj);
    }

    jsonObject = addFields(jsonObject, objectInfo.getFields());

    JsonArray array = null;
    RPMObjectInfo[] objects = objectInfo.getRpmObjects();

    if (objects != null && objects.length > 0) {
      if (objectInfo.isArray()) {
        array = new JsonArray();
      }

      for (int i = 0; i < objects.length; i++) {
        AbstractJsonObject object = serializeRpmObject(objects[i]);

        if (array == null) {
          jsonObject.addMember(objects[i].getName(), object);
        } else {
          array.add(object);
        }
      }
    }

    if (array != null) {
      return array;
    }

    return jsonObject;
  }

  /**
   * Recursively builds layout metadata for an object and its sub-objects; unlike the payload path,
   * getFields must return a non-null array here, or the loop throws.
   */
  private JsonObject serializeLayoutObjectInfo(RPMObjectInfo rpmObjectInfo) {
    JsonObject object = new JsonObject(false);

    String type = rpmObjectInfo.getType();
    if (!StringUtil.isBlank(type)) {
      object.addMember("type", type);
    }

    if (rpmObjectInfo.isPrimaryKey()) {
      object.addMember("isPrimaryKey", rpmObjectInfo.isPrimaryKey());
    }

    // As with fields, a hidden object drops its ui and area but keeps its fields and sub-objects.
    if (rpmObjectInfo.isHidden()) {
      object.addMember("isHidden", true);
    } else {
      String str = rpmObjectInfo.getUI();
      if (!StringUtil.isBlank(str)) {
        object.addMember("ui", str);
      }

      str = rpmObjectInfo.getArea();
      if (!StringUtil.isBlank(str)) {
        object.addMember("area", str);
      }
    }

    FieldInfo[] restFields = rpmObjectInfo.getFields();
    for (int i = 0; i < restFields.length; i++) {
      JsonObject jsonObject = serializeLayoutFieldInfo(restFields[i]);
      object.addMember(restFields[i].getName(), jsonObject);
    }

    RPMObjectInfo[] objects = rpmObjectInfo.getRpmObjects();
    if (objects != null) {
      for (int i = 0; i < objects.length; i++) {
        JsonObject object2 = serializeLayoutObjectInfo(objects[i]);
        object.addMember(objects[i].getName(), object2);
      }
    }

    return object;
  }

  /**
   * Recursively builds the area tree, with nested areas under "areas". It returns null for a null
   * or empty input, so callers and the recursion leave the member out instead of writing an empty
   * array.
   */
  private JsonArray getAreas(AreaInfo[] areas, String view) {
    if (areas == null || areas.length == 0) {
      return null;
    }

    JsonArray areasObject = new JsonArray();
    for (int i = 0; i < areas.length; i++) {
      JsonObject area = new JsonObject(false);

      String str = areas[i].getLabel();
      if (!StringUtil.isBlank(str)) {
        area.addMember("label", str);
      }

      // Position is always written, unlike label and ui, which are written only when not blank.
      area.addMember("position", areas[i].getPosition());

      str = areas[i].getUI();
      if (!StringUtil.isBlank(str)) {
        area.addMember("ui", str);
      }

      DatafieldRTF rtf = areas[i].getRTF();
      if (rtf != null) {
        area.addMember("isRTF", true);
        area.addMember("id", rtf.getID());
        area.addMember("securityGroup", rtf.getName());
        area.addMember("isAppendOnly", rtf.getAppendOnly());
        // RTF areas report the layout's view name as "object", with task-like views mapped to
        // "Task" by getRTFView.
        area.addMember("object", getRTFView(view));
      }

      JsonArray subAreas = getAreas(areas[i].getAreas(), view);
      if (subAreas != null) {
        area.addMember("areas", subAreas);
      }

      areasObject.add(area);
    }
    return areasObject;
  }

  /**
   * Returns the view unchanged unless any of the task-view checks match it, in which case it
   * returns "Task".
   */
  private String getRTFView(String view) {
    // all task-like views are reported as "Task"
    if (ViewsUtil.isActionTaskView(view) || ViewsUtil.isChangeRequestTaskView(view) || ViewsUtil
      .isDefectTaskView(view)
      || ViewsUtil.isIssueTaskView(view) || ViewsUtil.isRequiremntTaskView(view)
      || ViewsUtil.isRiskTaskView(view)
      || ViewsUtil.isServiceRequestTaskView(view)) {
      view = "Task";
    }
    return view;
  }

  /**
   * Builds the "RPMLayout" member. Only the ui is written when there are no areas, and the areas
   * alone when there are no RPM objects; both early returns skip the "fields" member.
   */
  private JsonObject serializeLayoutInfo(OperationContext object) {
    JsonObject layoutObject = new JsonObject(false);

    Layout layout = object.getLayout();
    layoutObject.addMember("ui", layout.getUI());

    AreaInfo[] areas = layout.getAreas();
    if (areas == null || areas.length == 0) {
      return layoutObject;
    }

    JsonArray areasObject = getAreas(areas, layout.getView());
    if (areasObject != null) {
      layoutObject.addMember("areas", areasObject);
    }

    RPMObjectInfo[] restRPMObjects = layout.getRpmObjects();
    if (restRPMObjects == null || restRPMObjects.length == 0) {
      return layoutObject;
    }

    // Each top-level layout object becomes a member keyed by its name, holding its type, its ui,
    // its sub-objects and then its fields; a field that shares a sub-object's name is added after
    // it.
    JsonObject rpmObjects = new JsonObject(false);
    for (int i = 0; i < restRPMObjects.length; i++) {
      JsonObject fieldsObject = new JsonObject(false);
      FieldInfo[] fields = restRPMObjects[i].getFields();
      RPMObjectInfo[] objects = restRPMObjects[i].getRpmObjects();
      String type = restRPMObjects[i].getType();

      if (!StringUtil.isBlank(type)) {
        fieldsObject.addMember("type", type);
      }

      String ui = restRPMObjects[i].getUI();
      if (!StringUtil.isBlank(ui)) {
        fieldsObject.addMember("ui", ui);
      }

      if (objects != null) {
        for (int j = 0; j < objects.length; j++) {
          JsonObject subObject = serializeLayoutObjectInfo(objects[j]);
          fieldsObject.addMember(objects[j].getName(), subObject);
        }
      }

      if (fields != null) {
        for (int j = 0; j < fields.length; j++) {
          JsonObject jsonObject = serializeLayoutFieldInfo(fields[j]);
          fieldsObject.addMember(fields[j].getName(), jsonObject);
        }
      }

      rpmObjects.addMember(restRPMObjects[i].getName(), fieldsObject);
    }

    layoutObject.addMember("fields", rpmObjects);

    return layoutObject;
  }
}
