/*
 * Disposes its frame when the user closes the window, and for the frame named "MainFrame" first
 * calls the static CounterAttack.close().
 */
package counterattack;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class windowCloser extends WindowAdapter {
    private Frame parentFrame;
    private String frameName;
    private CounterAttack counterAttack;

    public windowCloser(Frame frame, String name){
        parentFrame = frame;
        frameName = name;
    }
    public void windowClosing(WindowEvent evt){
        if (frameName == "MainFrame")
        {
                CounterAttack.close();
        }
        parentFrame.dispose();
    }
}
