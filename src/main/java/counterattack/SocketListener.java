/*
 * The client's end of the connection to the server: a thread that reads every line the server
 * sends until the stream ends, and hands each, in order, to CounterAttack.process on the AWT
 * event thread.
 */
package counterattack;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

class SocketListener extends Thread {
	private CounterAttack counterAttack;
	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;

	public SocketListener(CounterAttack ca, Socket socket) throws IOException {
		counterAttack = ca;
		this.socket = socket;
		in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())), true);
		start();
	}

	public void send(String str) {
		out.println(str);
	}

	public void run() {
		try {
			String data;
			// end of stream: the server has closed the connection
			while ((data = in.readLine()) != null) {
				final String line = data;
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						counterAttack.process(line);
					}
				});
			}
		} catch (IOException e) {
		}
	}

	public boolean isConnected() {
		return !socket.isClosed();
	}

	public void close() throws IOException {
		socket.close();
	}
}
