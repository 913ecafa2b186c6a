/*
 * Stand-in for the server install's native directory install library DSIjv (unnamed.NWIDSTreeList).
 * The calls that do work (choosing a tree, logins, installing the directory on the server, its
 * state and errors) go on to the Java stand-in netwarehost.DirectoryInstallEngine, which
 * works on the tree stand-in and throws unnamed.NWIDSException on failure. The others answer
 * that nothing was done: 0, false or null, no progress monitor or message pending, no contexts
 * listed, no volumes, bindery or backup to handle.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libDSIjv.so DSIjv.c
 */
#include <jni.h>

#define F(name) JNICALL Java_unnamed_NWIDSTreeList_##name
#define ARGS JNIEnv *env, jobject self
#define LIST "Lunnamed/NWIDSTreeList;"
#define STR "Ljava/lang/String;"

static jclass engine(JNIEnv *env, const char *name, const char *sig, jmethodID *m)
{
    jclass c = (*env)->FindClass(env, "netwarehost/DirectoryInstallEngine");
    *m = (*env)->GetStaticMethodID(env, c, name, sig);
    return c;
}

#define CALL(kind, name, sig, ...) \
    jmethodID m; jclass c = engine(env, name, sig, &m); \
    return (*env)->CallStatic##kind##Method(env, c, m, self, ##__VA_ARGS__)

JNIEXPORT jint F(LoginToDS)(ARGS, jstring name, jstring password)
{ CALL(Int, "LoginToDS", "(" LIST STR STR ")I", name, password); }
JNIEXPORT jboolean F(NDSExists)(ARGS) { CALL(Boolean, "NDSExists", "(" LIST ")Z"); }
JNIEXPORT jint F(ExtendSchema)(ARGS, jstring user, jstring password, jstring file)
{ CALL(Int, "ExtendSchema", "(" LIST STR STR STR ")I", user, password, file); }
JNIEXPORT jstring F(GetTreeName)(ARGS) { CALL(Object, "GetTreeName", "(" LIST ")" STR); }
JNIEXPORT jint F(SetTree)(ARGS, jobject info) { CALL(Int, "SetTree", "(" LIST "Lunnamed/NWIDSTreeInfo;)I", info); }
JNIEXPORT void F(getErrorInfo)(ARGS)
{
    jmethodID m;
    jclass c = engine(env, "getErrorInfo", "(" LIST ")V", &m);
    (*env)->CallStaticVoidMethod(env, c, m, self);
}
JNIEXPORT jint F(UpgradeDIB)(ARGS) { CALL(Int, "UpgradeDIB", "(" LIST ")I"); }
JNIEXPORT jint F(InstallDIB)(ARGS, jint dontDoSchemaExtension)
{ CALL(Int, "InstallDIB", "(" LIST "I)I", dontDoSchemaExtension); }
JNIEXPORT jint F(DSInstallSetup)(ARGS, jint firstLoad, jstring tree, jstring admin, jstring surname, jstring password,
    jstring context)
{ CALL(Int, "DSInstallSetup", "(" LIST "I" STR STR STR STR STR ")I", firstLoad, tree, admin, surname, password, context); }
JNIEXPORT jint F(SetSupervisorPassword)(ARGS, jstring admin, jstring password)
{ CALL(Int, "SetSupervisorPassword", "(" LIST STR STR ")I", admin, password); }
JNIEXPORT jboolean F(NDSReplicaCreated)(ARGS) { CALL(Boolean, "NDSReplicaCreated", "(" LIST ")Z"); }

/* nothing done */
JNIEXPORT jint F(NWIDSInit)(ARGS) { return 0; }
JNIEXPORT jint F(NWIDSTerm)(ARGS) { return 0; }
JNIEXPORT jint F(RestoreTimeZoneInfo)(ARGS, jboolean ignored) { return 0; }
JNIEXPORT jint F(VerifyNDSBackupInfo)(ARGS) { return 0; }
JNIEXPORT jint F(RestoreNDSFromBackup)(ARGS, jboolean rename) { return 0; }
JNIEXPORT jint F(RestoreSysVolume)(ARGS, jstring tree, jstring root) { return 0; }
JNIEXPORT jobject F(buildSubordinateNameList)(ARGS, jstring tree, jstring context, jobject list) { return 0; }
JNIEXPORT jobject F(orgGetNext)(ARGS, jobject list) { return 0; }
JNIEXPORT jstring F(ReturnServerContext)(ARGS) { return 0; }
JNIEXPORT jint F(FreeSubordinateList)(ARGS) { return 0; }
JNIEXPORT jint F(disposeSubordinateList)(ARGS) { return 0; }
JNIEXPORT jint F(ObjectNameExists)(ARGS, jstring name, jstring parent) { return 0; }
JNIEXPORT jint F(CreateVolume)(ARGS, jstring name, jstring server, jstring path) { return 0; }
JNIEXPORT jint F(CreateNSSVolume)(ARGS, jstring name, jstring server, jstring path) { return 0; }
JNIEXPORT jint F(InstallDSProducts)(ARGS, jint override) { return 0; }
JNIEXPORT jint F(CreateVolumeObject)(ARGS, jstring name, jstring context, jint type) { return 0; }
JNIEXPORT jint F(CreateAllVolumeObjects)(ARGS, jstring server, jstring context) { return 0; }
JNIEXPORT jint F(SwitchVolumeIDs)(ARGS, jint volumesOnly) { return 0; }
JNIEXPORT jint F(SwitchAllVolumeIDs)(ARGS) { return 0; }
JNIEXPORT jint F(BinderyUpgrade)(ARGS, jstring server, jstring context, jstring admin) { return 0; }
JNIEXPORT jint F(SetBinderyConflictAction)(ARGS, jint action) { return 0; }
JNIEXPORT jint F(SchemaUpgradeNecessary)(ARGS) { return 0; }
JNIEXPORT jint F(CheckAndUpgradeVolumes)(ARGS, jstring server, jstring context) { return 0; }
JNIEXPORT jint F(CreateNSSVolumeObjects)(ARGS, jstring server, jstring context) { return 0; }
JNIEXPORT jint F(LoadNSSModules)(ARGS) { return 0; }
JNIEXPORT jboolean F(BinderyFilesExist)(ARGS) { return JNI_FALSE; }
JNIEXPORT jboolean F(ServerNameConflictExists)(ARGS, jstring server, jstring context) { return JNI_FALSE; }
JNIEXPORT jboolean F(getMonitorUp)(ARGS) { return JNI_FALSE; }
JNIEXPORT jboolean F(getUpdateMonitor)(ARGS) { return JNI_FALSE; }
JNIEXPORT jboolean F(getInfoUp)(ARGS) { return JNI_FALSE; }
JNIEXPORT jboolean F(getMonitorDown)(ARGS) { return JNI_FALSE; }
JNIEXPORT void F(setMonitorUp)(ARGS, jboolean up) { }
JNIEXPORT void F(setUpdateMonitor)(ARGS, jboolean up) { }
JNIEXPORT void F(setInfoUp)(ARGS, jboolean up) { }
JNIEXPORT void F(setMonitorDown)(ARGS, jboolean down) { }
JNIEXPORT jstring F(getStartMessage)(ARGS) { return 0; }
JNIEXPORT jstring F(getStartNote)(ARGS) { return 0; }
JNIEXPORT jstring F(getUpdateText)(ARGS) { return 0; }
JNIEXPORT jstring F(getInfoTitle)(ARGS) { return 0; }
JNIEXPORT jstring F(getInfoMessage)(ARGS) { return 0; }
JNIEXPORT jint F(getStartMin)(ARGS) { return 0; }
JNIEXPORT jint F(getStartMax)(ARGS) { return 0; }
JNIEXPORT jint F(getNextMax)(ARGS) { return 0; }
JNIEXPORT jint F(getUpdateValue)(ARGS) { return 0; }
JNIEXPORT jint F(getInfoLevel)(ARGS) { return 0; }
JNIEXPORT jint F(getInfoMessageNumber)(ARGS) { return 0; }
