/*
 * Cell editor that flips a grid cell between a true and a false state, each shown as a text plus
 * an optional image. The state can be set with its two buttons, with the space key while a cell in
 * a column it edits is selected, or, when the buttons are hidden, with a click on the cell that is
 * already selected. Every path ends in doAction(boolean,int,int), which writes the text and image
 * into the grid given to assignedParent, so a grid must be assigned before any input arrives.
 */
package com.torrenix.awt;

import java.awt.Button;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

/**
 * Редактор ячейки с двумя значениями (да/нет)
 * */
public class ScsGBoolean extends ScsGComponent implements ActionListener,KeyListener,Serializable {
  /** Тип
   * */
  public static final int TRUE = 1;
  public static final int FALSE = 0;
  public static final int NONE = -1;

  private Image timage = null;
  private Image fimage = null;
  /**
   * Cell texts written for each state and compared when reading a cell back; they differ from the
   * button labels, though the two-string and four-argument constructors use the same strings for
   * both.
   */
  private String ttext = "Yes";
  private String ftext = "No";
  private Button tbutton = new Button("Yes");
  private Button fbutton = new Button("No");
  /**
   * What an empty cell counts as: TRUE or FALSE make it act as that state, while NONE makes
   * cellToggle leave an empty cell unchanged.
   */
  private int def = NONE;
  public Image getTrueImage() {
    return timage;
  }
  public Image getFalseImage() {
    return fimage;
  }
  public String getFalseText() {
    return ftext;
  }
  public String getTrueText() {
    return ttext;
  }
  /**
   * Заголовок кнопки True
   * */
  public void setTrueLabel(String s) {
    tbutton.setLabel(s);
  }
  /**
   * Reads the selected cell and writes the opposite state: true text becomes false, false text
   * becomes true, and any other non-null text becomes true. A null cell counts as true when ttext
   * is null, and otherwise follows def.
   */
  private void cellToggle() {
    Point p = grid.getSelectedCell();
    String s = grid.getGridCell(p.x,p.y);
    if(s == null && ttext == null) doAction(false);
    else if(s == null && ftext == null) doAction(true);
    else if(s == null) {
      if(def == TRUE) doAction(true);
      else if(def == FALSE) doAction(false);
    }
    else if(ttext != null && s.equals(ttext)) doAction(false);
    else if(ftext != null && s.equals(ftext)) doAction(true);
    else if(s.equals(ttext)) doAction(false);
    else doAction(true);
  }
  /**
   * Установка значения
   * @param s значение
   * @param x строка
   * @param y колонка
   * */
  public void setValue(int x, int y, String s) {
    // Maps a stored string to a state. A null value with NONE as default clears the cell's text and
    // image. Any text matching neither side is shown as false.
    if(s == null && ttext == null) doAction(true,x,y);
    else if(s == null && ftext == null) doAction(false,x,y);
    else if(s == null) {
      if(def == TRUE) doAction(true,x,y);
      else if(def == FALSE) doAction(false,x,y);
      else {
        grid.setCellImage(x,y,null,ScsGrid.ORIGINAL);
        grid.setGridCell(x,y,null,false);
      }
    }
    else if(ttext != null && s.equals(ttext)) doAction(true,x,y);
    else if(ftext != null && s.equals(ftext)) doAction(false,x,y);
    else if(s.equals(ttext)) doAction(true,x,y);
    else doAction(false,x,y);
  }
  /**
   * Выбрана ячейка
   * @param x строка
   * @param y колонка
   * @param px строка выбранной ячейки
   * @param py колонка выбранной ячейки
   * */
  protected void cellSelected(int x, int y, int px, int py) {
    // Toggles only on a click on the cell that was already selected and only while the buttons are
    // hidden; with visible buttons a click does nothing here.
    if(x == px && y == py) {
      if(!isVisibleComponent()) {
        cellToggle();
        return;
      }
    }
  }
  public void actionPerformed(ActionEvent e) {
    // Any source other than the true button, in practice fbutton, selects false.
    if(e.getSource() == tbutton) doAction(true);
    else doAction(false);
  }
  public void setTrueImage(Image timage) {
    this.timage = timage;
  }
  public void keyPressed(KeyEvent e) {}
  /**
   * Подписываемся на нажатия клавиш в {@link ScsGrid grid}
   * */
  protected void assignedParent(ScsGrid grid) {
    // Listening on the grid lets keyTyped see the space key while the grid has focus.
    grid.addKeyListener(this);
  }
  /**
   * Skips writing when the cell already holds the target text; for true, a null cell with a null
   * ttext also counts as already set. The text and image are written with grid repainting switched
   * off, and repainting is switched back on afterwards.
   */
  private void doAction(boolean b, int x, int y) {
    String s = grid.getGridCell(x,y);
    if(b) {
      if(s == null && ttext == null) return;
      else if(s != null && s.equals(ttext)) return;
      grid.setRepaint(false);
      grid.setGridCell(x,y,ttext,false);
      grid.setCellImage(x,y,timage,ScsGrid.ORIGINAL);
      grid.setRepaint(true);
    }
    else {
      if(s != null && s.equals(ftext)) return;
      grid.setRepaint(false);
      grid.setGridCell(x,y,ftext,false);
      grid.setCellImage(x,y,fimage,ScsGrid.ORIGINAL);
      grid.setRepaint(true);
    }
  }
  public void setBounds(int x, int y, int width, int height) {
    // Size is fixed to 80 by 20, the two 40-wide buttons placed side by side in doInit.
    super.setBounds(x,y,80,20);
  }
  public void setFalseImage(Image fimage) {
    this.fimage = fimage;
  }
  public ScsGBoolean() {
    super();
    doInit();
  }
  public void setFalseText(String ftext) {
    this.ftext = ftext;
  }
  /**
   * Заголовок кнопки False
   * */
  public void setFalseLabel(String s) {
    fbutton.setLabel(s);
  }
  public String getTrueLabel() {
    return tbutton.getLabel();
  }
  public String getFalseLabel() {
    return fbutton.getLabel();
  }
  public ScsGBoolean(Image timage, Image fimage, String ttext, String ftext,
                     String tlabel, String flabel) {
    super();
    setTrueImage(timage);
    setFalseImage(fimage);
    setTrueText(ttext);
    setFalseText(ftext);
    setTrueLabel(tlabel);
    setFalseLabel(flabel);
    doInit();
  }
  public void setTrueText(String ttext) {
    this.ttext = ttext;
  }
  public void keyTyped(KeyEvent e) {
    int y = grid.getSelectedCell().y;
    // A column index of -1 means no cell is selected, and the space key is acted on only in a
    // column whose edit component is this editor.
    if(y == -1) return;
    else if(grid.getColumn(y).getEditComponent() != this) return;
    else if(e.getKeyChar() == ' ') cellToggle();
  }
  private void doAction(boolean b) {
    Point p = grid.getSelectedCell();
    // Does nothing when no cell is selected.
    if(p != null) doAction(b,p.x,p.y);
  }
  /**
   * '+1' - true
   * '0' - false
   * '-1' - none
   * */
  public int getDefault() {
    return def;
  }
  /**
   * @param ttext текст и заголовок кнопки True
   * @param ftext текст и заголовок кнопки False
   * @see #setTrueText
   * @see #setFalseText
   * */
  public ScsGBoolean(String ttext, String ftext) {
    super();
    setTrueText(ttext);
    setFalseText(ftext);
    setTrueLabel(ttext);
    setFalseLabel(ftext);
    doInit();
  }
  public void keyReleased(KeyEvent e) {}
  public ScsGBoolean(Image timage, Image fimage, String ttext, String ftext) {
    super();
    setTrueImage(timage);
    setFalseImage(fimage);
    setTrueText(ttext);
    setFalseText(ftext);
    setTrueLabel(ttext);
    setFalseLabel(ftext);
    doInit();
  }
  /**
   * Управление видимостью компонента
   * @return видимый или нет
   * */
  public boolean getVisibleComponent() {
    return isVisibleComponent();
  }
  /**
   * Устанавливаем видимость компонента
   * @param b видимый или нет
   * */
  public void setVisibleComponent(boolean b) {
    super.setVisibleComponent(b);
  }
  private void doInit() {
    // With a null layout the buttons keep the fixed sizes and positions set here: true at x 0,
    // false at x 40.
    setLayout(null);
    tbutton.setSize(40,20);
    tbutton.setLocation(0,0);
    tbutton.setFont(new Font("Times New Roman",Font.PLAIN,10));
    tbutton.addActionListener(this);
    fbutton.setSize(40,20);
    fbutton.setFont(new Font("Times New Roman",Font.PLAIN,10));
    fbutton.setLocation(40,0);
    fbutton.addActionListener(this);
    add(tbutton);
    add(fbutton);
    setSize(80,20);
  }
  public void setDefault(int def) {
    this.def = def;
  }
}
