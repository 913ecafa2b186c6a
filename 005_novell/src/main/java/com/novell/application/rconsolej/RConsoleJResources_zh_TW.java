/*
 * Supplies Traditional Chinese text for the remote console client: usage and command-line errors,
 * connection status, dialog and button labels, screen controls and the server-selection dialog.
 * getBundle chooses this class for the zh_TW locale under the base name RConsoleJResources, and
 * falls back to parent bundles for any missing key. Its keys mirror the zh_CN class one for one,
 * so a key added there needs a matching row here.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJResources_zh_TW extends ListResourceBundle {
    /**
     * The rows are key and text pairs loaded once into a map, where a duplicate key keeps only one
     * value and a null entry throws NullPointerException. The strings containing {0} and {1} use
     * MessageFormat markers for the address and the port, and both markers must survive any
     * rewording. The ports quoted in the usage text are defaults that the text documents rather
     * than enforces.
     */
    static final Object[][] contents = {

        /* Command line messages */
        { "usage",
            "\n用法：\n" +
            "<agent> [<agent port>] [-sync] [-proxy <proxy> [<proxy port>] [-spx|-tcp]]\n\n" +
                "<agent> ........... IP 或 IPX 位址或主機名稱或  NetWare 伺服器名稱\n" +
                "<agent port> ...... TCP 插槽 (預設值 2034) 或 SPX 埠 (預設值 16800)\n" +
                "-sync ............. 與使用中的伺服器螢幕同步化\n" +
                "-proxy ............ 使用 RConsoleJ 代理\n" +
                "<proxy address> ... RConsoleJ 代理的 IP 位址或主機名稱\n" +
                "<proxy port> ...... 代理的 TCP 插槽 (2035)\n" +
                "-spx .............. 強制 SPX 通訊至代辦程式\n" +
                "-tcp .............. 強制 TCP 通訊至代辦程式\n"
        },
        { "error", "錯誤： " },
        { "badSwitchMsg", "未知的指令行切換： " },
        { "badParamMsg", "非預期的參數： " },
        { "badAportMsg", "代辦程式埠不是數值： " },
        { "badPportMsg", "代理埠不是數值： " },
        { "badProtMsg", "非預期的代理至代辦程式協定： " },

        /* Agent connection status codes */
        { "destrMsg", "螢幕已損毀" },
        { "lockMsg", "螢幕已鎖定" },
        { "discMsg", "解除連接" },
        { "deniedMsg", "無效的密碼" },
        { "downMsg", "連接失敗" },
        { "noProxyMsg", "未指定「代理位址」" },
        { "noAgentMsg", "未指定「代辦程式位址」" },
        { "noConMsg", "無法連接至：{0} 埠：{1}" },
        { "noHostMsg", "未知的主機：{0}" },
        { "isProxyMsg", "連接至在：{0} 埠：{1} 的代理" },
        { "badProxyMsg", "在：{0} 埠：{1} 的不是代理" },

        /* Panel and button labels */
        { "exit", "離開" },
        { "help", "說明" },
        { "ipaddr", "伺服器位址" },
        { "passwd", "密碼" },
        { "rservers", "遠端伺服器" },
        { "connect", "連接" },
        { "expand", "進階>>" },
        { "collapse", "<<標準" },
        { "rsport", "遠端伺服器埠號碼" },
        { "viaproxy", "經由代理連接" },
        { "port", "埠號碼" },
        { "aprot", "代辦程式協定" },
        { "tcp", "TCP" },
        { "spx", "SPX" },
        { "any", "任何" },
        { "constatus", "等待回應..." },
        { "screens", "伺服器螢幕" },

        /* Server screen controls */
        { "prev", " << "  },
        { "next", " >> "  },
        { "sync", "同步化" },
        { "activate", "啟用" },
        { "disconnect", "解除連接" },
        { "reload", "重新載入" },

        /* Service Location Protocol dialogs */
        { "ServListOKLabel", "確定" },
        { "ServListCancelLabel", "取消" },
        { "ServListHelpLabel", "說明" },
        { "ServListTitle", "選擇伺服器至遠端主控台" },
        { "JSLPnoservers", "未發現具有遠端功能的伺服器" },
        { "activeFlag", " (作用中)" },
    };

    /**
     * Gives ListResourceBundle the static table it builds its lookups from.
     */
    public Object[][] getContents() { return contents; }
}
