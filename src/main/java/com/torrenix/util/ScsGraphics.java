/*
 * Draws bevelled borders (pressed-in or raised), a plain outline, and text that is aligned or
 * word-wrapped inside a box. The Component overloads take only the width and height from the
 * component's bounds and draw at offset 0,0, and the shorter Graphics overloads also pass 0,0.
 * Each border method puts back the Graphics colour it found. paintText splits text into lines with
 * ScsMisc.Piece, then calls textalign for each line's x position before drawing it.
 */
package com.torrenix.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

public final class ScsGraphics {

  /**
   * Horizontal and vertical alignment share values: LEFT and TOP are 0, CENTER is 1, RIGHT and
   * BOTTOM are 2.
   */
  public final static int LEFT		= 0;
  public final static int CENTER	= 1;
  public final static int RIGHT		= 2;
  public final static int TOP		= 0;
  public final static int BOTTOM	= 2;
  
  /**
   * Only width and height come from the bounds; the bounds' x and y are ignored, so the border is
   * drawn in the component's own coordinates.
   */
  public static void Inset(Component c, Graphics g) {

    Rectangle r = c.getBounds();
    
    ScsGraphics.Inset(g, r.width, r.height, 0, 0);	
  }

  public static void Raised(Component c, Graphics g) {
    Rectangle r = c.getBounds();
    
    ScsGraphics.Raised(g, r.width, r.height, 0, 0);	
  }
  
  public static void Normal(Component c, Graphics g, Color b) {
    Rectangle r = c.getBounds();
    
    ScsGraphics.Normal(g, r.width, r.height, b, 0, 0);	
  }  

  /**
   * Black top and left edges, white bottom and right edges, and a gray inner top/left line make
   * the area look pressed in. For w=10 the right edge falls at x=xoff+9.
   */
  public static void Inset(Graphics g, int w, int h, int xoff, int yoff) {
    
    Color orgcolor = g.getColor();
    
    g.setColor(Color.black);
    g.drawLine(xoff, yoff, xoff + w - 1, yoff);
    g.drawLine(xoff, yoff, xoff, yoff + h - 1);

    g.setColor(Color.white);
    g.drawLine(xoff, yoff + h - 1, xoff + w - 1, yoff + h - 1);
    g.drawLine(xoff + w - 1, yoff, xoff + w - 1, yoff + h - 1);

    g.setColor(Color.gray);
    g.drawLine(xoff + 1, yoff + 1, xoff + w - 2, yoff + 1);
    g.drawLine(xoff + 1, yoff + 1, xoff + 1, yoff + h - 2);

    g.setColor(orgcolor);
  }
  
  public static void Inset(Graphics g, int w, int h) {
    ScsGraphics.Inset(g, w, h, 0, 0);
  }

  /**
   * Raised mirrors Inset. White goes on the top and left, black on the bottom and right, and the
   * gray inner line sits on the bottom/right as a shadow.
   */
  public static void Raised(Graphics g, int w, int h, int xoff, int yoff) {
    
    Color orgcolor = g.getColor();
    
    // Border
    g.setColor(Color.white);
    g.drawLine(xoff, yoff, xoff + w - 1, yoff);
    g.drawLine(xoff, yoff, xoff, yoff + h - 1);

    g.setColor(Color.black);
    g.drawLine(xoff, yoff + h - 1, xoff + w - 1, yoff + h - 1);
    g.drawLine(xoff + w - 1, yoff, xoff + w - 1, yoff + h - 1);
    
    g.setColor(Color.gray);
    g.drawLine(xoff + 1, yoff + h - 2, xoff + w - 2, yoff + h - 2);
    g.drawLine(xoff + w - 2, yoff + 1, xoff + w - 2, yoff + h - 2);
    
    g.setColor(orgcolor);
  }

  public static void Raised(Graphics g, int w, int h) {
  	ScsGraphics.Raised(g, w, h, 0, 0);
  }

  public static void Normal(Graphics g, int w, int h, Color border) {
  	ScsGraphics.Normal(g, w, h, border, 0, 0);
  }
  
  /**
   * A null border draws nothing. drawRect with w-1 and h-1 makes the outline cover exactly w by h
   * pixels.
   */
  public static void Normal(Graphics g, int w, int h, Color border, int xoff, int yoff) {
    if (border != null) {
	    Color orgcolor = g.getColor();
		
	    g.setColor(border);
	    g.drawRect(xoff, yoff, w - 1, h - 1);
	    g.setColor(orgcolor);	
    }
  }
  
  // Truncates the text to fit the width and stores the aligned drawing position in p
  public static String textalign(String text, int w, int h, int vt, int hz, FontMetrics fm, int leftmargin, int rightmargin, int topmargin, int bottommargin, Point p) {
    if (text == null) {
      return text;
    }
    
    int strwidth, strheight;
    int x, y;
    
    // tw is the room left between the margins; truncation is measured against it.
    int tw = w - leftmargin - rightmargin;
    
    String s = text;
    
    strwidth = fm.stringWidth(s);
    // Characters are dropped from the end one at a time. Because the loop stops at i=1, at least
    // one character is kept even if it is still too wide.
    if (strwidth > tw) {
      // Walk backwards through the string, looking for something thats less than the width
      for (int i = s.length() - 1; i > 0; i--) {
        s = s.substring(0, i);  
        strwidth = fm.stringWidth(s);
        if (strwidth <= tw) {
          break;
        }
      }
    }
    
    strheight = fm.getAscent();
    // For example, with w=100, margins of 10 and 10 and strwidth=30, tw is 80. CENTER gives
    // x=(40-15)+10=35 and RIGHT gives x=100-10-30=60.
    if (hz == ScsGraphics.CENTER)
      x = (tw / 2 - strwidth / 2) + leftmargin;
    else if (hz == ScsGraphics.RIGHT)
      x = (w - rightmargin - strwidth);
    else
      x = leftmargin;
    // y is a baseline. TOP puts it an ascent below the top margin. BOTTOM lifts it by the descent so
    // descenders stay above the bottom margin.
    if (vt == ScsGraphics.CENTER)
      y = ((h - topmargin - bottommargin) / 2) + (strheight / 2) + topmargin;
    else if (vt == ScsGraphics.BOTTOM)
      y = (h - bottommargin - fm.getDescent());
    else
      y = strheight + topmargin;
    
    p.x = x;
    p.y = y;
    
    return s;
  }
  
  /**
   * Wraps text on spaces, and a \r forces a break. Unlike textalign, p is read as an extra offset,
   * not written.
   */
  public static void paintText(Graphics g, String text, int w, int h, int vt, int hz, FontMetrics fm, int leftmargin, int rightmargin, int topmargin, int bottommargin, Point p) {

    String s = text;
    
    if ((s != null) && (s.length() != 0)) {
        
        int ydec;
        boolean forcenextline;
        int numlines, lineheight;
        int pn = 1;
        String str;
        Point textpoint = new Point(0, 0);
        Vector lines = new Vector();
        
        lineheight = fm.getHeight();
        
        numlines = 0;
        forcenextline = false;
        ydec = 0;
        
        do {
          // Stops before adding a line that would not fit, ignoring the last line's leading. With
          // height 15, leading 2 and h=40, a third line needs 43, so at most two lines are kept.
          if ((numlines + 1) * lineheight - fm.getLeading() > h) {
            break;
          }
          str = ScsMisc.Piece(s, " ", pn);
          // Goes on while this word or anything after it is non-empty, so a run of spaces does not
          // end the text early.
          if ((str.length() != 0) || (ScsMisc.Piece(s, " ", pn, 999).length() != 0)) {
            // The first \r in s becomes a space, this word is cut at the \r, and a line break is
            // forced.
            if (str.indexOf("\r") > -1) {
              s =  ScsMisc.Piece(s, "\r") + " " + ScsMisc.Piece(s,"\r", 2, 999);
              str = ScsMisc.Piece(str, "\r");
              forcenextline = true;
            }
            // Measures the first pn+1 words. If they overflow, or a break is forced, the first pn
            // words become a line and s keeps the rest.
            if ((fm.stringWidth(ScsMisc.Piece(s, " ", 1, pn + 1)) + leftmargin + rightmargin) > w || forcenextline == true) {
              str = ScsMisc.Piece(s, " ", 1, pn);
              numlines++;
              lines.addElement(str);
              s = ScsMisc.Piece(s, " ", pn + 1, 999);
              if (s.length() == 0) {
                break;
              }
              // Reset Counters
              pn = 0;
              forcenextline = false;
            }
          } else {
            // No words are left, so whatever remains of s becomes the last line.
            if (s.length() > 0) {
              numlines++;
              lines.addElement(s);
            }
            break;
          }
          // After a reset pn is 0, so this increment makes the next pass start at the first word
          // of the remaining text.
          pn++;
        } while (true);
        
        if (numlines == 0) {
          return;
        }
        
        // Any other vt value leaves ydec at 0, the same as TOP.
        switch (vt) {
          case TOP:
          	ydec = 0;
            break;
          case CENTER:
          	ydec = (((h - topmargin - bottommargin) / 2) - ((lineheight * numlines - fm.getLeading() - fm.getDescent()) / 2) + topmargin);
            break;
          case BOTTOM:
          	ydec = h - bottommargin - lineheight * numlines + fm.getLeading();
            break;
          default:
            break;
        }
        for (int i = 0; i < numlines; i++) {
        	String line = (String)lines.elementAt(i);
        	
        	// textalign is called with TOP and a zero top margin only to get the x position; its y
        	// result is not used.
        	line = ScsGraphics.textalign(line, w, lineheight, TOP, hz, fm, leftmargin, rightmargin, 0, 0, textpoint);
        	
          // The baseline of line i is (i+1)*ascent+i*(descent+leading). With ascent 10, descent 3
          // and leading 2, lines sit at 10, 25 and 40.
          g.drawString(line, textpoint.x + p.x, (((i + 1) * fm.getAscent() + i * fm.getDescent() + i * fm.getLeading()) + p.y + ydec));
        }
    }
}
  
  
}
