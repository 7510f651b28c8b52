package com.torrenix.awt;

import com.torrenix.util.ScsGraphics;
import com.torrenix.util.ScsMisc;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.image.FilteredImageSource;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

/**
 * AWT container that shows one picture loaded from a URL. The constructor starts a background
 * thread: paintPicture only flags that work is needed, and run() does the loading and drawing.
 */
public class ScsPictureFrame extends Container implements Serializable, Runnable {

	public final static int NONE = -1;
	public final static int RAISED = 0;
	public final static int NORMAL = 1;
	public final static int INSET = 2;
	public final static int LEFT = 0;
	public final static int CENTER = 1;
	public final static int RIGHT = 2;
	public final static int TOP = 0;
	public final static int BOTTOM = 2;
	public final static int SCALE = 0;
	public final static int ORIGINAL = 1;
	public final static int FILL = 2;
	public final static int RANDOM = 1;
	public final static int NOTRANSITION = 10;
	public final static int SLIDELEFT = 11;
	public final static int SLIDERIGHT = 12;
	public final static int IMAGE = 0;
	public final static int FRAME = 1;
	public final static int ROTATE180 = 20;
	public final static int FLIPH = 21;
	public final static int FLIPV = 22;
	private Image pictureImage;
	private Image orgimage;
	private String pictureFile;
	private Image backImage;
	private volatile String processingfile;
	private int pictw,picth,locx,locy,psize;
	private URL myURL;
	private int effect;
	private Point textpoint = new Point(0,0);
	private Color frameColor;
	private int halign,valign,indent,teffect=NOTRANSITION;
	private Thread runner;
	private int step,delay;
	private boolean stop=false,repaintform=true;
	private Graphics myGraphics;
	private Image myImage;
	private MediaTracker myTracker = new MediaTracker(this);
	private boolean processing=false;
	private int border;
	private int imageid = 0;
	private Object proc = new Object();
	private boolean pstatus;
	private String mess;
	private Font messfont=new Font("Times New Roman",Font.PLAIN,11);
	private Color messcolor=Color.black;
	private int messhalign,messvalign;
	private boolean reload=true;
	private Color tclr;
	private int flip;
	private boolean loading,stoploading;
	private boolean transition=true;

public int getTransitionEffect() {
	return teffect;
}

/**
 *
 * @param text String
 */
public void setMessageText(String text) {
	mess = text;
}
@Override
public void run() {
	Graphics g;
	// Polls every 50 ms. After a picture is handled, processing and processingfile are cleared so
	// the next paint() redraws through doNone() instead of starting a new load.
	while(true) {
		if (processing) {
			// The "(loading image)" placeholder is drawn only when status display is on and the
			// toolkit does not yet know the image size.
			if (pstatus) if (!imageReady(pictureFile,psize)) {
				g=getGraphics();
				clearBack(g);
				drawText(g,"(loading image)",CENTER,CENTER,getForeground(),getFont(),0,0);
				if (border == FRAME) doEffect(g,0,0,getBounds().width,getBounds().height);
			}
			getImage();
			if (!stop) doPicture();
			setProcessing(false);
			processingfile = null;
		}
		pause(50);
		Thread.yield();
	}
}
/**
 *
 * @param fnames String[]
 * @param sizes int[]
 * @return Image[]
 */
public Image[] loadPictures(String[] fnames,int[] sizes) {
	Image[] images = new Image[fnames.length];

	for(int i = 0;i < fnames.length;i++) {
		if (fnames[i] != null)
			images[i] = loadPicture(fnames[i],sizes[i]);
	}
	return images;
}
/**
 *
 * @return Image
 */
public Image getBackImage() {
	return backImage;
}
/**
 * Slides the picture in from outside the frame until it reaches locx. SLIDERIGHT starts at
 * indent-width and moves right; SLIDELEFT starts at width-indent and moves left. teffect is the
 * effect that doPicture picked, never RANDOM.
 */
void doSlide(int teffect) {
	Graphics g;
	int x = indent-getBounds().width;
	int step = this.step;

	myImage = createImage(getBounds().width,getBounds().height);
	myGraphics = myImage.getGraphics();
	alignPicture();
	if (teffect == SLIDELEFT) {
		x = getBounds().width-indent;
		step = -this.step;
	}

	if (backImage != null) myGraphics.drawImage(backImage,0,0,getBounds().width,getBounds().height,this);
	if (border == FRAME) doEffect(myGraphics,0,0,0,0);
	// Keeps the picture, and later drawing on this buffer, inside the indent margins.
	myGraphics.clipRect(indent,indent,getBounds().width-(indent*2),getBounds().height-(indent*2));
	g = getGraphics();
	x +=  step;
	while (true) {
		// The clamp makes x land exactly on locx, so the x == locx exit is reached even when step
		// does not divide the distance. Example: width 200, indent 0, locx 50, step 30 gives x =
		// -170, -140, ..., 40, then 70, which is clamped to 50.
		if (teffect == SLIDERIGHT) if (x > locx) x = locx;
		if (teffect == SLIDELEFT) if (x < locx) x = locx;
		if (backImage != null) {
			myGraphics.drawImage(backImage,0,0,getBounds().width,getBounds().height,this);
		} else clearBack(myGraphics);
		myGraphics.drawImage(pictureImage,x,locy,pictw,picth,this);
		// The message is offset by x so it slides along with the picture.
		if (mess != null) drawText(myGraphics,mess,messhalign,messvalign,messcolor,messfont,x,0);
		doEffect(myGraphics,pictw,picth,x,locy);
		g.drawImage(myImage,0,0,this);
		pause(delay);
		if (stop) break;
		if (x == locx) break;
		Thread.yield();
		x+=step;
	}
}
/**
 *
 * @param teffect int
 */
public void setTransitionEffect(int teffect) {
	this.teffect = teffect;
}
/**
 *
 * @return int
 */
public int getFrameEffect() {
	return effect;
}
/**
 *
 * @return Color
 */
public Color getMessageColor() {
	return messcolor;
}
/**
 *
 * @param img Image
 * @param size int
 */
void scalePict(Image img,int size) {
	float r;
	int wdiv2,hdiv2;

	// These return -1 while the image is not fully known, so callers should wait for it to load
	// first.
	pictw = img.getWidth(null);
	picth = img.getHeight(null);
	// SCALE shrinks the picture only when it is larger than the inner area, and it keeps the
	// aspect ratio. The side whose overflow is the larger share of its own length is matched.
	// Example: frame 200x100, indent 10, image 360x90 gives wdiv2 = 180 and hdiv2 = 10, and
	// 180/360 > 10/90, so the width is matched: pictw = 180, r = 180/360, picth = 45. FILL
	// stretches to the inner area and ignores the ratio. ORIGINAL and unknown values keep the
	// image size.
	switch (size) {
		case (SCALE):
			wdiv2 = pictw - getBounds().width + (indent*2);
			hdiv2 = picth - getBounds().height + (indent*2);
			if (hdiv2 > 0 || wdiv2 > 0) {
				if (wdiv2 * picth >= hdiv2 * pictw) {
					// match width of picture to frame width
					pictw = getBounds().width - (indent*2);
					r = (float) pictw / (pictw+wdiv2);
					picth = (int) (picth*r);
				} else {
					// match height of picture to frame height
					picth = getBounds().height - (indent*2);
					r = (float) picth / (picth+hdiv2);
					pictw = (int) (pictw*r);
				}
			}
			break;
		case (ORIGINAL):
			break;
		case (FILL):
			pictw = getBounds().width - (indent*2);
			picth = getBounds().height - (indent*2);
			break;
	}
}
/**
 *
 * @return int
 */
public int getPictureBorder() {
	return border;
}
/**
 *
 * @return int
 */
public int getTransitionDelay() {
	return delay;
}
/**
 *
 * @param image Image
 * @return Image
 */
Image rotate180(Image image) {
	return flipVImage(flipHImage(image));
}
/**
 *
 * @return int
 */
public int getIndent() {
	return indent;
}
/**
 *
 * @param valign int
 */
public void setVerticalAlign(int valign) {
	this.valign = valign;
}
/**
 *
 * @param x int
 */
public void setPictureBorder(int x) {
	border = x;
}
/**
 *
 * @param filename String
 */
public void setPictureFile(String filename) {
	pictureFile = filename;
	// Clearing orgimage forces the next getImage to fetch from the URL.
	orgimage = null;
	reload = true;
	transition = true;
}
/**
 *
 * @param x int
 * @param y int
 * @param w int
 * @param h int
 */
public void setBounds(int x,int y,int w,int h) {
	super.setBounds(x,y,w,h);
	// A new size needs rescaling and realignment, so the picture is reloaded and shown with a
	// transition.
	reload = true;
	transition = true;
}
/**
 *
 * @param color Color
 */
public void setMessageColor(Color color) {
	messcolor = color;
}
/**
 *
 * @param align int
 */
public void setMessageHorizontalAlign(int align) {
	messhalign = align;
}
/**
 *
 * @param url String
 * @param size int
 * @return boolean
 */
boolean imageReady(String url,int size) {
	Image image;
	URL myurl;

	try {
		myurl = new URL(url);
	} catch (MalformedURLException e) {
		return false;
	}
	image = getToolkit().getImage(myurl);
	if (image.getWidth(this) < 0 || image.getHeight(this) < 0) return false;
	return true;
}
void alignPicture() {
	switch (halign) {
		case (LEFT):
			locx = indent;
			break;
		case (CENTER):
			locx = getBounds().width/2 - pictw/2;
			break;
		case (RIGHT):
			locx = getBounds().width - pictw - indent;
			break;
	}
	// An oversized or unaligned picture is anchored at the indent margin rather than pushed off
	// the left or top edge. An unknown halign leaves the previous locx.
	locx = locx < indent ? indent:locx;
	if (valign == CENTER) {
		locy = getBounds().height/2 - picth/2;
	} else if (valign == TOP) //top
		locy = indent;
	else if (valign == BOTTOM) //bottom
		locy = getBounds().height - picth - indent;
	locy = locy < indent ? indent:locy;
}
public void waitForTransition() {
	while (processing) pause(100);
}
/**
 *
 * @param align int
 */
public void setHorizontalAlign(int align) {
	this.halign = align;
}
/**
 * Blocks until a running loadPicture notices the flag and returns. The flag is cleared afterwards
 * so later loads are not aborted.
 */
void stopLoading() {
	stoploading = true;
	while (loading) {
		pause(100);
	}
	stoploading = false;
}
/**
 * Skips the default clear-then-paint, so the frame does not flicker between the background and the
 * picture.
 */
public void update(Graphics g) {
	paint(g);
}
/**
 *
 * @param align int
 */
public void setMessageVerticalAlign(int align) {
	messvalign = align;
}
/**
 *
 * @param x int
 */
public void setIndent(int x) {
	indent = x;
}
/**
 *
 * @param g Graphics
 */
public void paint(Graphics g) {
	// When no load is pending and a picture exists, redraw it directly. Otherwise ask the
	// background thread to process it.
	if (processingfile == null && pictureImage != null) {
		doNone();
	} else
	   paintPicture();
}
/**
 *
 * @param effect int
 */
public void setFrameEffect(int effect) {
	// Only NONE, RAISED, NORMAL and INSET are kept. Any other value becomes NORMAL.
	switch (effect) {
		case (NONE):
		case (RAISED):
		case (NORMAL):
		case (INSET):
			this.effect = effect;
			break;
		default:
			this.effect = NORMAL;
			break;
	}
}
/**
 *
 * @return Font
 */
public Font getMessageFont() {
	return messfont;
}
/**
 *
 * @param img Image
 * @return Image
 */
Image flipHImage(Image img) {
	int width,height;
	Image tmpimg,image2;
	Graphics gc;

if (img ==null) return null;
	height = img.getHeight(this);
	width = img.getWidth(this);
	if (width < 1 || height < 1) return img;
	// The extra row at y = height is scratch space. Each pass swaps row r with row height-1-r
	// through it, which mirrors the image top to bottom.
	tmpimg = createImage(width,height+1);
	gc = tmpimg.getGraphics();
	gc.drawImage(img,0,0,this);
	for (int r = 0;r < (height/2);r++) {
		gc.copyArea(0,r,width,1,0,height-r);
		gc.copyArea(0,height - r - 1,width ,1,0,r*2+1-height);
		gc.copyArea(0,height,width,1,0,-1-r);
	}
	// Copied into an image of the exact size to drop the scratch row.
	image2 = createImage(width,height);
	gc = image2.getGraphics();
	gc.drawImage(tmpimg,0,0,this);
	return image2;
}
/**
 *
 * @return int
 */
public int getMessageVerticalAlign() {
	return messvalign;
}
/**
 *
 * @param g Graphics
 * @param mess String
 * @param halign int
 * @param valign int
 * @param tclr Color
 * @param f Font
 * @param px int
 * @param py int
 */
void drawText(Graphics g,String mess,int halign,int valign,Color tclr,Font f,int px, int py) {
FontMetrics fm;
String mess2;
	// Draws nothing when the font or color is null.
	if (f == null || tclr == null) return;
	fm = getToolkit().getFontMetrics(f);
	// textalign stores the aligned position in textpoint, and px/py shift it from there.
	mess2 = ScsGraphics.textalign(mess,getBounds().width,getBounds().height,valign,halign,fm,indent,indent,indent,indent,textpoint);
	g.setColor(tclr);
	g.setFont(f);
	g.drawString(mess2, textpoint.x + px,textpoint.y + py);
}
void pause(int millis) {
	try {
		// An interruption only shortens the wait.
		Thread.sleep(millis);
	} catch (InterruptedException e) {
	}
}
/**
 *
 * @param img Image
 * @return Image
 */
Image flipVImage(Image img) {
	int width,height;
	Image tmpimg,image2;
	Graphics gc;

if (img ==null) return null;
	height = img.getHeight(this);
	width = img.getWidth(this);
	if (width < 1 || height < 1) return img;
	// The extra column at x = width is scratch space. Each pass swaps column r with column
	// width-1-r, which mirrors the image left to right.
	tmpimg = createImage(width+1,height);
	gc = tmpimg.getGraphics();
	gc.drawImage(img,0,0,this);
	for (int r = 0;r < (width/2);r++) {
		gc.copyArea(r,0,1,height,width-r,0);
		gc.copyArea(width - r - 1,0,1,height,r*2+1-width,0);
		gc.copyArea(width,0,1,height,-1-r,0);
	}
	image2 = createImage(width,height);
	gc = image2.getGraphics();
	gc.drawImage(tmpimg,0,0,this);
	return image2;
}
/**
 *
 * @param g Graphics
 */
void clearBack(Graphics g) {
Color color;

	color = g.getColor();
	g.setColor(getBackground());
	g.fillRect(0,0,getBounds().width,getBounds().height);
	g.setColor(color);
}
/**
 *
 * @param filespec String
 */
public void setBackImage(String filespec) {
	if (filespec != null) {
		backImage = loadPicture(filespec,FILL);
	} else {
		backImage = null;
	}
}
/**
 *
 * @param x boolean
 */
public void setShowStatus(boolean x) {
	pstatus = x;
}
/**
 *
 * @return int
 */
public int getPictureSize() {
	return psize;
}
/**
 *
 * @param filename String
 * @param img Image
 */
public void setPictureFile(String filename,Image img) {
	pictureFile = filename;
	// The supplied image is used instead of fetching, while filename still drives change detection
	// in paintPicture.
	orgimage = img;
	reload = true;
	transition = true;
}
void doPicture() {
	int teffect2 = teffect;

	if (pictureImage == null) {
		clearBack(getGraphics());
		if (pstatus) drawText(getGraphics(),"(image not available)",CENTER,CENTER,getForeground(),getFont(),0,0);
		if (border == FRAME) doEffect(getGraphics(),0,0,getBounds().width,getBounds().height);
		return;
	}
	// A transition runs once per change. It is cleared afterwards, so later repaints draw the
	// picture in place.
	if (transition) {
		if (teffect2 == RANDOM) teffect2 = ScsMisc.generateRandom(2) + SLIDELEFT;
		switch (teffect2) {
			case (SLIDELEFT):
			case (SLIDERIGHT):
				doSlide(teffect2);
				break;
			default:
				doNone();
		}
	}
	else doNone();
	transition = false;
}
/**
 *
 * @return boolean
 */
public boolean getProcessing() {
	return processing;
}
/**
 *
 * @param img Image
 * @param tclr Color
 * @return Image
 */
Image applyTransparent(Image img,Color tclr) {
	Image img2;
	Transparent tr = new Transparent();
	FilteredImageSource filtersrc;

	tr.setTransparentColor(tclr);
	filtersrc=new FilteredImageSource(img.getSource(),tr);
	imageid++;
	img2 = createImage(filtersrc);
	// A fresh id makes waitForID cover only this image. An interrupted wait returns null.
	myTracker.addImage(img2,imageid,img.getWidth(this),img.getHeight(this));
	try {
		myTracker.waitForID(imageid);
	} catch (InterruptedException e) {
		return null;
	}
	pause(25);
	return img2;
}
/** Restores the default property values. */
public void reset() {
	stoploading = false;
	loading = false;
	frameColor = Color.black;
	halign = CENTER;
	valign = CENTER;
	indent = 0;
	teffect = NOTRANSITION;
	pictureFile = null;
	processingfile = null;
	psize = FILL;
	effect = NORMAL;
	step = 5;
	delay = 25;
	border = FRAME;
	pstatus = false;
	tclr = null;
	flip = -1;
	pictureImage = null;
	orgimage = null;
	pictureFile = null;
	backImage = null;
}
public void setTransitionDelay(int delay) {
	// Clamped to at least 1 ms per slide frame.
	if (delay < 1) delay = 1;
	this.delay = delay;
}
public void paintPicture() {
Graphics g;

	g = getGraphics();
	if (g == null) return;
	// With no picture file, only the background, frame border and message are drawn.
	if (pictureFile == null && processingfile == null) {
		myImage = createImage(getBounds().width,getBounds().height);
		myGraphics = myImage.getGraphics();
		clearBack(myGraphics);
		if (backImage != null) myGraphics.drawImage(backImage,0,0,getBounds().width,getBounds().height,this);
		if (border == FRAME) doEffect(myGraphics,0,0,getBounds().width,getBounds().height);
		if (mess != null) drawText(myGraphics,mess,messhalign,messvalign,messcolor,messfont,0,0);
		g.drawImage(myImage,0,0,this);
		return;
	}
	// don't process picture again if already in process
	synchronized(proc) {
		// Objects.equals reads processingfile once, as the loader thread clears it.
		if (!Objects.equals(processingfile, pictureFile)) {
			processingfile = pictureFile;
			setStop(true);
			waitForTransition();
			stopLoading();
			setStop(false);
			setProcessing(true);
		}
	}
}
/**
 *
 * @param val int
 */
public void setTransitionStep(int val) {
	// Clamped to at least 1 so a slide always advances.
	if (val < 1) val = 1;
	step = val;
}
/**
 *
 * @return int
 */
public int getMessageHorizontalAlign() {
	return messhalign;
}
/**
 *
 * @return Color
 */
public Color getTransparentColor() {
	return tclr;
}
public void clearPictureFile() {
	pictureImage = null;
	paintPicture();
}
/**
 *
 * @return String
 */
public String getPictureFile() {
	return pictureFile;
}
/**
 *
 * @param url String
 * @param size int
 * @return Image
 */
synchronized public Image loadPicture(String url,int size) {
	URL myURL;
	Image image;
	int w,h,shownw,shownh;

	loading = true;
	try {
		myURL = new URL(url);
	} catch (MalformedURLException e) {
		loading = false;
		return null;
	}
	image = getToolkit().getImage(myURL);
	imageid++;
	myTracker.addImage(image,imageid);
	while (!myTracker.checkID(imageid)) {
		if (stoploading || stop) {
			loading = false;
			return null;
		}
		try {
			myTracker.waitForID(imageid,100);
		} catch (InterruptedException e) {
		}
	}
	// scalePict sets pictw and picth, which place the shown picture, so they are put back and the
	// second tracker wait prepares the scaled instance at w x h.
	shownw = pictw;
	shownh = picth;
	scalePict(image,size);
	w = pictw;
	h = picth;
	pictw = shownw;
	picth = shownh;
	if (size != ORIGINAL) {
		imageid++;
		myTracker.addImage(image,imageid,w,h);
		while (!myTracker.checkID(imageid)) {
			if (stoploading || stop) {
				loading = false;
				return null;
			}
			try {
				myTracker.waitForID(imageid,100);
			} catch (InterruptedException e) {
			}
		}
	}
	if (myTracker.isErrorID(imageid)) image = null;
	loading = false;
	return image;
}
public ScsPictureFrame() {
	reset();
	runner = new Thread(this);
	runner.start();
}
/**
 *
 * @return Image
 */
public Image getImage() {
	if (!reload) return pictureImage;
	// orgimage keeps the unscaled source, so size, flip or transparency changes reuse it without
	// fetching again.
	if (orgimage != null)
		pictureImage = orgimage;
	else {
		pictureImage = loadPicture(pictureFile,psize);
		orgimage = pictureImage;
	}
	if (pictureImage == null) return null;

	scalePict(pictureImage,psize);
	myImage = createImage(pictw,picth);
	myGraphics = myImage.getGraphics();
	if (psize != ORIGINAL) {
		loadPicture(pictureFile,psize);
		myGraphics.drawImage(pictureImage,0,0,pictw,picth,this);
	} else
		myGraphics.drawImage(pictureImage,0,0,this);
	// The flip is applied to the scaled buffer before transparency is applied.
	switch (flip) {
		case (ROTATE180):
			myImage = rotate180(myImage);
			break;
		case (FLIPH):
			myImage = flipHImage(myImage);
			break;
		case (FLIPV):
			myImage = flipVImage(myImage);
			break;
	}
	if (tclr != null) myImage = applyTransparent(myImage,tclr);
	pictureImage = myImage;
	// Later calls return the cached picture until a setter sets reload again.
	reload = false;
	return pictureImage;
}
public void stopTransition() {
	stop = true;
}
/**
 *
 * @param mode boolean
 */
void setProcessing(boolean mode) {
	processing = mode;
}
/**
 *
 * @param mode int
 */
public void setImageFlip(int mode) {
	flip = mode;
	reload = true;
	transition = true;
}
/**
 *
 * @param c Color
 */
public void setTransparentColor(Color c) {
	tclr = c;
	reload = true;
	transition = true;
}
/**
 *
 * @return int
 */
public int getHorizontalAlign() {
	return halign;
}
/**
 *
 * @return int
 */
public int getVerticalAlign() {
	return valign;
}
/**
 *
 * @param font Font
 */
public void setMessageFont(Font font) {
	messfont = font;
}
/**
 *
 * @return int
 */
public int getImageFlip() {
	return flip;
}
/**
 *
 * @param b boolean
 */
void setStop(boolean b) {
	stop = b;
}
/**
 *
 * @param psize int
 */
public void setPictureSize(int psize) {
	this.psize = psize;
	reload = true;
	transition = true;
}
void doNone() {
	Graphics g;

	myImage = createImage(getBounds().width,getBounds().height);
	myGraphics = myImage.getGraphics();
	alignPicture();
	if (backImage != null) {
		myGraphics.drawImage(backImage,0,0,getBounds().width,getBounds().height,this);
	} else {
		clearBack(myGraphics);
	}
	if (border == FRAME) doEffect(myGraphics,0,0,0,0);
	myGraphics.clipRect(indent,indent,getBounds().width-(indent*2),getBounds().height-(indent*2));
	// Drawn at its natural size, because getImage already scaled pictureImage.
	myGraphics.drawImage(pictureImage, locx,locy,this);
	if (mess != null) drawText(myGraphics,mess,messhalign,messvalign,messcolor,messfont,0,0);
	doEffect(myGraphics,pictw,picth,locx,locy);
	g = getGraphics();
	g.drawImage(myImage, 0,0,this);
	g.dispose();
}
/**
 *
 * @return int
 */
public int getTransitionStep() {
	return step;
}
/**
 *
 * @return boolean
 */
public boolean getShowStatus() {
	return pstatus;
}
/**
 *
 * @param transition boolean
 */
public void paintPicture(boolean transition) {
	this.transition = transition;
	paintPicture();
}

/**
 * Once the thread ends, paintPicture requests are no longer serviced.
 */
public void stop() {
	if (runner != null) {
		runner.stop();
		runner = null;
	}
}
/**
 *
 * @return String
 */
public String getMessageText() {
	return mess;
}
/**
 *
 * @param g Graphics
 * @param w int
 * @param h int
 * @param px int
 * @param py int
 */
void doEffect( Graphics g,int w,int h,int px,int py) {
	// IMAGE borders wrap the picture rectangle, and other values wrap the whole container. NONE
	// matches no case, so nothing is drawn.
	switch (effect) {
		case (RAISED):
			if (border == IMAGE)
				ScsGraphics.Raised(g,w,h,px,py);
			else ScsGraphics.Raised(this,g);
			break;
		case (NORMAL):
			if (border == IMAGE)
				ScsGraphics.Normal(g,w,h,frameColor,px,py);
			else ScsGraphics.Normal(this,g,frameColor);
			break;
		case (INSET):
			if (border == IMAGE)
				ScsGraphics.Inset(g,w,h,px,py);
			else ScsGraphics.Inset(this,g);
			break;
	}
}
}
