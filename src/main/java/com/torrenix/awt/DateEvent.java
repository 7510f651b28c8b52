package com.torrenix.awt;

import java.util.EventObject;
import java.util.GregorianCalendar;

/**
* Object represents a ScsDate date event that was selected by user.
* @see ScsGrid
* @see ScsDate
*/

public class DateEvent extends EventObject
{
	/**
	 * ScsDate sends null here on Cancel, so listeners must check before using the date.
	 */
	private GregorianCalendar ds = null;

	/**
	* Gets the date that was selected.
	* @return date selected by user.
	*/
	public GregorianCalendar getDate ()
	{
		return ds;
	}

	// Constructor
	public DateEvent(Object source, GregorianCalendar sd)
	{
		super(source);
		ds = sd;
	}

}
