/*
 * Supplies the Simplified Chinese text and dialog sizes for the NDS rights snapins as key/value
 * rows, which ResourceBundle.getBundle picks for the zh_CN locale by the class name suffix. On the
 * first lookup the inherited ListResourceBundle code calls getContents once and builds a key map
 * from the rows. Any key not found here is looked up in the parent bundle of the lookup chain.
 * Most values are strings, and three rows hold Dimension objects for dialog sizes.
 */
package com.novell.admin.ndssnapins.rights;

import java.awt.Dimension;
import java.util.ListResourceBundle;

/**
 * There is no explicit constructor, so the implicit public no-argument one is used when
 * ResourceBundle creates the bundle by reflection.
 */
public class RightsResourceBundle_zh_CN extends ListResourceBundle
{
   //This class is a ListResourceBundle, the contents variable
   //is comprised of an array of Object arrays.  In each row is
   //a key, value pair.

   public Object[][] getContents() { return contents; }

   /**
    * Each row is key then value, and keys are case-sensitive, so "EffectiveRightsKey" and
    * "effectiveRightsMenuKey" are separate entries. No key or value may be null, because
    * ListResourceBundle throws NullPointerException on one when it builds its map. The Dimension
    * rows must be read with getObject and then cast, since getString throws ClassCastException on
    * a value that is not a String. Each Dimension is width then height, so the assign-rights
    * dialog size is 450 by 450 and the add-property dialog size is 400 by 400.
    */
   private static final Object[][] contents =
   {
      {"okKey", "确定"},
      {"cancelKey", "取消"},
      {"closeKey", "关闭(&C)"},
      {"contextKey", "环境："},
      {"helpKey", "帮助(&H)"},
      {"fileMenuKey", "文件"},

      //Trustees Menu snapin
      {"trusteesMenuSanpinNameKey", "受托者菜单咬接模块"},
      {"trusteesMenuSnapinDescKey", "受托者菜单咬接模块"},

      //Trustees Page snapin
      {"trusteesPageSnapinNameKey", "受托者页咬接模块"},
      {"trusteesPageSnapinDescKey", "受托者页咬接模块"},

      //Effective Rights Page snapin
      {"effectiveRightsPageSnapinNameKey", "有效权限页咬接模块"},
      {"effectiveRightsPageSnapinDescKey", "有效权限页咬接模块"},

      //Inherited Rights Page snapin
      {"inheritedRightsPageSnapinNameKey", "继承权限页咬接模块"},
      {"inheritedRightsPageSnapinDescKey", "继承权限页咬接模块"},

      //Rights to Page snapin
      {"rightsToPageSnapinNameKey", "对页咬接模块的权限"},
      {"rightsToPageSnapinDescKey", "对页咬接模块的权限"},

      //Rights to Menu snapin
      {"rightsToMenuSnapinNameKey", "对菜单咬接模块的权限"},
      {"rightsToMenuSnapinDescKey", "对菜单咬接模块的权限"},

      {"addKey", "添加"},
      {"clearKey", "清除"},
      {"supervisorKey", "主管"},
      {"deleteKey", "删除"},
      {"browseKey", "浏览"},
      {"renameKey", "重命名"},
      {"createKey", "创建"},

      {"rightsToKey", "权限："},
      {"compareKey", "比较"},
      {"readKey", "读"},
      {"writeKey", "写"},
      {"addSelfKey", "自增"},

      {"inheritableKey", "可继承(&I)"},
      {"onObjectKey", "位于对象："},

      {"masterTabNameKey", "NDS 权限"},
      {"trusteesMenuKey", "此对象的受托者"},
      {"trusteesMenuSnapinMnemonicKey", "T"},
      {"rightsToMenuKey", "受托者指派"},

      {"effectiveRightsTabKey", "有效权限"},
      {"effectiveRightsMenuKey", "有效权限"},

      {"inheritedRightsTabKey", "继承权过滤器"},
      {"inheritedRightsMenuKey", "继承权过滤器"},

      {"assignedRightsButtonKey", "指派的权限(&S)..."},
      {"effectiveRightsButtonKey", "有效权限(&E)..."},

      {"addTrusteeButtonKey", "添加受托者(&A)..."},
      {"deleteTrusteeButtonKey", "删除受托者(&D...)"},

      {"effectiveRightsToKey", "有效权限至："},
      {"forTrusteeLabelKey", "对于受托者(&T)："},
      {"inheritedObjectRightsLabelKey", "对象的继承权："},

      {"objectTrusteesItemKey", "此对象的受托者..."},

      {"deleteTrusteeKey", "删除受托者"},
      {"deleteTrusteeAssignmentKey", "删除受托者指派："},
      {"deleteTrusteeAssignmentsKey", "要删除所选的受托者指派吗？"},

      {"accessDeniedKey", "访问被拒绝"},
      {"accessDeniedMsgKey", "您无权读取此对象的受托者列表。"},

      {"updateRightsKey", "更新权限"},
      {"updateRightsVetoedKey", "您更新权限的尝试已经被另一个咬接模块否决。"},

      {"setACLKey", "设置 ACL"},
      {"setACLFailedKey", "您设置 ACL 的尝试已经因意外的错误而失败。"},

      {"preventOrphaningKey", "防止形成孤立项"},
      {"preventOrphaningFromMsgKey", "您不能执行此操作，因为没有人对此对象具有主管对象权限。"},

      {"trusteesPanelLabelKey", "以下是 {0} 的受托者指派(&T)"},
      {"multipleObjectsLabelKey", "指派以下受托者至多个对象(&T)"},

      {"propertyRightsKey", "权限已指派至以下属性(&P)："},

      {"aclRightsToPropertyKey", "对属性的权限"},
      {"addPropertyKey", "添加属性(&A)..."},
      {"deletePropertyKey", "删除属性(&D)"},
      {"addPropertyTitleKey", "添加属性"},
      {"duplicatePropertyMsgKey", "该列表中已有此类型的可继承的和不可继承的属性"},
      {"duplicateINHPropertyMsgKey", "列表中已经有一个此类型的属性"},
      {"duplicatePropertyKey", "复制属性"},

      {"aclINHPropertyRightsKey", "对以下属性的权限被过滤(&P)："},

      {"addFilterKey", "添加过滤器(&A)"},
      {"deleteFilterKey", "删除过滤器(&D)"},

      {"duplicateTrusteeMsgKey", "此对象已经是一个受托者："},
      {"duplicateTrusteeKey", "复制受托者"},

      {"rightsAssignedToMultipleTrusteeKey", "指派至选定对象的权限"},
      {"rightsAssignedToTrusteeKey", "权限指派至："},

      {"showOnlySpecificPropertiesKey", "只显示此对象类的属性(&S)"},
      {"propertyKey", "属性(&P)："},
      {"KEY_NEW_TRUSTEES", "新的受托者"},

     {"rightsKey", "权限"},
     {"EffectiveRightsKey", "权限："},
     {"EffectiveRightsPropertyKey", "属性(&P)："},

     {"KEY_ADD_PROP_DLG_SIZE", new Dimension( 400, 400 )},
     {"KEY_EFF_RIGHTS_DLG_SIZE", new Dimension( 420, 420 )},
     {"KEY_ASSIGN_RIGHTS_DLG_SIZE", new Dimension( 450, 450 )},

      {"snapinLabelKey", "对其它对象的权限(&I)..."},
      {"snapinNameKey", "对其它对象的权限"},
      {"snapinDescriptionKey", "选中选定对象对其拥有权限的对象。"},
      {"searchTitleNameKey", "正在搜索对其它对象的权限..."},
      {"titleNameKey", "对其它对象的权限"},
      {"noBrowseRightsKey", "用户必须具有浏览权限。"},

      {"snapinTabNameKey", "NDS 权限"},
      {"snapinNameKey", "对其它对象的权限"},
      {"snapinDescKey", "这是“对其它对象的权限”咬接模块。"},
      {"snapinMenuNameKey", "对其它对象的权限"},
      {"objectsScanKey", "扫描的对象："},
      {"objectsFoundKey", "找到对象:"},
      {"processCloseCancelKey", "NDS 正在搜索此对象对其有权限的对象。要停止搜索，单击“关闭”。要中止搜索，单击“取消”。"},

      {"okButtonKey", "确定"},
      {"closeButtonKey", "关闭"},
      {"cancelButtonKey", "取消"},
      {"helpButtonKey", "帮助(&H)"},
      {"addObjectKey", "添加对象(&A)..."},
      {"deleteObjectKey", "删除对象(&D)..."},
      {"searchSubTreeKey", "搜索子树的全部(&S)"},
      {"selectedObjectKey", "所选对象(&O)："},
      {"searchDialogTitleKey", "对其它对象搜索的权限"},
      {"listNotCompleteKey", "由于搜索期间发生错误，此表可能不完整。是否要继续？"},
      {"rightsToObjectKey", "{0}: {1} 是以下对象的受托者："},
      {"beginSearchKey", "搜索环境开始于(&B)："}
   };

}
