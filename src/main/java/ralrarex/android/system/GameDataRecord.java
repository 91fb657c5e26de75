package ralrarex.android.system;

import java.util.Vector;

import ralrarex.android.util.StringUtil;

/**
 * A row of another user's game data on the server: the user, which of their data, and the
 * columns asked for. RalrarexBase.download fills in the values.
 */
public class GameDataRecord {
	private final int userId;
	private final int slot;
	private final Vector<String> columns = new Vector<String>();
	private String[] values = new String[0];

	public GameDataRecord(int userId, int slot) {
		this.userId = userId;
		this.slot = slot;
	}

	public int getUserId() {
		return userId;
	}

	public void addColumn(String name) {
		columns.add(name);
	}

	/** The value of a column, null when the server had none. */
	public String getString(String column) {
		int i = columns.indexOf(column);
		return i >= 0 && i < values.length && values[i].length() > 0 ? values[i] : null;
	}

	/** The value of a column as a number, 0 when it has none. */
	public int getInt(String column) {
		String value = getString(column);
		try {
			return value == null ? 0 : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The request line: user, slot, then the columns, tab-separated. */
	String toQuery() {
		StringBuilder line = new StringBuilder().append(userId).append('\t').append(slot);
		for (String column : columns) {
			line.append('\t').append(column);
		}
		return line.toString();
	}

	/** The reply line: the values in the order of the columns, tab-separated. */
	void setValues(String line) {
		values = StringUtil.split(line, "\t");
	}
}
