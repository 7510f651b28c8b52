package com.torrenix.awt;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;

// Represents a single cell in the grid
class Cell
{
	private String txt; 								// Text of cell
	private int imgstreach = 1; 							// ScsGrid.FILL or ScsGrid.ORIGINAL
	private Color bcolor, fcolor; 							// Back and Fore colors
	/**
	 * New cells can be edited. Text, colors, image and position stay null until set.
	 */
	private boolean allowedit = true; 						// allow cell to be edited
	private Point xypoint = null; 							// cell x,y position
	private Image img; //Image for cell
	private Object obj; //Allow any object type to be associated with this object.

	Cell ()
	{
   	}

   	Image getImage ()
   	{
	   	return img;
	}

   	Object getObject ()
   	{
	   	return obj;
	}


   	void setBackColor (Color color)
   	{
	   	bcolor = color;
	}

	void setObject (Object ob)
	{
		obj = ob;
	}

   	Color getBackColor ()
   	{
	   	return bcolor;
	}

	// Constructor for text
   	Cell (String str)
   	{
	   	this();
	   	txt = str;
   	}

   	void setCellText (String text)
   	{
	   	txt = text;
   	}

   	void setForeColor (Color color)
   	{
	   	fcolor = color;
   	}

   	int getImageStreach ()
   	{
	   	return imgstreach;
   	}

   	Point getXYPoint ()
   	{
	   	return xypoint;
   	}

    	void setAllowEdit (boolean b)
    	{
	    	allowedit = b;
    	}

    	void setImage (Image image)
    	{
	    	img = image;
    	}

    	boolean getAllowEdit ()
    	{
	    	return allowedit;
    	}

   	String getCellText ()
   	{
	   	return txt;
   	}

   	void setXYPoint (int x, int y)
   	{
	   	// The first call allocates the Point. Later calls change it in place, so a Point returned
	   	// earlier by getXYPoint follows each move.
	   	if(xypoint == null)
	   	{
		   	xypoint = new Point(x, y);
		}
		else
		{
		   	xypoint.x = x;
		   	xypoint.y = y;
		}
   	}

   	void setImageStreach (int percent)
   	{
	   	imgstreach = percent;
	}

   	Color getForeColor ()
   	{
	   	return fcolor;
	}
}
