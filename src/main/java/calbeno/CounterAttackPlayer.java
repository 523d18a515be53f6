/*
 * Per-connection player thread that records its name, its host flag and the counters
 * CounterAttackGame scores with. Its run method hands control to the daemon's pairing logic.
 */
package calbeno;

import java.net.Socket;

class CounterAttackPlayer extends SocketControl
{
	private CounterAttackDaemon		daemon = null;
	private String					playerName;
	private boolean					host = false;
	public int						moves = 0;
	public int						points = 0;
	public int						finalScore = 0;
		
	public CounterAttackPlayer( CounterAttackDaemon daemon, Socket socket )
	{
		super( socket );
		
		super.setPlayer( this );
		this.daemon = daemon;
	}

	// the player that waited for a game becomes the host
	public void setHost()
	{
		host = true;
	}
	
	public boolean isHost()
	{
		return host;
	}

	public void run()
	{	
		daemon.waitForGame( this );
	}
	
	public void process( String data )
	{
		System.out.println( data );

		// Takes everything from index 11, the length of "PlayerName:", so "PlayerName:Ann" yields
		// "Ann".
		if( data.indexOf( "PlayerName:" ) > -1 )
			playerName = data.substring( 11, data.length( ) );
	}
	
	public String getPlayerName( )
	{
		return playerName;
	}
	
	public void closeConnections()
	{
		super.closeConnections();
		
		// A GAMEOVER notice goes out only when the output stream still exists.
		if (outStream != null)
			send( "GAMEOVER" );
	}
}
