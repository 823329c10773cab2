/*
 * Exercises MovieClientPDA end to end through its AWT window, against a local server started once
 * on port 8080. Each test opens a fresh window through main and clicks buttons by posting
 * ActionEvents on the event thread. Console output is copied into a buffer so tests can check the
 * messages the client prints. Modal dialogs block the event thread, so tests that raise one press
 * the button without waiting. They answer the dialog from the test thread and only then wait on
 * the latch.
 */
package MovieClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import StandIn.ServiceHost;

/**
 * Drives the client's window as a user would, against the stand-in server of stubs/ on port 8080.
 */
public class MovieClientPDATest {

	private static org.eclipse.jetty.server.Server server;

	/**
	 * The real stdout, saved at class load so it can be restored after each test while still
	 * receiving the copied output.
	 */
	private static PrintStream console = System.out;

	/**
	 * JUnit makes a new instance for each test, so each test's buffer holds only its own output.
	 */
	private ByteArrayOutputStream output = new ByteArrayOutputStream();

	private MovieClientPDA client;

	@BeforeClass
	public static void startServer() throws Exception {
		// The client writes downloads into these directories, so they must exist before any test
		// runs.
		new File("/opt/ozone/dist/pda").mkdirs();
		new File("/opt/audio").mkdirs();
		server = ServiceHost.start(8080);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@Before
	public void captureOutput() {
		// Every byte goes to both the buffer and the console. Autoflush is on, so println output
		// reaches the buffer at once.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				output.write(b);
				console.write(b);
			}
		}, true));
	}

	@After
	public void closeWindow() {
		// stdout is restored before disposing the window. client stays null only if launch failed.
		System.setOut(console);
		if (client != null)
			client.dispose();
	}

	@Test
	public void mainConnectsThroughTheBroker() throws Exception {
		client = launch();
		assertTrue(client.MovieFind.isEnabled() && client.MovieAll.isEnabled());
		// The client prints the address the broker returned, so seeing it shows that the lookup
		// path was taken.
		assertTrue(output.toString().contains(
				"returned addr=http://localhost:8080/services/Movie"));
	}

	@Test
	public void mainWithNoConnectsWithoutTheBroker() throws Exception {
		client = launch("no");
		assertTrue(client.MovieFind.isEnabled() && client.MovieAll.isEnabled());
		// With the argument no, no broker address is printed, yet both buttons are still enabled.
		assertFalse(output.toString().contains("returned addr="));
	}

	@Test
	public void configurationScreenConnectsWithTypedLocations() throws Exception {
		client = launch();
		assertTrue(client.paneConf.isShowing());
		// An ND location on a port where the server does not listen makes Ok fail and leaves both
		// buttons disabled.
		client.NDField.setText("http://localhost:8099/services/ND");
		click(button(client.paneConf, "Ok"));
		assertFalse(client.MovieFind.isEnabled() || client.MovieAll.isEnabled());
		assertTrue(output.toString().contains("Can't connect to Service"));

		// Cancel must restore the default ND location, which the next Ok then uses to connect.
		click(button(client.paneConf, "Cancel"));
		assertEquals("http://localhost:8080/services/ND", client.NDField.getText());
		click(button(client.paneConf, "Ok"));
		assertTrue(client.MovieFind.isEnabled() && client.MovieAll.isEnabled());

		click(button(client.paneConf, "Close"));
		assertTrue(client.paneMovie.isShowing());
	}

	@Test
	public void unknownServiceUriDoesNotConnect() throws Exception {
		client = launch();
		client.URIField.setText("http://localhost:8080/ozone/Unknown.wsami");
		click(button(client.paneConf, "Ok"));
		assertFalse(client.MovieFind.isEnabled() || client.MovieAll.isEnabled());
		assertTrue(output.toString().contains("Can't connect to Service"));
	}

	@Test
	public void findMoviesMatchesEveryCriterionAndResetClears() throws Exception {
		client = launch();
		click(client.MovieFind);
		assertTrue(client.TitleField.isEnabled());
		client.TitleField.setText("THE");
		client.DirectorField.setText("gondry");
		// All three criteria must match. The single row shows the id in its padded column, then
		// the title cut to 24 characters, the director and the edition.
		client.EditionField.setText("2004");
		click(client.MovieSearch);
		assertArrayEquals(new String[] {
				"  04   Eternal Sunshine of the  Michel Gondry      2004" },
				client.lst.getItems());
		// The first result is selected automatically.
		assertEquals(0, client.lst.getSelectedIndex());

		click(client.MovieCancel);
		assertEquals(0, client.lst.getItemCount());
		assertEquals("", client.TitleField.getText());
	}

	@Test
	public void showAllMoviesListsEveryMovie() throws Exception {
		client = launch();
		click(client.MovieFind);
		client.TitleField.setText("Kill");
		// Show all ignores and clears the typed title and disables the search fields.
		click(client.MovieAll);
		assertEquals(5, client.lst.getItemCount());
		assertEquals("  01   The Lord of the Rings: T Peter Jackson      2003",
				client.lst.getItem(0));
		assertEquals("", client.TitleField.getText());
		assertFalse(client.TitleField.isEnabled());
	}

	@Test
	public void scheduleListsSessionsInTheDateAndTimeRange() throws Exception {
		client = launch();
		// Row 2 of the full list is movie 03. The range runs from day 17 to day 18 of month 04,
		// year field 04.
		schedule(2, "04", "04", "17", "04", "04", "18");
		assertEquals("03", client.IDField.getText());
		assertEquals("Kill Bill: Vol. 2", client.NameField.getText().trim());
		client.FromHourField.select("10");
		assertEquals("10", client.FromHourField.getSelectedItem());
		client.ToHourField.select("22");
		// Only sessions from 10:00 to 22:00 on those days are listed, one per line with theatre
		// id, address, city and date.
		click(button(client.paneDetail, "Search"));
		assertArrayEquals(new String[] {
				"  06   8 bd Voltaire   Paris        2004/4/17 at 20:30",
				"  08   5 av. Foch   Lyon         2004/4/18 at 10:00" },
				client.lst2.getItems());

		click(button(client.paneDetail, "Reset"));
		assertEquals(0, client.lst2.getItemCount());
		click(button(client.paneDetail, "Close"));
		assertTrue(client.paneMovie.isShowing());
	}

	@Test
	public void scheduleAndBookingTakeWholeIdsAndShortTitles() throws Exception {
		client = launch();
		// Rows laid out as the client lays out a three-digit id and a short title.
		client.lst.add("  123   Up");
		client.lst.select(0);
		// Opening the schedule must read the three-digit id and the short title whole from the
		// selected row.
		click(client.MovieDetail);
		assertEquals("123", client.IDField.getText());
		assertEquals("Up", client.NameField.getText());
		client.lst2.add("  104   5 av. Foch   Lyon         2004/4/18 at 10:00");
		client.lst2.select(0);
		// Booking takes the theatre id from the selected session row in the same way.
		click(button(client.paneDetail, "Booking"));
		assertEquals("104", client.IDBookField.getText());
	}

	@Test
	public void scheduleNeedsASelectedMovie() throws Exception {
		client = launch();
		click(client.MovieAll);
		// Row 0 is deselected so that no movie is selected when Booking is clicked.
		client.lst.deselect(0);
		click(client.MovieBooking);
		assertTrue(output.toString().contains(
				"You must select movie before booking"));
		assertFalse(client.paneDetail.isShowing());
	}

	@Test
	public void bookingShowsTheTicketNumber() throws Exception {
		client = launch();
		schedule(0, "04", "01", "10", "04", "01", "10");
		click(button(client.paneDetail, "Booking"));
		assertTrue(client.paneBooking.isShowing());
		assertEquals("03", client.IDBookField.getText());
		client.FNameField.setText("Ada");
		client.LNameField.setText("Lovelace");
		client.NumSeatsField.setText("2");
		// Ok raises a modal ticket dialog that blocks the listener, so it is pressed without
		// waiting. The latch opens only after answerInformation dismisses the dialog.
		CountDownLatch done = press(button(client.paneBooking, "Ok"));
		// Any integer is accepted because bookings made by earlier tests in the class may already
		// have raised the ticket counter.
		assertTrue(answerInformation().matches("Your ticket number is :\\d+"));
		assertTrue(done.await(20, TimeUnit.SECONDS));

		click(button(client.paneBooking, "Reset"));
		assertEquals("", client.NumSeatsField.getText());
		click(button(client.paneBooking, "Close"));
		assertTrue(client.paneDetail.isShowing());
	}

	@Test
	public void bookingNeedsASessionAndASeatCount() throws Exception {
		client = launch();
		schedule(3, "04", "03", "20", "04", "03", "20");
		client.lst2.deselect(0);
		click(button(client.paneDetail, "Booking"));
		assertTrue(output.toString().contains(
				"You must select schedule before booking"));
		assertFalse(client.paneBooking.isShowing());

		client.lst2.select(0);
		click(button(client.paneDetail, "Booking"));
		// Ok with an empty seat count must fail as a booking error rather than block on a dialog.
		click(button(client.paneBooking, "Ok"));
		assertTrue(output.toString().contains("Remote Error in booking"));
	}

	@Test
	public void bookingOfMoreThanTheFreeSeatsIsRefused() throws Exception {
		client = launch();
		schedule(3, "04", "03", "20", "04", "03", "20");
		click(button(client.paneDetail, "Booking"));
		// The request must come back as a remote error that is printed, not shown in a dialog.
		client.NumSeatsField.setText("9");
		// A ticket dialog would keep the listener from returning.
		click(button(client.paneBooking, "Ok"));
		assertTrue(output.toString().contains("Remote Error in booking"));
	}

	@Test
	public void trailerIsDownloaded() throws Exception {
		client = launch();
		click(client.MovieAll);
		client.lst.select(1);
		File saved = new File("/opt/ozone/dist/pda/root/mytrailer.mpg");
		// Deleting first ensures the comparison below reads the file that this download wrote.
		saved.delete();
		// The saved-notice dialog is modal, so the button is pressed and the dialog answered
		// before waiting on the latch.
		CountDownLatch done = press(client.MovieTrailer);
		assertEquals("trailer saved into /opt/ozone/dist/pda/root",
				answerInformation());
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// The saved file must equal, byte for byte, the server's media file for the movie in row
		// 1.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media/trailer2.mpg")),
				Files.readAllBytes(saved.toPath()));
		assertTrue(client.MovieFind.isEnabled());
	}

	@Test
	public void audioCriticismIsDownloaded() throws Exception {
		client = launch();
		click(client.MovieAll);
		client.lst.select(3);
		new File("/opt/audio/critic.wav").delete();
		CountDownLatch done = press(client.MovieCriticisms);
		// The mode dialog appears while the listener is still running. bok accepts the default
		// mode, which here yields the audio download.
		await(client.modeDiag);
		press(client.bok);
		assertEquals("Criticisms saved into /opt/audio/critic.wav",
				answerInformation());
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/media/critic4.wav")),
				Files.readAllBytes(Paths.get("/opt/audio/critic.wav")));
	}

	@Test
	public void textCriticismIsShown() throws Exception {
		client = launch();
		click(client.MovieAll);
		client.lst.select(4);
		CountDownLatch done = press(client.MovieCriticisms);
		await(client.modeDiag);
		// Selecting the text checkbox before Ok switches to the text criticism, which is shown in
		// a dialog rather than saved.
		client.boxGroup.setSelectedCheckbox(client.textBox);
		press(client.bok);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertTrue(client.criticTextDiag.isShowing());
		assertEquals("Ninety minutes of walking and talking in Paris.",
				((TextArea) client.criticTextDiag.getComponent(0)).getText());
		click(client.criticTextButton);
		assertFalse(client.criticTextDiag.isShowing());
	}

	@Test
	public void cancelInTheModeDialogFetchesNothing() throws Exception {
		client = launch();
		click(client.MovieAll);
		CountDownLatch done = press(client.MovieCriticisms);
		await(client.modeDiag);
		// Cancelling must end the listener without fetching or showing anything.
		press(client.bcancel);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertFalse(output.toString().contains("Mode Selected"));
		assertFalse(client.InfoDialog.isShowing()
				|| client.criticTextDiag.isShowing());
	}

	@Test
	public void emptyClearsEveryFormAndBothLists() throws Exception {
		client = launch();
		schedule(0, "04", "01", "10", "04", "01", "10");
		click(button(client.paneDetail, "Booking"));
		client.FNameField.setText("Ada");
		click(button(client.paneBooking, "Close"));
		click(button(client.paneDetail, "Close"));
		// Empty must clear both lists and the detail and booking fields, even after their panes
		// were closed.
		click(client.MovieEmpty);
		assertEquals(0, client.lst.getItemCount());
		assertEquals(0, client.lst2.getItemCount());
		for (String text : new String[] { client.IDField.getText(),
				client.NameField.getText(), client.IDBookField.getText(),
				client.FNameField.getText() })
			assertEquals("", text);
	}

	@Test
	public void closingTheWindowExits() throws Exception {
		client = launch();
		final int[] status = { -1 };
		// The security manager turns the client's System.exit into an exception so the JVM
		// survives. checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			client.dispatchEvent(new WindowEvent(client,
					WindowEvent.WINDOW_CLOSING));
			// Reached only if closing the window did not call exit.
			fail("the program went on");
		} catch (SecurityException e) {
			assertEquals(0, status[0]);
		} finally {
			// Removed in finally so later tests run without it.
			System.setSecurityManager(null);
		}
	}

	/**
	 * Runs main as the program starts and returns the window it opened.
	 */
	private static MovieClientPDA launch(String... args) {
		// Frames that were open before main are remembered, so the new window is the one
		// MovieClientPDA frame not in this list.
		List<Frame> before = Arrays.asList(Frame.getFrames());
		MovieClientPDA.main(args);
		for (Frame frame : Frame.getFrames())
			if (frame instanceof MovieClientPDA && !before.contains(frame))
				return (MovieClientPDA) frame;
		throw new AssertionError("main opened no window");
	}

	/**
	 * Shows all movies, opens the schedule of the movie in row movieRow and searches the given
	 * date range (year, month, day) at the default hours.
	 */
	private void schedule(int movieRow, String fromYear, String fromMonth,
			String fromDay, String toYear, String toMonth, String toDay)
			throws Exception {
		// Selecting a row needs the full list, so all movies are shown first.
		click(client.MovieAll);
		client.lst.select(movieRow);
		click(client.MovieDetail);
		assertTrue(client.paneDetail.isShowing());
		client.FromYearField.select(fromYear);
		client.FromMonthField.select(fromMonth);
		client.FromDayField.select(fromDay);
		client.ToYearField.select(toYear);
		client.ToMonthField.select(toMonth);
		client.ToDayField.select(toDay);
		click(button(client.paneDetail, "Search"));
	}

	/**
	 * The button with the label, spaces aside, among the container's components.
	 */
	private static Button button(Container container, String label) {
		// A depth-first search through nested containers in which the first match wins. Null means
		// there is no match, and click then fails on it.
		for (Component component : container.getComponents()) {
			if (component instanceof Button
					&& ((Button) component).getLabel().trim().equals(label))
				return (Button) component;
			if (component instanceof Container) {
				Button button = button((Container) component, label);
				if (button != null)
					return button;
			}
		}
		return null;
	}

	/**
	 * Clicks the button on the event thread; its listeners must return within 20 s.
	 */
	private static void click(Button button) throws Exception {
		// A listener still blocked after 20 s fails the test, and the message names the button's
		// label.
		assertTrue(button.getLabel() + " did not return",
				press(button).await(20, TimeUnit.SECONDS));
	}

	/**
	 * Clicks the button on the event thread and returns at once; the latch opens when its
	 * listeners return, which a modal dialog holds up until it is answered.
	 */
	private static CountDownLatch press(final Button button) {
		final CountDownLatch done = new CountDownLatch(1);
		// Dispatching on the event thread runs the listeners as a real click would. The latch
		// counts down only once dispatchEvent returns.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				button.dispatchEvent(new ActionEvent(button,
						ActionEvent.ACTION_PERFORMED, button.getLabel()));
				done.countDown();
			}
		});
		return done;
	}

	/**
	 * Waits for the information dialog, returns its message and presses its Ok. The client
	 * builds a new dialog for every message, so the field is read again each time.
	 */
	private String answerInformation() throws Exception {
		// Polls every 100 ms, for at most 200 tries, which is about 20 s.
		for (int i = 0; i < 200 && !client.InfoDialog.isShowing(); i++)
			Thread.sleep(100);
		assertTrue("no information dialog", client.InfoDialog.isShowing());
		// The message label is the dialog's first component.
		String message = ((Label) client.InfoDialog.getComponent(0)).getText();
		// Pressed without waiting, since dismissing the dialog lets the blocked listener finish,
		// and the caller awaits that latch.
		press(client.InfoDialogOk);
		return message;
	}

	/**
	 * Waits up to 20 s for the dialog to show.
	 */
	private static void await(Dialog dialog) throws Exception {
		for (int i = 0; i < 200 && !dialog.isShowing(); i++)
			Thread.sleep(100);
		assertTrue(dialog.getTitle() + " not shown", dialog.isShowing());
	}
}
