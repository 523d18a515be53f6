package counterattack;

import static counterattack.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.Test;

// run with the sound-card stand-in, stubs/asound.conf, which writes what is played to this file
public class MusicPlayerTest {
	static final File SOUND = new File("/tmp/counterattack-sound.raw");

	static JFileChooser chooser() {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof JDialog) {
				return (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
			}
		}
		return null;
	}

	static int state(Player player) throws Exception {
		return (Integer) field(player, "playerState");
	}

	// Add, and the files picked at once in the chooser
	static void add(CounterAttack ca, File... files) throws Exception {
		post(ca, 344, 569); // Add opens the chooser
		waitFor(() -> chooser() != null);
		EventQueue.invokeLater(() -> {
			chooser().setSelectedFiles(files);
			chooser().approveSelection();
		});
	}

	@Test
	public void playsAnAddedSongToItsEndInTheFullPlayerAndTheSmallStrip() throws Exception {
		CounterAttack ca = new CounterAttack();
		click(ca, 50, 133); // Music
		Player player = (Player) field(ca, "MP3Player");
		click(ca, 382, 569); // Play, with no song yet

		File song = new File("src/test/resources/song.mp3").getAbsoluteFile();
		add(ca, song);
		waitFor(() -> ca.getComponentAt(400, 186) instanceof activeComponent);

		// more files picked than there are free slots fill all ten, and the rest are left out;
		// twelve copies, as the chooser lists a file once however often it is picked
		File folder = Files.createTempDirectory("songs").toFile();
		folder.deleteOnExit();
		File[] twelve = new File[12];
		for (int i = 0; i < twelve.length; i++) {
			twelve[i] = new File(folder, i + ".mp3");
			Files.copy(song.toPath(), twelve[i].toPath());
			twelve[i].deleteOnExit();
		}
		add(ca, twelve);
		waitFor(() -> ca.getComponentAt(400, 170 + 9 * 33 + 16) instanceof activeComponent);
		assertEquals(10, field(player, "songCount"));

		SOUND.delete();
		click(ca, 382, 569); // Play
		// the song plays to its end, and the player is stopped again
		waitFor(() -> SOUND.length() > 0);
		waitFor(() -> {
			try {
				return state(player) == 4;
			} catch (Exception e) {
				return false;
			}
		});
		assertFalse(ca.musicPlaying);

		// Game shrinks the player to the small strip, whose play box plays the song anew
		click(ca, 50, 105);
		SOUND.delete();
		click(ca, 19, 517);
		assertEquals(">Client: Playing song.mp3", lastMessage(ca));
		waitFor(() -> SOUND.length() > 0);
	}
}
