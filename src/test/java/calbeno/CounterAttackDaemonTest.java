package calbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

public class CounterAttackDaemonTest
{
	@BeforeClass
	public static void startServer()
	{
		CalbeNo.main( new String[0] );
	}

	// one player of a test: a plain socket that speaks the server's line protocol
	static class Client
	{
		Socket			socket;
		BufferedReader	in;
		PrintWriter		out;

		// a null name is sent later, or not at all
		Client( String name ) throws Exception
		{
			socket = new Socket( "localhost", CounterAttackDaemon.PORTNUM );
			socket.setSoTimeout( 10000 );
			in = new BufferedReader( new InputStreamReader( socket.getInputStream() ) );
			out = new PrintWriter( socket.getOutputStream(), true );
			if (name != null)
				out.println( "PlayerName:" + name );
		}

		void expect( String... lines ) throws Exception
		{
			for (String line : lines)
				assertEquals( line, in.readLine() );
		}
	}

	// pairs two players: the first is the host
	static Client[] pair() throws Exception
	{
		Client host = new Client( "alice" );
		host.expect( "PlayerHost:1" );
		Client joiner = new Client( "bob" );
		joiner.expect( "PlayerHost:0", "alice is waiting... Starting new game...",
				"New game started, sending data...", "STARTGAME" );
		host.expect( "bob has joined the game...", "New game started, sending data...", "STARTGAME" );
		return new Client[] { host, joiner };
	}

	@Test
	public void pairsRelaysAndJudgesTheHostsWin() throws Exception
	{
		Client[] p = pair();
		Client host = p[0], joiner = p[1];

		host.out.println( "HOSTBOARD:1,2,0," );
		joiner.expect( "HOSTBOARD:1,2,0," );
		host.out.println( "SWAP:0,0,1,0" );
		joiner.expect( "SWAP:0,0,1,0" );
		joiner.out.println( "SETCOLOR:0,1,4" );
		host.expect( "SETCOLOR:0,1,4" );
		joiner.out.println( "ADDTILE" );
		host.expect( "ADDTILE" );
		host.out.println( "POINTS:300" );
		joiner.expect( "POINTS:300" );
		joiner.out.println( "POINTS:50" );
		host.expect( "POINTS:50" );

		// the first to finish gets the time bonus, the one with fewer moves the move bonus
		host.out.println( "MOVES:5" );
		host.expect( "TB" );
		joiner.out.println( "MOVES:3" );
		joiner.expect( "MB", "LOSE" );
		host.expect( "WIN" );

		host.out.println( "FINAL:900" );
		joiner.out.println( "FINAL:700" );
		host.expect( "WONGAME" );
		joiner.expect( "LOSTGAME" );

		// a player who leaves is disconnected, and the other can still play on and leave
		joiner.socket.shutdownOutput();
		assertNull( joiner.in.readLine() );
		host.out.println( "POINTS:100" );
		host.socket.shutdownOutput();
		assertNull( host.in.readLine() );
	}

	// one who leaves before naming itself frees the host's place; a joiner waits for the host's
	// name; a host that waits for an opponent costs no processor time
	@Test
	public void theWaitingHost() throws Exception
	{
		Client gone = new Client( null );
		gone.expect( "PlayerHost:1" );
		gone.socket.close();

		Client host = new Client( null );
		host.expect( "PlayerHost:1" );
		Client joiner = new Client( "bob" );
		Thread.sleep( 500 );
		host.out.println( "PlayerName:alice" );
		joiner.expect( "PlayerHost:0", "alice is waiting... Starting new game..." );

		new Client( "carol" ).expect( "PlayerHost:1" );
		com.sun.management.OperatingSystemMXBean os =
				(com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long cpu = os.getProcessCpuTime();
		Thread.sleep( 1000 );
		assertTrue( os.getProcessCpuTime() - cpu < 500000000L );
		new Client( "dave" ).expect( "PlayerHost:0" );
	}

	@Test
	public void tieInMovesGivesBothTheBonusAndEqualPointsBothWin() throws Exception
	{
		Client[] p = pair();
		Client host = p[0], joiner = p[1];

		joiner.out.println( "MOVES:4" );
		joiner.expect( "TB" );
		host.out.println( "MOVES:4" );
		host.expect( "MB", "WIN" );
		joiner.expect( "MB", "WIN" );

		joiner.out.println( "FINAL:900" );
		host.out.println( "FINAL:700" );
		joiner.expect( "WONGAME" );
		host.expect( "LOSTGAME" );

		// equal final scores: both have won
		p = pair();
		p[0].out.println( "FINAL:800" );
		p[1].out.println( "FINAL:800" );
		p[0].expect( "WONGAME" );
		p[1].expect( "WONGAME" );
	}
}
