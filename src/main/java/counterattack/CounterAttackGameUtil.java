/*
 * Holds constants shared by the game code: the 6x6 board size, integer tile type codes, relative
 * image paths for full-size tiles, small opponent tiles and score digits, direction codes, and the
 * pixel origins of the two boards. They are final instance fields, so a caller needs an instance
 * to read them.
 */
package counterattack;

class CounterAttackGameUtil{
	//board size and tile types
	/**
	 * The values are compile-time constants even though they are not static.
	 */
	public final int ROWS = 6;
	public final int COLUMNS = 6;
	/**
	 * BLANK is 0, so a freshly created int board, which Java fills with zeros, reads as all blank;
	 * the colors follow as 1 to 4.
	 */
	public final int BLANK = 0;
	public final int RED = 1;
	public final int BLUE = 2;
	public final int GREEN = 3;
	public final int YELLOW = 4;

	//paths to files for tiles
	/**
	 * Paths are relative to the working directory and use Windows-style separators, so they
	 * resolve only when the program starts in the directory that holds images.
	 */
	public final String yellowTile = ".\\images\\tiles\\tile_yellow.jpg";
	public final String yellowTile2 = ".\\images\\tiles\\tile_yellow1.jpg";
	public final String blueTile = ".\\images\\tiles\\tile_blue.jpg";
	public final String redTile = ".\\images\\tiles\\tile_red.jpg";
	public final String greenTile = ".\\images\\tiles\\tile_green.jpg";
	public final String blankTile = ".\\images\\tiles\\tile_blank.jpg";
	
	/**
	 * Small variants, one per tile image above, for drawing the opponent's board.
	 */
	public final String yellowOpponentsTile = ".\\images\\tiles\\tile_small_yellow.jpg";
	public final String blueOpponentsTile = ".\\images\\tiles\\tile_small_blue.jpg";
	public final String redOpponentsTile = ".\\images\\tiles\\tile_small_red.jpg";
	public final String greenOpponentsTile = ".\\images\\tiles\\tile_small_green.jpg";
	public final String blankOpponentsTile = ".\\images\\tiles\\tile_small_blank.jpg";
	
	public final String chineseTile1 = ".\\images\\tiles\\tile_chinese1.jpg";
	public final String chineseTile2 = ".\\images\\tiles\\tile_chinese2.jpg";
	public final String chineseTile3 = ".\\images\\tiles\\tile_chinese3.jpg";
	
	public final String oppChinese1 = ".\\images\\tiles\\tile_chinese1_sm.jpg";
	public final String oppChinese2 = ".\\images\\tiles\\tile_chinese2_sm.jpg";
	public final String oppChinese3 = ".\\images\\tiles\\tile_chinese3_sm.jpg";
	
	public final String tile_hf_blue1 = ".\\images\\tiles\\tile_hf_blue.jpg";
	public final String tile_hf_blue2 = ".\\images\\tiles\\tile_hf_blue2.jpg";
	public final String tile_hf_blue3 = ".\\images\\tiles\\tile_hf_blue3.jpg";
	
	public final String oppHfBlue1 = ".\\images\\tiles\\tile_hf_blue_sm.jpg";
	public final String oppHfBlue2 = ".\\images\\tiles\\tile_hf_blue_sm2.jpg";
	public final String oppHfBlue3 = ".\\images\\tiles\\tile_hf_blue_sm3.jpg";
	
	public final String yellowOpponentsTile2 = ".\\images\\tiles\\tile_small_yellow2.jpg";
	
	//number image paths
	/**
	 * point0 through point9 name one image per decimal digit.
	 */
	public final String point0 = ".\\images\\game\\numbers\\0.jpg";
	public final String point1 = ".\\images\\game\\numbers\\1.jpg";
	public final String point2 = ".\\images\\game\\numbers\\2.jpg";
	public final String point3 = ".\\images\\game\\numbers\\3.jpg";
	public final String point4 = ".\\images\\game\\numbers\\4.jpg";
	public final String point5 = ".\\images\\game\\numbers\\5.jpg";
	public final String point6 = ".\\images\\game\\numbers\\6.jpg";
	public final String point7 = ".\\images\\game\\numbers\\7.jpg";
	public final String point8 = ".\\images\\game\\numbers\\8.jpg";
	public final String point9 = ".\\images\\game\\numbers\\9.jpg";

	/**
	 * Direction codes start at 1, leaving 0 unused.
	 */
	public final int NORTH = 1;
	public final int SOUTH = 2;
	public final int EAST = 3;
	public final int WEST = 4;
	/**
	 * Pixel coordinates where the player's board and the opponent's board start.
	 */
	public final int BOARDX = 150;
	public final int BOARDY = 205;
	public final int OPPONENTBOARDX = 572;
	public final int OPPONENTBOARDY = 203;
		
}
