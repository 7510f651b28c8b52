/*
 * Tests ScsPictureFrame by showing it in a 200x100 window, loading PNG files written to a
 * temporary folder, and checking the painted screen for counts of a colour. The load helper sets
 * the sizing mode and file, starts painting and waits until getProcessing turns false. sees then
 * retries a pixel count until it matches, so checks made after painting do not fail on an
 * unfinished frame. The tests cover the sizing modes, the status shown for a missing file, slide
 * transitions, flips and transparency, and the message and back image drawn around the picture.
 */
package com.torrenix.awt;

import static com.torrenix.awt.Gui.ink;
import static com.torrenix.awt.Gui.pixels;
import static com.torrenix.awt.Gui.screen;
import static com.torrenix.awt.Gui.show;
import static com.torrenix.awt.Gui.solid;
import static com.torrenix.awt.Gui.until;
import static com.torrenix.awt.ScsPictureFrame.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PictureFrameTest {
  @TempDir
  static File dir;
  /** Where a centred 120x80 picture rests in the 200x100 frame. */
  private static final Rectangle PLACE = new Rectangle(40, 10, 120, 80);

  private static String write(String name, BufferedImage image) throws Exception {
    File file = new File(dir, name + ".png");
    ImageIO.write(image, "png", file);
    // The file is passed on as a URI string, which is the form setPictureFile and loadPictures
    // receive throughout these tests.
    return file.toURI().toString();
  }

  private static String red(int w, int h) throws Exception {
    return write("red" + w + "x" + h, solid(w, h, Color.red));
  }

  /** Shows f at 200x100 and loads url at size, with no transition. */
  private static <T extends ScsPictureFrame> T load(T f, String url, int size) throws Exception {
    show(f).setSize(200, 100);
    f.setPictureSize(size);
    f.setPictureFile(url);
    f.paintPicture();
    // paintPicture returns before the work is done, so each later check needs this wait to see the
    // new picture.
    until(() -> !f.getProcessing());
    return f;
  }

  private static void sees(ScsPictureFrame f, Rectangle r, Color c, int n) {
    // Retries until exactly n pixels of colour c are counted in r, so a count that is too high
    // fails just as one that is too low does.
    until(() -> ink(screen(f), r, c) == n);
  }

  @Test
  void showsThePictureScaledFilledOrInItsOwnSize() throws Exception {
    ScsPictureFrame f = load(new ScsPictureFrame(), red(400, 100), SCALE);
    // 400x100 scaled into 200x100 keeps its 4:1 shape, so it becomes 200x50 with 25 empty rows
    // above and below; the 198 inner columns therefore hold 50 red rows, and rows 1 to 24 hold
    // none.
    sees(f, new Rectangle(1, 1, 198, 98), Color.red, 198 * 50);
    sees(f, new Rectangle(1, 1, 198, 24), Color.red, 0);
    f.setPictureSize(FILL);
    f.paintPicture();
    // FILL ignores the 4:1 shape and covers every inner pixel.
    sees(f, new Rectangle(1, 1, 198, 98), Color.red, 198 * 98);
    load(f, red(210, 109), SCALE);
    // 210x109 is limited by height: 100 / 109 of 210 gives a width of 192, centred from column 4
    // to column 195, so all 98 inner rows show 192 red pixels.
    sees(f, new Rectangle(1, 1, 198, 98), Color.red, 192 * 98);

    load(f, red(120, 80), ORIGINAL);
    sees(f, PLACE, Color.red, 120 * 80);
    f.setHorizontalAlign(LEFT);
    f.setIndent(5);
    f.setPictureBorder(IMAGE);
    f.paint(null);
    // At the left with an indent of 5, the picture starts at x 5, and its one-pixel black border
    // leaves 118x78 red pixels.
    sees(f, new Rectangle(5, 10, 120, 80), Color.red, 118 * 78);
    assertEquals(Color.black.getRGB(), screen(f).getRGB(5, 10));

    // Each entry that cannot be loaded comes back as null, while the others are still loaded.
    Image[] images = f.loadPictures(new String[] {red(120, 80), "file:/nowhere.png"}, new int[] {SCALE, SCALE});
    assertNotNull(images[0]);
    assertNull(images[1]);
  }

  @Test
  void showsItsStatusWhenThePictureIsMissing() throws Exception {
    ScsPictureFrame f = new ScsPictureFrame();
    f.setShowStatus(true);
    f.setForeground(Color.blue);
    load(f, "file:/nowhere.png", SCALE);
    // With the picture missing and status turned on, the blue foreground text must appear in the
    // middle of the frame.
    until(() -> ink(screen(f), new Rectangle(40, 30, 120, 40), Color.blue) > 50);
  }

  /** Records each slide and the effect it slides with. */
  static class Recording extends ScsPictureFrame {
    /**
     * A copy-on-write list lets the test thread read slides while effects are being added, without
     * a ConcurrentModificationException.
     */
    final List<Integer> slides = new CopyOnWriteArrayList<>();

    @Override
    void doSlide(int effect) {
      slides.add(effect);
      super.doSlide(effect);
    }
  }

  @Test
  void slidesInFromEitherSideAndEndsInPlace() throws Exception {
    Recording f = load(new Recording(), red(120, 80), ORIGINAL);
    // A large step and a 1 ms delay keep each slide short.
    f.setTransitionStep(25);
    f.setTransitionDelay(1);
    for (int effect : new int[] {SLIDELEFT, SLIDERIGHT}) {
      f.setTransitionEffect(effect);
      f.paintPicture(true);
      until(() -> !f.getProcessing());
      sees(f, PLACE, Color.red, 120 * 80);
    }
    f.setTransitionEffect(RANDOM);
    for (int i = 0; i < 12; i++) {
      f.paintPicture(true);
      until(() -> !f.getProcessing());
    }
    sees(f, PLACE, Color.red, 120 * 80);
    // The 2 fixed effects plus the 12 RANDOM paints make 14 slides, so each RANDOM paint must have
    // slid.
    assertEquals(14, f.slides.size(), "RANDOM always slides");
    // Entries 2 to 13 are the RANDOM ones, and across 12 draws they must include both directions.
    assertTrue(f.slides.subList(2, 14).containsAll(List.of(SLIDELEFT, SLIDERIGHT)), f.slides.toString());

    // Step 1 with a 200 ms delay makes the slide long enough to be stopped while it runs, once its
    // doSlide call is seen.
    f.setTransitionStep(1);
    f.setTransitionDelay(200);
    f.paintPicture(true);
    until(() -> f.slides.size() == 15);
    f.stopTransition();
    until(() -> !f.getProcessing());
    f.waitForTransition();
  }

  @Test
  void flipsAndMakesAColourTransparent() throws Exception {
    BufferedImage src = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 120; x++) {
      for (int y = 0; y < 80; y++) {
        // Red holds x, green holds y and blue holds x*y mod 256, so any misplaced pixel shows up
        // as a wrong value.
        src.setRGB(x, y, x << 16 | y << 8 | (x * y) % 256);
      }
    }
    ScsPictureFrame f = load(new ScsPictureFrame(), write("gradient", src), ORIGINAL);
    for (int flip : new int[] {FLIPH, FLIPV, ROTATE180}) {
      f.setImageFlip(flip);
      f.paintPicture();
      until(() -> !f.getProcessing());
      BufferedImage out = pixels(f.getImage());
      for (int x = 0; x < 120; x++) {
        for (int y = 0; y < 80; y++) {
          // FLIPH is expected to keep x and mirror y, FLIPV to mirror x and keep y, and ROTATE180
          // to mirror both; for example, under FLIPH the output at 0,0 must equal the source at
          // 0,79.
          int sx = flip == FLIPH ? x : 119 - x, sy = flip == FLIPV ? y : 79 - y;
          assertEquals(src.getRGB(sx, sy), out.getRGB(x, y), flip + " at " + x + "," + y);
        }
      }
    }
    // The checks below read unflipped coordinates, so the flip is cleared first.
    f.setImageFlip(-1);
    f.setTransparentColor(new Color(src.getRGB(3, 4)));
    f.paintPicture();
    until(() -> !f.getProcessing());
    BufferedImage out = pixels(f.getImage());
    assertEquals(0, out.getRGB(3, 4) >>> 24);
    // 4,3 holds red 4 and green 3, a different colour from 3,4, so it must stay fully opaque.
    assertEquals(255, out.getRGB(4, 3) >>> 24);
  }

  @Test
  void drawsTheMessageAndTheBackImageAroundAPictureThatStays() throws Exception {
    ScsPictureFrame f = load(new ScsPictureFrame(), red(120, 80), ORIGINAL);
    f.setMessageText("Hello");
    f.paint(null);
    // The message area lies left of the picture, which starts at x 40.
    until(() -> ink(screen(f), new Rectangle(2, 2, 36, 30), Color.black) > 20);
    f.setMessageText(null);
    f.setBackImage(write("green", solid(10, 10, Color.green)));
    f.paint(null);
    // The 38 columns left of the picture must show only the back image.
    sees(f, new Rectangle(1, 1, 38, 98), Color.green, 38 * 98);
    sees(f, PLACE, Color.red, 120 * 80);
    // A failed load must leave the current picture on screen.
    f.loadPictures(new String[] {"file:/nowhere.png"}, new int[] {FILL});
    f.paint(null);
    sees(f, PLACE, Color.red, 120 * 80);
  }
}
