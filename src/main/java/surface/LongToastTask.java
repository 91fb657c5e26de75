package surface;

import android.widget.Toast;

/**
 * UI 스레드에서 긴 토스트 메세지를 보여주는 작업
 */
final class LongToastTask implements Runnable {
	
	final GameView view;
	
	LongToastTask(GameView v) {
		view = v;
	}
	
	@Override
	public final void run() {
		// view.toastMessage is read at run time and shown with LENGTH_LONG.
		Toast.makeText(view.context, view.toastMessage, Toast.LENGTH_LONG).show();
	}

}
