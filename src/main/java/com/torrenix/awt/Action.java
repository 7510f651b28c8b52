package com.torrenix.awt;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A 17x15 button bound to a ScsGrid. Pressing it calls doAction through actionPerformed.
 */
class Action extends ScsGComponent implements ActionListener
{
	private Button abutt = new Button("...");
	private boolean stat = true;
	private ScsGrid grid;

	/**
	 * Leaves grid null, so doAction and setValue need an instance built with the ScsGrid
	 * constructor.
	 */
	Action ()
	{
	}

	void doAction ()
	{
		// Subclass this method for action
		setStatus(false);
		grid.repaint();
	}

	// Constructor
	Action (ScsGrid g)
	{
		setLayout(null);
		setSize(17, 15);

		grid = g;
		abutt.setSize(17,15);
		abutt.setLocation(0, 0);
		abutt.addActionListener(this);

		this.add(abutt);
	}

	// get changed flag
	boolean getStatus ()
	{
		return stat;
	}

	// set chnage flag
	void setStatus (boolean chg)
	{
		stat = chg;
	}

	// Set value to ScsGrid
	public void setValue (int r, int c, String text)
	{
		grid.setGridCell(r, c, text, false);
	}

	// button press notification
	public void actionPerformed (ActionEvent ae)
	{
		doAction();
	}
}
