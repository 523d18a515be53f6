package counterattack;

import static counterattack.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

// the client joins a game that a plain socket hosts through the real server
public class TwoPlayerGameTest {
	BufferedReader in;
	PrintWriter out;

	@BeforeClass
	public static void startServer() throws Exception {
		Method main = Class.forName("calbeno.CalbeNo").getMethod("main", String[].class);
		main.setAccessible(true);
		main.invoke(null, (Object) new String[0]);
	}

	void expect(String... lines) throws Exception {
		for (String line : lines) {
			assertEquals(line, in.readLine());
		}
	}

	// the host deals a board and waits until the client has it
	void deal(int[][] board) throws Exception {
		out.println("HOSTBOARD:" + text(board));
		waitFor(() -> {
			try {
				return text(gameBoard("board")).equals(text(board))
						&& text(gameBoard("opponentBoard")).equals(text(board));
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void aWholeGameAgainstAHost() throws Exception {
		Socket host = new Socket("localhost", 2001);
		host.setSoTimeout(10000);
		in = new BufferedReader(new InputStreamReader(host.getInputStream()));
		out = new PrintWriter(host.getOutputStream(), true);
		out.println("PlayerName:host");
		expect("PlayerHost:1");

		// a practice game first, whose player is its own host
		CounterAttack ca = new CounterAttack();
		click(ca, 50, 105); // Game
		click(ca, 333, 520); // 1 Player
		click(ca, 50, 105);
		click(ca, 525, 520); // 2 Player
		enterName("");
		expect(" has joined the game...", "New game started, sending data...", "STARTGAME");

		// a press before the host's board comes moves nothing
		waitFor(() -> {
			try {
				return (Boolean) field(game(), "multiplayer");
			} catch (Exception e) {
				return false;
			}
		});
		press(ca, 1, 0);

		// a tile that the host adds lands on a cleared cell
		int[][] full = board(new int[] {0, 0, 0}, new int[] {2, 2, 1});
		deal(full);
		out.println("ADDTILE");
		String line = in.readLine();
		assertTrue(line, line.startsWith("SETCOLOR:"));
		String[] added = line.substring(9).split(",");
		int i = Integer.parseInt(added[0]), j = Integer.parseInt(added[1]);
		assertEquals(4, full[i][j]);
		assertEquals(Integer.parseInt(added[2]), gameBoard("board")[i][j]);

		int[][] pair = board(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 1});
		deal(pair);
		// the host's moves and score show in the client's view of the host
		out.println("SWAP:0,0,1,0");
		out.println("SETCOLOR:0,1,4");
		out.println("POINTS:300");
		waitFor(() -> {
			try {
				return (Integer) field(game(), "oppPoints") == 300;
			} catch (Exception e) {
				return false;
			}
		});
		assertEquals(text(board(new int[] {0, 0, 1}, new int[] {1, 0, 0})), text(gameBoard("opponentBoard")));

		// level 1: the client finishes first, in fewer moves, with more points
		press(ca, 1, 0);
		expect("SWAP:0,0,1,0", "SETCOLOR:0,1,4", "SETCOLOR:0,0,4", "POINTS:40", "POINTS:240");
		out.println("MOVES:3");
		// the server's verdict and the client's move bonus come from two threads, in either order
		assertEquals(new HashSet<>(Arrays.asList("LOSE", "POINTS:440")),
				new HashSet<>(Arrays.asList(in.readLine(), in.readLine())));
		// only the host gets Next Level
		assertFalse(ca.getComponentAt(240, 560) instanceof activeComponent);

		// level 2: passing 100 points adds a tile to the host's board
		deal(pair);
		press(ca, 1, 0);
		expect("SWAP:0,0,1,0", "SETCOLOR:0,1,4", "SETCOLOR:0,0,4", "POINTS:480", "ADDTILE", "POINTS:680");
		out.println("MOVES:1");
		expect("MB", "LOSE");

		// level 3: the host wins the level and the game
		deal(pair);
		out.println("POINTS:5000");
		press(ca, 1, 0);
		expect("SWAP:0,0,1,0", "SETCOLOR:0,1,4", "SETCOLOR:0,0,4", "POINTS:720", "ADDTILE", "POINTS:920");
		out.println("MOVES:1");
		expect("MB", "WIN");
		// the client, first to finish, lost: its window shows the loser banner, not "Waiting..."
		BufferedImage shown = (BufferedImage) field(ca, "onScreenImage");
		waitFor(() -> {
			Color banner = new Color(shown.getRGB(110 + 85, 165 + 5));
			return banner.getRed() > 2 * banner.getGreen();
		});
		out.println("FINAL:5200");
		expect("WONGAME");

		// the client shows the lost game; Continue goes back to the title
		waitFor(() -> ca.getComponentAt(267, 550) instanceof activeComponent);
		click(ca, 267, 550);
		assertNull(game());
		assertSame(field(ca, "titleComp"), ca.getComponentAt(455, 275));
		host.close();
	}
}
