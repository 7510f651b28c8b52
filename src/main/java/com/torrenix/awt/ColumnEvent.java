package com.torrenix.awt;

import java.util.EventObject;

/**
Object represents a ScsGrid column event that was selected by user.	
@see ScsGrid
*/

public class ColumnEvent extends EventObject
{
	/**
	 * The constructor always replaces the -1. Indexes count from 0 for the first column.
	 */
	private int col = -1;
	
	// Constructor
	public ColumnEvent (Object source, int colSelectedIndex)
	{
		super(source);
		col = colSelectedIndex;
	}

	/**
	Column selected 
	@return the column that was selected 0 is the first column
	*/
	public int getColumn ()
	{
		return col;
	}
}
