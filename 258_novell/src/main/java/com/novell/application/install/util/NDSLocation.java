package com.novell.application.install.util;

import javax.swing.JFrame;

/**
 * NDS versioning of a location.
 *
 */
public final class NDSLocation extends FileLocation implements NDSBrowsable, Qualifier
{

    // access authorization definitions
    public final static int UNKNOWN_ACCESS         = 0;  // access authorization cannot be determined
    public final static int GENERAL_ACCESS         = 1;  // no particular access is required
    public final static int OBJECT_CREATION_ACCESS = 2;  // access to create an object is required   
    public final static int SCHEMA_CREATION_ACCESS = 3;  // access to create a schema component (e.g. an object class) is required
 
    private String containerName = null;
    private String typestr = null;
    private String glpath = null;
    
    Qualifier qualifier = null;
    AuthenticationSession as = null;
    PropertiesMsgFile mf;  
    JFrame frame;
    InstallLog log;

    /**
     * Initializes a new NDS location with a null path.
     * @see #NDSLocation(java.lang.String)
     */
    public NDSLocation() 
    {
        this(null);
    }

    /**
     * Creates an NDS location.
     * 
     * @param path NDS path to the location.
     */
    public NDSLocation(String path) 
    {
        this(path, null);
    }

    /**
     * Creates an NDS location.
     * 
     * @param path NDS path to the location.
     * @param qualifier A Qualifier interface for qualifying  entries from NDS browser dialogs.
     */
    public NDSLocation(String path, Qualifier qualifier) 
    {
        this(path,qualifier, null, null);     

        as = new AuthenticationSession();
        (this).authenticationPrompter = new LoginPrompter(as);
        (this).menuprompter = new BrowserMenu(null , new JFrame());            
    }

    /**
     * Creates an NDS location.
     *
     * @param path NDS path to the location.
     * @param qualifier A Qualifier for qualifying entries from NDS browser dialogs.
     * @param authPrompter An AuthenticationPrompter for the location.
     * @param menuPrompter A MenuPrompter for the location.
     */
    public NDSLocation(String path, Qualifier qualifier,
            AuthenticationPrompter authPrompter, MenuPrompter menuPrompter)
    {

        super(path, authPrompter, null, null, null);

        path = convertPath(path);
        this.mf = new PropertiesMsgFile();

        this.fileQualifier = this;
        this.qualifier = qualifier;
        this.menuprompter = menuPrompter;

        setPath(path);
        log = ToolKit.getDefaultToolKit().getLogFile();
    }

    /**
     * Checks if the current authentication context and location path has rights
     * needed by the installation program.
     *
     * @param requiredRights Rights the installation program requires.
     * This should be a valid Access Authorization constant, such as GENERAL_ACCESS,
     * OBJECT_CREATION_ACCESS, etc.
     */
    boolean checkRights(int requiredRights)
    {


        writeLog("NDSLocation.checkRights: requiredRights type " + requiredRights); 

        if ((this).as == null)
            return true;

        int rights = 0;

        String rightsContext = null;
        
        rightsContext = this.getContext();
        String treeName = this.getTreeName();
        
        writeLog("NDSLocation.checkRights: tree " + treeName + ", user " + this.getUser() + ", context " + this.getUserContext()); 
        
        (this).as.setTreeName(treeName);
        (this).as.setDomainType(1);
                
	(this).as.setUserName(this.getUser());	        
        
        (this).as.setUserContext(this.getUserContext());
                
        writeLog("NDSLocation.checkRights: rightsContext " + rightsContext);               

        if (requiredRights == UNKNOWN_ACCESS)
        {
            return true;        // we really don't know what rights are required
        }
        else if (requiredRights == GENERAL_ACCESS)
        {
            return as.checkAuthentication();
        }
        
        else if (requiredRights == SCHEMA_CREATION_ACCESS)
        {
            // without a tree name the schema rights are not checked
            if (treeName == null)
                return true;            
                                
            rights = (this).as.getNDSRights("[Root]");          
            writeLog("NDSLocation.checkRights: rights to [Root] is " + rights); 
        
            return ((rights & 0x10) != 0);
        }    
        
        // without a rights context there is nothing to check
        if (rightsContext == null)
        {
            return true;
        }
	        	
        rights = (this).as.getNDSRights(rightsContext);        
        writeLog("NDSLocation.checkRights: rights to " + rightsContext + " is " + rights);
                
        if (requiredRights == OBJECT_CREATION_ACCESS )
        {
            if (((rights & 0x10) != 0) ||
                    ((rights & 2) != 0))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
     
        return false;
    }

    /**
     * Acquires the raw NDS path to this location.
     *
     * @param path Path to convert.
     */
    private String convertPath(String path)
    {
        if (path == null || path.equals(""))
            return path;

        if (path.startsWith("netware://Servers/"))
        {
            try
            {
                FileLocation fl = new FileLocation(path);
                fl.validate(true, false);
                return fl.getTreeName();
            }
            catch ( Exception e)
            {
            }
            return null;
        }
        return path;
    }

    /**
     * Creates an NDS container with the specified name and type.
     *
     * @param containerName Name to assign the container.
     * @param containerType Object type to assign the container (i.e.
     * Country, Organization, etc.)
     */
    public boolean createContainer(String containerName, String containerType) throws InstallException
    {
        if (containerType == null && containerName == null)
            return false;

        if ((this).currentFileLocationImpl == null)
            return false;

        if ((this).currentFileLocationImpl instanceof NSIFileLocationImpl)
        {
            NSIFileLocationImpl fi = (NSIFileLocationImpl) (this).currentFileLocationImpl;

            if (fi != null)
                return fi.createContainer(containerType, containerName);
            else
                return false;
        }
        else
        {
            return false;
        }
    }

    public boolean deleteContainer()throws InstallException
{
  if((this).currentFileLocationImpl == null)
        return false;

    if((this).currentFileLocationImpl instanceof NSIFileLocationImpl)
    {
        NSIFileLocationImpl  fi = (NSIFileLocationImpl ) (this).currentFileLocationImpl;
        
        if(fi != null)
           return fi.deleteContainer();
        else    
           return false; 
    } 
    else
        return false;

}
    
   public String getContext() 
   { 
       String path = getPath();
       int pos = path.indexOf('/');
       if (pos != -1) 
       {
           return path.substring( pos + 1 );
       }
       else
           return "";
   }


    /**
     * Gets the domain type of this location.
     *
     * @return The NDS domain type.
     */
    public  int getDomainType()
    {
        return 1;
    }

    public JFrame getFrame()
    {
        if(frame == null)
            frame = new JFrame();
        
        return frame;
    }

    /**
     * Not an API.
     *
     * @exclude
     */
    String getInsufficientRightsMessage(int requiredRights)
    {
        Object [] params = new Object[3];

        params[0] = this.getTreeName();
        params[0] = isEmpty(params[0])? mf.getMessage("NDSLocation.unknownTree") : params[0];
        
        params[1] = this.getContext();        
        params[1] = isEmpty(params[1]) && isEmpty(params[1])? mf.getMessage("NDSLocation.unknownContext") : params[1];
        
        switch (requiredRights)
        {
            case GENERAL_ACCESS:
                params[2] = mf.getMessage("NDSLocation.generalAccess");
                break;                
            case OBJECT_CREATION_ACCESS:
                params[2] = mf.getMessage("NDSLocation.objectCreationAccess");
                break;                
            case SCHEMA_CREATION_ACCESS:
                params[2] = mf.getMessage("NDSLocation.schemaCreationAccess");
                break; 
            default:
                params[2] = mf.getMessage("NDSLocation.unknownAccess");
                break;
        }
        return mf.getMessage("NDSLocation.insufficientRightsMessage", params);
    }
    
    public String getPath() 
    {
        String s = super.getPath();
        // get rid of netware://Trees/ prefixing the tree name
        if (s.regionMatches( true, 0, "netware://Trees/", 0, 16))
        {
            return s.substring( 16 );
        }
        else
        {
            return "";
        }
    }

   // an implementation of Qualifier
    public  String getQualifierDescription (String thisItem)  
    {
        if(qualifier != null)
            return qualifier.getQualifierDescription(thisItem);
        else
            return null;
    }
        
    public String getTree()
    {
        String treeName = getTreeName();
        if (treeName != null && !treeName.equals(""))
            return treeName;
        else
            return super.getTree();
    }

    /**
     * Acquires the name of the NDS tree in this location's NDS path.
     */
    public String getTreeName() 
    {
        String path = getPath();
        int pos = path.indexOf('/');
        
        if (pos != -1) 
        {
            return path.substring( 0, pos );
        }
        else
        {
            return path;
        }
    }

    /**
     * Checks if the specified NDS location is an NDS container object.
     *
     * @param name Name of the location to check.
     * @return true if the specified name identifies a valid NDS container.
     * @exception InstallException
     */ 
    public boolean isContainer(String name) throws InstallException
    {
        String type = getType(name);
        
        //if it is a volume type then it can't be container
        if(type.equalsIgnoreCase("Volume"))
            return false;
       
       return super.isContainer(name);  
    }


    private boolean isEmpty( Object ob)
    {
            String str = (String) ob;
    
        if (str == null) return true;
                else if (str.equals("")) return true;
                else return false;
    }
    
    /**
     * Parses the path to this location and creates a
     * string array containing one element for each
     * component in the path.
     *
     * @return The path elements.
     */
    public String[] parse() throws InstallException
    {
        String[] stringArray =  super.parse();
        
        String[] adjStringArray = new String[stringArray.length-2];
        
        int count = 2;
        
        while (count < stringArray.length)
        {
           adjStringArray[count-2] = stringArray[count]; 
           count++;
        }
        
        return adjStringArray;                     
    }

   
    boolean promptError(String Title, String Message)
    {
        MessageBox msgBox = new MessageBox( this.getFrame(),Title, Message, 1, 3 );
        msgBox.setButtonLabel( 0, mf.getMessage("NDSLocation.continue"));
        msgBox.setButtonLabel( 1, mf.getMessage("NDSLocation.cancel"));
        
        int buttonPressed = msgBox.display();
        msgBox.dispose();

        if( buttonPressed == 8 )
            return false;
        else
        // any other button indicates to try again
            return true;
    }



    public boolean qualify(Browsable browsable, String name) throws InstallException
    {
        if ( qualifier != null)
        {
            return qualifier.qualify(browsable, name);
        }
        else
        {
            return true;  // default is the qualify
        }
    }
    
    // stores the path below the trees prefix and resets the credentials when the tree changes
    public void setPath (String value) 
    {
        if (value == null || value.trim().equals("")) 
        {
            super.setPath("Netware://Trees");
        }
        else
        {
            super.setPath( "Netware://Trees/" + value );
        }
            
                
        if(getTreeName() != null && !getTreeName().equalsIgnoreCase(treeName))
        {
            setTree(getTreeName());
            setUserContext(null);
            setUser(null);
            setPassword(null);           
        }
    }

    public void setPath (String dir, String name) 
    {
        if(dir == null)
            dir = "";
        if(name == null)
            name = "";    
        
        setPath( dir+ "/" + name );
    }

    public boolean validateAuthentication(boolean interactive) throws InstallException
    {
        String[] names = parse();
        if (names.length > 0) 
        {
            setTree(names[0]);
            setDomainName(names[0]);
            setAllowEditTreeName(false);
            setDomainType(1);
            setAllowEditDomainType(false);
        }
        return super.validateAuthentication(interactive);
    }
    
    /**
    * Validates login for an NDS location. It ensures that 
    * the Authentication Prompter has Domain Entry of type NDS 
    * with associated DomainName/TreeName and DomainUser.
    * 
    * If parameter <b>prompt</b> is <b>true</b> show appropriate
    * dialogs if login to domain entry fails.
    * 
    * @param prompt     Whether to prompt the user if login fails.
    * 
    */ 
    public boolean validateLogin(boolean prompt)
    {
        boolean result = false;

        try 
        {        
            setDomainType(1);
            setAllowEditDomainType(false);
            
            // if the NDS location has a tree, use only that tree
            if (getTreeName() != null)
            {       
                setTree(getTreeName());            
                setDomainName(getTreeName());
                setAllowEditTreeName(false);
            }
            
            result = validate( prompt, false );        
            
            writeLog("NDSLocation.validateLogin: validate returned " + result + ", tree " + 
                this.getTree() + ", user " + this.getUser() + ", user context " + this.getUserContext());             
        }
        catch (RuntimeException e)
        {
            throw e;
        }

        catch (Exception e)
        {
            return false;
            
        }        
        return result;               
    }
    
    /**
     * Validrights checks for the rights to the rootcontainer and the context where
     * this NDS location is pointing to. In order to do this first it validates/authenticates the
     * user for the domain that contains this NDS location and that might post a credential dialog
     * on the screen to get user name and password. Then it validates for the appropriate rights and
     * gives an exception error message for the missing rights. If the user pushes ok on the exception
     * message window, then it will try to get the credentials of a new user for exercising those rights
     *
     * @param accessNeeded Access to be tested for, one of the access authorization constants.
     */    
    public boolean validateRights(int accessNeeded)
    {    
        if (!this.validateLogin(false))
            return false;
        
        if ((this).as == null)
            return true;

        while (!checkRights(accessNeeded))
        {
            String errMsg = getInsufficientRightsMessage(accessNeeded);
            boolean result = false;
            
            ToolKit toolKit = ToolKit.getDefaultToolKit();
            
            if (toolKit.isSilentInstall())
            {
                toolKit.getLogFile().writeLogFile(this, 1, 3, errMsg);
                result = false;                
            }
            else
            {
                result = promptError(mf.getMessage("NDSLocation.insufficientRightsTitle"), errMsg);
            }        

            if (!result)
                return false;
                        
            try 
            {
                MyPleaseWait pleaseWait = new MyPleaseWait(this);
                pleaseWait.performAction(mf.getMessage("NDSLocation.terminatingSession"));                
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                return false;
            }              
     
            setUser(null);
            setPassword(null);
            
            String sa = CpData.getData("adminID");
            CpData.setData("adminID", "");
		    
            String cook = CpData.getData("cpdata2");
            CpData.setData("cpdata2", "");
		    
            result = this.validateLogin( true ); // Prompt the User
                
            if (sa != null)
               CpData.setData("adminID", sa);
            
            if (cook != null)
                CpData.setData("cpdata2", cook);
                
            if (!result)
                return false;
            
        } // while (!checkRights(accessNeeded))

        return true;  // all rights are available
    }
    private void writeLog (String msg)
    {
        log.writeLogFile(this, 1, 0, msg);                                                                    
   }
    private void writeLog (Throwable e)
    {
        log.writeLogFile(this, 1, 0, e);
    }
                                         
 
}
