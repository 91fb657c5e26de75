package system.friend.ui;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Vector;

import ralrarex.android.io.Http;
import ralrarex.android.system.RalrarexBase;
import ralrarex.android.util.SecureInt;
import ralrarex.android.util.SecureString;
import ralrarex.common.cfg.Config;
import system.form.FriendForm;
import system.friend.MyFriend;

/**
 * The friend module's data and its calls to the friend server: the player's friend account and
 * profile, and the list of friends and requests.
 */
public class FriendData {
	/** The player's name (texts[0]) and look (values[1]) as friends see them. */
	public static class Profile {
		public SecureString[] texts = new SecureString[1];
		public SecureInt[] values = {new SecureInt(0), new SecureInt(0)};
	}

	/** The friend account: the ID (secureIds[0]) and the key to sign in with (secureKeys[1]). */
	public static class Account {
		public SecureString[] secureIds = new SecureString[1];
		public SecureString[] secureKeys = new SecureString[2];
	}

	public final Vector<Friend> friends = new Vector<Friend>();
	public int friendLimit = 5;
	public Profile profile = new Profile();
	public Account account = new Account();
	/** The look last sent to the server. */
	public SecureInt registeredId = new SecureInt(0);
	protected boolean registered;
	protected boolean signedIn;

	public static FriendData getInstance() {
		return MyFriend.getInstance();
	}

	public boolean isRegistered() {
		return registered;
	}

	/** Whether the friend screens can be used: registered and signed in. */
	public boolean isActive() {
		return registered && signedIn;
	}

	/** The page the friend screen opens on: the requests when there are some. */
	public int getStartPage() {
		synchronized (friends) {
			for (Friend friend : friends) {
				if (friend.state == Friend.REQUESTED) {
					return FriendForm.MODE_REQUEST;
				}
			}
		}
		return FriendForm.MODE_LIST;
	}

	public FriendForm createForm(int page) {
		FriendForm form = new FriendForm(page);
		if (page == FriendForm.MODE_REQUEST) {
			synchronized (friends) {
				for (Friend friend : friends) {
					if (friend.state == Friend.REQUESTED) {
						form.friend = friend;
						break;
					}
				}
			}
		}
		return form;
	}

	public FriendForm createListForm() {
		return createForm(registered ? FriendForm.MODE_LIST : FriendForm.MODE_REGISTER);
	}

	/** Signs in to the friend server. */
	public void login(String id, String key) throws IOException {
		signedIn = false;
		call("login", id, key, "");
		signedIn = true;
	}

	/** Reads the list of friends and requests from the server. */
	public synchronized void loadFriends() throws IOException {
		String reply = call("list", "");
		Vector<Friend> loaded = new Vector<Friend>();
		for (String line : reply.split("\n")) {
			if (line.length() > 0) {
				loaded.addElement(new Friend(line));
			}
		}
		synchronized (friends) {
			friends.removeAllElements();
			friends.addAll(loaded);
		}
	}

	public void reload() throws IOException {
		loadFriends();
	}

	/** The player with that friend ID. */
	public Friend findFriend(String searchId) throws IOException {
		return new Friend(call("find", "&target=" + encode(searchId)).trim());
	}

	public void requestFriend(String id) throws IOException {
		call("request", "&target=" + encode(id));
	}

	/** Accepts their request. */
	public void addFriend(String id) throws IOException {
		call("add", "&target=" + encode(id));
		loadFriends();
	}

	/** Ends the friendship, or turns down or withdraws a request. */
	public void removeFriend(String id) throws IOException {
		call("remove", "&target=" + encode(id));
	}

	/**
	 * Sends the name (null keeps it) and the look (-1 keeps it); the first call registers the
	 * player and keeps the account it gets.
	 */
	public static void updateProfile(String name, long look) throws IOException {
		FriendData data = getInstance();
		String args = (name == null ? "" : "&name=" + encode(name)) + (look < 0 ? "" : "&look=" + look);
		if (data.account.secureIds[0] == null) {
			String[] reply = request("register", "&user=" + RalrarexBase.getInstance().getUserId() + args).trim().split("\t");
			data.account.secureIds[0] = SecureString.create(reply[0]);
			data.account.secureKeys[1] = SecureString.create(reply[1]);
			data.signedIn = true;
		} else {
			data.call("profile", args);
		}
	}

	/** The name is kept: the player is registered. */
	public void submitName(String name) {
		profile.texts[0] = SecureString.create(name);
		registered = true;
	}

	private String call(String op, String args) throws IOException {
		return call(op, SecureString.toPlainString(account.secureIds[0]), SecureString.toPlainString(account.secureKeys[1]), args);
	}

	private static String call(String op, String id, String key, String args) throws IOException {
		return request(op, "&id=" + encode(id) + "&key=" + encode(key) + args);
	}

	private static String request(String op, String args) throws IOException {
		return new String(Http.request(Config.server + "/friend.php?op=" + op + args, null, true), "UTF-8");
	}

	private static String encode(String text) throws IOException {
		return URLEncoder.encode(text == null ? "" : text, "UTF-8");
	}
}
