package surface;

import android.widget.Toast;

/**
 * UI 스레드에서 수행할 Toast 작업을 담당하는 클래스
 */
final class ShortToastRunner implements Runnable {
	
	//-------------------------------------------------
	// Instance member
	//-------------------------------------------------
	/** 상위 GameView */
	final GameView view;
	
	/**
	 * 생성자
	 * @param v 상위 GameView
	 */
	ShortToastRunner(GameView v) {
		this.view = v;
	}
	
	/**
	 * (상속) UI 스레드에서 수행해야 할 기능을 담당 (짧은 토스트 메세지 보여주기)
	 */
	@Override
	public final void run() {
		// The message is read from the view when this runs, not when it was constructed.
		Toast.makeText(view.context, view.toastMessage, Toast.LENGTH_SHORT).show();  // 짧은 토스트 메세지
	}

}
