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
 * directory 0x10 bits), GetFileOwner (the owner's user name), SetFileOwner (a change of owner to
 * the named user) and GetLinkedPath (the target of a symbolic link), on the local file system;
 * GetOSVersion (the figures of this system's kernel release, major.minor.revision) and
 * GetProcessID (the id of a running program of the given name, from /proc).
 *
 * And for the Windows network calls of the install wizard: registry reads answer from a plain
 * data file named by the system property registry.file (lines "key path|value name=data"; a key
 * exists when a line names it or a key below it), for this machine only (machine null or "");
 * the registry calls of NativeRegistryKey that read open keys (regOpenKey, regCloseKey) and their
 * string values (regQueryValueEx, regQueryValueBinary, regQueryValue for the default value, named
 * "" in the file) from the same file, whatever the hive;
 * GetComputerName and GetServerName give this machine's host name; this system has no drive letters, shares, mapped drives, domains or remote Windows machines,
 * so those calls find none (GetRemoteShares throws ServicesException, IsServer gives 0 for "not
 * reached", loginToComputer false) and CreateShare makes none.
 */
#include <jni.h>
#include <dirent.h>
#include <stdio.h>
#include <stdlib.h>
#include <strings.h>
#include <errno.h>
#include <limits.h>
#include <pwd.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/utsname.h>
#include <unistd.h>

#define LS_INSUFFICIENT_UNITS 0xC0001002LL

JNIEXPORT jlong JNICALL
Java_com_novell_application_zenworks_services_license_License_LSRequest(
    JNIEnv *env, jclass cls, jstring product, jstring version, jstring platform, jstring build)
{
    (void) env; (void) cls; (void) product; (void) version; (void) platform; (void) build;
    return (jlong) LS_INSUFFICIENT_UNITS;
}

/* ServicesException takes its error number as its message (a decimal number). */
static void throwServicesException(JNIEnv *env, int code)
{
    char number[16];
    jclass cls = (*env)->FindClass(env,
        "com/novell/application/servman/services/nativemodule/ServicesException");
    snprintf(number, sizeof(number), "%d", code);
    if (cls != NULL)
        (*env)->ThrowNew(env, cls, number);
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
        throwServicesException(env, errno);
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

JNIEXPORT void JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_SetFileOwner(
    JNIEnv *env, jclass cls, jstring fileName, jstring ownerName)
{
    struct passwd *owner;
    const char *path, *name;
    (void) cls;
    if (ownerName == NULL)
        return;
    name = (*env)->GetStringUTFChars(env, ownerName, NULL);
    owner = getpwnam(name);
    (*env)->ReleaseStringUTFChars(env, ownerName, name);
    if (owner == NULL)
        return;
    path = (*env)->GetStringUTFChars(env, fileName, NULL);
    /* the declaration reports no failure: where the change is refused the file keeps its owner */
    (void) !chown(path, owner->pw_uid, owner->pw_gid);
    (*env)->ReleaseStringUTFChars(env, fileName, path);
}

JNIEXPORT void JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetOSVersion(
    JNIEnv *env, jclass cls, jobject version)
{
    struct utsname u;
    int major = 0, minor = 0, revision = 0;
    jclass vc;
    (void) cls;
    if (uname(&u) != 0 || sscanf(u.release, "%d.%d.%d", &major, &minor, &revision) < 1) {
        throwServicesException(env, errno);
        return;
    }
    vc = (*env)->GetObjectClass(env, version);
    (*env)->SetIntField(env, version, (*env)->GetFieldID(env, vc, "MajorVersion", "I"), major);
    (*env)->SetIntField(env, version, (*env)->GetFieldID(env, vc, "MinorVersion", "I"), minor);
    (*env)->SetIntField(env, version, (*env)->GetFieldID(env, vc, "Revision", "I"), revision);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetProcessID(
    JNIEnv *env, jclass cls, jstring processName)
{
    char file[PATH_MAX], comm[256];
    const char *name = (*env)->GetStringUTFChars(env, processName, NULL);
    DIR *proc = opendir("/proc");
    struct dirent *e;
    jint pid = 0;
    (void) cls;
    while (proc != NULL && pid == 0 && (e = readdir(proc)) != NULL) {
        FILE *f;
        if (e->d_name[0] < '1' || e->d_name[0] > '9')
            continue;
        snprintf(file, sizeof(file), "/proc/%s/comm", e->d_name);
        if ((f = fopen(file, "r")) == NULL)
            continue;
        if (fgets(comm, sizeof(comm), f) != NULL) {
            comm[strcspn(comm, "\n")] = '\0';
            if (strcmp(comm, name) == 0)
                pid = (jint) atoi(e->d_name);
        }
        fclose(f);
    }
    if (proc != NULL)
        closedir(proc);
    if (pid == 0)
        throwServicesException(env, ESRCH);
    (*env)->ReleaseStringUTFChars(env, processName, name);
    return pid;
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

/* The value of a Java system property, copied into buf; 0 when it is not set. */
static int property(JNIEnv *env, const char *name, char *buf, size_t size)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    const char *c;
    if (v == NULL)
        return 0;
    c = (*env)->GetStringUTFChars(env, v, NULL);
    snprintf(buf, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, v, c);
    return 1;
}

/* Looks key (and value name, when not NULL) up in the registry data file: 1 when found, with the
 * data copied into data. Only this machine's registry is there. */
static int registryLookup(JNIEnv *env, jstring machine, jstring key, jstring value, char *data, size_t size)
{
    char file[PATH_MAX], line[4096];
    const char *k, *v = NULL, *m;
    size_t klen;
    int found = 0;
    FILE *f;
    if (machine != NULL) {
        m = (*env)->GetStringUTFChars(env, machine, NULL);
        found = m[0] != '\0';
        (*env)->ReleaseStringUTFChars(env, machine, m);
        if (found)
            return 0;
    }
    if (!property(env, "registry.file", file, sizeof(file)) || (f = fopen(file, "r")) == NULL)
        return 0;
    k = (*env)->GetStringUTFChars(env, key, NULL);
    if (value != NULL)
        v = (*env)->GetStringUTFChars(env, value, NULL);
    klen = strlen(k);
    while (!found && fgets(line, sizeof(line), f) != NULL) {
        char *bar = strchr(line, '|'), *eq;
        line[strcspn(line, "\r\n")] = '\0';
        if (bar == NULL || (eq = strchr(bar, '=')) == NULL)
            continue;
        *bar = '\0';
        *eq = '\0';
        if (v == NULL)
            found = strncasecmp(line, k, klen) == 0 && (line[klen] == '\0' || line[klen] == '\\');
        else if (strcasecmp(line, k) == 0 && strcasecmp(bar + 1, v) == 0) {
            snprintf(data, size, "%s", eq + 1);
            found = 1;
        }
    }
    fclose(f);
    (*env)->ReleaseStringUTFChars(env, key, k);
    if (v != NULL)
        (*env)->ReleaseStringUTFChars(env, value, v);
    return found;
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_doesRegistryKeyExist(
    JNIEnv *env, jclass cls, jstring machine, jint hive, jstring key)
{
    char data[4096];
    (void) cls; (void) hive;
    return registryLookup(env, machine, key, NULL, data, sizeof(data)) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetRegistryValue(
    JNIEnv *env, jclass cls, jstring machine, jstring key, jstring value)
{
    char data[4096];
    (void) cls;
    return registryLookup(env, machine, key, value, data, sizeof(data)) ? (*env)->NewStringUTF(env, data) : NULL;
}

/* Keys opened through the registry calls of NativeRegistryKey: handle n (1 and up) is the key path
 * keyPaths[n - 1]; the hive handles (0x80000000 and up) stand for the hive itself, whose keys are
 * those of the data file. */
#define MAX_KEYS 64
static char *keyPaths[MAX_KEYS];

/* The path of the key below handle, or the key itself for name NULL or empty, copied into buf;
 * 0 for a handle that is not open. */
static int keyPath(JNIEnv *env, jint handle, jstring name, char *buf, size_t size)
{
    const char *n = name == NULL ? NULL : (*env)->GetStringUTFChars(env, name, NULL);
    const char *parent = "";
    if (handle > 0 && handle <= MAX_KEYS && keyPaths[handle - 1] != NULL)
        parent = keyPaths[handle - 1];
    else if (handle > 0)
        parent = NULL;
    if (parent != NULL)
        snprintf(buf, size, "%s%s%s", parent, parent[0] != '\0' && n != NULL && n[0] != '\0' ? "\\" : "",
            n == NULL ? "" : n);
    if (n != NULL)
        (*env)->ReleaseStringUTFChars(env, name, n);
    return parent != NULL;
}

static jint keyHandle(JNIEnv *env, jobject key)
{
    return (*env)->GetIntField(env, key, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, key), "hKey", "I"));
}

/* The data of value name of the key of handle: 1 when the data file has it. */
static int registryValue(JNIEnv *env, jint handle, jstring name, char *data, size_t size)
{
    char path[1024];
    if (!keyPath(env, handle, NULL, path, sizeof(path)))
        return 0;
    return registryLookup(env, NULL, (*env)->NewStringUTF(env, path),
        name == NULL ? (*env)->NewStringUTF(env, "") : name, data, size);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_regOpenKey(
    JNIEnv *env, jclass cls, jobject key, jint parent, jstring name, jint sam)
{
    char path[1024], data[4096];
    int i;
    (void) cls; (void) sam;
    if (!keyPath(env, parent, name, path, sizeof(path))
        || !registryLookup(env, NULL, (*env)->NewStringUTF(env, path), NULL, data, sizeof(data))) {
        throwServicesException(env, 2);
        return 2; /* the key is not found */
    }
    for (i = 0; i < MAX_KEYS && keyPaths[i] != NULL; i++)
        ;
    if (i == MAX_KEYS) {
        throwServicesException(env, 8);
        return 8; /* no handle is free */
    }
    keyPaths[i] = strdup(path);
    (*env)->SetIntField(env, key, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, key), "hKey", "I"), i + 1);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_regCloseKey(JNIEnv *env, jclass cls, jobject key)
{
    jint handle = keyHandle(env, key);
    (void) cls;
    if (handle > 0 && handle <= MAX_KEYS) {
        free(keyPaths[handle - 1]);
        keyPaths[handle - 1] = NULL;
    }
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_regQueryValueBinary(
    JNIEnv *env, jclass cls, jobject key, jint handle, jstring name, jobjectArray output)
{
    char data[4096];
    jsize len;
    jbyteArray bytes;
    (void) cls; (void) key;
    if (!registryValue(env, handle, name, data, sizeof(data))) {
        throwServicesException(env, 2);
        return 2;
    }
    /* the data of a string value, with its terminating zero */
    len = (jsize) strlen(data) + 1;
    bytes = (*env)->NewByteArray(env, len);
    (*env)->SetByteArrayRegion(env, bytes, 0, len, (const jbyte *) data);
    (*env)->SetObjectArrayElement(env, output, 0, bytes);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_regQueryValueEx(
    JNIEnv *env, jclass cls, jobject key, jint handle, jstring name, jintArray types, jobjectArray values)
{
    char data[4096];
    jint type = 1; /* REG_SZ: the data file holds strings */
    (void) cls; (void) key;
    if (!registryValue(env, handle, name, data, sizeof(data))) {
        throwServicesException(env, 2);
        return 2;
    }
    (*env)->SetIntArrayRegion(env, types, 0, 1, &type);
    (*env)->SetObjectArrayElement(env, values, 0, (*env)->NewStringUTF(env, data));
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_regQueryValue(
    JNIEnv *env, jclass cls, jobject key, jint handle, jobjectArray values)
{
    char data[4096];
    (void) cls; (void) key;
    if (!registryValue(env, handle, NULL, data, sizeof(data))) {
        throwServicesException(env, 2);
        return 2;
    }
    (*env)->SetObjectArrayElement(env, values, 0, (*env)->NewStringUTF(env, data));
    return 0;
}

JNIEXPORT jobjectArray JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetLocalDrives(JNIEnv *env, jclass cls)
{
    (void) cls;
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

JNIEXPORT jobjectArray JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetRemoteShares(
    JNIEnv *env, jclass cls, jstring server)
{
    const char *s = (*env)->GetStringUTFChars(env, server, NULL);
    (void) cls;
    throwServicesException(env, EHOSTUNREACH);
    (*env)->ReleaseStringUTFChars(env, server, s);
    return NULL;
}

JNIEXPORT jobjectArray JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetMappedDrives(JNIEnv *env, jclass cls)
{
    (void) cls;
    return (*env)->NewObjectArray(env, 0,
        (*env)->FindClass(env, "com/novell/application/servman/services/nativemodule/MappedDrive"), NULL);
}

JNIEXPORT void JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_CreateShare(
    JNIEnv *env, jclass cls, jstring server, jstring share, jstring path, jboolean replace)
{
    (void) env; (void) cls; (void) server; (void) share; (void) path; (void) replace;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_IsServer(JNIEnv *env, jclass cls, jstring server)
{
    (void) env; (void) cls; (void) server;
    return 0;
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_loginToComputer(
    JNIEnv *env, jclass cls, jstring computer, jstring user, jstring password)
{
    (void) env; (void) cls; (void) computer; (void) user; (void) password;
    return JNI_FALSE;
}

static jobjectArray noDomains(JNIEnv *env)
{
    return (*env)->NewObjectArray(env, 0,
        (*env)->FindClass(env, "com/novell/application/servman/services/nativemodule/NetworkDomain"), NULL);
}

JNIEXPORT jobjectArray JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetMicrosoftWindowsNetWork(JNIEnv *env, jclass cls)
{
    (void) cls;
    return noDomains(env);
}

JNIEXPORT jobjectArray JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_WalkDomain(JNIEnv *env, jclass cls, jstring domain)
{
    (void) cls; (void) domain;
    return noDomains(env);
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetServerName(JNIEnv *env, jclass cls)
{
    char name[256];
    (void) cls;
    if (gethostname(name, sizeof(name)) != 0)
        return NULL;
    name[sizeof(name) - 1] = '\0';
    return (*env)->NewStringUTF(env, name);
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_servman_services_nativemodule_Services_GetComputerName(JNIEnv *env, jclass cls)
{
    char name[256];
    (void) cls;
    if (gethostname(name, sizeof(name)) != 0) {
        throwServicesException(env, errno);
        return NULL;
    }
    name[sizeof(name) - 1] = '\0';
    return (*env)->NewStringUTF(env, name);
}
