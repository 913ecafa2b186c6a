/*
 * Runs the installer from the command line. The front-end driver runs first unless /BE was given,
 * and the back end runs unless /FE was given or the front end reported a nonzero exit status. The
 * back-end step first copies the base file to ip.db in the data directory beside the working
 * directory, then starts BeDriver with no arguments. Afterwards it optionally launches
 * finishni.ncf and exits the JVM unless /NOEXIT was passed. stripTemplate separately removes
 * /TEMPLATE and its value, /BE and /FE from an argument list.
 */
package com.novell.application.install;

import java.util.StringTokenizer;

public class Setup
{
    FeDriver feDriver;
    BeDriver beDriver;
    boolean runBE = true;
    boolean runFE = true;
    boolean ranFromNISetup = false;
    CopyEngine copyEngine;
    boolean standalone = true;
    private static String password = null;

	public static void main(String args[])
	{
		new Setup(args);
	}

    /**
    * The constructor takes a string array with the command line arguments.
    *
    * @param args Command line arguments.
    */
    public Setup(String args[])
    {
        // Flags must be parsed before either driver runs, since they decide which of the two run
        // and whether the JVM exits.
        processCmdParams(args);

        if (runFE)
        {
            feDriver = new FeDriver(args);

            if (feDriver.getExitStatus()!=0)
            {
            	System.out.println("error in feDriver");
                runBE = false;
            }
        }
        if (runBE)
        {
            copyEngine = new CopyEngine();

            FileLocation source = new FileLocation(Util.getSystemAttribute("user.dir") + "\\..\\data", null, null);

            try
            {
                // A failed copy only shows a message box; the back-end driver still starts.
                copyEngine.copy(source,source, "base", "ip.db");
            }
            catch (Exception e)
            {
                new MessageBox(null, "Error", "Could not copy base to ip.db");
            }

            beDriver = new BeDriver(new String[0]);
        }

		if(ranFromNISetup)
		{
			try{
				Runtime rt = Runtime.getRuntime();

				String cmdArg[] = new String[1];
				cmdArg[0] = "finishni.ncf";	
				rt.exec(cmdArg);
			}
			catch(Exception e)	
			{
				e.printStackTrace();
			}
		}
		// Without /NOEXIT the JVM ends here; with it, control returns to whoever called the
		// constructor.
		if(standalone)
			System.exit(0);
    }//end constructor

    /**
        Process command line parameters: /FE, /BE, /NISETUP and /NOEXIT.
    */
    public void processCmdParams(String args[])
    {
        // The first token before a space or '=' is compared case-insensitively. Unknown flags are
        // ignored, and the last of /FE or /BE wins. An empty argument is skipped.
        for (int x=0;x<args.length;x++)
        {
            StringTokenizer st = new StringTokenizer(args[x]," =");
            if (!st.hasMoreTokens()) continue;
            String token = st.nextToken().toUpperCase();

            if (token.equals("/FE"))
            {
                runFE = true;
                runBE = false;
            }
            else if (token.equals("/BE"))
            {
                runBE = true;
                runFE = false;
            }
			else if (token.equals("/NISETUP"))
            {
               ranFromNISetup = true;
            } 
			else if (token.equals("/NOEXIT"))
            {
               standalone = false;
            } 			
        }
    }

    /**
     * Returns the arguments in their original order without /TEMPLATE and its value, /BE and /FE,
     * in an array trimmed to the number kept.
     */
    public String[] stripTemplate(String args[])
    {
        String newArgs[] = new String[args.length];
        int count = 0;

        for (int x=0; x<args.length; x++) 
        {
            StringTokenizer st = new StringTokenizer(args[x], " =");
            String token = st.nextToken().toUpperCase();
            if (token.equals("/TEMPLATE"))
            {
                // findValue returns the index of the argument holding the template value, and the
                // loop's increment then moves past it. For example, with /TEMPLATE, = and foo as
                // three arguments, the = argument has no tokens, foo is at index 2, and scanning
                // resumes at index 3.
                x = findValue(st, args, x);
            } 
            else if (token.equals("/BE") || token.equals("/FE") ) // don't add to array if it is /BE or /FE
            {
            }            
            else
            {
                newArgs[count] = new String(args[x]);
                count++;
            }                                              
        }
        
        String argsReturn[] = new String[count];
        for (int x=0; x<count; x++) 
        {
            argsReturn[x] = new String(newArgs[x]);
        }
        
        return argsReturn;
    }

	/**
	 * Looks for a value in the rest of the current argument, then in up to two following
	 * arguments, and returns the index where tokens were found; any exception, such as running
	 * past the end of args, is swallowed and the index reached so far is returned.
	 */
	private int findValue( StringTokenizer st, String args[], int x)
    {
        try
        {
            if (st.hasMoreTokens()== true)
                return x;
            else
            {
                x++;

                if (args.length < x)
                    throw(new Exception());
                else
                {
                    st = new StringTokenizer(args[x], " =");

                    if (st.hasMoreTokens()== true)
                        return x;
                    else
                    {
                        x++;
                        if (args.length < x)
                            throw(new Exception());
                        else
                        {
                            st = new StringTokenizer(args[x], " =");
                            if (st.hasMoreTokens()== true)
                                return x;
                            else
                                throw(new Exception());

                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            return x;
        }
    }

    public static String getPassword()
    {
        return(null);
    }

    public static void setPassword(String pw)
    {
    }

}
