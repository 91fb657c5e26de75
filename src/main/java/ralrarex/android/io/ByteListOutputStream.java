package ralrarex.android.io;

import java.io.ByteArrayOutputStream;

/** An in-memory stream that hands out slices of what was written. */
public class ByteListOutputStream extends ByteArrayOutputStream {

	public byte[] getBytes(int offset, int length) {
		byte[] slice = new byte[length];
		System.arraycopy(buf, offset, slice, 0, length);
		return slice;
	}
}
