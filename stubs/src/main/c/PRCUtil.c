/*
 * Stand-in for the server remote-management library PRCUtil (zfs3.snapins.rmserverpasswordpolicy.JNIZENUtil),
 * for the one call the remote-control policy enforcer makes: JNIZENStorePolicy stores the policy text for the
 * server's remote-management agent in the file named by the system property rmagent.policy.file (default
 * rmpolicy.ini in the working folder), replacing what was there; a null text stores nothing. A file that cannot
 * be written throws java.io.IOException.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libPRCUtil.so PRCUtil.c
 */
#include <jni.h>
#include <limits.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT void JNICALL
Java_com_novell_zenworks_server_zfs3_snapins_rmserverpasswordpolicy_JNIZENUtil_JNIZENStorePolicy(JNIEnv *env, jclass cls,
    jstring policy)
{
    char file[PATH_MAX] = "rmpolicy.ini";
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "rmagent.policy.file"));
    const char *text;
    size_t len;
    int written;
    FILE *f;
    (void) cls;
    if (policy == NULL)
        return;
    if (name != NULL) {
        const char *c = (*env)->GetStringUTFChars(env, name, NULL);
        snprintf(file, sizeof(file), "%s", c);
        (*env)->ReleaseStringUTFChars(env, name, c);
    }
    text = (*env)->GetStringUTFChars(env, policy, NULL);
    len = strlen(text);
    f = fopen(file, "w");
    written = f != NULL && fwrite(text, 1, len, f) == len;
    if (f == NULL || fclose(f) != 0 || !written)
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/io/IOException"), file);
    (*env)->ReleaseStringUTFChars(env, policy, text);
}
