package com.novell.admin.ndssnapins.classes.shared;

import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.widgets.NListNode;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A list node that shows a text and carries the ValueComponent it stands for, so a selected
 * node can be mapped back to that exact value of the attribute.
 */
public class ValueComponentNode extends NListNode
{
    private ValueComponent vc;

    public ValueComponentNode(String text, ValueComponent vc)
    {
        super(text);
        this.vc = vc;
    }

    public ValueComponentNode(String text, Image image, ValueComponent vc)
    {
        super(text, image == null ? null : new ImageIcon(image));
        this.vc = vc;
    }

    public ValueComponent getValueComponent()
    {
        return vc;
    }
}
