/*
 * Stand-in for the application launcher's native library zenapp32 (nal.common.lib.ZenApp), which
 * reads and grants directory and file system rights and disk figures through the Windows client of
 * the directory. No such client exists on this system: the library only lets ZenApp load, so its
 * Java helpers (versions, names, GUIDs, dialogs) run; its native calls are not provided.
 * Build: gcc -shared -fPIC -o libzenapp32.so zenapp32.c
 */
int zenapp32_stand_in;
