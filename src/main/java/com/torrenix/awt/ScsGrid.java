/*
 * Implements an AWT panel that shows a scrollable table of text or image cells, with a header,
 * grid lines, row or single-cell selection and per-column edit components. Cells live in one flat
 * Vector indexed by row times column count plus column, so cellIndex, calRow and calCol must agree
 * with the current column count, and setNumberOfColumns re-lays the vector whenever that count
 * changes. Setters change layout fields and call refresh, setGridWidth or setGridHeight; paint
 * then redraws everything into an off-screen image, places the active edit component and copies
 * the image to the screen. Mouse and key handlers move the selection through changeRow and
 * moveCell, which fire row and cell events to listeners, while one GridListener may veto rows and
 * rewrite displayed text.
 */
package com.torrenix.awt;

import com.torrenix.util.ScsGraphics;
import com.torrenix.util.ScsMisc;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.ImageObserver;
import java.io.Serializable;
import java.util.Vector;

/**
 * Acts as its own scrollbar, mouse and key listener, so the constructor registers this same object
 * on the embedded Scrollbar and on itself.
 */
public class ScsGrid extends Panel implements AdjustmentListener, MouseMotionListener, MouseListener, KeyListener, Serializable
{
	/**
	 * Selections are kept as flat cell indexes (row * column count + column) and row numbers, with
	 * -1 meaning nothing selected; numberofentries is the count of data rows, grown by getNewCell
	 * and shrunk by deleteGridRow.
	 */
	private int oldrowclicked, newrowclicked, oldcellclicked, newcellclicked, numberofentries;

	/**
	 * Alignment, stretch and border constants share values: LEFT and TOP are 0, CENTER, FILL and
	 * NORMAL are 1, RIGHT, BOTTOM and INSET are 2, so the meaning depends on which setter receives
	 * the value.
	 */
	public static final int BOTTOM = 2;
	public static final int CENTER = 1;
	public static final int FILL = 1;
	public static final int INSET = 2;
	public static final int LEFT = 0;
	public static final int NONE = -1;
	public static final int NORMAL = 1;
	public static final int ORIGINAL = 0;
	public static final int RAISED = 0;
	public static final int RIGHT = 2;
	public static final int TOP = 0;
	/**
	 * Layout sizes in pixels; topmargin below starts as the header height plus the one-pixel
	 * border allowance of the NORMAL effect.
	 */
	private int rowheight = 20, numberofrows = 5, rightmargin = 1, bottommargin = 1, hdrheight = 20, hdrvalign = CENTER;
	private int topmargin = hdrheight + 1, rowgap = 2, columngap = 10, displayfrom = 0, effect = NORMAL;// OR INSET, RAISED or NONE
	/**
	 * repaint is a suspension counter, not a flag: refresh paints only while it is zero. compcell
	 * remembers the cell whose editor last got startEdit, so it fires once per cell.
	 */
	private int indent = 4, leftmargin = 1, scrollwidth = 15, compcell = -1, repaint = 0;
	private Font fbold = new Font("Dialog", Font.BOLD, 12);
	private Font fplain = new Font("Dialog", Font.PLAIN, 12);
	private Font fheader = new Font("Dialog", Font.BOLD, 12);

	private Color selectcolor = Color.blue;
	private Color hdrtext = Color.black;
	private Color hdrbackground = Color.yellow;
	private Color gridtextcolor = Color.black;
	private Color selectborder = Color.black;
	private Color selcellbackcolor = null;
	private Color selcellbordercolor = Color.black;
	private Color linecolor = Color.black;

	/**
	 * myImage is the off-screen buffer that paint draws into through myGraphics, which is only set
	 * once paint has run.
	 */
	private Image myImage, backimage;
	/**
	 * cells is created by initGrid, so it must run before any call that reads it, such as
	 * setColumn in the constructor.
	 */
	private Vector cols = new Vector(), cells;
	private Vector rows = new Vector(), celllisteners = new Vector();
	private Vector rowlisteners = new Vector(), columnlisteners = new Vector();
	private FontMetrics myMetrics;
	private Graphics myGraphics;
	private Scrollbar sb = new Scrollbar();
	private boolean scrollbar = true, hlines = true, vlines = true, autowidth = true, allowcellselect = true;
	private boolean showheader = true, lines = false, selectenabled = true, mousemove = false;
	private Object proc = new Object();
	/**
	 * prevcomp and prevcompxy hold the edit component shown by the last paint and its position, so
	 * the next paint can hide it when the component or its place changes.
	 */
	private ScsGComponent prevcomp = null;
	private Point prevcompxy = new Point(-1, -1);
	private Point myPoint = new Point(0, 0);
	/**
	 * actcomp is the shared action component; its status decides whether paint shows it in place
	 * of a column's action-type editor.
	 */
	private Action actcomp = null;
	private GridListener gridlistener = null;
	private boolean demo = false;

	/*
	 * Draws an image in specified cell based upon its justification and stretch
	 */
	private void drawCellImage(int row, int col, Image image, int x, int y, int width, int height, int hjust, int vjust) {
		int ipoint, jpoint;
		ipoint = x;
		jpoint = y;

		// A missing cell yields FILL, so such an image is scaled into the whole box.
		int stretch = getCellImageStreach(row, col);

		int iheight = image.getHeight(this);
		int iwidth = image.getWidth(this);

		// Width or height below 1 means the image size is not known yet; nothing is drawn and a
		// later image update repaints.
		if (iwidth < 1 || iheight < 1) {
			return;
		}

		// FILL scales the image to the whole cell box; every other stretch value keeps the natural
		// size and aligns it below.
		if (stretch == ScsGrid.FILL) {
			myGraphics.drawImage(image, ipoint, jpoint, width, height, this);
			return;
		}

		// switch horizontal to draw image into screen
		switch (hjust) {
		case CENTER:
			// Centers by offsetting half the spare width, for example a 40-pixel image in an
			// 80-pixel column starts 20 pixels right of x; LEFT and any other value leave x
			// unchanged.
			ipoint += width / 2 - iwidth / 2;
			break;
		case RIGHT:
			ipoint += width - iwidth;
			break;
		}

		// switch vertical to draw image into screen
		switch (vjust) {
		case CENTER:
			// Same centering vertically; TOP leaves y unchanged.
			jpoint += (height / 2) - (iheight / 2);
			break;
		case BOTTOM:
			jpoint += height - iheight;
			break;
		}

		// Clamps to the panel origin when the image is larger than the box and the offset went
		// negative.
		if (ipoint < 0) {
			ipoint = 0;
		}
		if (jpoint < 0) {
			jpoint = 0;
		}

		// The one-pixel shift keeps the image off the cell's border lines.
		myGraphics.drawImage(image, ipoint + 1, jpoint + 1, this);
	}

	/**
	 * Applies one pipe-delimited string per column, in the order
	 * heading|halign|valign|width|wrap|visible|freeze, the same format getColumnSettings writes,
	 * for example "Name|LEFT|CENTER|80|false|true|false".
	 */
	public void setColumnSettings(String columnsettings[]) {
		Column col;
		final int HEADER = 1, HALIGN = 2, VALIGN = 3, WIDTH = 4, WRAP = 5;
		final int VISIBLE = 6, FREEZE = 7;
		String text;

		// Suspends refreshes so the many column setters below cause one repaint at the final
		// setRepaint(true).
		setRepaint(false);

		// A different array length resizes the column list first, which also re-lays the cell
		// vector for the new column count.
		if (columnsettings.length != getNumberOfColumns()) {
			setNumberOfColumns(columnsettings.length);
			setGridWidth();
		}

		for (int i = 0; i < columnsettings.length; i++) {
			col = getColumn(i);

			for (int j = HEADER; j <= FREEZE; j++) {
				// Pieces are taken 1 to 7; a null piece leaves that property unchanged, and
				// unknown words such as "MIDDLE" are ignored too.
				text = ScsMisc.Piece(columnsettings[i], "|", j);
				if (text != null) {
					switch (j) {
					case HEADER:
						col.setHeading(text);
						break;

					case HALIGN:
						if (text.equals("LEFT")) {
							col.setHorizontalAlign(LEFT);
						} else if (text.equals("CENTER")) {
							col.setHorizontalAlign(CENTER);
						} else if (text.equals("RIGHT")) {
							col.setHorizontalAlign(RIGHT);
						}
						break;

					case VALIGN:
						if (text.equals("TOP")) {
							col.setVerticalAlign(TOP);
						} else if (text.equals("CENTER")) {
							col.setVerticalAlign(CENTER);
						} else if (text.equals("BOTTOM")) {
							col.setVerticalAlign(BOTTOM);
						}
						break;

					case WIDTH:
						// A width that is not an integer is skipped silently, keeping the old
						// width.
						try {
							col.setWidth(Integer.parseInt(text));
						} catch (NumberFormatException e) {
						}
						break;

					case WRAP:
						if (text.equals("true")) {
							col.setWrap(true);
						} else if (text.equals("false")) {
							col.setWrap(false);
						}
						break;

					case VISIBLE:
						if (text.equals("true")) {
							col.setVisible(true);
						} else if (text.equals("false")) {
							col.setVisible(false);
						}
						break;

					case FREEZE:
						if (text.equals("true")) {
							col.setFreeze(true);
						} else if (text.equals("false")) {
							col.setFreeze(false);
						}
						break;
					}
				}
			}
		}

		setRepaint(true);
	}

	public int getHeaderVerticalAlign() {
		return hdrvalign;
	}

	public int getSelectedRow() {
		return newrowclicked;
	}

	/**
	 * Brings back one column scrolled out on the left: the last visible column that is not showing
	 * before the next showing one is unhidden.
	 */
	public void scrollLeft()
	{
		boolean scrolled = true;
		int scrolltill = -1;

		// For example with column 0 frozen and showing, columns 1 and 2 hidden and column 3
		// showing, the loop ends at 3 with scrolltill 2, so column 2 reappears.
		for (int i = 0; i < cols.size(); i++) {
			if (getColumn(i).getVisible() && getColumn(i).getShowing() == false) {
				scrolltill = i;
			}

			if (scrolltill > -1) {
				if (getColumn(i).getShowing()) {
					break;
				}
			}
		}

		if (scrolltill != -1) {
			getColumn(scrolltill).setHidden(false);
		} else {
			scrolled = false;
		}

		if (scrolled) {
			refresh();
		}
	}

	/**
	 * Returns null both for a cell that was never created and for a cell whose text is null.
	 */
	public String getGridCell(int row, int col) {
		Cell cellrc = getCell(row, col);
		if (cellrc == null) {
			return null;
		} else {
			return cellrc.getCellText();
		}
	}

	public void setHeaderColor(Color Val) {
		hdrtext = Val;
		refresh();
	}

	/**
	 * With no cell selected getSelectedCell gives (-1, -1), whose flat index is negative, so
	 * getCell returns null and so does this.
	 */
	public String getGridCell() {
		Point p;
		p = getSelectedCell();
		return getGridCell(p.x, p.y);
	}

	public Font getHeaderFont() {
		return fheader;
	}

	public int getNumberOfColumns() {
		return cols.size();
	}

	/**
	 * Turning cell selection off deselects the current cell through moveCell so editors and cell
	 * listeners are told.
	 */
	public void setCellSelection(boolean val) {
		allowcellselect = val;

		if (val == false && newcellclicked != -1) {
			moveCell(newcellclicked, -1);
			refresh();
		}
	}

	/**
	 * The scrollbar's page step equals the visible row count, and the panel height is recomputed
	 * from it.
	 */
	public void setNumberOfRows(int val) {
		numberofrows = val;
		sb.setBlockIncrement(numberofrows);
		setGridHeight();
	}

	/*
	 * Paints grid lines to the background Image, called by paint
	 */
	private void paintLines() {
		int x, y;
		int right;

		// Horizontal Lines
		if (hlines == true) {
			// Each line sits under a row: with topmargin 21, indent 4, rowheight 20 and rowgap 2
			// the first line is at y 47, the next at 69.
			y = topmargin + indent;
			right = getBounds().width - leftmargin - rightmargin;

			if (scrollbar) {
				right -= scrollwidth;
			}

			for (int i = 1; i <= numberofrows; i++) {
				y += rowheight + rowgap;

				// Stops before a line would fall into the bottom margin and indent.
				if (y + bottommargin + indent >= getBounds().height) {
					break;
				}

				myGraphics.setColor(linecolor);
				myGraphics.drawLine(leftmargin, y, right, y);
			}
		}

		// Vertical Lines
		if (vlines == true) {
			// Vertical lines are drawn only after showing columns, each one column width plus gap
			// to the right of the previous.
			x = leftmargin + indent;
			for (int i = 0; i < cols.size(); i++) {
				if (getColumn(i).getShowing()) {
					x = x + getColumn(i).getWidth() + columngap;
					// Stops at the first line that would reach the scrollbar or right margin,
					// matching where drawHeader and updateShowing stop.
					if (x + rightmargin + indent + (scrollbar ? scrollwidth : 0) >= getBounds().width) {
						break;
					}
					myGraphics.setColor(linecolor);
					myGraphics.drawLine(x, topmargin + 1, x, getBounds().height - 1 - bottommargin);
				}
			}
		}
	}

	public int getNumberOfRows() {
		return numberofrows;
	}

	public int getIndent() {
		return indent;
	}

	public int getRepaint() {
		return repaint;
	}

	/**
	 * Arrow keys move the selected cell when one exists, otherwise the selected row; with neither
	 * nothing happens.
	 */
	public void keyPressed(KeyEvent e) {
		if (newcellclicked != -1) {
			keyCell(e);
		} else if (newrowclicked != -1) {
			keyRow(e);
		}
	}

	public void setHorizontalLines(boolean val) {
		if (hlines == val) {
			return;
		}

		hlines = val;
		refresh();
	}

	public void showColumn(int column) {
		showColumn(column, true);
	}

	/**
	 * x holds the row and y the column, both -1 when no cell is selected.
	 */
	public Point getSelectedCell() {
		Point pt = new Point(0, 0);

		pt.x = calRow(newcellclicked);
		pt.y = calCol(newcellclicked);

		return pt;
	}

	/**
	 * Central point for changing the selected cell: records old and new indexes, notifies edit
	 * components and then cell listeners; -1 as newcell means deselect.
	 */
	private void moveCell(int oldcell, int newcell) {
		ScsGComponent editcomp = null;

		oldcellclicked = oldcell;
		newcellclicked = newcell;
		// Each cell move re-arms the action component, so paint shows it instead of an action-type
		// editor until it is switched off again.
		actcomp.setStatus(true);

		// Inform old cell component (if different) that it is no longer selected
		if (calCol(oldcell) != calCol(newcell) && oldcell != -1 && getColumn(calCol(oldcell)).getEditComponent() != null) {
			getColumn(calCol(oldcell)).getEditComponent().cellSelected(calRow(oldcell), calCol(oldcell), calRow(newcell),
					calCol(newcell));
		}
		if (newcell != -1) {
			editcomp = getColumn(calCol(newcell)).getEditComponent();
		}
		if (editcomp != null) {
			editcomp.cellSelected(calRow(oldcell), calCol(oldcell), calRow(newcell), calCol(newcell));
		}

		// Unhide columns when a frozen cell is selected
		if (newcell >= 0 && getColumn(calCol(newcell)).getFreeze()) {
			resetCell();
		}

		cellSelected(calRow(oldcell), calCol(oldcell), calRow(newcell), calCol(newcell));
	}

	private void setSelectedCell(int row, int col, boolean refresh)// rows and columns start at zero
	{
		int newcell;
		Cell c;

		// Does nothing in row-selection mode, which is why mouseClicked can call this
		// unconditionally.
		if (allowcellselect == false) {
			return;
		}

		// A negative row or column clears the selection through setSelectedRow(-1).
		if (row < 0 || col < 0) {
			setSelectedRow(-1);
			return;
		}

		newcell = cellIndex(row, col);
		c = getCell(newcell);

		// if cell does not exist create a blank cell
		if (c == null && calRow(newcell) <= calRow(cells.size() - 1)) {
			setGridCell(calRow(newcell), calCol(newcell), null);
		}

		// c was read before any creation, so a newly created cell counts as editable; an existing
		// cell must allow editing.
		if (c == null || c.getAllowEdit()) {
			// The row changes first, so row listeners hear of the new row before cell listeners
			// hear of the cell.
			if (calRow(newcell) != newrowclicked) {
				changeRow(calRow(newcell), true);
			}

			moveCell(newcellclicked, newcell);

			if (refresh) {
				refresh();
			}
		}
	}

	// Draws a column header, called from paint
	private void drawHeader() {
		int x, y;
		Column column;
		String heading;

		// Headings start half a column gap in, the same horizontal offset paintRow gives cell
		// content.
		x = leftmargin + indent + columngap / 2;
		y = topmargin - hdrheight;

		myMetrics = myGraphics.getFontMetrics(fheader);
		myGraphics.setFont(fheader);
		myGraphics.setColor(hdrbackground);
		// The header band covers the full width between margins, above the divider drawn at
		// topmargin.
		myGraphics.fillRect(leftmargin, topmargin - hdrheight, getBounds().width - rightmargin - leftmargin,
				hdrheight);
		myGraphics.setColor(Color.black);
		myGraphics.drawLine(leftmargin, topmargin, getBounds().width - rightmargin - leftmargin, topmargin);
		myGraphics.setColor(hdrtext);

		for (int i = 0; i < cols.size(); i++) {
			column = getColumn(i);
			if (column != null && column.getShowing()) {
				// Stops at the first showing column that would not fit before the scrollbar; later
				// columns get no heading.
				if (x + column.getWidth() + (scrollbar ? scrollwidth : 0) + rightmargin + indent > getBounds().width) {
					return;
				}
				heading = column.getHeading();
				if (heading != null) {
					myPoint.x = x;
					myPoint.y = y;
					// heading as spanned by entire column & header height
					ScsGraphics.paintText(myGraphics, heading, column.getWidth(), hdrheight, hdrvalign,
							column.getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
				}
				x += column.getWidth() + columngap;
			}
		}
	}

	public void mousePressed(MouseEvent m) {
	}

	/*
	 * Paints a row number "row"
	 */
	private void paintRow(int row) {
		Cell cell;
		Column column;
		Image cellimage;
		Color fore, back;

		// Row position is relative to the first displayed row: with displayfrom 5, row 7,
		// topmargin 21, rowheight 20, rowgap 2 and indent 4, y is 21 + 40 + 4 + 4 = 69.
		int y = topmargin + (row - displayfrom) * rowheight + (row - displayfrom) * rowgap + indent;
		int x = leftmargin + indent;
		int checkimage;
		Point p = new Point(0, 0);

		for (int i = 0; i < cols.size(); i++) {
			column = getColumn(i);
			if (column.getShowing() == false) {
				continue;
			}

			cell = getCell(row, i);

			// A missing cell still takes its column's space but draws nothing, leaving the
			// background visible.
			if (cell == null) {
				x += column.getWidth() + columngap;
				continue;
			}

			fore = getCellForeColor(row, i);
			back = getCellBackColor(row, i);

			// The selected cell's background colour replaces the cell's own, and may be null.
			if (cellIndex(row, i) == newcellclicked) {
				back = selcellbackcolor;
			}

			p.setLocation(x, y);
			// Stores where the cell was drawn; getCompXY later reads this point to place the edit
			// component.
			cell.setXYPoint(p.x, p.y);

			// Paints selected cell background
			if ((cellIndex(row, i)) == newcellclicked && selcellbordercolor != null) {
				if (back != null) {
					myGraphics.setColor(back);
					myGraphics.fillRoundRect(p.x + 1, p.y + (selectenabled == true ? 1 : 0) + 1, column.getWidth()
							- 2 + columngap, rowheight + rowgap - 2 - (selectenabled == true ? 2 : 0), 2, 2);
				}

				myGraphics.setColor(selcellbordercolor);
				myGraphics.drawRoundRect(p.x + 1, p.y + (selectenabled == true ? 1 : 0) + 1, column.getWidth() - 2
						+ columngap, rowheight + rowgap - 2 - (selectenabled == true ? 2 : 0), 2, 2);
			}

			else if (back != null) {
				myGraphics.setColor(back);
				myGraphics.fillRect(p.x, p.y, column.getWidth() + columngap, rowheight + rowgap);
			}

			// Paint cell image if present, otherwise render as text
			if ((cellimage = cell.getImage()) != null) {
				// prepareImage starts loading at the size used for the cell, and checkImage
				// reports the loading state for that same size.
				prepareImage(cellimage, column.getWidth(), rowheight - 1, this);
				checkimage = checkImage(cellimage, column.getWidth(), rowheight - 1, this);

				// image fully loaded and no error reported
				if ((checkimage & ImageObserver.ALLBITS) != 0 && (checkimage & (ImageObserver.ERROR | ImageObserver.ABORT)) == 0) {
					drawCellImage(row, i, cellimage, x + columngap / 2, y + rowgap / 2, column.getWidth(), rowheight
							- 1, column.getHorizontalAlign(), column.getVerticalAlign());
				} else {
					drawCellText(row, i, column.getWidth(), x + columngap / 2, y + rowgap / 2, column.getHorizontalAlign(),
							column.getVerticalAlign(), column.getWrap(), fore);
				}
			} else {
				drawCellText(row, i, column.getWidth(), x + columngap / 2, y + rowgap / 2, column.getHorizontalAlign(),
						column.getVerticalAlign(), column.getWrap(), fore);
			}

			x += column.getWidth() + columngap;
		}

		// Paints selected row outline
		if (newrowclicked == row && selectenabled) {
			myGraphics.setColor(selectborder);
			myGraphics.drawRoundRect(leftmargin + indent - 3, y + 1, getBounds().width - indent * 2 - rightmargin
					- leftmargin + 6 - (scrollbar ? scrollwidth : 0), rowheight + rowgap - 2, 10, 10);
		}

	}

	public void keyReleased(KeyEvent e) {
	}

	public boolean getWidthAutoResize() {
		return autowidth;
	}

	public Color getRowSelectColor() {
		return selectcolor;
	}

	public void setSelectedCell(int row, int col) {
		setSelectedCell(row, col, true);
	}

	public void mouseEntered(MouseEvent m) {
	}

	public int getColumnGap() {
		return columngap;
	}

	/**
	 * Accepts -1 to clear the row selection, but only when the grid has rows; rows vetoed by the
	 * GridListener are refused.
	 */
	public void setSelectedRow(int row) {
		if (numberofentries > 0 && row >= -1 && row < numberofentries && allowRow(row)) {
			// Any selected cell is dropped first so the grid is in row mode for the new row.
			moveCell(newcellclicked, -1);
			changeRow(row, true);
			refresh();
		}
	}

	public void adjustmentValueChanged(AdjustmentEvent e) {
		// Only reacts when the event's value is still the scrollbar's current value, and moves the
		// display without writing back to the scrollbar.
		if (e.getSource() == sb && e.getValue() == sb.getValue()) {
			moveDisplay(sb.getValue(), true, false);
		}
	}

	private void pause(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException i) {
		}
	}

	public void removeCellListener(CellListener cellevent) {
		int index;

		index = celllisteners.indexOf(cellevent);
		if (index > -1) {
			celllisteners.removeElementAt(index);
		}
	}

	/* Called by Column when setting Column's editcomponent */
	void setColumnEditComponent(ScsGComponent comp) {
		// The editor becomes a hidden child of this null-layout panel; paint later positions it
		// and makes it visible over or near the selected cell.
		if (comp != null) {
			comp.setParent(this);
			comp.setVisible(false);
			add(comp);
		}
	}

	private void clearBack() {
		// Only the area below the header and inside the margins is cleared, leaving border and
		// header as painted.
		Color op = myGraphics.getColor();
		myGraphics.setColor(getBackground());

		myGraphics.fillRect(leftmargin, topmargin, getBounds().width - leftmargin - rightmargin, getBounds().height
				- bottommargin - topmargin);
		myGraphics.setColor(op);
	}

	/*
	 * Sets the text of a grid cell at a row and column. If the cell does not exist, creates it!
	 */
	public void setGridCell(int row, int col, String text, boolean chklistener) {
		Cell c;
		String oldtext;

		if (getColumn(col) == null) {
			return;
		}

		// With an edit component on the column and chklistener set, the value goes to the
		// component's setValue instead of the cell; only the direct path fires cellChanged and
		// refreshes.
		if (chklistener && getColumn(col).getEditComponent() != null) {
			getColumn(col).getEditComponent().setValue(row, col, text);
		} else {
			// getNewCell creates the cell and grows the row count when needed, so writing past the
			// last row extends the grid.
			c = getNewCell(row, col);
			oldtext = c.getCellText();
			c.setCellText(text);
			cellChanged(row, col, oldtext, text);
			refresh();
		}
	}

	public void setVerticalLines(boolean val) {
		if (vlines == val) {
			return;
		}

		vlines = val;
		refresh();
	}

	/* Returns either FILL or ORIGINAL */
	private int getCellImageStreach(int row, int col) {
		Cell c;

		c = getCell(row, col);
		if (c == null) {
			return FILL;
		}
		return c.getImageStreach();
	}

	/**
	 * The scrollbar is added to or removed from the panel, and the width is recomputed since
	 * calGridWidth counts its space.
	 */
	public void setVerticalScrollbar(boolean val) {
		scrollbar = val;

		if (val) {
			add(sb);
		} else {
			remove(sb);
		}

		setGridWidth();
	}

	public Font getGridTextFont() {
		return fplain;
	}

	public void setLineColor(Color col) {
		linecolor = col;

		// Repaints only when some grid lines are drawn in this colour.
		if (hlines == true || vlines == true) {
			refresh();
		}
	}

	/**
	 * For example with 3 columns, row 2 column 1 is index 7; calRow(7) is 2 and calCol(7) is 1.
	 */
	private int cellIndex(int row, int col) {
		return row * cols.size() + col;
	}

	/**
	 * Tells each row listener the new total row count; getNewCell and deleteGridRow call it
	 * whenever numberofentries changes.
	 */
	private void totalRows(int total) {
		RowEvent rowevent = new RowEvent(this, total);

		for (int i = 0; i < rowlisteners.size(); i++) {
			((RowListener) rowlisteners.elementAt(i)).totalRows(rowevent);
		}
	}

	/**
	 * Calls nest: two setRepaint(false) need two setRepaint(true) before painting resumes, and the
	 * last one repaints at once. Extra true calls never drive the counter below zero.
	 */
	public void setRepaint(boolean val) {
		if (val == false) {
			repaint++;
		} else {
			if (repaint > 0) {
				repaint--;
			}

			if (repaint == 0) {
				repaint();
			}
		}
	}

	public boolean getHorizontalLines() {
		return hlines;
	}

	public void setCellForeColor(int row, int col, Color color) {
		Cell cell;

		cell = getNewCell(row, col);

		if (cell != null) {
			cell.setForeColor(color);
		}
	}

	public int getBorderEffect() {
		return effect;
	}

	public void addGridListener(GridListener listener) {
		// Only one GridListener is held; a second add is ignored until the first is removed.
		if (gridlistener == null) {
			gridlistener = listener;
		}
	}

	public Column getColumn(int column) {
		// Out-of-range indexes give null, so callers that chain getColumn(i) must pass a valid
		// index.
		synchronized (cols) {
			if (column >= cols.size() || column < 0) {
				return null;
			}

			return (Column) (cols.elementAt(column));
		}
	}

	public void removeGridListener(GridListener listener) {
		if (listener == gridlistener) {
			gridlistener = null;
		}
	}

	/**
	 * Moves the selected row with the up and down keys, skipping rows the GridListener refuses.
	 */
	private void keyRow(KeyEvent e) {
		int key;
		int row, step;
		boolean selrow = false;

		key = getSelectedRow();

		if (e.getKeyCode() == e.VK_DOWN) {
			step = 1;
		} else if (e.getKeyCode() == e.VK_UP) {
			step = -1;
		} else {
			return;
		}

		row = key + step;

		// Stops at either end of the data; if no allowed row lies in that direction the selection
		// stays put.
		while (row >= 0 && row < numberofentries) {
			if (allowRow(row)) {
				selrow = true;
				break;
			}

			row += step;
		}

		if (selrow) {
			key = row;
			if (key == getSelectedRow()) {
				return;
			}

			// Scrolls so the new row is just visible: moving down to row 9 with 5 visible rows
			// sets the top row to 5, so rows 5 to 9 show.
			if (key < displayfrom) {
				moveDisplay(key, false, true);
			} else if (key > rowTo()) {
				moveDisplay(key - numberofrows + 1, false, true);
			}

			changeRow(key, true);
			refresh();
		}
	}

	/* Resets the grid to an empty state */
	public void initGrid() {
		// Clears data and selection but keeps columns and their settings.
		numberofentries = 0;
		cells = new Vector();
		// Scrollbar value 0, visible amount 1, range 0 to 0, matching an empty grid.
		sb.setValues(0, 1, 0, 0);
		displayfrom = 0;
		oldrowclicked = -1;
		newrowclicked = -1;
		oldcellclicked = -1;
		newcellclicked = -1;
		compcell = -1;
		// Resets the remembered component position so the next editor placement counts as a move.
		prevcompxy.setLocation(-1, -1);
		refresh();
	}

	public void setRowSelectBorder(boolean val) {
		selectenabled = val;
		refresh();
	}

	/* Fired when selecting a cell in CELL SELECTION MODE */
	private void cellSelected(int oldrow, int oldcell, int newrow, int newcell) {
		CellEvent cellevent = new CellEvent(this, oldrow, oldcell, newrow, newcell);

		for (int i = 0; i < celllisteners.size(); i++) {
			((CellListener) celllisteners.elementAt(i)).cellSelected(cellevent);
		}
	}

	/**
	 * Lets the GridListener replace the text to draw for a cell; the stored cell text is
	 * unchanged, and a null result draws nothing.
	 */
	private String paintCell(int row, int col, String value) {
		GridEvent e;

		if (gridlistener != null) {
			e = new GridEvent(this, row, col, value);
			value = gridlistener.paintCell(e);
		}

		return value;
	}

	public void setShowHeader(boolean val) {
		// topmargin includes the header height only while the header shows, so toggling adds or
		// removes it and the panel height is recomputed.
		if (showheader != val) {
			showheader = val;

			if (val) {
				topmargin += hdrheight;
			} else {
				topmargin -= hdrheight;
			}

			setGridHeight();
		}
	}

	public void mouseMoved(MouseEvent m) {
		// Hover selection works only in row mode; in cell mode mouse motion is ignored.
		if (allowcellselect) {
			return;
		}

		int x, y;

		// Exclude Column Click
		x = m.getX();
		y = m.getY();

		// Points above the first row, in the bottom band or outside the left and right bounds are
		// ignored, so hovering the header changes nothing.
		if (y < topmargin + indent) {
			return;
		}
		if (y > getBounds().height - bottommargin - indent) {
			return;
		}
		if (x <= leftmargin + indent) {
			return;
		}
		if (x > getBounds().width - rightmargin - indent - (scrollbar ? scrollwidth : 0)) {
			return;
		}

		// Turns the y position into a row number, the same formula mouseClicked uses.
		y = ((y - topmargin - indent) / (rowheight + rowgap) + displayfrom);

		if ((y != getSelectedRow()) && (y >= displayfrom) && (y != -1) && (y <= rowTo()) && (allowRow(y))) {
			if (newcellclicked >= 0) {
				moveCell(newcellclicked, -1);
			}
			// Hover selection fires no row event; mouseClicked then fires it for the same row when
			// mousemove is set.
			changeRow(y, false);
			refresh();
		}
	}

	public Color getLineColor() {
		return linecolor;
	}

	public int getRowGap() {
		return rowgap;
	}

	public void setGridTextColor(Color val) {
		gridtextcolor = val;
		refresh();
	}

	/* Finds next valid cell in a particular direction */
	private int getValidCell(int current_cell, int step) {
		Cell c;
		for (int cell = current_cell + step; cell >= 0; cell += step) {
			// stop at the left/right end of the current row
			if (step == -1 && calCol(cell) == cols.size() - 1) {
				return current_cell;
			}

			// Stepping right into another row ends the search, so right never wraps either.
			if (step == 1 && calRow(current_cell) != calRow(cell)) {
				return current_cell;
			}

			c = getCell(cell);

			// If cell does not exist create it
			if (c == null) {
				// A gap inside the stored rows becomes a new blank cell and is chosen; past the
				// last stored row there is nothing to move to.
				if (calRow(cell) <= calRow(cells.size() - 1)) {
					setGridCell(calRow(cell), calCol(cell), null);
					return cell;
				} else {
					return current_cell;
				}
			}

			// Cells that are not editable or on vetoed rows are skipped, and the search continues
			// in the same direction.
			if (c.getAllowEdit() && allowRow(calRow(cell))) {
				return cell;
			}
		}

		return current_cell;
	}

	public Color getHeaderColor() {
		return hdrtext;
	}

	/*
	 * Ensures columns are suitably hidden or displayed so that "col" is visible on the screen.
	 */
	private void showColumn(int col, boolean refresh) {
		// Makes col showing: leading frozen or invisible columns stay on screen, then columns to
		// the left of col are kept while they fit, then columns to the right fill the rest.
		int j = -1, m = 0, gridwidth;
		Column c;

		if (getColumn(col).getShowing()) {
			return;
		}

		// Usable width inside margins, both indents and the scrollbar.
		gridwidth = getBounds().width - rightmargin - leftmargin - indent * 2 - (scrollbar ? scrollwidth : 0);

		for (int i = 0; i < cols.size(); i++) {
			c = getColumn(i);
			// The leading run stops at the first column that is neither frozen nor invisible; j
			// ends as its last index and m as its width.
			if (c.getFreeze() || c.getVisible() == false) {
				j = i;
				m += c.getWidth() + columngap;
				c.setHidden(false);
			} else {
				break;
			}
		}

		// If the frozen columns alone exceed the width, nothing else is changed.
		if (m > gridwidth) {
			return;
		}

		// Walks left from col to just after the frozen run, unhiding columns while the total stays
		// below the width and hiding the rest, so col itself is kept when it fits.
		for (int i = col; i > -1 && i > j; i--) {
			c = getColumn(i);
			if (c.getVisible()) {
				m += c.getWidth() + columngap;
				if (m < gridwidth) {
					c.setHidden(false);
				} else {
					c.setHidden(true);
				}
			}
		}

		// Fills remaining space to the right of col, unhiding columns until the total reaches the
		// width.
		for (int i = col + 1; i < cols.size(); i++) {
			if (m >= gridwidth) {
				break;
			}
			c = getColumn(i);
			if (c.getVisible()) {
				m += c.getWidth() + columngap;
				c.setHidden(false);
			}
		}

		if (refresh) {
			refresh();
		}
	}

	public void moveDisplay(int row)// zero-offset
	{
		moveDisplay(row, true, true);
	}

	// Used to refresh the value of the showing property for a Column
	private void updateShowing() {
		Column c;
		int m = leftmargin + indent;
		int j;

		// Recomputes each column's showing flag from left to right; paint calls it before drawing
		// rows so paintRow, drawHeader and paintLines agree.
		for (int i = 0; i < cols.size(); i++) {
			c = getColumn(i);

			if (c.getHidden() || c.getVisible() == false) {
				c.setShowing(false);
				continue;
			}

			// The first column that does not fit marks it and every later column as not showing,
			// even narrower ones that would fit.
			if (m + c.getWidth() + (scrollbar ? scrollwidth : 0) + rightmargin + indent + columngap > getBounds().width) {
				for (j = i; j < cols.size(); j++) {
					getColumn(j).setShowing(false);
				}
				return;
			}

			c.setShowing(true);
			m += c.getWidth() + columngap;
		}
	}

	/**
	 * Keeps frozen columns as a leading run: a frozen column after a non-frozen one is unfrozen.
	 * For example flags true, false, true become true, false, false.
	 */
	void updateFreeze() {
		for (int i = 1; i < cols.size(); i++) {
			if (getColumn(i).getFreeze() && getColumn(i - 1).getFreeze() == false) {
				getColumn(i).setFreeze(false);
			}
		}

	}

	/**
	 * Deletes a row from the grid and refreshes if the deleted row is within the scope of the currently visible rows!
	 * Calls totalRows automatically
	 */
	public void deleteGridRow(int row) {
		int id;
		boolean inview;

		// id is the flat index of the row's first cell; a row past the stored cells is ignored.
		id = (row * cols.size());

		if (id >= cells.size() || row < 0) {
			return;
		}

		synchronized (cells) {
			// Removing at the same index repeatedly deletes the row's cells in order, and the
			// later rows shift down one row width, keeping the row * columns layout.
			for (int i = 0; i < cols.size() && id < cells.size(); i++) {
				cells.removeElementAt(id);
			}

			// Whether the row was on screen is decided before numberofentries drops, so rowTo
			// still describes the display being changed.
			inview = row >= displayfrom && row <= rowTo();
		}

		numberofentries--;
		// The scrollbar range and row listeners follow the new row count.
		sb.setMaximum(numberofentries);
		totalRows(numberofentries);

		// Clear selection status of the deleted row
		if (oldrowclicked == row) {
			oldrowclicked = -1;
			oldcellclicked = -1;
		}
		if (newrowclicked == row) {
			newrowclicked = -1;
			newcellclicked = -1;
			// The edited cell is gone, so the next cell at its index starts its editor afresh.
			compcell = -1;
		}

		// Adjust selection status
		if (oldrowclicked > row) {
			oldrowclicked--;
			// Cell indexes move by one row width as their rows shift up.
			oldcellclicked -= cols.size();
		}
		if (newrowclicked > row) {
			newrowclicked--;
			// -1 means no cell is selected (row mode) and stays -1.
			if (newcellclicked != -1) {
				newcellclicked -= cols.size();
			}
		}

		// Repainted only now, so the moved selection is drawn on its new row.
		if (inview) {
			refresh();
		}
	}

	/*
	 * Handles header clicks and row/cell selection
	 */
	public void mouseClicked(MouseEvent m) {
		int x, y, col, cell;

		// Takes focus so the keys that follow reach keyPressed.
		requestFocus();

		x = m.getX();
		y = m.getY();
		col = 0;

		// Clicks in the strip between the header divider and the first row are ignored.
		if (y > topmargin && y < topmargin + indent) {
			return;
		}// Exclude Top Margin of Grid
		if (y > getBounds().height - bottommargin - indent) {
			return;
		}// Exclude Bottom Margin of Grid
		if (x <= leftmargin + indent) {
			return;
		}// Exclude Left Margin of Grid
		if (x > getBounds().width - rightmargin - indent - (scrollbar ? scrollwidth : 0)) {
			return;
		}// Exclude Right Margin of Grid

		// A click in the header band fires columnSelected to every column listener and selects
		// nothing.
		if (y > topmargin - hdrheight && y <= topmargin) {
			col = getColumnSelected(x);
			if (col < 0) {
				return;
			}

			ColumnEvent columnevent = new ColumnEvent(this, col);

			for (int i = 0; i < columnlisteners.size(); i++) {
				((ColumnListener) columnlisteners.elementAt(i)).columnSelected(columnevent);
			}

			return;
		}

		// In cell mode a click outside every showing column is ignored; in row mode col stays 0.
		if (allowcellselect) {
			col = getColumnSelected(x);
			if (col < 0) {
				return;
			}
		}

		// Row from y: with topmargin 21, indent 4, rowheight 20 and rowgap 2, y 70 gives 45 / 22 =
		// 2, so row displayfrom + 2.
		y = ((y - topmargin - indent) / (rowheight + rowgap) + displayfrom);

		// With mousemove set the hovered row is already selected without an event, so a click on
		// it selects it again to fire the row event.
		if ((y != getSelectedRow() || mousemove) && (y >= displayfrom) && (y != -1) && (y <= rowTo()) && (allowRow(y))) {
			changeRow(y, true);
		}

		if (y >= displayfrom && y <= rowTo() && allowRow(y)) {
			// Cell selection goes through setSelectedCell, which itself does nothing in row mode.
			cell = y * cols.size() + col;
			setSelectedCell(calRow(cell), calCol(cell), false);
		}

		refresh();
	}

	/*
	 * Resizes grid if autowidth = true and properly resizes the grid to clear scrollbar etc.
	 */
	void setGridWidth() {
		// Without auto width the panel keeps its width and is only repainted.
		if (autowidth == false) {
			refresh();
			return;
		}

		// setSize in AWT reaches setBounds, which recomputes width and height itself.
		setSize(calGridWidth(), getBounds().height);
	}

	public void setColumnGap(int value) {
		columngap = value;
		setGridWidth();// refresh grid size automatically
	}

	/**
	 * Each effect owns a fixed border allowance in the margins (left, top, right, bottom): NONE
	 * 0,0,0,0, NORMAL 1,1,1,1, RAISED 1,1,2,2, INSET 2,2,1,1. Each case adds the difference from
	 * the current effect.
	 */
	public void setBorderEffect(int effect_id) {
		if (effect_id != effect) {
			switch (effect_id) {
			case NONE:
				// Leaving INSET for NONE removes 2 from left and top and 1 from right and bottom,
				// returning all allowances to zero.
				switch (effect) {
				case (INSET):
					topmargin -= 2;
					leftmargin -= 2;
					rightmargin--;
					bottommargin--;
					break;

				case (RAISED):
					rightmargin -= 2;
					bottommargin -= 2;
					leftmargin--;
					topmargin--;
					break;

				case (NORMAL):
					topmargin--;
					rightmargin--;
					leftmargin--;
					bottommargin--;
					break;
				}
				break;

			case NORMAL:
				switch (effect) {
				case (NONE):
					topmargin++;
					rightmargin++;
					leftmargin++;
					bottommargin++;
					break;

				case (INSET):
					topmargin--;
					leftmargin--;
					break;

				case (RAISED):
					rightmargin--;
					bottommargin--;
					break;
				}
				break;

			case RAISED:
				switch (effect) {
				case (NORMAL):
					rightmargin++;
					bottommargin++;
					break;

				case (INSET):
					rightmargin++;
					bottommargin++;
					leftmargin--;
					topmargin--;
					break;

				case (NONE):
					rightmargin += 2;
					bottommargin += 2;
					leftmargin++;
					topmargin++;
					break;
				}

				break;

			case INSET:
				switch (effect) {
				case (NORMAL):
					topmargin++;
					leftmargin++;
					break;

				case (RAISED):
					topmargin++;
					leftmargin++;
					rightmargin--;
					bottommargin--;
					break;

				case (NONE):
					topmargin += 2;
					leftmargin += 2;
					bottommargin++;
					rightmargin++;
					break;
				}
				break;
			}

			// The effect is stored only after the margins were shifted from the old one, and the
			// size is then recomputed from the new margins.
			effect = effect_id;

			setGridWidth();
			setGridHeight();
		}
	}

	public void removeRowListener(RowListener rowevent) {
		int index;

		index = rowlisteners.indexOf(rowevent);
		if (index > -1) {
			rowlisteners.removeElementAt(index);
		}
	}

	public void setColumn(Column com, int column) {
		// Grows the column list if needed, never narrows it; the cells are re-laid before the column
		// is replaced.
		setNumberOfColumns(Math.max(column + 1, cols.size()));
		cols.setElementAt(com, column);
		// The column gets this grid as parent, and updateFreeze then drops a frozen flag that does
		// not continue the leading frozen run.
		com.setParent(this);
		updateFreeze();

		if (com.getEditComponent() != null) {
			setColumnEditComponent(com.getEditComponent());
		}
		setGridWidth();
		refresh();
	}

	public boolean getCellSelection() {
		return allowcellselect;
	}

	public void keyTyped(KeyEvent e) {
	}

	public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
		boolean repaint = false;

		// Repaints only when the flags equal exactly ALLBITS, ABORT or ERROR; returning true keeps
		// image updates coming.
		if (infoflags == ImageObserver.ALLBITS) {
			repaint = true;
		}
		if (infoflags == ImageObserver.ABORT) {
			repaint = true;
		}
		if (infoflags == ImageObserver.ERROR) {
			repaint = true;
		}

		if (repaint) {
			repaint();
		}
		return true;
	}

	public int getTotalRows() {
		return numberofentries;
	}

	public void mouseReleased(MouseEvent m) {
	}

	public void setCellSelectBorder(Color val) {
		selcellbordercolor = val;
	}

	/**
	 * Scrolls one column: if the last visible column is already showing nothing happens, otherwise
	 * the first showing, visible, non-frozen column is hidden.
	 */
	public void scrollRight() {
		boolean shown = false;

		for (int i = 0; i < cols.size(); i++) {
			if (getColumn(i).getVisible()) {
				shown = getColumn(i).getShowing();
			}
		}

		if (shown) {
			return;
		}

		for (int i = 0; i < cols.size(); i++) {
			if (getColumn(i).getVisible() && getColumn(i).getFreeze() == false && getColumn(i).getShowing()) {
				getColumn(i).setHidden(true);
				refresh();
				break;
			}
		}
	}

	public void setRowGap(int value) {
		rowgap = value;
		setGridHeight();
	}

	/* Sets an Java.Object within a cell of the grid at a specific location */
	public void setCellObject(int row, int col, Object obj, boolean chklistener) {
		Cell cellObject;

		// Like setGridCell, an edit component on the column takes the object when chklistener is
		// set; otherwise the cell is created if needed and stores it.
		if (chklistener && col < cols.size() && getColumn(col).getEditComponent() != null) {
			getColumn(col).getEditComponent().setObject(row, col, obj);
		} else {
			cellObject = getNewCell(row, col);

			if (cellObject != null) {
				cellObject.setObject(obj);
			}
		}
	}

	public void setHeaderHeight(int val) {
		// Swaps the old header height for the new one inside topmargin, keeping the border
		// allowance. A hidden header is not in topmargin; setShowHeader adds it when shown.
		if (showheader) {
			topmargin -= hdrheight;
			topmargin += val;
		}
		hdrheight = val;
		setGridHeight();
	}

	/* Retrieves and Java.Object from a cell at a specific location */
	public Object getCellObject(int row, int col) {
		Cell cell;

		cell = getCell(row, col);

		if (cell != null) {
			return cell.getObject();
		} else {
			return null;
		}
	}

	public void addRowListener(RowListener rowevent) {
		if (rowlisteners.indexOf(rowevent) == -1) {
			rowlisteners.addElement(rowevent);
		}
	}

	public int getDisplayTo() {
		return rowTo();
	}

	/* Returns true if a row can be selected */
	private boolean allowRow(int row) {
		GridEvent e;

		if (row == -1) {
			return true;
		}

		if (gridlistener != null) {
			e = new GridEvent(this, row);
			return gridlistener.allowRow(e);
		}

		return true;
	}

	/*
	 * Set on/off autowidth resize
	 */
	public void setWidthAutoResize(boolean val) {
		// Changing the mode unhides all visible columns before the width is recomputed.
		if (autowidth != val) {
			autowidth = val;

			resetCell();
			setGridWidth();
		}
	}

	private void cellChanged(int row, int col, String oldtext, String newtext) {
		CellEvent cellevent = new CellEvent(this, row, col, oldtext, newtext);

		for (int i = 0; i < celllisteners.size(); i++) {
			((CellListener) celllisteners.elementAt(i)).cellChanged(cellevent);
		}
	}

	public void setRowHeight(int val) {
		rowheight = val;
		setGridHeight();
	}

	/**
	 * True only when the box lies strictly inside the four margins; getCompXY uses it to test
	 * candidate editor positions.
	 */
	private boolean checkXY(int x, int y, int width, int height) {
		if (x + width >= getBounds().width - rightmargin) {
			return false;
		}

		if (x <= leftmargin) {
			return false;
		}

		if (y + height >= getBounds().height - bottommargin) {
			return false;
		}

		if (y <= topmargin) {
			return false;
		}

		return true;
	}

	public Image getBackImage() {
		return backimage;
	}

	private Color getCellBackColor(int row, int col) {
		Cell cell;

		cell = getCell(row, col);
		if (cell == null) {
			return null;
		} else {
			return cell.getBackColor();
		}
	}

	public void mouseDragged(MouseEvent m) {
	}

	public void setHeaderBackground(Color val) {
		hdrbackground = val;
		refresh();
	}

	/**
	 * The public way to redraw after a change; it does nothing while setRepaint(false) is in
	 * effect.
	 */
	public void refresh() {
		if (repaint == 0) {
			repaint();
		}
	}

	public void setRowSelectColor(Color selcolor) {
		selectcolor = selcolor;
		refresh();
	}

	public void setGridTextFont(Font font) {
		fplain = font;
		refresh();
	}

	/* Sets the edit component for the specified column */
	public void setColumnEditComponent(int column, ScsGComponent com) {
		Column col;
		col = getColumn(column);
		if (col != null) {
			col.setEditComponent(com);
		}
	}

	/* Sets an image within a cell of the grid at a specific location */
	public void setCellImage(int row, int col, Image image) {
		// The one-argument form scales the image to fill the cell; it does nothing for a cell that
		// does not exist.
		setCellImage(row, col, image, ScsGrid.FILL);
	}

	/* Used to dynamically take a full width measurement of a Grid */
	private int calGridWidth() {
		Column column;
		int tempwidth, colcount = 0, total = 0;

		for (int i = 0; i < cols.size(); i++) {
			column = getColumn(i);
			// Columns that are hidden by scrolling or not visible take no width or gap.
			if (column != null && column.getHidden() == false && column.getVisible()) {
				total += column.getWidth();
				colcount++;
			}
		}

		tempwidth = leftmargin + rightmargin + colcount * columngap;
		total = total + tempwidth + (indent * 2);

		if (scrollbar) {
			total = total + scrollwidth;
		}

		return total;
	}

	/**
	 * Indexes outside the vector, including negative ones, give null; positions inside it may also
	 * hold null for cells never created.
	 */
	private Cell getCell(int row, int col) {
		Cell cellrc;
		int c;

		c = cellIndex(row, col);

		synchronized (cells) {
			if (c >= cells.size() || c < 0) {
				cellrc = null;
			} else {
				cellrc = (Cell) (cells.elementAt(c));
			}
		}

		return cellrc;
	}

	public void removeColumnListener(ColumnListener columnevent) {
		int index;

		index = columnlisteners.indexOf(columnevent);
		if (index > -1) {
			columnlisteners.removeElementAt(index);
		}
	}

	/**
	 * Paints synchronously on the component's own Graphics rather than queuing a repaint; with no
	 * Graphics yet, paint returns early.
	 */
	public void repaint() {
		Graphics g = getGraphics();

		paint(g);
		if (g != null) {
			g.dispose();
		}
	}

	private Cell getCell(int cell) {
		return getCell(calRow(cell), calCol(cell));
	}

	/* Calculates the full height of the grid */
	private int calGridHeight() {
		// For example 5 rows of 20 pixels, topmargin 21, bottommargin 1, rowgap 2 and indent 4
		// give 100 + 21 + 1 + 10 + 8 = 140.
		return numberofrows * rowheight + topmargin + bottommargin + numberofrows * rowgap + indent * 2;
	}

	/**
	 * The requested height is always replaced by the computed one, and the width too while auto
	 * width is on, so layout managers cannot resize the grid freely; the scrollbar is then moved
	 * to the new edge.
	 */
	public void setBounds(int x, int y, int width, int height) {
		if (autowidth) {
			width = calGridWidth();
		}

		super.setBounds(x, y, width, calGridHeight());
		updateScrollBar();
	}

	public void setHeaderVerticalAlign(int val) {
		hdrvalign = val;
		refresh();
	}

	public boolean getShowHeader() {
		return showheader;
	}

	public boolean getVerticalScrollbar() {
		return scrollbar;
	}

	public Color getCellSelectBorder() {
		return selcellbordercolor;
	}

	/*
	 * Determines the most convenient position of an edit component. Overlay components are placed over the cell,
	 * others are tried below, above, left and right of the cell, then near the grid edges.
	 */
	private Point getCompXY(int row, int col, ScsGComponent comp) {
		Point p;
		int columnwidth, compwidth, compheight;
		int cellx, celly;

		// Starts from the position paintRow stored for the cell, so the cell must exist and have
		// been painted.
		p = getCell(row, col).getXYPoint();
		cellx = p.x;
		celly = p.y;

		// Look for place to put component over the ACTUAL cell
		if (comp.isOverlayComponent()) {
			// Overlay components cover the cell content, offset by half the gaps and 2 pixels
			// down, and are resized to column width by rowheight - 2.
			p.x = p.x + columngap / 2;
			p.y = p.y + rowgap / 2 + 2;

			if (comp.getBounds().width != getColumn(col).getWidth() || comp.getBounds().height != rowheight - 2) {
				comp.setSize(getColumn(col).getWidth(), rowheight - 2);
			}

		} else {
			// Non-overlay components keep their size and try positions around the cell in order,
			// taking the first that fits inside the margins.
			columnwidth = getColumn(col).getWidth();
			compwidth = comp.getBounds().width;
			compheight = comp.getBounds().height;

			// Below, right-aligned
			p.x = cellx + columnwidth + columngap - compwidth - 1;
			p.y = celly + rowheight + rowgap + 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Below, left-aligned
			p.x = cellx + 1;
			p.y = celly + rowheight + rowgap + 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Above, right-aligned
			p.x = cellx + columnwidth + columngap - compwidth - 1;
			p.y = celly - compheight - 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Above, left-aligned
			p.x = cellx + 1;
			p.y = celly - compheight - 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Left, top-aligned
			p.x = cellx - compwidth - 1;
			p.y = celly - 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Left, bottom-aligned
			p.x = cellx - compwidth - 1;
			p.y = celly - compheight + rowheight + rowgap - 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Right, top-aligned
			p.x = cellx + columnwidth + columngap + 1;
			p.y = celly + 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Right, bottom-aligned
			p.x = cellx + columnwidth + columngap + 1;
			p.y = celly - compheight + rowheight + rowgap - 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Left, at grid top
			p.x = cellx - compwidth - 1;
			p.y = topmargin + 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Right, at grid top
			p.x = cellx + columnwidth + columngap + 1;
			p.y = topmargin + 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Grid left edge, below the cell
			p.x = leftmargin + 1;
			p.y = celly + rowheight + rowgap + 1;
			if (checkXY(p.x, p.y, compwidth, compheight)) {
				return p;
			}

			// Grid top-left corner
			p.x = leftmargin + 1;
			p.y = topmargin + 1;
		}

		return p;
	}

	public Color getRowSelectBorderColor() {
		return selectborder;
	}

	public boolean getMouseMove() {
		return mousemove;
	}

	private Cell getNewCell(int row, int col) {
		int cell;
		Cell cellrc;

		cell = cellIndex(row, col);

		// Writing a cell beyond the last row raises the row count to row + 1, updates the
		// scrollbar range and tells row listeners.
		if ((row + 1) > numberofentries) {
			numberofentries = row + 1;
			sb.setMaximum(numberofentries);
			totalRows(numberofentries);
		}

		synchronized (cells) {
			if (cells.size() < cell + 1) {
				// Growing the vector pads it with nulls, so intermediate positions stay empty
				// until written.
				cells.setSize(cell + 1);
			}

			if (cells.elementAt(cell) == null) {
				cellrc = new Cell();
				cells.setElementAt(cellrc, cell);
			} else {
				cellrc = (Cell) (cells.elementAt(cell));
			}
		}

		return cellrc;
	}

	public boolean getVerticalLines() {
		return vlines;
	}

	public void addCellListener(CellListener cellevent) {
		if (celllisteners.indexOf(cellevent) == -1) {
			celllisteners.addElement(cellevent);
		}
	}

	/**
	 * Indent affects both sizes, so height and width are both recomputed.
	 */
	public void setIndent(int value) {
		indent = value;
		setGridHeight();
		setGridWidth();
	}

	/*
	 * Called when repaint, refresh or paint is called
	 */
	public void paint(Graphics g) {
		int height;
		int width;
		ScsGComponent comp = null;

		int actrow, actcol;
		Point p = null;

		// Drawing is skipped until a Graphics exists and the panel has a size.
		super.paint(g);
		height = getBounds().height;
		width = getBounds().width;

		if (g == null) {
			return;
		}

		if (width < 1 || height < 1) {
			return;
		}

		// create a new drawing area the same size as the Panel
		if (myImage == null || width != myImage.getWidth(this) || height != myImage.getHeight(this))// if draw area size differs from current
		{
			if (myImage != null) {
				myGraphics.dispose();
			}
			myImage = createImage(width, height);
			myGraphics = myImage.getGraphics();
		}

		// The border is drawn first into the buffer; an unknown effect value draws the NORMAL
		// border.
		switch (effect) {
		case (NORMAL):
			ScsGraphics.Normal(this, myGraphics, Color.black);
			break;

		case (RAISED):
			ScsGraphics.Raised(this, myGraphics);
			break;

		case (INSET):
			ScsGraphics.Inset(this, myGraphics);
			break;

		case (NONE):
			break;

		default:
			ScsGraphics.Normal(this, myGraphics, Color.black);
			break;
		}

		if (backimage != null) {
			prepareImage(backimage, getBounds().width - leftmargin - rightmargin, getBounds().height - bottommargin
					- topmargin, this);

			int checkimage = checkImage(backimage, getBounds().width - leftmargin - rightmargin, getBounds().height
					- bottommargin - topmargin, this);

			// image fully loaded and no error reported
			if ((checkimage & ImageObserver.ALLBITS) != 0 && (checkimage & (ImageObserver.ERROR | ImageObserver.ABORT)) == 0) {
				myGraphics.drawImage(backimage, leftmargin, topmargin + 1, getBounds().width - leftmargin - rightmargin,
						getBounds().height - bottommargin - topmargin - 1, this);
			} else {
				clearBack();
			}
		} else {
			clearBack();
		}

		// sets which columns are visible/invisible
		updateShowing();

		// for each VISIBLE/EXTANT row on back ground, paint row number *i*
		for (int i = displayfrom; i < numberofentries && i < displayfrom + numberofrows; i++) {
			paintRow(i);
		}

		// The header is drawn after the rows so it stays on top.
		if (showheader) {
			drawHeader(); // for each column, draw a header
		}

		paintLines(); // decide if grid lines (horizontal/vertical) need to be drawn over the background image

		// retrieve the current selected row and column
		actrow = calRow(newcellclicked);
		actcol = calCol(newcellclicked);

		// Decides which edit component belongs to the selected cell and hides the previous one
		// when the component or its position changes.
		if (newcellclicked != -1) {
			// retrieve selected column
			if (getColumn(actcol).getShowing()) {
				// get the column's edit component
				comp = getColumn(actcol).getEditComponent();
			}

			if (comp != null)// a control exists
			{
				// An action-type editor is replaced by the shared action component while its
				// status is on.
				if (comp.isActionComponent() && actcomp.getStatus()) {
					comp = actcomp;
				}

				if (getCell(newcellclicked).getAllowEdit())// can edit the control
				{
					// action button or edit control will appear in this cell
					p = getCompXY(actrow, actcol, comp);

					if (prevcomp != null && prevcomp.isVisible()) {
						if (prevcomp != comp || p.x != prevcompxy.x || p.y != prevcompxy.y) {
							prevcomp.setVisible(false);
						}
					}
				} else if (prevcomp != null) {
					prevcomp.setVisible(false);
				}
			} else if (prevcomp != null) {
				prevcomp.setVisible(false);
			}
		}
		// not an editable cell therefore hide previous component
		else if (prevcomp != null) {
			prevcomp.setVisible(false);
		}

		// When demo is set a notice is drawn in the bottom band that the constructor reserved by
		// enlarging the bottom margin.
		if (demo) {
			myGraphics.setColor(this.getGridTextColor());
			myGraphics.setFont(new Font("Times New Roman", Font.PLAIN, 10));
			myGraphics.drawString("(c) Example Vendor, unregistered, http://www.vendor.example",
					leftmargin + 3, getBounds().height - 5);
		}

		// The whole buffer is copied to the screen at once, before child components are moved.
		g.drawImage(myImage, 0, 0, null);

		// The editor is shown only when the cell is editable and its row lies in the visible
		// window.
		if (comp != null && getCell(actrow, actcol).getAllowEdit() && actrow >= displayfrom && actrow <= rowTo()) {
			if (comp.isVisibleComponent()) {
				comp.setLocation(p.x, p.y);
				comp.setVisible(true);
			}
		}

		prevcomp = comp;

		// fires the startEdit() event of the edit component
		if (comp != null && comp != actcomp && compcell != newcellclicked && newcellclicked != -1) {
			compcell = newcellclicked;
			comp.startEdit(calRow(newcellclicked), calCol(newcellclicked));
		}

		if (p != null) {
			prevcompxy.x = p.x;
			prevcompxy.y = p.y;
		}
	}

	/*
	 * Resets hidden var for columns on command
	 */
	private void resetCell() {
		// Undoes horizontal scrolling by unhiding every visible column; invisible ones stay out.
		for (int i = 0; i < cols.size(); i++) {
			if (getColumn(i).getVisible()) {
				getColumn(i).setHidden(false);
			}
		}
	}

	public void setBackImage(Image image) {
		backimage = image;
		if (backimage != null) {
			prepareImage(backimage, getBounds().width - leftmargin - rightmargin, getBounds().height - bottommargin
					- topmargin, this);
		}
		refresh();
	}

	/*
	 * Called by an edit component (ScsGComponent.showActionButton) to show the Action button again
	 */
	void setShowActComp()
	{
		// Hides the editor currently shown and re-arms the action component, so the next paint
		// shows the action component again.
		if (prevcomp != null) {
			prevcomp.setVisible(false);
		}

		if (actcomp != null) {
			actcomp.setStatus(true);
		}

		refresh();
	}

	public void setCellImage(int row, int col, Image cellimage, int stretch) {
		Cell cell;
		cell = getCell(row, col);

		// Only existing cells take an image; unlike the colour setters, this does not create the
		// cell.
		if (cell != null) {
			cell.setImageStreach(stretch);
			cell.setImage(cellimage);
		}
	}

	public void setMouseMove(boolean val) {
		// Hover selection in mouseMoved works only while this listener is registered.
		if (val) {
			addMouseMotionListener(this);
		} else {
			removeMouseMotionListener(this);
		}
		mousemove = val;
	}

	public void setHeaderFont(Font font) {
		fheader = font;
		refresh();
	}

	public int getRowHeight() {
		return rowheight;
	}

	/**
	 * Fires rowSelected with old and new row to every row listener; changeRow calls it when asked
	 * to.
	 */
	private void rowSelected(int oldrow, int newrow) {
		RowEvent rowevent = new RowEvent(this, oldrow, newrow);

		for (int i = 0; i < rowlisteners.size(); i++) {
			((RowListener) rowlisteners.elementAt(i)).rowSelected(rowevent);
		}
	}

	private void drawCellText(int row, int col, int width, int hspace, int vspace, int hjust, int vjust, boolean wrap,
			Color color) {
		String value;

		value = paintCell(row, col, getGridCell(row, col));

		if (value == null) {
			return;
		}

		// The selected row draws in the bold font and the row select colour; others use the cell's
		// colour or, without one, the grid text colour.
		if (newrowclicked == row) {
			myMetrics = myGraphics.getFontMetrics(fbold);
			myGraphics.setColor(selectcolor);
			myGraphics.setFont(fbold);
		} else {
			myMetrics = myGraphics.getFontMetrics(fplain);
			myGraphics.setColor(color == null ? gridtextcolor : color);
			myGraphics.setFont(fplain);
		}

		// Without wrap, textalign returns the text to draw and sets myPoint to its offset inside
		// the cell; with wrap, paintText draws it from the cell's top-left.
		if (!wrap) {
			value = ScsGraphics.textalign(value, width, rowheight, vjust, hjust, myMetrics, 0, 0, 0, 0, myPoint);
			myGraphics.drawString(value, myPoint.x + hspace, myPoint.y + vspace);
		} else {
			myPoint.x = hspace;
			myPoint.y = vspace;
			ScsGraphics.paintText(myGraphics, value, width, rowheight, vjust, hjust, myMetrics, 0, 0, 0, 0, myPoint);
		}
	}

	public int getDisplayFrom() {
		return displayfrom;
	}

	public Color getGridTextColor() {
		return gridtextcolor;
	}

	/*
	 * Sets the top displayed row, optionally updating the scrollbar and repainting the grid.
	 */
	private void moveDisplay(int row, boolean refresh, boolean sbupdate) // zero-offset
	{
		// Clamps the top row to the stored rows and, when asked, moves the scrollbar to match.
		if (row < 0) {
			displayfrom = 0;
		} else if (row >= numberofentries) {
			displayfrom = numberofentries - 1;
		} else {
			displayfrom = row;
		}

		if (sbupdate && sb.getValue() != displayfrom) {
			sb.setValue(displayfrom);
		}

		if (refresh) {
			refresh();
		}
	}

	/**
	 * Builds the same seven-piece strings setColumnSettings reads; alignments with other values
	 * are written as empty pieces.
	 */
	public String[] getColumnSettings() {
		String columnsettings[];
		int halign, valign;
		String alignment;
		Column col;

		columnsettings = new String[cols.size()];

		for (int i = 0; i < cols.size(); i++) {
			col = getColumn(i);

			// Add Header Name
			columnsettings[i] = col.getHeading();

			// halign
			halign = col.getHorizontalAlign();
			alignment = "";
			if (halign == LEFT) {
				alignment = "LEFT";
			} else if (halign == CENTER) {
				alignment = "CENTER";
			} else if (halign == RIGHT) {
				alignment = "RIGHT";
			}
			columnsettings[i] = columnsettings[i] + "|" + alignment;

			// valign
			valign = col.getVerticalAlign();
			alignment = "";
			if (valign == TOP) {
				alignment = "TOP";
			} else if (valign == CENTER) {
				alignment = "CENTER";
			} else if (valign == BOTTOM) {
				alignment = "BOTTOM";
			}
			columnsettings[i] = columnsettings[i] + "|" + alignment;

			// width
			columnsettings[i] = columnsettings[i] + "|" + col.getWidth();

			// wrap
			alignment = (col.getWrap() == true ? "true" : "false");
			columnsettings[i] = columnsettings[i] + "|" + alignment;

			// show = visible
			alignment = (col.getVisible() == true ? "true" : "false");
			columnsettings[i] = columnsettings[i] + "|" + alignment;

			// Freeze
			alignment = (col.getFreeze() == true ? "true" : "false");
			columnsettings[i] = columnsettings[i] + "|" + alignment;

		}

		return columnsettings;
	}

	public void mouseExited(MouseEvent m) {
	}

	public boolean getRowSelectBorder() {
		return selectenabled;
	}

	/**
	 * A cell that does not exist is reported as not selectable, though setSelectedCell can still
	 * create and select it.
	 */
	public boolean getCellSelectable(int row, int col) {
		Cell cell;

		cell = getCell(row, col);

		if (cell != null) {
			return cell.getAllowEdit();
		} else {
			return false;
		}
	}

	public Color getCellSelectBack() {
		return selcellbackcolor;
	}

	public void setGridCell(int row, int col, String text) {
		setGridCell(row, col, text, true);
	}

	/*
	 * Updates oldrowclicked and newrowclicked whenever a new row is selected
	 */
	private void changeRow(int row, boolean rowevent) {
		// The previous selection is kept in oldrowclicked so the row event can carry both rows.
		oldrowclicked = newrowclicked;
		newrowclicked = row;

		if (rowevent) {
			rowSelected(oldrowclicked, newrowclicked);
		}
	}

	public void setRowSelectBorderColor(Color selcolor) {
		selectborder = selcolor;
		refresh();
	}

	public Color getHeaderBackground() {
		return hdrbackground;
	}

	/**
	 * calRow and calCol divide by the current column count, so indexes must be recomputed after
	 * the column count changes; -1 maps to -1.
	 */
	private int calRow(int cell) {
		if (cell == -1) {
			return -1;
		}

		return cell / cols.size();
	}

	private int calCol(int cell) {
		if (cell == -1) {
			return -1;
		}

		return cell % cols.size();
	}

	private void updateScrollBar() {
		// The scrollbar spans from just below the header divider to the bottom margin, at the
		// right edge inside the border.
		sb.setSize(scrollwidth, getBounds().height - topmargin - bottommargin - 1);
		sb.setLocation(getBounds().width - rightmargin - sb.getBounds().width + 1, topmargin + 1);
	}

	public void setCellObject(int row, int col, Object obj) {
		setCellObject(row, col, obj, true);
	}

	// Constructor
	public ScsGrid() {
		super();
		// A null layout leaves all positioning to this class: updateScrollBar places the scrollbar
		// and paint places the edit components.
		setLayout(null);

		// initGrid creates the cell vector that setColumn needs below.
		initGrid();

		// Leave space for the demo notice
		if (demo) {
			bottommargin += 15;
		}

		actcomp = new Action(this);
		actcomp.setVisible(false);
		add(actcomp);

		// A new grid starts with one column headed "Col1".
		Column col1 = new Column();
		col1.setHeading("Col1");
		this.setColumn(col1, 0);

		setGridHeight();
		sb.setUnitIncrement(1);
		sb.addAdjustmentListener(this);
		addMouseListener(this);
		addKeyListener(this);
		// Tab and Shift-Tab move the selected cell, so they must reach keyPressed.
		setFocusTraversalKeysEnabled(false);
		add(sb);
	}

	/* Retrieves an image object from a cell at a specific location */
	public Image getCellImage(int row, int col) {
		Cell cell;

		cell = getCell(row, col);

		if (cell != null) {
			return cell.getImage();
		} else {
			return null;
		}
	}

	public int getHeaderHeight() {
		return hdrheight;
	}

	public void setCellSelectable(int row, int col, boolean val) {
		Cell cell;
		int index;

		cell = getCell(row, col);
		index = cellIndex(row, col);

		// If different
		if (cell != null && cell.getAllowEdit() != val) {
			cell.setAllowEdit(val);

			// If the change occurs on selected cell refresh the grid
			if (index == newcellclicked) {
				refresh();
			}
		}
	}

	public Font getRowSelectFont() {
		return fbold;
	}

	public void setCellSelectBack(Color val) {
		selcellbackcolor = val;
	}

	public void setRowSelectFont(Font font) {
		fbold = font;
		refresh();
	}

	private Color getCellForeColor(int row, int col) {
		Cell cell;

		cell = getCell(row, col);
		if (cell == null) {
			return null;
		} else {
			return cell.getForeColor();
		}
	}

	void setGridHeight() {
		setSize(getBounds().width, calGridHeight());
	}

	/**
	 * Left, right, Tab and Shift-Tab move within the row and scroll columns so the target shows;
	 * up and down move by one row width. Keys that find no valid cell leave everything unchanged.
	 */
	private void keyCell(KeyEvent e) {
		int newcell = newcellclicked;
		int c = e.getKeyCode();

		if (c == e.VK_LEFT || (c == e.VK_TAB && e.isShiftDown())) {
			newcell = getValidCell(newcellclicked, -1);

			showColumn(calCol(newcell), false);
			// Consuming the event keeps Tab and the arrow keys from further handling once used
			// here.
			e.consume();

		} else if (c == e.VK_RIGHT || c == e.VK_TAB) {
			newcell = getValidCell(newcellclicked, 1);
			showColumn(calCol(newcell), false);
			e.consume();
		} else if (c == e.VK_DOWN) {
			newcell = getValidCell(newcellclicked, cols.size());
		} else if (c == e.VK_UP) {
			newcell = getValidCell(newcellclicked, -cols.size());
		}

		if (newcell == newcellclicked) {
			return;
		}

		int row = calRow(newcell);

		// A move to another row scrolls the display when needed and fires the row event before the
		// cell event from moveCell.
		if (row != getSelectedRow()) {
			if (row < displayfrom) {
				moveDisplay(row, false, true);
			} else if (row > rowTo()) {
				moveDisplay(row - numberofrows + 1, false, true);
			}

			changeRow(row, true);
		}

		moveCell(newcellclicked, newcell);
		refresh();
	}

	/**
	 * Walks the showing columns left to right, each spanning its width plus one gap, and returns
	 * the column containing x, or -1 when none does.
	 */
	private int getColumnSelected(int x) {
		int i, gridstart, gridend;

		i = -1;

		// Get column from X
		gridstart = leftmargin + indent;
		gridend = -1;
		for (i = 0; i != cols.size(); i++) {
			if (getColumn(i).getShowing() == false) {
				continue;
			}

			gridend = gridstart + getColumn(i).getWidth() + columngap;

			if (x > gridstart && x <= gridend) {
				break;
			} else {
				gridstart += getColumn(i).getWidth() + columngap;
			}
		}

		if (i == cols.size()) {
			i = -1;
		}

		return i;
	}

	/* Returns the visible TO row of the grid */
	private int rowTo() {
		// For example displayfrom 3 with 5 visible rows gives 7, capped at the last stored row; an
		// empty grid gives -1.
		int torow = displayfrom + numberofrows - 1;
		if (torow >= numberofentries) {
			torow = numberofentries - 1;
		}
		return torow;
	}

	public void setCellBackColor(int row, int col, Color color) {
		Cell cell;

		// Unlike setCellImage, colour setters create the cell, and so may add rows.
		cell = getNewCell(row, col);

		if (cell != null) {
			cell.setBackColor(color);
		}
	}

	/**
	 * Changes the column count and rebuilds the flat cell vector so each cell keeps its row and
	 * column.
	 */
	private void setNumberOfColumns(int val) {
		int current_cols, newindex, shift;
		int x_orig;
		Vector newvect;
		Column column;

		current_cols = cols.size();
		if (val == current_cols) {
			return;
		}

		newvect = new Vector();

		if (val > current_cols) {
			shift = val - current_cols;

			if (cells.size() > 0) {
				// The new vector is sized for every stored row plus one at the new width, padded
				// with nulls.
				newvect.setSize((calRow(cells.size()) + 1) * val);
			}

			// Shift cells to make room for the extra cols
			for (int i = 0; i < cells.size(); i++) {
				x_orig = calRow(i);
				// The old index i is row * old + col, and the new one row * new + col equals i +
				// row * shift; for example with 2 columns growing to 3, cell 3 (row 1, column 1)
				// moves to 4.
				newindex = x_orig * shift + i;
				newvect.setElementAt(cells.elementAt(i), newindex);
			}

			for (int i = current_cols; i < val; i++) {
				column = new Column();
				column.setParent(this);
				cols.addElement(column);
			}

			cells = newvect;
		} else {
			// Shrinking keeps only cells whose column is below the new count, appended in order,
			// which packs them at the new width.
			for (int i = 0; i < cells.size(); i++) {
				if (calCol(i) < val) {
					newvect.addElement(cells.elementAt(i));
				}
			}
			cells = newvect;
			cols.setSize(val);
		}
	}

	public void addColumnListener(ColumnListener columnevent) {
		// Each listener is added once; duplicates are ignored.
		if (columnlisteners.indexOf(columnevent) == -1) {
			columnlisteners.addElement(columnevent);
		}
	}

}
