/*
 * Paints a checkbox widget in the metal look: it clears the whole widget to the background, draws
 * either a square check box or a round radio button, then the label and, when focused, a focus
 * rectangle. The box is laid out from the widget's start and baseline values, and getCheckboxSize
 * derives the box size from the font metrics.
 */
package com.novell.awt.nawt.nlookandfeel.nmetal;

import com.novell.awt.nawt.NCheckboxPeer;
import com.novell.awt.nawt.NCheckboxWidget;
import com.novell.awt.nawt.NGraphics;
import com.novell.awt.nawt.nlookandfeel.NCheckboxLAF;

import java.awt.Color;

class NMetalCheckbox implements NCheckboxLAF
{
    private NMetal laf;
    
    NMetalCheckbox(NMetal laf)
    {
	this.laf = laf;
    }
    
    final static int TEXT_YPAD = 2;
    
    public void render(NGraphics g, NCheckboxWidget w)
    {
	g.setColor(w.getBackground());
	g.fillRect(0, 0, w.width, w.height);
	
	// A non-null cbg on the peer selects the round radio button; a null cbg gives the square box.
	if (((NCheckboxPeer)w.peer).cbg == null)
	    drawCheckbox(g, w);
	else
	    drawRadioButton(g, w);
	
	// The label of a disabled widget is drawn in secondary1 instead of the foreground color.
	g.setColor(w.isEnabled ? w.getForeground() : NMetalColor.secondary1);
	g.setFont(w.font);
	if (w.label != null)
	    g.drawString(w.label, w.start+1, w.baseline);
	
	if (w.hasFocus) {
	    int stringW = (w.label != null) ? w.fm.stringWidth(w.label) : 0;
	    g.setColor( NMetalColor.primary2);
	    g.drawRect( w.start, w.baseline - w.fm.getMaxAscent() - 1, 
			stringW + 1, w.start - 2 );
	}
    }
    
    private void drawCheckbox(NGraphics g, NCheckboxWidget w)
    {
	int x = 2;
	// The box top lines up with the top of the tallest glyph on the label's baseline.
	int y = w.baseline - w.fm.getMaxAscent();
	
	if (w.isEnabled ) {
	    g.setColor(w.getBackground());
	    NMetal.fill3DButton (g, x, y, 
			     w.start-2, w.start-2, w.isDown);
	    g.setColor(w.getForeground());
	} else {
	    g.setColor( NMetalColor.secondary1 );
	    g.drawRect(x, y, w.start - 4, w.start - 4);
	    g.setColor( NMetalColor.secondary1 );
	}
	
	if (w.state)
	    NMetal.drawCheckmark( g, x, y );

    }
    
    private void drawRadioButton(NGraphics g, NCheckboxWidget w)
    {
	int x = 1;
	int y = w.baseline - w.fm.getMaxAscent();
	
	if (! w.isDown )	{
	    g.setColor(w.getBackground());
	    g.fillOval(x, y,
		       w.start-5, w.start-5);
	}
	if ( w.isEnabled ) {
	    g.setColor(Color.white);
	    g.drawOval(x+1, y+1, w.start-5, w.start-5);
	    if (w.isDown) {
		g.setColor(w.getBackground().darker());
		g.fillOval(x, y,
			   w.start-5, w.start-5);
	    }		
	    g.setColor(w.getForeground());
	} else	{
	    g.setColor(NMetalColor.secondary1);
	}
	g.drawOval(x, y, w.start-5, w.start-5);
	if (w.state) {
	    // The dot is half the ring diameter, rounded up, and offset centres it; with start 19 the
	    // ring is 14, size 7 and offset 3.
	    int size = ((w.start-5)+1)/2;
	    int offset = (w.start-5 - size) / 2;
	    g.fillOval(x + offset, y + offset, size, size);
	}
    }
    
    public int getCheckboxSize(NCheckboxWidget w)
    {
	// The size is at least 14, and the low bit is cleared so it is always even; ascent 11, descent
	// 4 and padding 2 give 17, which becomes 16.
	return Math.max( 14, (w.fm.getMaxAscent() + 
			      w.fm.getMaxDescent() + TEXT_YPAD)) & ~1;
    }    
}
