package com.novell.application.install.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.novell.application.install.ModuleProfile;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.time.Duration;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

/**
 * A box without a parent, shown from an event handler, still answers the user and keeps its
 * minimum size; closing the media prompt's window cancels the install; the container prompt, shown
 * again after a cancel, answers OK.
 */
class MessageBoxTest
{
	@Test
	void boxWithoutParentAnswersOnTheEventThread() throws Exception
	{
		ModuleProfile.server();
		int[] answer = { -1, 0 };
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> EventQueue.invokeAndWait(() -> {
			MessageBox mb = new MessageBox("Quit", "Quit now?", MessageBox.BUTTONS_YESNO, MessageBox.ICON_QUESTION);
			answer[1] = mb.getFrame().getWidth();
			EventQueue.invokeLater(() -> mb.getFrame().dispatchEvent(new WindowEvent(mb.getFrame(), WindowEvent.WINDOW_CLOSING)));
			answer[0] = mb.display();
			mb.dispose();
		}));
		assertEquals(MessageBox.EMPTY_BUTTON, answer[0]);
		assertEquals(MessageBox.WIDTH, answer[1]);
	}

	@Test
	void closingTheMediaPromptCancelsTheInstall() throws Exception
	{
		ModuleProfile.server();
		FileLocation media = new FileLocation("SYS:\\NOMEDIA");
		media.setMediaDescription("Products CD-ROM");
		new Thread(() -> {
			Window dlg = null;
			while (dlg == null)
			{
				pause();
				for (Window w : Window.getWindows())
					if (w instanceof MediaDialog && w.isShowing())
						dlg = w;
			}
			dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
		}).start();
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> assertThrows(InstallCancelException.class,
			() -> new DiskPrompter().prompt(media)));
	}

	@Test
	void theContainerPromptAnswersOkAfterAnEarlierCancel() throws Exception
	{
		ModuleProfile.server();
		NDSDialog dialog = new NDSDialog(new JFrame());
		assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
			answer(dialog, () -> dialog.cancel.doClick());
			dialog.showDialog("Organization");
			answer(dialog, () -> { dialog.field.setText("Sales"); dialog.ok.doClick(); });
			dialog.showDialog("Organization");
		});
		assertEquals(BrowserMenu.OK_BUTTON, dialog.getActionCode());
	}

	private static void answer(Window dialog, Runnable click)
	{
		new Thread(() -> {
			do
				pause();
			while (!dialog.isShowing());
			EventQueue.invokeLater(click);
		}).start();
	}

	/**
	 * Polls wait between looks: a window answered the moment it shows can be hidden before its modal
	 * show has begun to wait, and that show then never returns.
	 */
	private static void pause()
	{
		try
		{
			Thread.sleep(100);
		} catch (InterruptedException e)
		{
		}
	}
}
