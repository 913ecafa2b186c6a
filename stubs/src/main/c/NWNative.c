/*
 * Stand-in for the workstation client's native library NWNative, as the session bean reaches it
 * through com.novell.beans.NWNative.NWNativeSession. Login and logout call back the bean
 * (loginCallBack, logoutCallBack), which logs its identities in and out as the client asks it to
 * (an NDS full name names the user's context); the client shows no login dialog and runs no login
 * scripts here. Every query is handed to the
 * client's state in com.novell.service.session.xplat.WorkstationClient (the tree stand-in's tree
 * and servers, the identities logged in), and so are the directory bean's password calls (the tree
 * stand-in's password set and check).
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libNWNative.so NWNative.c
 */
#include <jni.h>

#define CLIENT "com/novell/service/session/xplat/WorkstationClient"
#define NAMES "()[Lcom/novell/beans/NWSess/NWNetworkName;"

static jmethodID client(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
    *cls = (*env)->FindClass(env, CLIENT);
    return *cls == NULL ? NULL : (*env)->GetStaticMethodID(env, *cls, name, sig);
}

static jobject query(JNIEnv *env, const char *name, const char *sig)
{
    jclass cls;
    jmethodID m = client(env, &cls, name, sig);
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, cls, m);
}

JNIEXPORT jboolean JNICALL Java_com_novell_beans_NWNative_NWNativeSession_login(JNIEnv *env, jclass c,
        jobject sess, jstring tree, jstring contextReverse, jstring server, jstring username, jstring password,
        jobject comps, jboolean qSign, jboolean autoClose, jboolean displayResults, jboolean connectionTab,
        jboolean scriptTab, jboolean variablesTab, jboolean bindery, jboolean runScripts)
{
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, sess), "loginCallBack",
            "(Lcom/novell/beans/NWSess/ResourceComponents;Ljava/lang/String;Ljava/lang/String;ZZZ)Z");
    return m == NULL ? JNI_FALSE : (*env)->CallBooleanMethod(env, sess, m, comps, username, password, qSign, bindery, JNI_FALSE);
}

JNIEXPORT jboolean JNICALL Java_com_novell_beans_NWNative_NWNativeSession_logout(JNIEnv *env, jclass c,
        jobject sess, jstring serverName, jboolean bindery, jobject comps)
{
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, sess), "logoutCallBack",
            "(Lcom/novell/beans/NWSess/ResourceComponents;Z)Z");
    return m == NULL ? JNI_FALSE : (*env)->CallBooleanMethod(env, sess, m, comps, bindery);
}

JNIEXPORT jstring JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getLoginName(JNIEnv *env, jclass c,
        jstring treeOrServer, jboolean bindery)
{
    jclass cls;
    jmethodID m = client(env, &cls, "getLoginName", "(Ljava/lang/String;Z)Ljava/lang/String;");
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, cls, m, treeOrServer, bindery);
}

JNIEXPORT jstring JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getDefaultFullName(JNIEnv *env, jclass c,
        jstring tree)
{
    jclass cls;
    jmethodID m = client(env, &cls, "getDefaultFullName", "(Ljava/lang/String;)Ljava/lang/String;");
    return m == NULL ? NULL : (*env)->CallStaticObjectMethod(env, cls, m, tree);
}

JNIEXPORT jstring JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getDefaultTreeName(JNIEnv *env, jclass c)
{
    return query(env, "getDefaultTreeName", "()Ljava/lang/String;");
}

JNIEXPORT jstring JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getDefaultContextName(JNIEnv *env, jclass c)
{
    return query(env, "getDefaultContextName", "()Ljava/lang/String;");
}

JNIEXPORT jstring JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getCurrentServer(JNIEnv *env, jclass c)
{
    return query(env, "getCurrentServer", "()Ljava/lang/String;");
}

JNIEXPORT jobjectArray JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getDriveMappings(JNIEnv *env, jclass c)
{
    return query(env, "getDriveMappings", "()[Lcom/novell/beans/NWSess/NWDriveMapping;");
}

JNIEXPORT jobjectArray JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getServers(JNIEnv *env, jclass c)
{
    return query(env, "getServers", NAMES);
}

JNIEXPORT jobjectArray JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getConnectedServers(JNIEnv *env, jclass c)
{
    return query(env, "getConnectedServers", NAMES);
}

JNIEXPORT jobjectArray JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getConnectedVolumes(JNIEnv *env, jclass c)
{
    return query(env, "getConnectedVolumes", NAMES);
}

JNIEXPORT jobjectArray JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getTrees(JNIEnv *env, jclass c)
{
    return query(env, "getTrees", NAMES);
}

JNIEXPORT jobjectArray JNICALL Java_com_novell_beans_NWNative_NWNativeSession_getConnectedTrees(JNIEnv *env, jclass c)
{
    return query(env, "getConnectedTrees", NAMES);
}

JNIEXPORT jint JNICALL Java_com_novell_beans_NWNative_NWNativeSession_setPassword(JNIEnv *env, jclass c,
        jstring tree, jstring context, jstring name, jstring newPassword)
{
    jclass cls;
    jmethodID m = client(env, &cls, "setPassword",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, tree, context, name, newPassword);
}

JNIEXPORT jint JNICALL Java_com_novell_beans_NWNative_NWNativeSession_changePassword(JNIEnv *env, jclass c,
        jstring tree, jstring context, jstring name, jstring newPassword, jstring oldPassword)
{
    jclass cls;
    jmethodID m = client(env, &cls, "changePassword",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, tree, context, name, newPassword, oldPassword);
}

JNIEXPORT jint JNICALL Java_com_novell_beans_NWNative_NWNativeSession_validatePassword(JNIEnv *env, jclass c,
        jstring tree, jstring context, jstring name, jstring password)
{
    jclass cls;
    jmethodID m = client(env, &cls, "validatePassword",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, tree, context, name, password);
}
