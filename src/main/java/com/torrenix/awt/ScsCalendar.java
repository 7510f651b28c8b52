/*
 * Shows one month as a grid of six rows by seven weekday columns, headed Sun to Sat, on top of
 * ScsGrid. fillCalendar finds the weekday of the 1st and the month length, and setDays writes the
 * day numbers into the cells. Only cells that hold a day can be selected, and the current date's
 * cell is selected when showday is set. getSelectedDate rebuilds a date from the selected cell's
 * text, using the year and month of the calendar object last passed to fillCalendar. That object
 * is stored by reference, not copied.
 */
package com.torrenix.awt;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ScsCalendar extends ScsGrid implements Serializable
{
	private GregorianCalendar sdate;
	private boolean showday = true;
	private String [] days = {"Sun","Mon","Tue", "Wed", "Thu", "Fri", "Sat"};

	public ScsCalendar()
	{
		this(new GregorianCalendar(), true);
		setLayout(null);
		setSize(104,140);
	}

	/**
	 * Walks all 42 cells (6 rows of 7) as one index, with row i/7 and column i%7. With firstDay 3
	 * and numDay 30, cells 3 to 32 get 1 to 30, ending at row 4, column 4; every other cell is
	 * cleared and made unselectable.
	 */
	private void setDays( int firstDay, int numDay)
	{
		int  i, row, col, day = 0;
		setRepaint(false);

		for (i=0; i<42; i++)
		{
			if ((i >= firstDay) && (i < (firstDay + numDay)))
			{
				day ++;
				row = i/7;
				col = i%7;
				setGridCell (row, col, Integer.toString(day));
				setCellSelectable(i/7, i%7, true);
			}
			else
			{
				setGridCell (i/7, i%7, null);
				setCellSelectable(i/7, i%7, false);
			}
		}
		setRepaint(true);
	}

	public void setShowDay (boolean b)
	{
		showday = b;
	}

	// Call this method to update this datapicker
	public void fillCalendar(GregorianCalendar gc)
	{	
		if(gc == null)
			return;
		setRepaint(false);
		int datesaved = gc.get(Calendar.DATE);
		int numDay = getNumberOfDays(gc);
		int startDay = 0;

		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so subtracting 1 gives a 0 to 6 column
		// that matches days[]. The date is moved to the 1st only long enough to read it, then
		// restored.
		gc.set(Calendar.DATE, 1);

		// weekday index of the first day of the month
		startDay = gc.get(Calendar.DAY_OF_WEEK) - 1;
		gc.set(Calendar.DATE, datesaved);

		setDays (startDay, numDay);
		// Converts the day of the month to a cell index: with startDay 3 and date 15 the index is
		// 17, which is row 2, column 3.
		int selectDay = startDay + gc.get(Calendar.DATE) - 1;

		if(showday)
			setSelectedCell(selectDay/7, selectDay%7);
		sdate = gc;
		setRepaint(true);
	}
	
	public GregorianCalendar getSelectedDate()
	{
		// Returns null when no selected cell has text, otherwise parses the cell's day number; the
		// month stays 0-based, as Calendar uses.
		String ds = getGridCell();
		if(ds == null)
			return null;
		return new GregorianCalendar(sdate.get(Calendar.YEAR),
				sdate.get(Calendar.MONTH), Integer.parseInt(ds));
	}

	public ScsCalendar(GregorianCalendar sd, boolean select)
	{
		super();
		Font font = new Font("Times New Roman", Font.PLAIN, 10);

		sdate = sd;
		setShowDay(select);
		setNumberOfRows(6);
		setRowHeight(13);
		setRowGap(1);
		setColumnGap(2);
		setRowSelectFont(font);
		setGridTextFont (font);
		setGridTextColor(Color.black);
		setRowSelectColor (Color.black);
		setRowSelectBorder(false);
		setBorderEffect(RAISED);
		setVerticalScrollbar(false);
		setHeaderHeight(15);
		setHeaderVerticalAlign(Column.CENTER);
		setHeaderFont (font);
		setHeaderColor(Color.blue);
		setIndent(0);
		setCellSelectBorder(Color.black);
		setCellSelectBack(Color.white);

		for (int i=0;i<7;i++)
		{
			Column col = new Column();
			col.setHeading(days[i]);
			col.setWidth(25);
			col.setHorizontalAlign(Column.CENTER);
			col.setVerticalAlign(Column.CENTER);
			setColumn(col, i);
		}
		fillCalendar(sd);
	}

	public boolean getShowDay()
	{
		return showday;
	}

	public static int getNumberOfDays(GregorianCalendar gc)
	{	
		// Returns 0 for a null calendar or when year or month is unset; February uses the
		// calendar's own leap-year rule, so 2024 gives 29.
		if(gc == null || !gc.isSet(Calendar.YEAR) || !gc.isSet(Calendar.MONTH))
			return 0;
		int month = gc.get(Calendar.MONTH);
		switch (month)
		{
			case Calendar.FEBRUARY:
    				if(gc.isLeapYear(gc.get(Calendar.YEAR)))
    					return 29;
    				else
    					return 28;
    			case Calendar.APRIL:
			case Calendar.JUNE:
			case Calendar.SEPTEMBER:
			case Calendar.NOVEMBER:
				return 30;
		}
		return 31;
	}
}
