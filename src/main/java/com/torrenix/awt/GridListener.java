package com.torrenix.awt;

import java.util.EventListener;

/**
* ScsGrid paint and row selection listener
* @see ScsGrid
*/
 public interface GridListener extends EventListener
 {
	/**
	* Gets called for each grid cell paint event.
	* @param g a grid event object.
	* @return the text to draw in the cell, null to draw nothing.
	*/
	public String paintCell (GridEvent g);

	/**
	* Gets called for each row select event.
	* @param g a grid event object.
	* @return false to not allow the row to be selected.
	*/
	public boolean allowRow (GridEvent g);
}
