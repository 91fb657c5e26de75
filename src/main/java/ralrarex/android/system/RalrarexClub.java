package ralrarex.android.system;

import ralrarex.common.cfg.Config;

/** The members' club on the portal. */
public class RalrarexClub {
	/** The club's page, opened in the browser. */
	public static String pageUrl = Config.server + "/club/";
}
