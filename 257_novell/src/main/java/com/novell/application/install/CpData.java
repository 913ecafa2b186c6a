package com.novell.application.install;

import java.util.Hashtable;

/*
    This class uses a native library to get and/or set a variable
    in the cpData library
 */
public final class CpData
{

	private static CpDataNLM cpNlm = null;
        private static Hashtable hash = null;

	/**
	 * If the native class cannot be created, the exception is swallowed and values are kept in a
	 * Hashtable, so they last only in this process.
	 */
	static
	{
		try
		{
                        waitForCpDataNlmToLoad();
			cpNlm = (CpDataNLM) Class.forName("CPDataJV").newInstance();
		}
		catch(Exception e)
		{
                }

                if(cpNlm == null)
                {
                    hash = new Hashtable(50);
                }
	}

       private static void waitForCpDataNlmToLoad()
        {
                // if the NLM is already up, don't bother loading it
                NINativeRoutines n = new NINativeRoutines();
                boolean already_running = n.nativeIsNLMLoaded( "cpdata.nlm" );

                if ( already_running ) { return; }

                // Waits up to about ten seconds for the module to report loaded; the loaded module
                // stays resident, so its process is not waited for. Failures are ignored.
                try
                {
                        // start the NLM
                        Runtime.getRuntime().exec("load cpdata");
                        for (int i = 0; (i < 20) && !n.nativeIsNLMLoaded("cpdata.nlm"); i++)
                                Thread.sleep(500);
                }
                catch ( Exception i ) {}
        }


	public static String getData(String name)
	{   
		if (cpNlm != null)
		{
			return cpNlm.CPDataGet(name);
		}
		else
		{
                    // Gives null for unknown names. Hashtable.put throws on a null name or value.
                    return (String)hash.get(name);
		}
	}
	
	public static void setData(String name, String val)
	{
		if (cpNlm != null)
		{
			cpNlm.CPDataSet(name, val);
		}
		else
		{
                    hash.put(name, val);
		}
	}
}
