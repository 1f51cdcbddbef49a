// Stand-in for the app's tournament web service and news feed. It is NOT the real service: a
// small JDK-only HTTP server on 127.0.0.1 that computes its answers from the app's seed assets
// (src/main/assets/data/countries.txt, matches.txt) and its own results file
// (stubs/server/results.txt, format described at its top). Every file is read again on every
// request, so an edit of results.txt shows in the next answer without a restart.
//
// Run from the repository root:  java stubs/server/StubServer.java [port [repoRoot]]
// (port 8765 and the current directory by default).
//
//   GET /group/{A..H}  the group's teams in draw order:  {"data":[{team_id, team_full_name, points, ...}]}
//   GET /match/{1..64} a match with its events:  {"data":{match_id, ..., events:[...]}}
//   GET /rss           RSS 2.0, one item per finished or playing match
//   GET /img/{N}.png   a small solid-colour picture (the feed item of match N)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {
	static final Pattern GROUP = Pattern.compile("/group/([A-H])/?");
	static final Pattern MATCH = Pattern.compile("/match/(\\d{1,3})/?");
	static final Pattern IMAGE = Pattern.compile("/img/(\\d{1,3})\\.png");
	static final TimeZone BRASILIA = TimeZone.getTimeZone("GMT-03:00");

	static int port;
	static Path root;

	record Team(int id, String name, int group) {}

	/** JSON text that obj() writes as it is. */
	record Raw(String json) {
		public String toString() {
			return json;
		}
	}

	record Event(String minute, int team, String type, String player, String scoreType) {}

	static final class Game {
		int id, team1, team2, goals1, goals2;
		String date, stadium, type, status = "0", winner = "";
		final List<Event> events = new ArrayList<>();
	}

	static final class Data {
		final Map<Integer, Team> teams = new LinkedHashMap<>();
		final Map<Integer, Game> games = new TreeMap<>();

		String name(int teamId) {
			Team t = teams.get(teamId);
			return t == null ? "" : t.name();
		}
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, Path.of(args.length > 1 ? args[1] : "."));
		System.out.println("stub server on http://127.0.0.1:" + port + "/");
	}

	/** Starts serving the files under pRoot; tests start and stop it in-process. */
	public static HttpServer start(int pPort, Path pRoot) throws IOException {
		System.setProperty("java.awt.headless", "true");
		port = pPort;
		root = pRoot;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", StubServer::handle);
		server.start();
		return server;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String body;
			Matcher m;
			if (!"GET".equals(ex.getRequestMethod())) {
				send(ex, 405, "text/plain", "GET only\n");
			} else if ((m = GROUP.matcher(path)).matches()) {
				send(ex, 200, "application/json", groupJson(load(), m.group(1)));
			} else if ((m = MATCH.matcher(path)).matches() && (body = matchJson(load(), Integer.parseInt(m.group(1)))) != null) {
				send(ex, 200, "application/json", body);
			} else if (path.equals("/rss") || path.equals("/rss/")) {
				send(ex, 200, "application/rss+xml", rss(load()));
			} else if ((m = IMAGE.matcher(path)).matches() && Integer.parseInt(m.group(1)) >= 1) {
				byte[] png = png(Integer.parseInt(m.group(1)));
				ex.getResponseHeaders().set("Content-Type", "image/png");
				ex.sendResponseHeaders(200, png.length);
				ex.getResponseBody().write(png);
			} else {
				send(ex, 404, "text/plain", "not found: " + path + "\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", "stub server error: " + e + "\n");
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int code, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// ---- data --------------------------------------------------------------------------------

	static List<String[]> records(String file) throws IOException {
		List<String[]> result = new ArrayList<>();
		for (String line : Files.readAllLines(root.resolve(file), StandardCharsets.UTF_8)) {
			line = line.replace("\uFEFF", "");
			if (!line.isBlank() && !line.startsWith("#")) {
				result.add(line.split("\\|", -1));
			}
		}
		return result;
	}

	static Data load() throws IOException {
		Data d = new Data();
		for (String[] f : records("src/main/assets/data/countries.txt")) {
			int id = Integer.parseInt(f[0].trim());
			d.teams.put(id, new Team(id, f[2], Integer.parseInt(f[3].trim())));
		}
		for (String[] f : records("src/main/assets/data/matches.txt")) {
			Game g = new Game();
			g.id = Integer.parseInt(f[0].trim());
			g.date = f[1];
			g.team1 = Integer.parseInt(f[2].trim());
			g.team2 = Integer.parseInt(f[3].trim());
			g.stadium = f[4];
			g.type = f[5];
			d.games.put(g.id, g);
		}
		for (String[] f : records("stubs/server/results.txt")) {
			try {
				readResult(d, f);
			} catch (NumberFormatException e) {
				System.err.println("results.txt: skipped (" + e.getMessage() + "): " + String.join("|", f));
			}
		}
		return d;
	}

	static void readResult(Data d, String[] f) {
		Game g = f.length > 1 ? d.games.get(Integer.parseInt(f[1].trim())) : null;
		if (g == null) {
			System.err.println("results.txt: skipped (no such match): " + String.join("|", f));
		} else if (f[0].equals("M") && f.length >= 5) {
			g.status = f[2].trim();
			g.goals1 = Integer.parseInt(f[3].trim());
			g.goals2 = Integer.parseInt(f[4].trim());
			g.winner = f.length > 5 ? f[5].trim() : "";
		} else if (f[0].equals("T") && f.length >= 4) {
			g.team1 = Integer.parseInt(f[2].trim());
			g.team2 = Integer.parseInt(f[3].trim());
		} else if (f[0].equals("E") && f.length >= 7) {
			g.events.add(new Event(f[2].trim(), Integer.parseInt(f[3].trim()), f[4].trim(), f[5].trim(), f[6].trim()));
		} else {
			System.err.println("results.txt: skipped (not M, T or E): " + String.join("|", f));
		}
	}

	static String result(Game g) {
		if (!g.status.equals("2")) {
			return "";
		} else if (g.goals1 != g.goals2) {
			return String.valueOf(g.goals1 > g.goals2 ? g.team1 : g.team2);
		}
		return g.winner.isEmpty() ? "0" : g.winner;
	}

	// ---- JSON --------------------------------------------------------------------------------

	static String str(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	/** Renders name/value pairs; String values are quoted, anything else is written as it is. */
	static String obj(Object... pairs) {
		StringBuilder b = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			b.append(i == 0 ? "" : ",").append(str((String) pairs[i])).append(':');
			b.append(pairs[i + 1] instanceof String s ? str(s) : String.valueOf(pairs[i + 1]));
		}
		return b.append('}').toString();
	}

	static String groupJson(Data d, String letter) {
		int groupId = letter.charAt(0) - 'A' + 1;
		// per team: played, won, drawn, lost, scored, conceded, points
		Map<Integer, int[]> rows = new LinkedHashMap<>();
		for (Team t : d.teams.values()) {
			if (t.group() == groupId) {
				rows.put(t.id(), new int[7]);
			}
		}
		for (Game g : d.games.values()) {
			if (g.type.equals(letter) && g.status.equals("2") && rows.containsKey(g.team1) && rows.containsKey(g.team2)) {
				count(rows.get(g.team1), g.goals1, g.goals2);
				count(rows.get(g.team2), g.goals2, g.goals1);
			}
		}
		// in draw order (countries.txt); the app ranks the table
		List<String> items = new ArrayList<>();
		for (int id : rows.keySet()) {
			int[] r = rows.get(id);
			items.add(obj("team_id", String.valueOf(id), "team_full_name", d.name(id), "points", r[6], "won", r[1],
					"drawn", r[2], "lost", r[3], "played", r[0], "scored", r[4], "conceeded", r[5],
					"team_position", String.valueOf(items.size() + 1), "group_name", letter));
		}
		return "{\"data\":[" + String.join(",", items) + "]}\n";
	}

	static void count(int[] row, int scored, int conceded) {
		row[0]++;
		row[scored > conceded ? 1 : scored == conceded ? 2 : 3]++;
		row[4] += scored;
		row[5] += conceded;
		row[6] += scored > conceded ? 3 : scored == conceded ? 1 : 0;
	}

	/** The match as JSON, or null when the schedule has no such match. */
	static String matchJson(Data d, int id) {
		Game g = d.games.get(id);
		if (g == null) {
			return null;
		}
		List<String> events = new ArrayList<>();
		List<String> booked = new ArrayList<>();
		int host = 0, guest = 0;
		for (Event e : g.events) {
			boolean goal = e.type().equals("goal");
			if (goal && e.team() == g.team1) {
				host++;
			} else if (goal) {
				guest++;
			}
			String player = e.team() + "|" + e.player();
			String secondYellow = e.type().equals("red") && booked.contains(player) ? "1" : "0";
			if (e.type().equals("yellow")) {
				booked.add(player);
			}
			events.add(obj("event_id", id * 100 + events.size() + 1, "event_minute", e.minute(),
					"event_player", e.player(), "event_score", goal ? host + "-" + guest : "",
					"event_team_id", String.valueOf(e.team()), "event_type", e.type(), "guest_tmp", guest,
					"host_tmp", host, "ps_miss", 0, "score_type", e.scoreType(), "team_name", d.name(e.team()),
					"yellow_to_red", secondYellow));
		}
		String match = obj("match_id", g.id, "match_host_id", String.valueOf(g.team1), "match_guest_id",
				String.valueOf(g.team2), "match_host_full_name", d.name(g.team1), "match_guest_full_name",
				d.name(g.team2), "match_host_score", g.goals1, "match_guest_score", g.goals2, "match_date", g.date,
				"location", g.stadium, "status", g.status, "result", result(g), "type", g.type,
				"events", new Raw("[" + String.join(",", events) + "]"));
		return "{\"data\":" + match + "}\n";
	}

	// ---- RSS and pictures --------------------------------------------------------------------

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String rss(Data d) throws Exception {
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
		SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
		in.setTimeZone(BRASILIA);
		out.setTimeZone(BRASILIA);
		// a finished match is reported two hours after kick-off, a playing one at kick-off
		Map<Game, Long> news = new LinkedHashMap<>();
		for (Game g : d.games.values()) {
			if (g.status.equals("1") || g.status.equals("2")) {
				news.put(g, in.parse(g.date).getTime() + (g.status.equals("2") ? 2 * 3600 * 1000L : 0));
			}
		}
		List<Game> newest = new ArrayList<>(news.keySet());
		newest.sort(Comparator.comparing((Game g) -> news.get(g)).reversed());
		String base = "http://127.0.0.1:" + port + "/";
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
		b.append("<title>World Cup 2014 results</title>\n<link>").append(base).append("</link>\n");
		b.append("<description>Results and live scores of the stub web service</description>\n");
		for (Game g : newest) {
			String score = d.name(g.team1) + " " + g.goals1 + "-" + g.goals2 + " " + d.name(g.team2);
			b.append("<item>\n<title>").append(xml((g.status.equals("2") ? "" : "Live: ") + score)).append("</title>\n");
			b.append("<link>/news/").append(g.id).append("</link>\n");
			b.append("<description>").append(xml(describe(d, g, score))).append("</description>\n");
			b.append("<pubDate>").append(out.format(news.get(g))).append("</pubDate>\n");
			b.append("<enclosure url=\"").append(base).append("img/").append(g.id).append(".png\" length=\"")
					.append(png(g.id).length).append("\" type=\"image/png\"/>\n</item>\n");
		}
		return b.append("</channel>\n</rss>\n").toString();
	}

	static String describe(Data d, Game g, String score) {
		String stage = g.type.length() == 1 ? "Group " + g.type : g.type;
		String text = stage + ", match " + g.id + (g.status.equals("2") ? ", full time: " : ", playing now: ") + score + ".";
		List<String> goals = new ArrayList<>();
		for (Event e : g.events) {
			if (e.type().equals("goal")) {
				goals.add(e.player() + " " + e.minute() + "'" + (e.scoreType().isEmpty() ? "" : " (" + e.scoreType() + ")"));
			}
		}
		return goals.isEmpty() ? text : text + " Goals: " + String.join(", ", goals) + ".";
	}

	static byte[] png(int n) throws IOException {
		BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((n * 0.137f) % 1f, 0.6f, 0.8f);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}
}
