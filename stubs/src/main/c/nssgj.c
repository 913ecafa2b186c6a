/*
 * Stand-in for the web server's side of the servlet gateway's two connectors that go through the
 * native library nssgj, on this machine (the gateway's ServletGateway.Server runs them):
 *
 * - The in-process NSAPI connector (nsapi.NSAPILocalServer, NSAPILocalInputStream,
 *   NSAPILocalOutputStream). The -a value the gateway is started with is the web server's parameter
 *   block; here it is the TCP port the web server listens on at 127.0.0.1 (hex, as the Java side
 *   reads it: 46A0 is 18080). validateParamBlock opens it and answers the number of request
 *   threads (-1 for a port it cannot open); getRequestBlock gives each thread its request block;
 *   serve blocks for a connection, turns the HTTP request head into CGI-style name=value variables,
 *   hands them over through the callback setRequestData and returns 1 once signalRequestDone ends
 *   the request (the connection is closed then), 0 once the listener is closed (signalJavaShutdown,
 *   signalShutDownComplete). NSAPIReadInitialBuf and NSAPIReadBuf give the body (the bytes read with
 *   the head first, then the connection); NSAPIWrite sends the response to the client.
 *   verifyUserRights(user, password, sg properties file) looks the pair up in the users file that
 *   the setting ServletGateway.users of that file names (lines user=password).
 *
 * - The NT named-pipe connector (NTPipe.LocalPipeServer, LocalPipeServerData, LocalPipeInputStream,
 *   LocalPipeOutputStream). The pipe is a Unix-domain socket at the path that the system property
 *   nssgj.pipe names; one connection is one request, written to it as HTTP. With the property set,
 *   loading the library starts the listener: it reads each request head and, once the server's queue
 *   exists, hands the request over with LocalPipeServer.setRequest(in, out). loadVars gives its
 *   variables, ReadBufFromPipe the body, WriteToPipe sends the response and sendRequestCompleted
 *   closes the connection.
 *
 * The "pointers" and pipe handles the Java side keeps are ints: here the slot number (from 1) of
 * the request in the tables below, the same number for every pointer and handle of one request.
 * A request path names its servlet as a web server's servlet folder does: its first two segments
 * (/servlet/NAME) are SCRIPT_NAME, the rest PATH_INFO.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <ctype.h>
#include <errno.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/un.h>
#include <unistd.h>

#define NSAPI_THREADS 8     /* request threads of the web server */
#define PIPE_SLOTS 64       /* pipe requests in progress at once */
#define HEAD_MAX 32768

struct request {
    int fd;                 /* the client's connection, -1 while the slot is free */
    char head[HEAD_MAX];    /* what was read with the head: the head, then the first body bytes */
    int len, pos;           /* bytes in head; the first body byte not yet given */
    char *vars;             /* the variables, name=value\n records */
    size_t varsLen;
    int done;
    pthread_mutex_t lock;
    pthread_cond_t cond;
};

static struct request nsapi[NSAPI_THREADS];
static struct request pipes[PIPE_SLOTS];
static int listenFd = -1;
static pthread_mutex_t pipeLock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t pipeFree = PTHREAD_COND_INITIALIZER;
static JavaVM *jvm;
static jclass pipeServer;
static int pipeFd = -1;

static struct request *slot(struct request *table, int n, jint id)
{
    return (id >= 1 && id <= n) ? &table[id - 1] : NULL;
}

/* Reads up to the blank line that ends the head; 0 when there is one. */
static int readHead(struct request *r)
{
    r->len = 0;
    for (;;) {
        char *crlf, *lf;
        ssize_t n;
        r->head[r->len] = 0;
        crlf = strstr(r->head, "\r\n\r\n");
        lf = strstr(r->head, "\n\n");
        if (crlf != NULL && (lf == NULL || crlf < lf)) {
            r->pos = (int) (crlf + 4 - r->head);
            return 0;
        }
        if (lf != NULL) {
            r->pos = (int) (lf + 2 - r->head);
            return 0;
        }
        if (r->len >= HEAD_MAX - 1 || (n = read(r->fd, r->head + r->len, HEAD_MAX - 1 - r->len)) <= 0)
            return -1;
        r->len += (int) n;
    }
}

/* The CGI-style variables of the request head and of the connection; 0 when the head names a request. */
static int makeVars(struct request *r)
{
    char *h = strndup(r->head, r->pos), *save, *words, *line, *method, *uri, *proto, *query, *info;
    struct sockaddr_in local, peer;
    socklen_t size = sizeof(local), peerSize = sizeof(peer);
    char address[INET_ADDRSTRLEN];
    FILE *f;

    line = strtok_r(h, "\r\n", &save);
    method = line ? strtok_r(line, " \t", &words) : NULL;
    uri = method ? strtok_r(NULL, " \t", &words) : NULL;
    proto = uri ? strtok_r(NULL, " \t", &words) : NULL;
    if (uri == NULL) {
        free(h);
        return -1;
    }
    f = open_memstream(&r->vars, &r->varsLen);
    fprintf(f, "REQUEST_METHOD=%s\nSERVER_PROTOCOL=%s\n", method, proto ? proto : "HTTP/1.0");
    if ((query = strchr(uri, '?')) != NULL) {
        *query++ = 0;
        fprintf(f, "QUERY_STRING=%s\n", query);
    }
    info = strchr(uri + 1, '/');
    info = info ? strchr(info + 1, '/') : NULL;
    if (info != NULL) {
        fprintf(f, "PATH_INFO=%s\n", info);
        *info = 0;
    }
    fprintf(f, "SCRIPT_NAME=%s\n", uri);
    while ((line = strtok_r(NULL, "\r\n", &save)) != NULL) {
        char *value = strchr(line, ':'), *c;
        if (value == NULL)
            continue;
        *value++ = 0;
        while (*value == ' ' || *value == '\t')
            value++;
        for (c = line; *c; c++)
            *c = (*c == '-') ? '_' : (char) toupper((unsigned char) *c);
        fprintf(f, "%s%s=%s\n", (strcmp(line, "CONTENT_LENGTH") && strcmp(line, "CONTENT_TYPE")) ? "HTTP_" : "",
                line, value);
    }
    if (getsockname(r->fd, (struct sockaddr *) &local, &size) == 0 && local.sin_family == AF_INET
            && getpeername(r->fd, (struct sockaddr *) &peer, &peerSize) == 0) {
        fprintf(f, "SERVER_NAME=%s\nSERVER_PORT=%d\n", inet_ntop(AF_INET, &local.sin_addr, address,
                sizeof(address)), ntohs(local.sin_port));
        fprintf(f, "REMOTE_ADDR=%s\n", inet_ntop(AF_INET, &peer.sin_addr, address, sizeof(address)));
    }
    fclose(f);
    free(h);
    return 0;
}

static void endRequest(struct request *r)
{
    close(r->fd);
    r->fd = -1;
    free(r->vars);
    r->vars = NULL;
}

/* The body: what came with the head first, then the connection. */
static jint readBody(JNIEnv *env, struct request *r, jbyteArray buffer, jint length)
{
    jint got = 0;
    char *b;
    if (r == NULL || r->fd < 0 || length < 0 || length > (*env)->GetArrayLength(env, buffer))
        return -1;
    b = malloc(length + 1);
    while (got < length && r->pos < r->len)
        b[got++] = r->head[r->pos++];
    while (got < length) {
        ssize_t n = read(r->fd, b + got, length - got);
        if (n <= 0)
            break;
        got += (jint) n;
    }
    (*env)->SetByteArrayRegion(env, buffer, 0, got, (jbyte *) b);
    free(b);
    return got;
}

static jint writeAll(JNIEnv *env, struct request *r, jbyteArray buffer, jint length)
{
    jint sent = 0;
    jbyte *b;
    if (r == NULL || r->fd < 0 || length < 0 || length > (*env)->GetArrayLength(env, buffer))
        return -1;
    b = (*env)->GetByteArrayElements(env, buffer, NULL);
    while (sent < length) {
        ssize_t n = send(r->fd, b + sent, length - sent, MSG_NOSIGNAL);
        if (n <= 0)
            break;
        sent += (jint) n;
    }
    (*env)->ReleaseByteArrayElements(env, buffer, b, JNI_ABORT);
    return sent;
}

static void clearException(JNIEnv *env)
{
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* ---- NSAPI connector ---- */

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_validateParamBlock(JNIEnv *env, jobject self,
        jint port)
{
    struct sockaddr_in a;
    int one = 1, i;
    (void) env; (void) self;
    if (port < 1 || port > 65535)
        return -1;
    memset(&a, 0, sizeof(a));
    a.sin_family = AF_INET;
    a.sin_port = htons((unsigned short) port);
    a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    listenFd = socket(AF_INET, SOCK_STREAM, 0);
    setsockopt(listenFd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof(one));
    if (bind(listenFd, (struct sockaddr *) &a, sizeof(a)) != 0 || listen(listenFd, 64) != 0) {
        close(listenFd);
        listenFd = -1;
        return -1;
    }
    for (i = 0; i < NSAPI_THREADS; i++) {
        nsapi[i].fd = -1;
        pthread_mutex_init(&nsapi[i].lock, NULL);
        pthread_cond_init(&nsapi[i].cond, NULL);
    }
    return NSAPI_THREADS;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_getRequestBlock(JNIEnv *env, jobject self,
        jint threadId)
{
    (void) env; (void) self;
    return (threadId >= 0 && threadId < NSAPI_THREADS) ? threadId + 1 : 0;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_serve(JNIEnv *env, jobject self, jint block)
{
    struct request *r = slot(nsapi, NSAPI_THREADS, block);
    jbyteArray headers;
    jmethodID setRequestData;
    if (r == NULL)
        return 0;
    for (;;) {
        r->fd = accept(listenFd, NULL, NULL);
        if (r->fd < 0) {
            if (errno == EINTR || errno == ECONNABORTED)
                continue;
            return 0;       /* the listener is closed: the web server shuts down */
        }
        if (readHead(r) == 0 && makeVars(r) == 0)
            break;
        close(r->fd);
    }
    r->done = 0;
    headers = (*env)->NewByteArray(env, (jsize) r->varsLen);
    (*env)->SetByteArrayRegion(env, headers, 0, (jsize) r->varsLen, (jbyte *) r->vars);
    setRequestData = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "setRequestData", "(IIIII[B)V");
    (*env)->CallVoidMethod(env, self, setRequestData, block, block, block, block, block, headers);
    if ((*env)->ExceptionCheck(env)) {
        clearException(env);
        r->done = 1;
    }
    (*env)->DeleteLocalRef(env, headers);
    pthread_mutex_lock(&r->lock);
    while (!r->done)
        pthread_cond_wait(&r->cond, &r->lock);
    pthread_mutex_unlock(&r->lock);
    endRequest(r);
    return 1;
}

JNIEXPORT void JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_signalRequestDone(JNIEnv *env, jobject self,
        jint pblock)
{
    struct request *r = slot(nsapi, NSAPI_THREADS, pblock);
    (void) env; (void) self;
    if (r == NULL)
        return;
    pthread_mutex_lock(&r->lock);
    r->done = 1;
    pthread_cond_signal(&r->cond);
    pthread_mutex_unlock(&r->lock);
}

/* The web server takes no more requests: serve returns 0 in every request thread. */
static void closeListener(void)
{
    if (listenFd >= 0)
        shutdown(listenFd, SHUT_RDWR);
}

JNIEXPORT void JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_signalShutDownComplete(JNIEnv *env, jobject self)
{
    (void) env; (void) self;
    closeListener();
}

JNIEXPORT void JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_signalJavaShutdown(JNIEnv *env, jobject self)
{
    (void) env; (void) self;
    closeListener();
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalInputStream_NSAPIReadInitialBuf(JNIEnv *env,
        jobject self, jint sessionPtr, jint threadGroupID, jbyteArray buffer, jint length)
{
    (void) self; (void) threadGroupID;
    return readBody(env, slot(nsapi, NSAPI_THREADS, sessionPtr), buffer, length);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalInputStream_NSAPIReadBuf(JNIEnv *env,
        jobject self, jint sessionPtr, jint threadGroupID, jbyteArray buffer, jint length)
{
    (void) self; (void) threadGroupID;
    return readBody(env, slot(nsapi, NSAPI_THREADS, sessionPtr), buffer, length);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalOutputStream_NSAPIWrite(JNIEnv *env,
        jobject self, jint sessionPtr, jint threadGroupID, jbyteArray buffer, jint length)
{
    (void) self; (void) threadGroupID;
    return writeAll(env, slot(nsapi, NSAPI_THREADS, sessionPtr), buffer, length);
}

/* The value of a name=value (or name: value) line of file whose name is key; NULL when none. */
static char *lookUp(const char *file, const char *key, char *value, size_t size)
{
    char line[1024];
    FILE *f = fopen(file, "r");
    char *found = NULL;
    while (f != NULL && found == NULL && fgets(line, sizeof(line), f) != NULL) {
        char *name = line, *end, *v;
        while (isspace((unsigned char) *name))
            name++;
        if (*name == '#' || *name == '!' || (v = strpbrk(name, "=:")) == NULL)
            continue;
        for (end = v; end > name && isspace((unsigned char) end[-1]); end--)
            ;
        *end = 0;
        for (v++; isspace((unsigned char) *v); v++)
            ;
        v[strcspn(v, "\r\n")] = 0;
        if (strcmp(name, key) == 0)
            found = strncpy(value, v, size - 1);
    }
    if (f != NULL)
        fclose(f);
    return found;
}

JNIEXPORT jboolean JNICALL
Java_com_novell_application_ServletGateway_nsapi_NSAPILocalServer_verifyUserRights(JNIEnv *env, jobject self,
        jstring uid, jstring pwd, jstring realm)
{
    char users[1024] = "", password[1024] = "";
    const char *u, *p, *sg;
    jboolean ok = JNI_FALSE;
    (void) self;
    if (uid == NULL || pwd == NULL || realm == NULL)
        return JNI_FALSE;
    u = (*env)->GetStringUTFChars(env, uid, NULL);
    p = (*env)->GetStringUTFChars(env, pwd, NULL);
    sg = (*env)->GetStringUTFChars(env, realm, NULL);
    if (lookUp(sg, "ServletGateway.users", users, sizeof(users)) != NULL
            && lookUp(users, u, password, sizeof(password)) != NULL)
        ok = strcmp(password, p) == 0;
    (*env)->ReleaseStringUTFChars(env, uid, u);
    (*env)->ReleaseStringUTFChars(env, pwd, p);
    (*env)->ReleaseStringUTFChars(env, realm, sg);
    return ok;
}

/* ---- NT pipe connector ---- */

static void *pipeListener(void *unused)
{
    JNIEnv *env;
    jfieldID queue, mainThread;
    jmethodID setRequest;
    int waited = 0;
    (void) unused;
    (*jvm)->AttachCurrentThreadAsDaemon(jvm, (void **) &env, NULL);
    queue = (*env)->GetStaticFieldID(env, pipeServer, "queue", "Ljava/util/Vector;");
    mainThread = (*env)->GetStaticFieldID(env, pipeServer, "mainThread", "Ljava/lang/Thread;");
    setRequest = (*env)->GetStaticMethodID(env, pipeServer, "setRequest", "(II)V");
    for (;;) {
        struct request *r = NULL;
        int i;
        pthread_mutex_lock(&pipeLock);
        while (r == NULL) {
            for (i = 0; i < PIPE_SLOTS && r == NULL; i++)
                if (pipes[i].fd < 0)
                    r = &pipes[i];
            if (r == NULL)
                pthread_cond_wait(&pipeFree, &pipeLock);
        }
        pthread_mutex_unlock(&pipeLock);
        r->fd = accept(pipeFd, NULL, NULL);
        if (r->fd < 0) {
            if (errno == EINTR || errno == ECONNABORTED)
                continue;
            break;
        }
        if (readHead(r) != 0 || makeVars(r) != 0) {
            endRequest(r);
            continue;
        }
        while (!waited) {   /* the server's queue is made by its init, after the library is loaded */
            jobject q = (*env)->GetStaticObjectField(env, pipeServer, queue);
            jobject t = (*env)->GetStaticObjectField(env, pipeServer, mainThread);
            waited = q != NULL && t != NULL;
            if (!waited)
                usleep(50000);
            (*env)->DeleteLocalRef(env, q);
            (*env)->DeleteLocalRef(env, t);
        }
        (*env)->CallStaticVoidMethod(env, pipeServer, setRequest, (jint) (r - pipes) + 1, (jint) (r - pipes) + 1);
        clearException(env);
    }
    (*jvm)->DetachCurrentThread(jvm);
    return NULL;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *env;
    jclass system;
    jstring name;
    const char *path;
    struct sockaddr_un a;
    struct stat st;
    pthread_t thread;
    int i;
    (void) reserved;
    jvm = vm;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK)
        return JNI_VERSION_1_6;
    system = (*env)->FindClass(env, "java/lang/System");
    name = (jstring) (*env)->CallStaticObjectMethod(env, system,
            (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"),
            (*env)->NewStringUTF(env, "nssgj.pipe"));
    if (name == NULL)
        return JNI_VERSION_1_6;     /* no pipe named: the NSAPI connector, or no listener wanted */
    path = (*env)->GetStringUTFChars(env, name, NULL);
    memset(&a, 0, sizeof(a));
    a.sun_family = AF_UNIX;
    strncpy(a.sun_path, path, sizeof(a.sun_path) - 1);
    (*env)->ReleaseStringUTFChars(env, name, path);
    if (stat(a.sun_path, &st) == 0 && S_ISSOCK(st.st_mode))
        unlink(a.sun_path);         /* left by an earlier run */
    pipeFd = socket(AF_UNIX, SOCK_STREAM, 0);
    if (bind(pipeFd, (struct sockaddr *) &a, sizeof(a)) != 0 || listen(pipeFd, 64) != 0) {
        fprintf(stderr, "nssgj: cannot open the pipe %s: %s\n", a.sun_path, strerror(errno));
        close(pipeFd);
        return JNI_VERSION_1_6;
    }
    for (i = 0; i < PIPE_SLOTS; i++)
        pipes[i].fd = -1;
    pipeServer = (*env)->FindClass(env, "com/novell/application/ServletGateway/NTPipe/LocalPipeServer");
    clearException(env);
    if (pipeServer != NULL && (pipeServer = (*env)->NewGlobalRef(env, pipeServer)) != NULL)
        pthread_create(&thread, NULL, pipeListener, NULL);
    return JNI_VERSION_1_6;
}

JNIEXPORT jobjectArray JNICALL
Java_com_novell_application_ServletGateway_NTPipe_LocalPipeServerData_loadVars(JNIEnv *env, jobject self,
        jint inputPipeHandle, jint outputPipeHandle)
{
    struct request *r = slot(pipes, PIPE_SLOTS, inputPipeHandle);
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID make = (*env)->GetMethodID(env, string, "<init>", "([B)V");
    jobjectArray vars;
    size_t i, start, n = 0;
    (void) self; (void) outputPipeHandle;
    for (i = 0; r != NULL && i < r->varsLen; i++)
        n += r->vars[i] == '\n';
    vars = (*env)->NewObjectArray(env, (jsize) n, string, NULL);
    for (i = start = n = 0; r != NULL && i < r->varsLen; i++) {
        if (r->vars[i] == '\n') {   /* decoded as the NSAPI connector's are: in the default charset */
            jbyteArray bytes = (*env)->NewByteArray(env, (jsize) (i - start));
            jobject var;
            (*env)->SetByteArrayRegion(env, bytes, 0, (jsize) (i - start), (jbyte *) r->vars + start);
            var = (*env)->NewObject(env, string, make, bytes);
            (*env)->SetObjectArrayElement(env, vars, (jsize) n++, var);
            (*env)->DeleteLocalRef(env, var);
            (*env)->DeleteLocalRef(env, bytes);
            start = i + 1;
        }
    }
    return vars;
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_NTPipe_LocalPipeInputStream_ReadBufFromPipe(JNIEnv *env, jobject self,
        jint intPipeReadHandle, jint intPipeWriteHandle, jbyteArray buffer, jint bufferLen)
{
    (void) self; (void) intPipeWriteHandle;
    return readBody(env, slot(pipes, PIPE_SLOTS, intPipeReadHandle), buffer, bufferLen);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_ServletGateway_NTPipe_LocalPipeOutputStream_WriteToPipe(JNIEnv *env, jobject self,
        jint intOutputPipeHandle, jbyteArray buffer, jint len)
{
    (void) self;
    return writeAll(env, slot(pipes, PIPE_SLOTS, intOutputPipeHandle), buffer, len);
}

JNIEXPORT void JNICALL
Java_com_novell_application_ServletGateway_NTPipe_LocalPipeServer_sendRequestCompleted(JNIEnv *env, jobject self,
        jint outputPipeHandle)
{
    struct request *r = slot(pipes, PIPE_SLOTS, outputPipeHandle);
    (void) env; (void) self;
    if (r == NULL || r->fd < 0)
        return;
    pthread_mutex_lock(&pipeLock);
    endRequest(r);
    pthread_cond_signal(&pipeFree);
    pthread_mutex_unlock(&pipeLock);
}
