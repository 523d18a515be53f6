/*
 * Runs one player's side of a sliding-tile game on a 6x6 grid of ints, drawing straight onto the
 * main program's window graphics. A click becomes a cell. tryMove slides that tile into the single
 * empty cell (value 0). changeNeighbors then recursively turns every connected tile of the moved
 * tile's color into value 4, which marks a cleared cell. tryMove scores the chain, keeps each
 * color's count even through addTile, and ends the level when fewer than two colored tiles remain.
 * Every local change is also sent to the other player as a text message through send; incoming
 * messages are applied to opponentBoard by setBoard, swapOpponentTiles, setOpponentTileColor and
 * updateOppPoints. Each level must begin with prepNewLevel, which resets the color counts and
 * loads that level's tile art, before a board is generated or parsed, because generateNewBoard and
 * setBoard count tiles as they place them.
 */
package counterattack;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Handles its own NextLevel and Continue buttons through actionPerformed, while mousePressed turns
 * presses on the board area into moves.
 */
class CounterAttackGame extends CounterAttackGameUtil implements ActionListener
{
    /**
     * Cell values: 0 is the one empty cell that tiles slide into, 1 to 3 are the scoring colors
     * counted in red_count, blue_count and green_count, and 4 is a cleared cell that new tiles are
     * dropped onto. Each value also indexes tileImages.
     */
    private int board[][];						//game board

	private activeComponent tileButtons[][];	//buttons for moving components

    /**
     * Starts each level as a copy of board and is then kept in step by the other player's SWAP and
     * SETCOLOR messages. It is drawn at half scale.
     */
    private int opponentBoard[][];				//other player's view of the board
    private activeComponent opponentTiles[][];

    /**
     * Supplies the window graphics, the MediaTracker, and the hostPlayer and musicPlaying flags
     * used throughout this class.
     */
    private CounterAttack counterAttack;        //reference to main program
    /**
     * Five images indexed by cell value 0 to 4, replaced for each level by prepNewLevel.
     */
    public Image tileImages[];
    public Image opponentTileImages[];
    /**
     * prepNewLevel never resets this, so the score accumulates across all levels.
     */
    private int points = 0;                     //current number of points for the level
    private int oppPoints = 0;
    /**
     * Score at which the next ADDTILE message goes out; raised by 100 each time it is reached.
     */
    private int pointTarget = 100;
    /**
     * Number of matched links that changeNeighbors found during the current tryMove. It is reset
     * to 0 at the start of every move.
     */
    private int changed = 0;   					//status flags for monitoring moves
    /**
     * Cell value of the chain made by the current move, or -1 when the move made none.
     */
    private int colorChanged = -1;
    /**
     * While true, tryMove and addTile() return at once. tryMove sets it when a level is cleared,
     * the joining player's constructor until the first board arrives, and prepNewLevel clears it.
     */
    private boolean endLevel = false;
    /**
     * Counts successful slides and is not reset by prepNewLevel. Its value is sent as MOVES: at
     * each level end.
     */
    private int moves = 0;
    private final int BEGINLEVEL=1,ENDLEVEL=3;
    /**
     * Selects the tile art in prepNewLevel. It is incremented when a level is cleared, so a value
     * above 3 means the last level is done.
     */
    private int level = BEGINLEVEL;
    private boolean multiplayer = false;
    private boolean lastMoveScored = false;
    private boolean lastTwoMovesScored = false;

	/**
	 * Must match the number of cells holding 1, 2 and 3, because tryMove ends the level when their
	 * sum drops below 2.
	 */
	private int red_count = 0;
    private int blue_count = 0;
    private int green_count = 0;
    private int yellow_count = 0;

    private AudioClip moveTile;
    private AudioClip doubleTile;
    private AudioClip tripleTile;
    private AudioClip bonus;
    private AudioClip halle;
    private AudioClip boo;

    private Image gameBG;
    private Image timeBonus;
    private Image effBonus;
    private Image waiting;
    private Image winner;
    private Image loser;			//images to display
    private Image nextLevel;
    /**
     * Digit images 0 to 9, indexed by digit value for drawPoints.
     */
    private Image point[];
	/**
	 * Created only on the host by winLevel or loseLevel, and removed again by prepNewLevel.
	 */
	private activeComponent nextLevelComp;
	private activeComponent button_continue;

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * prepares the images and data structures necessary to begin a game
	 */

	public CounterAttackGame(CounterAttack newCounterAttack, int numPlayers)
	{
		

        counterAttack = newCounterAttack;

        //first, set up multiplayer
        if(numPlayers == 2) { multiplayer = true; }
        else { counterAttack.hostPlayer = true; }

        //instantiate audio files
        try
        {
            // Any exception while building these URLs or clips is swallowed, so a clip not yet
            // assigned stays null and loading carries on with the images.
            moveTile   = Applet.newAudioClip( new URL("file:./sounds/Blubup-Public_D-2.wav"));
            doubleTile = Applet.newAudioClip( new URL("file:./sounds/UtopiaExclamation.wav"));
            tripleTile = Applet.newAudioClip( new URL("file:./sounds/mfx_-_ah-Alex_Sample-1.wav"));
            bonus      = Applet.newAudioClip( new URL("file:./sounds/WOOHOO.wav"));
            halle	   = Applet.newAudioClip( new URL("file:./sounds/halle.wav"));
            boo		   = Applet.newAudioClip( new URL("file:./sounds/BOO.wav"));
    	} catch(Exception e) { }

		//load images
		gameBG     = Toolkit.getDefaultToolkit().getImage("./images/game/game_rt_nav.jpg");
		timeBonus  = Toolkit.getDefaultToolkit().getImage("./images/game/time_bonus.jpg");
		effBonus   = Toolkit.getDefaultToolkit().getImage("./images/game/effeciency.jpg");
		waiting    = Toolkit.getDefaultToolkit().getImage("./images/game/waiting.jpg");
		winner     = Toolkit.getDefaultToolkit().getImage("./images/game/winner.jpg");
		loser	   = Toolkit.getDefaultToolkit().getImage("./images/game/loser.jpg");
		nextLevel  = Toolkit.getDefaultToolkit().getImage("./images/game/nextLevel.jpg");

        // The index equals the digit, so drawPoints can use the result of
        // Character.getNumericValue directly.
        point = new Image[10];
        point[0]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/0.jpg");
        point[1]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/1.jpg");
        point[2]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/2.jpg");
        point[3]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/3.jpg");
        point[4]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/4.jpg");
        point[5]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/5.jpg");
        point[6]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/6.jpg");
        point[7]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/7.jpg");
        point[8]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/8.jpg");
        point[9]   = Toolkit.getDefaultToolkit().getImage("./images/game/numbers/9.jpg");

		//add images to the tracker
		counterAttack.tracker.addImage(gameBG,0);
		// Every image goes in under ID 0, so the single waitForID(0) below blocks until all of
		// them have loaded. If that wait is interrupted, the constructor returns at once, before
		// the board arrays are allocated.
		counterAttack.tracker.addImage(timeBonus,0);
		counterAttack.tracker.addImage(effBonus,0);
		counterAttack.tracker.addImage(waiting,0);
		counterAttack.tracker.addImage(winner,0);
		counterAttack.tracker.addImage(loser,0);
		counterAttack.tracker.addImage(nextLevel,0);

        counterAttack.tracker.addImage(point[0],0);
        counterAttack.tracker.addImage(point[1],0);
        counterAttack.tracker.addImage(point[2],0);
        counterAttack.tracker.addImage(point[3],0);
        counterAttack.tracker.addImage(point[4],0);
        counterAttack.tracker.addImage(point[5],0);
        counterAttack.tracker.addImage(point[6],0);
        counterAttack.tracker.addImage(point[7],0);
        counterAttack.tracker.addImage(point[8],0);
        counterAttack.tracker.addImage(point[9],0);

		//wait for the load
		try {counterAttack.tracker.waitForID(0);} catch(InterruptedException e) { return; }

		//draw background image
		counterAttack.windowGraphics.drawImage(gameBG,400,25,null);

		// Must run before the board is filled: it resets the color counts that generateNewBoard
		// increments, and it loads the level-1 tile images that generateBoardImage indexes.
		prepNewLevel();

		// Allocated here rather than in prepNewLevel, so later levels reuse these arrays and
		// generateNewBoard overwrites every cell.
		board = new int[ROWS][COLUMNS];
        opponentBoard = new int[ROWS][COLUMNS];

        // Only the host fills a board. The other side keeps this all-zero array, and ignores
        // clicks and added tiles, until setBoard parses the HOSTBOARD message.
        if(counterAttack.hostPlayer)
        {
            generateNewBoard();

            // In two-player play the layout goes out as HOSTBOARD, so both sides start from the
            // same cells.
            if(multiplayer) { sendBoard(); }

            //draw actual game board and opponent view
            generateBoardImage();
            // Copying board into the opponent view is right only because the other player received
            // this same layout.
            generateOpponentBoard();
            generateOppBoardImage();

            //draw points
            drawPoints(points,281);
            // The own score row is drawn at y 281 and the opponent's row at y 305.
            drawPoints(oppPoints,305);

           counterAttack.update(counterAttack.getGraphics());
        }
        else { endLevel = true; }


	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * sets up data structures for a new level
	 */

	public void prepNewLevel()
	{
		// Counts restart at zero because generateNewBoard and setBoard recount every colored tile
		// they place.
		red_count = 0;
        blue_count = 0;
        green_count = 0;

        // Re-enables tryMove and addTile() for the new level.
        endLevel = false;

        //set up tile images
        if (level == BEGINLEVEL)
   		{
	   		// Array indices follow cell values: 0 empty, 1 to 3 the colors, 4 a cleared cell.
	   		tileImages = new Image[5];
    		tileImages[0] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_blank.jpg");
    		tileImages[1] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_red.jpg");
    		tileImages[2] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_blue.jpg");
    		tileImages[3] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_green.jpg");
			tileImages[4] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_yellow1.jpg");

    		opponentTileImages = new Image[5];		//opponent's view of the board
    		opponentTileImages[0] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_blank.jpg");
    		opponentTileImages[1] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_red.jpg");
    		opponentTileImages[2] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_blue.jpg");
    		opponentTileImages[3] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_green.jpg");
			opponentTileImages[4] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_yellow.jpg");
		}

        // Only levels 1 to 3 load art. For any other level value, the arrays from the previous
        // call stay in place.
        if (level == 2)
		{
			tileImages = null;
	   		tileImages = new Image[5];
    		tileImages[0] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_blank.jpg");
    		tileImages[1] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_chinese1.jpg");
    		tileImages[2] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_chinese2.jpg");
    		tileImages[3] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_chinese3.jpg");
			tileImages[4] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_yellow1.jpg");

    		opponentTileImages = null;
			opponentTileImages = new Image[5];		//opponent's view of the board
			opponentTileImages[0] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_blank.jpg");
			opponentTileImages[1] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_chinese1_sm.jpg");
			opponentTileImages[2] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_chinese2_sm.jpg");
			opponentTileImages[3] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_chinese3_sm.jpg");
			opponentTileImages[4] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_yellow.jpg");
        }

   		else if (level == ENDLEVEL)
		{
			tileImages = null;
	   		tileImages = new Image[5];
    		tileImages[0] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_blank.jpg");
    		tileImages[1] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_hf_blue.jpg");
    		tileImages[2] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_hf_blue2.jpg");
    		tileImages[3] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_hf_blue3.jpg");
			tileImages[4] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_yellow.jpg");

    		opponentTileImages = null;
			opponentTileImages = new Image[5];		//opponent's view of the board
			opponentTileImages[0] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_blank.jpg");
			opponentTileImages[1] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_hf_blue_sm.jpg");
			opponentTileImages[2] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_hf_blue_sm2.jpg");
			opponentTileImages[3] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_hf_blue_sm3.jpg");
			opponentTileImages[4] = Toolkit.getDefaultToolkit().getImage("./images/tiles/tile_small_yellow2.jpg");
        }

		//put the images in the tracker
		counterAttack.tracker.addImage(tileImages[0],0);
		// These join the same tracker ID 0 as the constructor's images, so the wait below also
		// covers anything still pending from there.
		counterAttack.tracker.addImage(tileImages[1],0);
		counterAttack.tracker.addImage(tileImages[2],0);
		counterAttack.tracker.addImage(tileImages[3],0);
		counterAttack.tracker.addImage(tileImages[4],0);
		counterAttack.tracker.addImage(opponentTileImages[0],0);
		counterAttack.tracker.addImage(opponentTileImages[1],0);
		counterAttack.tracker.addImage(opponentTileImages[2],0);
		counterAttack.tracker.addImage(opponentTileImages[3],0);
		counterAttack.tracker.addImage(opponentTileImages[4],0);

		// Blocks until this level's tiles have loaded, so the drawing that follows prepNewLevel
		// has complete images. An interrupted wait returns before the screen is cleared.
		try {counterAttack.tracker.waitForID(0);} catch(InterruptedException e) { return; }

        //remove the next level button
        if(level > BEGINLEVEL && counterAttack.hostPlayer) { counterAttack.remove(nextLevelComp); }

		//clear the screen
		counterAttack.windowGraphics.fillRect(0,0,350,500);
        // The first fill clears the board area; this one clears the strip from (280,380) to
        // (635,450), which covers the bonus images from timeBonus at (360,380) and moveBonus at
        // (280,415). Both fills use whatever color windowGraphics currently has.
        counterAttack.windowGraphics.fillRect(280,380,355,70);
        counterAttack.update(counterAttack.getGraphics());

	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * called when host player wants to advance game to new level
	 */

	public void generateNewLevel()
	{
		// Only the host builds a board; the other side receives it through setBoard from the
		// HOSTBOARD message sent here. The steps follow the constructor's order: reset and load
		// art, fill cells, send, then draw.
		if(counterAttack.hostPlayer)
		{
			prepNewLevel();
			generateNewBoard();
			sendBoard();
			generateBoardImage();
			generateOpponentBoard();
			generateOppBoardImage();

			//draw points
            drawPoints(points,281);
            drawPoints(oppPoints,305);
			counterAttack.update(counterAttack.getGraphics());
		}
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * presents game statistics and options for beginning next level
	 */

	public void winLevel()
	{
		// Blanks the top banner strip before drawing the result image. loseLevel and tryMove's
		// waiting image use the same strip.
		counterAttack.windowGraphics.setColor(Color.black);
    	counterAttack.windowGraphics.fillRect(44,0,310,30);
    	counterAttack.windowGraphics.drawImage(winner,75,0,null);

		// tryMove has already incremented level, so level <= ENDLEVEL means another level remains.
		// Past the last level, a FINAL: message with the score goes out instead.
		if(level <= ENDLEVEL)
		{
			if(counterAttack.hostPlayer)
			{
				// The "NextLevel" action command set below routes a click on this button to
				// generateNewLevel through actionPerformed.
				nextLevelComp = new activeComponent(nextLevel,nextLevel,16L);
				nextLevelComp.setLocation(150,540);
				counterAttack.add(nextLevelComp);
				nextLevelComp.setActionCommand("NextLevel");
				nextLevelComp.addActionListener(this);
			}
		}
		else
		{
			send("FINAL:" + points);
		}

		// Pushes what was drawn on windowGraphics to the visible window. Sounds here and elsewhere
		// are skipped while musicPlaying is set.
		counterAttack.update(counterAttack.getGraphics());

		 //play sound when you win
		 if(!counterAttack.musicPlaying) {halle.play();}
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * displays the victory screen and trophy image
	 */

	public void wonGame()
	{
		//load trophy image
		String trophyLoc = "./images/game/trophy_win.jpg";
		// Loaded on demand. waitForID(0) then also waits on any other ID-0 image that is still
		// pending.
		Image trophy = Toolkit.getDefaultToolkit().getImage(trophyLoc);

		//put image in tracker
		counterAttack.tracker.addImage(trophy,0);

		//wait for image to load
		try {counterAttack.tracker.waitForID(0);} catch(InterruptedException e) { return; }

		//clear the screen
		counterAttack.windowGraphics.fillRect(0,0,355,500);
        // Together with the line above, clears the board area and the bonus strip before the
        // trophy is drawn.
        counterAttack.windowGraphics.fillRect(280,380,355,70);

		//draw the trophy
		counterAttack.windowGraphics.drawImage(trophy,90,70,null);
		counterAttack.update(counterAttack.getGraphics());


		//load continue button
		String buttonLoc = "./images/game/continue.jpg";
        Image button_cont = Toolkit.getDefaultToolkit().getImage(buttonLoc);

        //add button to the tracker
        counterAttack.tracker.addImage(button_cont,0);

        //wait for image to load
        try {counterAttack.tracker.waitForID(0);} catch(InterruptedException e) { return; }

        //create the button object and make it visible
        button_continue = new activeComponent(button_cont,button_cont,16L);
        // The "Continue" command sends the click to actionPerformed, which removes this button and
        // calls endGame.
        button_continue.setLocation(192,530);
        counterAttack.add(button_continue);
        button_continue.setActionCommand("Continue");
        button_continue.addActionListener(this);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * displays losing screen and trophy image
	 */

	public void lostGame()
	{
		//load trophy image
		String trophyLoc = "./images/game/lose_game.jpg";
		// Follows the same flow as wonGame, with a different image and trophy position.
		Image trophy = Toolkit.getDefaultToolkit().getImage(trophyLoc);

		//put image in tracker
		counterAttack.tracker.addImage(trophy,0);

		//wait for image to load
		try {counterAttack.tracker.waitForID(0);} catch(InterruptedException e) { return; }

		//clear the screen
		counterAttack.windowGraphics.fillRect(0,0,355,500);
        counterAttack.windowGraphics.fillRect(280,380,355,70);

		//draw the trophy
		counterAttack.windowGraphics.drawImage(trophy,110,90,null);
		counterAttack.update(counterAttack.getGraphics());


		//load continue button
		String buttonLoc = "./images/game/continue.jpg";
        Image button_cont = Toolkit.getDefaultToolkit().getImage(buttonLoc);

        //add button to the tracker
        counterAttack.tracker.addImage(button_cont,0);

        //wait for image to load
        try {counterAttack.tracker.waitForID(0);} catch(InterruptedException e) { return; }

        //create the button object and make it visible
        button_continue = new activeComponent(button_cont,button_cont,16L);
        button_continue.setLocation(192,530);
        counterAttack.add(button_continue);
        button_continue.setActionCommand("Continue");
        button_continue.addActionListener(this);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * displays loser image and offers options for contining
	 */

	public void loseLevel()
	{
		//clear the screen
    	counterAttack.windowGraphics.setColor(Color.black);
    	// The same banner strip as winLevel, cleared before the loser image is drawn.
    	counterAttack.windowGraphics.fillRect(44,0,310,30);

        counterAttack.windowGraphics.drawImage(loser,80,0,null);

        // The same rule as winLevel: the host gets a NextLevel button while levels remain,
        // otherwise the final score is sent.
        if(level <= ENDLEVEL)
        {
        	if(counterAttack.hostPlayer)
			{
				nextLevelComp = new activeComponent(nextLevel,nextLevel,16L);
				nextLevelComp.setLocation(150,540);
				counterAttack.add(nextLevelComp);
				nextLevelComp.setActionCommand("NextLevel");
				nextLevelComp.addActionListener(this);
			}
        }
        else
        {
        	send("FINAL:" + points);
        }

        counterAttack.update(counterAttack.getGraphics());

        //play boo noise when you lose
		if (!counterAttack.musicPlaying) { boo.play(); }
	}


	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * draws current point statistics on the screen
	 */

	public void drawPoints(int pointTotal, int locY)
	{

		// The digits of the total; for example, 340 gives "340".
		String workString = "" + pointTotal;
		int location = 0;

		// An off-screen strip 85 pixels wide, holding five digit cells of 17 pixels each.
		Image pointDisplayIm = counterAttack.createImage(85,21);
		Graphics pointDisplayGr = pointDisplayIm.getGraphics();

		// Left-pads with zero images so the score always fills five cells. For 340, zeros go at x
		// 0 and 17, then the digits 3, 4 and 0 at x 34, 51 and 68.
		for (int i=0; i<5-workString.length(); i++)
		{
			pointDisplayGr.drawImage(point[0],location,0,null);
			location += 17;
		}

		for (int i=0; i<workString.length(); i++)
		{
			char pointChar = workString.charAt(i);
			// Turns a character such as '3' into the int 3, which then indexes point.
			int charValue = Character.getNumericValue(pointChar);
			pointDisplayGr.drawImage(point[charValue],location,0,null);
			location += 17;
		}

		// Always drawn at x 531; locY selects the own row (281) or the opponent's row (305).
		counterAttack.windowGraphics.drawImage(pointDisplayIm,531,locY,null);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * encodes the board as a string and sends it to the other player
	 */

	public void sendBoard()
	{
		// Row-major, 36 values each followed by a comma, so a first row starting 0, 1, 4 begins
		// "0,1,4,". setBoard's tokenizer ignores the trailing comma.
		String boardDisplay = "";

		for(int i=0; i<ROWS; i++)
		{
			for(int j=0; j<COLUMNS; j++)
			{
				boardDisplay = boardDisplay + board[i][j];
				boardDisplay = boardDisplay + ",";
			}
		}

		send("HOSTBOARD:" + boardDisplay);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * adds time bonus points and draws the appropriate image
	 */

	public void timeBonus()
	{
		// The bonus image sits inside the strip that prepNewLevel clears.
		counterAttack.windowGraphics.drawImage(timeBonus,360,380,null);
		if(!counterAttack.musicPlaying){bonus.play();} //playsound when you add time bonus
        // A flat 200 points. The POINTS: message keeps the opponent's display of this score
        // current.
        points = points + 200;
        drawPoints(points,281);
        send("POINTS:" + points);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * adds move bonus points and draws the appropriate image
	 */

	public void moveBonus()
	{
		// Drawn just below the time bonus; update shows it before the sound plays.
		counterAttack.windowGraphics.drawImage(effBonus,280,415,null);
		counterAttack.update(counterAttack.getGraphics());
		if (!counterAttack.musicPlaying) {bonus.play();} //playsound when you add effeciency bonus
        // Also a flat 200 points, reported to the other player the same way.
        points = points + 200;
        drawPoints(points,281);
        send("POINTS:" + points);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * parses the string received from the other player that represents the starting board configuration
	 */

	public void setBoard(String boardDisplay)
	{

		// Resets the counts and loads the current level's art before the parse below recounts the
		// tiles.
		prepNewLevel();

        board = new int[ROWS][COLUMNS];
        opponentBoard = new int[ROWS][COLUMNS];

        // Expects 36 comma-separated integers in the row-major order written by sendBoard. Too few
        // tokens make nextToken throw NoSuchElementException; a non-numeric token makes parseInt
        // throw NumberFormatException.
        StringTokenizer reader = new StringTokenizer(boardDisplay, ",");
        int currentTile = 0;

		for(int i=0; i<ROWS; i++)
		{
			for(int j=0; j<COLUMNS; j++)
			{
				currentTile = Integer.parseInt(reader.nextToken());
				board[i][j] = currentTile;

				// Only values 1 to 3 are counted; 0 and 4 are not scoring tiles.
				if(currentTile == RED) {red_count ++;}
				else if(currentTile == BLUE) {blue_count ++;}
				else if(currentTile == GREEN) {green_count ++;}
			}
		}

		//draw actual game board and opponent view
        generateBoardImage();
        // The opponent view starts as a copy of this board, because both players begin on the same
        // layout.
        generateOpponentBoard();
        generateOppBoardImage();

        //draw points
        drawPoints(points,281);
        drawPoints(oppPoints,305);
        counterAttack.update(counterAttack.getGraphics());

	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * generates the opponent's view of the board
	 */

	public void generateOpponentBoard()
	{
		opponentTiles = new activeComponent[ROWS][COLUMNS];

        for (int i=0; i<ROWS; i++)
        {
        	for (int j=0; j<COLUMNS; j++)
        	{
        		// Later SWAP and SETCOLOR messages from the other player are applied on top of
        		// this copy.
        		opponentBoard[i][j] = board[i][j];
        	}
        }
	}

	//*************************************************************************************************
	//*************************************************************************************************

    /**
     * initially generates the game board
     */

    public void generateNewBoard()
    {
        // Cells are filled in row-major order, so each cell's upper and left neighbors are already
        // set.
        Random rnGenerator = new Random();
        int randomInt;
        // Stays true until the board's single empty cell has been placed.
        boolean freeSpace = true;

        tileButtons = new activeComponent[ROWS][COLUMNS];

        for (int i=0; i<ROWS; i++)
        {
        	for (int j=0; j<COLUMNS; j++)
        	{
        		// Gives a value from 0 to 4: the remainder of division by 5, made non-negative.
        		randomInt = Math.abs(rnGenerator.nextInt()%5);
        		// The first 0 drawn becomes the board's only empty cell. Any later 0 retries the
        		// same cell, since j-- undoes the loop's j++.
        		if(randomInt==BLANK && freeSpace)
        		{
        			board[i][j] = BLANK;
        			freeSpace = false;
        		}
        		else if (randomInt==BLANK){j--; continue;}
        		// After placing the empty cell, execution falls through to here.
        		// verifyPlacement(i,j,0) passes because no other 0 exists, so the cell is written
        		// again as 0 and nothing is counted. Value 4 is placed with no check, so 4s may
        		// touch each other.
        		if(randomInt==YELLOW){board[i][j]=YELLOW;}
        		else if(verifyPlacement(i,j,randomInt))
        		{
        			// A color is stored only when verifyPlacement finds no equal color above or to
        			// the left; otherwise j-- redraws the same cell.
        			board[i][j] = randomInt;
        			if(randomInt == RED) {red_count ++;}
        			else if(randomInt == BLUE) {blue_count ++;}
        			else if(randomInt == GREEN) {green_count ++;}
        		}
        		else {j--;}
        	}
        }
    }

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * recursively changes neighboring tiles if the same color to make them "take over"
	 */

	public void changeNeighbors(int i, int j, int type, int ignore)
	{
		boolean north = true;
		boolean south = true;
		boolean east = true;
		boolean west = true;
		// Cells of value 4 never chain, so sliding a cleared cell scores nothing.
		if (type == YELLOW){return;}
		// ignore names the neighbor the call came from (NORTH at i-1, SOUTH at i+1, EAST at j+1,
		// WEST at j-1), so the recursion does not walk straight back. tryMove passes 0 to check all
		// four sides.
		// Index bounds 0 and 5 also drop sides that lie off the grid.
		if (i == 0 || ignore == NORTH) north = false;
		if (i == 5 || ignore == SOUTH) south = false;
		if (j == 0 || ignore == WEST) west = false;
		if (j == 5 || ignore == EAST) east = false;

		// Recurses first, while board still holds type, so the rest of the connected group is
		// reached before any cell is set to 4. Each matched link then clears both ends and adds
		// one to changed. A straight line of three tiles entered from one end therefore gives
		// changed 2.
		if (north && board[i-1][j] == type)
		{
			changeNeighbors(i-1, j, type, SOUTH);
			// Records the chained color for tryMove's count update.
			colorChanged = type;
			// Each setTileColor also sends SETCOLOR, so the current cell's update may go out more
			// than once.
			setTileColor(i-1,j,YELLOW);
			setTileColor(i,j,YELLOW);
			changed++;
		}
		if(south && board[i+1][j] == type)
		{
			changeNeighbors(i+1, j, type, NORTH);
			colorChanged = type;
			setTileColor(i+1,j,YELLOW);
			setTileColor(i,j,YELLOW);
			changed++;
		}
		if (west && board[i][j-1] == type)
		{
			changeNeighbors(i, j-1, type, EAST);
			colorChanged = type;
			setTileColor(i,j-1,YELLOW);
			setTileColor(i,j,YELLOW);
			changed++;
		}
		if (east && board[i][j+1] == type)
		{
			changeNeighbors(i, j+1, type, WEST);
			colorChanged = type;
			setTileColor(i,j+1,YELLOW);
			setTileColor(i,j,YELLOW);
			changed++;
		}
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * changes color of tile in data structure and sends instructions to other player
	 */

	public void setTileColor(int i, int j, int type)
	{
		// All local recolors go through here, so the other player's view stays in step. The
		// message has the form "SETCOLOR:i,j,type".
		board[i][j] = type;
		send("SETCOLOR:" + i + "," + j + "," + type);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * parses string sent from other player containing update instructions
	 */

	public void setOpponentTileColor(String message)
	{
		// Parses "i,j,type", the same text setTileColor writes after SETCOLOR:. Missing or
		// non-numeric tokens throw, as in setBoard.
		StringTokenizer reader = new StringTokenizer(message,",");

		int i = Integer.parseInt(reader.nextToken());
		int j = Integer.parseInt(reader.nextToken());
		int type = Integer.parseInt(reader.nextToken());

		setOpponentTileColor(i,j,type);
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * changes color of tile and refreshes image
	 */

	public void setOpponentTileColor(int i, int j, int type)
	{

		// The whole small board is redrawn after each single-cell change.
		opponentBoard[i][j] = type;
		generateOppBoardImage();
		counterAttack.update(counterAttack.getGraphics());
	}

	//*************************************************************************************************
	//*************************************************************************************************

    /**
     * randomly picks a new tile to add to the board and makes sure it is in a valid location
     */

    public void addTile()
    {
    	// No tiles are added once the level is over.
    	if(endLevel) { return; }

    	Random rnGenerator = new Random();
        int randomInt = Math.abs(rnGenerator.nextInt()%5);
        int i = Math.abs(rnGenerator.nextInt()%ROWS);
        int j = Math.abs(rnGenerator.nextInt()%COLUMNS);

        // Redraws the type and the cell together until the type is 1 to 3 and
        // verifyNewTilePlacement accepts the cell. The loop runs as long as no such pair comes up.
        while (randomInt==BLANK || randomInt==YELLOW || !verifyNewTilePlacement(i,j,randomInt))
        {
        	randomInt = Math.abs(rnGenerator.nextInt()%5);
			i = Math.abs(rnGenerator.nextInt()%ROWS);
       		j = Math.abs(rnGenerator.nextInt()%COLUMNS);
        }

        // setTileColor also tells the other player about the new tile.
        setTileColor(i,j,randomInt);

        // Keeps the color count matching the board; addTile(int) leaves this to its caller.
        if(randomInt == RED) {red_count ++;}
		else if(randomInt == BLUE) {blue_count ++;}
		else if(randomInt == GREEN) {green_count ++;}

		generateBoardImage();
	}

	//*************************************************************************************************
	//*************************************************************************************************

    /**
     * adds a tile of a specific type to add to the board
     */

    public void addTile(int type)
    {
    	Random rnGenerator = new Random();
        int i = Math.abs(rnGenerator.nextInt()%ROWS);
        int j = Math.abs(rnGenerator.nextInt()%COLUMNS);

        // The same random search, but with the type fixed.
        while (!verifyNewTilePlacement(i,j,type))
        {
			i = Math.abs(rnGenerator.nextInt()%ROWS);
       		j = Math.abs(rnGenerator.nextInt()%COLUMNS);
        }

        // Does not touch the color counts; tryMove increments them after calling this.
        setTileColor(i,j,type);
		generateBoardImage();
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * makes sure new tiles are added to empty spaces away from other tiles of the same color
	 */

	public boolean verifyNewTilePlacement(int i, int j, int type)
	{
		// Only cells holding 4 accept a new tile, never the empty 0 cell or a colored one. The
		// next four checks stop a new tile from touching its own color; for example, placing 2 at
		// (3,3) fails if (2,3), (4,3), (3,2) or (3,4) holds 2.
		if(board[i][j] != YELLOW) {return false;}
		if (i != 0 && board[i-1][j] == type){return false;}
		if (i != 5 && board[i+1][j] == type){return false;}
		if (j != 0 && board[i][j-1] == type){return false;}
		if (j != 5 && board[i][j+1] == type){return false;}
		return true;
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * verifies correct placement of tiles on the game board
	 */

	public boolean verifyPlacement(int i, int j, int type)
	{
		// Only the cells above and to the left are checked. generateNewBoard fills row-major, so
		// every adjacent pair is checked by whichever of its two cells is filled later. There is
		// no empty-cell test here, unlike verifyNewTilePlacement.
		if (i != 0 && board[i-1][j] == type){return false;}
		if (j != 0 && board[i][j-1] == type){return false;}
		return true;
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * event listener for buttons without an assigned tile button
	 */

    public void actionPerformed(ActionEvent e)
    {
		String command = e.getActionCommand();

		// The commands compared here are the strings set by winLevel, loseLevel, wonGame and
		// lostGame.
		if(command == "NextLevel")
		{
			generateNewLevel();
		}

		if(command == "Continue")
		{
			// Takes the continue button off the main window, then hands control back through
			// endGame.
			counterAttack.remove(button_continue);
			counterAttack.endGame();
		}
    }

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * moves the clicked tile into a neighboring empty space, wrapping around the board edges, and scores any chains formed
	 */

    public void tryMove(int i, int j)
    {
    	// Clicks are ignored after a level is cleared, until prepNewLevel resets endLevel.
    	if(endLevel) { return; }

    	// Reset so the scoring below sees only the chains made by this move.
    	changed = 0;
        colorChanged = -1;
        boolean north = true;
    	boolean south = true;
    	boolean west = true;
    	boolean east = true;
    	boolean moved = false;

    	//determine if moving in to empty space
    	if (i==0) north = false;
    	if (i==5) south = false;
    	if (j==0) west = false;
    	if (j==5) east = false;

    	if(north && board[i-1][j]==BLANK)
    	{

    		// Adjacent moves are tried in the fixed order i-1, i+1, j-1, j+1; with only one empty
    		// cell, at most one can match. After the swap the clicked tile sits in the old empty
    		// cell and (i,j) is empty, so changeNeighbors starts from the moved tile with ignore
    		// 0.
    		swapTiles(i-1,j,i,j);
    		// The other side applies the same exchange through swapOpponentTiles.
    		send("SWAP:" + (i-1) + "," + j + "," + i + "," + j);
            changeNeighbors(i-1,j,board[i-1][j],0);

            // Counts every successful slide, whether or not it scores.
            moves ++;
            moved = true;
    	}
    	else if(south && board[i+1][j]==BLANK)
    	{
    		swapTiles(i+1,j,i,j);
    		send("SWAP:" + (i+1) + "," + j + "," + i + "," + j);
            changeNeighbors(i+1,j,board[i+1][j],0);

            moves ++;
            moved = true;
    	}
    	else if(west && board[i][j-1]==BLANK)
    	{
    		swapTiles(i,j-1,i,j);
    		send("SWAP:" + i + "," + (j-1) + "," + i + "," + j);
            changeNeighbors(i,j-1,board[i][j-1],0);

            moves ++;
            moved = true;
    	}
    	else if(east && board[i][j+1]==BLANK)
    	{
    		swapTiles(i,j+1,i,j);
    		send("SWAP:" + i + "," + (j+1) + "," + i + "," + j);
            changeNeighbors(i,j+1,board[i][j+1],0);

            moves ++;
            moved = true;
    	}

   	    //rollover moves
   	    else if(i==0 && board[5][j] == BLANK)
   	    {
   	    	// Wrap-around: a tile on an edge may jump to the opposite end of its row or column
   	    	// when the empty cell is there. This is reached only when no direct neighbor is empty;
   	    	// for example, clicking (0,2) with the empty cell at (5,2) swaps the two.
   	    	swapTiles(5,j,i,j);
   	    	send("SWAP:" + 5 + "," + j + "," + i + "," + j);
   	    	changeNeighbors(5,j,board[5][j],0);

   	    	moves ++;
    		moved = true;
   	    }
   	    else if(i==5 && board[0][j] == BLANK)
   	    {
   	    	swapTiles(0,j,i,j);
   	    	send("SWAP:" + 0 + "," + j + "," + i + "," + j);
   	    	changeNeighbors(0,j,board[0][j],0);

   	    	moves ++;
    		moved = true;
   	    }
   	    else if(j==5 && board[i][0] == BLANK)
   	    {
   	    	swapTiles(i,0,i,j);
   	    	send("SWAP:" + i + "," + 0 + "," + i + "," + j);
   	    	changeNeighbors(i,0,board[i][0],0);

   	    	moves ++;
    		moved = true;
   	    }
   	    else if(j==0 && board[i][5] == BLANK)
   	    {
   	    	swapTiles(i,5,i,j);
   	    	send("SWAP:" + i + "," + 5 + "," + i + "," + j);
   	    	changeNeighbors(i,5,board[i][5],0);

   	    	moves ++;
    		moved = true;
   	    }

   	 	//add points for every chain formed
    	if(changed==1)
    	{
    		// changed counts links, so 1 means two tiles were cleared: that color's count drops by
    		// 2 and the move scores 40 points.
    		if(colorChanged == RED)
    		{
    			red_count = red_count - 2;
    		}
    		else if(colorChanged == BLUE)
    		{
    			blue_count = blue_count - 2;
    		}
    		else
    		{
    			green_count = green_count - 2;
    		}
    		points = points + 40;
    		if(!counterAttack.musicPlaying) { doubleTile.play(); } //playsound for double chain
    		drawPoints(points,281);
    		send("POINTS:" + points);
    	}
    	else if(changed==2)
    	{
    		// Two links mean three tiles cleared: the count drops by 3 and the move scores 100
    		// points.
    		if(colorChanged == RED)
    		{
    			red_count = red_count - 3;
    		}
    		else if(colorChanged == BLUE)
    		{
    			blue_count = blue_count - 3;
    		}
    		else
    		{
    			green_count = green_count - 3;
    		}
    		points = points + 100;
    		if(!counterAttack.musicPlaying) { tripleTile.play(); } //playsound for triple chain
    		drawPoints(points,281);
    		send("POINTS:" + points);
    	}
    	else if(changed==3)
    	{
    		if(colorChanged == RED)
    		{
    			// Three links mean four tiles cleared: the count drops by 4 and the move scores
    			// 160 points.
    			red_count = red_count - 4;
    		}
    		else if(colorChanged == BLUE)
    		{
    			blue_count = blue_count - 4;
    		}
    		else
    		{
    			green_count = green_count - 4;
    		}
    		points = points + 160;
    		if(!counterAttack.musicPlaying) { tripleTile.play(); } //playsound for triple chain
    		drawPoints(points,281);
    		send("POINTS:" + points);
    	}
    	else if(moved && !counterAttack.musicPlaying) { moveTile.play(); } //playsound for simple move

    	//add a tile of the chained color whenever its count is left odd
    	if(colorChanged == RED && red_count%2 == 1)
   	 	{
    		// For example, red_count 7 minus a two-tile red chain leaves 5, so one red tile is
    		// added and the count becomes 6. addTile(1) does not count the tile itself, hence the
    		// increment here.
    		addTile(RED);
    		red_count ++;
   	 	}
    	else if(colorChanged == BLUE && blue_count%2 == 1)
   	 	{
    		addTile(BLUE);
    		blue_count ++;
   	 	}

    	else if(colorChanged == GREEN && green_count%2 == 1)
   	 	{
    		addTile(GREEN);
    		green_count ++;
   	 	}

		//add tiles every 100 points
       	if(points >=pointTarget)
		{
			// For example, at 90 points a 40-point chain gives 130, which reaches 100, so the
			// target becomes 200 and one ADDTILE message goes out. The target rises by only 100
			// per move, even if one move passes two targets.
			pointTarget = pointTarget + 100;
			send("ADDTILE");
		}

		//level over if fewer than two colored tiles are left
		if(red_count + blue_count + green_count <2)
		{
             endLevel = true;
             // From here on, level names the next level, which prepNewLevel, winLevel and
             // loseLevel read.
             level ++;

             if(multiplayer)
             {
				// In two-player play only the waiting image is drawn; neither winLevel nor
				// loseLevel is called from this method.
				counterAttack.windowGraphics.drawImage(waiting,45,0,null);
				// Sent only now: the verdict it brings runs winLevel or loseLevel, which must
				// find level advanced and the waiting image drawn.
				send("MOVES:" + moves);
			}
			else
            {
            	// In single-player play, clearing the third level brings up wonGame, and the
            	// return skips the board redraw below. Otherwise level is at most 3 when winLevel
            	// runs.
            	if(level>ENDLEVEL)
            	{
			    	wonGame(); //you won the game!
			   		return;
			    }
            	// A single-player level end always adds both bonuses, 400 points in all, before
            	// the result banner.
            	timeBonus();
            	moveBonus();
            	winLevel();
            }
		}

        // The board is redrawn after every click, whether a tile moved or not; repaint then
        // schedules the window update.
        generateBoardImage();
        counterAttack.repaint();
    }


    //*************************************************************************************************
    //*************************************************************************************************

    /**
     * helper function for more clear method calls
     */

    public void send(String message)
    {
    	// In single-player play this does nothing, so the game logic can call send without
    	// checking the mode.
    	if(multiplayer)
    	{
    		// connection is a static field of CounterAttack, shared rather than taken from
    		// counterAttack.
    		CounterAttack.connection.send(message);
		}
    }

    //*************************************************************************************************
    //*************************************************************************************************

    /**
     * parses score sent by the other player and updates on screen
     */

    public void updateOppPoints(String pointString)
    {
    	// Expects the score text that this class writes after POINTS:; non-numeric text makes
    	// parseInt throw NumberFormatException.
    	oppPoints = Integer.parseInt(pointString);
    	drawPoints(oppPoints,305);
    	counterAttack.update(counterAttack.getGraphics());
    }

    //*************************************************************************************************
    //*************************************************************************************************

    /**
     * animates moves in the tiny opponent view of the board
     */

    public void swapOpponentTiles(String move)
    {
    	// Expects four comma-separated indices, in the order tryMove writes them after SWAP:.
    	StringTokenizer reader = new StringTokenizer(move,",");

    	int i1 = Integer.parseInt(reader.nextToken());
    	int j1 = Integer.parseInt(reader.nextToken());
    	int i2 = Integer.parseInt(reader.nextToken());
    	int j2 = Integer.parseInt(reader.nextToken());

    	// The same exchange that swapTiles makes on board, applied here to the opponent view.
    	int copy = opponentBoard[i1][j1];
    	opponentBoard[i1][j1] = opponentBoard[i2][j2];
    	opponentBoard[i2][j2] = copy;

    	generateOppBoardImage();
    	counterAttack.update(counterAttack.getGraphics());
    }

    //*************************************************************************************************
    //*************************************************************************************************

    /**
     * draws the game board on the screen
     */

    public Image generateBoardImage()
    {
        // 324 pixels square: six tiles of 54 pixels each.
        Image boardImage = counterAttack.createImage(324,324);
        Graphics boardGraphics = boardImage.getGraphics();
        Image tile;
        int type;

        for (int i=0; i<ROWS; i++)
        {
			for(int j=0; j<COLUMNS; j++)
			{
				type = board[i][j];
				tile = tileImages[type];
				// i gives the horizontal offset and j the vertical one, so on screen i selects the
				// column; mousePressed maps x to i to match.
				boardGraphics.drawImage(tile,i*54,j*54,null);
			}
		}

		// Placed at (30,45) on windowGraphics. The image is also returned, though the shown
		// callers ignore it.
		counterAttack.windowGraphics.drawImage(boardImage,30,45,null);
		return boardImage;
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * draws a version of the game board as viewed by the other player
	 */

    public Image generateOppBoardImage()
    {
        // Half size: 27-pixel tiles in a 162-pixel square, placed at (462,38).
        Image boardImage = counterAttack.createImage(162,162);
        Graphics boardGraphics = boardImage.getGraphics();
        Image tile;
        int type;

        for (int i=0; i<ROWS; i++)
        {
			for(int j=0; j<COLUMNS; j++)
			{
				type = opponentBoard[i][j];
				tile = opponentTileImages[type];
				boardGraphics.drawImage(tile,i*27,j*27,null);
			}
		}

		counterAttack.windowGraphics.drawImage(boardImage,462,38,null);
		return boardImage;
	}

	//*************************************************************************************************
	//*************************************************************************************************

	/**
	 * swaps two tiles on the game board
	 */

    public void swapTiles(int i1, int j1, int i2, int j2)
    {
    	// No bounds or value checks here; every shown caller passes in-grid cells.
    	int copy = board[i1][j1];
    	board[i1][j1] = board[i2][j2];
    	board[i2][j2] = copy;
    }

    //*************************************************************************************************
    //*************************************************************************************************

    /**
     * determines user's choice of move based on location of click
     */

	public void mousePressed(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();

		// Accepts a 324-pixel square starting at (140,210) in event coordinates; x < 464 and y <=
		// 533 keep both cell indices within 0 to 5. For example, a press at (250,300) gives 110/54
		// = 2 and 90/54 = 1, so tryMove(2,1) is called.
		if(x>=140 && y>=210 && x<464 && y<=533) // gets coords of move
		{
			// x gives the first index, matching generateBoardImage, which uses i for horizontal
			// placement.
			int locX = (x-140)/54;
			int locY = (y-210)/54;
			tryMove(locX,locY);
		}
	}

}
