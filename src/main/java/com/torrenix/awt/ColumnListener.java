package com.torrenix.awt;

import java.util.EventListener;

/**
ScsGrid column listener
@see ScsGrid
*/
 public interface ColumnListener extends EventListener
 {
	/**
	Gets called when a ScsGrid column has been selected by user.
	*/
	public void columnSelected (ColumnEvent e);
}
