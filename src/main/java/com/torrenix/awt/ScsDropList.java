package com.torrenix.awt;

import java.awt.Color;
import java.awt.Font;

/**
* Дроплист из 5 строк
* @see RowListener
* @see ScsGDropList
*/
public class ScsDropList extends ScsGrid {
  /**
  * Настраиваемый список
  * @see #setListType
  */
  public static final int CUSTOM = 0;
  /**
  * Список месяцев
  */
  public static final int MONTH_LONG = 1;
  /**
  * Список дней недели
  */
  public static final int DAYOFWEEK_LONG = 2;

  private int listtype;

  /**
  * @param listtype тип листа
  * @see #setListType
  */
  public ScsDropList(int listtype) {
    // Runs the default setup first so the list type is applied to a fully configured grid.
    this();
    setListType(listtype);
  }
  /**
  * Конструктор по умолчанию. Ширина колонки 65
  * Формат текстового поля:
  * <pre>
  * row height:               14
  * horizontal lines:         none
  * background color:         lightGray
  * cell selection:           none
  * preferred number of rows: 5
  * font size:                12
  * </pre>
  */
  public ScsDropList() {
    setNumberOfRows(5);
    setShowHeader(false);
    setRowHeight(14);
    setRowGap(1);
    setColumnGap(10);
    setRowSelectFont(new Font("Times New Roman",Font.BOLD,12));
    setGridTextFont(new Font("Times New Roman",Font.PLAIN,12));
    setGridTextColor(Color.black);
    setRowSelectColor(Color.black);
    setRowSelectBorder(false);
    setBorderEffect(RAISED);
    setHorizontalLines(false);
    setCellSelection(false);
    setMouseMove(true);
    setBackground(Color.lightGray);
    getColumn(0).setHorizontalAlign(Column.LEFT);
    setWidth(65);
  }
  private void fillList(String[] list) {
    // Repaint is held off so a list of n names redraws once, not n times.
    setRepaint(false);
    for(int i=0; i<list.length; i++)
      setGridCell(i,0,list[i]);
    setRepaint(true);
  }
  /**
   * Устанавливаем тип листа
   * @param listtype тип листа
   * @see #MONTH_LONG
   * @see #DAYOFWEEK_LONG
   */
  public void setListType(int listtype) {
    // listtype starts at 0 (CUSTOM), so on a new instance setListType(CUSTOM) returns here without
    // calling initGrid.
    if(this.listtype == listtype) return;
    // Repaint stays off while the grid is reset and refilled; the new type is stored only after
    // the rows are written.
    setRepaint(false);
    initGrid();
    switch(listtype) {
      case MONTH_LONG:
        String[] month = {"January","February","March","April","May",
                          "June","July","August","September",
                          "October","November","December"};
        setWidth(65);
        fillList(month);
      case CUSTOM:
        setWidth(65);
        break;
      case DAYOFWEEK_LONG:
        String[] day = {"Sunday","Monday","Tuesday","Wednesday",
                        "Thursday","Friday","Saturday"};
        setWidth(65);
        fillList(day);
        break;
    }
    setRepaint(true);
    this.listtype = listtype;
  }
  /**
   * Ширина текстового поля
   * @param width ширина текстового поля
   */
  public void setWidth(int width) {
    getColumn(0).setWidth(width);
  }

  /**
   * Тип текущего листа
   * @return тип текущего листа
   * @see #setListType
   */
  public int getListType() {
    return listtype;
  }
  /**
   * Массив всех строк
   * @return массив всех строк
   */
  public String[] getList() {
    // The array length follows getTotalRows(), so a CUSTOM list shorter than an earlier fill still
    // returns every row the grid holds.
    String[] r = new String[getTotalRows()];
    for(int i=0; i<r.length; i++)
      r[i] = getGridCell(i,0);
    return r;
  }
  /**
   * Устанавливаем строки, если выбран CUSTOM лист
   * @param list массив строк
   */
  public void setList(String[] list) {
    // Ignored for MONTH_LONG and DAYOFWEEK_LONG, so their fixed names cannot be replaced.
    if(listtype == CUSTOM) {
      fillList(list);
    }
  }
  /**
   * текущая ширина текстового поля
   * @return текущая ширина текстового поля
   */
  public int getWidth() {
    return getColumn(0).getWidth();
  }
}
