/*
 * Builds preset Swing pieces. Buttons and radio buttons are made transparent and send the given
 * action command to the given listener, and the header is a rounded gradient panel holding one
 * label.
 */
package Code;

import UI.PanelBase;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

public class UiHelper
{
	public static JButton CreateButton(ActionListener al, String text,
			String action)
	{
		JButton b = new JButton(text);
		b.setOpaque(false);
		b.setActionCommand(action);
		b.addActionListener(al);
		return b;
	}

	public static JRadioButton CreateRadio(ActionListener al, String text,
			String action)
	{
		JRadioButton b = new JRadioButton(text);
		b.setOpaque(false);
		b.setActionCommand(action);
		b.addActionListener(al);
		return b;
	}

	public static PanelBase CreateRoundedHeader(String text)
	{
		PanelBase panel = new PanelBase();

		JLabel lbl = new JLabel(text);
		panel.add(lbl);
		lbl.setBounds(11, 1, 1000, 25);
		panel.setBorderColor(Color.gray);
		panel.setColors(Color.white, new Color(0xcccccc));
		panel.setGradientOrientation(1);
		panel.setCornerRadius(20);
		panel.setOpaque(false);
		// With a null layout the label keeps the bounds set above, 11 pixels in and 25 high,
		// instead of being laid out.
		panel.setLayout(null);
		return panel;
	}
}
