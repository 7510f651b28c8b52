package com.torrenix.awt;

/**
* Abstract class for ScsGrid cell listeners.
* @see ScsGrid
*/

public abstract class GridAdapter implements GridListener
{
	/**
	* Implement this method to replace the text drawn in a cell.
	* @param g paint event object.
	* @return text to draw, null to draw nothing. The default is the cell's content.
	*/
	public String paintCell (GridEvent g)
	{
		return g.getContent();
	}

	/**
	* Implement this method to stop a row from being selected.
	* @param g row event object.
	* @return false to not allow row to be selected. The default allows every row.
	*/
	public boolean allowRow (GridEvent g)
	{
		return true;
	}

}
