package com.torrenix.awt;

import java.util.EventObject;

/**
* Object represents a ScsGrid cell event that was selected by user.
* If row changed old row and column value are set.
* @see ScsGrid
*/

public class CellEvent extends EventObject
{
	/**
	 * Values that stay -1 or null were not set by the constructor used. The value-change form
	 * leaves the old row and column at -1, and the selection form leaves both texts null.
	 */
	private int oldrow = -1;
	private int oldcol = -1;
	private int newrow = -1;
	private int newcol = -1;
	private String oldvalue = null;
	private String newvalue = null;


	/**
	* New row value
	* @return new row.
	*/
	public int getNewRow ()
	{
		return newrow;
	}

	/**
	* Old row value
	* @return old row.
	*/
	public int getOldRow ()
	{
		return oldrow;
	}

	// Constructor for SelectChanged
	public CellEvent(Object source, int row, int col, String so, String sn)
	{
		// Value-change form: cell position plus the old and new text.
		super(source);
		newrow = row;
		newcol = col;
		oldvalue = so;
		newvalue = sn;
	}

	/**
	* New column value
	* @return new column.
	*/
	public int getNewColumn ()
	{
		return newcol;
	}

	/**
	* Old column value
	* @return old column.
	*/
	public int getOldColumn ()
	{
		return oldcol;
	}

	// constructor for SelectChang
	public CellEvent(Object source, int row, int col, int orow, int ocol)
	{
		// Selection form: row and column pairs only, so getOldValue and getNewValue return null.
		super(source);
		oldrow = row;
		oldcol = col;
		newrow = orow;
		newcol = ocol;
	}

	/**
	* New cell value
	* @return new cell value
	*/
	public String getNewValue ()
	{
		return newvalue;
	}

	/**
	* Old cell value
	* @return old cell value
	*/
	public String getOldValue ()
	{
		return oldvalue;
	}
}
