/*
 * Static drawing and device helpers: color packing, banded gradient fills, font sizing, fitting a
 * fixed rectangle inside the canvas viewport, centering a 240 by 240 layout, and checking whether
 * a package is installed. Only computeViewport keeps state between calls: it overwrites and
 * returns the shared layoutRect each time, so callers must read the result before calling it
 * again.
 */
package install.util;

import android.content.pm.PackageManager;

import java.util.Random;
import java.util.Vector;

import ralrarex.android.ui.Font;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.IApplication;
import ralrarex.android.ui.Image;
import ralrarex.android.util.SecureString;

import main.AppData;

import surface.GameView;

/**
 * 图形资源库
 *
 */
public class Lib {
	private static AppData appData = null;

	public static SecureString secureText = null;

	/**
	 * 图像序列组
	 */
	public static Vector<Image[]> imageSets = new Vector<Image[]>();
	

	private static int[] tmpRgb = new int[3];	
	
	/** 方向向量，从0开始，顺次为 上，右，下，左 */
	public final static int[][] DIRECTION_VECTORS = new int[][] { { 0, -1 }, { 1, 0 }, { 0, 1 }, { -1, 0 } };
	
	/** 方向名称，与方向一一对应 */
	public final static String[] DIRECTION_NAMES = new String[] { "UP", "RIGHT", "DOWN", "LEFT" };
	
	private final static int[] SINE_TABLE = new int[]
	{ 
		0, 175, 349, 523, 698, 872, 1045, 1219, 1392, 1564, 1736, 1908, 2079, 2250, 2419, 2588, 2756, 2924, 3090, 3256, 
		3420, 3584, 3746, 3907, 4067, 4226, 4384, 4540, 4695, 4848, 5000, 5150, 5299, 5446, 5592, 5736, 5878, 6018, 6157,
		6293, 6428, 6561, 6691, 6820, 6947, 7071, 7193, 7314, 7431, 7547, 7660, 7771, 7880, 7986, 8090, 8192, 8290, 8387,
		8480, 8572, 8660, 8746, 8829, 8910, 8988, 9063, 9135, 9205, 9272, 9336, 9397, 9455, 9511, 9563, 9613, 9659, 9703,
		9744, 9781, 9816, 9848, 9877, 9903, 9925, 9945, 9962, 9976, 9986, 9994, 9998, 10000
	};
	
	private static Random random = new Random();
	
	/**
		通过RGB数据换算出24位颜色值
		r, g, b 会被限制在 0 到 255 之间
	*/
	public static int packColor(int r, int g, int b)
	{		
		// Each channel is clamped to 0..255 so it cannot spill into its neighbour's bits;
		// packColor(300, -5, 128) becomes 255, 0, 128 and returns 0xFF0080.
		r = (r >= 0) ? r : 0;
		g = (g >= 0) ? g : 0;
		b = (b >= 0) ? b : 0;

		r = (r <= 255) ? r : 255;
		g = (g <= 255) ? g : 255;
		b = (b <= 255) ? b : 255;
		
		return (r << 16) | (g << 8) | (b);
	}
	
	/*
		对当前buffer绘制矩形 
	*/
	public static void fillRect(Graphics g, int o_color, int o_width, int o_height)
	{
		// The blend set here is reset right after the fill so it does not carry over into later
		// drawing.
		g.setBlend(1, 128, 127);
		g.setColor((o_color & 0x00ff0000) >> 16, (o_color & 0x0000ff00) >> 8, (o_color & 0x000000ff) >> 0);
		g.fillRect(0, 0, o_width, o_height);
		g.resetBlend();
	}
	
	public static void fillGradient(Graphics g, int o_x, int o_y, int o_width, int o_height, int o_colorTop, int o_colorBottom)
	{
		if(o_width <= 0 || o_height <= 0) {
			return;
		}
		int hei = o_height;
		int stepHei = 4;

		int rTop = (o_colorTop & 0x00ff0000) >> 16;
		int gTop = (o_colorTop & 0x0000ff00) >> 8;
		int bTop = (o_colorTop & 0x000000ff) >> 0;

		int rBtm = (o_colorBottom & 0x00ff0000) >> 16;
		int gBtm = (o_colorBottom & 0x0000ff00) >> 8;
		int bBtm = (o_colorBottom & 0x000000ff) >> 0;
		
		int red = rTop, green = gTop, blue = bTop;
		int y = 0;
		int percent = 0;
		
		// Paints 4-pixel bands, each colored by its top offset as an integer percentage of the
		// height; for height 10 the bands at y 0 and 4 use 0% and 40%, and the loop stops before y
		// 8.
		while(y < o_height - stepHei)
		{
			percent = y * 100 / o_height;

			red = (percent * (rBtm - rTop)) / 100 + rTop;
			green = (percent * (gBtm - gTop)) / 100 + gTop;
			blue = (percent * (bBtm - bTop)) / 100 + bTop;
			
			g.setColor(red, green, blue);
			g.fillRect(o_x, o_y + y, o_width, stepHei);
			y += stepHei;
			hei -= stepHei;
		}

		// The leftover rows, 2 in that example, reuse the last band's color; with a height of 4 or
		// less the loop never runs and the whole area gets the top color.
		if( hei > 0 )
		{
			g.setColor(red, green, blue);
			g.fillRect(o_x, o_y + o_height - hei, o_width, hei);
		}
	}
	



	/**
		设置Graphics的字体，把字体大小更改为o_fontSize
	 */
	public static void applyFont(Graphics g, Font oFont, int o_fontSize)
	{		
		// Size 0 is passed through, and the Font object itself is resized, so anything sharing it
		// sees the new size.
		if(oFont == null || g == null || o_fontSize < 0) return;

		oFont.setSize(o_fontSize);
		g.setFont(oFont);		
	}


	
	public static boolean isPackageInstalled(String pkgName)
	{
		PackageManager pm = IApplication.getInstance().getPackageManager();
		boolean exists = true;
		
		try
		{
			// getApplicationInfo throws NameNotFoundException for an unknown package, which is how
			// this method returns false.
			pm.getApplicationInfo(pkgName,
					PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			exists = false;
		}

		return exists;
	}
	
	/** [x, y, w, h] */
	private static int[] layoutRect = new int[4];

	/** 计算出viewport */
	public static int[] computeViewport(Graphics g)
	{
		int viewX = 83, viewY = 95, viewWidth = 72, viewHeight = 62;
		int[] canvasViewport = g.getViewport();

		int tf = g.getScale();
		// Converts the canvas viewport into logical coordinates by dividing by the scale, read as
		// a percentage, and removing the translation; the scale must be nonzero. With viewport
		// 0,0,120,240, scale 100 and no translation, the right edge 155 exceeds 120, so the width
		// shrinks to 37.
		int cv_x = canvasViewport[0] * 100 / tf - g.getTranslateX();
		int cv_y = canvasViewport[1] * 100 / tf - g.getTranslateY();
		int cv_w = canvasViewport[2] * 100 / tf;
		int cv_h = canvasViewport[3] * 100 / tf;		

		if( viewX < cv_x )
		{
			int delta = cv_x - viewX;
			viewX += delta;
			viewWidth -= delta;
		}
		
		if( cv_x + cv_w < viewX + viewWidth )
		{
			viewWidth -= (viewX + viewWidth) - (cv_x + cv_w);
		}

		if( viewY < cv_y )
		{
			int delta = cv_y - viewY;
			viewY += delta;
			viewHeight -= delta;
		}

		if( cv_y + cv_h < viewY + viewHeight )
		{
			viewHeight -= (viewY + viewHeight) - (cv_y + cv_h);
		}

		layoutRect[0] = viewX;
		layoutRect[1] = viewY;
		layoutRect[2] = viewWidth;
		layoutRect[3] = viewHeight;

		// A rectangle clipped to nothing yields null instead of the shared array.
		return (layoutRect[2] > 0 && layoutRect[3] > 0) ? layoutRect : null;
	}

	public static void beginClip(Graphics g)
	{
		g.setBlend(1, 96, 159);
	}

	public static void endClip(Graphics g)
	{
		g.resetBlend();
	}
	
	private static int[] tmpPos = new int[3];
	private static int[] tmpSize = new int[2];
	private static int[] tmpOffset = new int[2];

	public static void centerView(Graphics g)
	{	
		GameView view = GameView.getInstance();
		// A 480 by 320 view gives a translation of 120, 40.
		g.translate( (view.getWidth() - 240) / 2, (view.getHeight() - 240) / 2 );
	}
}
