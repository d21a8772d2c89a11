package com.ibm.rpm.layout.engine;

/**
 * Constants for the XML tags used by the customizable layout engine
 */
public class XMLLayoutTags {

  /** Layout XML tag */
  public static final String LAYOUT = "Layout";

  /**
   * View XML tag. XML element names are case-sensitive, so this must match the configuration file
   * exactly.
   */
  public static final String VIEW = "View";

  /**
   * CustomField XML tag. It differs from CUSTOM_FIELDS only by the trailing s.
   */
  public static final String CUSTOM_FIELD = "CustomField";

  /**
   * CustomFields XML tag.
   */
  public static final String CUSTOM_FIELDS = "CustomFields";

  /** Name attribute */
  public static final String NAME = "name";

  /** File attribute */
  public static final String FILE = "file";

  /** Default attribute */
  public static final String DEFAULT = "default";

  /** Container attribute */
  public static final String CONTAINER = "container";

  /** ID attribute */
  public static final String ID = "id";

  /** Type attribute */
  public static final String TYPE = "type";

  /** Label attribute */
  public static final String LABEL = "label";

  /** Label ID attribute */
  public static final String LABEL_ID = "labelId";

  /** UI attribute */
  public static final String UI = "ui";
  
  /** Position attribute */
  public static final String POSITION = "position";
  
  /**
   * RpmObjects XML tag.
   */
  public static final String RPMOBJECTS = "RpmObjects";
  
  
  /** RTF ID attribute */
  public static final String RTF_ID = "rtfId";

  /** Column name attribute */
  public static final String COLUMN_NAME = "columnName";

  /** Sortable attribute */
  public static final String SORTABLE = "sortable";

  /** Read-only attribute */
  public static final String READONLY = "readOnly";

  /** Data type */
  public static final String CHECK_BOX = "CheckBox";
  /** Data type */
  public static final String TEXT = "Text";
  /** Data type */
  public static final String CALENDAR = "Calendar";
  /** Data type */
  public static final String COMBO_BOX = "ComboBox";

  
}
