/*
 * Cell editor that shows a single AWT Button filling the whole panel and marks itself as an
 * overlay component. setBounds and setButton keep the button at the panel's origin and at the
 * panel's size.
 */
package com.torrenix.awt;

import java.awt.Button;
import java.io.Serializable;

/**
  * Класс ScsGButton
  * {@link ScsGComponent}
  * */
public class ScsGButton extends ScsGComponent implements Serializable {
  private Button butt = null;
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    if(butt != null) {
      butt.setSize(width,height);
      butt.setLocation(0,0);
    }
  }
  public ScsGButton() {
    super();
    setLayout(null);
    setOverlayComponent(true);
    setSize(35,35);
    setButton(new Button("Button"));
  }
  public ScsGButton(Button b) {
    super();
    setLayout(null);
    setOverlayComponent(true);
    setSize(35,35);
    setButton(b);
  }
  public void setLabel(String s) {
    if(butt != null) butt.setLabel(s);
  }
  public void setButton(Button b) {
    // Passing the current instance again changes nothing. removeAll drops the previous button, and
    // a null argument leaves the panel empty, after which getLabel returns null.
    if(this.butt == b) return;
    this.butt = b;
    removeAll();
    if(butt != null) {
      butt.setLocation(0,0);
      butt.setSize(getSize().width,getSize().height);
      add(butt);
    }
  }
  /**
   * Заголовок кнопки
   * @return заголовок кнопки
   * */
  public String getLabel() {
    if(butt != null) return butt.getLabel();
    else return null;
  }
  /**
   * Кнопка
   * @return butt
   * */
  public Button getButton() {
    return butt;
  }
}
