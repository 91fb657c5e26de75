// Stand-in for the game's server (authentication, portal, friends, ranking, save transfer, lineup,
// install bonus): an HTTP server on 127.0.0.1 that keeps everything in memory and computes its
// answers.
// The tests and the start command run it and point Config.server at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class GameServer {
	private static final long WEEK = 7L * 24 * 60 * 60 * 1000;
	private static final int PAGE = 10;

	/** A player: the portal account, and the friend account once registered. */
	static final class User {
		final int id;
		final String friendId;
		String key;
		String name = "";
		int look;
		final long since = System.currentTimeMillis();
		final Set<User> friends = new HashSet<User>();
		final Set<User> requestsFrom = new HashSet<User>();

		User(int id) {
			this.id = id;
			this.friendId = String.valueOf(10000000 + id);
		}
	}

	/** A registered score. */
	static final class Score {
		final User user;
		long score;
		long time;

		Score(User user) {
			this.user = user;
		}
	}

	private static GameServer shared;

	private final HttpServer http;
	private int version = 142;
	private final Map<String, User> byDevice = new HashMap<String, User>();
	private final Map<String, User> byFriendId = new HashMap<String, User>();
	private final Map<Integer, User> byId = new HashMap<Integer, User>();
	private final Set<String> lockedDevices = new HashSet<String>();
	private final List<Map<User, Score>> rankings = new ArrayList<Map<User, Score>>();
	private final Map<String, Map<String, byte[]>> uploads = new LinkedHashMap<String, Map<String, byte[]>>();
	private final Map<String, byte[]> saves = new HashMap<String, byte[]>();
	private final Set<String> bonuses = new HashSet<String>();
	private final List<String[]> lineup = new ArrayList<String[]>();

	public GameServer() throws IOException {
		rankings.add(new HashMap<User, Score>());
		rankings.add(new HashMap<User, Score>());
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		addLineup("お菓子作りの仲間のアプリです。", getUrl() + "/apps/1");
	}

	/** The server of this run, started on first use; Config.server is pointed at it. */
	public static synchronized GameServer shared() throws IOException {
		if (shared == null) {
			shared = new GameServer();
			System.setProperty("sweets.server", shared.getUrl());
		}
		return shared;
	}

	/** The address to set as Config.server. */
	public String getUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The newest version of the app that the server offers. */
	public void setVersion(int version) {
		this.version = version;
	}

	/** Refuses a device from now on. */
	public void lock(String deviceKey) {
		lockedDevices.add(deviceKey);
	}

	/** Recommends an app: its description and address. */
	public void addLineup(String description, String url) {
		lineup.add(new String[] {description, url});
	}

	private void handle(HttpExchange exchange) throws IOException {
		String reply;
		byte[] body = readAll(exchange.getRequestBody());
		int status = 200;
		try {
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			String path = exchange.getRequestURI().getPath();
			byte[] binary = null;
			synchronized (this) {
				if (path.equals("/version.php")) {
					reply = String.valueOf(version);
				} else if (path.equals("/auth.php")) {
					reply = "OK\n" + version;
				} else if (path.equals("/login.php")) {
					reply = login(q);
				} else if (path.equals("/friend.php")) {
					reply = friend(q);
				} else if (path.equals("/records.php")) {
					reply = records(new String(body, StandardCharsets.UTF_8));
				} else if (path.equals("/ranking.php")) {
					reply = ranking(q);
				} else if (path.equals("/save.php")) {
					binary = save(q, body);
					reply = null;
				} else if (path.equals("/lineup.php")) {
					StringBuilder lines = new StringBuilder();
					for (int i = 0; i < lineup.size(); i++) {
						lines.append("icon/").append(i).append(".png\t").append(lineup.get(i)[0]).append('\t').append(lineup.get(i)[1]).append('\n');
					}
					reply = lines.toString();
				} else if (path.startsWith("/icon/")) {
					binary = icon(Integer.parseInt(path.substring(6, path.indexOf('.'))));
					reply = null;
				} else if (path.equals("/install.php")) {
					reply = bonuses.add(q.get("user") + "/" + q.get("package")) ? "OK" : "NG";
				} else {
					throw new IllegalArgumentException("no such page");
				}
			}
			send(exchange, status, binary != null ? binary : reply.getBytes(StandardCharsets.UTF_8));
		} catch (SecurityException e) {
			send(exchange, 403, e.getMessage().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			send(exchange, 404, String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String login(Map<String, String> q) {
		String key = q.get("key");
		if (lockedDevices.contains(key)) {
			return "LOCKED";
		}
		User user = byDevice.get(key);
		if (user == null) {
			user = new User(1001 + byId.size());
			byDevice.put(key, user);
			byId.put(user.id, user);
			byFriendId.put(user.friendId, user);
		}
		return user.id + "\t" + user.friendId;
	}

	private String friend(Map<String, String> q) {
		String op = q.get("op");
		if (op.equals("register")) {
			User user = byId.get(Integer.valueOf(q.get("user")));
			if (user == null) {
				throw new SecurityException("not signed in");
			}
			user.key = Long.toHexString(Double.doubleToLongBits(Math.random()));
			profile(user, q);
			return user.friendId + "\t" + user.key;
		}
		User me = byFriendId.get(q.get("id"));
		if (me == null || me.key == null || !me.key.equals(q.get("key"))) {
			throw new SecurityException("wrong id or key");
		}
		User them = q.containsKey("target") ? byFriendId.get(q.get("target")) : null;
		if (op.equals("login")) {
			return "OK";
		} else if (op.equals("profile")) {
			profile(me, q);
			return "OK";
		} else if (op.equals("list")) {
			StringBuilder lines = new StringBuilder();
			for (User u : me.requestsFrom) {
				lines.append(line(u, 1));
			}
			for (User u : me.friends) {
				lines.append(line(u, 0));
			}
			for (User u : byId.values()) {
				if (u.requestsFrom.contains(me)) {
					lines.append(line(u, 2));
				}
			}
			return lines.toString();
		}
		if (them == null || them.key == null || them == me) {
			throw new IllegalArgumentException("no such player");
		}
		if (op.equals("find")) {
			return line(them, 0);
		} else if (op.equals("request")) {
			if (me.friends.size() >= 5 || them.friends.size() >= 5) {
				throw new IllegalArgumentException("too many friends");
			}
			them.requestsFrom.add(me);
		} else if (op.equals("add")) {
			if (!me.requestsFrom.remove(them)) {
				throw new IllegalArgumentException("no request");
			}
			me.friends.add(them);
			them.friends.add(me);
		} else if (op.equals("remove")) {
			me.friends.remove(them);
			them.friends.remove(me);
			me.requestsFrom.remove(them);
			them.requestsFrom.remove(me);
		} else {
			throw new IllegalArgumentException("no such operation");
		}
		return "OK";
	}

	private static void profile(User user, Map<String, String> q) {
		if (q.containsKey("name")) {
			user.name = q.get("name");
		}
		if (q.containsKey("look")) {
			user.look = Integer.parseInt(q.get("look"));
		}
	}

	private static String line(User u, int state) {
		return u.friendId + "\t" + u.id + "\t" + u.name + "\t" + state + "\t"
				+ (System.currentTimeMillis() - u.since) / 60000 + "\n";
	}

	/** Each request line: user, slot, columns; each reply line: the values. */
	private String records(String request) {
		StringBuilder reply = new StringBuilder();
		for (String line : request.split("\n")) {
			String[] f = line.split("\t");
			User user = byId.get(Integer.valueOf(f[0]));
			for (int i = 2; i < f.length; i++) {
				String value = user == null ? "" : f[i].equals("t_user.name") ? user.name
						: f[i].equals("s0") ? String.valueOf(user.look)
						: f[i].equals("d1") ? String.valueOf((System.currentTimeMillis() - user.since) / 60000) : "";
				reply.append(i > 2 ? "\t" : "").append(value);
			}
			reply.append('\n');
		}
		return reply.toString();
	}

	/** Registers a score (score given) or lists a page of a period: 1 this week, else all time. */
	private String ranking(Map<String, String> q) {
		Map<User, Score> table = rankings.get(Integer.parseInt(q.get("type")));
		User me = byId.get(Integer.valueOf(q.get("user")));
		if (q.containsKey("score")) {
			if (me == null) {
				throw new SecurityException("not signed in");
			}
			me.name = new String(Base64.getUrlDecoder().decode(q.get("name")), StandardCharsets.UTF_8);
			Score mine = table.get(me);
			if (mine == null) {
				table.put(me, mine = new Score(me));
			}
			long score = Long.parseLong(q.get("score"));
			if (score > mine.score) {
				mine.score = score;
				mine.time = System.currentTimeMillis();
			}
			List<Score> week = sorted(table, true);
			List<Score> all = sorted(table, false);
			return (week.indexOf(mine) + 1) + "|" + week.size() + "," + (all.indexOf(mine) + 1) + "|" + all.size() + "\n" + mine.score;
		}
		List<Score> list = sorted(table, q.get("period").equals("1"));
		int page = Integer.parseInt(q.get("page"));
		if (page < 0) {
			page = Math.max(0, list.indexOf(table.get(me))) / PAGE;
		}
		StringBuilder reply = new StringBuilder().append(page).append(',')
				.append((page + 1) * PAGE < list.size() ? page + 1 : -1).append('\n');
		for (int i = page * PAGE; i < list.size() && i < (page + 1) * PAGE; i++) {
			reply.append(i > page * PAGE ? "," : "").append(i + 1).append('|').append(list.get(i).score).append('|')
					.append(Base64.getEncoder().encodeToString(list.get(i).user.name.getBytes(StandardCharsets.UTF_8)));
		}
		return reply.toString();
	}

	private static List<Score> sorted(Map<User, Score> table, boolean thisWeek) {
		List<Score> list = new ArrayList<Score>();
		for (Score s : table.values()) {
			if (!thisWeek || System.currentTimeMillis() - s.time < WEEK) {
				list.add(s);
			}
		}
		list.sort((a, b) -> Long.compare(b.score, a.score));
		return list;
	}

	/**
	 * Support's save transfer. An upload comes in chunks (file info or save, by index) under its
	 * date; once the info chunk names the user, the save is kept under the user's ID as its
	 * inquiry code. A download asks its size, then ranges, then deletes the copy.
	 */
	private byte[] save(Map<String, String> q, byte[] body) {
		if (q.containsKey("file")) {
			Map<String, byte[]> chunks = uploads.computeIfAbsent(q.get("date"), d -> new HashMap<String, byte[]>());
			chunks.put(q.get("file") + q.get("index"), body);
			ByteArrayOutputStream save = new ByteArrayOutputStream();
			for (int i = 0; chunks.containsKey("save" + i); i++) {
				save.write(chunks.get("save" + i), 0, chunks.get("save" + i).length);
			}
			for (String line : new String(chunks.getOrDefault("info0", new byte[0]), StandardCharsets.UTF_8).split("\n")) {
				// support reads the code off its log and gives it to the player
				if (line.startsWith("userId=") && saves.put(line.substring(7), save.toByteArray()) == null) {
					System.out.println("Save filed under the inquiry code " + line.substring(7));
				}
			}
			return "OK".getBytes(StandardCharsets.UTF_8);
		}
		String code = q.containsKey("delete") ? q.get("delete") : q.get("load");
		byte[] data = saves.get(code.substring(0, code.length() - 4));
		if (data == null) {
			return "NG\n-200\nno such data".getBytes(StandardCharsets.UTF_8);
		}
		if (q.containsKey("delete")) {
			saves.remove(code.substring(0, code.length() - 4));
			return "OK".getBytes(StandardCharsets.UTF_8);
		}
		if (q.containsKey("size")) {
			return String.valueOf(data.length).getBytes(StandardCharsets.UTF_8);
		}
		int pos = Integer.parseInt(q.get("pos"));
		int len = Math.min(Integer.parseInt(q.get("len")), data.length - pos);
		byte[] part = new byte[len];
		System.arraycopy(data, pos, part, 0, len);
		return part;
	}

	/** A recommended app's icon: a square of its own colour. */
	private static byte[] icon(int n) throws IOException {
		BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.getHSBColor(n * 0.618f, 0.5f, 0.9f));
		g.fillRect(0, 0, 32, 32);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return q;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, byte[] reply) throws IOException {
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}
}
