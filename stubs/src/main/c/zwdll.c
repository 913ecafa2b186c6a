/*
 * Stand-in for the install wizard's native install library zwdll (installwizard.NativeDlls), which
 * loads NetWare modules and runs NCF files on servers and sets services and registry values on
 * Windows machines. None of those machines can be reached from this system: InitZWDll prepares
 * nothing, IsNLMLoadedOnServer answers 0 (not loaded), and every other call fails with 1.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libzwdll.so zwdll.c
 */
#include <jni.h>

#define FAILED 1

JNIEXPORT void JNICALL
Java_com_novell_application_installwizard_NativeDlls_InitZWDll(JNIEnv *env, jobject self, jobject parent)
{
    (void) env; (void) self; (void) parent;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_IsNLMLoadedOnServer(JNIEnv *env, jobject self, jstring module, jstring server)
{
    (void) env; (void) self; (void) module; (void) server;
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_loadNLM(JNIEnv *env, jobject self, jstring server, jstring module)
{
    (void) env; (void) self; (void) server; (void) module;
    return FAILED;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_ExecuteNCFFile(JNIEnv *env, jobject self, jstring server, jstring file)
{
    (void) env; (void) self; (void) server; (void) file;
    return FAILED;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_ZIStopService(JNIEnv *env, jobject self, jstring server, jstring service)
{
    (void) env; (void) self; (void) server; (void) service;
    return FAILED;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_startService(JNIEnv *env, jobject self, jstring server, jstring service)
{
    (void) env; (void) self; (void) server; (void) service;
    return FAILED;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_setRegistryStringValue(JNIEnv *env, jobject self, jstring server,
    jint root, jstring key, jstring name, jstring value)
{
    (void) env; (void) self; (void) server; (void) root; (void) key; (void) name; (void) value;
    return FAILED;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_installwizard_NativeDlls_setRegistryDwordValue(JNIEnv *env, jobject self, jstring server,
    jint root, jstring key, jstring name, jint value)
{
    (void) env; (void) self; (void) server; (void) root; (void) key; (void) name; (void) value;
    return FAILED;
}
