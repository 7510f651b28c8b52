package com.torrenix.awt;

import java.util.EventListener;

/**
* ScsGrid cell listener
* @see ScsGrid
*/
 public interface GridListener extends EventListener
 {
	/**
	* Gets called for each grid cell paint event.
	* @param g a grid event object.
	* @return a color to fill background. If the color is null the default background is used.
	*/
	public String paintCell (GridEvent g);

	/**
	* Gets called for each row select event.
	* @param g a grid event object.
	* @return false to be allow the users selection.
	*/
	public boolean allowRow (GridEvent g);
}
