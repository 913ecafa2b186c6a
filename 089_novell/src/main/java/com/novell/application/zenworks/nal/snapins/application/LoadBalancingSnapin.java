/*
 * Adds a fault-tolerance tab page for load balancing, unless isMOD() returns true. On save, after
 * the base save succeeds, it reads the object's "App:Fault Tolerance" attribute into an array of
 * object names. It passes that array, with the panel's added and deleted node lists, to
 * ZenApp.GrantAndRevokeFTandLBRights. saveData casts thePanel to LoadBalancingPanel, so it relies
 * on the panel that initSnapin created.
 */
package com.novell.application.zenworks.nal.snapins.application;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.zenworks.common.admin.util.CAttribReader;
import com.novell.application.zenworks.common.admin.util.TypedName;
import com.novell.application.zenworks.nal.common.lib.ZenApp;
import com.novell.application.zenworks.nal.common.lib.exceptions.ZenAppExceptions;
import com.novell.utility.nmsgbox.NMsgBox;

public final class LoadBalancingSnapin extends AdminPageSnapin
{
   private static final boolean debug = true;

	public boolean initSnapin( InitSnapinInfo info )
	{
		if( super.initSnapin(info ) )
		{
         // When isMOD() returns true, the snap-in declines even though the base initialization
         // succeeded, so no tab or panel is created.
         if( isMOD())
             return false;

         tabName =  application.getString("ID_PAGE_FAULT_TOLERANCE");
         menuName = application.getString("ID_LOAD_BALANCING_MENU");
         snapin_name = application.getString("SNAPIN_NAME");
         snapin_description = application.getString("SNAPIN_DESC");
         thePanel = new LoadBalancingPanel(super.info , this, nsObj );
         return true;
      }
      return false;
   }  // initSnapin

   public boolean saveData()
   {
       if( super.saveData() )
       {
          TypedName[] faultToler;
          String name[];

          NDSObjectAttribute faultTolerAtt =
             (NDSObjectAttribute)nsObj.getAttribute(
                                 "App:Fault Tolerance" );
          // A missing attribute counts as an empty list, so the rights call still runs, with zero
          // names instead of a null array.
          if ( faultTolerAtt == null )
          {
             faultToler = new TypedName[0];
             name = new String[0];
          }
          else
          {
             faultToler =  CAttribReader.readMultiTypedName(faultTolerAtt,
                                                                   null);

             // Names are copied one per entry in attribute order; for example, an attribute with
             // two entries yields a two-element array of their object names.
             name = new String[faultToler.length];
             for( int i = 0; i < faultToler.length; i++ )
             {
               name[i] = faultToler[i].getObjectName();
             }
          }

          // The pending added and deleted node lists are cleared and true is returned only when
          // the grant succeeds; a failure shows a message box and keeps the lists.
          try
          {
             ZenApp.GrantAndRevokeFTandLBRights(nsObj,
                       shell, ((LoadBalancingPanel)thePanel).addedNodes,
                        ((LoadBalancingPanel)thePanel).deletedNodes, name );
          } catch( ZenAppExceptions zen )
          {
              NMsgBox nmsg = new NMsgBox(shell.getShellFrame(),
                  application.getString("ERROR"),
                  application.getString("DATA_NOT_SAVED"),3);
              nmsg.setVisible(true);
              return false;
          }
          ((LoadBalancingPanel)thePanel).addedNodes.removeAllElements();
          ((LoadBalancingPanel)thePanel).deletedNodes.removeAllElements();

          return true;
       }
      // When the base save fails, the rights update is skipped and the node lists are left
      // untouched.
      return false;
   }  // saveData


   public void showHelp()
   {
		shell.launchHelp("novellzfdappman", "ftload");
   } // showhelp()



}
