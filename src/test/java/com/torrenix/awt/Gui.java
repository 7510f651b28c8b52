/*
 * JUnit extension and static helpers shared by the control tests. The interceptor makes sure one
 * 700 by 600 Frame is showing, then runs each test method on the AWT event thread and rethrows
 * whatever it threw, so failures still fail the test. The helpers put one component on that frame,
 * dispatch mouse, key and action events straight to a component, capture the screen with a Robot
 * and count pixels of one colour, with cell mapping grid rows and columns to pixel rectangles.
 */
package com.torrenix.awt;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

/**
 * Test helper: one shown Frame for the controls under test, input sent the way AWT sends it, and
 * the pixels on screen. As an extension it runs each test on the AWT event thread.
 */
final class Gui implements InvocationInterceptor {
  /**
   * Created once and kept for all tests, so every test shares one shown frame and robot.
   */
  private static Frame frame;
  private static Robot robot;

  @Override
  public void interceptTestMethod(Invocation<Void> invocation,
      ReflectiveInvocationContext<Method> context, ExtensionContext extension) throws Throwable {
    // Called before the test moves onto the event thread: Robot.waitForIdle throws there, so the
    // frame must exist before show() calls frame() from inside a test.
    frame();
    // The lambda cannot assign a local, so the array carries the throwable out; rethrowing the
    // test's own throwable avoids the InvocationTargetException wrapper invokeAndWait would add.
    Throwable[] thrown = new Throwable[1];
    EventQueue.invokeAndWait(() -> {
      try {
        invocation.proceed();
      } catch (Throwable t) {
        thrown[0] = t;
      }
    });
    if (thrown[0] != null) {
      throw thrown[0];
    }
  }

  private static synchronized Frame frame() throws Exception {
    if (frame == null) {
      frame = new Frame("test");
      frame.setLayout(null);
      frame.setBackground(Color.white);
      frame.setBounds(0, 0, 700, 600);
      frame.setVisible(true);
      robot = new Robot();
      // Waits until the new frame is on screen before any test captures pixels.
      robot.waitForIdle();
    }
    return frame;
  }

  /** Puts c alone on the shown Frame. */
  static <T extends Component> T show(T c) throws Exception {
    // Each call clears the frame, so only the latest shown component is on it, at the fixed spot
    // (20, 40).
    frame().removeAll();
    frame.add(c);
    c.setLocation(20, 40);
    c.setBackground(Color.white);
    return c;
  }

  static void until(BooleanSupplier condition) {
    // Polls up to 400 times 25 ms apart, about 10 s; an interrupt ends the wait early and the last
    // check decides.
    for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        break;
      }
    }
    if (!condition.getAsBoolean()) {
      fail("condition not met in 10 s");
    }
  }

  /** What c shows on screen now. */
  static BufferedImage screen(Component c) {
    // sync flushes pending drawing before the Robot reads the screen.
    Toolkit.getDefaultToolkit().sync();
    return robot.createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
  }

  /** The pixels of any image, with alpha. */
  static BufferedImage pixels(Image image) {
    BufferedImage b = new BufferedImage(image.getWidth(null), image.getHeight(null),
        BufferedImage.TYPE_INT_ARGB);
    b.getGraphics().drawImage(image, 0, 0, null);
    return b;
  }

  static BufferedImage solid(int w, int h, Color c) {
    BufferedImage b = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    Graphics g = b.getGraphics();
    g.setColor(c);
    g.fillRect(0, 0, w, h);
    return b;
  }

  /** How many pixels of r have colour c. */
  static int ink(BufferedImage img, Rectangle r, Color c) {
    int n = 0;
    // Clipping r to the image keeps getRGB in bounds; parts of r off the image count as zero.
    Rectangle in = r.intersection(new Rectangle(img.getWidth(), img.getHeight()));
    for (int x = in.x; x < in.x + in.width; x++) {
      for (int y = in.y; y < in.y + in.height; y++) {
        // Alpha is masked off both sides, so only RGB is compared; an 8 by 8 image of c fully
        // inside r gives 64.
        n += (img.getRGB(x, y) & 0xffffff) == (c.getRGB() & 0xffffff) ? 1 : 0;
      }
    }
    return n;
  }

  /** A cell's area in the grid, for the NORMAL and RAISED borders (1 pixel left and top). */
  static Rectangle cell(ScsGrid g, int row, int col) {
    // 1 is the left border pixel, and hidden columns before col add nothing; with indent 0, gap 0
    // and 60-pixel columns, column 2 starts at x 121.
    int x = 1 + g.getIndent();
    for (int i = 0; i < col; i++) {
      x += g.getColumn(i).getShowing() ? g.getColumn(i).getWidth() + g.getColumnGap() : 0;
    }
    int h = g.getRowHeight() + g.getRowGap();
    // Rows above getDisplayFrom give a negative y.
    int y = 1 + (g.getShowHeader() ? g.getHeaderHeight() : 0) + g.getIndent()
        + (row - g.getDisplayFrom()) * h;
    return new Rectangle(x, y, g.getColumn(col).getWidth() + g.getColumnGap(), h);
  }

  static void mouse(Component c, int id, int x, int y) {
    // One button-1 click event dispatched straight to c, not through the system event queue.
    c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
  }

  static void click(ScsGrid g, int row, int col) {
    Rectangle r = cell(g, row, col);
    // Aims at the cell's centre.
    mouse(g, MouseEvent.MOUSE_CLICKED, r.x + r.width / 2, r.y + r.height / 2);
  }

  static void key(Component c, int id, int code, char ch, int modifiers) {
    c.dispatchEvent(new KeyEvent(c, id, 0, modifiers, code, ch));
  }

  static void key(Component c, int code) {
    // KEY_PRESSED with no character, as sent for arrows, Tab, Enter and Escape.
    key(c, KeyEvent.KEY_PRESSED, code, KeyEvent.CHAR_UNDEFINED, 0);
  }

  /** The Button labelled label inside c nearest to c, or null. */
  static Button button(Container c, String label) {
    // Breadth-first, so the shallowest matching button wins; c itself is never checked.
    ArrayDeque<Component> todo = new ArrayDeque<>(List.of(c.getComponents()));
    while (!todo.isEmpty()) {
      Component k = todo.remove();
      if (k instanceof Button && label.equals(((Button) k).getLabel())) {
        return (Button) k;
      }
      if (k instanceof Container) {
        todo.addAll(List.of(((Container) k).getComponents()));
      }
    }
    return null;
  }

  static void press(Button b) {
    // Sends ACTION_PERFORMED with the label as command straight to the button, so its action
    // listeners run without any mouse input.
    b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
  }
}
