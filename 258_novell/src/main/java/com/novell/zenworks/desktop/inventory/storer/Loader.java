/*
 * Parses command-line options into storer settings and requires a directory of str files. It
 * prints the database, map and association locations, then builds a MainThread from those
 * settings, sets its ignore period and starts it. Option names are matched case-insensitively, and
 * unknown ones are skipped.
 */
package com.novell.zenworks.desktop.inventory.storer;

/**
* Command-line entry point of the storer: parses the options and starts
* the main thread.
*/
public class Loader
{
    public Loader()
    {
    }

    /**
    * main function which parses the command line option and starts the main loop.
    */
	public static void main (String[] args)
	{
		boolean repeat = true ;
		boolean debug = false ;
		String tempdir = null ;
		String mapfile = "d:\\storer\\map.ser" ;
		String deadL = null ;
		String dbLoc = "localhost";
		String sid = "orcl";
		String associationFile = "d:\\storer\\ass.ser";
		int wait = 100 ;
		// Defaults used when an option is absent or its value is missing or not a number.
		long ignore = 0;
		// 0 = Sybase, 1 = Oracle, 2 = MS SQL Server
		int dbType = 0;

		printCopyright();
		int nargs = args.length;
		for(int i=0;i<nargs;i++)
		{
			// -dbloc, -map, -temp, -ass and -sid take the next argument only when it exists and
			// does not begin with '-'. So "-temp -once" keeps tempdir null.
			if(args[i].equalsIgnoreCase("-dbloc"))
			{
                if(i<nargs-1 && !args[i+1].startsWith("-"))
                {
                    ++i;
                    dbLoc = args[i];
                }
			}
			else if(args[i].equalsIgnoreCase("-deadlock"))
			{
				// -deadlock takes the next argument without checking it; as the last argument it
				// throws ArrayIndexOutOfBoundsException and ends main.
				i++;
				deadL=args[i];
			}
			else if(args[i].equalsIgnoreCase("-oracle"))
				dbType = 1;
			else if(args[i].equalsIgnoreCase("-sybase"))
				dbType = 0;
			else if(args[i].equalsIgnoreCase("-mssql"))
				dbType = 2;
			else if(args[i].equalsIgnoreCase("-sid"))
			{
				// -sid first resets to orcl, so a -sid with no value undoes an earlier -sid value.
				sid="orcl";
				if(i<nargs-1 && !args[i+1].startsWith("-"))
				{
					++i;
					sid = args[i];
				}
			}
			else if(args[i].equalsIgnoreCase("-map"))
			{
				if(i<nargs-1 && !args[i+1].startsWith("-"))
				{
					++i;
					mapfile = args[i];
				}
			}
			else if(args[i].equalsIgnoreCase("-temp"))
			{
				if(i<nargs-1 && !args[i+1].startsWith("-"))
				{
					++i;
					tempdir = args[i];
				}
			}
			else if(args[i].equalsIgnoreCase("-ass"))
			{
				if(i<nargs-1 && !args[i+1].startsWith("-"))
				{
					++i;
					associationFile = args[i];
				}
			}
            else if(args[i].equalsIgnoreCase("-synch"))
            {
				try {
					// Seconds times 100, so -synch 5 gives 500. The value's index is consumed even
					// if it fails to parse, so a bad value is skipped rather than read as an
					// option.
					wait = (Integer.parseInt(args[++i]) * 100);
				}
				catch(NumberFormatException nfe){} catch(ArrayIndexOutOfBoundsException aioobe){}
            }
            else if(args[i].equalsIgnoreCase("-ignore"))
            {
                try
                {
                   // Minutes to milliseconds, so -ignore 2 gives 120000.
                   ignore = 60000L * Long.parseLong(args[++i]);
                }
                catch(NumberFormatException nfe){} catch(ArrayIndexOutOfBoundsException aioobe){}
			}
			else if(args[i].equalsIgnoreCase("-debug"))
			{
				debug=true;
			}
			else if(args[i].equalsIgnoreCase("-once"))
			{
				// -once clears repeat, which is passed to MainThread as its repeat flag.
				repeat = false ;
			}
			else if(args[i].equalsIgnoreCase("-help"))
			{
				printHelp();
				System.exit(0);
			}
		}
		// Without -temp the help text is printed and the process exits with status -1.
		if(tempdir == null)
		{
			System.out.println("\n***Specify the directory containing str files***\n");
			printHelp();
			System.exit(-1) ;
		}
		System.out.println(StorerConstants.resource.getString("Database_Loc")+"    "+dbLoc);
		System.out.println(StorerConstants.resource.getString("Map_File")+"   "+mapfile);
		System.out.println(StorerConstants.resource.getString("Associtaion_File")+"   "+associationFile);
		MainThread instance = new MainThread(tempdir
									, mapfile
									, dbLoc
									, dbType
									, sid
									, associationFile
									, debug
									, repeat
									, wait
									, deadL);
        instance.setIgnorePeriod(ignore);
        instance.start();
	}

	/** to display the help message */
	private static void printHelp()
	{
		System.out.println(" java com.novell.zenworks.desktop.storer.Loader <options>");
		System.out.println(" options: ");
		System.out.println(" -map        location of the mapping file          default:txtfiles\\map.txt");
		System.out.println(" -ass        location of the mapping file          default:txtfiles\\Association.txt");
		System.out.println(" -temp       directory containing the str files");
		System.out.println(" -dbloc      database server                       default:localhost");
		System.out.println(" -synch      integer value in seconds for polling  default 1 sec");
	}

	private static void printCopyright()
	{
		System.out.println(StorerConstants.resource.getString("Start"));
		System.out.println(StorerConstants.resource.getString("Copyright"));
		System.out.println(StorerConstants.resource.getString("Rights"));
	}
}
