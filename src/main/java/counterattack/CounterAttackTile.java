/*
 * Mutable record of one tile's image, pixel position and type code; the constructor leaves the
 * image null.
 */
package counterattack;

import java.awt.Image;

//class to define characteristics of a tile object.
public class CounterAttackTile{

	public Image tileImage;
	public int locationX;
	public int locationY;
	public int type;

	public CounterAttackTile(int x, int y, int type){
		locationX = x;
		locationY = y;
		this.type = type;
	}

}
