/*
 * Supplies a fixed table of user-interface resources for the zh_TW locale: labels, prompts, error
 * texts and menu entries, keyed by name. ResourceBundle.getBundle selects this class when asked
 * for its base name with the zh_TW locale. The inherited lookup in ListResourceBundle then calls
 * getContents and indexes the pairs by key. Every value but one is a String written as Unicode
 * escapes; the exception is an AWT Font. Markers such as (&A) and the {0} slot in the two
 * list-label formats are returned unchanged, so any mnemonic or placeholder handling is left to
 * the code that reads them.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * All lookup behaviour comes from ListResourceBundle; the empty constructor adds nothing. A key
 * that is not in the table falls through to any parent bundle and then raises
 * MissingResourceException. Calling getString on dialogFontKey throws ClassCastException, because
 * its value is a Font; read it with getObject and a cast. When a key appears twice in the table,
 * the later pair replaces the earlier one as the table loads. For example, infoKey maps to the
 * second of its two values. The duplicates of menuLocationKey and availableClassesKey repeat the
 * same text, so for them the result does not change.
 */
public class SCHMGRResourceBundle_zh_TW extends ListResourceBundle
{
    /**
     * Constructs an instance of this <code>ResourceBundle</code> that is
     * configured according to the conventions of the <code>ResourceBundle</code>
     * superclass.
    */
    public SCHMGRResourceBundle_zh_TW()
    {
    }

    /**
     * Returns the contents of this <code>ListResourceBundle</code>.
     *
     * <p>
     *
     * @return the contents of this <code>ListResourceBundle</code>.
    */
    public Object[][] getContents()
    {
        // The static array itself is returned, not a copy, so every instance and every caller sees
        // one shared table, and a change made to it would affect them all. ListResourceBundle
        // calls this the first time a key is looked up and keeps its own map of the pairs
        // afterwards, so later edits to the array are not picked up by a bundle that has already
        // loaded. If any row held a null key or value, that first load would throw
        // NullPointerException.
        return contents;
    }

    /**
     * The content of this <code>ListResourceBundle</code> as a list of key-value
     * pairs.
     * <p>
     * Each item in the list is a key-value pair consisting of a two-element
     * array. The first element of the array is the <code>String</code> that
     * identifies a particular resource; the second item is the object containing
     * the data for that particular resource. For example:
     * <center><code>{"s1", "Computers"}</code></center>
     * <center><code>{"s2", "Printers"}</code></center>
    */
    private static final Object[][] contents = {
        {"attributeNameKey","\u5c6c\u6027\u540d\u7a31(&M)\uff1a"},
        {"cancelKey","\u53d6\u6d88"},
        {"closeKey","\u95dc\u9589"},
        {"classNameKey","\u985e\u5225\u540d\u7a31(&C)\uff1a"},
        {"continueKey","\u60a8\u8981\u7e7c\u7e8c\u55ce\uff1f"},
        {"dialogFontKey",new Font("Dialog", Font.PLAIN, 11)},
        {"errorCaptionKey","\u932f\u8aa4"},
        {"helpKey","\u8aaa\u660e"},
        {"helpWithMnemonicKey","\u8aaa\u660e(&H)"},
        {"okKey","\u78ba\u5b9a"},
        {"wizardSummaryIndent","     "},
        {"vetoExceptionError","\u53e6\u4e00\u500b\u5d4c\u5165\u7a0b\u5f0f\u963b\u6b62\u6b64\u52d5\u4f5c\u56fa\u7121\u6cd5\u6210\u529f\u57f7\u884c\u3002"},

        //ATTRIBUTE WIZARD

        {"createAttributeWizardNameKey","\u5efa\u7acb\u5c6c\u6027"},
        {"createAttribP1IntroKey","\u6b64\u7cbe\u9748\u5c07\u5e6b\u52a9\u60a8\u5efa\u7acb\u53ef\u52a0\u5165\u81f3\u7db1\u8981\u7684\u65b0\u5c6c\u6027\u3002"},
        {"clickNextKey","\u82e5\u8981\u7e7c\u7e8c\uff0c\u8acb\u6309\u4e0b\u4e00\u6b65\u3002"},
        {"createAttribP2IntroKey","\u8f38\u5165\u65b0\u5c6c\u6027\u7684\u540d\u7a31\u3002"},
        {"createAttrKey","\u5efa\u7acb\u5c6c\u6027"},
        {"attrNameExistKey","\u5df2\u7d93\u5b58\u5728\u4e00\u500b\u6b64\u540d\u7a31\u7684\u5c6c\u6027\u3002"},
        {"ASN1IDKey","ASN1 ID(&A)\uff1a"},
        {"createAttribP3IntroKey","\u9078\u64c7\u65b0\u5c6c\u6027\u6240\u7528\u7684\u8a9e\u6cd5\u3002"},
        {"syntaxKey","\u8a9e\u6cd5(&S)\uff1a"},
        {"createAttribP4IntroKey","\u8a2d\u5b9a\u65b0\u5c6c\u6027\u6240\u7528\u7684\u65d7\u6a19\u3002"},
        {"publicReadKey","\u516c\u7528\u8b80\u53d6(&P)"},
        {"perReplicaKey","\u6bcf\u500b\u8907\u88fd\u672c(&R)"},
        {"singleValuedKey","\u55ae\u4e00\u503c(&S)"},
        {"sizedKey","\u8abf\u6574\u5927\u5c0f(&Z)"},
        {"stringKey","\u5b57\u4e32"},
        {"synchronizeKey","\u7acb\u5373\u540c\u6b65(&I)"},
        {"writeManagedKey","\u5beb\u5165\u7ba1\u7406(&W)"},
        {"flagsKey","\u5c6c\u6027\u65d7\u6a19"},
        {"lowerKey","\u5f80\u4e0b(&L)\uff1a"},
        {"upperKey","\u5f80\u4e0a(&U)\uff1a"},
        {"attributeFlagsKey","\u5c6c\u6027\u65d7\u6a19(&F)\uff1a"},
        {"boundsErrorKey","\u4e0b\u9650\u5fc5\u9808\u4f4e\u65bc\u4e0a\u9650\u3002"},
        {"createAttribP5IntroKey","\u8981\u5efa\u7acb\u7684\u65b0\u5c6c\u6027\u4e4b\u6458\u8981\u3002"},
        {"clickFinishAttribKey","\u5982\u679c\u8981\u5efa\u7acb\u5c6c\u6027\uff0c\u8acb\u6309\u4e00\u4e0b\u300c\u5b8c\u6210\u300d\u3002"},

        //CLASS WIZARD

        {"createClassWizardNameKey","\u5efa\u7acb\u985e\u5225"},
        {"createClassP1IntroKey","\u6b64\u7cbe\u9748\u5c07\u5e6b\u52a9\u60a8\u5efa\u7acb\u53ef\u52a0\u5165\u81f3\u7db1\u8981\u7684\u65b0\u985e\u5225\u3002"},
        {"createClassP2IntroKey","\u9375\u5165\u65b0\u985e\u5225\u7684\u540d\u7a31\u3002"},
        {"createClassKey","\u5efa\u7acb\u985e\u5225"},
        {"classNameExistKey","\u5df2\u7d93\u5b58\u5728\u4e00\u500b\u6b64\u540d\u7a31\u7684\u985e\u5225\u3002"},
        {"asn1IDKey","ASN1 ID(&A)\uff1a"},
        {"asn1IDInvalidKey","ASN1 ID \u5b57\u4e32\u7121\u6548\uff0c\u540c\u6642\u7121\u6cd5\u6539\u8b8a\u70ba ASN1 ID\u3002\u5982\u679c\u554f\u984c\u7121\u6cd5\u89e3\u9664\uff0c\u60a8\u5fc5\u9808\u522a\u9664\u8a72\u6b04\u4f4d\u4ee5\u7e7c\u7e8c\u3002"},
        {"availableClassesKey","\u53ef\u7528\u985e\u5225(&A)\uff1a"},
        {"createClassP3IntroKey","\u9078\u64c7\u65b0\u985e\u5225\u6240\u8981\u627f\u8972\u7684\u985e\u5225\u3002"},
        {"inheritanceInfoKey","\u8f14\u52a9\u985e\u5225\u4e0d\u9700\u8981\u627f\u8972\u3002\u5141\u8a31\u4f7f\u7528\u591a\u500b\u985e\u5225\u627f\u8972\uff0c\u4f46\u4e00\u822c\u4e0d\u5efa\u8b70\u4f7f\u7528\u3002"},
        {"inheritFromKey","\u627f\u8972\u81ea(&I)\uff1a"},
        {"createClassP4IntroKey","\u8a2d\u5b9a\u6b64\u985e\u5225\u7684\u65d7\u6a19\u3002"},
        {"classFlagsKey","\u985e\u5225\u65d7\u6a19(&F)"},
        {"containerClassKey","\u5bb9\u5668\u985e\u5225(&C)"},
        {"effectiveClassKey","\u6709\u6548\u7684\u985e\u5225(&E)"},
        {"nonEffectiveClassKey","\u7121\u6548\u7684\u985e\u5225(&O)"},
        {"auxilaryClassKey","\u8f14\u52a9\u985e\u5225(&A)"},
        {"availableAttribKey","\u6709\u6548\u7684\u5c6c\u6027(&A)\uff1a"},
        {"addTheseAttribKey","\u52a0\u5165\u9019\u4e9b\u5c6c\u6027(&T)\uff1a"},
        {"createClassP5IntroKey","\u9078\u64c7\u6b64\u985e\u5225\u7684\u5f37\u5236\u5c6c\u6027\u3002"},
        {"createClassP6IntroKey","\u9078\u64c7\u6b64\u985e\u5225\u7684\u9078\u64c7\u6027\u5c6c\u6027\u3002"},
        {"createClassP7IntroKey","\u9078\u64c7\u6b64\u985e\u5225\u7684\u547d\u540d\u5c6c\u6027"},
        {"resetButtonKey","\u91cd\u8a2d(&R)"},
        {"invalidNamingTitleKey","\u7121\u6548\u7684\u547d\u540d"},
        {"mustHaveNamingKey","\u6709\u6548\u7684\u985e\u5225\u5fc5\u9808\u81f3\u5c11\u5177\u6709\u4e00\u500b\u547d\u540d\u5c6c\u6027\u3002\u6240\u6709\u5b57\u4e32\u985e\u578b\u7684\u5c6c\u6027\u5747\u9069\u7528\u65bc\u547d\u540d\u3002\u5982\u679c\u6c92\u6709\u53ef\u4f9b\u9078\u64c7\u7684\u5c6c\u6027\uff0c\u8acb\u8fd4\u56de\u4e26\u65b0\u589e\u9069\u7528\u65bc\u547d\u540d\u7684\u5c6c\u6027\u3002"},
        {"chooseAttrsForNamingKey","\u6709\u6548\u7684\u985e\u5225\u5fc5\u9808\u81f3\u5c11\u5177\u6709\u4e00\u500b\u547d\u540d\u5c6c\u6027\u3002\u6240\u6709\u5b57\u4e32\u985e\u578b\u7684\u5c6c\u6027\u5747\u9069\u7528\u65bc\u547d\u540d\u3002\u8acb\u8fd4\u56de\u4e26\u65b0\u589e\u9069\u7528\u65bc\u547d\u540d\u7684\u5f37\u5236\u6216\u64c7\u6027\u5c6c\u6027\u3002"},
        {"namingNoticeKey","\u4e00\u65e6\u6539\u8b8a\u540d\u7a31\uff0c\u4fbf\u4e0d\u4f7f\u7528\u627f\u7e7c\u3002\u6309\u4e00\u4e0b\u300c\u91cd\u8a2d\u300d\u4ee5\u6062\u5fa9\u627f\u7e7c\u7684\u540d\u7a31\u3002"},
        {"containmentNoticeKey","\u4e00\u65e6\u6539\u8b8a\u5305\u542b\uff0c\u4fbf\u4e0d\u4f7f\u7528\u627f\u7e7c\u3002\u6309\u4e00\u4e0b\u300c\u91cd\u8a2d\u300d\u4ee5\u6062\u5fa9\u627f\u7e7c\u7684\u5305\u542b\u3002"},
        {"createClassP8IntroKey","\u9078\u64c7\u6b64\u985e\u5225\u7684\u5bb9\u5668\u985e\u5225\u3002"},
        {"availableClassesKey","\u53ef\u7528\u985e\u5225(&A)\uff1a"},
        {"useTheseClassesKey","\u4f7f\u7528\u9019\u4e9b\u985e\u5225(&U)\uff1a"},
        {"invalidContainmentTitleKey","\u7121\u6548\u7684\u5305\u542b"},
        {"containMoreThanSelfKey","\u985e\u5225\u7121\u6cd5\u50c5\u5305\u542b\u5176\u672c\u8eab\u3002\u8acb\u81f3\u5c11\u65b0\u589e\u53e6\u4e00\u500b\u5176\u4ed6\u7684\u5bb9\u5668\u3002"},
        {"mustHaveContainmentKey","\u6709\u6548\u7684\u985e\u5225\u8981\u6c42\u81f3\u5c11\u6709\u4e00\u500b\u53ef\u4f9b\u9078\u64c7\u7684\u5bb9\u5668\u7269\u4ef6\u985e\u578b\u3002\u8acb\u81f3\u5c11\u9078\u64c7\u4e00\u500b\u5bb9\u5668\u3002"},
        {"classFlags:Key","\u985e\u5225\u65d7\u6a19\uff1a"},
        {"clickFinishClassKey","\u8981\u5efa\u7acb\u6b64\u985e\u5225\uff0c\u8acb\u6309\u300c\u5b8c\u6210\u300d\u3002"},
        {"containmentKey","\u5305\u542b\uff1a"},
        {"createClassP9IntroKey","\u5c07\u8981\u5efa\u7acb\u7684\u65b0\u985e\u5225\u7684\u6458\u8981\uff1a"},
        {"inheritanceKey","\u627f\u8972\uff1a"},
        {"mandatoryAttribKey","\u5f37\u5236\u5c6c\u6027\uff1a"},
        {"namingAttribKey","\u547d\u540d\u5c6c\u6027\uff1a"},
        {"optionalAttribKey","\u9078\u64c7\u6027\u5c6c\u6027"},
        {"creationFailureErrorKey","\u5efa\u7acb\u985e\u5225\u6642\u767c\u751f\u932f\u8aa4\u3002\u8acb\u91cd\u65b0\u6aa2\u67e5\u985e\u5225\u7684\u5b9a\u7fa9\u3002"},

        //CLASS MANAGER

        {"attrInfoCaptionKey","\u5c6c\u6027\u8cc7\u8a0a"},
        {"attributeColumnHeaderKey","\u5c6c\u6027\u540d\u7a31"},
        {"classesUsingAttribKey","\u4f7f\u7528\u5c6c\u6027\u7684\u985e\u5225(&C)\uff1a"},
        {"mandatoryColumnHeaderKey","\u5f37\u5236"},
        {"namingColumnHeaderKey","\u547d\u540d\u4e2d"},
        {"addAttribKey","\u65b0\u589e\u5c6c\u6027(&D)..."},
        {"attributesLabelKey","\u5c6c\u6027"},
        {"classInheritKey","\u985e\u5225\u627f\u8972"},
        {"classManagerCaptionKey","\u985e\u5225\u7ba1\u7406\u54e1"},
        {"containedByKey","\u80fd\u88ab\u5305\u542b\u65bc(&C)\uff1a"},
        {"infoKey","\u6392\u5e8f\u5c6c\u6027"},
        {"mandatoryMenuItemKey","\u6309\u7167\u5f37\u5236\u6027\u6392\u5e8f"},
        {"nameMenuItemKey","\u6309\u7167\u540d\u7a31\u6392\u5e8f"},
        {"namingMenuItemKey","\u6309\u7167\u540d\u7a31\u6392\u5e8f"},
        {"objectClassMenuItemKey","\u6309\u7167\u7269\u4ef6\u985e\u5225\u6392\u5e8f"},
        {"sortAttribKey","\u6392\u5e8f\u5c6c\u6027(&S)"},
        {"deleteAttrTitleKey","\u522a\u9664\u5c6c\u6027"},
        {"deleteAttrWarningKey","\u522a\u9664\u6b64\u5c6c\u6027\u5f8c\u4fbf\u7121\u6cd5\u6062\u5fa9\u3002\n\u60a8\u8981\u7e7c\u7e8c\u9032\u884c\u55ce\uff1f"},
        {"deleteClassTitleKey","\u522a\u9664\u985e\u5225"},
        {"deleteClassWarningKey","\u522a\u9664\u6b64\u985e\u5225\u5f8c\u4fbf\u7121\u6cd5\u6062\u5fa9\u3002\n\u60a8\u8981\u7e7c\u7e8c\u9032\u884c\u55ce\uff1f"},
        {"deleteClassErrorTitle","\u522a\u9664\u985e\u5225\u767c\u751f\u932f\u8aa4"},
        {"deleteAttrErrorTitle","\u522a\u9664\u5c6c\u6027\u767c\u751f\u932f\u8aa4"},
        {"classInUseErrorKey","\u7121\u6cd5\u522a\u9664\u6b64\u985e\u5225\u56e0\u70ba\u53e6\u4e00\u500b\u985e\u5225\u6b63\u5728\u4f7f\u7528\u5b83\u3002"},
        {"attrInUseErrorKey","\u7121\u6cd5\u522a\u9664\u6b64\u5c6c\u6027\u56e0\u70ba\u985e\u5225\u5b9a\u7fa9\u6b63\u5728\u4f7f\u7528\u5b83\u3002"},

        //SCHEMA DELETER SNAPIN DESCRIPTIONS

        {"schemaMenuSnapinKey","\u7db1\u8981\u7ba1\u7406\u54e1(&S)..."},
        {"schemaMenuSnapinNameKey","NDS \u7db1\u8981"},
        {"schemaMenuSnapinDescriptionKey","NDS \u7db1\u8981"},

        //SCHEMA ADDER SNAPIN DESCRIPTIONS

        {"menuLocationKey","\u5de5\u5177"},
        {"createKey","\u5efa\u7acb(&C)..."},
        {"deleteKey","\u522a\u9664(&D)..."},
        {"infoKey","\u8cc7\u8a0a(&I)..."},

        //SCHEMA DELETER SNAPIN DESCRIPTIONS

        {"menuLocationKey","\u5de5\u5177"},
        {"schemaMenuSnapinKey","\u7db1\u8981\u7ba1\u7406\u54e1(&S)..."},
        {"schemaMenuSnapinNameKey","NDS \u7db1\u8981"},
        {"schemaMenuSnapinDescriptionKey","NDS \u7db1\u8981"},

        //SCHEMA ADDER ATTRIBUTE PAGE

        {"addKey","\u65b0\u589e(&A)..."},
        {"attributeListLabelFormatKey","\u5c6c\u6027(&A)  ({0})\uff1a"},
        {"classListLabelFormatKey","\u985e\u5225(&L)  ({0})\uff1a"},

        //SCHEMA MANAGER DIALOG

        {"addAttributeCaptionKey","\u65b0\u589e\u9078\u64c7\u6027\u7684\u5c6c\u6027"},
        {"attributesLabelKey","\u5c6c\u6027"},
        {"classesLabelKey","\u985e\u5225"},
        {"schemaDialogTitleKey","\u7db1\u8981\u7ba1\u7406\u54e1"},
        {"noSupervisorRights", "\u5fc5\u9808\u5728\u6b64\u7db2\u8def\u6a39\u7684\u6839\u90e8\u6709\u76e3\u7763\u8005\u6b0a\u9650\u624d\u80fd\u4fee\u6539\u7db1\u8981\u3002"},
        {"noSupervisorCaption", "\u7db1\u8981\u7ba1\u7406\u54e1"},
        {"errorGetIdentity", "\u7121\u6cd5\u53d6\u5f97\u76ee\u524d\u4f7f\u7528\u8005\u7684\u8b58\u5225\u8cc7\u6599\u3002"},
        {"getPropertyrights", "\u7121\u6cd5\u53d6\u5f97\u7db2\u8def\u6a39\u6839\u90e8\u7684\u5167\u5bb9\u6b0a\u9650\u3002"}

};
}
