/*
 * Stand-in for the MP3 player library's older BasicPlayer interface, which no registry serves in
 * this form. It holds only the members that Player calls and hands the work on to the served
 * javazoom.jlgui.basicplayer.BasicPlayer (MP3 decoding through mp3spi). The end of a song reaches
 * the listener as "EOM", decoded data through updateMediaData.
 */
package counterattack;

import java.io.File;
import java.util.Map;

import javazoom.jlgui.basicplayer.BasicController;
import javazoom.jlgui.basicplayer.BasicPlayerEvent;
import javazoom.jlgui.basicplayer.BasicPlayerException;

public class BasicPlayer implements javazoom.jlgui.basicplayer.BasicPlayerListener {
	private javazoom.jlgui.basicplayer.BasicPlayer player = new javazoom.jlgui.basicplayer.BasicPlayer();
	private BasicPlayerListener listener;

	public BasicPlayer(BasicPlayerListener listener) {
		this.listener = listener;
		player.addBasicPlayerListener(this);
	}

	public void setDataSource(File file) throws BasicPlayerException {
		player.open(file);
	}

	public void startPlayback() {
		try {
			player.play();
		} catch (Exception e) {
			System.out.println("exception " + e.getMessage());
		}
	}

	public void stopPlayback() {
		try {
			player.stop();
		} catch (Exception e) {
			System.out.println("exception " + e.getMessage());
		}
	}

	public void pausePlayback() {
		try {
			player.pause();
		} catch (Exception e) {
			System.out.println("exception " + e.getMessage());
		}
	}

	public void resumePlayback() {
		try {
			player.resume();
		} catch (Exception e) {
			System.out.println("exception " + e.getMessage());
		}
	}

	public void stateUpdated(BasicPlayerEvent event) {
		if (event.getCode() == BasicPlayerEvent.EOM) {
			listener.updateMediaState("EOM");
		}
	}

	public void progress(int bytesRead, long microseconds, byte[] pcmData, Map properties) {
		listener.updateMediaData(pcmData);
	}

	public void opened(Object stream, Map properties) {
	}

	public void setController(BasicController controller) {
	}
}
