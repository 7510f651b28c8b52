package com.torrenix.awt;

/**
* Abstract class for ScsGrid cell listeners.
* @see ScsGrid
*/

public abstract class CellAdapter implements CellListener
{
	/**
	* Implement this method to receive a ScsGrid cell changed event.
	* @param e a cell changed event.
	*/
	public void cellChanged(CellEvent e)
	{
	}

	/**
	* Implement this method to receive a ScsGrid cell selected event.
	* @param e a cell selected event.
	*/
	public void cellSelected(CellEvent e)
	{
	}
}
