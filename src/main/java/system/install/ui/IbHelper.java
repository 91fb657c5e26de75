package system.install.ui;

import java.net.URLEncoder;

import install.data.Install;
import ralrarex.android.io.Http;
import ralrarex.android.system.RalrarexBase;
import ralrarex.common.cfg.Config;

/** Claims install bonuses from the server, which gives each one once per player. */
public class IbHelper {
	public interface OnIbBonusFinishedListener {
		void onBonusFinished(IbResult result, BonusItem item);
	}

	/** Claims the bonus of an installed app; the listener gets the answer. */
	public void claim(Install install, String packageName, OnIbBonusFinishedListener listener) {
		try {
			String reply = new String(Http.request(Config.server + "/install.php?user=" + RalrarexBase.getInstance().getUserId()
					+ "&package=" + URLEncoder.encode(packageName, "UTF-8"), null, true), "UTF-8").trim();
			boolean given = reply.equals("OK");
			listener.onBonusFinished(new IbResult(given, reply), given ? new BonusItem(packageName, install.count) : null);
		} catch (Exception e) {
			listener.onBonusFinished(new IbResult(false, e.toString()), null);
		}
	}
}
