/*
 * Wraps the server's socket to one player: send writes a line through a writer that flushes on
 * each println, and receive reads one line and hands it, stripped of CR and LF, to the player
 * given by setPlayer, which must be set before receive runs.
 */
package calbeno;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

// the server's connection to one player
class SocketControl extends Thread
{
	private Socket					socket;
	private CounterAttackPlayer		player = null;
	protected PrintWriter			outStream = null;

	public SocketControl( Socket socket )
	{
		this.socket = socket;
		try
		{
			outStream = new PrintWriter( new OutputStreamWriter( socket.getOutputStream() ), true );
		}
		catch (IOException e)
		{
			System.out.println( "Couldn't open connection: " + e );
		}
	}

	public void setPlayer( CounterAttackPlayer player )
	{
		this.player = player;
	}

	public void send( String str )
	{
		outStream.println( str );
	}

	// reads one line a byte at a time, so nothing is read ahead of the game's SocketListener
	public void receive() throws IOException
	{
		InputStream				in = socket.getInputStream();
		ByteArrayOutputStream	line = new ByteArrayOutputStream();
		int						c;

		// Stops at LF and drops each CR, so the bytes 'A', CR, LF yield "A"; end of stream before
		// an LF throws EOFException and the partial line is lost.
		while ((c = in.read()) != '\n')
		{
			if (c == -1)
				throw new EOFException( "Connection closed" );
			if (c != '\r')
				line.write( c );
		}
		player.process( line.toString() );
	}

	public InputStream getInputStream() throws IOException
	{
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException
	{
		return socket.getOutputStream();
	}

	public void closeConnections()
	{
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
		}
	}
}
