/*
 * Stand-in for the server install's native utility library utiljv (unnamed.utiljv), of which the
 * time pages call SetSetableParameterValue: it sets a server parameter on the server this JVM
 * acts as, the server stand-in netwarehost.NetWareServer, through its console command
 * "SET name = value". It answers 0 when the console took the command, else -1. The NDS page's
 * GetNLMVersion answers the server's version of a loaded module (NetWareServer.nlmVersion).
 * ResetFileServerName answers 0 for the name the server already has; the stand-in keeps its name
 * (its folders go by it), so another name answers -1.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libutiljv.so utiljv.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define SERVER "netwarehost/NetWareServer"

JNIEXPORT jint JNICALL
Java_unnamed_utiljv_SetSetableParameterValue(JNIEnv *env, jobject self, jstring parameter, jstring value)
{
    (void) self;
    jclass server = (*env)->FindClass(env, SERVER);
    if (server == NULL || parameter == NULL || value == NULL)
        return -1;
    const char *p = (*env)->GetStringUTFChars(env, parameter, 0);
    const char *v = (*env)->GetStringUTFChars(env, value, 0);
    size_t size = 16 + strlen(p) + strlen(v);
    char *command = malloc(size);
    snprintf(command, size, "SET %s = %s", p, v);
    (*env)->ReleaseStringUTFChars(env, parameter, p);
    (*env)->ReleaseStringUTFChars(env, value, v);
    jobject local = (*env)->CallStaticObjectMethod(env, server,
        (*env)->GetStaticMethodID(env, server, "local", "()L" SERVER ";"));
    jstring line = (*env)->NewStringUTF(env, command);
    free(command);
    jboolean ok = (*env)->CallBooleanMethod(env, local,
        (*env)->GetMethodID(env, server, "console", "(Ljava/lang/String;)Z"), line);
    return ok ? 0 : -1;
}

JNIEXPORT jint JNICALL
Java_unnamed_utiljv_GetNLMVersion(JNIEnv *env, jclass self, jstring nlmname)
{
    (void) self;
    jclass server = (*env)->FindClass(env, SERVER);
    if (server == NULL || nlmname == NULL)
        return 0;
    jobject local = (*env)->CallStaticObjectMethod(env, server,
        (*env)->GetStaticMethodID(env, server, "local", "()L" SERVER ";"));
    return (*env)->CallIntMethod(env, local,
        (*env)->GetMethodID(env, server, "nlmVersion", "(Ljava/lang/String;)I"), nlmname);
}

JNIEXPORT jint JNICALL
Java_unnamed_utiljv_ResetFileServerName(JNIEnv *env, jobject self, jstring name)
{
    (void) self;
    jclass server = (*env)->FindClass(env, SERVER);
    if (server == NULL || name == NULL)
        return -1;
    jobject local = (*env)->CallStaticObjectMethod(env, server,
        (*env)->GetStaticMethodID(env, server, "local", "()L" SERVER ";"));
    jstring current = (*env)->CallObjectMethod(env, local,
        (*env)->GetMethodID(env, server, "getName", "()Ljava/lang/String;"));
    jboolean same = (*env)->CallBooleanMethod(env, current,
        (*env)->GetMethodID(env, (*env)->FindClass(env, "java/lang/String"), "equalsIgnoreCase", "(Ljava/lang/String;)Z"), name);
    return same ? 0 : -1;
}
