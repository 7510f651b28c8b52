package com.torrenix.awt;

import java.util.EventListener;

/**
* ScsGrid cell listener
* @see ScsGrid
*/
 public interface CellListener extends EventListener
 {
	/**
	* Gets called when a ScsGrid cell has been changed .
	*/
	public void cellChanged (CellEvent e);

	/**
	* Gets called when a ScsGrid cell has been selected by user.
	*/
	public void cellSelected (CellEvent e);
}
