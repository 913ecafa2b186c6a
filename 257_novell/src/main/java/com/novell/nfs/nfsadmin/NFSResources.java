/*
 * Holds the English texts of the console snap-in as a list resource bundle named
 * com.novell.nfs.nfsadmin.NFSResources. Classes such as the popup menu and NDSContext load it by
 * that name. Keys cover namespace, menu, toolbar and status-bar names, tool tips, service start
 * and stop labels, and error texts for services and NDS names.
 */
package com.novell.nfs.nfsadmin;

import java.util.ListResourceBundle;

/**
 * Texts are looked up by exact key string; asking getString for a key with no row here throws
 * MissingResourceException. So a key used elsewhere must match a row character for character,
 * including spaces and the percent sign in the ConsoleOne help key.
 */
public class NFSResources extends ListResourceBundle {


     /**
      * ListResourceBundle builds its lookup table from this array on first use. Each row must
      * therefore be one key and one value, and a key repeated in a later row replaces the earlier
      * text.
      */
     public Object[][] getContents() {
            return contents;
     }

     /**
      * Texts containing \n are shown on several lines in dialogs. The start/stop confirmation ends
      * in a colon and a space, so a service name appended to it reads as one sentence.
      */
     private static final Object[][] contents =
     {
            {"NFSNamespaceName" , "NFSAdmin"},

            {"NFSNamespaceDescription" , "Namespace Description"},

            {"NFSToolbarItemName" , "ToolBar Item Name"},

            {"NFSMenuItemName" , "NFS MenuItem Name"},

            {"NFSToolbarItemDescription" , "NFS ToolBar Description"},

            {"NFSMenuItemDescription" , "NFS Menu Description"},

            {"NFSMainMenuName" , "MainMenu Name"},

            {"NFSMainMenuDescription" , "MainMenu Description"},

            {"NFSPopupMenuName" , "PopupMenu Name"},

            {"NFSPopupMenuDescription" , "PopupMenu Description"},

            {"NFSSimpleStatusBarText" , "Tree Selection: "},

            {"NFSSimpleStatusBarName" , "SimpleStatusBar Name"},

            {"NFSSimpleStatusBarDescription" , "SimpleStatusBar Description"},

            {"NFSStatusBarName" , "StatusBar Name"},

            {"NFSStatusBarLabel" , "ServerName:"},

            {"NFSStatusBarDescription" , "StatusBar Description"},

            {"NFSToolBarLoginToolTip" , "Login to a Server"},

            {"NFSToolBarLogoutToolTip" , "Logout from a Server"},

            {"NFSToolBarStartAllServicesToolTip" , "Start All Services"},

            {"NFSToolBarStopAllServicesToolTip" , "Stop All Services"},

            {"NFSToolBarAddnewHostToolTip" , "Add a New Host Information"},

            {"NFSToolBarAddObjectToolTip" , "Add a new Object"},

            {"NFSToolBarDeleteObjectToolTip" , "Delete a Object"},

            {"NFSToolBarObjectPropertiesToolTip" , "Object Properties"},

            {"AboutNFSAdmin" , "AboutNFSAdmin"},

            {"EditMenuServerPreferences" , "Server Options"},

            {"EditMenuNISClient" , "NIS Client Access"},

            {"EditMenuDNSClient" , "DNS Client Access"},

            {"EditMenuSNMPAlertLevel" , "SNMP Alert Level"},

            {"EditMenuNDSUsers" , "Create Users in NDS"},

            {"EditMenuSNMPNone" , "None"},

            {"EditMenuSNMPCritical" , "Critical"},

            {"EditMenuSNMPMajor" , "Major"},

            {"EditMenuSNMPMinor" , "Minor"},

            {"EditMenuSNMPInformational" , "Informational"},

            {"StartStopServices" , "Start/Stop"},

            {"StartNISServer" , "NIS Server"},

            {"StartPCNFSServer" , "PCNFS Server"},

            {"StartRARPServer" , "RARP Server"},

            {"StartNFSServer" , "NFS Server"},

            {"StartLockManager" , "Lock Manager"},

            {"StartNFSGateway" , "NFS Gateway"},

            {"StartFTPServer" , "FTP Server"},

            {"StartUNIXtoNetWarePrintServer" , "Print Server"},

            {"StartNetWaretoUNIXPrintGateway" , "Print Gateway"},

            {"StartXConsoleServer" , "XConsole Server"},

            {"RefreshServicesStatus" , "Refresh"},

            {"ConfirmationForStartStop" , "Do you really want to stop the Service : "},

            {"StartStopRPCFailedException" , "Error : RPC failed on the server\nPlease try again"},

            {"StartServiceCantStartException" , "Error : Cant start service\n This service may be dependent on some other service\n Please start that service first "},

            {"NoSuchServiceException" , "Error : No Such Service OR \n This service may not have been initialized properly"},

            {"ServiceNotInitializedException" , "Error : Service is not initializedException \n Please try again"},

            {"StopServiceCantStopException" , "Error : Cant stop service\n Some dependent service may be running \n Please stop the dependent service first"},

            {"GetRunningServicesException" , "Error: Couldnt get the Running Services Status on the server\n Please try again later"},

            {"NDSNameFormatError", "Check the NDS Context you typed in"},

            {"Help%About ConsoleOne" , "Help%About ConsoleOne"}
     };
}
