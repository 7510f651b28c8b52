/*
 * Builds one AWT window by hand with absolute positions: a six-column grid in which each column
 * gets its own cell editor and three seeded rows, a date picker under the grid and a picture frame
 * beside the picker. Edits, date picks and button presses are reported only by printing to
 * standard output. Positions are read back from components already placed, so the grid must be set
 * up before the picker is placed, the picker before the picture, and the frame sized last.
 */
import com.torrenix.awt.CellAdapter;
import com.torrenix.awt.CellEvent;
import com.torrenix.awt.ScsDate;
import com.torrenix.awt.ScsDropList;
import com.torrenix.awt.ScsGBoolean;
import com.torrenix.awt.ScsGButton;
import com.torrenix.awt.ScsGDate;
import com.torrenix.awt.ScsGDropList;
import com.torrenix.awt.ScsGSpinner;
import com.torrenix.awt.ScsGText;
import com.torrenix.awt.ScsGrid;
import com.torrenix.awt.ScsPictureFrame;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * One window with a grid and its six cell editors, a date picker and a picture frame. Start after
 * the build with: java -cp target/classes example/Example.java [picture-url]
 */
public class Example {
  public static void main(String[] args) {
    Frame frame = new Frame("com.torrenix example");
    // With no layout manager, each child keeps exactly the location and size set on it here.
    frame.setLayout(null);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // An AWT Frame ignores its close box unless a listener acts, so closing the window ends
        // the process.
        System.exit(0);
      }
    });

    ScsGrid grid = new ScsGrid();
    grid.setNumberOfRows(10);
    // Each string is heading|horizontal align|vertical align|width in pixels followed by three
    // true/false flags; all six use the same flags and differ only in heading, alignment and
    // width.
    grid.setColumnSettings(new String[] {"Name|LEFT|CENTER|90|false|true|false",
        "Done|CENTER|CENTER|45|false|true|false", "Qty|RIGHT|CENTER|40|false|true|false",
        "Date|CENTER|CENTER|90|false|true|false", "Month|LEFT|CENTER|75|false|true|false",
        "Print|CENTER|CENTER|50|false|true|false"});
    // The index is the column position in the settings above, so editors and headings must stay in
    // the same order.
    grid.setColumnEditComponent(0, new ScsGText());
    grid.setColumnEditComponent(1, new ScsGBoolean());
    // Qty steps by 1 between 0 and 10.
    grid.setColumnEditComponent(2, new ScsGSpinner(0, 10, 1));
    grid.setColumnEditComponent(3, new ScsGDate());
    ScsGDropList months = new ScsGDropList();
    // A month list shows twelve fixed month names, which is why the seeded Month texts are month
    // names.
    months.setListType(ScsDropList.MONTH_LONG);
    grid.setColumnEditComponent(4, months);
    ScsGButton print = new ScsGButton();
    print.setLabel("Print");
    // The button editor lies over the selected cell, so the printed row is the row whose Print
    // cell was pressed.
    print.getButton().addActionListener(e -> System.out.println("row " + grid.getSelectedRow()));
    grid.setColumnEditComponent(5, print);

    // Each row holds the texts for columns 0, 1, 2 and 4; "Yes" and "No" are the boolean editor's
    // default texts, while column 3 gets a calendar object and column 5 an empty text.
    String[][] rows = {{"Apples", "Yes", "3", "March"}, {"Pears", "No", "7", "June"}, {"Plums", "Yes", "0", "August"}};
    for (int r = 0; r < rows.length; r++) {
      grid.setGridCell(r, 0, rows[r][0]);
      grid.setGridCell(r, 1, rows[r][1]);
      grid.setGridCell(r, 2, rows[r][2]);
      // Calendar months count from 0, so 2 + 3 * r gives March, June and September 2024, on days
      // 10, 11 and 12.
      grid.setCellObject(r, 3, new GregorianCalendar(2024, 2 + 3 * r, 10 + r));
      grid.setGridCell(r, 4, rows[r][3]);
      grid.setGridCell(r, 5, "");
    }
    grid.addCellListener(new CellAdapter() {
      public void cellChanged(CellEvent e) {
        System.out.println(e.getNewRow() + "," + e.getNewColumn() + ": " + e.getOldValue() + " -> " + e.getNewValue());
      }
    });
    grid.setLocation(10, 40);
    frame.add(grid);

    ScsDate picker = new ScsDate();
    picker.addDateListener(e -> System.out.println(e.getDate() == null ? "cancelled"
        : new SimpleDateFormat("yyyy-MM-dd").format(e.getDate().getTime())));
    // The grid starts at y 40, so y = height + 50 leaves a 10-pixel gap under it.
    picker.setLocation(10, grid.getHeight() + 50);
    frame.add(picker);

    ScsPictureFrame picture = new ScsPictureFrame();
    // The picker starts at x 10, so the picture starts 10 pixels to its right, at the same y and
    // as tall as the picker.
    picture.setBounds(picker.getWidth() + 20, grid.getHeight() + 50, 260, picker.getHeight());
    picture.setPictureSize(ScsPictureFrame.SCALE);
    picture.setHorizontalAlign(ScsPictureFrame.CENTER);
    picture.setPictureBorder(ScsPictureFrame.FRAME);
    picture.setMessageText("ScsPictureFrame");
    picture.setShowStatus(true);
    // With no URL there is nothing to load, and the frame shows its status text.
    picture.setPictureFile(args.length > 0 ? args[0] : "");
    frame.add(picture);

    // Width is the larger of the grid width and the picture's right edge, plus a 20-pixel margin;
    // height runs to the picture's bottom plus 20.
    frame.setSize(Math.max(grid.getWidth(), picture.getX() + picture.getWidth()) + 20,
        picture.getY() + picture.getHeight() + 20);
    frame.setVisible(true);
  }
}
