/*
 * Shared by the stand-ins of the server's install modules (nmasinst.c, snmpInst.c): the server's
 * directory login with the admin and password given, through the server stand-in
 * (netwarehost.NetWareServer.directoryLogin); 0 or the directory's error code.
 */
#ifndef NETWARE_LOGIN_H
#define NETWARE_LOGIN_H

#include <jni.h>

static jint login(JNIEnv *env, jstring tree, jstring user, jstring password, jstring server)
{
    jclass cls = (*env)->FindClass(env, "netwarehost/NetWareServer");
    jmethodID m = cls == NULL ? NULL : (*env)->GetStaticMethodID(env, cls, "directoryLogin",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I");
    return m == NULL ? -1 : (*env)->CallStaticIntMethod(env, cls, m, tree, user, password, server);
}

#endif
