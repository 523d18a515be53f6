/*
 * Declares two callbacks through which an implementer receives a player's state as text and its
 * media data as raw bytes.
 */
package counterattack;

/* 
 * Interface for a BasicPlayer listener.
 * 
 */
public interface BasicPlayerListener {

	/**
    * This method is called when player runs into any state operation
    *
    * @param state is a String representing the current player state.
    */
   public void updateMediaState(String state);
   
   public void updateMediaData(byte[] in);
}
