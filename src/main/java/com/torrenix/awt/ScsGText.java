package com.torrenix.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

/**
 * Класс ScsGText
 * @see ScsGComponent
 * */
public class ScsGText extends ScsGComponent implements ActionListener,KeyListener,Serializable {
  private Button clearbutt = new Button("X");
  private Button enterbutt = new Button(">");
  private TextField tf = new TextField();
  private String savetext = null;
  /**
   * -1 until startEdit sets the cell being edited; cellSelected writes nothing before then.
   */
  private int row = -1;
  private int col = -1;
  public void setActionComponent(boolean b) {
    super.setActionComponent(b);
  }
  /**
   * Возвращаем цвет текстового поля
   * @return цвет текстового поля
   * @see #getTextColor
   * */
  public Color getTextBackColor() {
    return tf.getBackground();
  }
  public void setBounds(int x, int y, int width, int height) {
    // Height is fixed at 20. The two 20-pixel buttons sit at x=0 and x=20, and the field takes the
    // rest from x=40, so a width of 100 leaves it 60.
    super.setBounds(x,y,width,20);
    clearbutt.setLocation(0,0);
    enterbutt.setLocation(20,0);
    tf.setSize(width - 40,20);
    tf.setLocation(40,0);
  }
  public ScsGText() {
    super();
    setLayout(null);
    clearbutt.setSize(20,20);
    clearbutt.setFont(new Font("Times New Roman",Font.PLAIN,11));
    clearbutt.setLocation(0,0);
    clearbutt.addActionListener(this);
    enterbutt.setSize(20,20);
    enterbutt.setFont(new Font("Times New Roman",Font.PLAIN,11));
    enterbutt.setLocation(20,0);
    enterbutt.addActionListener(this);
    tf.setSize(60,20);
    tf.setFont(new Font("Times New Roman",Font.PLAIN,11));
    tf.addKeyListener(this);
    // Tab is handed on to the grid in keyPressed, so it must not move the focus.
    tf.setFocusTraversalKeysEnabled(false);
    setSize(100,20);
    add(enterbutt);
    add(clearbutt);
    add(tf);
  }
  /**
   * Writes the field text into the cell being edited and keeps it as the saved value.
   */
  private void doAction() {
    if(!tf.getText().equals(savetext)){
      savetext = tf.getText();
      grid.setGridCell(row,col,savetext,false);
    }
  }
  /**
   * Возвращаем цвет текста для текстового поля
   * @return цвет текста
   * @see #setTextColor
   * */
  public Color getTextColor() {
    return tf.getForeground();
  }
  public boolean getActionComponent() {
    return super.isActionComponent();
  }
  /**
   * Возвращаем шрифт для текстового поля
   * @return шрифт
   * @see #setTextFont
   * */
  public Font getTextFont() {
    return tf.getFont();
  }
  /**
   * Возвращаем текстовое поле
   * @return текстовое поле
   * {@link TextField}
   * */
  public TextField getTextBox() {
    return tf;
  }
  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {}
  public void cellSelected(int x, int y, int px, int py) {
    // When the selection leaves the edited cell, its pending text is written before the new cell
    // is taken up.
    if((px != row ||py != col) && row >= 0) doAction();
  }
  public void actionPerformed(ActionEvent e) {
    // The X button reloads the cell's stored text, dropping unsaved typing.
    if(e.getSource() == clearbutt) startEdit(row,col);
    else doAction();
  }
  public void setTextFont(Font f) {
    tf.setFont(f);
  }
  public void keyPressed(KeyEvent e) {
    switch(e.getKeyCode()) {
      case KeyEvent.VK_ENTER:
        doAction();
        break;
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_UP:
      case KeyEvent.VK_DOWN:
        // Focus goes back to the grid and the same key is passed on, so it moves the selection
        // there.
        grid.requestFocus();
        grid.dispatchEvent(e);
        break;
      case KeyEvent.VK_ESCAPE:
        // Escape reloads the stored text, like the X button.
        startEdit(row,col);
    }
  }
  /**
   * Устанавливаем цвет текста для текстового поля
   * @param color цвет текста
   * @see #getTextColor
   * {@link TextField}
   * */
  public void setTextColor(Color color) {
    tf.setForeground(color);
  }
  /**
   * Активируем
   * @param x строка
   * @param y колонка
   * @see #doAction
   * {@link TextField}
   * */
  public void startEdit(int x, int y) {
    row = x;
    col = y;
    savetext = grid.getGridCell(x,y);
    // A null cell shows an empty field. The text is selected after focus, so typing replaces it.
    if(savetext != null)
      tf.setText(savetext);
    else tf.setText(new String());
    tf.requestFocus();
    tf.selectAll();
  }
  /**
   * Устанавливаем цвет текстового поля
   * @param color цвет текстового поля
   * @see #getTextBackColor
   * {@link TextField}
   * */
  public void setTextBackColor(Color color) {
    tf.setBackground(color);
  }
}
