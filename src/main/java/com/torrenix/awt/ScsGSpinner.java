package com.torrenix.awt;

import java.awt.Button;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Класс ScsGSpinner
 */
public class ScsGSpinner extends ScsGComponent implements ActionListener,KeyListener {
  private Button addbutt = new Button("+");
  private Button subbutt = new Button("-");
  private int inc = 1;
  private int min = 0;
  private int max = 10;
  public void assignedParent(ScsGrid grid) {
    grid.addKeyListener(this);
  }
  /**
   * Получаем инкремент текущего значения
   * @return инкремент
   * @see #setIncrement
   */
  public int getIncrement() {
    return inc;
  }
  public void setBounds(int x, int y, int width, int height) {
    // Fixed 40x17, the two 20-pixel buttons side by side.
    super.setBounds(x,y,40,17);
  }
  /**
   * 0,10,1
   */
  public ScsGSpinner() {
    super();
    setLayout(null);
    setSize(40,17);
    addbutt.setSize(20,17);
    addbutt.setFont(new Font("Times New Roman",Font.PLAIN,10));
    addbutt.setLocation(0,0);
    addbutt.addActionListener(this);
    subbutt.setSize(20,17);
    subbutt.setFont(new Font("Times New Roman",Font.PLAIN,10));
    subbutt.setLocation(20,0);
    subbutt.addActionListener(this);
    add(addbutt);
    add(subbutt);
  }
  /**
   * Устанавливаем инкремент текущего значения
   * @param inc инкремент
   * @see #getIncrement
   */
  public void setIncrement(int inc) {
    this.inc = inc;
  }
  /**
   * Минимальное значение
   * @return минимальное значение
   * @see #setMinimum
   */
  public int getMinimum() {
    return min;
  }
  private void doAction(String s, int x, int y) {
    // Negative coordinates (no selection) and a null or non-integer cell leave the cell as it is.
    if(x < 0 || y < 0) return;
    if(s == null) return;
    String val = grid.getGridCell(x,y);
    if(val == null) return;
    int value = 0;
    try {value = Integer.parseInt(val);}
    catch(Exception e) {return;}
    if(s.equals("+")) {
      value = value + inc;
      // When min equals max there is no limit. Example: with min 0, max 10 and inc 1, a cell of 9
      // becomes 10, and a second "+" would give 11, so nothing is written.
      if((min == max || value <= max) == false) return;
      grid.setGridCell(x,y,Integer.toString(value));
    }
    else if(s.equals("-")) {
      value = value - inc;
      // Same rule toward min: with min 0, a cell of 0 stays 0 on "-".
      if((min == max || value >= min) == false) return;
      grid.setGridCell(x,y,Integer.toString(value));
    }
  }
  public void keyReleased(KeyEvent e) {
    int y = grid.getSelectedCell().y;
    // Keys reach this listener from the whole grid, so "+" and "-" act only in a column whose
    // editor is this component.
    if(y == -1) return;
    else if(grid.getColumn(y).getEditComponent() != this) return;
    else if(e.getKeyChar() == '+') doAction("+");
    else if(e.getKeyChar() == '-') doAction("-");
  }
  public void keyTyped(KeyEvent e) {}
  /**
   * Управление видимостью компонента
   * @return видимый или нет
   */
  public boolean getVisibleComponent() {
    return super.isVisibleComponent();
  }
  /**
   * Максимальное значение
   * @param max максимальное значение
   * @see #getMaximum
   */
  public void setMaximum(int max) {
    this.max = max;
  }
  private void doAction(String s) {
    Point p = grid.getSelectedCell();
    doAction(s,p.x,p.y);
  }
  /**
   * Минимальное значение
   * @param min минимальное значение
   * @see #getMinimum
   */
  public void setMinimum(int min) {
    this.min = min;
  }
  /**
   * Устанавливаем видимость компонента
   * @param b видимый или нет
   */
  public void setVisibleComponent(boolean b) {
    super.setVisibleComponent(b);
  }
  /**
   * @param min минимальное значение
   * @param max максимальное значение
   * @param inc инкремент текущего значения
   * @see #setValues
   */
  public ScsGSpinner(int min, int max, int inc) {
    this();
    setValues(min,max,inc);
  }
  /**
   * @param inc инкремент текущего значения
   * @param min минимальное значение
   * @param max максимальное значение
   * @see #setIncrement
   * @see #setMaximum
   * @see #setMinimum
   */
  public void setValues(int min, int max, int inc) {
    // No check is made that min is not above max.
    this.min = min;
    this.max = max;
    this.inc = inc;
  }
  public void keyPressed(KeyEvent e) {}
  public void actionPerformed(ActionEvent e) {
    // Any source other than the add button counts as "-".
    if(e.getSource() == addbutt) doAction("+");
    else doAction("-");
  }
  /**
   * Максимальное значение
   * @return максимальное значение
   * @see #setMaximum
   */
  public int getMaximum() {
    return max;
  }
}
