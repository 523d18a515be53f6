/*
 * A fixed-size AWT window that runs the CounterAttack menu, the message strip and the network
 * dispatch. It builds each frame from three off-screen images: a background, a five-line message
 * strip and a 640x460 content area. update() copies them into a back buffer, so every screen
 * change is drawn into one of those images and then pushed with update(getGraphics()). Menu and
 * player-select buttons fire command strings that actionPerformed dispatches on. Server lines
 * handed to process() are sorted by getStatus() and passed to the static game object, which must
 * exist before any board command arrives. Mouse presses go to that game and to the MP3 player's
 * controls.
 */
package counterattack;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

public class CounterAttack extends Frame implements ActionListener, MouseListener {
	//constants for game status
	private final int MESSAGES = 5;

	/**
	 * Codes returned by getStatus and switched on in process; SERVERMESSAGE is the fallback for
	 * any line with no known prefix. YOURTURN has no case in process, so it reaches the empty
	 * default.
	 */
	private final int SERVERMESSAGE = -1;
	private final int WAIT = 1;
	private final int STARTGAME = 2;
	private final int YOURTURN = 3;
	private final int HOSTBOARD = 4;
	private final int IGNORE = 5;
	private final int SWAP = 6;
	private final int SETCOLOR = 7;
	private final int ADDTILE = 8;
	private final int POINTS = 9;
	private final int TIMEBONUS = 10;
	private final int MOVEBONUS = 11;
	private final int WINNER = 12;
	private final int LOSER = 13;
	private final int WONGAME = 14;
	private final int LOSTGAME = 15;
	private final int ROWS = 6;
	private final int COLUMNS = 6;

	public boolean hostPlayer = false; //set when the server names this client as host

	/**
	 * Static so the static close() can reach it; replaced on every successful connect() and closed
	 * by the Game button, endGame and close.
	 */
	public static CounterAttackClientConnection connection = null;
	private boolean connected = false;
	/**
	 * Created by the Player1 button (mode 1) or a STARTGAME line (mode 2); process calls into it
	 * without a null check, so board commands must only follow STARTGAME.
	 */
	private static CounterAttackGame game = null;
	private activeComponent player1Button;
	private activeComponent player2Button;
	private Player MP3Player;

	public boolean musicPlaying = false;

	/**
	 * True while the two player-select buttons are in the frame, so the Info, Rules, Music and
	 * Game handlers know to remove them first.
	 */
	public boolean playerSelectDisplay = false;
	private boolean initialized = false;
	public Graphics serverMessageGraphics;
	public Graphics windowGraphics;
	//images
	private Image base_frame; //navigation frame
	private Image cloud;
	private Image bgImage;
	/**
	 * Content area, 640x460, which update draws at (110,165).
	 */
	private Image windowImage;
	/**
	 * Back buffer for the whole 777x670 frame; paint and update copy only this image to the
	 * screen.
	 */
	private Image onScreenImage;
	private Image title_image;
	private Image serverMessageImage; //server window for messages
	private Graphics onScreenGraphics;
	private Graphics bgGraphics;
	public MediaTracker tracker;

	private Image button_game_off;
	private Image button_game_on;
	private Image button_music_off;
	private Image button_music_on;
	private Image button_rules_off;
	private Image button_rules_on;
	private Image button_info_off;
	private Image button_info_on;
	private Image button_quit_off;
	private Image button_quit_on;
	
	private activeComponent button_game;
	private activeComponent button_music;
	private activeComponent button_rules;
	private activeComponent button_info;
	private activeComponent button_quit;
	private activeComponent titleComp;

	private int textPosX; //x position to draw text on
	private int textPosY; //y position to draw text on
	private int message_count; //number of messages currently displayed
	private String[] messages; //array of user messages

	private String thisPlayerName;
	private String remotePlayerName;
	public boolean mp3Playing = false;

	private URL dir;

	public static void main(String[] args) {
		new CounterAttack();
	}

	/**
	 * Builds the window, loads the navigation images and waits for them, then creates the
	 * off-screen images and adds the button panel.
	 */
	public CounterAttack() {
		super("CounterAttack");
		this.message_count = 0;
		this.setBackground(Color.black);
		setForeground(Color.black);
		this.setLocation(50, 50);
		this.setSize(777, 670);
		this.setResizable(false);
		// Buttons are placed with setLocation and setSize, so no layout manager may move them.
		this.setLayout(null);
		// The frame must be shown first, because createImage below returns null on a component
		// that is not yet displayable.
		this.show();
		this.textPosX = 15;
		this.textPosY = 18;

		// The message array holds MESSAGES lines; once full, showMessage scrolls instead of
		// growing.
		this.messages = new String[MESSAGES];
		this.thisPlayerName = "";

		//add a windowCloser listener
		this.addWindowListener(new windowCloser(this, "MainFrame"));
		super.addMouseListener(this);

		//get base navigation images
		base_frame = Toolkit.getDefaultToolkit().getImage("./images/nav/counterattack_frame.jpg");
		title_image = Toolkit.getDefaultToolkit().getImage("./images/nav/counterattack_co.jpg");
		//navigation button images
		this.button_game_off = Toolkit.getDefaultToolkit().getImage("./images/nav/button_game_off.gif");
		this.button_game_on = Toolkit.getDefaultToolkit().getImage("./images/nav/button_game_on.gif");
		this.button_music_off = Toolkit.getDefaultToolkit().getImage("./images/nav/button_music_off.gif");
		this.button_music_on = Toolkit.getDefaultToolkit().getImage("./images/nav/button_music_on.gif");
		this.button_rules_off = Toolkit.getDefaultToolkit().getImage("./images/nav/button_rules_off.gif");
		this.button_rules_on = Toolkit.getDefaultToolkit().getImage("./images/nav/button_rules_on.gif");
		this.button_info_off = Toolkit.getDefaultToolkit().getImage("./images/nav/button_info_off.gif");
		this.button_info_on = Toolkit.getDefaultToolkit().getImage("./images/nav/button_info_on.gif");
		this.button_quit_off = Toolkit.getDefaultToolkit().getImage("./images/nav/button_quit_off.gif");
		this.button_quit_on = Toolkit.getDefaultToolkit().getImage("./images/nav/button_quit_on.gif");

		//add images to tracker
		tracker = new MediaTracker(this);
		this.tracker.addImage(base_frame, 0);
		this.tracker.addImage(title_image, 0);
		this.tracker.addImage(button_game_off, 0);
		this.tracker.addImage(button_game_on, 0);
		this.tracker.addImage(button_music_off, 0);
		this.tracker.addImage(button_music_on, 0);
		this.tracker.addImage(button_rules_off, 0);
		this.tracker.addImage(button_rules_on, 0);
		this.tracker.addImage(button_info_off, 0);
		this.tracker.addImage(button_info_on, 0);
		this.tracker.addImage(button_quit_off, 0);
		this.tracker.addImage(button_quit_on, 0);
		// Blocks until every image in group 0 has loaded, so the drawImage calls below draw
		// complete pictures; if interrupted, the constructor returns with no buffers, which paint
		// tolerates by checking windowImage.
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {

			return;
		}

		//create image to edit areas of the BaseFrame in
		windowImage = createImage(640, 460); //same size as the frame
		windowGraphics = windowImage.getGraphics();

		serverMessageImage = createImage(640, 75); //same size as the serverMessage frame
		serverMessageGraphics = serverMessageImage.getGraphics();

		//create images to double buffer into
		onScreenImage = createImage(777, 670);
		onScreenGraphics = onScreenImage.getGraphics();

		//create image for base background
		bgImage = createImage(777, 670);
		bgGraphics = bgImage.getGraphics();

		// The base frame is drawn once into bgImage at y 22; update then copies bgImage rather
		// than redrawing it.
		bgGraphics.drawImage(base_frame, 0, 22, this);
		//add title
		titleComp = new activeComponent(title_image, title_image, 16L);
		titleComp.setLocation(255, 200);

		//draw base image
		add(titleComp);
		onScreenGraphics.drawImage(bgImage, 0, 25, this);
		onScreenGraphics.drawImage(serverMessageImage, 110, 80, this);

		//add the button panel
		this.addButtonPanel();

		this.repaint();
	}

	/**
	 * Only copies the back buffer; the null check covers the early return in the constructor, when
	 * no buffers were created.
	 */
	public void paint(Graphics g) {
		if (this.windowImage != null) {
			g.drawImage(onScreenImage, 0, 0, this);
		}
	}

	/**
	 * Overrides the AWT default, which clears the frame before painting. Each redraw composes the
	 * background, the message strip at (110,80) and the content at (110,165) into the back buffer
	 * and copies it in one step.
	 */
	public void update(Graphics g) {
		onScreenGraphics.drawImage(bgImage, 0, 0, this);
		onScreenGraphics.drawImage(serverMessageImage, 110, 80, this);
		onScreenGraphics.drawImage(windowImage, 110, 165, this);
		g.drawImage(onScreenImage, 0, 0, this);
	}

	/**
	 * Dispatches on the command strings assigned in addButtonPanel and addPlayerSelectButtons; an
	 * unknown command does nothing.
	 */
	public void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("Quit")) {
			this.close();
		} else if (e.getActionCommand().equals("Info")) {
			// Blanks the content area and shows it before loading the page image, so the previous
			// screen does not stay up during the wait.
			windowGraphics.setColor(Color.black);
			windowGraphics.fillRect(0, 0, 640, 460);
			update(getGraphics());
			if (playerSelectDisplay) {
				this.remove(player1Button);
				this.remove(player2Button);
			}
			this.remove(titleComp);
			Image info = Toolkit.getDefaultToolkit().createImage(".//images//nav//info.jpg");
			// Joining group 0 and waiting makes sure the page image has loaded before it is drawn;
			// an interruption is ignored and drawing goes ahead.
			tracker.addImage(info, 0);
			try {
				tracker.waitForID(0);
			} catch (Exception te) {
			}

			// A player in full mode (min false) is switched to minMode before the page is drawn,
			// as in the Rules handler.
			if (MP3Player != null && !MP3Player.min) {
				MP3Player.minMode();
			}
			windowGraphics.drawImage(info, 0, 0, this);
			onScreenGraphics.drawImage(windowImage, 60, 165, this);
			update(getGraphics());

		} else if (e.getActionCommand().equals("Rules")) {
			windowGraphics.setColor(Color.black);
			windowGraphics.fillRect(0, 0, 640, 460);
			update(getGraphics());
			if (playerSelectDisplay) {
				this.remove(player1Button);
				this.remove(player2Button);
			}
			this.remove(titleComp);
			Image rules = Toolkit.getDefaultToolkit().createImage(".//images//nav//rules.jpg");
			tracker.addImage(rules, 0);
			try {
				tracker.waitForID(0);
			} catch (Exception te) {
			}

			if (MP3Player != null && !MP3Player.min) {
				MP3Player.minMode();
			}

			windowGraphics.drawImage(rules, 0, 0, this);
			onScreenGraphics.drawImage(windowImage, 60, 165, this);
			update(getGraphics());

		} else if (e.getActionCommand().equals("Music")) {
			windowGraphics.setColor(Color.black);
			windowGraphics.fillRect(0, 0, 640, 460);
			update(getGraphics());
			if (playerSelectDisplay) {
				this.remove(player1Button);
				this.remove(player2Button);
			}
			this.remove(titleComp);
			onScreenGraphics.drawImage(windowImage, 110, 165, this);
			// The Player is created on the first press only; later presses reuse it and call
			// maxMode.
			if (MP3Player != null) {
				MP3Player.maxMode();

			} else {
				MP3Player = new Player(this);
			}

		} else if (e.getActionCommand().equals("Game")) {
			windowGraphics.setColor(Color.black);
			windowGraphics.fillRect(0, 0, 640, 460);
			update(getGraphics());
			this.add(this.titleComp);
			if (MP3Player != null && MP3Player.min == false) {
				MP3Player.minMode();
				this.add(titleComp);
			}
			// Returning to the game menu closes any live connection, which also sends ENDGAME to
			// the server.
			if (connection != null) {
				connection.closeConnections();
			}
			if (playerSelectDisplay) {
				this.remove(player1Button);
				this.remove(player2Button);
			}
			addPlayerSelectButtons();

		} else if (e.getActionCommand().equals("Player1")) {
			// Mode 1 starts the game at once with no connect() call; the messages below go only to
			// the local strip.
			this.remove(titleComp);
			this.remove(player1Button);
			this.remove(player2Button);
			this.playerSelectDisplay = false;
			this.showMessage("Client: Thanks for playing CounterAttack");
			this.showMessage("Client: In 2 Player mode server messages and chat are placed here.");
			this.showMessage("Client: There is currently no computer opponent (v2.0), this is");
			this.showMessage("Client: simply a practice game....");
			game = new CounterAttackGame(this, 1);

		} else if (e.getActionCommand().equals("Player2")) {
			// Two-player mode does not connect here; connect() runs only when setUserName is given
			// a name.
			this.remove(player1Button);
			this.remove(player2Button);
			this.playerSelectDisplay = false;
			new userNameFrame(this);
		}
	}

	/**
	 * Places the 1-player and 2-player buttons side by side at y 500 and sets playerSelectDisplay
	 * so later handlers remove them.
	 */
	public void addPlayerSelectButtons() {
		Image onePlayer = Toolkit.getDefaultToolkit().createImage(".//images//nav//1player.jpg");
		this.player1Button = new activeComponent(onePlayer, onePlayer, 16L);
		this.player1Button.setLocation(240, 500);
		this.player1Button.setSize(186, 41);
		this.add(player1Button);
		this.player1Button.setActionCommand("Player1");
		this.player1Button.addActionListener(this);

		Image twoPlayer = Toolkit.getDefaultToolkit().createImage(".//images//nav//2player.jpg");
		this.player2Button = new activeComponent(twoPlayer, twoPlayer, 16L);
		this.player2Button.setLocation(433, 500);
		this.player2Button.setSize(184, 41);
		this.add(player2Button);
		this.player2Button.setActionCommand("Player2");
		this.player2Button.addActionListener(this);
		this.playerSelectDisplay = true;

	}

	/**
	 * Stores the name and opens a connection; only if that succeeded is the name announced, so a
	 * name of guest is sent as PlayerName:guest.
	 */
	public void setUserName(String name) {
		this.thisPlayerName = name;
		if (this.connect()) {
			CounterAttack.connection.send("PlayerName:" + this.thisPlayerName);
		}

	}

	/**
	 * Adds the line with a > prefix and redraws the whole strip: a 1-pixel green border, a black
	 * interior, then every stored line in green.
	 */
	public void showMessage(String message) {
		int index = 0;

		String tmp = ">" + message;
		int tmpX = this.textPosX;
		int tmpY = this.textPosY;
		//update user message window

		this.serverMessageGraphics.setColor(Color.green);
		this.serverMessageGraphics.fillRect(0, 0, 640, 75);
		this.serverMessageGraphics.setColor(Color.black);
		this.serverMessageGraphics.fillRect(1, 1, 638, 73);

		// When the strip is full, entries 1 to 4 move up one slot, the oldest is dropped and the
		// new line goes into slot 4; after a sixth message the slots hold messages 2 to 6 and
		// message_count stays 5.
		if (this.message_count >= MESSAGES) {
			for (index = 0; index < MESSAGES - 1; index++) {
				this.messages[index] = this.messages[index + 1];
			}
			this.messages[index++] = tmp;
		} else {
			this.messages[this.message_count] = tmp;
			this.message_count++;
		}

		// The Font is read only for its size and never set on the graphics; lines start at y 18
		// and step by 12, giving 18, 30, 42, 54 and 66, all inside the 75-pixel strip.
		Font f = new Font("Helvitica", Font.BOLD, 12);
		this.serverMessageGraphics.setColor(Color.green);
		for (index = 0; index < this.message_count; index++) {

			this.serverMessageGraphics.drawString(this.messages[index], tmpX, tmpY);
			tmpY = tmpY + f.getSize();

		}

		this.update(this.getGraphics());
	}

	/**
	 * Handles one line from the server: getStatus picks the case, and each board command strips
	 * its own prefix before passing the rest to the game.
	 */
	public void process(String message) {
		//get the status of the incoming command
		switch (this.getStatus(message)) {
			case SERVERMESSAGE :
				this.showMessage("Server: " + message);
				break;
			case WAIT :
				this.showMessage("Server: Searching for Player2");
				break;
			case STARTGAME :
				//start new game
				this.remove(titleComp);
				game = new CounterAttackGame(this, 2);
				this.showMessage("Server: Start Game");
				break;
			// Drops the 10-character HOSTBOARD: prefix and also the final character of the line.
			case HOSTBOARD :
				//update the opponents board
				game.setBoard(message.substring(10, message.length() - 1));
				break;
			// SWAP: is 5 characters, so the payload starts at index 5; SETCOLOR: and POINTS: are
			// cut the same way, at 9 and 7.
			case SWAP :
				//swap the tiles (other player is swapping)
				game.swapOpponentTiles(message.substring(5));
				break;
			case SETCOLOR :
				//align the tiles color of the selected tile (other player is rotating)
				game.setOpponentTileColor(message.substring(9));
				break;
			case ADDTILE :
				//add a tile to the game (other player is selecting tiles)
				game.addTile();
				break;
			case POINTS :
				//adjust opponents points
				game.updateOppPoints(message.substring(7, message.length()));
				break;
			case TIMEBONUS :
				//process the time bonus
				game.timeBonus();
				break;
			case MOVEBONUS :
				//process the move bonus
				game.moveBonus();
				break;
			case WINNER :
				//process a game win
				game.winLevel();
				break;
			case LOSER :
				//process a game loss
				game.loseLevel();
				break;
			case WONGAME :
				//set the internal game status so that the player wins the game
				game.wonGame();
				break;
			case LOSTGAME :
				//set the internal game status so that player has lost game (other player won)
				game.lostGame();
				break;
			case IGNORE :
				//host flag is already set in getStatus
				break;
			default :
				//ignore can happen from time to time
		}
	}

	/**
	 * Prefix tests run in order and the first match wins; short prefixes such as TB, MB and WIN
	 * mean any server text that starts with them is taken as a command rather than shown.
	 */
	public int getStatus(String status) {
		//Game status actions
		if (status.startsWith("WAIT"))
			return WAIT;
		else if (status.startsWith("STARTGAME"))
			return STARTGAME;
		else if (status.startsWith("YOURTURN"))
			return YOURTURN;
		else if (status.startsWith("PlayerHost")) {
			// Index 11 is the character after PlayerHost and one separator, so PlayerHost:1 marks
			// this client as host; any other value clears the flag a practice game has set.
			this.hostPlayer = status.charAt(11) == '1';
			return IGNORE;
		} else if (status.startsWith("HOSTBOARD:")) {
			return HOSTBOARD;
		} else if (status.startsWith("SWAP:"))
			return SWAP;
		else if (status.startsWith("SETCOLOR:"))
			return SETCOLOR;
		else if (status.startsWith("ADDTILE"))
			return ADDTILE;
		else if (status.startsWith("POINTS:"))
			return POINTS;
		else if (status.startsWith("TB"))
			return TIMEBONUS;
		else if (status.startsWith("MB"))
			return MOVEBONUS;
		else if (status.startsWith("WIN"))
			return WINNER;
		else if (status.startsWith("LOSE"))
			return LOSER;
		else if (status.startsWith("WONGAME"))
			return WONGAME;
		else if (status.startsWith("LOSTGAME"))
			return LOSTGAME;
		else
			return SERVERMESSAGE;

	}

	/**
	 * Creates a fresh connection on every call. On any exception, the error goes to the strip and
	 * to standard output, connection keeps its previous value and false is returned.
	 */
	public boolean connect() {
		boolean success = false;

		if (!success) {
			this.showMessage("Client: Connecting to Server");
			try {
				connection = new CounterAttackClientConnection(this);
				success = true;

				this.showMessage("Client: Connected to Server...");
				this.showMessage("Client: Waiting for opponent");
			} catch (Exception e) {
				this.showMessage("Error: " + e.getMessage());
				System.out.println(e.getMessage());
			}
		} else {
			this.showMessage("Client: Already connected!");
		}
		this.update(this.getGraphics());
		return success;
	}

	/**
	 * Stacks the five navigation buttons at x 0 from y 92 downward; each command string must match
	 * a branch in actionPerformed.
	 */
	public void addButtonPanel() {
		this.button_game = new activeComponent(button_game_off, button_game_on, 16L);
		this.button_game.setLocation(0, 92);
		this.button_game.setSize(100, 27);
		this.add(button_game);
		this.button_game.setActionCommand("Game");
		this.button_game.addActionListener(this);

		this.button_music = new activeComponent(button_music_off, button_music_on, 16L);
		this.button_music.setLocation(0, 120);
		this.button_music.setSize(100, 27);
		this.add(button_music);
		this.button_music.setActionCommand("Music");
		this.button_music.addActionListener(this);

		this.button_rules = new activeComponent(button_rules_off, button_rules_on, 16L);
		this.button_rules.setLocation(0, 148);
		this.button_rules.setSize(100, 27);
		this.add(button_rules);
		this.button_rules.setActionCommand("Rules");
		this.button_rules.addActionListener(this);

		this.button_info = new activeComponent(button_info_off, button_info_on, 16L);
		this.button_info.setLocation(0, 176);
		this.button_info.setSize(100, 27);
		this.add(button_info);
		this.button_info.setActionCommand("Info");
		this.button_info.addActionListener(this);

		this.button_quit = new activeComponent(button_quit_off, button_quit_on, 16L);
		this.button_quit.setLocation(0, 202);
		this.button_quit.setSize(100, 27);
		this.add(button_quit);
		this.button_quit.setActionCommand("Quit");
		this.button_quit.addActionListener(this);
	}

	/**
	 * Static so it can be called without an instance; closing the connection first sends ENDGAME
	 * before the JVM exits.
	 */
	public static void close() {
		if (CounterAttack.connection != null) {
			CounterAttack.connection.closeConnections();
		}

		System.exit(0);
	}

	/**
	 * Clears the names and the connection, and drops the game reference so mousePressed stops
	 * forwarding and a later STARTGAME starts fresh.
	 */
	public void endGame() {
		this.thisPlayerName = "";
		this.remotePlayerName = "";
		if (CounterAttack.connection != null) {
			CounterAttack.connection.closeConnections();
		}
		CounterAttack.game = null;
		// Fills with whatever color windowGraphics last had, which the menu handlers set to black.
		this.windowGraphics.fillRect(0, 0, 640, 460);
		this.add(titleComp);
		this.update(this.getGraphics());

	}

	//mouse event listener
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}
	/**
	 * Every press goes to the game if one exists; presses on the MP3 player's leftNavControl are
	 * also hit-tested, using coordinates relative to that component.
	 */
	public void mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();

		//redirect event to selected game/MP3 player
		if (game != null) {
			game.mousePressed(e);
		}
		// Bounds are exclusive: the top row (y 6 to 28) holds play at x 6 to 28, pause at 36 to 59
		// and stop at 66 to 89; the second row (y 32 to 54) holds prev and next. A press between
		// boxes does nothing.
		if (MP3Player != null && e.getComponent() == MP3Player.leftNavControl) {
			//check if player hit any icon
			if (x > 5 && x < 29 && y > 5 && y < 29) {
				MP3Player.play();
			} else if (x > 35 && x < 60 && y > 5 && y < 29) {
				MP3Player.pause();
			} else if (x > 65 && x < 90 && y > 5 && y < 29) {
				MP3Player.stop();
			} else if (x > 20 && x < 43 && y > 31 && y < 55) {
				MP3Player.prev();
			} else if (x > 49 && x < 75 && y > 31 && y < 55) {
				MP3Player.next();
			}
		}
	}
	public void mouseReleased(MouseEvent e) {
	}
}
