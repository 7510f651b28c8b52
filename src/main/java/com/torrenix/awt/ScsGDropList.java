package com.torrenix.awt;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
* Редактор ячейки с выпадающим списком
* {@link ScsDropList}
* */
public class ScsGDropList extends ScsGComponent implements RowListener,ComponentListener {
  private ScsDropList drop;
  private int linkcol = 0;
  /**
  * Переносим значение выбранной строки в текущую ячейку таблицы
  * */
  public void rowSelected(RowEvent e) {
    // Only events from this component's own list count, and only after it has a grid. A negative
    // link column turns off the copy to the cell.
    if(e.getSource() == drop &&
       grid != null && linkcol > -1) {
      // The value in the link column of the chosen row is written into the grid's selected cell.
      grid.setGridCell(grid.getSelectedCell().x,
                       grid.getSelectedCell().y,
                       drop.getGridCell(e.getNewRow(),linkcol));
      showActionButton();
      // Moves the list display back to 0 after each choice.
      drop.moveDisplay(0);
    }
  }
  public void setBounds(int x, int y, int width, int height) {
    // The panel always takes the size of the drop list, whatever size is asked for.
    super.setBounds(x,y,drop.getBounds().width,drop.getBounds().height);
  }
  /**
  * Не используется
  * */
  public void componentMoved(ComponentEvent e) {}
  public ScsGDropList() {
    super();
    setLayout(null);
    setDropList(new ScsDropList());
    // Lets componentResized keep this panel the same size as the list made here.
    getDropList().addComponentListener(this);
    setActionComponent(true);
  }
  public void setListType(int listtype) {
    drop.setListType(listtype);
  }
  /**
  * Ширина создаваемого ScsGDropList'a
  * @param width ширина
  * @see #setWidth
  * {@link ScsDropList#setWidth}
  * */
  public void setWidth(int width) {
    drop.setWidth(width);
  }
  /**
  * Устанавливаем новый {@link ScsDropList drop}
  * @param d New drop list
  * @see #getDropList
  * {@link ScsDropList}
  * */
  public void setDropList(ScsDropList d) {
    // The old list is removed from the panel and its row listener detached, so it stops writing
    // into the grid. With null the panel stays empty.
    if(drop != d) {
      if(drop != null) {
        remove(drop);
        drop.removeRowListener(this);
      }
      drop = d;
      if(d != null) {
        // The panel is sized to the new list and the list placed at its top-left corner.
        setSize(d.getBounds().width,d.getBounds().height);
        d.setLocation(0,0);
        add(d);
        d.addRowListener(this);
      }
    }
  }
  /**
  * Объект {@link ScsDropList drop} использует
  * метод {@link ScsDropList#getVerticalScrollbar getVerticalScrollbar}
  * @return вертикальная полоса прокрутка
  * */
  public boolean getVerticalScrollbar() {
    return drop.getVerticalScrollbar();
  }
  /**
  * @return
  * ширина создаваемого ScsGDropList'a
  * @see #setWidth
  * {@link ScsDropList#setWidth}
  * */
  public int getWidth() {
    return drop.getWidth();
  }
  /**
  * Объект {@link ScsDropList drop} использует
  * метод {@link ScsDropList#setList setList}
  * */
  public void setList(String[] list) {
    drop.setList(list);
  }
  /**
  * Не используется
  * */
  public void componentHidden(ComponentEvent e) {}
  /**
  * Не используется
  * */
  public void componentShown(ComponentEvent e) {}
  /**
  * Не используется
  * */
  public void totalRows(RowEvent e) {}
  /**
  * @return
  * {@link #setDropList drop list}
  * */
  public ScsDropList getDropList() {
    return drop;
  }
  /**
  * Получаем индекс колонки
  * @return индекс колонки для использования
  * @see #setLinkColumn
  * {@link RowEvent#getNewRow()}
  * */
  public int getLinkColumn() {
    return linkcol;
  }
  /**
  * Объект {@link ScsDropList drop} использует
  * метод {@link ScsDropList#getList getList}
  * @return массив всех строк
  * @see #setList
  * */
  public String[] getList() {
    return drop.getList();
  }
  /**
  * Объект {@link ScsDropList drop} использует
  * метод {@link ScsDropList#getListType getListType}
  * @return тип листа
  * @see #setDropList
  * @see #setListType
  * @see #getList
  * @see #setList
  * */
  public int getListType() {
    return drop.getListType();
  }
  /**
  * Устанавливаем индекс колонки,
  * элемент которой из выбранной строки попадет в текущую ячейку таблицы
  * При отрицательном индексе значение не переносится
  * @param linkcol индекс колонки
  * @see #getLinkColumn
  * */
  public void setLinkColumn(int linkcol) {
    this.linkcol = linkcol;
  }
  /**
  * Объект {@link ScsDropList drop} использует
  * метод {@link ScsDropList#setVerticalScrollbar setVerticalScrollbar}
  * */
  public void setVerticalScrollbar(boolean b) {
    drop.setVerticalScrollbar(b);
  }
  /**
  * Устанавливаем размер компонента
  * относительно {@link #getDropList drop}
  * */
  public void componentResized(ComponentEvent e) {
    // Resize events from any other component are ignored.
    if(e.getSource() == getDropList()) {
      setSize(drop.getBounds().width,drop.getBounds().height);
    }
  }
}
