package com.torrenix.awt;

import java.util.EventListener;

/**
* ScsDate listener
* @see ScsDate
* @see DateEvent
*/
 public interface DateListener extends EventListener
 {
	/**
	* Gets called when a ScsDate date has been selected by user or
	* canceled by user. If user cancels the selected date is null.
	*/
	public void dateSelected (DateEvent d);
}
