/*
 * Supplies the Japanese text for the schema manager snap-in's wizards, dialogs, menus and error
 * messages as key/value pairs. getContents hands the static contents table to ListResourceBundle,
 * which builds its lookup from it. The _ja suffix lets ResourceBundle.getBundle pick this class
 * for a Japanese locale. Most values are strings, some with a (&X) mnemonic marker or a {0}
 * placeholder, but dialogFontKey maps to a java.awt.Font. Several keys, among them infoKey,
 * availableClassesKey and menuLocationKey, appear more than once, and a key can hold only one
 * value in the lookup.
 */
package com.novell.admin.ndssnapins.schema;

import java.awt.Font;
import java.util.ListResourceBundle;

/** 
 * Schema Manager Snapin Resources
 *
 */
public class SCHMGRResourceBundle_ja extends ListResourceBundle {

    /** Returns the contents of this ResourceBundle **/
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every lookup comes from
        // the same table. Values keep their stored types: getString("okKey") yields "OK", while
        // dialogFontKey must be read with getObject and cast to Font, because getString casts the
        // value to String and throws ClassCastException on a Font. The keys are case sensitive, so
        // ASN1IDKey and asn1IDKey are separate entries even though both hold the same label. Keys
        // ending in FormatKey carry a {0} slot for a value supplied at run time, such as the
        // number of attributes or classes listed.
        return contents;
    }

    /** The contents of this ResourceBundle */
    static private final Object[][] contents = {
        {"attributeNameKey",           "属性名(&N):"},
        {"cancelKey",                  "ｷｬﾝｾﾙ"},
        {"closeKey",                   "閉じる"},
        {"classNameKey",               "ｸﾗｽ名(&C):"},
        {"continueKey",                "続行しますか?"},
        {"dialogFontKey",              new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11)},
        {"errorCaptionKey",            "ｴﾗｰ"},
        {"helpKey",                    "ﾍﾙﾌﾟ"},
        {"helpWithMnemonicKey",        "ﾍﾙﾌﾟ(&H)"},
        {"okKey",                      "OK"},
        {"wizardSummaryIndent",        "     "},
        {"vetoExceptionError",         "別のｽﾅｯﾌﾟｲﾝによりこのｱｸｼｮﾝは失敗しました。"},
        
        {"createAttributeWizardNameKey",    "属性の作成"},
	{"createAttribP1IntroKey",          "このｳｨｻﾞｰﾄﾞでは、ｽｷｰﾏに追加する新規属性を作成することができます"},
	{"clickNextKey",                    "続行するには、［次へ］をｸﾘｯｸしてください。"},
	{"createAttribP2IntroKey",          "新しい属性の名前を入力してください。"},
        {"createAttrKey",                   "属性の作成"},
        {"attrNameExistKey",                "この名前の属性はすでに存在します"},
        {"ASN1IDKey",                       "ASN1 ID(&A):"},
	{"createAttribP3IntroKey",          "新しい属性に対する構文を選択してください"},
        {"syntaxKey",                       "構文(&S):"},
	{"createAttribP4IntroKey",          "新しい属性に対するﾌﾗｸﾞを設定してください。"},
	{"publicReadKey",                   "ﾊﾟﾌﾞﾘｯｸ読込み(&P)"},
	{"perReplicaKey",                   "ﾚﾌﾟﾘｶ単位(&R)"},
	{"singleValuedKey",                 "単一値(&S)"},
	{"sizedKey",                        "ｻｲｽﾞ(&Z)"},
	{"stringKey",                       "文字列"},
	{"synchronizeKey",                  "即時同期(&I)"},
	{"writeManagedKey",                 "書込み管理(&W)"},
        {"flagsKey",                        "属性ﾌﾗｸﾞ"},
	{"lowerKey",                        "下限(&L):"},
	{"upperKey",                        "上限(&U):"},
	{"attributeFlagsKey",               "属性ﾌﾗｸﾞ(&F):"},
	{"boundsErrorKey",                  "下限は上限より小さい必要があります。"},
	{"createAttribP5IntroKey",          "作成される新しい属性の要約"},
	{"clickFinishAttribKey",            "属性を作成するには、[終了]をｸﾘｯｸします。"},

        {"createClassWizardNameKey",        "ｸﾗｽの作成"},
	{"createClassP1IntroKey",           "このｳｨｻﾞｰﾄﾞでは、ｽｷｰﾏに追加する新規ｸﾗｽを作成することができます"},
	{"createClassP2IntroKey",           "新しいｸﾗｽの名前を入力してください"},
        {"createClassKey",                  "ｸﾗｽの作成"},
        {"classNameExistKey",               "この名前のｸﾗｽがすでに存在します"},
        {"asn1IDKey",                       "ASN1 ID(&A):"},
        {"asn1IDInvalidKey",                "ASN1 ID文字列が無効なため、ASN1 IDに変換できません。問題が解決できない場合、このﾌｨｰﾙﾄﾞを削除しなければ続行できません。"},
        {"availableClassesKey",             "使用可能なｸﾗｽ(&A):"},
	{"createClassP3IntroKey",           "新しいｸﾗｽの継承元のｸﾗｽを選択してください"},
        {"inheritanceInfoKey",              "補助ｸﾗｽは継承を必要としません。複数のｸﾗｽ継承が許可されていますが、これは一般的に推奨されていません。"},
	{"inheritFromKey",                  "継承元(&I):"},
	{"createClassP4IntroKey",           "ｸﾗｽに対するｸﾗｽﾌﾗｸﾞを設定してください"},
	{"classFlagsKey",                   "ｸﾗｽﾌﾗｸﾞ(&F):"},
	{"containerClassKey",               "ｺﾝﾃﾅｸﾗｽ(&C)"},
	{"effectiveClassKey",               "有効なｸﾗｽ(&E)"},
	{"nonEffectiveClassKey",            "有効でないｸﾗｽ(&N)"},
	{"auxilaryClassKey",                "補助ｸﾗｽ(&A)"},
	{"availableAttribKey",              "使用可能な属性(&A):"},
	{"addTheseAttribKey",               "追加する属性(&T):"},
	{"createClassP5IntroKey",           "ｸﾗｽに対する必須属性を選択してください"},
	{"createClassP6IntroKey",           "ｸﾗｽに対するｵﾌﾟｼｮﾝの属性を選択してください"},
	{"createClassP7IntroKey",           "ｸﾗｽに対するﾈｰﾐﾝｸﾞ属性を選択してください"},
	{"resetButtonKey",                  "ﾘｾｯﾄ(&R)"},
	{"invalidNamingTitleKey",           "無効なﾈｰﾐﾝｸﾞ"},
	{"mustHaveNamingKey",               "有効なｸﾗｽは、ﾈｰﾐﾝｸﾞ属性を最低1つ持つことが必要です。どの文字列ﾀｲﾌﾟの属性でもﾈｰﾐﾝｸﾞに有効です。選択できる使用可能な属性がない場合、元に戻ってﾈｰﾐﾝｸﾞに有効な属性を追加してください。"},
	{"chooseAttrsForNamingKey",         "有効なｸﾗｽは、ﾈｰﾐﾝｸﾞ属性を最低1つ持つことが必要です。どの文字列ﾀｲﾌﾟの属性でもﾈｰﾐﾝｸﾞに有効です。元に戻って、ﾈｰﾐﾝｸﾞに有効な必須属性またはｵﾌﾟｼｮﾝ属性を追加してください。"},
	{"namingNoticeKey",                 "ﾈｰﾐﾝｸﾞが変わると、継承が適用されません。[ﾘｾｯﾄ]を押し、継承を妨げないﾈｰﾐﾝｸﾞを復元してください。"},
	{"containmentNoticeKey",            "包括ﾙｰﾙが変わると、継承が適用されません。[ﾘｾｯﾄ]を押し、継承を妨げない包括ﾙｰﾙを復元してください。"},
	{"createClassP8IntroKey",           "ｸﾗｽに対するｺﾝﾃﾅｸﾗｽを選択してください"},
	{"availableClassesKey",             "使用可能なｸﾗｽ(&A):"},
	{"useTheseClassesKey",              "使用するｸﾗｽ(&U):"},
	{"invalidContainmentTitleKey",      "無効な包括ﾙｰﾙ"},
	{"containMoreThanSelfKey",          "ｸﾗｽはｺﾝﾃﾅｵﾌﾞｼﾞｪｸﾄにはなれません。ｺﾝﾃﾅｵﾌﾞｼﾞｪｸﾄを1つ以上追加してください。"},
	{"mustHaveContainmentKey",          "有効なｸﾗｽは、最低1つのｺﾝﾃﾅｵﾌﾞｼﾞｪｸﾄﾀｲﾌﾟを必要とします。1つ以上のｺﾝﾃﾅｵﾌﾞｼﾞｪｸﾄを選択してください。"},
	{"classFlags:Key",                  "ｸﾗｽﾌﾗｸﾞ:"},
	{"clickFinishClassKey",             "ｸﾗｽを作成するには[完了]をｸﾘｯｸしてください"},
	{"containmentKey",                  "包括ﾙｰﾙ:"},
	{"createClassP9IntroKey",           "作成される新しいｸﾗｽの要約:"},
	{"inheritanceKey",                  "継承:"},
	{"mandatoryAttribKey",              "必須属性:"},
	{"namingAttribKey",                 "ﾈｰﾐﾝｸﾞ属性:"},
	{"optionalAttribKey",               "ｵﾌﾟｼｮﾝ属性:"},
	{"creationFailureErrorKey",         "ｸﾗｽの作成中にｴﾗｰが発生しました。ｸﾗｽ定義を確認してください。"},

	{"attrInfoCaptionKey",              "属性の情報"},
	{"attributeColumnHeaderKey",        "属性名"},
	{"classesUsingAttribKey",           "属性を使うｸﾗｽ(&C):"},
	{"mandatoryColumnHeaderKey",        "必須"},
	{"namingColumnHeaderKey",           "ﾈｰﾐﾝｸﾞ"},

	{"addAttribKey",                    "属性の追加(&D)..."},
	{"attributesLabelKey",              "属性"},
	{"classInheritKey",                 "ｸﾗｽの継承"},
	{"classManagerCaptionKey",          "ｸﾗｽﾏﾈｰｼﾞｬ"},
	{"containedByKey",                  "ｸﾗｽを格納できるｺﾝﾃﾅ(&C):"},
	{"infoKey",                         "属性のｿｰﾄ"},
	{"mandatoryMenuItemKey",            "必須属性順にｿｰﾄ"},
	{"nameMenuItemKey",                 "名前順にｿｰﾄ"},
	{"namingMenuItemKey",               "ﾈｰﾐﾝｸﾞ順にｿｰﾄ"},
	{"objectClassMenuItemKey",          "ｵﾌﾞｼﾞｪｸﾄｸﾗｽ順にｿｰﾄ"},
	{"sortAttribKey",                   "属性のｿｰﾄ(&S)"},
	{"deleteAttrTitleKey",              "属性の削除"},
	{"deleteAttrWarningKey",            "この属性の定義は取り消しできません。\n操作を続行しますか？"},
	{"deleteClassTitleKey",             "ｸﾗｽの削除"},
	{"deleteClassWarningKey",           "このｸﾗｽの定義は取り消しできません。\n操作を続行しますか？"},
	{"deleteClassErrorTitle",           "ｸﾗｽの削除ｴﾗｰです"},
	{"deleteAttrErrorTitle",            "属性の削除ｴﾗｰです"},
	{"classInUseErrorKey",              "このｸﾗｽは他のｸﾗｽが使用中のため、削除できません。"},
	{"attrInUseErrorKey",               "この属性は他のｸﾗｽ定義が使用中のため、削除できません。"},
        {"schemaMenuSnapinKey",             "ｽｷｰﾏﾏﾈｰｼﾞｬ(&S)..."},
        {"schemaMenuSnapinNameKey",         "NDSｽｷｰﾏ"},
        {"schemaMenuSnapinDescriptionKey",  "NDSｽｷｰﾏ"},
        {"menuLocationKey",                 "ﾂｰﾙ"},
	{"createKey",                       "作成(&C)..."},
        {"deleteKey",                       "削除(&D)..."},
	{"infoKey",                         "情報(&I)..."},
        {"menuLocationKey",                 "ﾂｰﾙ"},
        {"schemaMenuSnapinKey",             "ｽｷｰﾏﾏﾈｰｼﾞｬ(&S)..."},
        {"schemaMenuSnapinNameKey",         "NDSｽｷｰﾏ"},
        {"schemaMenuSnapinDescriptionKey",  "NDSｽｷｰﾏ"},

	{"addKey",                          "追加(&A)..."},
	{"attributeListLabelFormatKey",     "属性({0}) (&A):"},
	{"classListLabelFormatKey",         "ｸﾗｽ ({0})(&L):"},

	{"addAttributeCaptionKey",          "ｵﾌﾟｼｮﾝ属性の追加"},
	{"attributesLabelKey",              "属性"},
	{"classesLabelKey",                 "ｸﾗｽ"},

	{"schemaDialogTitleKey",            "ｽｷｰﾏﾏﾈｰｼﾞｬ"},

	{"noSupervisorRights",              "ｽｷｰﾏを変更するには、ﾂﾘｰのﾙｰﾄにｽｰﾊﾟﾊﾞｲｻﾞ権が必要です。"},
	{"noSupervisorCaption",             "ｽｷｰﾏﾏﾈｰｼﾞｬ"},
	{"errorGetIdentity",                "現在のﾕｰｻﾞの識別情報が取得できません。"},
	{"getPropertyrights",               "ﾂﾘｰﾙｰﾄへのﾌﾟﾛﾊﾟﾃｨ権が取得できません。"}};
}
