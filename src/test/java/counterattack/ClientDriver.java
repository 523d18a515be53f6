package counterattack;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

// drives the client window as a player does, and reads the state it keeps
class ClientDriver {
	static Object field(Object o, String name) throws Exception {
		Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o instanceof Class ? null : o);
	}

	static void idle() throws Exception {
		EventQueue.invokeAndWait(() -> {});
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
		idle();
	}

	static void post(Component c, int id, int x, int y) {
		c.getToolkit().getSystemEventQueue().postEvent(
				new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	// a click at (x,y) of the window on the button that lies there
	static void click(CounterAttack ca, int x, int y) throws Exception {
		post(ca, x, y);
		idle();
	}

	// the same click, not waiting for what it starts (a modal dialog, say)
	static void post(CounterAttack ca, int x, int y) {
		Component c = ca.getComponentAt(x, y);
		assertTrue(c instanceof activeComponent);
		post(c, MouseEvent.MOUSE_PRESSED, x - c.getX(), y - c.getY());
		post(c, MouseEvent.MOUSE_RELEASED, x - c.getX(), y - c.getY());
		post(c, MouseEvent.MOUSE_CLICKED, x - c.getX(), y - c.getY());
	}

	// types a name into the name frame and presses Enter
	static void enterName(String name) throws Exception {
		waitFor(() -> nameFrame() != null);
		TextField field = (TextField) nameFrame().getComponent(0);
		field.setText(name);
		field.getToolkit().getSystemEventQueue().postEvent(
				new ActionEvent(field, ActionEvent.ACTION_PERFORMED, name));
		idle();
	}

	static Frame nameFrame() {
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getTitle().equals("Enter Username")) {
				return f;
			}
		}
		return null;
	}

	static String lastMessage(CounterAttack ca) throws Exception {
		String[] messages = (String[]) field(ca, "messages");
		int count = (Integer) field(ca, "message_count");
		return messages[count - 1];
	}

	// a press on cell (i,j) of the board
	static void press(CounterAttack ca, int i, int j) throws Exception {
		post(ca, MouseEvent.MOUSE_PRESSED, 140 + 54 * i + 27, 210 + 54 * j + 27);
		idle();
	}

	static CounterAttackGame game() throws Exception {
		return (CounterAttackGame) field(CounterAttack.class, "game");
	}

	static int[][] gameBoard(String name) throws Exception {
		return (int[][]) field(game(), name);
	}

	static int points() throws Exception {
		return (Integer) field(game(), "points");
	}

	static int count(int[][] board, int value) {
		int n = 0;
		for (int[] column : board) {
			for (int v : column) {
				n += v == value ? 1 : 0;
			}
		}
		return n;
	}

	// the board as setBoard and HOSTBOARD take it: board[i][j] with i the column
	static String text(int[][] board) {
		StringBuilder s = new StringBuilder();
		for (int[] column : board) {
			for (int v : column) {
				s.append(v).append(',');
			}
		}
		return s.toString();
	}

	// a board of cleared cells with the given cells set: {i, j, value} each
	static int[][] board(int[]... cells) {
		int[][] b = new int[6][6];
		for (int[] column : b) {
			java.util.Arrays.fill(column, 4);
		}
		for (int[] c : cells) {
			b[c[0]][c[1]] = c[2];
		}
		return b;
	}
}
