package com.torrenix.awt;

import java.util.EventObject;

/**
* Object represents a ScsGrid event fired for cell painting and row selection.
* @see ScsGrid
*/

public class GridEvent extends EventObject
{
	private int row, col;
	private String content;
	
	// Constructor
	public GridEvent(Object source, int row, int col, String content)
	{
		super(source);
		this.row = row;
		this.col = col;
		this.content = content;
	}

	/**
	* Row of cell involved in event
	* @return row number
	*/
	public int getRow ()
	{
		return row;
	}
	/**
	* Column of cell involved in event
	* @return column number
	*/
	public int getColumn ()
	{
		return col;
	}

	/**
	* Content of cell involved in event
	* @return content of cell
	*/
	public String getContent()
	{
		return content;
	}
	
	// Constructor
	public GridEvent(Object source, int row)
	{
		// Row-only form: column stays 0 and content stays null.
		super(source);
		this.row = row;
	}
}
