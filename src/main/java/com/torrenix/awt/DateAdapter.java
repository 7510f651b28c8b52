package com.torrenix.awt;

/**
* Abstract class for ScsDate listeners.
* @see ScsDate
*/

public abstract class DateAdapter implements DateListener
{
	/**
	* Implement this method to receive a ScsDate date
	* selected event.
	* @param d a date selected event.
	*/
	public void dateSelected (DateEvent d)
	{
	}
}
