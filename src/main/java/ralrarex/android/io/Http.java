package ralrarex.android.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP on the calling thread. The last request's URL, status and error are kept for
 * error reports.
 */
public class Http {
	private static String lastUrl;
	private static int lastStatus;
	private static int error;
	private static int errorState;
	private static String lastError;

	/**
	 * GET when body is null, else POST of the body. noCache bypasses caches. Returns the reply
	 * body; a failure throws ConnectionException.
	 */
	public static byte[] request(String url, byte[] body, boolean noCache) {
		lastUrl = url;
		lastStatus = -1;
		error = 0;
		lastError = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setUseCaches(!noCache);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/octet-stream");
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			lastStatus = connection.getResponseCode();
			if (lastStatus != HttpURLConnection.HTTP_OK) {
				throw fail("HTTP " + lastStatus, lastStatus);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				reply.write(buf, 0, n);
			}
			in.close();
			return reply.toByteArray();
		} catch (ConnectionException e) {
			throw e;
		} catch (IOException e) {
			throw fail(e.toString(), lastStatus);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static ConnectionException fail(String message, int status) {
		error = status == -1 ? -1 : status;
		errorState = status == -1 ? 0 : 1;
		lastError = "通信に失敗しました (" + message + ")";
		return new ConnectionException(message, status);
	}

	/** 0 when the last request succeeded, else its HTTP status, or -1 when nothing answered. */
	public static int getError() {
		return error;
	}

	/** How the last request failed: 0 when nothing answered, 1 when the server answered with an error. */
	public static int getErrorState() {
		return errorState;
	}

	public static String getLastError() {
		return lastError;
	}

	/** The last request's HTTP status, -1 when nothing answered. */
	public static int getLastStatus() {
		return lastStatus;
	}

	public static String getLastUrl() {
		return lastUrl;
	}
}
