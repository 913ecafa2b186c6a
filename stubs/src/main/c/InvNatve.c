/*
 * Stand-in for the server inventory agent's native library InvNatve, the scanner behind
 * invagent.InvAgentImplNW (a NetWare server) and invagent.InvAgentImplNT (a Windows server).
 * scan reads this machine: its host name, OS name and release (uname), network cards (MAC
 * addresses) and IPv4 addresses, processors (/proc/cpuinfo) and mounted file systems with their
 * sizes (statvfs, as df counts them), and writes the scan file the inventory server takes in:
 * <MAC>_<seconds>_1.STR in the agent's folder, UTF-16BE lines, the hash of its name, the section
 * bitmap and offsets (the 68 slots of the storer's class map: slot 1 section 1, slots 2.. sections
 * 200..), the [Identification] block (the server's DN and tree from the properties SM.ServerDN and
 * SM.treeName, the inventory server named by invServerDN in the agent's INVSCAN.INT), one section
 * per class found and [EOF]; it answers the file's path. The up time is /proc/uptime. The NetWare
 * agent's folder is SYS:SYSTEM\INVSCAN as its Java side names it (relative to the working folder
 * here), the Windows agent's the folder invscan in its Windows folder, which is the working folder;
 * the temporary folder is TMPDIR (else /tmp). A scan runs to its end in the calling thread: abort
 * makes a scan under way answer Failure, reinitialize clears that.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libInvNatve.so InvNatve.c
 */
#include <jni.h>
#include <arpa/inet.h>
#include <ifaddrs.h>
#include <limits.h>
#include <mntent.h>
#include <net/if.h>
#include <netinet/in.h>
#include <netpacket/packet.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/statvfs.h>
#include <sys/utsname.h>
#include <time.h>
#include <unistd.h>

#define SLOTS 68
#define NW_AGENT_DIR "sys:\\system\\invscan"

static volatile int aborted;

/* The scan file's text as UTF-16 chars. */
typedef struct { jchar *c; size_t n, cap; } Text;

static void put(Text *t, jchar ch)
{
    if (t->n == t->cap) {
        t->cap = t->cap ? t->cap * 2 : 4096;
        t->c = realloc(t->c, t->cap * sizeof(jchar));
    }
    t->c[t->n++] = ch;
}

/* A line of UTF-8 text. */
static void line(Text *t, const char *s)
{
    const unsigned char *p = (const unsigned char *) s;
    while (*p) {
        unsigned long u = *p++;
        int more = u >= 0xF0 ? 3 : u >= 0xE0 ? 2 : u >= 0xC0 ? 1 : 0;
        if (more)
            u &= 0x3F >> more;
        for (; more && (*p & 0xC0) == 0x80; more--)
            u = (u << 6) | (*p++ & 0x3F);
        if (u > 0xFFFF) {
            put(t, (jchar) (0xD800 + ((u - 0x10000) >> 10)));
            put(t, (jchar) (0xDC00 + ((u - 0x10000) & 0x3FF)));
        } else
            put(t, (jchar) u);
    }
    put(t, '\n');
}

static void hexLine(Text *t, unsigned long v)
{
    char buf[32];
    snprintf(buf, sizeof(buf), "%08lx", v);
    line(t, buf);
}

/* The sections in slot order; each remembers where it starts and how many instances it holds. */
static long offsets[SLOTS];
static size_t countAt;
static int count;

static void section(Text *t, long *base, int id, const char *name)
{
    char buf[128];
    int slot = id == 1 ? 1 : id - 198;
    offsets[slot] = (long) (*base + t->n) * 2;
    snprintf(buf, sizeof(buf), "%d,%s", id, name);
    line(t, buf);
    countAt = t->n;
    hexLine(t, 0);
    count = 0;
}

/* An added instance linked to the computer system: operation, empty custom data, attributes. */
static void instance(Text *t, int n, const char **values)
{
    char buf[16];
    int i;
    line(t, "A");
    line(t, "");
    for (i = 0; i < n; i++)
        line(t, values[i] ? values[i] : "");
    hexLine(t, 0);
    snprintf(buf, sizeof(buf), "%08x", ++count);
    for (i = 0; i < 8; i++)
        t->c[countAt + i] = buf[i];
}

/* A Java system property, copied into buf; empty when it is not set. */
static void property(JNIEnv *env, const char *name, char *buf, size_t size)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    buf[0] = '\0';
    if (v != NULL) {
        const char *c = (*env)->GetStringUTFChars(env, v, NULL);
        snprintf(buf, size, "%s", c);
        (*env)->ReleaseStringUTFChars(env, v, c);
    }
}

/* The value of key in the agent's intermediate policy file (key=value lines), empty if absent. */
static void policy(const char *dir, const char *key, char *buf, size_t size)
{
    char path[PATH_MAX], l[1024];
    size_t k = strlen(key);
    FILE *f;
    buf[0] = '\0';
    snprintf(path, sizeof(path), "%s/INVSCAN.INT", dir);
    if ((f = fopen(path, "r")) == NULL)
        return;
    while (fgets(l, sizeof(l), f))
        if (strncmp(l, key, k) == 0 && l[k] == '=') {
            l[strcspn(l, "\r\n")] = '\0';
            snprintf(buf, size, "%s", l + k + 1);
            break;
        }
    fclose(f);
}

/* The text after "key<tabs>: " of a /proc/cpuinfo line, or NULL. */
static char *cpuValue(char *l, const char *key)
{
    size_t k = strlen(key);
    char *v;
    if (strncmp(l, key, k) != 0 || (l[k] != ':' && l[k] != '\t' && l[k] != ' ') || (v = strchr(l, ':')) == NULL)
        return NULL;
    v[strcspn(v, "\n")] = '\0';
    return v + 1 + strspn(v + 1, " \t");
}

static void processors(Text *t, long *base)
{
    char l[1024], model[256] = "", mhz[32] = "", stepping[32] = "", id[32] = "", device[32], *v;
    char seen[64][32];
    int sockets = 0, known, i, more = 1;
    FILE *f = fopen("/proc/cpuinfo", "r");
    if (f == NULL)
        return;
    section(t, base, 204, "CIM.Processor");
    /* one instance a physical processor: a block of lines ends at an empty line */
    while (more) {
        more = fgets(l, sizeof(l), f) != NULL;
        if (more && l[0] != '\n') {
            if ((v = cpuValue(l, "model name")) != NULL) snprintf(model, sizeof(model), "%s", v);
            else if ((v = cpuValue(l, "cpu MHz")) != NULL) snprintf(mhz, sizeof(mhz), "%ld", atol(v));
            else if ((v = cpuValue(l, "stepping")) != NULL) snprintf(stepping, sizeof(stepping), "%s", v);
            else if ((v = cpuValue(l, "physical id")) != NULL) snprintf(id, sizeof(id), "%s", v);
            continue;
        }
        if (model[0] == '\0' && mhz[0] == '\0')
            continue;
        for (known = 0, i = 0; i < sockets; i++)
            known |= strcmp(seen[i], id) == 0;
        if (!known && sockets < 64) {
            const char *values[] = {device, "1", model, "Central Processor", "2", mhz, mhz, stepping};
            snprintf(seen[sockets], sizeof(seen[0]), "%s", id);
            snprintf(device, sizeof(device), "CPU%d", sockets++);
            instance(t, 8, values);
        }
        model[0] = mhz[0] = stepping[0] = id[0] = '\0';
    }
    fclose(f);
}

/* The type and mount folder of the file system holding dir. */
static void fileSystemOf(const char *dir, char *fsType, char *fsDir, size_t size)
{
    char real[PATH_MAX];
    size_t best = 0, len;
    struct mntent *m;
    FILE *f = setmntent("/proc/self/mounts", "r");
    if (f == NULL)
        return;
    if (realpath(dir, real) == NULL)
        snprintf(real, sizeof(real), "%s", dir);
    while ((m = getmntent(f)) != NULL) {
        len = strlen(m->mnt_dir);
        if (strncmp(real, m->mnt_dir, len) == 0 && (real[len] == '/' || real[len] == '\0' || len == 1) && len >= best) {
            best = len;
            snprintf(fsType, size, "%s", m->mnt_type);
            snprintf(fsDir, size, "%s", m->mnt_dir);
        }
    }
    endmntent(f);
}

/* The mounted file systems that hold blocks, once a device, with their total and available bytes as df counts them. */
static void disks(Text *t, long *base)
{
    char total[32], avail[32], serial[32];
    dev_t seen[256];
    int devices = 0, i, known;
    struct mntent *m;
    FILE *f = setmntent("/proc/self/mounts", "r");
    if (f == NULL)
        return;
    while ((m = getmntent(f)) != NULL) {
        struct statvfs s;
        struct stat st;
        if (statvfs(m->mnt_dir, &s) != 0 || s.f_blocks == 0 || stat(m->mnt_dir, &st) != 0)
            continue;
        for (known = 0, i = 0; i < devices; i++)
            known |= seen[i] == st.st_dev;
        if (known || devices == 256)
            continue;
        if (devices == 0)
            section(t, base, 218, "ZENworks.LogicalDiskDrive");
        seen[devices++] = st.st_dev;
        snprintf(total, sizeof(total), "%llu", (unsigned long long) s.f_blocks * s.f_frsize);
        snprintf(avail, sizeof(avail), "%llu", (unsigned long long) s.f_bavail * s.f_frsize);
        snprintf(serial, sizeof(serial), "%08lX", (unsigned long) s.f_fsid);
        {
            const char *values[] = {m->mnt_dir, total, avail, serial, m->mnt_fsname, m->mnt_type};
            instance(t, 6, values);
        }
    }
    endmntent(f);
}

/* The MAC addresses (12 upper-case hex digits) of the network cards that are up. */
static int macs(char list[][16], int max)
{
    struct ifaddrs *all, *a;
    int n = 0, i;
    if (getifaddrs(&all) != 0)
        return 0;
    for (a = all; a != NULL && n < max; a = a->ifa_next) {
        struct sockaddr_ll *ll = (struct sockaddr_ll *) a->ifa_addr;
        int zero = 1;
        if (ll == NULL || ll->sll_family != AF_PACKET || ll->sll_halen != 6
            || (a->ifa_flags & IFF_LOOPBACK) || !(a->ifa_flags & IFF_UP))
            continue;
        for (i = 0; i < 6; i++)
            zero &= ll->sll_addr[i] == 0;
        if (zero)
            continue;
        for (i = 0; i < 6; i++)
            sprintf(list[n] + 2 * i, "%02X", ll->sll_addr[i]);
        n++;
    }
    freeifaddrs(all);
    return n;
}

static void addresses(Text *t, long *base)
{
    struct ifaddrs *all, *a;
    int started = 0;
    if (getifaddrs(&all) != 0)
        return;
    for (a = all; a != NULL; a = a->ifa_next) {
        char address[INET_ADDRSTRLEN], mask[INET_ADDRSTRLEN] = "";
        if (a->ifa_addr == NULL || a->ifa_addr->sa_family != AF_INET || (a->ifa_flags & IFF_LOOPBACK))
            continue;
        inet_ntop(AF_INET, &((struct sockaddr_in *) a->ifa_addr)->sin_addr, address, sizeof(address));
        if (a->ifa_netmask != NULL)
            inet_ntop(AF_INET, &((struct sockaddr_in *) a->ifa_netmask)->sin_addr, mask, sizeof(mask));
        if (!started++)
            section(t, base, 234, "CIM.IPProtocolEndpoint");
        {
            const char *values[] = {address, mask};
            instance(t, 2, values);
        }
    }
    freeifaddrs(all);
}

/* The hash the inventory server checks the scan file's name against (StringHash). */
static unsigned long nameHash(const char *name)
{
    unsigned long long h = 0;
    size_t length = strlen(name), i = 0, delta = length / 8;
    int small = length < 16;
    while (length > 0) {
        char c = name[i];
        if (c >= 'a' && c <= 'z')
            c -= 'a' - 'A';
        h = (h * (small ? 37 : 39) + (unsigned char) c) & 0xFFFFFFFFULL;
        length -= small ? 1 : (length < delta ? length : delta);
        i += small ? 1 : delta;
    }
    return (unsigned long) h;
}

static jstring scanMachine(JNIEnv *env, jstring sharedDir, jboolean scanHW)
{
    char dir[PATH_MAX], path[PATH_MAX], name[64], buf[64], dn[1024], tree[256], server[1024];
    char host[256], fsType[256] = "", fsDir[PATH_MAX] = "", mac[16][16], offsetLine[SLOTS * 9 + 1];
    const char *d = (*env)->GetStringUTFChars(env, sharedDir, NULL);
    struct utsname u;
    Text body = {0}, head = {0};
    long base, scanTime;
    int n, i;
    FILE *f;

    aborted = 0;
    snprintf(dir, sizeof(dir), "%s", d);
    (*env)->ReleaseStringUTFChars(env, sharedDir, d);
    property(env, "SM.ServerDN", dn, sizeof(dn));
    property(env, "SM.treeName", tree, sizeof(tree));
    policy(dir, "invServerDN", server, sizeof(server));
    fileSystemOf(dir, fsType, fsDir, sizeof(fsType));
    uname(&u);
    if (gethostname(host, sizeof(host)) != 0)
        snprintf(host, sizeof(host), "%s", u.nodename);
    n = macs(mac, 16);
    scanTime = (long) time(NULL);
    snprintf(name, sizeof(name), "%s_%ld_1.STR", n > 0 ? mac[0] : "000000000000", scanTime);

    /* the header (magic, bitmap, offsets) has a fixed length: the body starts after it */
    base = 9 + (SLOTS + 1) + SLOTS * 9;
    memset(offsets, 0, sizeof(offsets));
    line(&body, "[Identification]");
    line(&body, dn);
    line(&body, tree);
    snprintf(buf, sizeof(buf), "%d", n);
    line(&body, buf);
    for (i = 0; i < n; i++)
        line(&body, mac[i]);
    line(&body, "FULL");
    snprintf(buf, sizeof(buf), "%ld000", scanTime);
    line(&body, buf);
    line(&body, "1");
    line(&body, server);
    line(&body, "2650");
    line(&body, fsType);
    line(&body, fsDir);

    section(&body, &base, 1, "CIM.UnitaryComputerSystem");
    {
        const char *values[] = {host, ""};
        instance(&body, 2, values);
    }
    if (scanHW && n > 0) {
        section(&body, &base, 200, "CIM.LANEndPoint");
        for (i = 0; i < n; i++) {
            const char *values[] = {mac[i]};
            instance(&body, 1, values);
        }
    }
    section(&body, &base, 201, "CIM.OperatingSystem");
    {
        const char *values[] = {u.sysname, u.release};
        instance(&body, 2, values);
    }
    if (dn[0]) {
        const char *values[] = {dn, tree};
        section(&body, &base, 202, "ManageWise.NDSName");
        instance(&body, 2, values);
    }
    if (scanHW) {
        processors(&body, &base);
        disks(&body, &base);
        addresses(&body, &base);
    }
    for (i = 0; i < 5; i++)
        put(&body, "[EOF]"[i]);
    offsets[0] = (base + (long) body.n) * 2;

    snprintf(buf, sizeof(buf), "%08lx", nameHash(name));
    line(&head, buf);
    for (i = 0; i < SLOTS; i++) {
        put(&head, offsets[i] ? '1' : '0');
        snprintf(offsetLine + 9 * i, 10, "%08lx,", (unsigned long) offsets[i]);
    }
    put(&head, '\n');
    offsetLine[SLOTS * 9 - 1] = '\0';
    line(&head, offsetLine);

    snprintf(path, sizeof(path), "%s/%s", dir, name);
    f = aborted ? NULL : fopen(path, "wb");
    for (i = 0; f != NULL && i < (int) head.n; i++)
        fputc(head.c[i] >> 8, f), fputc(head.c[i] & 0xFF, f);
    for (i = 0; f != NULL && i < (int) body.n; i++)
        fputc(body.c[i] >> 8, f), fputc(body.c[i] & 0xFF, f);
    free(body.c);
    free(head.c);
    if (f == NULL || fclose(f) != 0)
        return (*env)->NewStringUTF(env, "Failure");
    return (*env)->NewStringUTF(env, path);
}

/* The agent's folder, made when it is not there yet, as its install makes it. */
static jstring agentDir(JNIEnv *env, const char *dir)
{
    mkdir(dir, 0755);
    return (*env)->NewStringUTF(env, dir);
}

/* InvAgentImplNW: the NetWare agent. */

JNIEXPORT jlong JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNW_getSysUpTime(JNIEnv *env, jobject self)
{
    double up = 0;
    FILE *f = fopen("/proc/uptime", "r");
    (void) env; (void) self;
    if (f != NULL) {
        if (fscanf(f, "%lf", &up) != 1)
            up = 0;
        fclose(f);
    }
    return (jlong) up;
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNW_getAgentDir(JNIEnv *env, jobject self)
{
    (void) self;
    return agentDir(env, NW_AGENT_DIR);
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNW_scan(JNIEnv *env, jobject self, jstring settingsDir,
    jstring sharedDir, jstring logDir, jboolean scanHW, jboolean scanSW, jboolean debug)
{
    (void) self; (void) settingsDir; (void) logDir; (void) scanSW; (void) debug;
    return scanMachine(env, sharedDir, scanHW);
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNW_abortScan(JNIEnv *env, jclass cls)
{
    (void) env; (void) cls;
    aborted = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNW_reinitializeScan(JNIEnv *env, jclass cls)
{
    (void) env; (void) cls;
    aborted = 0;
    return JNI_TRUE;
}

/* InvAgentImplNT: the Windows agent. */

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNT_getWindowsDir(JNIEnv *env, jclass cls)
{
    char dir[PATH_MAX];
    (void) cls;
    return (*env)->NewStringUTF(env, getcwd(dir, sizeof(dir)) != NULL ? dir : "Unknown");
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNT_getTempDir(JNIEnv *env, jclass cls)
{
    const char *tmp = getenv("TMPDIR");
    (void) cls;
    return (*env)->NewStringUTF(env, tmp != NULL && tmp[0] ? tmp : P_tmpdir);
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNT_getAgentDir(JNIEnv *env, jclass cls)
{
    char dir[PATH_MAX];
    (void) cls;
    if (getcwd(dir, sizeof(dir) - 8) == NULL)
        return (*env)->NewStringUTF(env, "Unknown");
    strcat(dir, "/invscan");
    return agentDir(env, dir);
}

JNIEXPORT jstring JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNT_scan(JNIEnv *env, jobject self, jstring rootName,
    jstring sharedDir, jstring logDir, jint setupHandle, jboolean scanHW, jboolean scanSW, jboolean debug)
{
    (void) self; (void) rootName; (void) logDir; (void) setupHandle; (void) scanSW; (void) debug;
    return scanMachine(env, sharedDir, scanHW);
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNT_abortScan(JNIEnv *env, jclass cls)
{
    return Java_com_novell_application_zenworks_invagent_InvAgentImplNW_abortScan(env, cls);
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_zenworks_invagent_InvAgentImplNT_reinitializeScan(JNIEnv *env, jclass cls,
    jstring windowsDir, jstring sharedDir, jstring tempDir)
{
    (void) windowsDir; (void) sharedDir; (void) tempDir;
    return Java_com_novell_application_zenworks_invagent_InvAgentImplNW_reinitializeScan(env, cls);
}
