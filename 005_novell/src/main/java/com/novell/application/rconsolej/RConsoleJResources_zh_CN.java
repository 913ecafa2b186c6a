/*
 * Supplies Simplified Chinese text for the remote console client, covering command-line usage and
 * parse errors, connection status messages, panel and button labels, server screen controls and
 * the server-list dialog. Under the ResourceBundle naming rule, getBundle picks this class for the
 * zh_CN locale when asked for the base name RConsoleJResources. Any key it lacks is looked up in
 * the parent bundles for zh and then the base name.
 */
package com.novell.application.rconsolej;

import java.util.ListResourceBundle;

public class RConsoleJResources_zh_CN extends ListResourceBundle {
    /**
     * Each row pairs a key with its text. ListResourceBundle puts the rows into a map, so keys
     * should be unique, and a null key or value makes that first load fail with
     * NullPointerException. The usage text lists the default ports 2034, 16800 and 2035, and these
     * must agree with what the parser actually uses. In noConMsg, noHostMsg, isProxyMsg and
     * badProxyMsg, the {0} marker stands for the address and {1} for the port in MessageFormat
     * syntax, so translations must keep both markers.
     */
    static final Object[][] contents = {

        /* Command line messages */
        { "usage",
            "\n用法:\n" +
            "<agent> [<agent port>] [-sync] [-proxy <proxy> [<proxy port>] [-spx|-tcp]]\n\n" +
                "<agent> ........... IP 或 IPX 地址 或主机名或 NetWare 服务器名\n" +
                "<agent port> ...... TCP 套接（默认为 2034）或 SPX 端口（默认为 16800）\n" +
                "-sync ............. 与服务器当前屏幕同步\n" +
                "-proxy ............ 使用 RConsoleJ 代理人\n" +
                "<proxy address> ... RConsoleJ 代理人的 IP 地址或主机名\n" +
                "<proxy port> ...... 代理人的 TCP 套接 (2035)\n" +
                "-spx .............. 强制与代理的 SPX 通讯\n" +
                "-tcp .............. 强制以 TCP 与代理通讯\n"
        },
        { "error", "错误： " },
        { "badSwitchMsg", "未知的命令行开关： " },
        { "badParamMsg", "意外的参数： " },
        { "badAportMsg", "代理端口非数字： " },
        { "badPportMsg", "代理人端口非数字： " },
        { "badProtMsg", "代理协议的意外代理人： " },

        /* Agent connection status codes */
        { "destrMsg", "该屏幕已毁坏" },
        { "lockMsg", "该屏幕已锁定" },
        { "discMsg", "已断开" },
        { "deniedMsg", "无效口令" },
        { "downMsg", "连接失败" },
        { "noProxyMsg", "未指定代理人地址" },
        { "noAgentMsg", "未指定代理地址" },
        { "noConMsg", "无法连接到：{0} 端口：{1}" },
        { "noHostMsg", "未知的主机：{0}" },
        { "isProxyMsg", "连接到位于：{0} 端口：{1} 的代理服务器" },
        { "badProxyMsg", "非代理人在：{0} 端口：{1}" },

        /* Panel and button labels */
        { "exit", "退出" },
        { "help", "帮助" },
        { "ipaddr", "服务器地址" },
        { "passwd", "口令" },
        { "rservers", "远程服务器" },
        { "connect", "连接" },
        { "expand", "高级>>" },
        { "collapse", "<<标准" },
        { "rsport", "远程服务器端口号" },
        { "viaproxy", "通过代理人连接" },
        { "port", "端口号" },
        { "aprot", "代理协议" },
        { "tcp", "TCP" },
        { "spx", "SPX" },
        { "any", "任何" },
        { "constatus", "等待应答……" },
        { "screens", "服务器屏幕" },

        /* Server screen controls */
        { "prev", " << "  },
        { "next", " >> "  },
        { "sync", "同步" },
        { "activate", "激活" },
        { "disconnect", "断开连接" },
        { "reload", "重装载" },

        /* Service Location Protocol dialogs */
        { "ServListOKLabel", "确定" },
        { "ServListCancelLabel", "取消" },
        { "ServListHelpLabel", "帮助" },
        { "ServListTitle", "选择到远程控制台的服务器" },
        { "JSLPnoservers", "未发现有远程功能的服务器" },
        { "activeFlag", " (活动的)" },
    };

    /**
     * Returns the static table, which ListResourceBundle reads into its lookup map on the first
     * key request.
     */
    public Object[][] getContents() { return contents; }
}
