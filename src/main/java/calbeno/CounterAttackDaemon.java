/*
 * Listens on TCP port 2001 and pairs incoming players two at a time. The daemon thread accepts
 * each socket and starts a CounterAttackPlayer thread for it, and that thread calls waitForGame.
 * The first player becomes host and waits; the second reads its name and builds a
 * CounterAttackGame from the pair. The pairing state in playerWaiting is shared by all player
 * threads and guarded by this object's monitor.
 */
package calbeno;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class CounterAttackDaemon extends Thread
{
	
	public static final int PORTNUM = 2001;
	private ServerSocket port;
	private CounterAttackPlayer playerWaiting = null;
	private CounterAttackGame thisGame = null;
	
	public CounterAttackDaemon()
	{
		super( "CounterAttackDaemon" );
		try
		{
			// Failing to bind the port is fatal, and the process exits with status 1.
			port = new ServerSocket( PORTNUM );
		}
		catch (IOException e)
		{
			System.out.println( "Couldn't access port " + PORTNUM + ": " + e );
			System.exit( 1 );
		}
	}
	
	public void run()
	{
		while (true)
		{
			// make sure port is still available
			if (port == null)
			{
				System.out.println( "Sorry, the port disappeared." );
				System.exit( 1 );
			}

			try
			{
				// wait for a new connection
				Socket socket = port.accept();

				// create a new user thread
				CounterAttackPlayer newPlayer = new CounterAttackPlayer( this, socket );
				newPlayer.start();
			}
			catch (IOException e)
			{
				System.out.println( "Couldn't connect player: " + e );
				System.exit( 1 );
			}
		}
	}
	
	public synchronized void waitForGame( CounterAttackPlayer newPlayer )
	{
		if (playerWaiting == null)
		{
			System.out.println( "Connection opened" );
			playerWaiting = newPlayer;
			thisGame = null;
			
			playerWaiting.setHost( );
			playerWaiting.send( "PlayerHost:1" );
		
			// The host's thread stays here until a joining player clears playerWaiting. wait(1000)
			// releases the monitor so a joiner can enter this synchronized method, and it wakes
			// each second to check again.
			while (playerWaiting != null)
			{
				try
				{
					if( playerWaiting.getPlayerName( ) == null )
						playerWaiting.receive( );

					this.wait( 1000 );
				}
				catch( IOException ex )
				{
					// the host left before it sent its name, so the next player becomes host
					playerWaiting.closeConnections( );
					playerWaiting = null;
				}
				catch( Exception ex )
				{
				}
			}
		}
		else 
		{
			// Keeps reading until the joiner has sent its name, since the game's welcome message
			// to the host needs it.
			while( newPlayer.getPlayerName( ) == null )
			{
				try
				{
					newPlayer.receive( );
				}
				catch( IOException ex )
				{
					// the player left before it sent its name
					newPlayer.closeConnections( );
					return;
				}
			}

			newPlayer.send( "PlayerHost:0" );
			newPlayer.send( playerWaiting.getPlayerName() + " is waiting... Starting new game..." );

			thisGame = new CounterAttackGame( playerWaiting, newPlayer );

			// Clearing this ends the host's wait loop and lets the next connection become host.
			playerWaiting = null;
		}
	}
	
	protected void finalize()
	{
		if (port != null)
		{
			try
			{
				port.close();
			}
			catch (IOException e)
			{
				System.out.println( "Error closing port: " + e );
			}
			port = null;
		}
	}
}
