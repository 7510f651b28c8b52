/*
 * Tests the static drawing helpers of ScsGraphics on a 10x10 RGB image: the bevelled borders, the
 * placement and truncation done by textalign, and the line wrapping done by paintText. For
 * paintText, a DebugGraphics wrapper replaces drawString so that each drawn line is stored as a
 * string, and the paint helper clears that list before each call and returns it.
 */
package com.torrenix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DebugGraphics;
import org.junit.jupiter.api.Test;

class ScsGraphicsTest {
  /**
   * A new TYPE_INT_RGB image is all black, and the interior check after the border calls relies on
   * that.
   */
  private final BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
  private final Graphics g = img.getGraphics();
  private final FontMetrics fm = g.getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
  private final List<String> lines = new ArrayList<>();
  // Records each line paintText draws.
  private final Graphics recorder = new DebugGraphics(g) {
    @Override
    public void drawString(String s, int x, int y) {
      lines.add(s);
    }
  };

  private int rgb(int x, int y) {
    // The alpha byte is masked off so that values compare as plain 0xRRGGBB.
    return img.getRGB(x, y) & 0xffffff;
  }

  @Test
  void bordersDrawTheirBevels() {
    ScsGraphics.Inset(g, 10, 10);
    assertEquals(0x000000, rgb(0, 0));
    assertEquals(0xffffff, rgb(9, 9));
    assertEquals(Color.gray.getRGB() & 0xffffff, rgb(1, 1));
    ScsGraphics.Raised(g, 10, 10);
    assertEquals(0xffffff, rgb(0, 0));
    assertEquals(0x000000, rgb(9, 9));
    assertEquals(Color.gray.getRGB() & 0xffffff, rgb(8, 8));
    ScsGraphics.Normal(g, 10, 10, Color.red);
    assertEquals(0xff0000, rgb(0, 0));
    assertEquals(0xff0000, rgb(9, 9));
    // The centre stays black, so none of the three border calls filled the interior.
    assertEquals(0x000000, rgb(5, 5));
  }

  @Test
  void textalignTruncatesAndAligns() {
    Point p = new Point(-7, -7);
    // Null text gives null and leaves the point untouched.
    assertNull(ScsGraphics.textalign(null, 100, 30, 0, 0, fm, 0, 0, 0, 0, p));
    assertEquals(new Point(-7, -7), p);

    int w = fm.stringWidth("abc") + 4;
    // Margins of 2 on each side leave exactly the width of "abc", so the rest is cut off.
    assertEquals("abc", ScsGraphics.textalign("abcdefgh", w, 30, 0, 0, fm, 2, 2, 0, 0, p));
    // Even when the width is too small, at least one character is kept.
    assertEquals("W", ScsGraphics.textalign("WWW", 1, 30, 0, 0, fm, 0, 0, 0, 0, p));

    int sw = fm.stringWidth("ab");
    // The four margins are read as left 5, right 7, top 3 and bottom 4, with y at the text
    // baseline.
    ScsGraphics.textalign("ab", 100, 40, ScsGraphics.TOP, ScsGraphics.LEFT, fm, 5, 7, 3, 4, p);
    assertEquals(new Point(5, 3 + fm.getAscent()), p);
    ScsGraphics.textalign("ab", 100, 40, ScsGraphics.BOTTOM, ScsGraphics.RIGHT, fm, 5, 7, 3, 4, p);
    assertEquals(new Point(100 - 7 - sw, 40 - 4 - fm.getDescent()), p);
    ScsGraphics.textalign("ab", 100, 40, ScsGraphics.CENTER, ScsGraphics.CENTER, fm, 5, 7, 3, 4, p);
    int left = p.x - 5, right = 100 - 7 - p.x - sw;
    assertTrue(Math.abs(left - right) <= 1, left + " vs " + right);
    // For example, (40 - 3 - 4) / 2 = 16, plus half the ascent, plus the top margin of 3.
    assertEquals((40 - 7) / 2 + fm.getAscent() / 2 + 3, p.y);
  }

  private List<String> paint(String text, int w, int h) {
    lines.clear();
    // No margins and an origin of 0,0, so only the width and height limit the lines.
    ScsGraphics.paintText(recorder, text, w, h, 0, 0, fm, 0, 0, 0, 0, new Point(0, 0));
    return lines;
  }

  @Test
  void paintTextWrapsOnSpacesAndBreaksOnReturn() {
    int line = fm.getHeight();
    // The width fits "aa bb" exactly, so the break falls at the next space.
    assertEquals(List.of("aa bb", "cc"), paint("aa bb cc", fm.stringWidth("aa bb"), 10 * line));
    assertEquals(List.of("aa", "bb"), paint("aa\rbb", 500, 10 * line));
    // A height of two lines drops the third line.
    assertEquals(List.of("aa", "bb"), paint("aa bb cc", fm.stringWidth("aa"), 2 * line));
    // Less than one line of height draws nothing.
    assertEquals(List.of(), paint("aa", 500, line / 2));
  }

  @Test
  void paintTextDrawsEachLineOfADoubleReturnOnce() {
    // A double return yields one empty line between the two others.
    assertEquals(List.of("one", "", "three"), paint("one\r\rthree", 500, 10 * fm.getHeight()));
  }
}
