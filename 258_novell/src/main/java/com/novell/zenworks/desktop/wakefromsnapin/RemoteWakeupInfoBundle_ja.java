/*
 * Supplies Japanese display strings for the remote wake-up feature as key/value pairs.
 * ResourceBundle.getBundle picks this class for a Japanese locale, and each key then resolves to
 * the text paired with it here.
 */
package com.novell.zenworks.desktop.wakefromsnapin;

import java.util.ListResourceBundle;

/**
 * The Japanese language ResourceBundle.
 */
public class RemoteWakeupInfoBundle_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this on the first lookup and builds its key map from the returned
     * pairs.
     */
    public Object[][] getContents() 
    {
       return contents;
    }
    
    /**
     * Each row is {key, text}, and keys must be non-null Strings; the trailing comma after the
     * last row is legal Java.
     */
    static final Object[][] contents =
    {
        {"Key_String_Title", "リモートウェイクアップ "},
        {"Key_String_erroroccured", "エラー1721: コンピュータをリモートウェイクアップしようとしましたが、失敗しました。"},        
        {"Key_String_Button_OK", "OK"},
        {"Key_String_Button_Cancel", "キャンセル"},
        {"Key_String_Button_Close", "閉じる(&C)"},
        {"Key_String_Button_Help", "ヘルプ"},
        {"Key_String_Error", "エラー"},
        {"Key_String_SocketException", "エラー1722: プログラムでネットワークエラーが発生しました:。 "},
        {"Key_String_InvalidIPAddress", "エラー1723: コンピュータのIPアドレスが無効です。"},
        {"Key_String_InvalidSubnetMask", "エラー1724: コンピュータのサブネットマスクが無効です。"},
        {"Key_String_Wakingup", "マシンのリモートウェイクアップを実行します。しばらくお待ちください..."},
        {"Key_String_wokeup", "マシンは起動しています。"},
        {"Key_String_didnotwake", "マシンのウェイクアップに失敗したか、マシンから応答がありませんでした。ヘルプを参照して原因を特定してください。"},        
    };                
}
