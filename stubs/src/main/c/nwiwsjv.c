/*
 * Stand-in for the server install's native library nwiwsjv (unnamed.nwiwsjv), which looks up the
 * servers known on the network. The install's pages create its Java side (through NWICalls),
 * which loads this library; none of the pages run here calls its server lookups, so it gives
 * none of them.
 * Build: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux -o libnwiwsjv.so nwiwsjv.c
 */
#include <jni.h>
