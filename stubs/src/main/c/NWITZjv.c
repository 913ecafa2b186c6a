/*
 * Stand-in for the server install's native time zone library behind unnamed.NWITimeZoneList,
 * which lists the time zones of the server's ILS file. The ILS file is only looked for (a server
 * path such as C:/NWSERVER/comothr.ils is found through the server stand-in
 * netwarehost.NetWareServer; -2001 when it is missing). The zones listed are the ones this
 * system's time zone database has (TZDIR, else /usr/share/zoneinfo): zone1970.tab names them,
 * and the POSIX rule that closes each zone file gives its abbreviations, offsets and daylight
 * rules; a zone is described by its database name. Zones with numeric abbreviations are left
 * out, as the NCF time zone string takes letters. setTimeZone makes the zone this process's time
 * zone (TZ), getTimeZoneNCFInfo gives its NCF values. Errors: -2001 no ILS file, -2002 no zone
 * database, -2003 no further zone, -2004 unknown zone, -2005 list not open.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libNWITZjv.so NWITZjv.c
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

#define MAX_ZONES 1024

static char *zoneNames[MAX_ZONES];
static char *zoneRules[MAX_ZONES];
static int zoneCount = -1;
static int nextZone = 0;
static int lastError = 0;

static const char *months[] = { "JANUARY", "FEBRUARY", "MARCH", "APRIL", "MAY", "JUNE", "JULY",
    "AUGUST", "SEPTEMBER", "OCTOBER", "NOVEMBER", "DECEMBER" };
static const char *days[] = { "SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY",
    "SATURDAY" };
static const char *weeks[] = { "FIRST", "SECOND", "THIRD", "FOURTH", "LAST" };

/* A parsed POSIX rule, e.g. EST5EDT,M3.2.0,M11.1.0 */
typedef struct
{
    char std[16], dst[16], stdOffset[16], zone[48], start[64], end[64];
    long dstShift;
} Rule;

static int fail(JNIEnv *env, int code)
{
    lastError = code;
    (*env)->ThrowNew(env, (*env)->FindClass(env, "unnamed/NWITimeZoneException"), "time zone error");
    return code;
}

static const char *zoneDir(void)
{
    const char *dir = getenv("TZDIR");
    return dir ? dir : "/usr/share/zoneinfo";
}

/* The POSIX rule on the last line of a zone file (TZif version 2 and later), or 0. */
static char *readRule(const char *name)
{
    char path[1024], buf[256];
    snprintf(path, sizeof path, "%s/%s", zoneDir(), name);
    FILE *f = fopen(path, "rb");
    if (!f)
        return 0;
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    long n = size < (long) sizeof buf - 1 ? size : (long) sizeof buf - 1;
    fseek(f, size - n, SEEK_SET);
    n = (long) fread(buf, 1, (size_t) n, f);
    fclose(f);
    if (n < 2 || buf[n - 1] != '\n')
        return 0;
    buf[n - 1] = 0;
    long start = n - 2;
    while (start >= 0 && buf[start] != '\n')
        start--;
    return start >= 0 && buf[start + 1] ? strdup(buf + start + 1) : 0;
}

/* Reads a letter abbreviation; 0 when it is numeric (<+03>) or shorter than three letters. */
static const char *parseName(const char *p, char *out)
{
    int n = 0;
    while (isalpha((unsigned char) p[n]) && n < 15)
        out[n] = p[n], n++;
    out[n] = 0;
    return n >= 3 ? p + n : 0;
}

/* Reads [+-]hh[:mm[:ss]] into seconds and its text. */
static const char *parseTime(const char *p, long *seconds, char *text)
{
    const char *s = p;
    int sign = 1, part = 0;
    long v[3] = { 0, 0, 0 };
    if (*p == '+' || *p == '-')
        sign = (*p++ == '-') ? -1 : 1;
    if (!isdigit((unsigned char) *p))
        return 0;
    while (part < 3)
    {
        v[part] = strtol(p, (char **) &p, 10);
        if (*p != ':' || ++part == 3)
            break;
        p++;
    }
    *seconds = sign * (v[0] * 3600 + v[1] * 60 + v[2]);
    if (text)
        snprintf(text, 16, "%.*s", (int) (p - s), s);
    return p;
}

static void formatClock(long s, char *out, size_t size)
{
    long h = s / 3600, m = s / 60 % 60, sec = s % 60;
    if (h < 0 || h > 23)
        snprintf(out, size, "%ld:%02ld:%02ld", h, m, sec);
    else
        snprintf(out, size, "%ld:%02ld:%02ld %s", h % 12 == 0 ? 12 : h % 12, m, sec, h < 12 ? "AM" : "PM");
}

/* One daylight change, Mm.w.d[/time], as (MONTH DAY WEEK h:mm:ss AM). */
static const char *parseChange(const char *p, char *out)
{
    long at = 7200;
    char clock[32];
    int m, w, d;
    if (*p != 'M' || sscanf(p, "M%d.%d.%d", &m, &w, &d) != 3 || m < 1 || m > 12 || w < 1 || w > 5 || d < 0 || d > 6)
        return 0;
    p = strpbrk(p, ",/");
    if (p && *p == '/' && !(p = parseTime(p + 1, &at, 0)))
        return 0;
    formatClock(at, clock, sizeof clock);
    snprintf(out, 64, "(%s %s %s %s)", months[m - 1], days[d], weeks[w - 1], clock);
    return p ? p : "";
}

static int parseRule(const char *rule, Rule *r)
{
    long stdOff, dstOff;
    const char *p = parseName(rule, r->std);
    memset(r->dst, 0, sizeof r->dst);
    r->start[0] = r->end[0] = 0;
    r->dstShift = 0;
    if (!p || !(p = parseTime(p, &stdOff, r->stdOffset)))
        return 0;
    if (*p)
    {
        if (!(p = parseName(p, r->dst)))
            return 0;
        dstOff = stdOff - 3600;
        if (*p && *p != ',' && !(p = parseTime(p, &dstOff, 0)))
            return 0;
        r->dstShift = stdOff - dstOff;
        if (*p != ',' || !(p = parseChange(p + 1, r->start)) || *p != ',' || !(p = parseChange(p + 1, r->end)))
            return 0;
    }
    size_t n = strcspn(rule, ",");
    snprintf(r->zone, sizeof r->zone, "%.*s", (int) n, rule);
    return 1;
}

static void freeZones(void)
{
    for (int i = 0; i < zoneCount; i++)
        free(zoneNames[i]), free(zoneRules[i]);
    zoneCount = -1;
    nextZone = 0;
}

/* The ILS file's local path: a server path through the server stand-in, else as given. */
static int openIls(JNIEnv *env, jstring file)
{
    jstring path = file;
    jclass server = (*env)->FindClass(env, "netwarehost/NetWareServer");
    if (server)
    {
        jobject local = (*env)->CallStaticObjectMethod(env, server,
            (*env)->GetStaticMethodID(env, server, "local", "()Lnetwarehost/NetWareServer;"));
        jobject f = (*env)->CallObjectMethod(env, local,
            (*env)->GetMethodID(env, server, "resolve", "(Ljava/lang/String;)Ljava/io/File;"), file);
        path = (jstring) (*env)->CallObjectMethod(env, f,
            (*env)->GetMethodID(env, (*env)->FindClass(env, "java/io/File"), "getPath", "()Ljava/lang/String;"));
    }
    else
        (*env)->ExceptionClear(env);
    struct stat st;
    const char *name = (*env)->GetStringUTFChars(env, path, 0);
    int found = stat(name, &st) == 0 && S_ISREG(st.st_mode);
    (*env)->ReleaseStringUTFChars(env, path, name);
    return found;
}

JNIEXPORT void JNICALL
Java_unnamed_NWITimeZoneList_open(JNIEnv *env, jobject self, jstring file)
{
    (void) self;
    char path[1024], line[512];
    if (!file || !openIls(env, file))
    {
        fail(env, -2001);
        return;
    }
    snprintf(path, sizeof path, "%s/zone1970.tab", zoneDir());
    FILE *tab = fopen(path, "r");
    if (!tab)
    {
        fail(env, -2002);
        return;
    }
    freeZones();
    zoneCount = 0;
    while (fgets(line, sizeof line, tab) && zoneCount < MAX_ZONES)
    {
        Rule r;
        char *name;
        if (line[0] == '#' || !strtok(line, "\t") || !strtok(0, "\t") || !(name = strtok(0, "\t\n")))
            continue;
        char *rule = readRule(name);
        if (!rule || !parseRule(rule, &r))
        {
            free(rule);
            continue;
        }
        zoneNames[zoneCount] = strdup(name);
        zoneRules[zoneCount++] = rule;
    }
    fclose(tab);
}

JNIEXPORT jint JNICALL
Java_unnamed_NWITimeZoneList_getTimeZoneCount(JNIEnv *env, jobject self)
{
    (void) self;
    return zoneCount < 0 ? fail(env, -2005) : zoneCount;
}

static void setString(JNIEnv *env, jobject o, const char *field, const char *value)
{
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), field, "Ljava/lang/String;");
    (*env)->SetObjectField(env, o, id, value ? (*env)->NewStringUTF(env, value) : 0);
}

static void setInt(JNIEnv *env, jobject o, const char *field, const char *type, int value)
{
    jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), field, type);
    if (type[0] == 'Z')
        (*env)->SetBooleanField(env, o, id, value ? JNI_TRUE : JNI_FALSE);
    else
        (*env)->SetIntField(env, o, id, value);
}

static void formatShift(long s, char *out)
{
    snprintf(out, 24, "%ld:%02ld:%02ld", labs(s) / 3600, labs(s) / 60 % 60, labs(s) % 60);
}

JNIEXPORT jobject JNICALL
Java_unnamed_NWITimeZoneList_getNext(JNIEnv *env, jobject self)
{
    Rule r;
    char offset[32], shift[24];
    if (zoneCount < 0)
        return fail(env, -2005), (jobject) 0;
    if (nextZone >= zoneCount)
        return fail(env, -2003), (jobject) 0;
    int i = nextZone++;
    parseRule(zoneRules[i], &r);
    jclass c = (*env)->GetObjectClass(env, self);
    jobject zone = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    setString(env, zone, "description", zoneNames[i]);
    setString(env, zone, "standardAbrv", r.std);
    setString(env, zone, "daylightAbrv", r.dst[0] ? r.dst : 0);
    snprintf(offset, sizeof offset, "%s%s", r.stdOffset[0] == '-' ? "" : "+", r.stdOffset[0] == '+' ? r.stdOffset + 1 : r.stdOffset);
    setString(env, zone, "standardOffsetString", offset);
    formatShift(r.dstShift, shift);
    snprintf(offset, sizeof offset, "%s%s", r.dstShift < 0 ? "-" : "+", shift);
    setString(env, zone, "daylightOffsetString", r.dst[0] ? offset : 0);
    setString(env, zone, "startRuleString", r.start);
    setString(env, zone, "endRuleString", r.end);
    setInt(env, zone, "DSTInfo", "I", r.dst[0] ? 1 : 0);
    setInt(env, zone, "enableDST", "Z", r.dst[0] != 0);
    return zone;
}

/* The index of the zone this object describes, or -1. */
static int findZone(JNIEnv *env, jobject self)
{
    jstring d = (jstring) (*env)->GetObjectField(env, self,
        (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "description", "Ljava/lang/String;"));
    if (!d || zoneCount < 0)
        return -1;
    const char *name = (*env)->GetStringUTFChars(env, d, 0);
    int found = -1;
    for (int i = 0; i < zoneCount && found < 0; i++)
        if (strcmp(zoneNames[i], name) == 0)
            found = i;
    (*env)->ReleaseStringUTFChars(env, d, name);
    return found;
}

JNIEXPORT void JNICALL
Java_unnamed_NWITimeZoneList_setTimeZone(JNIEnv *env, jobject self)
{
    int i = findZone(env, self);
    if (i < 0)
    {
        fail(env, -2004);
        return;
    }
    setenv("TZ", zoneRules[i], 1);
    tzset();
}

JNIEXPORT void JNICALL
Java_unnamed_NWITimeZoneList_getTimeZoneNCFInfo(JNIEnv *env, jobject self)
{
    Rule r;
    char shift[24];
    int i = findZone(env, self);
    if (i < 0)
    {
        fail(env, -2004);
        return;
    }
    parseRule(zoneRules[i], &r);
    formatShift(r.dstShift, shift);
    setString(env, self, "NCFtimeZone", r.zone);
    setString(env, self, "NCFdaylightOffset", r.dst[0] ? shift : "");
}

JNIEXPORT void JNICALL
Java_unnamed_NWITimeZoneList_terminate(JNIEnv *env, jobject self)
{
    (void) env; (void) self;
    freeZones();
}

JNIEXPORT void JNICALL
Java_unnamed_NWITimeZoneList_getErrorInfo(JNIEnv *env, jobject self)
{
    setInt(env, self, "errorCode", "I", lastError);
}
