package surface;

import ralrarex.android.surface.SurfaceBase;
import ralrarex.android.surface.TouchComponent;
import ralrarex.android.ui.Graphics;
import ralrarex.android.util.FastVector;

/**
 * 터치 시에 등장하는 이펙트를 담당하는 클래스
 */
public class TouchEffectManager
{
	//-------------------------------------------------
	// Static member
	//-------------------------------------------------
	protected static TouchEffectManager instance;
	
	//-------------------------------------------------
	// Instance member
	//-------------------------------------------------
	/** 모든 이펙트 */
	public FastVector<TouchEffect> effects;
	
	/** 이펙트를 재활용하기 위한 버퍼 */
	private FastVector<TouchEffect> pool;
	
	/**
	 * 생성자
	 */
	private TouchEffectManager()
	{
		effects = new FastVector<TouchEffect>();
		pool = new FastVector<TouchEffect>();
	}

	/**
	 * 단독 사용을 위한 Singleton 객체를 얻는 함수
	 */
	public static TouchEffectManager getInstance()
	{
		if (instance != null) {
			return instance;
		}
		instance = new TouchEffectManager();
		return instance;
	}
	
	/**
	 * 새로운 터치 이펙트를 생성하고 관리 목록에 등록
	 * @param target 이펙트가 생성될 뷰포트를 결정하는 객체
	 */
	public final TouchEffect spawn(SurfaceBase target, int type, float x, float y, TouchComponent touchArrow, Object data)
	{
		TouchEffect effect = null;
		
		// 풀에서 사용 중이 아닌 이펙트를 찾고, 없으면 새로 생성하고 풀에 등록
		for (int i=0; i<pool.size(); i++) {
			// A pooled effect is free when it is not in effects. The pool only grows, and removed
			// effects stay in it for reuse.
			effect = pool.get(i);
			if (!effects.contains(effect)) {
				break;
			}
			effect = null;
		}
		if (effect == null) {
			pool.add(effect = new TouchEffect());
		}
		
		// 초기화
		effect.setup(target, type, x, y, touchArrow, data);

		// 관리 목록에 참조를 등록
		effects.add(effect);
		
		return effect;
	}

	/**
	 * 주어진 타겟에 속해있는 모든 이펙트를 목록에서 삭제한다.
	 * 
	 * @param target 연관된 뷰포트 객체
	 */
	public final void removeFor(SurfaceBase target)
	{
		// Iterating backwards keeps removeAt from skipping the element that shifts into index i.
		for (int i = effects.size()-1; i >= 0; i--) {
			TouchEffect effect = effects.get(i);
			if (effect.target == target) {
				effects.removeAt(i);
			}
		}
	}
	
	/**
	 * 모든 이펙트를 그린다.
	 * @param g Graphics 객체
	 */
	public final void drawAll(Graphics g)
	{
		int i;
		for (i = 0; i < effects.size(); i++) {
			TouchEffect effect = effects.get(i);
			// A failing effect, such as one whose data does not match its type, is skipped so the
			// rest still draw.
			try {
				effect.draw(g);
			}
			catch (Exception ex)
			{
			}
		}
	}
	
	/**
	 * 모든 이펙트를 업데이트하고 끝난 이펙트는 목록에서 삭제한다.
	 */
	public final void updateAll()
	{
		int i;
		// Iterating backwards keeps removeAt from skipping entries.
		for (i = effects.size()-1; i >= 0; i--) {
			TouchEffect effect = effects.get(i);
			if (effect.advance()) {
				effects.removeAt(i);
			}
		}
	}
}
