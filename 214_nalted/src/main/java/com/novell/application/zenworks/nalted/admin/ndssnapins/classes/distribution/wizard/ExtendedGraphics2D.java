/*
 * Wraps a Graphics2D and passes every overridden call, covering drawing, state and transforms,
 * straight to it. It adds one extra call, applyLCDRenderingHints, which turns on LCD sub-pixel
 * text anti-aliasing. All state (color, font, clip, transform, hints) lives in the wrapped object,
 * so a change made through the wrapper and a change made on the wrapped graphics are the same
 * change. Text is affected only when it is drawn after applyLCDRenderingHints.
 */
package com.novell.application.zenworks.nalted.admin.ndssnapins.classes.distribution.wizard;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * A Graphics2D that draws through another one and can switch on the text rendering hints of
 * LCD screens (sub-pixel anti-aliasing) before a component paints its text.
 */
public class ExtendedGraphics2D extends Graphics2D
{
	/**
	 * Holds all the drawing state; the wrapper keeps none of its own.
	 */
	private final Graphics2D g;

	public ExtendedGraphics2D(Graphics2D g)
	{
		// g must not be null: each method dereferences it, so a null fails at the first call
		// rather than here.
		this.g = g;
	}

	/** Draws text anti-aliased for LCD screens. */
	public void applyLCDRenderingHints()
	{
		// Sets the hint on the wrapped graphics, so it also applies to later drawing done on g
		// directly. HRGB means horizontal red-green-blue sub-pixel order.
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
	}

	public void scale(double a0, double a1)
	{
		g.scale(a0, a1);
	}

	public void fill(java.awt.Shape a0)
	{
		g.fill(a0);
	}

	public void transform(java.awt.geom.AffineTransform a0)
	{
		g.transform(a0);
	}

	public void rotate(double a0, double a1, double a2)
	{
		g.rotate(a0, a1, a2);
	}

	public void rotate(double a0)
	{
		g.rotate(a0);
	}

	public boolean hit(java.awt.Rectangle a0, java.awt.Shape a1, boolean a2)
	{
		return g.hit(a0, a1, a2);
	}

	public java.awt.Paint getPaint()
	{
		return g.getPaint();
	}

	public void setPaint(java.awt.Paint a0)
	{
		g.setPaint(a0);
	}

	public void draw(java.awt.Shape a0)
	{
		g.draw(a0);
	}

	public boolean drawImage(java.awt.Image a0, java.awt.geom.AffineTransform a1, java.awt.image.ImageObserver a2)
	{
		return g.drawImage(a0, a1, a2);
	}

	public void drawImage(java.awt.image.BufferedImage a0, java.awt.image.BufferedImageOp a1, int a2, int a3)
	{
		g.drawImage(a0, a1, a2, a3);
	}

	public void drawRenderedImage(java.awt.image.RenderedImage a0, java.awt.geom.AffineTransform a1)
	{
		g.drawRenderedImage(a0, a1);
	}

	public void drawRenderableImage(java.awt.image.renderable.RenderableImage a0, java.awt.geom.AffineTransform a1)
	{
		g.drawRenderableImage(a0, a1);
	}

	/**
	 * The drawString and drawGlyphVector calls are where the LCD hint takes effect.
	 */
	public void drawString(String a0, float a1, float a2)
	{
		g.drawString(a0, a1, a2);
	}

	public void drawString(String a0, int a1, int a2)
	{
		g.drawString(a0, a1, a2);
	}

	public void drawString(java.text.AttributedCharacterIterator a0, float a1, float a2)
	{
		g.drawString(a0, a1, a2);
	}

	public void drawString(java.text.AttributedCharacterIterator a0, int a1, int a2)
	{
		g.drawString(a0, a1, a2);
	}

	public void drawGlyphVector(java.awt.font.GlyphVector a0, float a1, float a2)
	{
		g.drawGlyphVector(a0, a1, a2);
	}

	public java.awt.GraphicsConfiguration getDeviceConfiguration()
	{
		return g.getDeviceConfiguration();
	}

	public void setComposite(java.awt.Composite a0)
	{
		g.setComposite(a0);
	}

	public void setStroke(java.awt.Stroke a0)
	{
		g.setStroke(a0);
	}

	/**
	 * Setting KEY_TEXT_ANTIALIASING here after applyLCDRenderingHints replaces the LCD value.
	 */
	public void setRenderingHint(java.awt.RenderingHints.Key a0, Object a1)
	{
		g.setRenderingHint(a0, a1);
	}

	public Object getRenderingHint(java.awt.RenderingHints.Key a0)
	{
		return g.getRenderingHint(a0);
	}

	/**
	 * Replaces all of g's hints, so the LCD hint is lost unless the map holds it;
	 * addRenderingHints below merges instead.
	 */
	public void setRenderingHints(java.util.Map a0)
	{
		g.setRenderingHints(a0);
	}

	/**
	 * Merges into the current hints, which keeps the LCD setting for any key not in the map.
	 */
	public void addRenderingHints(java.util.Map a0)
	{
		g.addRenderingHints(a0);
	}

	public java.awt.RenderingHints getRenderingHints()
	{
		return g.getRenderingHints();
	}

	public void translate(double a0, double a1)
	{
		g.translate(a0, a1);
	}

	public void translate(int a0, int a1)
	{
		g.translate(a0, a1);
	}

	public void shear(double a0, double a1)
	{
		g.shear(a0, a1);
	}

	/**
	 * Replaces the whole transform, whereas transform, translate, rotate, scale and shear compose
	 * with the current one.
	 */
	public void setTransform(java.awt.geom.AffineTransform a0)
	{
		g.setTransform(a0);
	}

	public java.awt.geom.AffineTransform getTransform()
	{
		return g.getTransform();
	}

	public java.awt.Composite getComposite()
	{
		return g.getComposite();
	}

	public void setBackground(java.awt.Color a0)
	{
		g.setBackground(a0);
	}

	public java.awt.Color getBackground()
	{
		return g.getBackground();
	}

	public java.awt.Stroke getStroke()
	{
		return g.getStroke();
	}

	/**
	 * Intersects the current clip with the shape, whereas setClip replaces the clip.
	 */
	public void clip(java.awt.Shape a0)
	{
		g.clip(a0);
	}

	public java.awt.font.FontRenderContext getFontRenderContext()
	{
		return g.getFontRenderContext();
	}

	/**
	 * Returns the wrapped graphics' own copy, not a wrapper, so applyLCDRenderingHints cannot be
	 * called on it.
	 */
	public java.awt.Graphics create()
	{
		return g.create();
	}

	public void setColor(java.awt.Color a0)
	{
		g.setColor(a0);
	}

	/**
	 * Releases the wrapped graphics itself; after this the wrapper forwards to a disposed
	 * graphics.
	 */
	public void dispose()
	{
		g.dispose();
	}

	public java.awt.Color getColor()
	{
		return g.getColor();
	}

	public void fillRect(int a0, int a1, int a2, int a3)
	{
		g.fillRect(a0, a1, a2, a3);
	}

	/**
	 * Scales the source corners a5 to a8 into the destination corners a1 to a4; for example,
	 * source 0,0,10,10 into 0,0,20,20 doubles the size.
	 */
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.image.ImageObserver a9)
	{
		return g.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
	}

	/**
	 * As with each drawImage here, returns false while the image is still loading, and the
	 * observer is told as it completes.
	 */
	public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.image.ImageObserver a3)
	{
		return g.drawImage(a0, a1, a2, a3);
	}

	public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.Color a3, java.awt.image.ImageObserver a4)
	{
		return g.drawImage(a0, a1, a2, a3, a4);
	}

	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.image.ImageObserver a5)
	{
		return g.drawImage(a0, a1, a2, a3, a4, a5);
	}

	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.Color a9, java.awt.image.ImageObserver a10)
	{
		return g.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.Color a5, java.awt.image.ImageObserver a6)
	{
		return g.drawImage(a0, a1, a2, a3, a4, a5, a6);
	}

	public void clipRect(int a0, int a1, int a2, int a3)
	{
		g.clipRect(a0, a1, a2, a3);
	}

	public java.awt.Font getFont()
	{
		return g.getFont();
	}

	/**
	 * The no-argument getFontMetrics of Graphics calls this with getFont(), so it too reaches g.
	 */
	public java.awt.FontMetrics getFontMetrics(java.awt.Font a0)
	{
		return g.getFontMetrics(a0);
	}

	public void drawLine(int a0, int a1, int a2, int a3)
	{
		g.drawLine(a0, a1, a2, a3);
	}

	/**
	 * Only the first a2 points of the two arrays are used; the outline is closed back to the first
	 * point.
	 */
	public void drawPolygon(int[] a0, int[] a1, int a2)
	{
		g.drawPolygon(a0, a1, a2);
	}

	public void fillPolygon(int[] a0, int[] a1, int a2)
	{
		g.fillPolygon(a0, a1, a2);
	}

	/**
	 * Returns null when no clip is set, as the wrapped graphics reports.
	 */
	public java.awt.Rectangle getClipBounds()
	{
		return g.getClipBounds();
	}

	public void setPaintMode()
	{
		g.setPaintMode();
	}

	/**
	 * XOR mode stays in effect on g until setPaintMode is called.
	 */
	public void setXORMode(java.awt.Color a0)
	{
		g.setXORMode(a0);
	}

	public void setFont(java.awt.Font a0)
	{
		g.setFont(a0);
	}

	public void setClip(int a0, int a1, int a2, int a3)
	{
		g.setClip(a0, a1, a2, a3);
	}

	public void setClip(java.awt.Shape a0)
	{
		g.setClip(a0);
	}

	public java.awt.Shape getClip()
	{
		return g.getClip();
	}

	public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5)
	{
		g.copyArea(a0, a1, a2, a3, a4, a5);
	}

	public void clearRect(int a0, int a1, int a2, int a3)
	{
		g.clearRect(a0, a1, a2, a3);
	}

	/**
	 * a4 and a5 are the width and height of the corner arcs.
	 */
	public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5)
	{
		g.drawRoundRect(a0, a1, a2, a3, a4, a5);
	}

	public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5)
	{
		g.fillRoundRect(a0, a1, a2, a3, a4, a5);
	}

	public void drawOval(int a0, int a1, int a2, int a3)
	{
		g.drawOval(a0, a1, a2, a3);
	}

	public void fillOval(int a0, int a1, int a2, int a3)
	{
		g.fillOval(a0, a1, a2, a3);
	}

	/**
	 * Angles are in degrees: a4 is the start and a5 the extent, with positive values turning
	 * counter-clockwise.
	 */
	public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5)
	{
		g.drawArc(a0, a1, a2, a3, a4, a5);
	}

	/**
	 * Fills the pie shape that the same arc bounds, using the same angle rules as drawArc.
	 */
	public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5)
	{
		g.fillArc(a0, a1, a2, a3, a4, a5);
	}

	/**
	 * Unlike drawPolygon, the last point is not joined back to the first.
	 */
	public void drawPolyline(int[] a0, int[] a1, int a2)
	{
		g.drawPolyline(a0, a1, a2);
	}
}
