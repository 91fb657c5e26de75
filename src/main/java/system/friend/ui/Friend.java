package system.friend.ui;

import ralrarex.android.util.SecureString;

/** Another player on the friend list: a friend, or a request either way. */
public class Friend {
	/** A friend. */
	public static final int FRIEND = 0;
	/** They asked to be friends. */
	public static final int REQUESTED = 1;
	/** This player asked them. */
	public static final int PENDING = 2;

	/** Their friend ID, which players tell each other. */
	public SecureString id;
	public SecureString name;
	public User user;
	public int state;
	/** Their play time in minutes. */
	public int playMinutes;

	/** Their account on the server. */
	public static class User {
		private final String id;

		User(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/** One line of the server's reply: friend ID, user, name, state and play time, tab-separated. */
	Friend(String line) {
		String[] fields = line.split("\t");
		id = SecureString.create(fields[0]);
		user = new User(fields[1]);
		name = SecureString.create(fields[2]);
		state = fields.length > 3 ? Integer.parseInt(fields[3]) : FRIEND;
		playMinutes = fields.length > 4 ? Integer.parseInt(fields[4]) : 0;
	}
}
