/*
 * Declares the Java side of the native server-management library jservman, which is loaded when
 * the class is first initialized. Almost every member is a static native method. The calls cover
 * server set parameters, modules, connections and logins, server state, file attributes and
 * owners, services, the registry, PDB buffers, HTTP exchanges and Windows network browsing. Most
 * declare ServicesException for failures; those without a throws clause give callers no checked
 * failure to catch. The one-argument LoadModule is the only method with a Java body, and it
 * forwards to its native overload.
 */
package com.novell.application.servman.services.nativemodule;

import com.novell.application.servman.services.netware.netwareinterface.setParamInfo;
import com.novell.application.servman.services.registry.Information;
import com.novell.application.servman.services.registry.NativeRegistryKey;

/**
 * The library is loaded once, before any native method here can be linked; if jservman cannot be
 * found, UnsatisfiedLinkError is thrown, class initialization fails, and later uses of the class
 * raise NoClassDefFoundError.
 */
public class Services {
        static {
                // This will load the appropriate library for the class Services.
		System.loadLibrary("jservman");
        }

/**
 * The String and Int variants set or read one named set parameter directly; GetSetableParameter
 * returns an int and also hands the caller's GenericType to native code, which can write into it.
 */
public native static void SetSetableParameterString( String paramName, String newValue ) throws ServicesException;
public native static void SetSetableParameterInt( String paramName, int newValue ) throws ServicesException;
public native static int GetSetableParameter( String paramName, GenericType outputParam ) throws ServicesException;
public native static String GetSetableParameterString( String paramName ) throws ServicesException;
public native static int GetSetableParameterInt( String paramName) throws ServicesException;
/**
 * The category calls parallel the remote NetWareInterface operations, which take only a category;
 * here GetParams also receives a caller array and a setParamInfo and returns an array.
 */
public native static void ScanSetableParameters( setParamInfo searchParam ) throws ServicesException;
public native static String[] GetCategories() throws ServicesException;
public native static setParamInfo[] GetParams(String category, setParamInfo[] outparam,setParamInfo param) throws ServicesException;
public native static int GetParamNum(String category) throws ServicesException;
/**
 * Always passes inSystem as false; callers that need true must call the two-argument native
 * overload directly.
 */
public static void LoadModule( String ModuleName ) throws ServicesException
{
	LoadModule( ModuleName, false );
}

public native static void LoadModule( String ModuleName, boolean inSystem ) throws ServicesException;
public native static void UnloadModule( String ModuleName ) throws ServicesException;
public native static int SystemCommand( String CommandString ) throws ServicesException;
public native static void BroadcastMessage( String Message ) throws ServicesException;
public native static void DisableLogin( ) throws ServicesException;
public native static void EnableLogin( ) throws ServicesException;
public native static void DropConnections( ) throws ServicesException;
public native static boolean IsFileOpen( String Filename ) throws ServicesException;
public native static boolean IsBinaryRunning( String Binaryname ) throws ServicesException;
public native static boolean SemaphoreExists( String SemaphoreName ) throws ServicesException;
public native static int NumOfConnections( ) throws ServicesException;
public native static boolean IsConnected( String Username ) throws ServicesException;
public native static boolean IsHostConnected( String Host, int addressType ) throws ServicesException;
public native static void KillProcess( String Username ) throws ServicesException;
public native static void DownServer( ) throws ServicesException;
public native static void RestartServer( ) throws ServicesException;
public native static void ResetServer( ) throws ServicesException;
public native static void RegisterCommand( String Command ) throws ServicesException;
public native static void UnregisterCommand( String Command ) throws ServicesException;
public native static void ScreenOutput( String ScreenName, String Command ) throws ServicesException;
/**
 * newValue is read through ChangeDirectoryEntryInfo's package-private fields, whose dates and
 * times its setters have already packed into DOS shorts.
 */
public native static void ChangeDirectoryEntry( String FilePathName, ChangeDirectoryEntryInfo newValue ) throws ServicesException;
public native static String GetEnv( String VarName ) throws ServicesException;
/**
 * @return the local folder a share of the server (null for this machine) is published from
 */
public native static String GetSharePath( String ServerName, String ShareName ) throws ServicesException;
public native static int StartService( String ServiceName, boolean Autostart ) throws ServicesException;
public native static int StopService(  String ServiceName, boolean RemoveStartOnBoot ) throws ServicesException;
public native static void KillCopyRestart( String InPath, int retries, String outPath ) throws ServicesException;
/**
 * This call, like GetServerName, GetLoadPath and the owner and linked-path calls further down,
 * declares no ServicesException, so a caller gets no checked failure from it.
 */
public native static int GetRAMSize( );
public native static int GetVolumeSize( String VolName ) throws ServicesException;
public native static boolean GetNLMDate( String NLMName, ModuleInfo RetVal ) throws ServicesException;
public native static void GetOSVersion( OSVersion retval ) throws ServicesException;
public native static boolean KillConnsWithFileOpen( String filename ) throws ServicesException;
public native static String GetServerName( );
public native static String GetLoadPath();
public native static void ConsoleCommand(String ModuleName,String commandString) throws ServicesException;
public native static int ReadAttributes(String FileName) throws ServicesException;
public native static int ReadOSAttributes(String FileName) throws ServicesException;
public native static void SetOSAttributes(String FileName, int Attributes) throws ServicesException;
public native static String GetFileOwner(String FileName);
public native static void SetFileOwner(String FileName, String Owner);
public native static String GetLinkedPath(String Path);

//Registry Functions
public native static int regOpenKey( NativeRegistryKey HKey, int options,		String KeyName, int SAMDesired ) throws ServicesException;
/**
 * Each registry call takes a NativeRegistryKey and returns an int. The int[], Object[], String[]
 * and byte[][] arguments can be written by the native side, so the caller may read results from
 * them after the call returns.
 */
public native static int regCloseKey(NativeRegistryKey hKey) throws ServicesException;
public native static int regCreateKeyEx(NativeRegistryKey keyinfo,int dwoptions,String KeyName,int dwreserved,int SAMDesired,int [] identify) throws ServicesException;
public native static int regDeleteKey(NativeRegistryKey keyinfo,int dwoptions,String KeyName) throws ServicesException;
public native static int regDeleteValue(NativeRegistryKey keyinfo,int dwOptions,String name) throws ServicesException;
public native static int regEnumKeyEx(int index,int mask,Object[] name) throws ServicesException;
public native static int regEnumValue(int fValue,int dwOptions,boolean type,Object[] name,int [] value,Object[] outval) throws ServicesException;
public native static int regQueryInfoKey(NativeRegistryKey keyinfo,int index,Information val) throws ServicesException;
public native static int regQueryMultipleValues(NativeRegistryKey keyinfo,int index,String[] KeyNames,int [] options,Object[] outname) throws ServicesException;
public native static int regQueryValue(NativeRegistryKey keyinfo,int index,String[] data) throws ServicesException;
public native static int regQueryValueEx(NativeRegistryKey keyinfo,int index,String name,int[] size,Object[] type) throws ServicesException;
public native static int regQueryValueBinary(NativeRegistryKey keyinfo,int index,String name,byte[][] output) throws ServicesException;
public native static int regSaveKey(NativeRegistryKey keyinfo,int index,String filename,int mask) throws ServicesException;
public native static int regSetValue(NativeRegistryKey keyinfo,int index,String name) throws ServicesException;
public native static int regSetValueEx(NativeRegistryKey keyinfo,int index,String name,int index2,Object val) throws ServicesException;
public native static int regSetValueBinary(NativeRegistryKey keyinfo,int index,String name,int index2,byte[] val) throws ServicesException;

//PDB Manager Functions
public native static int OpenPDB(byte[] key,byte[] name,int size,String lic);
/**
 * Like OpenPDB, these calls pass only raw byte arrays and ints and declare no ServicesException;
 * their results come back as the returned int and through any buffers the native side fills.
 */
public native static int ClosePDB(byte[] name,byte[] key);
public native static int GetPDBProductInfo(byte[] key,byte[] name,int flg,byte[] keyinfo,byte[] info,byte[] name_buffer,byte[] desc_buffer,byte[] size_info,byte[] filename,byte[] buffer);
public native static int UpdatePDBProductInfo(byte[] pmadd,byte[] inputdata,byte[] outputdata,byte[] keyinfo,byte[] value1,byte[] value2,byte[] value3,byte[] value4);

//Register Service Method 
public native static void RegisterServiceMethodEx(String servicename,String methname,int changeable,int paramtype,String buff)throws ServicesException; 
public native static void DeRegisterServiceMethod(String servicename,String methname)throws ServicesException; 

/**
 * HttpSendPackage and HttpGetUrl both identify the exchange by the same int index.
 */
public native static void HttpSendPackage(int index,String output,int size_input)throws ServicesException; 
public native static String HttpGetUrl(int index)throws ServicesException;

public native static int IsSharedName(String nameToCheck) throws ServicesException;
public native static String GetComputerName()throws ServicesException;
/**
 * The process id of the running program of the given name; ServicesException when none runs.
 */
public native static int GetProcessID(String processName) throws ServicesException;

//Windows network functions of the install wizard
public native static boolean doesRegistryKeyExist(String machineName, int hive, String keyName);
/**
 * Of these Windows network calls, only GetLocalDrives and GetRemoteShares declare
 * ServicesException. loginToComputer receives the password as a plain String.
 */
public native static String GetRegistryValue(String machineName, String keyName, String valueName);
public native static String[] GetLocalDrives() throws ServicesException;
public native static String[] GetRemoteShares(String serverName) throws ServicesException;
public native static MappedDrive[] GetMappedDrives();
public native static void CreateShare(String serverName, String shareName, String path, boolean replace);
public native static int IsServer(String serverName);
public native static boolean loginToComputer(String computerName, String userName, String password);
public native static NetworkDomain[] GetMicrosoftWindowsNetWork();
public native static NetworkDomain[] WalkDomain(String domain);

}
