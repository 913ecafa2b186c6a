package com.novell.application.install.util;

import com.novell.application.install.CpDataNLM;

import java.util.Hashtable;

public final class CpData {

    /**
     * If CPDataJV cannot be loaded or created for any reason, the data lives only in an in-memory
     * Hashtable.
     */
    private static CpDataNLM cpNlm = null;
    private static Hashtable hash = null;

    static {

        // wait until cpdata.nlm is loaded
        // before setting up shortcut for get() to cpdata.nlm
        try {
            waitForCpDataNlmToLoad();
            Class cl = Class.forName("unnamed.CPDataJV");
            cpNlm = (CpDataNLM) cl.newInstance();
        } catch (Throwable e) {
        }

        if (cpNlm == null)
            hash = new Hashtable(50);
    }

    public static String getData(String key) {
        String data = null;

        // A null or empty key returns null without a lookup.
        if (key == null || key.equals(""))
            return null;

        if (cpNlm != null) {
            data = cpNlm.CPDataGet(key);
        }
        else {
            data = (String) hash.get(key);
        }

        return data;
    }

    public static void setData(String key, String value) {
        if (cpNlm != null) {
            cpNlm.CPDataSet(key, value);
        }
        else {
            // Hashtable rejects a null key or value with an exception.
            hash.put(key, value);
        }
    }

    /** Values are kept as Java strings, so the UTF-8 forms store and read them unchanged. */
    public static String getDataUTF8(String key) {
        return getData(key);
    }

    public static void setDataUTF8(String key, String value) {
        setData(key, value);
    }

    private static void waitForCpDataNlmToLoad() {
        boolean isLoaded;
        Runtime run;

        // Only OS type 1 tries to load cpdata. After exec() starts the load, it waits up to about
        // ten seconds for the module to report loaded.
        if (Util.getOSType() != 1)
            return;

        NINativeRoutines nat = new NINativeRoutines();
        isLoaded = nat.isSharedLibraryLoaded("cpdata.nlm");

        if (isLoaded)
            return;

        // if the cpdata.nlm is not loaded then load it
        try {
            run = Runtime.getRuntime();
            run.exec("load cpdata");
            for (int i = 0; (i < 20) && !nat.isSharedLibraryLoaded("cpdata.nlm"); i++)
                Thread.sleep(500);
        } catch (Throwable e) {
        }
    }

}
