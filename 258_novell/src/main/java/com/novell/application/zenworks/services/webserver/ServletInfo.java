package com.novell.application.zenworks.services.webserver;

import com.novell.application.zenworks.services.console.Console;
import com.novell.application.zenworks.services.utils.JarClassLoader;

import java.io.File;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * ServletInfo  contains information about a Servlet extension including the type of extension and its
 *              class name. It is used to load and initialize the servlet.
 * <p>
 */
public class ServletInfo{

  /**
   * Selects the loader in load(): FILE uses loadFile(), and any other value uses loadJar().
   */
  public static final int FILE = 0;
  public static final int JAR = 1;

  private HttpServlet servlet = null;
  private boolean inited = false;

  private String path 		= null;
  private String fileName	= null;
  private String url      = null;
  private int type        = FILE;

  public ServletInfo( String path, String fileName, String url, int type ){
    this.path = path;
    this.fileName = fileName;
    this.url = url;
    this.type = type;
  }

  /**
   * @return Returns the fileName.
   */
  public String getFileName(){
    return fileName;
  }

  /**
   * @return Returns the path.
   */
  public String getPath(){
    return path;
  }

  /**
   * @return Returns the servlet.
   */
  public HttpServlet getServlet(){
    return servlet;
  }

  /**
   * @return Returns the type.
   */
  public int getType(){
    return type;
  }
  /**
   * @return Returns the url.
   */
  public String getUrl(){
    return url;
  }
  /**
   * @return Returns the inited.
   */
  public boolean isInitialized(){
    return inited;
  }
  /**
   * The servlet must already be loaded. inited is set only after init returns normally, so a
   * failing init leaves the servlet uninitialized and it is tried again on the next request.
   * ZenProcessRequest calls this while holding this instance's lock.
   */
  public void initServlet( ZenServletConfig config ) throws ServletException {
    servlet.init( config );
    inited = true;
  }
  /**
   * Loads the servlet either from a class file or from a jar, depending on the type.
   *
   * @return bool Returns true if the servlet was loaded successfully.
   */
  public boolean load(){
	  
	  boolean retValue = true;
	  
	  // Any type other than FILE is treated as a jar.
	  if (type == FILE)
		  retValue = loadFile();
	  else
		  retValue = loadJar();
	
	return retValue;
  }

  /**
   * Loads the servlet class named by the file in the path directory.
   *
   * @return bool Returns true if the servlet was loaded successfully.
   */
  private boolean loadFile(){
    String className = new String();
    File f = new File( path + System.getProperty( "file.separator" ) + fileName );

    Console.Output( "Loading servlet " + f.getAbsolutePath() + ".....",
                    5000 );
    // The directory is used only for this existence check. The class itself is found by
    // Class.forName through the current class path.
    if( f.exists() ){
      try{
        Class c;
        // The class name is the file name up to its last '.', e.g. "Echo.class" gives "Echo".
        className = f.getName().substring( 0, f.getName().lastIndexOf( '.' ) );
        c = Class.forName( className );
        // Only a class that extends HttpServlet, directly or indirectly, is instantiated. Any other
        // class is skipped, servlet stays null, and the method still reports success.
        if( HttpServlet.class.isAssignableFrom( c ) ){
          servlet = (HttpServlet) c.newInstance();
        }

      } catch(ClassNotFoundException e){
        Console.Output( "Class not found: " + className, 5000 );
        Console.OutputStackTrace( e, 5000 );

        return false;
      } catch(java.lang.IllegalAccessException e){
        Console.Output( "Illegal access error", 5000 );
        Console.OutputStackTrace( e, 5000 );

        return false;

      } catch( java.lang.InstantiationException e ){
        Console.Output( "Instantiation error", 5000 );
        Console.OutputStackTrace( e, 5000 );

        return false;
      }
      Console.Output( "Servlet loaded", 5000 );
      return true;
    } else{
      Console.Output( "Failed to load servlet", 5000 );
      return false;
    }
  }


  /**
   * @return boolean Returns true if the servlet was loaded successfully.
   */
  private boolean loadJar(){
	  
    // Here fileName is passed to loadClass as a class name inside the jars at path.
    JarClassLoader jcl = new JarClassLoader( path );
    Class c = null;

    Console.Output( "Loading servlet " + fileName + ".....",
                    5000 );
    try{
      c = jcl.loadClass( fileName );
      if( c != null ){
        servlet = (HttpServlet)c.newInstance();
        Console.Output( "Servlet loaded", 5000 );
        return true;
      }

    } catch(java.lang.ClassNotFoundException e){
      Console.Output( "Class not found: " + fileName, 5000 );
      Console.OutputStackTrace( e, 5000 );
      return false;
    } catch(java.lang.IllegalAccessException e){
      Console.Output( "Illegal access error", 5000 );
      Console.OutputStackTrace( e, 5000 );
      return false;
    } catch( java.lang.InstantiationException e ){
      Console.Output( "Instantiation error", 5000 );
      Console.OutputStackTrace( e, 5000 );
      return false;
    }
    // Reached only when loadClass returned null without throwing.
    Console.Output( "Failed to load servlet", 5000 );

    return false;
  }
  public void setFileName( String fileName ){
    this.fileName = fileName;
  }
  public void setPath( String path ){
    this.path = path;
  }
  public void setType( int type ){
    this.type = type;
  }
  public void setUrl( String url ){
    this.url = url;
  }
}
