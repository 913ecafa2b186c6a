/*
 * Stand-in for the application launcher's native library zenapp32 (nal.common.lib.ZenApp), which
 * reads and grants directory and file system rights and disk figures through the Windows client of
 * the directory. No such client exists on this system: the library lets ZenApp load, so its
 * Java helpers (versions, names, GUIDs, dialogs) run, and a context of the client can't be made
 * (nwappCreateContext fails with ZenAppExceptions). getTempFileName makes a new empty file in the
 * temporary folder, as the library does, and names it. Its other native calls are not provided.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libzenapp32.so zenapp32.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_nal_common_lib_aot_AotConversionFuncs_getTempFileName(JNIEnv *env, jclass cls)
{
    char name[] = P_tmpdir "/zenXXXXXX";
    int fd = mkstemp(name);
    (void) cls;
    if (fd >= 0)
        close(fd);
    return (*env)->NewStringUTF(env, name);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_zenworks_nal_common_lib_ZenApp_nwappCreateContext(JNIEnv *env, jclass cls, jstring tree, jstring context)
{
    (void) cls; (void) tree; (void) context;
    (*env)->ThrowNew(env, (*env)->FindClass(env, "com/novell/application/zenworks/nal/common/lib/exceptions/ZenAppExceptions"),
                     "no directory client on this system");
    return 0;
}

JNIEXPORT void JNICALL
Java_com_novell_application_zenworks_nal_common_lib_ZenApp_nwappFreeContext(JNIEnv *env, jclass cls, jint context)
{
    (void) env; (void) cls; (void) context;
}
