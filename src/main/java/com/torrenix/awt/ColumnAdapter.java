package com.torrenix.awt;

/**
Abstract class for ScsGrid column listeners.
@see ScsGrid
*/

public abstract class ColumnAdapter implements ColumnListener
{
	/**
	Implement this method to receive a ScsGrid column selected
	event.
	@param e a column selected event.
	*/
	public void columnSelected (ColumnEvent e)
	{
	}
}
