/*
 * Supplies Japanese display text for the remote diagnostics tool as a table of key and string
 * pairs, served through the standard java.util.ResourceBundle lookup. The table covers window and
 * menu labels, tree items, table column headings, status and protocol names, and error messages.
 * The class holds no state beyond one static table. getContents hands that table to
 * ListResourceBundle, which reads it on the first lookup and answers every later getString or
 * getObject call from the key map it builds. Callers reach it only by key, so each key here has to
 * match, character for character, the key the calling code asks for.
 */
package com.novell.zenworks.desktop.diagnostics.util;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by the _ja suffix on the base name when the requested
 * locale is Japanese. It does not need to override handleGetObject or getKeys, because
 * ListResourceBundle builds both from getContents. A key missing from this table is looked up in
 * the parent bundle that getBundle links in. If no bundle in that chain has the key, getString
 * throws MissingResourceException rather than returning null, so a key added in the calling code
 * needs a matching row here or in the parent.
 */
public class DiagnosticsInfoBundle_ja extends ListResourceBundle {

    /**
     * Returns the static table itself rather than a copy, so the same array backs every lookup
     * made through this bundle. ListResourceBundle calls this method when it first loads its
     * contents and turns each row into one map entry, row[0] to row[1]. It throws
     * NullPointerException during that load if any key or value is null. Because the map is built
     * from this array, the rows must stay as two-element {String key, String value} pairs and must
     * not be changed after the bundle is first used.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row is a {key, text} pair, and row order carries no meaning for lookups; the grouping
     * comments only organise the source. Some values keep deliberate spaces because callers may
     * join them to other text. For example, if a caller appends " バイト" to the number 512, the
     * result is "512 バイト" with the space, and "ツリー: " leaves a gap before the name that follows
     * it. Values with embedded \n sequences become line breaks when the text is shown, so the
     * longer error messages span several lines. The PingTestDlg entries map to plain digit
     * strings, so those labels read the same in every locale.
     */
    static final Object[][] contents = {

        // window/dialog titles
        {"Key_String_WindowCaption" , "リモート診断"},

        //objects
        {"Key_String_Unknown", "不明"},
        {"Key_String_None", "なし"},

        //Error messages
        {"Key_String_Launching", "診断の起動中です。しばらくお待ちください...",},
        {"Key_String_Incomplete_Event_Description", "選択したイベントの説明が見つかりません。\nリモートコンピュータからメッセージを表示するために必要なレジストリ情報またはメッセージDLLファイルがローカルコンピュータにありません。\n以下の情報はイベントの一部です -  \n"},
        {"Key_String_AdminName" ,"ユーザ:"},
        {"Key_String_TreeName" ,"ツリー: "},

        //Tree Items TEXT 
        {"Key_String_WorkStation", "ワークステーション"},
    {"Key_String_Diagnostics", "診断"},
    {"Key_String_OS", "オペレーティングシステム"},
    {"Key_String_Network", "ネットワーク"},
    
    {"Key_String_Memory", "メモリ"},
    {"Key_String_Windows16BitModules", "WIN16モジュール"},
    {"Key_String_Windows32BitModules", "WIN32モジュール"},
    {"Key_String_WindowsTaskList", "Windowsタスクリスト"},
    {"Key_String_WindowsProcesses", "WIN32プロセス"},
    {"Key_String_DeviceDrivers", "デバイスドライバ"},
    {"Key_String_Environment", "使用環境"},
    {"Key_String_Printers", "プリントキャプチャ"},
    {"Key_String_EventLog", "イベントログ"},
    
    
    {"Key_String_Event_Description", "イベントの説明:"},
    {"Key_String_Event_Descr_Msg", "診断では、サイズ制限のため説明を表示できません。"},
    {"Key_String_SystenEventLog", "システム"},
    {"Key_String_SecurityEventLog", "セキュリティ"},
    {"Key_String_ApplicationEventLog", "アプリケーション"},
    {"Key_String_ClientInfo", "Novell Client"},
    {"Key_String_NDS", "NetWare接続"},
    {"Key_String_ActiveNWProtocols", "ネットワークプロトコル"},
    {"Key_String_NetworkServices", "ネームスペースプロバイダ"},
    {"Key_String_NetworkDrives", "ネットワークドライブ"},
    {"Key_String_NetworkOpenFiles", "ネットワークオープンファイル"},
    {"Key_String_MemoryMap", "メモリマップ"},
    {"Key_String_WindowsMemory", "Windowsメモリ"},
    {"Key_String_NTServices", "サービス"},
    {"Key_String_InterruptVectorTable", "割り込みベクタテーブル"},
    
    
    {"Key_String_FileMenu", "ファイル(&F)"},
    {"Key_String_EditMenu", "編集(&E)"},
    {"Key_String_ViewMenu", "表示(&V)"},
    {"Key_String_HelpMenu", "ヘルプ(&H)"},

    {"Key_String_CopyMenuItem", "コピー(&C)"},
    {"Key_String_SelectAllMenuItem", "すべて選択(&S)"},
    {"Key_String_ClearAllMenuItem", "すべてクリア(&A)"},
    {"Key_String_RefreshMenuItem", "更新"},
    {"Key_String_InfoMenuItem", "情報"},
    {"Key_String_PropMenuItem", "プロパティ"},
    {"Key_String_TrusteesMenuItem", "このオブジェクトのトラスティ割り当て..."},
    
    {"Key_String_RemoteControlMenuItem", "リモートコントロール"},
    {"Key_String_ActionsMenu", "アクション"},

    {"Key_String_PrintMenuItem", "印刷"},
    {"Key_String_PrintSetupMenuItem", "印刷設定"},
    {"Key_String_ExitMenuItem", "終了(&X)"},
    
    {"Key_String_FileTransferMenuItem", "ファイル転送"},
    {"Key_String_ChatMenuItem", "チャット"},
    {"Key_String_RemoteRestartMenuItem", "リモート再起動"},
    {"Key_String_RemoteExecuteMenuItem", "リモート実行"},
    {"Key_String_PingMenu", "Ping"},
    {"Key_String_RCAgentMenuItem", "リモート管理エージェント"},
    {"Key_String_WorkStationMenuItem", "ワークステーション"},
    {"Key_String_PingWorkStn", "ワークステーションへのPing"},
    {"Key_String_PingUserAgent", "ユーザエージェントへのPing"},


    {"Key_String_DiagsHelpMenuItem", "トピックの検索"},
    {"Key_String_AboutDiagnosticsMenuItem", "診断について"},
    {"Key_String_InvHelpMenuItem", "インベントリヘルプ"},


    {"Key_String_PingWstn_Title", "リモート管理エージェントへのPing"},
    {"Key_String_PingWstn_Title_OverIP", "この上でIPを使用"},
    {"Key_String_PingWstn_Title_OverIPX", "この上でIPXを使用"},
    {"Key_String_PingWstn_AgentInactive", "Pingに失敗しました。ターゲットエージェントまたはマシンがダウンしている可能性があります..."},
    
    
    // code, desc
    {"Key_String_InterruptNumber" , "InterrptNumber"},
    {"Key_String_InterruptHandlerAddress", "HandlerAddress"},
    {"Key_String_InterruptVectorType", "VectorType"},
    {"Key_String_InterruptName", "InterrptName"},
    {"Key_String_InterruptVectorOwner", "所有者"},

    {"Key_String_NumberOfBlocks", "NoOfBlocks"},
    {"Key_String_TotalMemory", "TotalMemory"},
    {"Key_String_LowerMemory", "LowerMemory"},
    {"Key_String_UpperMemory", "UpperMemory"},

    // column headings
    {"Key_String_ProgramName", "ProgramName"},
    {"Key_String_LargestFreeBlock", "LargestFreeBlock"},
    {"Key_String_TotalFreeBlock", "TotalFreeBlock"},
    
    {"Key_String_Win3xMemoryLocked", "ロック状態"},
    {"Key_String_Win3xMemoryUnLocked", "ロック解除"},
    {"Key_String_Win3xFreeMemory", "空き"},
    {"Key_String_MemoryUsed", "使用済み"},
    {"Key_String_Win3xSwapMemory", "スワップメモリ"},
    {"Key_String_Win3xUserHeap", "ユーザヒープ"},
    {"Key_String_Win3xGDIHeap", "GDIヒープ"},
    
    {"Key_String_Win9xMemoryInfoMemoryInUse", "メモリロード(%)"},
    {"Key_String_Win9xMemoryInfoTotalMemory", "物理メモリの合計(MB)"},
    {"Key_String_Win9xMemoryInfoFreeMemory", "物理メモリの空き容量(MB)"},
    {"Key_String_Win9xMemoryInfoTotalPagingFileSize", "ページファイルの合計サイズ(MB)"},
    {"Key_String_Win9xMemoryInfoFreeSpaceInPagingFile", "ページファイルの空き容量(MB)"},
    {"Key_String_Win9xMemoryInfoTotalAddressSpaceSize", "アドレス空間の合計サイズ(MB)"},
    {"Key_String_Win9xMemoryInfoFreeUserBytes", "空きユーザバイト数(MB)"},


        // column headings
    {"Key_String_ModuleName", "モジュール名"},
    {"Key_String_ModulePath", "繝代せ"},
    {"Key_String_ModuleHandle", "ハンドル"},
    {"Key_String_NumberOfProcessesUsingTheModule", "これを使用するプロセスの数"},

    {"Key_String_TaskName", "タスク名"},
    {"Key_String_WorkingDirectory", "ディレクトリ"},
    {"Key_String_CommandLineParams", "コマンドラインパラメータ"},


        // column headings
    {"Key_String_Win32ModuleID", "モジュールID"},
    {"Key_String_Win32ModuleGlobalUsageCount", "グローバル使用回数"},
    {"Key_String_Win32ModuleProcessUsageCount", "プロセス使用回数"},
    {"Key_String_Win32ModuleBaseAddress", "ベースアドレス"},
    {"Key_String_Win32ModuleBaseAddressSize", "ベースアドレスサイズ"},
    {"Key_String_Win32ModuleName", "モジュールパス"},
    {"Key_String_Win32ModuleNameSize", "モジュールサイズ(KB)"},
    {"Key_String_Win32ModuleSize", "サイズ(KB)"},

        // column headings
    {"Key_String_Win32ProcessImageName", "繝代せ"},
    {"Key_String_Win32ProcessPID", "PID"},
    {"Key_String_Win32ProcessPPID", "PPID"},
    {"Key_String_Win32ProcessNoThreads", "スレッド数"},
    {"Key_String_Win32ProcessUsageCount", "使用回数"},


        // column headings 
    {"Key_String_DriverName", "名前"},
    {"Key_String_DriverStatus", "状態"},
    {"Key_String_DriverAddress", "アドレス"},
    {"Key_String_StrategyRoutineAddress", "ストラテジルーチンアドレス"},
    {"Key_String_Description", "説明"},
    
        // column headings
    {"Key_String_ServiceName" , "サービス名"},
    {"Key_String_ServiceStatus" , "状態"},


    {"Key_String_EnvVarName" , "システム変数"},
    {"Key_String_EnvVarValue" , "値"},

        // column headings
    {"Key_String_NDSServerName" , "サーバ名"},
    {"Key_String_NDSUserName" , "ユーザ名"},
    {"Key_String_NDSConnNo" , "接続番号"},
    {"Key_String_NDSAuthState" , "認証状態"},
    {"Key_String_NDSTree" , "Novell eDirectoryツリー"},
    {"Key_String_NDSTransportType" , "トランスポートタイプ"},
    {"Key_String_NDSAddress" , "アドレス"},
    {"Key_String_NDSStatus" , "リソースタイプ"},

    
        // column headings
    {"Key_String_NWProtoFlags" , "プロパティ"},
    {"Key_String_NWProtoAddressFamily" , "アドレスファミリ"},
    {"Key_String_NWProtoSockType" , "ソケットタイプ"},
    {"Key_String_NWProtoID" , "プロトコルID"},
    {"Key_String_NWProtoMesgSize" , "メッセージサイズ(バイト)"},
    {"Key_String_NWProtoName" , "プロトコル名"},

        // column headings
    {"Key_String_NWServiceNameSpace" , "ネームスペース"},
    {"Key_String_NWConnected" , "接続済み"},
    {"Key_String_NWServiceVersion" , "バージョン"},
    {"Key_String_NWServiceProvider" , "サービスプロバイダ"},


        // column headings
    {"Key_String_NWDriveLetter" , "ドライブ名"},
    {"Key_String_NWDrivePath" , "繝代せ"},
    {"Key_String_NWDriveNameSpace" , "ファイルシステム"},
    {"Key_String_NWDriveEffectiveRights" , "有効な権利"},
    {"Key_String_NWDriveLongNameLen" , "ロングネームサイズ(バイト)"},
    {"Key_String_NWDriveSectorSize" , "セクタサイズ (バイト数)"},
    {"Key_String_NWDriveSectorsPerCluster" , "クラスタあたりのセクタ数"},
    {"Key_String_NWDriveTotalClusters" , "合計クラスタ数"},
    {"Key_String_NWDriveFreeClusters" , "空きクラスタ数"},



        //  column headings
    {"Key_String_NWFilePath" , "ファイル名"},
    {"Key_String_NWFileVolumeName" , "ボリューム名"},
    {"Key_String_NWFileServerName" , "サーバ名"},
    {"Key_String_NWFileConnID" , "接続ID"},
    {"Key_String_NWFileUser" , "ユーザ"},


        //      tablecolumn headings
    {"Key_String_CapturedQDevice" , "プリンタデバイス"},
    {"Key_String_CapturedQueues" , "キャプチャされたキュー"},
    {"Key_String_CapturedQStatus" , "ポートの状態"},
    
        //       column headings
    {"Key_String_EventGeneratedTime" , "イベント発生時刻"},
    {"Key_String_EventGeneratedDate" , "イベント発生日付"},
    {"Key_String_EventId" , "イベントID"},
    {"Key_String_InformationType" , "イベントタイプ"},
    {"Key_String_EventCategory" , "イベントカテゴリ"},
    {"Key_String_SourceName" , "ソース名"},
    {"Key_String_ComputerName" , "コンピュータ名"},
    {"Key_String_Description" , "説明"},
    {"Key_String_Event_Error" , "エラー"},
    {"Key_String_Event_Warning" , "警告"},
    {"Key_String_Event_Information" , "情報"},
    {"Key_String_Event_Success" , "成功"},
    {"Key_String_Event_Failure" , "失敗"},
        
        // Client
    {"DiagClientPreferredServerLabel", "優先サーバ"},
    {"DiagClientPreferredTreeLabel", "優先ツリー"},
    {"DiagClientNameContextLabel", "ネームコンテキスト"},
    {"DiagClientNetworkDriveLabel", "最初のネットワークドライブ"},
    {"DiagClientClientVersionLabel", "クライアントバージョン"},

        // Figure Home Title

    {"DiagHomeHardwareTitle", "ハードウェア"},
    {"DiagHomeOperatingSystemTitle", "オペレーティングシステム"},
    {"DiagHomeNetworkTitle", "ネットワーク"},
    {"DiagHomeClientTitle", "クライアント"},

    {"DiagHomeOSTypeLabel", "OSタイプ:"},
    {"DiagHomeDosVersionLabel", "DOSバージョン:"},

    {"DiagHomeVersionLabel", "バージョン:"},

        // Figure Os Title

    {"OSMemoryTitle", "メモリ"},
    {"OSTaskListTitle", "タスクリスト"},
    {"OSServicesTitle", "サービス"},
    {"OSPrintersTitle", "プリンタ"},

        //Figure Nw Title

    {"NWClientTitle", "クライアント"},
    {"NWNDSTitle", "Novell eDirectory"},
    {"NWProtocolsTitle", "プロトコル"},
    {"NWNetworkDrivesTitle", "ネットワークドライブ"},

        //Figure Hw Title
    
    {"HWSummaryTitle", "概要"},

        // PingTestDlg
    {"PingTestDlgTitle" , "PINGテスト"},
    {"PingTestDlg0" , "0"},
    {"PingTestDlg25" , "25"},
    {"PingTestDlg50" , "50"},
    {"PingTestDlg75" , "75"},
    {"PingTestDlg100" , "100"},
    {"PingTestDlgStatusPaneTitle" , "テストの統計情報"},
    {"PingTestDlgPacketsSent" , "合計送信パケット数: "},
    {"PingTestDlgPacketsReceived" , "受信パケット数: "},
    {"PingTestDlgPacketsFrequency" , "パケット/秒: "},
    {"PingTestDlgResponseRatio" , "応答の割合: "},

        // TableColumnHeadings
    {"TableColumnUnknown" , "不明"},
    {"TableColumnYes" , "はい"},
    {"TableColumnNo" , "いいえ"},
    {"TableColumnByteDisplay" , " バイト"},
    {"TableColumnPercentDisplay" , " %"},


        // NWEX strings:
    {"NWNDSInfoNotAuthenticated" , "未認証"},
    {"NWNDSInfoBindary" , "バインダリ"},
    {"NWNDSInfoNDS" , "Novell eDirectory"},
    {"NWNDSInfoTransTypeIPX" , "IPX"},
    {"NWNDSInfoTransTypeDDP" , "DDP"},
    {"NWNDSInfoTransTypeASP" , "ASP"},
    {"NWNDSInfoTransTypeUDP" , "UDP"},
    {"NWNDSInfoTransTypeTCP" , "TCP"},
    {"NWNDSInfoTransTypeIP" , "IP"},
    {"NWNDSInfoTransTypeUDP6" , "UDP6"},
    {"NWNDSInfoTransTypeIP6" , "IP6"},
    {"NWNDSInfoPrimary" , "プライマリ"},

        
    {"NetWorkProtoConnectionOriented", "接続主導"},
    {"NetWorkProtoConnectionLess", "接続レス"},
    {"NetWorkProtoMesgOriented", "メッセージ主導"},
    {"NetWorkProtoStreamOriented", "ストリーム主導"},
    {"NetWorkProtoBroadcast", "ブロードキャストのサポート"},
    {"NetWorkProtoMultiCast", "マルチキャストのサポート"},

    {"NetWorkProtoAF_UNSPEC", "UNSPEC"},
    {"NetWorkProtoAF_UNIX", "UNIX"},
    {"NetWorkProtoAF_INET", "INET"},
    {"NetWorkProtoAF_IMPLINK", "IMPLINK"},
    {"NetWorkProtoAF_PUP", "PUP"},
    {"NetWorkProtoAF_CHAOS", "Chaos"},
    {"NetWorkProtoAF_NS", "NS"},
    {"NetWorkProtoAF_IPX", "IPX"},
    {"NetWorkProtoAF_ISO", "ISO"},
    {"NetWorkProtoAF_OSI", "OSI"},
    {"NetWorkProtoAF_ECMA", "ECMA"},
    {"NetWorkProtoAF_DATAKIT", "DATAKIT"},
    {"NetWorkProtoAF_CCITT", "CCITT"},
    {"NetWorkProtoAF_SNA", "SNA"},
    {"NetWorkProtoAF_DECnet", "DECnet"},
    {"NetWorkProtoAF_DLI", "DLI"},
    {"NetWorkProtoAF_LAT", "LAT"},
    {"NetWorkProtoAF_HYLINK", "HYLINK"},
    {"NetWorkProtoAF_APPLETALK", "AppleTalk"},
    {"NetWorkProtoAF_NETBIOS", "NetBIOS"},
    {"NetWorkProtoAF_VOICEVIEW", "VOICEVIEW"},
    {"NetWorkProtoAF_FIREFOX", "FIREFOX"},
    {"NetWorkProtoAF_UNKNOWN1", "不明"},
    {"NetWorkProtoAF_BAN", "BAN"},
    {"NetWorkProtoAF_ATM", "ATM"},
    {"NetWorkProtoAF_INET6", "INET6"},
    {"NetWorkProtoAF_MAX", "MAX"},

    {"NetWorkProtoSOCK_STREAM", "ストリーム"},
    {"NetWorkProtoSOCK_DGRAM", "データグラム"},
    {"NetWorkProtoSOCK_RAW", "ローソケット"},
    {"NetWorkProtoSOCK_RDM", "RDMソケット"},
    {"NetWorkProtoSOCK_SEQPACKET", "順序付きパケット"},

    {"NetWorkProtoIPPROTO_IP", "IP"},
    {"NetWorkProtoIPPROTO_ICMP", "ICMP"},
    {"NetWorkProtoIPPROTO_IGMP", "IGMP"},
    {"NetWorkProtoIPPROTO_GGP", "GGP"},
    {"NetWorkProtoIPPROTO_TCP", "TCP"},
    {"NetWorkProtoIPPROTO_PUP", "PUP"},
    {"NetWorkProtoIPPROTO_UDP", "UDP"},
    {"NetWorkProtoIPPROTO_IDP", "IDP"},
    {"NetWorkProtoIPPROTO_ND", "ND"},
    {"NetWorkProtoIPPROTO_RAW", "RAW"},
    {"NetWorkProtoIPPROTO_MAX", "MAX"},

    {"NetWorkProtoISOPROTO_TP0", "TP0"},
    {"NetWorkProtoISOPROTO_TP1", "TP1"},
    {"NetWorkProtoISOPROTO_TP2", "TP2"},
    {"NetWorkProtoISOPROTO_TP3", "TP3"},
    {"NetWorkProtoISOPROTO_TP4", "TP4"},
    {"NetWorkProtoISOPROTO_TP", "TP"},
    {"NetWorkProtoISOPROTO_CLTP", "CLTP"},
    {"NetWorkProtoISOPROTO_CLNP", "CLNP"},
    {"NetWorkProtoISOPROTO_X25", "X"},
    {"NetWorkProtoISOPROTO_INACT_NL", "INACT_NL"},
    {"NetWorkProtoISOPROTO_ESIS", "ESIS"},
    {"NetWorkProtoISOPROTO_INTRAISIS", "INTRAISIS"},

    {"NetWorkProtoNSPROTO_IPX", "IPX"},
    {"NetWorkProtoNSPROTO_SPX", "SPX"},
    {"NetWorkProtoNSPROTO_SPXII", "SPXII"},

    {"NetWorkProtoNotApplicable", "N/A"},

    {"NetWorkProtoNS_ALL", "すべて"},
    {"NetWorkProtoNS_DEFAULT", "<デフォルト>"},
    {"NetWorkProtoNS_SAP", "SAP"},
    {"NetWorkProtoNS_NDS", "Novell eDirectory"},
    {"NetWorkProtoNS_PEER_BROWSE", "PEER_BROWSE"},
    {"NetWorkProtoNS_SLP", "SLP"},
    {"NetWorkProtoNS_TCPIP_LOCAL", "TCPIP_LOCAL"},
    {"NetWorkProtoNS_TCPIP_HOSTS", "TCPIP_HOSTS"},
    {"NetWorkProtoNS_DNS", "DNS"},
    {"NetWorkProtoNS_NETBT", "NETBT"},
    {"NetWorkProtoNS_WINS", "WINS"},
    {"NetWorkProtoNS_NBP", "NBP"},
    {"NetWorkProtoNS_MS", "MS"},
    {"NetWorkProtoNS_STDA", "STDA"},
    {"NetWorkProtoNS_CAIRO", "CAIRO"},
    {"NetWorkProtoNS_X500", "X500"},
    {"NetWorkProtoNS_NIS", "NIS"},
    {"NetWorkProtoNS_NISPLUS", "NISPLUS"},
    {"NetWorkProtoNS_WRQ", "WRQ"},
    {"NetWorkProtoNS_VNS", "VNS"},
    
    {"PrintQueuesDeviceNamePrefix", "LPT"},
    {"PrintQueuesNotCaptured", "キャプチャされていません。"},
    {"PrintQueuesCaptured", "キャプチャされています。"},

    {"NTServiceStopped", "停止"},
    {"NTServiceStartPending", "保留の開始"},
    {"NTServiceStopPending", "保留の停止"},
    {"NTServiceRunning", "稼動中"},
    {"NTServiceContinueRunning", "継続して実行"},
    {"NTServicePausePending", "保留の一時停止"},
    {"NTServicePending", "保留中"},

    {"NTDevDriverStopped", "停止"},
        {"NTDevDriverStartPending", "保留の開始"},
        {"NTDevDriverStopPending", "保留の停止"},
        {"NTDevDriverRunning", "稼動中"},
        {"NTDevDriverContinueRunning", "継続して実行"},
        {"NTDevDriverPausePending", "保留の一時停止"},
        {"NTDevDriverPending", "保留中"},

    // Universal Exception Messages
    {"NotAbleToCommunicateToDiagnosticsServer", "1671: 管理対象ワークステーションへの接続を確立できません。\n32ビット版リモート管理エージェントが、管理対象ワークステーションに\nロードされていないか、他のコンソールユーザが\n同じワークステーションを診断しています。"},
    {"Key_String_FEATURE_NOT_SUPPORTED", "1672 : 診断情報は、この管理対象ワークステーションでサポートされていません。"},
    {"Key_String_EVENTLOG_NOT_RUNNING", "管理対象ワークステーションでイベントログサービスが実行中かどうか確認してください。"},
    {"Key_String_ERROR_DIAGAGENT_NOT_RESPONDING_FOR_REQUEST", "1673: リモート管理エージェントがビジー状態です"},
    {"Key_String_ERROR_ESTABLISHING_CONNECTION", "1674: 管理対象ワークステーションへの接続を確立できません。\n32ビット版リモート管理エージェントが管理対象ワークステーションに\nロードされていないか、または他のコンソールユーザが\n同じワークステーションを診断しています。"},
    {"Key_String_ERROR_ESTABLISHING_SESSION", "1675: ユーザエージェントとのセッションを確立できません"},
    {"Key_String_NO_DATA", "情報が利用できません"},
 {"Key_String_ERROR_IN_COMMAND_TYPE", "1677: リモート管理エージェントは、管理対象ワークステーションでこの機能をサポートしません"},
    {"Key_String_ERROR_IN_PROCESSING_DATA_AT_AGENT_SIDE",   "1678 : 要求された情報は、管理対象ワークステーションで現在使用できません。\n"},
    {"Key_String_ERROR_IN_TRANSFER", "1679: 管理対象ワークステーションでのリモート管理エージェントとの接続が失われました"},
    {"Key_String_ERROR_IN_AGENT_VERSION", "1680: 新しいリモート管理エージェントが管理対象ワークステーションにロードされました。診断情報を参照するにはコンソールを更新してください"},
    };
    
    }
