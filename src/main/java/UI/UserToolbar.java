/*
 * A two-row toolbar: New, Open, Save and Buy on top, and the three step buttons below. Every
 * button's action command goes to actionPerformed, which passes the work to Model.V. OnStepChange
 * rewrites the step labels so the current step is bold. OnResize centres both rows, hides Buy once
 * the program is registered, and sets the toolbar height. OnIsRegisteredChanged runs the layout
 * again so Buy's visibility and the top row's centring follow the registration state.
 */
package UI;

import Code.Model;
import Code.Utility;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class UserToolbar
	extends PanelBase
	implements ActionListener
	{
	private static final long serialVersionUID = -6448525227338196681L;
	JButton bNew, bOpen, bSave, bBuy;
	/**
	 * The step buttons are public, unlike the file buttons.
	 */
	public JButton bStep1, bStep2, bStep3;

	public UserToolbar()
			{
			setColors(Color.white, new Color(0xdddddd));
			setGradientOrientation(1);
			setBorderColor(Color.gray);
			setCornerRadius(12);
			setLayout(null);

			JButton button;

			bNew = button = new JButton();
			button.setActionCommand("new");
			button.setText("<html>New");
			button.addActionListener(this);
			button.setOpaque(false);
			button.setAlignmentX(0);
			button.setIcon(Model.V.images.iNew);
			add(button);

			bOpen = button = new JButton();
			button.setActionCommand("open");
			button.setText("<html>Open");
			button.addActionListener(this);
			button.setOpaque(false);
			button.setIcon(Model.V.images.iOpen);
			add(button);

			bSave = button = new JButton();
			button.setActionCommand("save");
			button.setText("<html>Save");
			button.addActionListener(this);
			button.setOpaque(false);
			button.setIcon(Model.V.images.iSave);
			add(button);

			bBuy = button = new JButton();
			button.setActionCommand("buy");
			button.setText("<html>Buy or Unlock");
			button.setForeground(Model.V.BuyNowBlue);
			button.setFont(Model.V.BuyNowFont);
			button.addActionListener(this);
			button.setOpaque(false);
			add(button);

			bStep1 = button = new JButton();
			button.setActionCommand("step1");
			button.addActionListener(this);
			button.setOpaque(false);
			add(button);

			bStep2 = button = new JButton();
			button.setActionCommand("step2");
			button.addActionListener(this);
			button.setOpaque(false);
			add(button);

			bStep3 = button = new JButton();
			button.setActionCommand("step3");
			button.addActionListener(this);
			button.setOpaque(false);
			button.setIcon(Model.V.images.iPrint);
			add(button);

			// The step labels are set for step 0 before the first layout.
			OnStepChange(0);
			OnResize(null);
			addComponentListener(new ComponentAdapter()
				{
				public void componentResized(ComponentEvent e) { OnResize(e); }
				});
			}

	/**
	 * step is 0, 1 or 2. Only the matching button gets the bold tag, and step 1's label leaves out
	 * clues for word searches.
	 */
	public void OnStepChange(int step)
			{
			String start = "<html><center>";
			if (Model.V.IsWordsearch())
				{
				bStep1.setText(start + (step == 0 ? "<b>" : "") + "Step 1<p>Words");
				}
			else
				{
				bStep1.setText(start + (step == 0 ? "<b>" : "") + "Step 1<p>Words&nbsp;&amp;&nbsp;Clues");
				}

			bStep2.setText(start + (step == 1 ? "<b>" : "") + "Step 2<p>Layout&nbsp;&amp;&nbsp;Options");
			bStep3.setText(start + (step == 2 ? "<b>" : "") + "Step 3<p>Print&nbsp;&amp;&nbsp;Publish!");
			}

	public void OnResize(ComponentEvent e)
			{
			int bh = 39;
			int bhe = 0;

			if (Utility.GetIsMac())
				{
				bh += 6;
				bhe = 4;
				}

			int m = 2;
			int w = getWidth();
			int bw = 100 - m;

			if (Utility.GetIsMac())
				bw += 12;
			// Centres four buttons plus Buy's extra 20 px. For example, w=800 and bw=98 give
			// x=194.
			int x = (w - bw * 4 - 20) / 2;

			if (Model.V.GetIsRegistered())
				{
				// With Buy hidden, shifting by half of Buy's width centres the remaining three
				// buttons. For example, x becomes 253 and they span 253 to 547 around 400.
				x += (bw + 20) / 2;
				bBuy.setVisible(false);
				} else
				bBuy.setVisible(true);

			int y = 1;

			bNew.setBounds(x + bw * 0, y, bw + m, bh + m);
			bOpen.setBounds(x + bw * 1, y, bw + m, bh + m);
			bSave.setBounds(x + bw * 2, y, bw + m, bh + m);
			// Buy is 20 px wider than the others, and on Mac it starts bhe px higher and is that
			// much taller.
			bBuy.setBounds(x + bw * 3, y - bhe, bw + 20, bh + m + bhe);

			bw = 145 - m;
			if (Utility.GetIsMac())
				bw += 12;
			// The step row uses wider buttons and is centred on its own. For example, w=800 and
			// bw=143 give x=185.
			x = (w - bw * 3) / 2;

			y++;

			// The step row starts just below the top row, at bh+2. Off Mac that is y=41.
			bStep1.setBounds(x + bw * 0, bh + y - bhe, bw + m, bh + m + bhe);
			bStep2.setBounds(x + bw * 1, bh + y - bhe, bw + m, bh + m + bhe);
			bStep3.setBounds(x + bw * 2, bh + y, bw + m, bh + m);

			// The height covers both rows plus 5 px: 83 off Mac and 95 on Mac.
			setSize(getWidth(), bh * 2 + 2 + 3);
			}

	public void OnIsRegisteredChanged()
			{
			OnResize(null);
			}

	public void actionPerformed(ActionEvent e)
			{
			String cmd = e.getActionCommand();

			if (cmd.equals("buy"))
				{
				Model.V.ShowDialogRegister();
				}
			// Clicking the step already shown opens a help message for that step; SetStep is
			// called in every case.
			if (cmd.equals("step1"))
				{
				if (Model.V.GetStep() == 0)
					{
					JOptionPane.showMessageDialog(Model.V.frame,
						"First, add some words in the spaces below.\n\n" +
						" Then, add clues for those words.\n\n" +
						" Click on 'Step 2' when you are finished adding words.",
						"You are on Step 1 - Add Words and Clues",
						JOptionPane.INFORMATION_MESSAGE);
					}
				Model.V.SetStep(0);
				}
			if (cmd.equals("step2"))
				{
				if (Model.V.GetStep() == 1)
					{
					JOptionPane.showMessageDialog(Model.V.frame,
						"Select the options for how you want your crossword to look.\n\n" +
						" You can see how your crossword will look below. \n\n" +
						"Click on 'Step 3' when you are ready to print your crossword.",
						"You are on Step 2 - Layout and Options",
						JOptionPane.INFORMATION_MESSAGE);
					}
				Model.V.SetStep(1);
				}
			if (cmd.equals("step3"))
				{
				if (Model.V.GetStep() == 2)
					{
					JOptionPane.showMessageDialog(Model.V.frame,
						"Select how many copies of the crossword and solution you would like to print, then click the 'Print' button.",
						"You are on Step 3 - Print and Publish",
						JOptionPane.INFORMATION_MESSAGE);
					}
				Model.V.SetStep(2);
				}

			// The file commands go straight to Model.V with no confirmation here.
			if (cmd.equals("new")) Model.V.New();
			if (cmd.equals("save")) Model.V.Save();
			if (cmd.equals("open")) Model.V.Load();
			}

	}
