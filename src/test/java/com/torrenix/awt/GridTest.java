/*
 * Tests for ScsGrid drawing, column settings, selection, scrolling and data changes. The helper
 * builds a shown grid of 60-pixel columns filled with "ab" in red and logs row, total-row,
 * cell-change and cell-selection events into one list in firing order, so tests can assert exact
 * event sequences. Drawing is checked by capturing the screen and counting pixels of one colour
 * inside cell rectangles from Gui.cell: red marks text, blue is expected where the selected row is
 * drawn, and other colours are set by the test itself.
 */
package com.torrenix.awt;

import static com.torrenix.awt.Gui.cell;
import static com.torrenix.awt.Gui.click;
import static com.torrenix.awt.Gui.ink;
import static com.torrenix.awt.Gui.key;
import static com.torrenix.awt.Gui.mouse;
import static com.torrenix.awt.Gui.screen;
import static com.torrenix.awt.Gui.show;
import static com.torrenix.awt.Gui.solid;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(Gui.class)
class GridTest {
  /**
   * JUnit makes a new test instance per method, so each test starts with an empty log.
   */
  private final List<String> events = new ArrayList<>();

  /** A shown grid of cols 60-pixel columns and rows rows of "ab", in red text. */
  private ScsGrid grid(int cols, int rows) throws Exception {
    ScsGrid g = new ScsGrid();
    for (int c = 0; c < cols; c++) {
      Column col = new Column();
      col.setWidth(60);
      g.setColumn(col, c);
    }
    for (int r = 0; r < rows; r++) {
      for (int c = 0; c < cols; c++) {
        g.setGridCell(r, c, "ab");
      }
    }
    g.setGridTextColor(Color.red);
    // Registered after seeding, so the helper's own writes are not logged.
    g.addRowListener(new RowAdapter() {
      public void rowSelected(RowEvent e) {
        events.add("row " + e.getOldRow() + ">" + e.getNewRow());
      }

      public void totalRows(RowEvent e) {
        events.add("total " + e.getTotalRows());
      }
    });
    g.addCellListener(new CellListener() {
      public void cellChanged(CellEvent e) {
        events.add(e.getNewRow() + "," + e.getNewColumn() + " " + e.getOldValue() + ">" + e.getNewValue());
      }

      public void cellSelected(CellEvent e) {
        events.add("cell " + e.getOldRow() + "," + e.getOldColumn() + ">" + e.getNewRow() + "," + e.getNewColumn());
      }
    });
    show(g).refresh();
    return g;
  }

  /**
   * Halves use integer division: a 60-pixel rectangle at x 1 splits into x 1 to 30 and x 31 to 60.
   */
  private static Rectangle half(Rectangle r, boolean left) {
    return new Rectangle(left ? r.x : r.x + r.width / 2, r.y, r.width / 2, r.height);
  }

  @Test
  void showsCellTextsWhereTheColumnsSay() throws Exception {
    ScsGrid g = grid(3, 3);
    g.getColumn(0).setHorizontalAlign(Column.LEFT);
    g.getColumn(1).setVisible(false);
    g.getColumn(2).setHorizontalAlign(Column.RIGHT);
    BufferedImage img = screen(g);
    // LEFT text leaves ink only in the left half and RIGHT text only in the right half; Gui.cell
    // skips the hidden column 1, so column 2's rectangle follows column 0.
    assertTrue(ink(img, half(cell(g, 2, 0), true), Color.red) > 0);
    assertEquals(0, ink(img, half(cell(g, 2, 0), false), Color.red));
    assertEquals(0, ink(img, half(cell(g, 2, 2), true), Color.red));
    assertTrue(ink(img, half(cell(g, 2, 2), false), Color.red) > 0);
    // Row 3 holds no data, so no red is drawn there.
    assertEquals(0, ink(img, cell(g, 3, 0), Color.red));

    // setColumn at an existing index replaces that column rather than inserting, leaving the count
    // and later data alone.
    g.setColumn(new Column(), 0);
    assertEquals(3, g.getNumberOfColumns(), "replacing a column keeps the later ones");
    assertEquals("ab", g.getGridCell(2, 2));
  }

  @Test
  void wrapsTextAndDrawsBordersColoursAndImages() throws Exception {
    ScsGrid g = grid(2, 3);
    g.setVerticalScrollbar(false);
    g.setRowHeight(40);
    g.getColumn(1).setWrap(true);
    g.setGridCell(0, 1, "ab ab ab ab");
    g.refresh();
    Rectangle wrapped = cell(g, 0, 1);
    BufferedImage img = screen(g);
    // A 40-pixel row splits into two 20-pixel bands; red in both shows the long text wrapped onto
    // two lines.
    assertTrue(ink(img, new Rectangle(wrapped.x, wrapped.y, wrapped.width, 20), Color.red) > 0);
    assertTrue(ink(img, new Rectangle(wrapped.x, wrapped.y + 20, wrapped.width, 20), Color.red) > 0);

    // Each entry is an effect with the expected colours at x 0 and x width - 1 at mid-height:
    // black on both sides for NORMAL, white on the left for RAISED and white on the right for
    // INSET.
    int[][] edges = {{ScsGrid.NORMAL, 0x000000, 0x000000}, {ScsGrid.RAISED, 0xffffff, 0x000000},
        {ScsGrid.INSET, 0x000000, 0xffffff}};
    for (int[] e : edges) {
      g.setBorderEffect(e[0]);
      g.refresh();
      img = screen(g);
      assertEquals(e[1], img.getRGB(0, g.getHeight() / 2) & 0xffffff, "left of " + e[0]);
      assertEquals(e[2], img.getRGB(g.getWidth() - 1, g.getHeight() / 2) & 0xffffff, "right of " + e[0]);
    }

    g.setBorderEffect(ScsGrid.NORMAL);
    g.setCellBackColor(1, 0, Color.green);
    g.setCellForeColor(2, 0, Color.magenta);
    g.setHeaderBackground(Color.cyan);
    img = screen(g);
    assertTrue(ink(img, cell(g, 1, 0), Color.green) > 500);
    // The magenta fore colour replaces the red text colour in that cell only.
    assertTrue(ink(img, cell(g, 2, 0), Color.magenta) > 0);
    assertEquals(0, ink(img, cell(g, 2, 0), Color.red));
    assertTrue(ink(img, new Rectangle(0, 0, g.getWidth(), g.getHeaderHeight()), Color.cyan) > 500);
  }

  @Test
  void drawsLoadedCellImagesAndTheBackImage() throws Exception {
    ScsGrid g = grid(2, 3);
    g.setCellImage(0, 1, solid(10, 10, Color.green), ScsGrid.ORIGINAL);
    g.setCellImage(1, 1, solid(10, 10, Color.green), ScsGrid.FILL);
    g.setBackImage(solid(5, 5, Color.blue));
    BufferedImage img = screen(g);
    // ORIGINAL draws the 10 by 10 image unscaled, exactly 100 pixels, and no cell text with it.
    assertEquals(100, ink(img, cell(g, 0, 1), Color.green));
    assertEquals(0, ink(img, cell(g, 0, 1), Color.red));
    // FILL stretches the image over the 60-pixel column and one pixel less than the row height.
    assertEquals(60 * (g.getRowHeight() - 1), ink(img, cell(g, 1, 1), Color.green));
    // Row 4 holds no data, so the blue back image shows there.
    assertTrue(ink(img, cell(g, 4, 0), Color.blue) > 500);
  }

  @Test
  void borderEffectsGiveTheSameSizeByAnyPath() {
    // The grid switched through each path must come out the same size as one given only the path's
    // last effect.
    for (int[] path : new int[][] {{ScsGrid.INSET, ScsGrid.RAISED}, {ScsGrid.RAISED, ScsGrid.INSET},
        {ScsGrid.INSET, ScsGrid.RAISED, ScsGrid.NORMAL}, {ScsGrid.RAISED, ScsGrid.NONE, ScsGrid.INSET}}) {
      ScsGrid switched = new ScsGrid(), direct = new ScsGrid();
      for (int effect : path) {
        switched.setBorderEffect(effect);
      }
      direct.setBorderEffect(path[path.length - 1]);
      assertEquals(direct.getSize(), switched.getSize());
    }
  }

  @Test
  void savesAndRestoresColumnSettings() throws Exception {
    ScsGrid g = grid(2, 1);
    Column c = g.getColumn(0);
    c.setHeading("Name");
    c.setHorizontalAlign(Column.LEFT);
    c.setVerticalAlign(Column.BOTTOM);
    c.setWidth(70);
    c.setWrap(true);
    c.setFreeze(true);
    g.getColumn(1).setVisible(false);
    String[] saved = g.getColumnSettings();
    // Fields are heading, horizontal and vertical align, width and three flags; column 0's wrap,
    // freeze and visibility are all true and column 1's all false.
    assertArrayEquals(new String[] {"Name|LEFT|BOTTOM|70|true|true|true", "|CENTER|CENTER|60|false|false|false"}, saved);

    ScsGrid restored = new ScsGrid();
    restored.setColumnSettings(saved);
    assertArrayEquals(saved, restored.getColumnSettings());
    // Unreadable fields keep the column's current values, so only the heading X is taken; even
    // "no" is not read as false.
    restored.setColumnSettings(new String[] {"X|SIDEWAYS|UP|wide|maybe|perhaps|no"});
    assertArrayEquals(new String[] {"X|LEFT|BOTTOM|70|true|true|true"}, restored.getColumnSettings());
  }

  @Test
  void selectsRowsByMouseKeysAndCode() throws Exception {
    ScsGrid g = grid(2, 6);
    // Rows only, and allowRow refuses row 3.
    g.setCellSelection(false);
    g.addGridListener(new GridAdapter() {
      public boolean allowRow(GridEvent e) {
        return e.getRow() != 3;
      }
    });
    // The keys step over row 3 (2 to 4 and back); setSelectedRow(3) and the click on row 3 fire
    // nothing, so row 5 stays selected.
    click(g, 1, 0);
    key(g, KeyEvent.VK_DOWN);
    key(g, KeyEvent.VK_DOWN);
    key(g, KeyEvent.VK_UP);
    g.setSelectedRow(5);
    g.setSelectedRow(3);
    click(g, 3, 0);
    assertEquals(5, g.getSelectedRow());
    events.removeIf(e -> e.startsWith("cell"));
    assertEquals(List.of("row -1>1", "row 1>2", "row 2>4", "row 4>2", "row 2>5"), events);
    assertTrue(ink(screen(g), cell(g, 0, 0), Color.red) > 0, "an allowRow-only adapter hides no text");

    // With mouse move on, hovering over row 0 selects it.
    g.setMouseMove(true);
    Rectangle r = cell(g, 0, 1);
    mouse(g, MouseEvent.MOUSE_MOVED, r.x + 5, r.y + 5);
    assertEquals(0, g.getSelectedRow());
    // Writing row 6 adds a seventh row and deleting one leaves six; each change fires totalRows.
    g.setGridCell(6, 0, "x");
    g.deleteGridRow(0);
    events.removeIf(e -> !e.startsWith("total"));
    assertEquals(List.of("total 7", "total 6"), events);
  }

  @Test
  void selectsCellsAndMovesThemByKeys() throws Exception {
    ScsGrid g = grid(3, 3);
    // Cell (1, 1) cannot be selected, so moves along row 1 step over it; moving to another row
    // fires rowSelected before cellSelected.
    g.setCellSelectable(1, 1, false);
    click(g, 1, 0);
    assertEquals(List.of("row -1>1", "cell -1,-1>1,0"), events);
    events.clear();
    int[][] moves = {{KeyEvent.VK_RIGHT, 0}, {KeyEvent.VK_TAB, 0}, {KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK},
        {KeyEvent.VK_LEFT, 0}, {KeyEvent.VK_TAB, 0}, {KeyEvent.VK_DOWN, 0}, {KeyEvent.VK_UP, 0}};
    for (int[] m : moves) {
      key(g, KeyEvent.KEY_PRESSED, m[0], KeyEvent.CHAR_UNDEFINED, m[1]);
    }
    assertEquals(List.of("cell 1,0>1,2", "cell 1,2>1,0", "cell 1,0>1,2", "row 1>2", "cell 1,2>2,2",
        "row 2>1", "cell 2,2>1,2"), events);

    // Turning cell selection off clears the selected cell to (-1, -1), and clicks then select rows
    // only.
    g.setCellSelection(false);
    assertEquals(new Point(-1, -1), g.getSelectedCell());
    click(g, 2, 2);
    assertEquals(new Point(-1, -1), g.getSelectedCell());
    assertEquals(2, g.getSelectedRow());
  }

  @Test
  void scrollsRowsWithTheScrollbarCodeAndKeys() throws Exception {
    ScsGrid g = grid(2, 20);
    Scrollbar sb = null;
    for (Component k : g.getComponents()) {
      // Keeps the last Scrollbar among the grid's children.
      sb = k instanceof Scrollbar ? (Scrollbar) k : sb;
    }
    sb.setValue(7);
    // An AWT setValue sends no AdjustmentEvent, so one is dispatched to make the grid follow the
    // bar.
    sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, 7));
    assertEquals(7, g.getDisplayFrom());
    // moveDisplay moves the scrollbar too.
    g.moveDisplay(2);
    assertEquals(2, sb.getValue());
    g.setSelectedCell(6, 0);
    // From top row 2 the view ends at row 6, so moving down to row 7 scrolls the top to 3.
    key(g, KeyEvent.VK_DOWN);
    assertEquals(3, g.getDisplayFrom());
    // The top stays 3 while the selection moves up from 7 through 3; the fifth press reaches row 2
    // and scrolls the top to 2.
    for (int i = 0; i < 5; i++) {
      assertEquals(3, g.getDisplayFrom());
      key(g, KeyEvent.VK_UP);
    }
    assertEquals(2, g.getSelectedRow());
    assertEquals(2, g.getDisplayFrom());
  }

  /** Four 50-pixel columns in a 200-pixel grid: two fit. */
  private ScsGrid narrow() throws Exception {
    ScsGrid g = grid(4, 2);
    for (int c = 0; c < 4; c++) {
      g.getColumn(c).setWidth(50);
    }
    g.setWidthAutoResize(false);
    g.setSize(200, g.getHeight());
    g.refresh();
    return g;
  }

  /**
   * Indices of the showing columns as one string, e.g. "02" for columns 0 and 2.
   */
  private static String showing(ScsGrid g) {
    String s = "";
    for (int c = 0; c < g.getNumberOfColumns(); c++) {
      s += g.getColumn(c).getShowing() ? c : "";
    }
    return s;
  }

  @Test
  void scrollsColumnsAroundFrozenOnes() throws Exception {
    ScsGrid g = narrow();
    g.getColumn(0).setFreeze(true);
    // Frozen column 0 stays while one unfrozen column scrolls 1, 2, 3 and stops at the last;
    // scrollLeft and showColumn(1) bring earlier ones back.
    assertEquals("01", showing(g));
    g.scrollRight();
    assertEquals("02", showing(g));
    g.scrollRight();
    assertEquals("03", showing(g));
    g.scrollRight();
    assertEquals("03", showing(g));
    g.scrollLeft();
    assertEquals("02", showing(g));
    g.showColumn(1);
    assertEquals("01", showing(g));
  }

  @Test
  void showColumnDrawsTheColumnWhenWidthsFallInTheIndents() throws Exception {
    ScsGrid g = narrow();
    // With nothing frozen, showing column 2 shows columns 1 and 2; moving right from the selected
    // column 2 scrolls column 3 in.
    g.showColumn(2);
    assertEquals("12", showing(g));
    g.setSelectedCell(0, 2);
    key(g, KeyEvent.VK_RIGHT);
    assertEquals("23", showing(g));
  }

  @Test
  void changesDataAndFiresCellChanged() throws Exception {
    ScsGrid g = grid(2, 4);
    g.setGridCell(1, 1, "new");
    assertEquals(List.of("1,1 ab>new"), events);
    Object o = new Object();
    g.setCellObject(2, 0, o);
    assertSame(o, g.getCellObject(2, 0));
    g.setSelectedCell(2, 0);
    // Deleting row 0 shifts the later rows and their objects up one and moves the selected cell
    // from (2, 0) to (1, 0).
    g.deleteGridRow(0);
    assertEquals("new", g.getGridCell(0, 1));
    assertEquals(new Point(1, 0), g.getSelectedCell());
    assertSame(o, g.getCellObject(1, 0));
    assertEquals(3, g.getTotalRows());

    // A null from paintCell draws nothing in column 0; other columns draw their content.
    g.addGridListener(new GridAdapter() {
      public String paintCell(GridEvent e) {
        return e.getColumn() == 0 ? null : e.getContent();
      }
    });
    g.setSelectedRow(2);
    assertEquals(2, g.getSelectedRow(), "a paintCell-only adapter refuses no row");
    BufferedImage img = screen(g);
    assertEquals(0, ink(img, cell(g, 0, 0), Color.red));
    assertTrue(ink(img, cell(g, 0, 1), Color.red) > 0);

    // initGrid removes every row, so nothing red is left on screen.
    g.initGrid();
    assertEquals(0, g.getTotalRows());
    assertNull(g.getGridCell(0, 1));
    assertEquals(0, ink(screen(g), new Rectangle(g.getSize()), Color.red));
  }

  @Test
  void deleteGridRowRedrawsTheMovedSelection() throws Exception {
    ScsGrid g = grid(2, 4);
    // The selected row is drawn blue; deleting row 1 moves it from 3 to 2, where it must be
    // redrawn, and deleting the selected row clears the selection.
    g.setSelectedRow(3);
    g.deleteGridRow(1);
    BufferedImage img = screen(g);
    assertTrue(ink(img, cell(g, 2, 0), Color.blue) > 0);
    assertEquals(0, ink(img, cell(g, 3, 0), Color.blue));
    g.deleteGridRow(2);
    assertEquals(-1, g.getSelectedRow());
    assertEquals(0, ink(screen(g), new Rectangle(g.getSize()), Color.blue));
  }

  @Test
  void headerClickSelectsAColumnOnly() throws Exception {
    ScsGrid g = grid(3, 2);
    List<Integer> cols = new ArrayList<>();
    g.addColumnListener(e -> cols.add(e.getColumn()));
    Rectangle r = cell(g, 0, 1);
    // A click in the header, at mid-height above column 1, reaches only the column listener.
    mouse(g, MouseEvent.MOUSE_CLICKED, r.x + 5, g.getHeaderHeight() / 2);
    assertEquals(List.of(1), cols);
    assertEquals(-1, g.getSelectedRow());
    assertTrue(events.isEmpty());
  }
}
