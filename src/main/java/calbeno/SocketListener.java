/*
 * Reads one player's socket lines on its own thread and feeds each line to the game's process
 * method. The constructor wraps the player's streams and starts the thread at once, so messages
 * may reach the game before the constructor returns.
 */
package calbeno;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

class SocketListener extends Thread
{
	private CounterAttackPlayer		 counterAttackPlayer;
	private CounterAttackGame 		 counterAttackGame;
	private BufferedReader			 in;
	private PrintWriter				 out;

	public SocketListener( CounterAttackPlayer player, CounterAttackGame game )
		throws IOException
	{
		counterAttackPlayer = player;
		counterAttackGame = game;
		in = new BufferedReader(
				new InputStreamReader( counterAttackPlayer.getInputStream() ) );	
		// Autoflush is on, so each println is sent immediately.
		out = new PrintWriter(
				new BufferedWriter(
				new OutputStreamWriter( counterAttackPlayer.getOutputStream() ) ), true );
		start();
	}
	
	public void send( String str )
	{
		System.out.println( "Sending: " + str );
		out.println( str );
	}
	
	public void run()
	{
		try
		{
			while (true)
			{
				String data = in.readLine();
				// end of stream: the client has disconnected
				if (data == null)
					break;
				counterAttackGame.process( data, counterAttackPlayer );
			}
		}
		catch (IOException e)
		{
		}
		// Reached on end of stream or on a read error; either way the player's connections are
		// closed.
		close();
	}
	
	public boolean isConnected()
	{
		return ((in != null) && (out != null));
	}
	
	public void close()
	{
		counterAttackPlayer.closeConnections();
	}
}
