package counterattack;

import static counterattack.ClientDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;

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

	@Test
	public void playsAnAddedSongToItsEndInTheFullPlayerAndTheSmallStrip() throws Exception {
		CounterAttack ca = new CounterAttack();
		click(ca, 50, 133); // Music
		Player player = (Player) field(ca, "MP3Player");

		post(ca, 344, 569); // Add opens the chooser
		waitFor(() -> chooser() != null);
		File song = new File("src/test/resources/song.mp3").getAbsoluteFile();
		EventQueue.invokeLater(() -> {
			chooser().setSelectedFiles(new File[] {song});
			chooser().approveSelection();
		});
		waitFor(() -> ca.getComponentAt(400, 186) instanceof activeComponent);

		SOUND.delete();
		click(ca, 382, 569); // Play
		assertTrue(ca.musicPlaying);
		// the song plays to its end, and the player is stopped again
		waitFor(() -> SOUND.length() > 0);
		waitFor(() -> {
			try {
				return state(player) == 4;
			} catch (Exception e) {
				return false;
			}
		});

		// Game shrinks the player to the small strip, whose play box plays the song anew
		click(ca, 50, 105);
		SOUND.delete();
		click(ca, 19, 517);
		assertEquals(">Client: Playing song.mp3", lastMessage(ca));
		waitFor(() -> SOUND.length() > 0);
	}
}
