/*
 * Last page of the create-class wizard: onActivate fills a read-only text area with a summary of
 * the class definition in newClassDef[0], and finish stores that definition through schemaDef.
 * Each activation clears and rebuilds the text, so edits made on earlier pages appear when the
 * user comes back to this page. Only the first array element is read, so whatever it holds at
 * activation or finish time is what gets shown or stored. wasFinishSuccessful reports whether
 * finish stored the class.
 */
package com.novell.admin.ndssnapins.schema;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.DefaultClassDefinition;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NWizard;
import com.novell.application.console.widgets.NWizardPage;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.beans.PropertyVetoException;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Summary of new class definition
 *
 */

public class CreateClassPage9 extends NWizardPage 
{
    /**
     * Holds the definition being built; only index 0 is used, so the array needs at least one
     * element before onActivate or finish runs.
     */
    private NDSClassDefinition[] newClassDef;
    /**
     * Prefix for every value line in the summary, which sets values apart from their section
     * heading.
     */
    private static final String indent = (String)schema.getString( "wizardSummaryIndent" );
    private static final String newLine = new String("\n");
    /**
     * Code passed to AdminError when putClassDefinition throws NamespaceException.
     */
    private static final int NAMESPACE_EXCEPTION = 2;
    Shell shell;
    private NWizard wiz;
    private JTextArea summary;
    private NDSSchemaDefinition schemaDef;
    /**
     * Set only after putClassDefinition returns normally, so it stays false if finish fails or is
     * never called.
     */
    private boolean wasSuccessful = false;

    public CreateClassPage9(NWizard wiz,
                              Shell shell,
                              NDSClassDefinition[] newClassDef,
                              NDSSchemaDefinition schemaDef)
    {
        super(wiz);
        this.shell = shell;
        this.wiz = wiz;
        setLayout(new BorderLayout(0, 10));

        this.newClassDef = newClassDef;
        this.schemaDef = schemaDef;

        NWrapLabel intro = new NWrapLabel(schema.getString("createClassP9IntroKey"), true);
        NWrapLabel outro = new NWrapLabel(schema.getString("clickFinishClassKey"), true);

        // The 25 rows set the preferred height of the summary; the scroll pane handles longer
        // text.
        summary = new JTextArea("", 25, 1);
        summary.setEditable(false);
        summary.setName("Summary");
        JScrollPane scrollPane = new JScrollPane( summary );

        add(intro, BorderLayout.NORTH);
        add(scrollPane,  BorderLayout.CENTER);
        add(outro, BorderLayout.SOUTH);
    }

    public void help()
    {
        shell.launchHelp("novellconsoleone",
								"IDH_CreateSummary",
								wiz);
    }

    public boolean wasFinishSuccessful()
    {
        return wasSuccessful;
    }

    public int onActivate(int previousPage)
    {
        // Clears the text from any earlier activation so the sections are not appended a second
        // time.
        summary.setText("");

        String className = Loc.removeHotChar(schema.getString( "classNameKey" ));
        summary.append( className + newLine );
        summary.append( indent + ((DefaultClassDefinition)newClassDef[0]).getName() + newLine );
        summary.append( newLine );

        String asn1ID = Loc.removeHotChar(schema.getString( "asn1IDKey" ));
        summary.append( asn1ID + newLine );
        // The ASN.1 heading is always written, but its value and the blank line after it only when
        // ASN.1 data was set, so without data the heading runs straight into the inheritance
        // heading.
        if ( newClassDef[0].getASN1Data() != null )
        {
            ASNOne asn1 = new ASNOne( newClassDef[0].getASN1Data() );
            summary.append( indent + new String(asn1.getOid()) + newLine );
            summary.append( newLine );
        }

        // The cast assumes getSuperClasses returns a String array; each name is printed as it is.
        String[] superClassNames = (String[])( newClassDef[0].getSuperClasses() );
        String inheritance = (String)schema.getString( "inheritanceKey" );
        showClassItems(inheritance, superClassNames);
        summary.append( newLine );

        String flags = (String)schema.getString( "classFlags:Key" );
        summary.append( flags + newLine );

        // 2 = effective, 1 = container, 32 = auxiliary
        if ( newClassDef[0].getClassFlags().isFlagSet( 2 ) )
        {
            String flagText = Loc.removeHotChar(schema.getString( "effectiveClassKey" ));
            summary.append( indent + flagText + newLine );
        }
        // Each flag is tested on its own, so a class with several bits set lists every matching
        // label, e.g. bits 2 and 32 give both the effective and the auxiliary line, and no bits
        // set leave only the heading.
        if ( newClassDef[0].getClassFlags().isFlagSet( 1 ) )
        {
            String flagText = Loc.removeHotChar(schema.getString( "containerClassKey" ));
            summary.append( indent + flagText + newLine );
        }
        if ( newClassDef[0].getClassFlags().isFlagSet( 32 ) )
        {
            String flagText = Loc.removeHotChar(schema.getString( "auxilaryClassKey" ));
            summary.append( indent + flagText + newLine );
        }
        summary.append( newLine );

        AttributeDefinition[] required = ((DefaultClassDefinition)newClassDef[0]).getMandatoryAttributes();
        String mandatory = (String)schema.getString( "mandatoryAttribKey" );
        showAttributeItems(mandatory, required);
        summary.append( newLine );

        AttributeDefinition[] optional = ((DefaultClassDefinition)newClassDef[0]).getOptionalAttributes();
        String optionalLabel = (String)schema.getString( "optionalAttribKey" );
        showAttributeItems(optionalLabel, optional);
        summary.append( newLine );

        // The list under the naming heading comes from getNamingAttributes, even though the
        // variable is called containment.
        AttributeDefinition[] containment = ((DefaultClassDefinition)newClassDef[0]).getNamingAttributes();
        String namingAttribute = (String)schema.getString( "namingAttribKey" );
        showAttributeItems(namingAttribute, containment);
        summary.append( newLine );

        
        // Containment classes are the last section, so no blank line is appended after them.
        String[] namingRestrictionNames = ((DefaultClassDefinition)newClassDef[0]).getContainmentClasses();

        String namingName = (String)schema.getString( "containmentKey" );
        showClassItems( namingName, namingRestrictionNames );

        // After all the appends the caret sits at the end; moving it to 0 makes the scroll pane
        // show the top of the summary.
        summary.setCaretPosition(0);
        return super.onActivate(previousPage);
    }

    /**
     * Writes the heading, then one indented line per attribute name; an empty array leaves just
     * the heading and a null array throws.
     */
    private void showAttributeItems(String title, AttributeDefinition[] defItems)
    {
        summary.append( title + newLine );
        for (int i = 0; i < defItems.length; i++)
        {
            String defLine = indent + defItems[i].getName();
            summary.append( defLine + newLine );
        }
    }

    /**
     * Same layout as showAttributeItems, for names that are already strings.
     */
    private void showClassItems(String title, String[] classItems)
    {
        summary.append( title + newLine );
        for ( int i = 0; i < classItems.length; i++ )
        {
            String defLine = indent + classItems[i];
            summary.append( defLine + newLine );
        }
    }

    /**
     * Returns true when the class was stored, and false when a handled error occurred so that the
     * wizard stays open. Every exit path restores the saved cursor, including the one that throws.
     */
    public boolean finish()
    {
        Cursor oldCursor = wizard.getCursor();
		wizard.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try
        {
            // On success the code falls through to the cursor restore at the end of the method.
            schemaDef.putClassDefinition(newClassDef[0]);
            wasSuccessful = true;
        }
        catch(PropertyVetoException pve)
        {
			// The cursor is restored before the modal box opens so that it does not show a wait
			// cursor.
			wizard.setCursor(oldCursor);
            NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), schema.getString( "errorCaptionKey" ),
                                                                    schema.getString("vetoExceptionError"),
                                                                    3 );
            msgBox.show();
            return false;
        }
        catch (NamespaceException ne)
        {
            wizard.setCursor(oldCursor);
            // A namespace failure is not shown here; it is rethrown as AdminError, so the caller
            // gets an exception instead of a false return.
            throw new AdminError(NAMESPACE_EXCEPTION, this.getClass().getName());
        }
		catch (SPIException spiE)
		{
			wizard.setCursor(oldCursor);
			NSPIExceptionMsgBox msgBox = new NSPIExceptionMsgBox(shell, spiE);
			msgBox.setVisible(true);
			return false;
		}
		catch (Exception e)
		{
			// Any other exception gets a generic creation-failure box and a false return.
			wizard.setCursor(oldCursor);
            NMsgBox msgBox = new NMsgBox(wizard.getWizardParent(), schema.getString( "errorCaptionKey" ),
                                                                    schema.getString("creationFailureErrorKey"),
                                                                    1,
                                                                    null,
                                                                    null );
			msgBox.show();
			return false;
		}
		wizard.setCursor(oldCursor);
		return true;
    }
}
