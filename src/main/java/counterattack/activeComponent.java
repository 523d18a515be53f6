/*
 * An image button: shows its off image, and its on image while the pointer is over it. A click
 * fires an ActionEvent with its action command to every listener; an optional text is drawn over
 * the image.
 */
package counterattack;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

public class activeComponent extends Canvas {
	private Image offImage;
	private Image onImage;
	private boolean over = false;
	private String actionCommand;
	private ActionListener actionListener;
	private String text;
	private Color textColor;
	private int textX;
	private int textY;

	public activeComponent(Image off, Image on, long eventMask) {
		offImage = off;
		onImage = on;
		enableEvents(eventMask);
		setSize(off.getWidth(this), off.getHeight(this));
	}

	public void setActionCommand(String command) {
		actionCommand = command;
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void setString(String text, Color color, int x, int y) {
		this.text = text;
		textColor = color;
		textX = x;
		textY = y;
		repaint();
	}

	public void paint(Graphics g) {
		g.drawImage(over ? onImage : offImage, 0, 0, this);
		if (text != null) {
			g.setColor(textColor);
			g.drawString(text, textX, textY);
		}
	}

	public void update(Graphics g) {
		paint(g);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_ENTERED || e.getID() == MouseEvent.MOUSE_EXITED) {
			over = e.getID() == MouseEvent.MOUSE_ENTERED;
			repaint();
		} else if (e.getID() == MouseEvent.MOUSE_CLICKED && actionListener != null) {
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		}
		super.processMouseEvent(e);
	}
}
