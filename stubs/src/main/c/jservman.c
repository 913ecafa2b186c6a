/*
 * Stand-in for the server's licensing service (NLS) as reached through the native library
 * jservman: License.LSRequest always refuses, answering "insufficient units"
 * (0xC0001002), as a licence server holding no licence for the product would.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *        -o libjservman.so jservman.c
 * and run with -Djava.library.path=<folder of libjservman.so>.
 */
#include <jni.h>

#define LS_INSUFFICIENT_UNITS 0xC0001002LL

JNIEXPORT jlong JNICALL
Java_com_novell_application_zenworks_services_license_License_LSRequest(
    JNIEnv *env, jclass cls, jstring product, jstring version, jstring platform, jstring build)
{
    (void) env; (void) cls; (void) product; (void) version; (void) platform; (void) build;
    return (jlong) LS_INSUFFICIENT_UNITS;
}
