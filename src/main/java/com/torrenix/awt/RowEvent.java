package com.torrenix.awt;

import java.util.EventObject;

/**
* Object represents a ScsGrid row event that was selected by user.
* If row changed the old row and new row are set.
* @see ScsGrid
*/

public class RowEvent extends EventObject
{
	/**
	 * -2 marks rows that the total-rows constructor leaves unset.
	 */
	private int oldrow = -2;
	private int newrow = -2;
	private int totalrows = -1;


	/**
	* Total rows
	* @return total rows, -1 when not set.
	*/
	public int getTotalRows ()
	{
		return totalrows;
	}

	/**
	* New row value
	* @return new row.
	*/
	public int getNewRow ()
	{
		return newrow;
	}

	// Constructor
	public RowEvent(Object source, int oldrow, int newrow)
	{
		super(source);
		this.oldrow = oldrow;
		this.newrow = newrow;
	}

	// constructor for total rows
	public RowEvent(Object source, int total)
	{
		// Total-row notification: old and new row stay -2, while the row-change form leaves
		// totalrows at -1.
		super(source);
		totalrows = total;
	}

	/**
	* Old row value
	* @return old row.
	*/
	public int getOldRow ()
	{
		return oldrow;
	}
}
