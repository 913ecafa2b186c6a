/*
 * Stand-in for the server install's native utility library utiljv (unnamed.utiljv), of which the
 * time pages call SetSetableParameterValue: it sets a server parameter on the server this JVM
 * acts as, the server stand-in netwarehost.NetWareServer, through its console command
 * "SET name = value". It answers 0 when the console took the command, else -1. The NDS page's
 * GetNLMVersion answers the version of a module the server has loaded, major * 100 + minor as
 * the module's version record ("VeRsIoN#", then major, minor and revision, 32-bit little-endian)
 * in its file SYS:SYSTEM/name holds it, else 0.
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
    if (!(*env)->CallBooleanMethod(env, local,
            (*env)->GetMethodID(env, server, "isNLMLoaded", "(Ljava/lang/String;)Z"), nlmname))
        return 0;
    const char *n = (*env)->GetStringUTFChars(env, nlmname, 0);
    size_t size = 16 + strlen(n);
    char *path = malloc(size);
    snprintf(path, size, "SYS:SYSTEM/%s", n);
    (*env)->ReleaseStringUTFChars(env, nlmname, n);
    jstring jpath = (*env)->NewStringUTF(env, path);
    free(path);
    jobject file = (*env)->CallObjectMethod(env, local,
        (*env)->GetMethodID(env, server, "resolve", "(Ljava/lang/String;)Ljava/io/File;"), jpath);
    jstring name = (*env)->CallObjectMethod(env, file,
        (*env)->GetMethodID(env, (*env)->GetObjectClass(env, file), "getPath", "()Ljava/lang/String;"));
    const char *f = (*env)->GetStringUTFChars(env, name, 0);
    FILE *in = fopen(f, "rb");
    (*env)->ReleaseStringUTFChars(env, name, f);
    if (in == NULL)
        return 0;
    const char *mark = "VeRsIoN#";
    int c, matched = 0, version = 0;
    while (mark[matched] != 0 && (c = fgetc(in)) != EOF)
        matched = c == mark[matched] ? matched + 1 : (c == mark[0] ? 1 : 0);
    unsigned char v[8];
    if (mark[matched] == 0 && fread(v, 1, 8, in) == 8)
        version = (int) (v[0] | v[1] << 8 | v[2] << 16 | (unsigned) v[3] << 24) * 100
            + (int) (v[4] | v[5] << 8 | v[6] << 16 | (unsigned) v[7] << 24);
    fclose(in);
    return version;
}
