/*
 * Manages one Tapjoy connection and the callbacks that follow it. The constructor stores the
 * static application and starts a connect. ConnectListener then sets connected and connectDone,
 * and on success calls initNotifiers, which preloads the 'video_unit' event and registers this
 * object and the view and video listeners. When content disappears, a view closes or a video
 * completes, the point balance is requested again and arrives through the TapjoyNotifier callbacks
 * that subclasses implement.
 */
package tapjoy;

import com.tapjoy.TJError;
import com.tapjoy.TJEvent;
import com.tapjoy.TJEventCallback;
import com.tapjoy.TJEventRequest;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

import ext.util.Lib;

import java.util.Hashtable;

import ralrarex.android.ui.IApplication;

public abstract class TapjoyBase implements TJEventCallback, TapjoyEarnedPointsNotifier, TapjoyNotifier {
    /**
     * Static, so each new instance replaces the application used by every instance.
     */
    protected static IApplication application;
    /**
     * volatile so a thread polling in startConnect sees the writes made by the connect callback.
     */
    volatile boolean connected = false, connectDone = false;

    private String appId, secretKey;

    private TJEvent offerEvent;

	protected TapjoyBase(IApplication application, String appId, String secretKey) {
		TapjoyBase.application = application;
		this.appId = appId;
		this.secretKey = secretKey;
		startConnect(false);
	}

    /**
     * Maps the SDK's view type codes to text for log messages; code 2 has no case and falls to
     * default, so 2 gives "undefined type: 2".
     */
    public static String adTypeName(int type) {
        String name;
        switch (type) {
            case 0: name = "offer wall ad"; break;
            case 1: name = "fullscreen ad"; break;
            case 3: name = "video ad"; break;
            case 4: name = "event"; break;
            default: name = "undefined type: " + type;
        }
        return name;
    }

    private boolean startConnect(boolean synch) {
        Hashtable<String, String> connectFlags = new Hashtable<String, String>();
        connectFlags.put("enable_logging", "true");
		// Reset before requesting so a waiting caller does not see the flag left by an earlier
		// attempt.
		connectDone = false;
        TapjoyConnect.requestTapjoyConnect(application.getApplicationContext(), appId, secretKey, connectFlags, new ConnectListener(this));
        // when synch is set, block until the connect callback has answered
        while (synch && !connectDone) try { Thread.sleep(10); } catch (Exception e) {}
        // Without synch, this can return connected as it was before the callback runs.
        return connected;
    }

    public final boolean isConnected() { return connected; }

    @Override
    public void contentDidDisappear(TJEvent event) {
        Lib.log();
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        // A fresh event is built and sent after each disappearance, so the next 'video_unit'
        // content is preloaded.
        offerEvent = new TJEvent(application.getApplicationContext(), "video_unit", this);
        offerEvent.enablePreload(true);
        offerEvent.send();
    }
    @Override public void contentDidShow(TJEvent arg0) { Lib.log(); }
    @Override public void contentIsReady(TJEvent arg0, int arg1) { Lib.log(); }

    @Override public void didRequestAction(TJEvent arg0, TJEventRequest arg1) {}

    protected final boolean connectAndWait() { return startConnect(true); }

    /**
     * Called from ConnectListener.connectSuccess before connectDone is set, so a synchronous
     * connect returns only after this finishes.
     */
    public final void initNotifiers() {
        offerEvent = new TJEvent(application.getApplicationContext(), "video_unit", this);
        offerEvent.enablePreload(true);
        offerEvent.send();
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new ViewListener(this));
        TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new VideoListener(this));
    }

    @Override
    public void sendEventCompleted(TJEvent arg0, boolean contentAvailable) {
        String message = "Tapjoy send event 'video_unit' completed, contentAvailable: " + contentAvailable;
        Lib.log();
    }

    @Override
    public void sendEventFail(TJEvent arg0, TJError error) {
        String message = "Tapjoy send event 'video_unit' failed with error: " + error.message;
        Lib.log();
    }
}
