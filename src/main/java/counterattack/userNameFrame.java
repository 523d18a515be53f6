/*
 * Asks for a user name in a small frame and hands it to CounterAttack. Pressing Enter in the text
 * field calls actionPerformed, which closes the frame and passes the typed text, possibly empty,
 * to setUserName. Closing the window instead goes through windowCloser and sets no name.
 */
package counterattack;

import java.awt.Color;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class userNameFrame implements ActionListener {
    private CounterAttack counterAttack;
    private Frame f;
    private TextField textField;
    public userNameFrame(CounterAttack ca) {
    	textField = new TextField();
        textField.setEditable(true);
        textField.setEnabled(true);
        textField.setBackground(Color.black);
        textField.addActionListener(this);
        f = new Frame("Enter Username");
        f.add(textField,"South");
        f.setBackground(Color.black);
        f.setForeground(Color.white);
        f.setLocation(200,200);
        f.setSize(300,50);
    	f.show();
    	f.addWindowListener(new windowCloser(f,"UserName"));
        counterAttack = ca;
    }
    public void actionPerformed(ActionEvent evt)
    {
    	Object obj = evt.getSource();
    	if(obj == textField)
    	{
        	String strInput = textField.getText();
    		// The frame is disposed before the name is passed on, so the prompt is gone even if
    		// setUserName fails.
    		f.dispose();
    		counterAttack.setUserName(strInput);
    	}
    }
}
