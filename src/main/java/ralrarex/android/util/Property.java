package ralrarex.android.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A typed record header: named keys, each holding sizes[i] ints (type 0) or strings (type 1).
 * The values of all int keys lie one after another in ints, those of the string keys in strings.
 * A record stores each key by name, so a record written with fewer keys still loads.
 */
public class Property {
	public static final int TYPE_INT = 0;
	public static final int TYPE_STRING = 1;

	private final String[] keys;
	private final int[] types;
	private final int[] sizes;
	private final Object[] defaults;
	private final Object[] options;
	private final int[] offsets;
	private final boolean[] loaded;
	public int[] ints;
	public String[] strings;

	/**
	 * defaults[i] is the Integer or String a key takes when a record lacks it; options[i] is
	 * an int[] {min, max} for an int key, or null.
	 */
	public Property(String[] keys, int[] types, int[] sizes, Object[] defaults, Object[] options) {
		this.keys = keys;
		this.types = types;
		this.sizes = sizes;
		this.defaults = defaults;
		this.options = options;
		offsets = new int[keys.length];
		loaded = new boolean[keys.length];
		int intCount = 0;
		int stringCount = 0;
		for (int i = 0; i < keys.length; i++) {
			offsets[i] = types[i] == TYPE_INT ? intCount : stringCount;
			if (types[i] == TYPE_INT) {
				intCount += sizes[i];
			} else {
				stringCount += sizes[i];
			}
		}
		ints = new int[intCount];
		strings = new String[stringCount];
	}

	public void load(byte[] data) throws IOException {
		read(new ByteArrayInputStream(data));
	}

	/** Reads the header and leaves the stream at the data after it. */
	public void read(InputStream in) throws IOException {
		int count = StreamUtil.readInt(in);
		for (int n = 0; n < count; n++) {
			String key = StreamUtil.readString(in);
			int type = StreamUtil.readByte(in);
			int size = StreamUtil.readShort(in);
			int index = indexOf(key);
			for (int j = 0; j < size; j++) {
				Object value = type == TYPE_INT ? (Object) StreamUtil.readInt(in) : StreamUtil.readString(in);
				if (index >= 0 && types[index] == type && j < sizes[index]) {
					if (type == TYPE_INT) {
						ints[offsets[index] + j] = (Integer) value;
					} else {
						strings[offsets[index] + j] = (String) value;
					}
					loaded[index] = true;
				}
			}
		}
	}

	/** Gives each key the record lacked its default and brings each int into its range. */
	public void decode() {
		for (int i = 0; i < keys.length; i++) {
			for (int j = 0; j < sizes[i]; j++) {
				if (types[i] == TYPE_STRING) {
					if (!loaded[i]) {
						strings[offsets[i] + j] = (String) defaults[i];
					}
					continue;
				}
				int value = loaded[i] ? ints[offsets[i] + j] : (Integer) defaults[i];
				if (options != null && options[i] instanceof int[]) {
					int[] range = (int[]) options[i];
					value = Math.max(range[0], Math.min(range[1], value));
				}
				ints[offsets[i] + j] = value;
			}
		}
	}

	public void write(OutputStream out) throws IOException {
		StreamUtil.writeInt(out, keys.length);
		for (int i = 0; i < keys.length; i++) {
			StreamUtil.writeString(out, keys[i]);
			StreamUtil.writeByte(out, (byte) types[i]);
			StreamUtil.writeShort(out, (short) sizes[i]);
			for (int j = 0; j < sizes[i]; j++) {
				if (types[i] == TYPE_INT) {
					StreamUtil.writeInt(out, ints[offsets[i] + j]);
				} else {
					StreamUtil.writeString(out, strings[offsets[i] + j]);
				}
			}
		}
	}

	private int indexOf(String key) {
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].equals(key)) {
				return i;
			}
		}
		return -1;
	}
}
