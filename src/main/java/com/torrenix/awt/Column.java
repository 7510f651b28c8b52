package com.torrenix.awt;

import java.io.Serializable;

/**
* Represents a column object in a ScsGrid.
* The column width, heading, alignment properties
* can be set by this object.
*/

public class Column implements Serializable
{
	/**
	* Left align
	*/
	public static final int LEFT = 0;
	/**
	* Center align
	*/
	public static final int CENTER = 1;
	/**
	* Right align
	*/
	public static final int RIGHT = 2;
	/**
	* Bottom align
	*/
	public static final int BOTTOM = 2;
	/**
	* Top align
	*/
	public static final int TOP = 0;

	// Properties
	private int width = 35; //Width of column
	/**
	 * Defaults are a width of 35 pixels, an empty heading, visible, centred both ways, no wrap and
	 * not frozen.
	 */
	private String hdrtext = ""; //Header text for column
	private boolean visible = true; //Is column visible.
	/**
	 * halign takes LEFT, CENTER or RIGHT. valign takes TOP, CENTER or BOTTOM. TOP equals LEFT and
	 * BOTTOM equals RIGHT, so the field used decides the meaning.
	 */
	private int halign = CENTER; //Horizontal alignment of data
	private int valign = CENTER; //Vertical alignment of data
	private boolean wrap = false; //Wrap column text when larger then column width
	private ScsGComponent editc; //Edit componet for column
	private boolean showing = false;	//Determines if column is display on window
	private boolean freeze = false; // Determines is column is locked in window
	private boolean hidden = false;
	/**
	 * Null until a ScsGrid adopts the column. While it is null, setters only store the value and
	 * nothing is repainted.
	 */
	private ScsGrid parent = null;

	// Return the showing flag. This flag is is set to false when
	// the column is off the view screen and set to true when it is
	// in view. The ScsGrid set this value. By the user setting this
	// to false, the effect remains until the user or ScsGrid resets it.
	// This property is used to determine if off screen columns processing.
	boolean getShowing()
	{
		return showing;
	}

	/**
	* Is the data in this column wrapped when longer then column width?
	* @return wrap flag
	*/
	public boolean getWrap()
	{
		return wrap;
	}

	/**
	* Sets the text of the header of this column.
	* @param str description of column
	* @see #getHeading
	*/
	public void setHeading (String str)
	{
		if(hdrtext != str)
		{
			hdrtext = str;
			if(parent != null)
				parent.refresh();
		}
	}

	// Set parent ScsGrid
	void setParent (ScsGrid g)
	{
		parent = g;
	}

	/**
	* Is the data in this column wrapped when longer then column width?
	* @param wrap should data in column be wrapped on multiple lines.
	*/
	public void setWrap (boolean wrap)
	{
		// Each public setter compares first, so setting an unchanged value causes no refresh.
		if(this.wrap != wrap)
		{
			this.wrap = wrap;
			if(parent != null)
				parent.refresh();
		}
	}

	/**
	* Sets the width (in pixels)of this column.
	* @param width column width in pixels
	* @see #getWidth
	*/
	public void setWidth (int width)
	{
		// Width and visibility change the total grid width, so the grid width is recomputed before
		// the refresh. The other setters only refresh.
		if(this.width != width)
		{
			this.width = width;
			if(parent != null)
			{
				parent.setGridWidth();
				parent.refresh();
			}
		}
	}

	/**
	* Sets horizontal data alignment.
	* @param align {LEFT, RIGHT, CENTER}
	* @see #getHorizontalAlign
	*/
	public void setHorizontalAlign (int align)
	{
		if(halign != align)
		{
			halign = align;
			if(parent != null)
				parent.refresh();
		}
	}

	// set showing flag
	void setShowing (boolean b)
	{
		// Managed by the grid as columns scroll in and out of view. It is package-private and
		// triggers no refresh.
		showing = b;
	}

	/**
	* Is this column visible.
	* @param visible the visible flag
	* @see #getVisible
	*/
	public void setVisible (boolean visible)
	{
		if(this.visible != visible)
		{
			this.visible = visible;
			if(parent != null)
			{
				parent.setGridWidth();
				parent.refresh();
			}
		}
	}

	/**
	* This component is used as the edit control.
	* Any ScsGComponent can be set as the edit component
	* for the ScsGrid. The component must be an extension of
	* the ScsGComponent object. Set this object to null to
	* use the defualt edit component.
	* @param g edit component
	* @see ScsGComponent
	*/
	public void setEditComponent (ScsGComponent g)
	{
		// Only a different component reaches the parent. Setting the same one again does nothing.
		if(editc != g)
		{
			editc = g;
			if(parent != null)
				parent.setColumnEditComponent(g);
		}
	}

	/**
	* Gets the horizontal data alignment.
	* @return align alignment of data {LEFT, RIGHT, CENTER}
	* @see #setHorizontalAlign
	*/
	public int getHorizontalAlign ()
	{
		return halign;
	}

	/**
	* Gets the vertical data alignment.
	* @return align alignment of data {TOP, BOTTOM, CENTER}
	* @see #setVerticalAlign
	*/
	public int getVerticalAlign ()
	{
		return valign;
	}

	/**
	* Gets the text of the header of this column.
	* @return description of column
	* @see #setHeading
	*/
	public String getHeading ()
	{
		return hdrtext;
	}

	/**
	* Gets the width (in pixels) of this column.
	* @return column width in pixels
	* @see #setWidth
	*/
	public int getWidth ()
	{
		return width;
	}

	/**
	* Gets the freeze flag for this column.
	* @return true if column is freeze
	* @see #setFreeze
	*/
	public boolean getFreeze()
	{
		return freeze;
	}
    
	// get parent
	ScsGrid getParent()
	{
		return parent;
	}

	// set hidden
	// This methods does not re-update the ScsGrid
	void setHidden(boolean b)
	{
		// hidden is independent of visible. Unlike setVisible, it never recomputes the grid width.
		hidden = b;
	}

	/**
	* Sets the freeze flag for this column. A freeze column
	* is locked and stays in the window until the user
	* or programattically unfreezes it.
	* @param b freeze flag
	* @see #getFreeze
	*/
	public void setFreeze(boolean b)
	{
		if(freeze != b)
		{
			// Freeze changes go to updateFreeze rather than refresh.
			freeze = b;
			if(parent != null)
				parent.updateFreeze();
		}
	}

	/**
	* Gets the visible flag for this column.
	* @return true if column visible
	* @see #setVisible
	*/
	public boolean getVisible()
	{
		return visible;
	}

	/**
	* Sets vertical data alignment.
	* @param align {TOP, BOTTOM, CENTER}
	* @see #getVerticalAlign
	*/
	public void setVerticalAlign (int align)
	{
		if(valign != align)
		{
			valign = align;
			if(parent != null)
				parent.refresh();
		}
	}

	/**
	* Gets the edit component for this column.
	* Any ScsGComponent can be set as the edit component
	* for the ScsGrid. The component must be an extension of
	* the ScsGComponent object. Set this object to null to
	* use the defualt edit component.
	* @return g edit component
	* @see ScsGComponent
	*/
	public ScsGComponent getEditComponent ()
	{
		return editc;
	}

	/**
	* Get hidden flag.
	*/
	boolean getHidden()
	{
		return hidden;
	}
}
