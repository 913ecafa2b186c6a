/*
 * Supplies Simplified Chinese display text for directory naming and attribute keys, picked by
 * Java's resource bundle lookup for the zh_CN locale.
 */
package com.novell.admin.ns.nds.jndi;

import java.util.ListResourceBundle;

/**
 * Keys missing here fall back to a parent bundle; if none has them, getObject throws
 * MissingResourceException.
 */
public class JNDIResourceBundle_zh_CN extends ListResourceBundle
{
  public JNDIResourceBundle_zh_CN() 
  {
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object[][] getContents() 
  {
    return contents;
  }

  /**
   * Keys match exactly, case included, so "C" and "CN" are separate entries.
   */
  private static final Object[][] contents =
  {
    { "s1","NDS"},
    { "s2", "Novell 目录服务名称空间"},  //$NON-NLS-1$
    { "ACL", "访问控制信息"},          //$NON-NLS-1$
    { "CA Private Key", "证书授权私用密钥"},           //$NON-NLS-1$
    { "CA Public Key", "证书授权公共密钥"},            //$NON-NLS-1$
    { "CN", "常用名"},                        //$NON-NLS-1$
    { "C", "国家"},                            //$NON-NLS-1$
    { "GID", "组 ID"},                         //$NON-NLS-1$
    { "Inherited ACL", "继承的访问控制信息"},          //$NON-NLS-1$
    { "L", "位置" },                           //$NON-NLS-1$
    { "O", "组织"},                            //$NON-NLS-1$
    { "OU", "组织单元"},                        //$NON-NLS-1$
    { "SAP Name", "NetWare 服务广告协议"},                        //$NON-NLS-1$
    { "S", "州或省"},                          //$NON-NLS-1$
    { "SA", "街道地址"},                       //$NON-NLS-1$
    { "Database Volume Name", "数据库卷"}, //$NON-NLS-1$
    { "T", "树"},                              //$NON-NLS-1$
    { "UID", "用户 ID"},                       //$NON-NLS-1$
    { "GUID", "全域唯一标识符"}         //$NON-NLS-1$
  };
}
