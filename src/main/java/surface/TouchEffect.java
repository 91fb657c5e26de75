/*
 * Holds one short-lived visual effect attached to a target surface. setup records the position,
 * type, payload and start time and zeroes the motion; draw renders it by type, scaled by the
 * target's scale percent and fading with elapsed time; advance moves it by velocity and
 * acceleration and reports when it has run its course. TouchEffectManager reuses instances from
 * its pool, so setup must reset every field that draw and advance read.
 */
package surface;

import android.graphics.Matrix;

import form.GameForm;
import form.SubForm;

import game.Human;

import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.ui.Graphics;
import ralrarex.android.ui.Image;

import main.AppData;

/**
 * 터치 시에 나타나는 이펙트를 처리하는 클래스
 */
public class TouchEffect
{
	/**
	 * posX and posY are in unscaled target coordinates; draw multiplies them by the target's
	 * scale.
	 */
	public SurfaceBase target;
	public float posX, posY;
	public float velX, velY;
	public float accX, accY;	// 가속도
	public long startTime;
	public long duration;
	/**
	 * Type 0 expects data as Object[] {Image, float[6]}, type 2 expects a Human, and type 1
	 * ignores data.
	 */
	public int type;
	public Object data;
	
	/** 직전 업데이트 시점을 기억해 딜레이를 얻는다. */
	protected long lastUpdate;
	
	/**
	 * 생성자
	 */
	public TouchEffect()
	{
	}
	
	/**
	 * 이펙트 객체를 초기화하고 사용할 준비를 하는 함수
	 * 
	 * @param x, y 대상 화면 기준 좌표
	 * @param touchArrow 지속 시간을 얻을 컴포넌트
	 */
	public final void setup(SurfaceBase target, int type,
							float x, float y, TouchComponent touchArrow, Object data)
	{
		this.target = target;
		this.type = type;
		posX = x;
		posY = y;
		// Both times start equal so the first advance measures dt from setup.
		startTime = lastUpdate = System.currentTimeMillis();
		this.data = data;
		duration = 0;
		
		if (touchArrow != null) {
			duration = touchArrow.getDuration();
		}

		// Clears motion left over from a previous use of a pooled instance.
		velY = velX = accY = accX = 0;
	}
	
	public final void draw(Graphics g)
	{
		int alpha;
		
		// Scale is a percent, so 150 gives a factor of 1.5.
		float mag = target.getScale() / 100f;
		
		// 경과 시간을 50ms 단위로 센다.
		int step = (int)(System.currentTimeMillis() - startTime) / 50;

		if (type == 0)
		{
			Image img = (Image)((Object[])data)[0];
			float param[] = (float[])((Object[])data)[1];
			
			// Fades from 160; step 3 gives 106.
			alpha = 160 - step * 18;
			if (alpha <= 0)
				return;

			final float rate = 2.5f;
			float grow = rate * step * mag;
			// Subtracting half the growth keeps the image centred as it expands: mag 1.5 at step 2
			// gives grow 7.5 and a shift of 3.75.
			float x = target.getX() + posX * mag - grow / 2;
			float y = target.getY() + posY * mag - grow / 2;
			float defaultW = param[0] * mag;
			float defaultH = param[1] * mag;
			
			g.setBlend(1, alpha, 255 - alpha);
			// param[2] to param[5] are rounded to the nearest int by adding 0.5 before truncating.
			g.drawImage(img, x, y, defaultW + grow, defaultH + grow,
					(int)(param[2]+0.5f), (int)(param[3]+0.5f), (int)(param[4]+0.5f), (int)(param[5]+0.5f));
			g.setBlend(0, 255, 0);
		}
		else if (type == 1)
		{
			// Fades faster: alpha reaches 0 at step 4.
			alpha = 200 - step * 50;
			if (alpha <= 0)
				return;
			
			final float rate = 2.5f;
			float grow = rate * step * mag;
			float x = target.getX() + posX * mag - grow / 2;
			float y = target.getY() + posY * mag - grow / 2;
			float defaultW = 56 * mag;
			float defaultH = 30 * mag;
			
			// posX picks one of four 60-wide columns and snaps x to that column; outside 0 to 240
			// the original x is kept.
			if (posX >= 0 && posX < 60) {
				g.setColor(0xff, 0x8c, 0x59);
				x = target.getX() + 2 * mag - grow / 2;
				y = target.getY() + posY * mag - grow / 2;
			}
			else if (posX >= 60 && posX < 120) {
				g.setColor(0xff, 0xec, 0x58);
				x = target.getX() + 62 * mag - grow / 2;
				y = target.getY() + posY * mag - grow / 2;
			}
			else if (posX >= 120 && posX < 180) {
				g.setColor(0x71, 0xc4, 0xff);
				x = target.getX() + 122 * mag - grow / 2;
				y = target.getY() + posY * mag - grow / 2;
			}
			else if (posX >= 180 && posX < 240) {
				g.setColor(0x92, 0xdd, 0x59);
				x = target.getX() + 182 * mag - grow / 2;
				y = target.getY() + posY * mag - grow / 2;
			}
			
			g.setBlend(1, alpha, 255 - alpha);
			// Adding grow/2 back cancels the offset, so the rectangle keeps a fixed size and only
			// fades.
			g.fillRect(x + grow / 2, y + grow / 2, defaultW, defaultH);
			g.setBlend(0, 255, 0);
		}
		else if (type == 2)
		{
			AppData.getInstance();
			Human human = (Human)data;
			if (human == null)
				return;
			
			if (!SubForm.opened) {
				// At step 8, alpha is 8 normally and below zero with the sub form open.
				alpha = 128 - step * 15;
			} else {
				alpha = 113 - step * 15;
			}
			if (alpha <= 0)
				return;
			
			// 캐릭터를 확대하면서 흐려지게 그린다
			Matrix oldMatrix = g.getMatrix();
			boolean oldAntiAlias = g.isAntiAlias();
			try {
				int offset = (GameView.getInstance().getHeight() - 240) / 2;
				int baseY = GameForm.offsetY + offset;
				float zoom = step * 0.3f + 2.0f;
				if (SubForm.opened) {
					zoom = 1.5f + step * 0.14f;
				}
				Matrix matrix = new Matrix();
				int px = (int)human.posX;
				int py = (int)human.posY - 38 + baseY;
				matrix.postScale(mag, mag);
				matrix.postTranslate(target.getX(), target.getY());
				// The zoom is applied about a point 10 units above the character's drawing y, in
				// screen coordinates.
				matrix.postScale(zoom, zoom, (int)(px * mag) + target.getX(), (int)((py - 10) * mag) + target.getY());
				matrix.postScale(1.0f, 1.0f, target.getX(), target.getY());
				matrix.postTranslate(0.0f, mag * 0.0f);
				g.setMatrix(matrix);
				g.setBlend(1, alpha, 255 - alpha);
				g.setAntiAlias(true);
				human.draw(g, (int)human.posX, (int)human.posY - 38 + baseY, human.direction);
				g.setBlend(0, 255, 0);
			} finally {
				g.setAntiAlias(oldAntiAlias);
				g.setMatrix(oldMatrix);
			}
		}
	}
	
	public final boolean advance()
	{
		// Finishes after 8 steps of 50 ms, that is 400 ms.
		if ((int)(System.currentTimeMillis() - startTime) / 50 >= 8) 
		{
			return true;
		}
		else 
		{
			/*
			 * 이동: 가속도 운동으로 이동한다.
			 * x' = x + vx*t
			 * y' = y + vy*t
			 * v' = v + a*t
			 */
			double dt = (System.currentTimeMillis() - lastUpdate) / 1000.0;
			float oldVelX = velX;
			float oldVelY = velY;
			posX += velX * dt;
			posY += velY * dt;
			velX += accX * dt;
			velY += accY * dt;
			// A velocity that changes sign is clamped to zero, so deceleration stops the effect
			// instead of reversing it.
			if ((oldVelX >= 0 && velX < 0) ||
				(velX >= 0 && oldVelX < 0)) {
				velX = 0;
			}
			if ((oldVelY >= 0 && velY < 0) ||
				(velY >= 0 && oldVelY < 0)) {
				velY = 0;
			}
			
			lastUpdate = System.currentTimeMillis();
		}
		
		return false;
	}
}
