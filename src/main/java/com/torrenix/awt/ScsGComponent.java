package com.torrenix.awt;

import java.awt.Panel;
import java.io.Serializable;

/**
  * Базовый класс редакторов ячеек {@link ScsGrid}
  * */
public abstract class ScsGComponent extends Panel implements Serializable {
  private boolean isvisible = true;
  private boolean isaction = false;
  private boolean isoverlay = false;
  protected ScsGrid grid = null;
  /**
   * Управление видимостью кнопки для элемента из {@link ScsGrid grid}
   * @return видимый или нет
   * @see #setVisibleComponent
   * */
  public boolean isVisibleComponent() {
    return isvisible;
  }
  /**
   * Признак компонента с кнопкой действия
   * @param b есть кнопка действия или нет
   * */
  protected void setActionComponent(boolean b) {
    isaction = b;
  }
  /**
   * Событие для слушателя от переданного объекта из {@link ScsGrid grid}
   * */
  protected void assignedParent(ScsGrid grid) {}
  /**
   * Editors start hidden; the grid decides when to show one.
   */
  public ScsGComponent() {
    super();
    setVisible(false);
  }
  /**
   * grid is null until the grid calls this, so setObject and setValue must not run before it. The
   * hook runs after the field is set, so subclasses can use the grid in it.
   */
  void setParent(ScsGrid igrid) {
    grid = igrid;
    assignedParent(grid);
  }
  protected void setObject(int x, int y, Object obj) {
    grid.setCellObject(x,y,obj,false);
  }
  /**
   * Показываем кнопку действия в {@link ScsGrid grid}
   * */
  protected void showActionButton() {
    // Null-safe, unlike setObject and setValue.
    if(grid != null) grid.setShowActComp();
  }
  /**
   * Событие для слушателя от переданного объекта из {@link ScsGrid grid}
   * @param grow строка
   * @param gcol колонка
   * @param row строка выбранной ячейки
   * @param col колонка выбранной ячейки
   * */
  protected void cellSelected(int grow, int gcol, int row, int col) {}
  /**
   * Управление видимостью
   * @param b видимый или нет
   * */
  protected void setVisibleComponent(boolean b) {
    isvisible = b;
  }
  /**
   * Активируем
   * @param x строка
   * @param y колонка
   * */
  protected void startEdit(int x, int y) {}
  /**
   * Устанавливаем значение
   * @param x строка
   * @param y колонка
   * @param value значение
   * */
  protected void setValue(int x, int y, String value) {
    // The default editor writes the string to the cell unchanged.
    grid.setGridCell(x,y,value,false);
  }
  /**
   * Компонент расположен поверх другого или нет
   * @return overlay
   * @see #setOverlayComponent
   * */
  public boolean isOverlayComponent() {
    return isoverlay;
  }
  /**
   * Управление "действием" для кнопки элемента из {@link ScsGrid grid}
   * @return видимый или нет
   * @see #setActionComponent
   * */
  public boolean isActionComponent() {
    return isaction;
  }
  /**
   * Компонент располагается поверх другого или нет
   * @param b расположен или нет
   * */
  protected void setOverlayComponent(boolean b) {
    isoverlay = b;
  }
}
