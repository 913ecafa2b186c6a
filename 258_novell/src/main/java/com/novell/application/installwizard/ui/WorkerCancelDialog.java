/*
 * Adds a Cancel button beneath a subclass-supplied panel on the modal worker dialog, and turns a
 * press of it into a request to stop the worker. A click on the button, or Enter while it has
 * focus, sets the pressed state and asks the worker through interrupt whether the running thread
 * may be stopped. Only on a true answer does it optionally stop the thread and close the dialog.
 */
package com.novell.application.installwizard.ui;

import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class WorkerCancelDialog
	extends WorkerDialog
	implements ActionListener, KeyListener
{
	private final int CANCEL = 0;
	private final int NONE = 1;

	private int pressedButton = NONE;

	private JButton cancelBtn;
	private JPanel buttonPanel;
	private boolean m_bCancel;

	/**
	 * Runs from layoutControls inside the constructor, before a subclass's own fields are
	 * initialized, so it must not rely on them.
	 */
	protected abstract JPanel getDialogPanel();

	public WorkerCancelDialog(Component parent, String title,
		WorkerInterface worker, Object[] params)
	{
		super(parent, title, worker, params);

		layoutControls();
	}

	public WorkerCancelDialog(Component parent, String title,
		WorkerInterface worker, Object param)
	{
		this(parent, title, worker, new Object[]
		{
			param,
		});
	}

	protected void layoutControls()
	{
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout(15, 0));

		JPanel dialogPanel = getDialogPanel();
		contentPane.add("Center", dialogPanel);

		buttonPanel = new JPanel();
		contentPane.add("South", buttonPanel);

		Container buttonsContainer = new JPanel();
		buttonPanel.add(buttonsContainer);

		cancelBtn = new JButton();
		Loc.setText(cancelBtn, Res.getString("CANCEL"));
		buttonsContainer.add(cancelBtn);
		cancelBtn.addActionListener(this);
		cancelBtn.addKeyListener(this);

		pack();
		setResizable(false);
	}

	/**
	 * True once Cancel was pressed, even if the worker refused the interrupt and the work ran on.
	 */
	public boolean cancelPressed()
	{
		return (this.pressedButton == CANCEL);
	}

	private void buttonPressed(JButton button)
	{
		if (button == cancelBtn)
		{
			pressedButton = CANCEL;

			// If interrupt returns false, the dialog stays open and the work continues;
			// WorkerDialog.run still disposes the dialog when doWork returns.
			boolean bInterrupted = m_worker.interrupt(m_workThread);
			if (bInterrupted)
			{
				if (m_worker.killThread())
					m_workThread.stop();

				dispose();
			}
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if (src instanceof JButton)
			buttonPressed((JButton) src);

		super.actionPerformed(e);
	}

	/**
	 * Enter on the focused button takes the same path as a mouse click; Space already fires the
	 * button's own action.
	 */
	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			Object src = e.getSource();
			if (src instanceof JButton)
				buttonPressed((JButton) src);
		}
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}
}
