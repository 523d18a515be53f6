/*
 * Wraps a SocketListener opened to the host named on the first line of parameters.txt, at port
 * 2001, and forwards outgoing strings and the closing ENDGAME through it.
 */
package counterattack;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Socket;

class CounterAttackClientConnection {
	private SocketListener sListener;

	CounterAttackClientConnection(CounterAttack game) throws IOException {
		//get the server address from the parameter file on the client
		String ServerAddress;
		BufferedReader br = new BufferedReader(new FileReader("./parameters.txt"));
		ServerAddress = br.readLine();
		br.close();
				
		// If the file is empty, readLine gives null, and Socket treats a null host as the loopback
		// address.
		this.sListener = new SocketListener(game, new Socket(ServerAddress, 2001));
		
	}
	
	/* method that send a message from the client to the server
	* @param message is a string message from the client
	*/
	public void send(String message){
		this.sListener.send(message);
	}
	
	/* method that sends a selected column number
	* 
	* @param colNumber is the selected column number that the client has selected to place a tile
	*/
	public void sendMove(int colNumber){
		// A column is sent as its decimal text, so column 3 goes out as 3.
		this.sListener.send(Integer.toString(colNumber));
	}
	
	/* method that terminates the socket connection
	*/
	public void closeConnections(){
		// Only a listener that reports itself connected is sent ENDGAME and closed; any failure is
		// printed and swallowed.
		if (this.sListener.isConnected()){
			try{
				this.sListener.send("ENDGAME");
				this.sListener.close();
			}
			catch(Exception e){
				System.out.println(e.getMessage());
			}
		}
	}
}
