/*
 * Relays messages between a host and a joining player and referees the scoring. Each player's
 * lines arrive through its own SocketListener thread and land in the synchronized process, so the
 * two streams are handled one message at a time. Board, swap, colour and tile messages are
 * forwarded to the other player. POINTS, MOVES and FINAL update fields on the player objects and
 * decide round and game results.
 */
package calbeno;

import java.io.IOException;

public class CounterAttackGame 
{
	private CounterAttackPlayer		player1 = null;
	private CounterAttackPlayer		player2 = null;
	/**
	 * Alternates with each MOVES message. While true, the next MOVES only earns a time bonus;
	 * while false, the next MOVES closes the round by comparing move counts.
	 */
	private boolean timeBonus = true;
	/**
	 * Set by the first FINAL message, so the second FINAL triggers the result.
	 */
	private boolean gameComplete = false;
	
	public CounterAttackGame( CounterAttackPlayer hostPlayer, CounterAttackPlayer joiningPlayer )
	{
		player1 = hostPlayer;
		player2 = joiningPlayer;
		
		player1.send( player2.getPlayerName() + " has joined the game..." );
		player1.send( "New game started, sending data..." );
        player1.send( "STARTGAME" );

		player2.send( "New game started, sending data..." );
        player2.send( "STARTGAME" );

		try
		{
			new SocketListener( player1, this );
			new SocketListener( player2, this );
		}
		catch (IOException e)
		{
		}
	}
	
	public synchronized void process( String data, CounterAttackPlayer player )
	{
		if( data.startsWith( "HOSTBOARD:" ) )
		{
			// Always goes to the joining player, whoever sent it.
			player2.send( data );
		}
		else if( data.startsWith( "SWAP:" ) )
		{
			if( player.isHost( ) )
				player2.send( data );
			else
				player1.send( data );
		}
		else if( data.startsWith( "FINAL:" ) )
		{
			// Reads the number after the 6-character "FINAL:" prefix; a non-numeric tail throws
			// NumberFormatException.
			int finalScore = Integer.parseInt( data.substring( 6 ) );
			
			// player is host
			if( player.isHost( ) )
			{
				player1.finalScore = finalScore;
			}
			else
			{
				player2.finalScore = finalScore;
			}
				
			if( gameComplete )
			{
				if( player1.finalScore > player2.finalScore )
				{
					player1.send( "WONGAME" );
					player2.send( "LOSTGAME" );
				}
				else if( player1.finalScore < player2.finalScore )
				{
					player2.send( "WONGAME" );
					player1.send( "LOSTGAME" );
				}
				else
				{
					// Equal final scores count as a win for both players.
					player1.send( "WONGAME" );
					player2.send( "WONGAME" );
				}
			}
			else
				gameComplete = true;
		}
		else if( data.startsWith( "MOVES:" ) )
		{
			// player is host
			if( player.isHost( ) )
			{
				player1.moves = Integer.parseInt( data.substring( 6 ) );
				System.out.println(player1.moves);
				// The first MOVES of a round only sends its sender a time bonus (TB). The second
				// compares both move counts: fewer moves earns MB and 200 points, and a tie
				// rewards both.
				if( timeBonus )
			    {
				    player1.send( "TB" );
				    timeBonus = false;
			    }
			    else
			    {
				    if( player1.moves < player2.moves )
				    {
					    player1.send( "MB" );
					    player1.points += 200;
					    timeBonus = true;
				    }
				    else if( player1.moves == player2.moves )
				    {
					    player1.send( "MB" );
					    player2.send( "MB" );
					    player1.points += 200;
					    player2.points += 200;
					    timeBonus = true;
				    }
				    else
				    {
					    player2.send( "MB" );
					    player2.points += 200;
					    timeBonus = true;
				    }
					
				    if( player1.points > player2.points )
				    {
					    System.out.println("Host: " + player1.points + ", p2: " + player2.points);
					    player1.send( "WIN" );
					    player2.send( "LOSE" );
				    }
				    else if( player1.points == player2.points )
				    {
					    player1.send( "WIN" );
					    player2.send( "WIN" );
				    }
				    else
				    {
					    System.out.println("Host: " + player1.points + ", p2: " + player2.points);
					    player1.send( "LOSE" );
					    player2.send( "WIN" );
				    }
					
				    // Points are cleared after each round result, so POINTS messages must refresh
				    // them before the next round closes.
				    player1.points = 0;
				    player2.points = 0;
			    }
			}
			else
			{
				// The joiner's branch mirrors the host's. Example: host POINTS:500 and joiner
				// POINTS:400. Host MOVES:10 gets TB. Joiner MOVES:12 then closes the round; the
				// host's 10 is fewer, so the host gets MB and reaches 700 against 400. The host is
				// told WIN, the joiner LOSE, and both points reset to 0.
				player2.moves = Integer.parseInt( data.substring( 6 ) );
				System.out.println(player2.moves);
				if( timeBonus )
				{
					player2.send( "TB" ); 
					timeBonus = false;
				}
				else
				{
					if( player2.moves < player1.moves )
					{
						player2.send( "MB" );
						player2.points += 200;
						timeBonus = true;
					}
					else if( player2.moves == player1.moves )
					{
						player1.send( "MB" );
						player2.send( "MB" );
						player1.points += 200;
						player2.points += 200;
						timeBonus = true;
					}
					else
					{
						player1.send( "MB" );
						player1.points += 200;
						timeBonus = true;
					}
				
					if( player1.points > player2.points )
					{
						System.out.println("Host: " + player1.points + ", p2: " + player2.points);
						player1.send( "WIN" );
						player2.send( "LOSE" );
					}
					else if( player1.points == player2.points )
					{
						player1.send( "WIN" );
						player2.send( "WIN" );
					}
					else
					{
						System.out.println("Host: " + player1.points + ", p2: " + player2.points);
						player1.send( "LOSE" );
						player2.send( "WIN" );
					}
				
					player1.points = 0;
					player2.points = 0;
				}
			}
		}
		else if( data.startsWith( "SETCOLOR:" ) )
		{
			if( player.isHost( ) )
				player2.send( data );
			else
				player1.send( data );
		}
		else if( data.startsWith( "ADDTILE" ) )
		{
			if( player.isHost( ) )
				player2.send( data );
			else
				player1.send( data );
		}
		else if( data.startsWith( "POINTS" ) )
		{
			if( player.isHost( ) )
			{
				// Skips the 6-letter "POINTS" prefix and one separator character, so "POINTS:350"
				// gives 350.
				player1.points = Integer.parseInt( data.substring( 7 ) );
				System.out.println("Host Player: " + player1.points);
				player2.send( data );
			}
			else
			{
				player2.points = Integer.parseInt( data.substring( 7 ) );
				System.out.println("Player 2: " + player2.points);
				player1.send( data );
			}
		}
	}
}
