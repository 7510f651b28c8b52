/*
 * Tests for the drop list, the date picker and the month calendar inside it, run on the AWT event
 * thread by the Gui extension. Controls that need mouse or button input are first shown on the
 * shared frame; each test then drives them with dispatched events and checks both the getters and
 * what the listeners received.
 */
package com.torrenix.awt;

import static com.torrenix.awt.Gui.button;
import static com.torrenix.awt.Gui.cell;
import static com.torrenix.awt.Gui.click;
import static com.torrenix.awt.Gui.mouse;
import static com.torrenix.awt.Gui.press;
import static com.torrenix.awt.Gui.show;
import static java.util.Calendar.APRIL;
import static java.util.Calendar.FEBRUARY;
import static java.util.Calendar.JANUARY;
import static java.util.Calendar.JUNE;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(Gui.class)
class ControlsTest {

  @Test
  void dropListShowsItsListAndSendsTheClickedRow() throws Exception {
    ScsDropList d = show(new ScsDropList());
    d.setList(new String[] {"x", "y", "z"});
    assertArrayEquals(new String[] {"x", "y", "z"}, d.getList());
    List<Integer> rows = new ArrayList<>();
    d.addRowListener(new RowAdapter() {
      public void rowSelected(RowEvent e) {
        rows.add(e.getNewRow());
      }
    });
    Rectangle r = cell(d, 2, 0);
    // Hovering over row 2 selects it without sending rowSelected, which is why rows later holds
    // only the clicked row.
    mouse(d, MouseEvent.MOUSE_MOVED, r.x + 5, r.y + 5);
    assertEquals(2, d.getSelectedRow());
    click(d, 1, 0);
    assertEquals(List.of(1), rows);
  }

  @Test
  void fixedListsKeepTheirNames() {
    ScsDropList d = new ScsDropList(ScsDropList.MONTH_LONG);
    // A fixed list type keeps its own names, so this list is ignored.
    d.setList(new String[] {"x"});
    assertEquals(12, d.getList().length);
    assertEquals("January", d.getList()[0]);
    assertEquals("December", d.getList()[11]);
    d.setListType(ScsDropList.DAYOFWEEK_LONG);
    d.setList(new String[] {"x"});
    assertArrayEquals(new String[] {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
        "Saturday"}, d.getList());
  }

  @Test
  void datePickerSendsThePickedDateOrNull() throws Exception {
    ScsDate d = show(new ScsDate(new GregorianCalendar(2024, JANUARY, 31)));
    List<GregorianCalendar> dates = new ArrayList<>();
    d.addDateListener(e -> dates.add(e.getDate()));
    press(button(d, "..."));
    ScsCalendar cal = d.getCalendar();
    // The month list is taken as the calendar's last child; pressing "..." is what made it
    // visible.
    ScsDropList months = (ScsDropList) cal.getComponent(cal.getComponentCount() - 1);
    assertTrue(months.isVisible());
    // Row 3 is April, and the 31st, which April lacks, becomes the 30th.
    click(months, 3, 0);
    assertFalse(months.isVisible());
    assertEquals(new GregorianCalendar(2024, APRIL, 30), d.getDate());
    // ">" and "<" step the year and keep month and day.
    press(button(d, ">"));
    assertEquals(new GregorianCalendar(2025, APRIL, 30), d.getDate());
    press(button(d, "<"));
    press(button(d, "<"));
    // April 2023 begins on a Saturday in column 6, so row 2 holds the 9th to the 15th and column 3
    // is the 12th.
    click(cal, 2, 3);
    press(button(d, "OK"));
    press(button(d, "Cancel"));
    // OK sent the picked date first, and Cancel then sent null.
    assertEquals(List.of(new GregorianCalendar(2023, APRIL, 12)), dates.subList(0, 1));
    assertNull(dates.get(1));
  }

  @Test
  void datePickerClampsTheDayToTheMonth() {
    ScsDate d = new ScsDate(new GregorianCalendar(2024, FEBRUARY, 29));
    // February 2023 has no 29th, so the day drops to the 28th.
    d.setYear(2023);
    assertEquals(new GregorianCalendar(2023, FEBRUARY, 28), d.getDate());
    d.setDate(new GregorianCalendar(2024, JANUARY, 31));
    d.setMonth(APRIL);
    assertEquals(new GregorianCalendar(2024, APRIL, 30), d.getDate());
  }

  @Test
  void calendarLaysOutTheMonthFromItsFirstWeekday() throws Exception {
    // Columns run Sunday to Saturday; 1 February 2024 is a Thursday, so row 0 column 4 holds "1",
    // the cells before it are empty and unselectable, and the 29th lands at row 4 column 4.
    ScsCalendar c = show(new ScsCalendar(new GregorianCalendar(2024, FEBRUARY, 10), false));
    assertNull(c.getGridCell(0, 3));
    assertFalse(c.getCellSelectable(0, 3));
    assertEquals("1", c.getGridCell(0, 4));
    assertEquals("29", c.getGridCell(4, 4));
    assertNull(c.getGridCell(4, 5));
    // February 2023 starts on a Wednesday, so the 1st moves to column 3 and the 28th to row 4
    // column 2.
    c.fillCalendar(new GregorianCalendar(2023, FEBRUARY, 1));
    assertEquals("1", c.getGridCell(0, 3));
    assertEquals("28", c.getGridCell(4, 2));
    assertNull(c.getGridCell(4, 3));
    // June 2024 starts on a Saturday, so its 30th spills into row 5 column 0; clicking row 2
    // column 3 picks the 12th, and clicking the empty row 5 column 3 keeps it.
    c.fillCalendar(new GregorianCalendar(2024, JUNE, 1));
    assertEquals("1", c.getGridCell(0, 6));
    assertEquals("30", c.getGridCell(5, 0));
    assertNull(c.getSelectedDate());
    click(c, 2, 3);
    assertEquals(new GregorianCalendar(2024, JUNE, 12), c.getSelectedDate());
    click(c, 5, 3);
    assertEquals(new GregorianCalendar(2024, JUNE, 12), c.getSelectedDate());
  }

  @Test
  void numberOfDaysFollowsLeapYears() {
    // 1900 is a century year not divisible by 400, so its February has 28 days; 2000 is divisible
    // by 400 and has 29.
    int[][] cases = {{1900, FEBRUARY, 28}, {2000, FEBRUARY, 29}, {2024, FEBRUARY, 29}, {2023, APRIL, 30},
        {2023, JANUARY, 31}};
    for (int[] c : cases) {
      // The message names the year and zero-based month of a failing case.
      assertEquals(c[2], ScsCalendar.getNumberOfDays(new GregorianCalendar(c[0], c[1], 1)), c[0] + "/" + c[1]);
    }
  }
}
