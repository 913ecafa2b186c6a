/*
 * Stand-in for the server's licensing service (NLS) as reached through the native library
 * jservman: License.LSRequest always refuses, answering "insufficient units"
 * (0xC0001002), as a licence server holding no licence for the product would.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux \
 *        -o libjservman.so jservman.c
 * and run with -Djava.library.path=<folder of libjservman.so>.
 *
 * It also stands in for the file functions of the server's services library
 * (servman.services.nativemodule.Services) on this system: ReadAttributes (read-only 0x01 and
 * directory 0x10 bits), GetFileOwner (the owner's user name) and GetLinkedPath (the target of a
 * symbolic link), read from the local file system.
 */
#include <jni.h>
#include <errno.h>
#include <limits.h>
#include <pwd.h>
#include <string.h>
#include <sys/stat.h>
#include <unistd.h>

#define LS_INSUFFICIENT_UNITS 0xC0001002LL

JNIEXPORT jlong JNICALL
Java_com_novell_application_zenworks_services_license_License_LSRequest(
    JNIEnv *env, jclass cls, jstring product, jstring version, jstring platform, jstring build)
{
    (void) env; (void) cls; (void) product; (void) version; (void) platform; (void) build;
    return (jlong) LS_INSUFFICIENT_UNITS;
}

static void throwServicesException(JNIEnv *env, const char *path)
{
    jclass cls = (*env)->FindClass(env,
        "com/novell/application/servman/services/nativemodule/ServicesException");
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, path);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_ReadAttributes(
    JNIEnv *env, jclass cls, jstring fileName)
{
    struct stat st;
    jint attributes = 0;
    const char *path = (*env)->GetStringUTFChars(env, fileName, NULL);
    (void) cls;
    if (stat(path, &st) != 0) {
        throwServicesException(env, path);
        (*env)->ReleaseStringUTFChars(env, fileName, path);
        return 0;
    }
    if (access(path, W_OK) != 0)
        attributes |= 0x01;
    if (S_ISDIR(st.st_mode))
        attributes |= 0x10;
    (*env)->ReleaseStringUTFChars(env, fileName, path);
    return attributes;
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetFileOwner(
    JNIEnv *env, jclass cls, jstring fileName)
{
    struct stat st;
    struct passwd *owner = NULL;
    const char *path = (*env)->GetStringUTFChars(env, fileName, NULL);
    (void) cls;
    if (stat(path, &st) == 0)
        owner = getpwuid(st.st_uid);
    (*env)->ReleaseStringUTFChars(env, fileName, path);
    return owner == NULL ? NULL : (*env)->NewStringUTF(env, owner->pw_name);
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetLinkedPath(
    JNIEnv *env, jclass cls, jstring pathName)
{
    char target[PATH_MAX];
    const char *path = (*env)->GetStringUTFChars(env, pathName, NULL);
    ssize_t len = readlink(path, target, sizeof(target) - 1);
    (void) cls;
    (*env)->ReleaseStringUTFChars(env, pathName, path);
    if (len < 0)
        return NULL;
    target[len] = '\0';
    return (*env)->NewStringUTF(env, target);
}
