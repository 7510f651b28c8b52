/*
 * A date picker panel built around an ScsCalendar, with a month label and drop button, a year
 * label between < and > buttons, and OK and Cancel buttons. Changing the month or year rebuilds
 * the calendar from its currently selected date, with the day clamped to the new month's length.
 * The month list is an ScsDropList laid over the calendar, and its row selection comes back
 * through rowSelected. OK sends a DateEvent holding the selected date to every listener, while
 * Cancel sends null. The year and month fields mirror the labels.
 */
package com.torrenix.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
* The ScsDate methods provide features to aid
* in the selection of an date using a date picker.
*/

public class ScsDate extends Panel implements ActionListener, FocusListener, RowListener, Serializable
{

	private GregorianCalendar sdate = null;
	private Label yearlbl = new Label();
	private Button okbutt = new Button("OK");
	private Button cancelbutt = new Button("Cancel");
	private ScsDropList dmonth = new ScsDropList(ScsDropList.MONTH_LONG);
	private ScsCalendar cal;
	private Button yplusbutt = new Button(">");
	private Button yminusbutt = new Button("<");
	private Button mdropbutt = new Button("...");
	private int year, month;
	private Label monthlbl = new Label();
	private Rectangle cbounds = new Rectangle();
	private Vector dl = new Vector();
	private int butth = 17, buttw = 50, labelh = 20;

	/**
	 * Only reacts to the month list: it always closes the list, and a new row of -1 means nothing
	 * was picked. Otherwise the row index is used directly as the 0-based month.
	 */
	public void rowSelected(RowEvent r)
	{
		if(r.getSource() == dmonth)
		{	
			setMonthSelect(false);
			if(r.getNewRow() > -1)
				setMonth(r.getNewRow());
		}
	}

	public GregorianCalendar getDate()
	{
		return cal.getSelectedDate();
	}
	
	public void setYear(int nyear)
	{
		GregorianCalendar scal = cal.getSelectedDate();
		int date = scal.get(scal.DATE);
		
		setYearLabel(nyear);
		// Moves to day 1 before changing the year, so a lenient GregorianCalendar cannot roll Feb
		// 29 into March. For Feb 29 2024 changed to 2025, date 29 is more than nDays 28, so the
		// day becomes 28.
		scal.set(scal.DATE, 1); //Set year donot change month
		scal.set(scal.YEAR, nyear);
		
		int nDays = cal.getNumberOfDays(scal);
			
		if(date > nDays)
			scal.set(scal.DATE, nDays);
		else
			scal.set(scal.DATE, date);
		cal.fillCalendar(scal);
	}

	//Set bounds of datepicker
	public void setBounds (int x, int y, int w, int h)
	{
		// The requested width and height are ignored. The size always follows the calendar: 2 px
		// wider, and taller by the label row (20), the button row (17) and a 17 px margin.
		super.setBounds(x, y, cal.getBounds().width + 2,  cal.getBounds().height + labelh + butth +17);
	}

	// Constructors
	public ScsDate()
	{
		this(null);
	}

	private void dateSelected (GregorianCalendar d)
	{
		DateEvent se = new DateEvent(this, d);
		for(int i=0; i<dl.size(); i++)
			((DateListener)dl.elementAt(i)).dateSelected(se);
	}

	// Methods to implement FocusListener
	public void focusLost (FocusEvent e)
	{
		setMonthSelect(false);
	}
	
	private void setYearLabel(int nyear)
	{
		yearlbl.setText(Integer.toString(nyear));
		year = nyear;
	}

	public void totalRows (RowEvent r)
	{
	}

	void monthSelected(int month)
	{
		setMonthSelect(false);
		setMonth(month);
	}

	/**
	 * While the month list is open, the year buttons and OK are disabled, so the date cannot
	 * change or be confirmed mid-choice. The focus listener is attached only while the list is
	 * shown, so losing focus closes it.
	 */
	private void setMonthSelect(boolean select)
	{
		if(select)
		{
			dmonth.setVisible(true);
			dmonth.addFocusListener(this);
			dmonth.requestFocus();
		}
		else
		{
			dmonth.removeFocusListener(this);
			dmonth.setVisible(false);
		}
		yminusbutt.setEnabled(!select);
		yplusbutt.setEnabled(!select);
		okbutt.setEnabled(!select);
	}
	
	public ScsCalendar getCalendar()
	{
		return cal;
	}

	public void focusGained (FocusEvent e)
	{
	}

	public void paint(Graphics g)
	{
		super.paint(g);

		if(g == null)
			return;

		Rectangle bounds = getBounds();
		g.draw3DRect(0, 0, bounds.width -1, bounds.height - 1, true);
	}

	public void setDate(GregorianCalendar gc)
	{
		setYearLabel(gc.get(gc.YEAR));
		setMonthLabel(gc.get(gc.MONTH));
		cal.fillCalendar(gc);
	}

	public void addDateListener(DateListener d)
	{
		// A listener already in the list is not added twice.
		if(dl.indexOf(d) == -1)
			dl.addElement(d);
	}

	// Constructor
	public ScsDate(GregorianCalendar sd)
	{
		super();
		setLayout(null);

		if(sd == null)
			sd = new GregorianCalendar();

		sdate = sd; // starting date

		Font font = new Font("Times New Roman", Font.PLAIN, 11);
		cal = new ScsCalendar(sd, true);
		cal.setLocation(1,1);
		cal.setBackground(Color.lightGray);
		cal.setBorderEffect(ScsGrid.RAISED);
		setSize(cal.getBounds().width + 2,  cal.getBounds().height + labelh + butth +17);
		setBackground(Color.lightGray);

		yplusbutt.setFont(font);
		yplusbutt.setSize(labelh, labelh);
		yplusbutt.setLocation(getBounds().width - yplusbutt.getBounds().width - 5, cal.getBounds().height + 5);
		yplusbutt.addActionListener(this);

		yearlbl.setSize(40, labelh);
		yearlbl.setFont(font);
		yearlbl.setAlignment(Label.CENTER);
		yearlbl.setLocation(yplusbutt.getBounds().x - yearlbl.getBounds().width, yplusbutt.getBounds().y);

		monthlbl.setSize(65, labelh);
		monthlbl.setFont(font);
		monthlbl.setAlignment(Label.CENTER);
		monthlbl.setLocation(5, cal.getBounds().height + 5);

		mdropbutt.setFont(font);
		mdropbutt.setSize(labelh, labelh);
		mdropbutt.setLocation(monthlbl.getBounds().x + monthlbl.getBounds().width, monthlbl.getBounds().y);
		mdropbutt.addActionListener(this);

		yminusbutt.setFont(font);
		yminusbutt.setSize(labelh, labelh);
		yminusbutt.setLocation(yearlbl.getBounds().x - yminusbutt.getBounds().width, yearlbl.getBounds().y);
		yminusbutt.addActionListener(this);

		okbutt.setFont(font);
		okbutt.setSize(buttw, butth);
		// Centres the OK and Cancel pair: the pair is 2*50+5 = 105 px wide, so OK starts 52 px
		// left of the panel's middle.
		okbutt.setLocation(getBounds().width/2 - (2*buttw +5)/2, yearlbl.getBounds().y + yearlbl.getBounds().height + 5);
		okbutt.addActionListener(this);

		cancelbutt.setFont(font);
		cancelbutt.setSize(buttw, butth);
		cancelbutt.setLocation(okbutt.getBounds().x + okbutt.getBounds().width + 5, okbutt.getBounds().y);
		cancelbutt.addActionListener(this);

		dmonth.setVisible(false);
		// The month list is a hidden child of the calendar itself, so when shown it overlays the
		// day cells.
		dmonth.setLocation(5, 10);
		dmonth.addRowListener(this);
		cal.add(dmonth);

		setDate(sd);

		// Add components
		add(cal);
		add(okbutt);
		add(cancelbutt);
		add(yearlbl);
		add(yplusbutt);
		add(yminusbutt);
		add(monthlbl);
		add(mdropbutt);
	}

	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource() == okbutt) //OK select date
			dateSelected(cal.getSelectedDate());
		else if(ae.getSource() == cancelbutt) //Cancel
		{
			setMonthSelect(false);
			dateSelected(null);
		}
		else if(ae.getSource() == yplusbutt) //next year
		{
			// The field is incremented first, so setYear receives the new year and writes the same
			// value back through setYearLabel.
			setYear(++year);
		}
		else if(ae.getSource() == yminusbutt) //previous year
		{
			setYear(--year);
		}
		else if(ae.getSource() == mdropbutt)
		{
			if(dmonth.isVisible())
				setMonthSelect(false);
			else
				setMonthSelect(true);
		}
	}
	
	private void setMonthLabel(int month)
	{
		// The label text is taken from the month list's row for that month, so list rows must
		// follow Calendar's 0-based month order.
		monthlbl.setText(dmonth.getGridCell(month, 0));
		this.month = month;
	}

	public void setMonth(int month)
	{
		GregorianCalendar scal = cal.getSelectedDate();
		int date = scal.get(scal.DATE);
		setMonthLabel(month);
		// For Jan 31 2023 changed to February, the day is first set to 1 to avoid a roll into
		// March, then clamped from 31 to nDays 28.
		scal.set(scal.DATE, 1); //Set month donot change year
		scal.set(scal.MONTH, month);
		int nDays = cal.getNumberOfDays(scal);
		
		if(date > nDays)
			scal.set(scal.DATE, nDays);
		else
			scal.set(scal.DATE, date);
		cal.fillCalendar(scal);
	}
}
