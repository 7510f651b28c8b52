/*
 * Date cell editor built around an embedded ScsDate picker, whose size it copies. startEdit loads
 * the picker with the cell's calendar object, or with the current date if there is none. When the
 * picker reports a date, the calendar is stored as the cell object, its text formatted with
 * dateformat is written to the cell, and the grid's action button is shown.
 */
package com.torrenix.awt;

import java.awt.Point;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Редактор ячейки с выбором даты
 * {@link ScsDate}
 * */
public class ScsGDate extends ScsGComponent implements DateListener,Serializable {
  private ScsDate gdate;
  private String dateformat = "MMM dd, yyyy";
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, gdate.getBounds().width, gdate.getBounds().height);
  }
  public ScsGDate() {
    super();
    setLayout(null);
    gdate = new ScsDate();
    setSize(gdate.getBounds().width,gdate.getBounds().height);
    gdate.setLocation(0,0);
    add(gdate);
    gdate.addDateListener(this);
    setActionComponent(true);
  }
  public void setObject(int x, int y, Object obj) {
    if(obj == null) {
      grid.setCellObject(x,y,null,false);
      grid.setGridCell(x,y,null,false);
      return;
    }
    // Any non-null obj must be a GregorianCalendar; another type throws ClassCastException at this
    // cast.
    Calendar date = (GregorianCalendar)obj;
    DateFormat formatter = new SimpleDateFormat(dateformat);
    formatter.setCalendar(date);
    grid.setCellObject(x,y,date,false);
    grid.setGridCell(x,y,formatter.format(date.getTime()));
  }
  /**
   * Дата установлена
   * */
  public void dateSelected(DateEvent e) {
    // Events that arrive before a grid is assigned are dropped; a null date writes nothing, but
    // the action button is still shown.
    if(grid == null) return;
    GregorianCalendar g = e.getDate();
    if(g != null) {
      Point p = grid.getSelectedCell();
      setObject(p.x,p.y,g);
    }
    showActionButton();
  }
  public void setDateFormat(String dateformat) {
    this.dateformat = dateformat;
  }
  /**
   * Активируем
   * @param x строка
   * @param y колонка
   * */
  public void startEdit(int x, int y) {
    GregorianCalendar date;
    Object obj = grid.getCellObject(x,y);
    // Cells whose object is missing or of another type open on the current date.
    if(obj instanceof GregorianCalendar)
      date = (GregorianCalendar)obj;
    else date = new GregorianCalendar();
    gdate.setDate(date);
  }
  /**
   * Формат форматтера даты
   * @return формат форматтера
   * @see #setDateFormat
   * {@link DateFormat}
   * */
  public String getDateFormat() {
    return dateformat;
  }
}
