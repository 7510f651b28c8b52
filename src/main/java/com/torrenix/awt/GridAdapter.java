package com.torrenix.awt;

/**
* Abstract class for ScsGrid cell listeners.
* @see ScsGrid
*/

public abstract class GridAdapter implements GridListener
{
	/**
	* Implement this method to give color background to a cell.
	* @param g background event object.
	* @return color of background. Return null to use default background.
	*/
	public String paintCell (GridEvent g)
	{
		// Returning null keeps the default background for every cell.
		return null;
	}

	/**
	* Implement this method to stop a row from being selected.
	* @param g background event object.
	* @return false to not allow row to be selected.
	*/
	public boolean allowRow (GridEvent g)
	{
		// The default answer is false for every row.
		return false;
	}

}
