/*
 * Provides Traditional Chinese (Taiwan) strings for creating and viewing a directory map object.
 * These include page titles, field labels for names, volume, path and location, and error texts
 * for an unreadable or missing host server object and for an empty or invalid volume.
 */
package com.novell.admin.ndssnapins.classes.directorymap;

import java.awt.Font;
import java.util.ListResourceBundle;

/**
 * The same static array is handed out on every getContents call, and ListResourceBundle reads it
 * into a map on first lookup. Keys absent here are looked up in the parent bundle chain.
 * INVALID_VOLUME breaks its message over two lines with \n.
 */
public class DirectoryMapResourceBundle_zh_TW extends ListResourceBundle
{
    /** Get the resources 
    */
    public Object[][] getContents() { return contents; }

    /** The locale specific resources
    */
    private static final Object[][] contents =
    {

    {"ID_PAGE_TAB","一般"},
    {"ID_PAGE_MENU","識別資料"},
    {"ID_PAGE_NAME","DirectoryMap 識別資料頁"},
    {"ID_PAGE_DESCRIPTION","顯示 directorymap 的描述與其他識別資料"},

    {"SNAPIN_NAME", "建立目錄映射"},
    {"SNAPIN_DESC", "建立目錄映射"},

    {"OTHER_NAME", "其他名稱(&N)："},
    {"PATH_TITLE", "路徑"},
    {"VOLUME", "卷冊(&V)："},
    {"PATH", "路徑(&T)："},
    {"LOCATION", "位置(&L)："},
    {"DEPARTMENT", "部門(&P)："},
    {"ORGANIZATION", "組織(&O)："},
    {"DESCRIPTION", "描述(&D)："},

    {"DATA_NOT_SAVED", "某些資料可能沒有正確儲存。"},
    {"DATA_NOT_READ", "無法讀取主機伺服器物件資訊。"},
    {"SERVER_OBJ_NOT_FOUND", "找不到主機伺服器物件。"},

    {"ERROR", "錯誤"},
    {"INVALID_VOLUME", "輸入的眷冊無效。\n請重新輸入或選擇一個有效的卷冊物件。"},
    {"INVALID_VOLUME_EMPTY", "必須填入卷冊欄位。"},

    {"RIGHT_PANEL_WIDTH", new Integer(350)},
    {"RIGHT_PANEL_HEIGHT", new Integer(20)},
    {"DESCRIPTION_HEIGHT", new Integer(50)},

    {"DIALOG_FONT", new Font("Dialog", Font.BOLD, 12)}
};
};
