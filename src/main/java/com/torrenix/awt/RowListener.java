package com.torrenix.awt;

import java.util.EventListener;

/**
* ScsGrid row listener
* @see ScsGrid
*/
 public interface RowListener extends EventListener
 {
	/**
	* Gets called when a ScsGrid row has been selected by user.
	*/
	public void rowSelected (RowEvent r);

	/**
	* Gets called when totals rows change.
	*/
	public void totalRows (RowEvent r);
}
