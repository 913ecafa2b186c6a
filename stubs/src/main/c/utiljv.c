/*
 * Stand-in for the server install's native utility library utiljv (unnamed.utiljv), of which the
 * time pages call SetSetableParameterValue: it sets a server parameter on the server this JVM
 * acts as, the server stand-in netwarehost.NetWareServer, through its console command
 * "SET name = value". It answers 0 when the console took the command, else -1. The NDS page's
 * GetNLMVersion answers the server's version of a loaded module (NetWareServer.nlmVersion).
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
