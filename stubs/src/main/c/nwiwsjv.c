/*
 * Stand-in for the server install's native library nwiwsjv (unnamed.nwiwsjv), which looks up the
 * servers known on the network. The install's pages create its Java side (through NWICalls),
 * which loads this library. The servers known on the network are the ones the server stand-in
 * knows (netwarehost.NetWareServer.knownNames: the other servers of its root for
 * "bindery.novell", the tree stand-in's tree for "ndap.novell").
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libnwiwsjv.so nwiwsjv.c
 */
#include <jni.h>

static jobjectArray names = 0;

static jint known(JNIEnv *env, jstring entryName)
{
    jclass c = (*env)->FindClass(env, "netwarehost/NetWareServer");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "knownNames", "(Ljava/lang/String;)[Ljava/lang/String;");
    jobjectArray a = (jobjectArray)(*env)->CallStaticObjectMethod(env, c, m, entryName);
    if (a == 0)
        return 0;
    if (names != 0)
        (*env)->DeleteGlobalRef(env, names);
    names = (jobjectArray)(*env)->NewGlobalRef(env, a);
    return (*env)->GetArrayLength(env, names);
}

JNIEXPORT jint JNICALL Java_unnamed_nwiwsjv_GetKnownServerCount(JNIEnv *env, jobject self, jstring entryName, jint protocol)
{
    return known(env, entryName);
}

JNIEXPORT jint JNICALL Java_unnamed_nwiwsjv_GetKnownServerCountNamesOnly(JNIEnv *env, jobject self, jstring entryName, jint protocol)
{
    return known(env, entryName);
}

JNIEXPORT void JNICALL Java_unnamed_nwiwsjv_GetKnownServers(JNIEnv *env, jobject self, jobjectArray entries)
{
    jint i, n;
    jfieldID name;
    if (names == 0)
        return;
    name = (*env)->GetFieldID(env, (*env)->FindClass(env, "unnamed/ServerEntry"), "name", "Ljava/lang/String;");
    n = (*env)->GetArrayLength(env, entries);
    if (n > (*env)->GetArrayLength(env, names))
        n = (*env)->GetArrayLength(env, names);
    for (i = 0; i < n; i++)
        (*env)->SetObjectField(env, (*env)->GetObjectArrayElement(env, entries, i), name,
            (*env)->GetObjectArrayElement(env, names, i));
}

JNIEXPORT void JNICALL Java_unnamed_nwiwsjv_FreeServerList(JNIEnv *env, jobject self)
{
    if (names != 0)
        (*env)->DeleteGlobalRef(env, names);
    names = 0;
}

JNIEXPORT void JNICALL Java_unnamed_nwiwsjv_CloseSession(JNIEnv *env, jobject self)
{
}
