/*
 * Reacts to Tapjoy video playback. A completed video triggers a fresh point-balance request for
 * the owner, whose notifier callbacks then receive the result. Start and error events are only
 * logged.
 */
package tapjoy;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyVideoNotifier;

import ext.util.Lib;

final class VideoListener implements TapjoyVideoNotifier {
    final TapjoyBase owner;

    VideoListener(TapjoyBase owner) { this.owner = owner; }

    @Override
    public final void videoComplete() {
        Lib.log();
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(owner);
    }

    @Override
    public final void videoError(int error) {
        String message = "there was an error with the video: " + error;
        Lib.log();
    }

    @Override
    public final void videoStart() { Lib.log(); }
}
