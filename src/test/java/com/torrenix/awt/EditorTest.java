/*
 * Tests for the cell editors that an ScsGrid shows over its selected cell. A helper builds a shown
 * grid whose column 0 uses the editor under test and records each cellChanged as "old>new", so a
 * test can check both the cell text and exactly which writes fired an event. Editors are driven by
 * dispatched clicks, key presses and button actions from Gui, on the AWT event thread.
 */
package com.torrenix.awt;

import static com.torrenix.awt.Gui.button;
import static com.torrenix.awt.Gui.cell;
import static com.torrenix.awt.Gui.click;
import static com.torrenix.awt.Gui.ink;
import static com.torrenix.awt.Gui.key;
import static com.torrenix.awt.Gui.press;
import static com.torrenix.awt.Gui.screen;
import static com.torrenix.awt.Gui.show;
import static com.torrenix.awt.Gui.solid;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(Gui.class)
class EditorTest {
  /**
   * JUnit makes a new test instance per method, so this list starts empty in each test.
   */
  private final List<String> changed = new ArrayList<>();

  /**
   * A shown 10-row grid whose column 0 (cells "a0".."a2") is edited by editor; its cellChanged
   * events go to changed as "old>new".
   */
  private ScsGrid grid(ScsGComponent editor) throws Exception {
    ScsGrid g = new ScsGrid();
    g.setNumberOfRows(10);
    // Two 100-pixel columns; the button editor test relies on this width.
    for (int c = 0; c < 2; c++) {
      Column col = new Column();
      col.setWidth(100);
      g.setColumn(col, c);
    }
    for (int r = 0; r < 3; r++) {
      g.setGridCell(r, 0, "a" + r);
      g.setGridCell(r, 1, "b" + r);
    }
    // The listener is added after seeding, so the six seed writes are not recorded.
    g.addCellListener(new CellAdapter() {
      public void cellChanged(CellEvent e) {
        changed.add(e.getOldValue() + ">" + e.getNewValue());
      }
    });
    g.setColumnEditComponent(0, editor);
    show(g).refresh();
    return g;
  }

  /** The grid's shared "..." button, shown in place of action editors. */
  private static Action action(ScsGrid g) {
    // Only direct children are searched; null when the grid holds no such button.
    for (Component k : g.getComponents()) {
      if (k instanceof Action) {
        return (Action) k;
      }
    }
    return null;
  }

  @Test
  void textEditorWritesTypedTextAndRestoresTheStoredText() throws Exception {
    ScsGText t = new ScsGText();
    ScsGrid g = grid(t);
    TextField tf = t.getTextBox();
    // A click shows the editor loaded with the cell's stored text.
    click(g, 0, 0);
    assertTrue(t.isVisible());
    assertEquals("a0", tf.getText());
    tf.setText("typed");
    key(tf, KeyEvent.VK_ENTER);
    assertEquals("typed", g.getGridCell(0, 0));
    tf.setText("zz");
    // "X" and Escape both put the stored text back without writing to the cell.
    press(button(t, "X"));
    assertEquals("typed", tf.getText());
    tf.setText("zz");
    key(tf, KeyEvent.VK_ESCAPE);
    assertEquals("typed", tf.getText());
    tf.setText("go");
    press(button(t, ">"));
    assertEquals("go", g.getGridCell(0, 0));

    // Enter has already written "left", so the click only moves the editor and loads row 1's text,
    // with no further event.
    tf.setText("left");
    key(tf, KeyEvent.VK_ENTER);
    click(g, 1, 0);
    assertEquals("left", g.getGridCell(0, 0));
    assertEquals("a1", tf.getText());
    // Selecting row 0 and then row 1 puts the editor back on row 1 before the arrow-key steps.
    click(g, 0, 0);
    click(g, 1, 0);
    tf.setText("down");
    // Down writes the text and moves one row; Tab writes and moves one column. Selected cells are
    // Points of (row, column).
    key(tf, KeyEvent.VK_DOWN);
    assertEquals("down", g.getGridCell(1, 0));
    assertEquals(new Point(2, 0), g.getSelectedCell());
    tf.setText("tabbed");
    key(tf, KeyEvent.VK_TAB);
    assertEquals("tabbed", g.getGridCell(2, 0));
    assertEquals(new Point(2, 1), g.getSelectedCell());
    assertEquals(List.of("a0>typed", "typed>go", "go>left", "a1>down", "a2>tabbed"), changed,
        "leaving a cell whose text is already written changes nothing");

    // After the edited row is deleted and its index filled again, the editor must show the new
    // row's text, not the deleted one.
    click(g, 2, 0);
    g.deleteGridRow(2);
    g.setGridCell(2, 0, "new");
    click(g, 2, 0);
    assertEquals("new", tf.getText(), "a new row in the deleted edited row's place is edited afresh");

    click(g, 0, 0);
    // Clearing the grid hides a showing editor.
    g.initGrid();
    assertFalse(t.isVisible());
  }

  @Test
  void booleanEditorWritesTrueAndFalseTextsAndImages() throws Exception {
    ScsGBoolean b = new ScsGBoolean();
    b.setTrueImage(solid(8, 8, Color.green));
    ScsGrid g = grid(b);
    click(g, 0, 0);
    press(button(b, "Yes"));
    assertEquals("Yes", g.getGridCell(0, 0));
    // The 8 by 8 true image covers 64 pixels of the cell; the No press then clears it.
    assertEquals(64, ink(screen(g), cell(g, 0, 0), Color.green));
    press(button(b, "No"));
    assertEquals("No", g.getGridCell(0, 0));
    assertNull(g.getCellImage(0, 0));
    // Pressing the button for the text already held fires nothing; each typed space then toggles
    // the value.
    press(button(b, "No"));
    key(g, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ', 0);
    assertEquals("Yes", g.getGridCell(0, 0));
    key(g, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ' ', 0);
    assertEquals("No", g.getGridCell(0, 0));
    // An equal but distinct String makes the next press check that texts are compared by value;
    // the last "No>Yes" in the list comes from this write.
    g.setGridCell(0, 0, new String("Yes"), false);
    press(button(b, "Yes"));
    assertEquals(List.of("a0>Yes", "Yes>No", "No>Yes", "Yes>No", "No>Yes"), changed,
        "a button for the text the cell holds changes nothing");
  }

  @Test
  void booleanEditorFollowsItsDefaultAndCustomTexts() throws Exception {
    ScsGBoolean b = new ScsGBoolean("On", "Off");
    ScsGrid g = grid(b);
    // With no default set, null stays null; after setDefault(TRUE) it becomes the true text.
    g.setGridCell(1, 0, null);
    assertNull(g.getGridCell(1, 0));
    b.setDefault(ScsGBoolean.TRUE);
    g.setGridCell(1, 0, null);
    assertEquals("On", g.getGridCell(1, 0));
    // A text matching neither label becomes the false text.
    g.setGridCell(2, 0, "maybe");
    assertEquals("Off", g.getGridCell(2, 0));
    click(g, 2, 0);
    press(button(b, "On"));
    assertEquals("On", g.getGridCell(2, 0));
  }

  @Test
  void spinnerStepsTheNumberWithinItsRange() throws Exception {
    // Range 0 to 10 in steps of 3, so from 5 "+" gives 8 and "-" returns to 5.
    ScsGSpinner s = new ScsGSpinner(0, 10, 3);
    ScsGrid g = grid(s);
    g.setGridCell(0, 0, "5");
    click(g, 0, 0);
    press(button(s, "+"));
    assertEquals("8", g.getGridCell(0, 0));
    press(button(s, "-"));
    assertEquals("5", g.getGridCell(0, 0));
    // Releases of the number-pad plus and minus keys on the grid step too; a step that would pass
    // 10 leaves the text unchanged.
    key(g, KeyEvent.KEY_RELEASED, KeyEvent.VK_ADD, '+', 0);
    key(g, KeyEvent.KEY_RELEASED, KeyEvent.VK_ADD, '+', 0);
    assertEquals("8", g.getGridCell(0, 0), "9 + 3 is past the maximum");
    g.setGridCell(0, 0, "2");
    // 2 - 3 = -1 is below the minimum, so the text stays 2.
    key(g, KeyEvent.KEY_RELEASED, KeyEvent.VK_SUBTRACT, '-', 0);
    assertEquals("2", g.getGridCell(0, 0), "-1 is past the minimum");
    // Text that is not a number, and null, are left as they are by a step.
    for (String text : new String[] {"x", null}) {
      g.setGridCell(0, 0, text);
      press(button(s, "+"));
      assertEquals(text, g.getGridCell(0, 0));
    }
  }

  @Test
  void dateEditorWritesThePickedDateAndItsCalendar() throws Exception {
    ScsGDate d = new ScsGDate();
    d.setDateFormat("yyyy-MM-dd");
    ScsGrid g = grid(d);
    // A selected date cell shows the grid's shared action button, and the editor opens only when
    // "..." is pressed.
    g.setCellObject(0, 0, new GregorianCalendar(2024, Calendar.MARCH, 10), false);
    click(g, 0, 0);
    Action a = action(g);
    assertTrue(a.isVisible());
    assertFalse(d.isVisible());
    press(button(a, "..."));
    assertTrue(d.isVisible());
    ScsCalendar cal = ((ScsDate) d.getComponent(0)).getCalendar();
    assertEquals("10", cal.getGridCell());
    // March 2024 starts on a Friday, so row 3 holds the 17th to the 23rd and column 3 is the 20th.
    click(cal, 3, 3);
    press(button(d, "OK"));
    // OK writes the date as text in the set format and as the cell's calendar object, then hides
    // the editor behind the action button again.
    assertEquals("2024-03-20", g.getGridCell(0, 0));
    assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 20), g.getCellObject(0, 0));
    assertTrue(a.isVisible());
    assertFalse(d.isVisible());
  }

  @Test
  void dropListEditorWritesTheClickedRowsLinkColumn() throws Exception {
    ScsGDropList dl = new ScsGDropList();
    dl.setList(new String[] {"x", "y", "z"});
    ScsGrid g = grid(dl);
    click(g, 1, 0);
    press(button(action(g), "..."));
    assertTrue(dl.isVisible());
    // Clicking list row 1 writes "y" and closes the list.
    click(dl.getDropList(), 1, 0);
    assertEquals("y", g.getGridCell(1, 0));
    assertFalse(dl.isVisible());
    // With link column -1, a clicked row writes nothing, so the cell keeps "y".
    dl.setLinkColumn(-1);
    press(button(action(g), "..."));
    click(dl.getDropList(), 2, 0);
    assertEquals("y", g.getGridCell(1, 0));
  }

  @Test
  void buttonEditorLiesOverTheSelectedCell() throws Exception {
    ScsGButton gb = new ScsGButton();
    gb.setLabel("Go");
    List<Point> pressed = new ArrayList<>();
    ScsGrid g = grid(gb);
    gb.getButton().addActionListener(e -> pressed.add(g.getSelectedCell()));
    click(g, 1, 0);
    Rectangle r = cell(g, 1, 0);
    assertTrue(gb.isVisible());
    // The editor sits 5 pixels right of and 3 below the rectangle Gui.cell gives, as wide as the
    // 100-pixel column and 18 high, and its inner button fills it.
    assertEquals(new Rectangle(r.x + 5, r.y + 3, 100, 18), gb.getBounds());
    assertEquals(gb.getSize(), gb.getButton().getSize());
    press(button(gb, "Go"));
    // The press reports the selected cell (1, 0), the one the button covers.
    assertEquals(List.of(new Point(1, 0)), pressed);
  }
}
