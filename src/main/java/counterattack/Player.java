/*
 * Builds an MP3 playlist and control bar inside the CounterAttack window and drives a BasicPlayer
 * through a small state machine. The constructor loads the images, waits for them on the parent's
 * media tracker, paints a title strip and adds buttons whose action commands all route to
 * actionPerformed. The Add command fills the parallel arrays fileLoc and songBgButton, up to ten
 * entries, with songCount counting the used slots and current indexing the selected one. play,
 * pause, stop and changeSong move playerState between STOP, PLAY and PAUSE and mirror it in
 * counterAttack.musicPlaying. minMode and maxMode swap which components are shown and set min,
 * which makes playback announce the song through showMessage.
 */
package counterattack;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class Player implements ActionListener, BasicPlayerListener {

    // variables required for playing mp3
    private String currentFileOrURL;
    private String currentSongName = null;
    private boolean currentIsFile;
    private String titleText = null;
    /**
     * Replaced wholesale by the chooser's result on each Add; only the first (10 - songCount)
     * entries are ever copied into the playlist.
     */
    File[] selectedFiles = new File[10];
    /**
     * Paths for slots 0 to songCount-1, kept in step with songBgButton; the fixed length of 10 is
     * what caps the playlist.
     */
    String[] fileLoc = new String[10];

    // reference to parent CounterAttack object
	private static CounterAttack counterAttack;

    // STATES CONSTANT

    /**
     * Of these, the methods here only ever assign STOP, PLAY and PAUSE.
     */
    private static final int INIT = 0;
    private static final int OPEN = 1;
    private static final int PLAY = 2;
    private static final int PAUSE = 3;
    private static final int STOP = 4;

    // INTERNAL VARIABLES

    private int playerState = STOP;
    /**
     * Reset to 0 when the player reports end of media.
     */
    private long secondsAmount = 0;

    private BasicPlayer theSoundPlayer = null;

    /**
     * Index into fileLoc and songBgButton of the selected song; songCount is how many slots are
     * filled, from 0 to 10.
     */
    private int current = 0;
    private int songCount = 0;
    /**
     * Starting folder for the file chooser, overwritten with the last folder browsed even when the
     * dialog is cancelled.
     */
    private String directory = "c:\\";

    /**
     * True while minimized; playback then reports the song name through showMessage because the
     * playlist is hidden.
     */
    public boolean min = false;

    // GUI

    private activeComponent[] songBgButton = new activeComponent[10];
    private activeComponent addButton;
    private activeComponent playButton;
    private activeComponent pauseButton;
    private activeComponent prevButton;
    private activeComponent nextButton;
    private activeComponent stopButton;
    private activeComponent currentSong;
    public activeComponent leftNavControl;
    private Image addImage;
    private Image playImage;
    private Image pauseImage;
    private Image prevImage;
    private Image nextImage;
    private Image stopImage;
    private Image leftNavImage;
    private Image titleIm;
    private Image cSongIm;

    // THE PLAYER IMPLEMENTATION

    public Player(CounterAttack ca) {

        // Must be set before the images are registered, since loading goes through
        // counterAttack.tracker.
        counterAttack = ca;

        theSoundPlayer = new BasicPlayer(this);

        // LOAD IMAGES FROM DISK

        titleIm = Toolkit.getDefaultToolkit().getImage("./images/mp3/mp3_Title.jpg");
        cSongIm = Toolkit.getDefaultToolkit().getImage("./images/mp3/songPointer.jpg"); // required to highlight selected songs
        addImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/add.jpg");
        playImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/play.jpg");
        pauseImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/pause.jpg");
        prevImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/previous.jpg");
        nextImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/next.jpg");
        stopImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/stop.jpg");
        leftNavImage = Toolkit.getDefaultToolkit().getImage("./images/mp3/leftNavControls.jpg");

        // ADD ALL IMAGES TO MEDIATRACKER

        counterAttack.tracker.addImage(titleIm, 0);
        counterAttack.tracker.addImage(cSongIm, 0);
        counterAttack.tracker.addImage(addImage, 0);
        counterAttack.tracker.addImage(playImage, 0);
        counterAttack.tracker.addImage(pauseImage, 0);
        counterAttack.tracker.addImage(prevImage, 0);
        counterAttack.tracker.addImage(nextImage, 0);
        counterAttack.tracker.addImage(stopImage, 0);
        counterAttack.tracker.addImage(leftNavImage, 0);

        try {
            counterAttack.tracker.waitForID(0);
        } catch (InterruptedException e) {
            // An interrupt ends construction here, before any button is created, so every button
            // field stays null.
            return;
        }
        // Clears the 640 by 75 strip at the top and draws the title into it, then forces a
        // repaint.
        counterAttack.serverMessageGraphics.setColor(Color.black);
        counterAttack.serverMessageGraphics.fillRect(0, 0, 640, 75);
        counterAttack.serverMessageGraphics.drawImage(titleIm, 140, 20, null);

        counterAttack.update(counterAttack.getGraphics());

        // CREATE ACTIVECOMPONENTS

        currentSong = new activeComponent(cSongIm, cSongIm, 16L);
        currentSong.setSize(17, 17);

        // The buttons are 38 px wide and sit side by side from x=325; each action command string
        // is matched in actionPerformed.
        addButton = new activeComponent(addImage, addImage, 16L);
        addButton.setLocation(325, 550);
        addButton.setSize(38, 38);
        counterAttack.add(addButton);
        addButton.setActionCommand("Add");
		addButton.addActionListener(this);

        playButton = new activeComponent(playImage, playImage, 16L);
        playButton.setLocation(363, 550);
        playButton.setSize(38, 38);
        counterAttack.add(playButton);
        playButton.setActionCommand("Play");
        playButton.addActionListener(this);

        pauseButton = new activeComponent(pauseImage, pauseImage, 16L);
        pauseButton.setLocation(401, 550);
        pauseButton.setSize(38, 38);
        counterAttack.add(pauseButton);
        pauseButton.setActionCommand("Pause");
        pauseButton.addActionListener(this);

        prevButton = new activeComponent(prevImage, prevImage, 16L);
        prevButton.setLocation(441, 550);
        prevButton.setSize(38, 38);
        counterAttack.add(prevButton);
        prevButton.setActionCommand("Prev");
        prevButton.addActionListener(this);

        nextButton = new activeComponent(nextImage, nextImage, 16L);
        nextButton.setLocation(479, 550);
        nextButton.setSize(38, 38);
        counterAttack.add(nextButton);
        nextButton.setActionCommand("Next");
        nextButton.addActionListener(this);

        stopButton = new activeComponent(stopImage, stopImage, 16L);
        stopButton.setLocation(517, 550);
        stopButton.setSize(38, 38);
        counterAttack.add(stopButton);
        stopButton.setActionCommand("Stop");
        stopButton.addActionListener(this);
    }

    /// MEDIA STUFF

    public void updateMediaData(byte[] bytes) {
    }

    public void updateMediaState(String strState) {
        // End of media drops the state to STOP, so the next play() reopens fileLoc[current].
        if (strState.equals("EOM")) {
            counterAttack.musicPlaying = false;
            playerState = STOP;
            secondsAmount = 0;
        }
    }

    // minimum mode hides the playlist and the control buttons
    public void minMode() {
        // remove max mode elements
        if (songCount > 0) {
            for (int i = 0; i < songCount; i++) {
                counterAttack.remove(songBgButton[i]);
            }
            counterAttack.remove(currentSong);

            leftNavControl = new activeComponent(leftNavImage, leftNavImage, 16L);
            leftNavControl.setLocation(2, 500);
            leftNavControl.setSize(96, 63);
            counterAttack.add(leftNavControl);
            leftNavControl.addMouseListener(counterAttack);
        }

        counterAttack.remove(addButton);
        counterAttack.remove(playButton);
        counterAttack.remove(pauseButton);
        counterAttack.remove(prevButton);
        counterAttack.remove(nextButton);
        counterAttack.remove(stopButton);

        counterAttack.serverMessageGraphics.setColor(Color.black);
        counterAttack.serverMessageGraphics.fillRect(0, 0, 640, 75);
        counterAttack.update(counterAttack.getGraphics());

        min = true;
    }

    public void maxMode() {
        // readd max mode elements
        if (songCount > 0) {
            for (int i = 0; i < songCount; i++) {
                counterAttack.add(songBgButton[i]);
            }
            counterAttack.add(currentSong);
            counterAttack.remove(leftNavControl);
        }

        counterAttack.add(addButton);
        counterAttack.add(playButton);
        counterAttack.add(pauseButton);
        counterAttack.add(prevButton);
        counterAttack.add(nextButton);
        counterAttack.add(stopButton);

        counterAttack.serverMessageGraphics.setColor(Color.black);
        counterAttack.serverMessageGraphics.fillRect(0, 0, 640, 75);
        counterAttack.serverMessageGraphics.drawImage(titleIm, 140, 20, null);
        counterAttack.update(counterAttack.getGraphics());

        min = false;
    }

    public void changeSong(int song) {
        current = song;

		// Any current playback is stopped before the source is switched; exceptions from stopping
		// are ignored.
		if (playerState == PLAY || playerState == PAUSE) {
			try {
                theSoundPlayer.stopPlayback();
			} catch (Exception ex) {
			}
		}

        // Marker y is 180 + 33 * index, for example song 2 at y=246, which is 10 px below its
        // row's top edge at 170 + 66 = 236.
        currentSong.setLocation(150, 180 + (current* 33));

        try
        {
            // A failure to set the source is printed and leaves the player stopped.
            theSoundPlayer.setDataSource(openFile(fileLoc[current]));

        }
        catch (Exception ex)
        {
            System.out.println("exception "+ex.getMessage());
            counterAttack.musicPlaying = false;
            playerState = STOP;
            return;
        }
        theSoundPlayer.startPlayback();
        counterAttack.musicPlaying = true;
        playerState = PLAY;
        if (min) {
            counterAttack.showMessage("Client: Playing "+openFile(fileLoc[current]).getName());
        }
    }

    public void play() {
        // Ignore if playing is already on progress
		if (playerState == PLAY) {
			return;
		}
        if (playerState == STOP) {
            try {
                theSoundPlayer.setDataSource(openFile(fileLoc[current]));

            }
            catch (Exception ex)
            {
                System.out.println("exception "+ex.getMessage());
                return;
            }
            theSoundPlayer.startPlayback();
            counterAttack.musicPlaying = true;
            playerState = PLAY;
            if (min) {
                counterAttack.showMessage("Client: Playing "+openFile(fileLoc[current]).getName());
            }
        }
    }

    public void pause() {
        // Acts as a toggle: PLAY goes to PAUSE, PAUSE goes back to PLAY, and STOP is ignored.
        if (playerState == PLAY) {
            theSoundPlayer.pausePlayback();
            playerState = PAUSE;
            counterAttack.musicPlaying = false;
        } else if (playerState == PAUSE) {
            theSoundPlayer.resumePlayback();
            counterAttack.musicPlaying = true;
            playerState = PLAY;
        }
    }

    public void prev() {
        // There is no wrap-around: at index 0 prev does nothing.
        if (current == 0 || songCount == 0) {
            return;
        } else {
            changeSong(current - 1);
        }
    }

    public void next() {
        // With songCount 3, index 2 is the last song and next does nothing.
        if (current == songCount - 1 || songCount == 0) {
            return;
        } else {
            changeSong(current + 1);
        }
    }

    public void stop() {
        if (playerState == PAUSE || playerState == PLAY) {
            theSoundPlayer.stopPlayback();
            counterAttack.musicPlaying = false;
            playerState = STOP;
        }
	}

    public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Add")) {
		    //Create a file chooser
		    final JFileChooser fc = new JFileChooser(directory);
		    fc.setMultiSelectionEnabled(true);
            int returnVal = fc.showOpenDialog(counterAttack);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                selectedFiles = fc.getSelectedFiles();
            }
            directory = fc.getCurrentDirectory().toString() ;
            if (returnVal != JFileChooser.APPROVE_OPTION) {
                return;
            }

            // Only the free slots are filled: with 8 songs loaded and 5 files picked, the loop
            // stops after i=1, so just 2 files are added.
            for (int i=0; songCount < 10 && i < selectedFiles.length ; i++)
            {
                // The path is rebuilt from the chooser's current folder plus the file name, joined
                // with a slash.
                fileLoc[songCount] = directory+"/"+selectedFiles[i].getName(); // file location
                Image songBg = Toolkit.getDefaultToolkit().getImage("./images/mp3/song_bg.jpg");
                songBgButton[songCount] = new activeComponent(songBg, songBg, 16L);
                // Rows are 33 px tall, stacked from y=170, so slot 9 is at y=467.
                songBgButton[songCount].setLocation(170, 170+(songCount*33));
                songBgButton[songCount].setSize(553, 33);
                String titleText = (songCount + 1) + ". " + selectedFiles[i].getName();
                songBgButton[songCount].setString(titleText, new Color(0, 255, 54), 10, 23);
                counterAttack.add(songBgButton[songCount]);
                // The command is the slot index as text, "0" to "9", which actionPerformed
                // recognises by its length of 1.
                songBgButton[songCount].setActionCommand("" + songCount);
                songBgButton[songCount].addActionListener(this);
                songCount++;
            }
            // highlight current song
            currentSong.setLocation(150, 180 + (current * 33));
			counterAttack.add(currentSong);
		} else if (e.getActionCommand().equals("Play")) {
			play();
        } else if (e.getActionCommand().equals("Pause")) {
            pause();
        } else if (e.getActionCommand().equals("Prev")) {
            prev();
        } else if (e.getActionCommand().equals("Next")) {
            next();
        } else if (e.getActionCommand().equals("Stop")) {
            stop();
        } else if (e.getActionCommand().length() == 1) { // changing to another song
            char song = e.getActionCommand().charAt(0);
            int i = Character.getNumericValue(song);
            changeSong(i);
        }
    }

    // File
    private File openFile(String file) {
        // Only wraps the path; nothing here checks that the file exists.
        return new File(file);
    }

    // MAIN FOR TEST
    public static void main(String args[]) {
		new Player(new CounterAttack());
	}
}
