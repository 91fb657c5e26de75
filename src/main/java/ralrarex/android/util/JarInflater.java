package ralrarex.android.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A zip archive read whole into memory, its entries looked up by name. */
public class JarInflater {
	private HashMap<String, byte[]> entries = new HashMap<String, byte[]>();

	public JarInflater(byte[] data) throws IOException {
		this(new ByteArrayInputStream(data));
	}

	public JarInflater(InputStream in) throws IOException {
		ZipInputStream zip = new ZipInputStream(in);
		try {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				if (!entry.isDirectory()) {
					entries.put(entry.getName(), StreamUtil.readAll(zip));
				}
			}
		} finally {
			zip.close();
		}
	}

	/** The entry as a stream, or null when the archive has no such entry. */
	public InputStream open(String name) {
		byte[] data = entries.get(name);
		return data == null ? null : new ByteArrayInputStream(data);
	}

	/** The entry's bytes; a missing entry throws. */
	public byte[] read(String name) throws IOException {
		byte[] data = entries.get(name);
		if (data == null) {
			throw new IOException("no entry " + name);
		}
		return data;
	}

	public void close() {
		entries.clear();
	}
}
