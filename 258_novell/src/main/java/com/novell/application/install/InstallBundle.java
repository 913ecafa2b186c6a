/*
 * A container node that stands for a product bundle: the constructor marks it displayable,
 * changeable, a product and a bundle, with overwrite option 0. dbValidRelationship accepts only
 * products and bundles as children. dbValidate also requires every child link to be optional, and
 * logs one fatal error at the first one that isn't. fillAttributes copies the bundle flag onto
 * another node, and readObject restores hash state after the default field read.
 */
package com.novell.application.install;

import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class InstallBundle extends InstallContainer 
  implements Serializable
{
  static final long serialVersionUID = -2514404630796374112L;

  public InstallBundle()
  {
    /*
    ** Make the container displayable and changeable.
    */
    setDisplayable();
    setChangeable();
    setProduct();
    setBundle();    
    setOverwriteOption(0);
  }

  public boolean dbValidRelationship
(InstallNodeProxy _childProxy, InstallNodeProxy _parentProxy) {
    // A child is accepted only if it is an InstallProduct or an InstallBundle; anything else
    // is refused without asking the superclass.
    if (_childProxy instanceof InstallProduct || _childProxy instanceof InstallBundle) {
      return (super.dbValidRelationship(_childProxy, _parentProxy));
    }
    return (false);
  }

    public boolean dbValidate(InstallLog a_WrLog)
    {
      boolean goodSofar = super.dbValidate( a_WrLog );

      NNLProxy nNL = null;
      String errMsgBadLink = null;
      Object[] objects = new Object[1];
      long    childCount = getChildCnt();

      for (long i = 0; i < childCount; i++)
      {
          // A missing link counts the same as a required one. The loop breaks after the first bad
          // child, so only one message is logged even if several children fail.
          if (((nNL = getChildNNL(i)) == null) || !nNL.optional())
          {
              objects[0] = getIDName();
              PropertiesMsgFile propMsgFile = new PropertiesMsgFile();
              final int AR_ERROR = 1;
              final int AR_ERROR_FLOW = 4;
              final int AR_FATAL = 3;
              a_WrLog.writeLogFile( this, AR_ERROR, AR_ERROR_FLOW, AR_FATAL,
                 propMsgFile.getMessage( "InstallBundle.ChildLinksNotOptional", objects )
                                  );
              goodSofar = false;

              break;
        }
    }
    return(goodSofar);
    }

void dumpThis()
{
  System.out.println( "BUNDLE " + this.getClass()+ " " + getIDName() );   
}

  public void fillAttributes(InstallNodeProxy aNode)
  {
        super.fillAttributes(aNode);

        aNode.setBundle();
  }

  private void readObject(ObjectInputStream in) 
    throws IOException, ClassNotFoundException, ProfileException
  {
      in.defaultReadObject();
    // Runs after defaultReadObject so that it works on the fields just restored.
    gethashstate();

  }



}
