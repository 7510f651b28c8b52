package com.torrenix.awt;

/**
* Abstract class for ScsGrid row listeners.
* @see ScsGrid
*/

public abstract class RowAdapter implements RowListener
{
	/**
	* Implement this method to receive a ScsGrid row selected
	* event.
	* @param r a row selected event.
	*/
	public void rowSelected (RowEvent r)
	{
	}

	/**
	 * Empty by default, so subclasses override only the callbacks they need.
	 */
	public void totalRows (RowEvent r)
	{
	}
}
