package nl.dalmerel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.craftbukkit.Main;

/**
 * Runs the two plug-in jars on the stand-in server as the start does, in a server folder of the
 * test's, against the lobby's MariaDB database. Each player who joins starts with no row. Two
 * lines are the test's own: "tokens NAME N" sets his balance and "forget NAME" drops his row.
 */
public class StandInServer {

	public static String run(File folder, String... actions) throws Exception {
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		// Both jars are copied fresh each run. The folder and its config.yml stay between runs
		// within one test.
		for (String jar : new String[] { "Breaze.jar", "ChatCleane.jar" }) {
			Files.copy(new File("target/server/plugins", jar).toPath(), new File(plugins, jar).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Every player who joins anywhere in the actions loses his row before the server starts,
		// even one who had a row from an earlier run.
		for (String action : actions) {
			if (action.startsWith("join ")) {
				update("DELETE FROM player_data WHERE player=?", action.split(" ")[1]);
			}
		}
		// The test's own lines act when the server reads them, in order with the other actions.
		// The server gets an empty line in their place.
		BufferedReader in = new BufferedReader(new StringReader(String.join("\n", actions))) {
			@Override
			public String readLine() throws IOException {
				String line = super.readLine();
				String[] words = line == null ? new String[0] : line.split(" ");
				if (words.length > 0 && (words[0].equals("tokens") || words[0].equals("forget"))) {
					try {
						if (words[0].equals("tokens")) {
							// For a player with no row this changes nothing.
							update("UPDATE player_data SET tokens=? WHERE player=?", Integer.parseInt(words[2]), words[1]);
						} else {
							update("DELETE FROM player_data WHERE player=?", words[1]);
						}
					} catch (SQLException e) {
						throw new IOException(e);
					}
					return "";
				}
				return line;
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 is used both ways, since the colour sign § is not ASCII.
		Main.run("lobby_world", folder, in, new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	/** Fails, showing the output, unless each text stands in it after the one before. */
	public static void expect(String out, String... texts) {
		int from = 0;
		for (String text : texts) {
			// Each text must start after the end of the one before, so matches never overlap. One
			// text may cover several lines.
			int at = out.indexOf(text, from);
			if (at < 0) {
				throw new AssertionError("No \"" + text + "\" after character " + from + " of:\n" + out);
			}
			from = at + text.length();
		}
	}

	/** The stored balance, or null where the player has no row. */
	public static Integer tokens(String player) throws SQLException {
		try (Connection connection = connect(); PreparedStatement sql = connection.prepareStatement("SELECT tokens FROM player_data WHERE player=?")) {
			sql.setString(1, player);
			ResultSet result = sql.executeQuery();
			return result.next() ? result.getInt(1) : null;
		}
	}

	/** The connections that MariaDB has open, this one included. */
	public static int connections() throws SQLException {
		try (Connection connection = connect(); ResultSet result = connection.createStatement().executeQuery("SHOW STATUS LIKE 'Threads_connected'")) {
			result.next();
			// Column 2 of SHOW STATUS is the value.
			return result.getInt(2);
		}
	}

	private static void update(String statement, Object... values) throws SQLException {
		try (Connection connection = connect(); PreparedStatement sql = connection.prepareStatement(statement)) {
			for (int i = 0; i < values.length; i++) {
				sql.setObject(i + 1, values[i]);
			}
			sql.executeUpdate();
		}
	}

	private static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/pdata", "root", "DB_PASSWORD");
	}
}
