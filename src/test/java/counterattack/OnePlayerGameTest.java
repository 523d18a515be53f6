/*
 * Tests the one-player game through the client window. One window serves the whole class, and each
 * test begins with a fresh practice game by clicking Game, then 1 Player. Known boards are dealt
 * straight through setBoard, so sliding, wraparound, chain scores, added tiles and level bonuses
 * are checked against fixed positions.
 */
package counterattack;

import static counterattack.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class OnePlayerGameTest {
	static CounterAttack ca;

	@BeforeClass
	public static void openWindow() {
		ca = new CounterAttack();
	}

	// Game, then 1 Player: a fresh practice game
	@Before
	public void startPracticeGame() throws Exception {
		click(ca, 50, 105);
		click(ca, 333, 520);
	}

	// a known board, dealt as the game deals a board it is sent
	static void deal(int[][] board) throws Exception {
		// text gives the comma list setBoard reads, and idle lets the events this queues run
		// before the test goes on.
		game().setBoard(text(board));
		idle();
	}

	@Test
	public void practiceGameSlidesATileIntoTheEmptyCell() throws Exception {
		assertEquals(">Client: simply a practice game....", lastMessage(ca));
		assertFalse(ca.tracker.isErrorAny());
		int[][] board = gameBoard("board");
		assertEquals(1, count(board, 0));
		int ei = 0, ej = 0;
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				if (board[i][j] == 0) {
					ei = i;
					ej = j;
				}
			}
		}
		// Picks the neighbour in the same row, left unless the empty cell is in column 0: empty at
		// (0,3) presses (1,3).
		int ni = ei > 0 ? ei - 1 : ei + 1;
		press(ca, ni, ej);
		board = gameBoard("board");
		assertEquals(0, board[ni][ej]);
		assertNotEquals(0, board[ei][ej]);
	}

	@Test
	public void chainsOfTwoThreeAndFourTilesScore40_100And160() throws Exception {
		int[] blues = {0, 5, 2}, greens = {5, 0, 3};
		int before = points();
		deal(board(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 1}, blues, greens));
		press(ca, 1, 0);
		assertEquals(before + 40, points());
		deal(board(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 1}, new int[] {0, 2, 1}, blues, greens));
		press(ca, 1, 0);
		// Points carry over between deals, so chains of two, three and four add 40, 100 and 160,
		// giving totals of 40, 140 and 300 above before.
		assertEquals(before + 140, points());
		deal(board(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 1}, new int[] {0, 2, 1},
				new int[] {0, 3, 1}, blues, greens));
		press(ca, 1, 0);
		assertEquals(before + 300, points());
		int[][] board = gameBoard("board");
		assertEquals(0, count(board, 1));
		// Pressing (1,0) slides its 1 into the empty (0,0), completing the column of 1s; those
		// cells clear to 4, and the empty cell is left at (1,0).
		assertEquals(4, board[0][0]);
		assertEquals(0, board[1][0]);
	}

	@Test
	public void edgeTilesWrapAroundAndOtherClicksMoveNothing() throws Exception {
		int[][] dealt = board(new int[] {0, 2, 0}, new int[] {5, 2, 2}, new int[] {3, 3, 3}, new int[] {2, 5, 1});
		deal(dealt);
		// (3,3) neither touches the empty (0,2) nor lies across an edge from it, so nothing moves.
		// (5,2) then wraps from the right edge into (0,2), and later (2,5) wraps from the bottom
		// into (2,0).
		press(ca, 3, 3);
		assertEquals(text(dealt), text(gameBoard("board")));
		press(ca, 5, 2);
		assertEquals(2, gameBoard("board")[0][2]);
		assertEquals(0, gameBoard("board")[5][2]);
		deal(board(new int[] {2, 0, 0}, new int[] {2, 5, 1}, new int[] {3, 3, 3}));
		press(ca, 2, 5);
		assertEquals(1, gameBoard("board")[2][0]);
		assertEquals(0, gameBoard("board")[2][5]);
	}

	@Test
	public void aColourLeftOddGetsATileAdded() throws Exception {
		deal(board(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 1}, new int[] {5, 5, 1}, new int[] {3, 3, 2}));
		// Three 1s are dealt; the pair at (0,0) and (0,1) clears, leaving one 1 at (5,5), so a
		// second is added.
		press(ca, 1, 0);
		assertEquals(2, count(gameBoard("board"), 1));
		assertEquals(2, field(game(), "red_count"));
	}

	@Test
	public void threeClearedLevelsGiveBonusesNextLevelsAndTheTrophy() throws Exception {
		int before = points();
		int[][] lastPair = board(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 1});
		for (int level = 1; level < 3; level++) {
			deal(lastPair);
			press(ca, 1, 0);
			// 40 for the pair, 200 time bonus and 200 move bonus
			assertEquals(before + 440 * level, points());
			click(ca, 240, 560); // Next Level
			assertEquals(level + 1, field(game(), "level"));
			assertEquals(1, count(gameBoard("board"), 0));
		}
		// the third level ends in the trophy
		deal(lastPair);
		press(ca, 1, 0);
		assertEquals(before + 920, points());
		click(ca, 267, 550); // Continue, below the trophy
		assertNull(game());
		assertSame(field(ca, "titleComp"), ca.getComponentAt(455, 275));
	}

	@Test
	public void gamePressedTwiceLeavesNoPlayerButtonBehind() throws Exception {
		click(ca, 50, 105);
		click(ca, 50, 105);
		click(ca, 333, 520);
		assertFalse(ca.getComponentAt(525, 520) instanceof activeComponent);
	}

	@Test
	public void twoPlayerGameWithNoServerShowsTheConnectionError() throws Exception {
		click(ca, 50, 105);
		click(ca, 525, 520);
		enterName("nobody");
		assertTrue(lastMessage(ca), lastMessage(ca).startsWith(">Error: Connection refused"));
	}
}
