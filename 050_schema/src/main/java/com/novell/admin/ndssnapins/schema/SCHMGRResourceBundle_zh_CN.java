/*
 * Supplies Simplified Chinese labels, wizard text, menu entries and error messages for a schema
 * manager, plus one dialog font, as a ListResourceBundle. ResourceBundle.getBundle picks this
 * class for the zh_CN locale from the _zh_CN suffix on the class name. The first time a key is
 * requested, it calls getContents and copies the pairs into its own lookup table, then answers
 * getString and getObject from that table. All data sits in one static array, built when the class
 * is initialized; there is no other state.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The class must stay public with its implicit public no-argument constructor, because getBundle
 * creates it by reflection. Renaming it or dropping the _zh_CN suffix stops it from being found
 * for that locale. Keys not listed here are looked up in a parent bundle, if getBundle finds one.
 */
public class SCHMGRResourceBundle_zh_CN extends ListResourceBundle {

  /**
   * Each row of the returned array is a pair: a String key in slot 0 and its value in slot 1. The
   * base class reads the array only when it builds its table, so changes made to the array after
   * that are not seen by lookups.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a new one on each call.
    return contents;
  }
  /**
   * Most values are Strings, so callers fetch them with getString. The dialogFontKey value is a
   * java.awt.Font: 11-point plain style in the logical Dialog family, created when the class is
   * initialized. It must be read with getObject and cast to Font, because getString on that key
   * throws ClassCastException. Strings joined with + are compile-time constants, so each one is a
   * single value, such as the three-part mustHaveNamingKey text. The \n in the two delete warnings
   * splits each message onto two lines wherever the display honours newlines.
   * attributeListLabelFormatKey and classListLabelFormatKey contain a {0} placeholder, which a
   * caller must fill, for example with java.text.MessageFormat. Otherwise the braces appear
   * literally. wizardSummaryIndent is five spaces, so trimming it leaves an empty string.
   */
  private static final Object[][] contents =
  {
    /* LOCALIZE THE TRANSLATION BELOW */
    {"attributeNameKey",             "特性名(&N)："},
    {"cancelKey",                    "取消"},
    {"closeKey",                     "关闭"},
    {"classNameKey",                 "类名(&C)："},
    {"continueKey",                  "是否要继续？"},
    {"dialogFontKey",                new Font("Dialog",Font.PLAIN,11)},
    {"errorCaptionKey",              "错误"},
    {"helpKey", "帮助"},
    {"helpWithMnemonicKey",          "帮助(&H)"},
    {"okKey",                        "确定"},
    {"wizardSummaryIndent",          "     "},
    {"vetoExceptionError",           "另一个咬接模块阻止了此行动取得成功。"},

    /* LOCALIZE THE TRANSLATIONS BEYOND THIS POINT */
    {"createAttributeWizardNameKey", "创建特性"},
    {"createAttribP1IntroKey",       "本向导将帮助您创建一个新特性，此特性将加入至纲要中。"},
    {"clickNextKey",                 "要继续，单击“下一步”。"},
    {"createAttribP2IntroKey",       "输入新特性的名称。"},
    {"createAttrKey",                "创建特性"},
    {"attrNameExistKey",             "已有用此名称的特性。"},
    {"ASN1IDKey",                    "ASN1 ID(&A)："},
    {"createAttribP3IntroKey",       "选择新特性的语法。"},
    {"syntaxKey",                    "语法(&S)："},
    {"createAttribP4IntroKey",       "设置新特征的标志："},
    {"publicReadKey",                "公共读(&P)"},
    {"perReplicaKey",                "每一复本(&R)"},
    {"singleValuedKey",              "单值的(&S)"},
    {"sizedKey",                     "已定大小(&Z)"},
    {"stringKey",                    "串"},
    {"synchronizeKey",               "即刻同步(&I)"},
    {"writeManagedKey",              "已管理的写(&W)"},
    {"flagsKey",                     "特性标志"},
    {"lowerKey",                     "小写(&L)："},
    {"upperKey",                     "大写(&U)："},
    {"attributeFlagsKey",            "特性标志(&F)："},
    {"boundsErrorKey",               "下限必须小于上限。"},
    {"createAttribP5IntroKey",       "要创建的新特性的摘要。"},
    {"clickFinishAttribKey",         "要创建新特性，单击“完成”。"},
    {"createClassWizardNameKey",     "创建类"},
    {"createClassP1IntroKey",        "本向导将帮助您创建一个新类，此类将加入至纲要中。"},
    {"createClassP2IntroKey",        "输入新类的名称。"},
    {"createClassKey",               "创建类"},
    {"classNameExistKey",            "已有用此名称的类。"},
    {"asn1IDKey",                    "ASN1 ID(&A)："},
    {"asn1IDInvalidKey",             "ASN1 ID 字符串无效，并且不能转换至 ASN1 ID。"+
                                     "如果问题不能解决，需删除该字段才能继续。"},
    {"availableClassesKey",          "可用类(&A)："},
    {"createClassP3IntroKey",        "选择新类继承自的类。"},
    {"inheritanceInfoKey",           "辅助类不要求继承。允许多类继承，但一般不主张这样做。"},
    {"inheritFromKey",               "继承自(&I)："},
    {"createClassP4IntroKey",        "设定类的标志。"},
    {"classFlagsKey",                "类标志(&F)："},
    {"containerClassKey",            "树枝类(&C)"},
    {"effectiveClassKey",            "有效类(&E)"},
    {"nonEffectiveClassKey",         "非有效类(&O)"},
    {"auxilaryClassKey",             "辅助类(&A)"},
    {"availableAttribKey",           "可用特性(&A)："},
    {"addTheseAttribKey",            "添加这些特性(&T)："},
    {"createClassP5IntroKey",        "选择类的必备特性。"},
    {"createClassP6IntroKey",        "选择类的可选特性。"},
    {"createClassP7IntroKey",        "选择类的命名特性。"},
    {"resetButtonKey",               "重设置(&R)"},
    {"invalidNamingTitleKey",        "无效命名"},
    {"mustHaveNamingKey",            "有效类至少必须有一个命名特性。任何字符串类型"+
                                     "的特性都可用于命名。如果没有可用的特性供选择，"+
                                     "后退并添加一个有效的命名特性。"},
    {"chooseAttrsForNamingKey",      "有效类至少必须有一个命名特性。任何字符串类型"+
                                     "的特性都可用于命名。后退并添加一个有效的必备"+
                                     "或可选命名特性。"},
    {"namingNoticeKey",              "一旦更改了命名，就不再使用继承。按“重设置”"+
                                     "以恢复继承的命名。"},
    {"containmentNoticeKey",         "一旦更改了树枝包容，就不再使用继承。按“重设置”"+
                                     "以恢复继承的包容。"},
    {"createClassP8IntroKey",        "选择此类的树枝类。"},
    {"availableClassesKey",          "可用类(&A)："},
    {"useTheseClassesKey",           "使用这些类(&U)："},
    {"invalidContainmentTitleKey",   "无效的包容"},
    {"containMoreThanSelfKey",       "一个类不能只被其自身包容。至少添加另一个树枝。"},
    {"mustHaveContainmentKey",       "一个有效类要求至少有一个树枝对象类型被选定。选择"+
                                     "至少一个树枝。"},
    {"classFlags:Key",               "类标志："},
    {"clickFinishClassKey",          "要创建类,单击“完成”。"},
    {"containmentKey",               "包容："},
    {"createClassP9IntroKey",        "要创建的新类的概要："},
    {"inheritanceKey",               "继承："},
    {"mandatoryAttribKey",           "必备特性："},
    {"namingAttribKey",              "命名特性："},
    {"optionalAttribKey",            "可选特性："},
    {"creationFailureErrorKey",      "创建类时出错。请重新检查类定义。"},
    {"attrInfoCaptionKey",           "特性信息"},
    {"attributeColumnHeaderKey",     "特性名"},
    {"classesUsingAttribKey",        "使用特性的类(&C)："},
    {"mandatoryColumnHeaderKey",     "必备"},
    {"namingColumnHeaderKey",        "命名"},
    {"addAttribKey",                 "添加特性(&D)..."},
    {"attributesLabelKey",           "特性"},
    {"classInheritKey",              "类继承"},
    {"classManagerCaptionKey",       "类管理器"},
    {"containedByKey",               "可隶属于树枝(&C)："},
    {"infoKey",                      "排序特性"},
    {"mandatoryMenuItemKey",         "按必备性排序"},
    {"nameMenuItemKey",              "按名称排序"},
    {"namingMenuItemKey",            "按命名排序"},
    {"objectClassMenuItemKey",       "按对象类排序"},
    {"sortAttribKey",                "排序特性(&S)"},
    {"deleteAttrTitleKey",           "删除特性"},
    {"deleteAttrWarningKey",         "删除了此特性就不能逆转。\n是否继续此操作？"},
    {"deleteClassTitleKey",          "删除类"},
    {"deleteClassWarningKey",        "删除了此类就不能逆转。\n是否继续此操作？"},
    {"deleteClassErrorTitle",        "类删除错误"},
    {"deleteAttrErrorTitle",         "特性删除错误"},
    {"classInUseErrorKey",           "这个类正被另一个类使用，不能删除。"},
    {"attrInUseErrorKey",            "这个特性正被一个类定义使用，不能删除。"},
    {"schemaMenuSnapinKey",          "纲要管理器(&S)..."},
    {"schemaMenuSnapinNameKey",      "NDS 纲要"},
    {"schemaMenuSnapinDescriptionKey", "NDS 纲要"},
    {"menuLocationKey",              "工具"},
    {"createKey",                    "创建(&C)..."},
    {"deleteKey",                    "删除(&D)..."},
    {"infoKey",                      "信息(&I)..."},
    {"menuLocationKey",              "工具"},
    {"schemaMenuSnapinKey",          "纲要管理器(&S)..."},
    {"schemaMenuSnapinNameKey",      "NDS 纲要"},
    {"schemaMenuSnapinDescriptionKey", "NDS 纲要"},
    {"addKey", "添加(&A)..."},
    {"attributeListLabelFormatKey",  "特性({0})(&A)："},
    {"classListLabelFormatKey",      "类({0})(&L)："},
    {"addAttributeCaptionKey",       "添加可选特性"},
    {"attributesLabelKey",           "特性"},
    {"classesLabelKey",              "类"},
    {"schemaDialogTitleKey",         "纲要管理器"},
    {"noSupervisorRights",           "要修改此纲要，在树根处必须要有主管权限。"},
    {"noSupervisorCaption",          "纲要管理器"},
    {"errorGetIdentity",             "无法获得当前用户的身份。"},
    {"getPropertyrights",            "无法获得对树根的属性权限。"}
  };
}
