/*
 * Stand-in for the server's SNMP install module (SNMPINST.NLM; snmpInst on Windows), the natives of
 * com.novell.application.install.snmp.SNMPInstWrap. The server stand-in (netwarehost.NetWareServer)
 * binds them when the install loads the module. The module's own directory work for SNMP is not
 * rebuilt: Snmp_Install and Snmp_Uninstall make the server's directory login with the admin and
 * password given and find the server given (NetWareServer.directoryLogin), answering 0 or the
 * directory's error code. The referral buffers are not read.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libsnmpInst.so snmpInst.c
 */
#include "netware_login.h"

JNIEXPORT jint JNICALL
Java_com_novell_application_install_snmp_SNMPInstWrap_Snmp_1Install(JNIEnv *env, jobject self,
    jstring ndsLocation, jstring tree, jstring user, jstring password, jstring server,
    jbyteArray master, jint masterLen, jbyteArray treeRef, jint treeLen, jbyteArray local, jint localLen)
{
    (void) self; (void) ndsLocation; (void) master; (void) masterLen; (void) treeRef; (void) treeLen;
    (void) local; (void) localLen;
    return login(env, tree, user, password, server);
}

JNIEXPORT jint JNICALL
Java_com_novell_application_install_snmp_SNMPInstWrap_Snmp_1Uninstall(JNIEnv *env, jobject self,
    jstring tree, jstring user, jstring password, jstring server,
    jbyteArray master, jint masterLen, jbyteArray treeRef, jint treeLen, jbyteArray local, jint localLen)
{
    (void) self; (void) master; (void) masterLen; (void) treeRef; (void) treeLen; (void) local; (void) localLen;
    return login(env, tree, user, password, server);
}
