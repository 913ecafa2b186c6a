/*
 * Stand-in for the server's NMAS install module (NMASINST.NLM), the natives of
 * com.novell.application.security.install.nmas.NMASInstWrap that the install calls. The server
 * stand-in (netwarehost.NetWareServer) binds them when the install loads the module. The module's
 * own directory work (the NMAS objects and login methods) is not rebuilt: each call makes the
 * server's directory login with the admin and password given (NetWareServer.directoryLogin), and
 * createNMASObjectsWithTree also finds the server given; the answer is 0 or the directory's error
 * code. The referral buffers are not read.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libnmasinst.so nmasinst.c
 */
#include "netware_login.h"

JNIEXPORT jint JNICALL
Java_com_novell_application_security_install_nmas_NMASInstWrap_createNMASObjectsWithTree(JNIEnv *env,
    jclass cls, jstring user, jstring password, jstring tree, jstring server, jbyteArray adminRef,
    jint adminRefLen, jbyteArray treeRef, jint treeRefLen, jbyteArray localRef, jint localRefLen)
{
    (void) cls; (void) adminRef; (void) adminRefLen; (void) treeRef; (void) treeRefLen; (void) localRef;
    (void) localRefLen;
    return login(env, tree, user, password, server);
}
