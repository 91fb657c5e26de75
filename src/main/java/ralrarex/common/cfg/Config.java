package ralrarex.common.cfg;

/**
 * Addresses of the game's server and pages. They all hang off one server address, taken from
 * the system property "sweets.server" and by default this machine.
 */
public class Config {
	public static String server = System.getProperty("sweets.server", "http://127.0.0.1:8080");

	public static String promoUrl = server + "/promo/";
	public static String supportUrl = server + "/support/";
	public static String siteUrl = server + "/";
	public static String saveUrl = server + "/save.php?app=sweets";

	/** Ads are shown, and the game pad leaves them room. */
	public static boolean adEnabled = true;

	/** Room for the ad banner is reserved below the game view (set while ads are not removed). */
	public static boolean debug = true;
}
