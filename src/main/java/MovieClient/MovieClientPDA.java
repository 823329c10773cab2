/*
 * Runs an AWT client window for a movie web service: the user can list movies, view a movie's
 * schedule, book seats, and fetch trailers and criticisms. Building an instance lays out every
 * screen in jbInit as cards of one CardLayout and shows the frame. call then resolves the service
 * endpoint through a lookup stub and stores a MovieInterface stub in service, which enables the
 * search buttons. Screens pass data through their text fields and lists: beforDetail parses the
 * selected movie row into IDField, DetailSearchFunction fills the schedule list from it, and
 * beforBooking parses a theatre id for bookingFunction. So call must succeed before any remote
 * action, a movie row must be selected before Schedule, Booking, Trailer or Critic, and a schedule
 * row before booking. Each remote action shows a modeless wait dialog and runs on the thread that
 * triggered it.
 */
package MovieClient;

import CoreBroker.BrokerFactory;
import CoreBroker.BrokerWrapper;

import MovieService.MovieInterface;
import MovieService.MovieSOAPBindingStub;
import MovieService.holders.ArrayOfDateTimeHolder;
import MovieService.holders.ArrayOfIntHolder;
import MovieService.holders.ArrayOfStringHolder;

import NDService.GetServiceData;
import NDService.NDBindingStub;
import NDService.NDPortType;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

/**
 * The frame is the only top-level window, and every dialog is created as its child. The whole UI
 * is built in the constructor, so creating an instance also displays it.
 */
public class MovieClientPDA extends Frame {

	private BrokerWrapper broker;

	/**
	 * Remote movie stub, null until call succeeds. Every remote call site wraps its use in a try
	 * block, so pressing a button before connecting ends in a caught, printed exception.
	 */
	private MovieInterface service;

	/**
	 * Directory that the constructor tries to create. The trailer download writes mytrailer.mpg
	 * into it, so each download overwrites that one file.
	 */
	private String trailerDir = "/opt/ozone/dist/pda/root";

	/**
	 * Result of the mode dialog. criticismsFunction resets it to 0, which means audio.
	 * criticismsModeFunction sets it to 1 when Text mode is checked on Ok, or to -1 on Cancel.
	 */
	private int criticismsMode = 0;

	/**
	 * Set after each successful call. call prints its success message only when this was already
	 * true, so the message appears on a reconnect but not on the first connection.
	 */
	boolean connected = false;

	/**
	 * Decides whether call routes the stub through the broker customizer chain. Only an argument
	 * of exactly "no" clears it, and no code here sets it back to true.
	 */
	boolean withCustomization = true;

	Panel contentPane;

	Panel paneConf = new Panel();

	Panel pane1 = new Panel();

	Panel pane2 = new Panel();

	Panel pane3 = new Panel();

	/**
	 * The same default strings appear in resetWSAMI and main, so a change of default has to be
	 * made in all three places.
	 */
	TextField URIField = new TextField(
			"http://localhost:8080/ozone/MovieAbstract.wsami");

	TextField NDField = new TextField("http://localhost:8080/services/ND");

	Panel paneMovieGlobal = new Panel();

	Panel paneMovie = new Panel();

	Panel pane4 = new Panel();

	Panel pane5 = new Panel();

	Panel pane6 = new Panel();

	Panel pane7 = new Panel();

	Panel pane8 = new Panel();

	Button MovieCancel = new Button("Reset");

	Button MovieSearch = new Button("Search");

	Button MovieFind = new Button("Find Movie");

	Button MovieAll = new Button("Show all movies");

	TextField TitleField = new TextField("");

	TextField DirectorField = new TextField("");

	TextField EditionField = new TextField("");

	Label MovieTitle = new Label("   Movie Title: ");

	Label MovieDirector = new Label("   Movie Director : ");

	Label MovieEdition = new Label("   Movie Edition : ");

	Label MovieListHeader = new Label(
			"  Num    Title                  Director           Edition");

	/**
	 * Movie rows, with six rows visible and single selection. beforDetail depends on the exact row
	 * format that MovieSearchFunction writes.
	 */
	List lst = new List(6, false);

	Panel paneDetail = new Panel();

	Panel paneFromDate = new Panel();

	Panel paneFromTime = new Panel();

	Panel paneToDate = new Panel();

	Panel paneToTime = new Panel();

	Panel pane9 = new Panel();

	Panel pane10 = new Panel();

	Panel pane11 = new Panel();

	Panel pane12 = new Panel();

	Button MovieDetail = new Button("Schedule");

	Button MovieBooking = new Button("Booking");

	Button MovieTrailer = new Button("Trailer");

	Button MovieCriticisms = new Button("Critic");

	Button MovieEmpty = new Button("Empty");

	TextField IDField = new TextField("");

	TextField NameField = new TextField("");

	/**
	 * The date and time choices below are filled in jbInit. Their item order matters because
	 * resetDetail selects month, day, hour and minute by index.
	 */
	Choice FromYearField = new Choice();

	Choice FromMonthField = new Choice();

	Choice FromDayField = new Choice();

	Choice FromHourField = new Choice();

	Choice FromMinField = new Choice();

	Choice ToYearField = new Choice();

	Choice ToMonthField = new Choice();

	Choice ToDayField = new Choice();

	Choice ToHourField = new Choice();

	Choice ToMinField = new Choice();

	Label DetailListHeader = new Label(
			"  Num   City           Address                Date");

	/**
	 * Schedule rows written by DetailSearchFunction and read by beforBooking, which takes the
	 * theatre id from before the first three spaces.
	 */
	List lst2 = new List(5, false);

	Panel paneBooking = new Panel();

	Panel pane13 = new Panel();

	Panel pane14 = new Panel();

	/**
	 * Theatre id and movie name copied in by beforBooking. The fields are disabled so they cannot
	 * be typed into, and bookingFunction parses the id from here.
	 */
	TextField IDBookField = new TextField("");

	TextField NameBookField = new TextField("");

	TextField FNameField = new TextField("");

	TextField LNameField = new TextField("");

	TextField NumSeatsField = new TextField("");

	Panel paneTrailer = new Panel();

	Panel pane15 = new Panel();

	Panel pane16 = new Panel();

	/**
	 * Ok and Cancel of the modal mode dialog. Both end in criticismsModeFunction, which hides the
	 * dialog and so lets criticismsFunction continue past its show().
	 */
	Button bok = new Button("   Ok   ");

	Button bcancel = new Button(" Cancel ");

	Dialog modeDiag = new Dialog(this, "Choice Mode");

	CheckboxGroup boxGroup = new CheckboxGroup();

	Checkbox audioBox = new Checkbox("Audio mode", boxGroup, true);

	Checkbox textBox = new Checkbox("Text mode", boxGroup, false);

	/**
	 * Replaced by a fresh dialog each time text criticisms are shown. criticTextButton is moved
	 * into the new dialog.
	 */
	Dialog criticTextDiag = new Dialog(this, "Criticisms text");

	Button criticTextButton = new Button(" Close ");

	GridLayout gridLayout1 = new GridLayout();

	/**
	 * Replaced on every informationMessage call. InfoDialogDispose disposes whichever dialog is
	 * current.
	 */
	Dialog InfoDialog = new Dialog(this, "Movie Inforamtion");

	Button InfoDialogOk = new Button("    Ok    ");

	public MovieClientPDA() {
		// Turning on window events lets processWindowEvent receive WINDOW_CLOSING and exit the
		// program.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
			// mkdir creates only the last level of the path. It returns false instead of throwing
			// when it cannot create the directory, including when the directory already exists.
			File root = new File(trailerDir);// its a direcotry, not a file
			root.mkdir();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLocation(2, 18);
		// Year items are two-digit strings. An AWT Choice selects the first item added, so "04"
		// shows until resetDetail runs.
		FromYearField.addItem("04");
		FromYearField.addItem("03");

		// Month items are in calendar order, so index i holds month i+1. resetDetail relies on
		// this to select Calendar.MONTH, which counts from 0.
		FromMonthField.add("01");
		FromMonthField.add("02");
		FromMonthField.add("03");
		FromMonthField.add("04");
		FromMonthField.add("05");
		FromMonthField.add("06");
		FromMonthField.add("07");
		FromMonthField.add("08");
		FromMonthField.add("09");
		FromMonthField.add("10");
		FromMonthField.add("11");
		FromMonthField.add("12");

		// Index d-1 holds day d. resetDetail selects DAY_OF_MONTH - 1, so the 15th is index 14,
		// which is "15". All 31 days are offered for every month.
		FromDayField.add("01");
		FromDayField.add("02");
		FromDayField.add("03");
		FromDayField.add("04");
		FromDayField.add("05");
		FromDayField.add("06");
		FromDayField.add("07");
		FromDayField.add("08");
		FromDayField.add("09");
		FromDayField.add("10");
		FromDayField.add("11");
		FromDayField.add("12");
		FromDayField.add("13");
		FromDayField.add("14");
		FromDayField.add("15");
		FromDayField.add("16");
		FromDayField.add("17");
		FromDayField.add("18");
		FromDayField.add("19");
		FromDayField.add("20");
		FromDayField.add("21");
		FromDayField.add("22");
		FromDayField.add("23");
		FromDayField.add("24");
		FromDayField.add("25");
		FromDayField.add("26");
		FromDayField.add("27");
		FromDayField.add("28");
		FromDayField.add("29");
		FromDayField.add("30");
		FromDayField.add("31");

		// Hours run from 09 to 23 and then 00, sixteen items in all. Index 0 is 09 and index 14 is
		// 23, so changing this order moves the defaults that resetDetail selects.
		FromHourField.add("09");
		FromHourField.add("10");
		FromHourField.add("11");
		FromHourField.add("12");
		FromHourField.add("13");
		FromHourField.add("14");
		FromHourField.add("15");
		FromHourField.add("16");
		FromHourField.add("17");
		FromHourField.add("18");
		FromHourField.add("19");
		FromHourField.add("20");
		FromHourField.add("21");
		FromHourField.add("22");
		FromHourField.add("23");
		FromHourField.add("00");

		// Minutes are offered only in quarter hours, so every schedule bound falls on :00, :15,
		// :30 or :45.
		FromMinField.add("00");
		FromMinField.add("15");
		FromMinField.add("30");
		FromMinField.add("45");

		// The To choices mirror the From choices item for item, so the same index rules apply to
		// both.
		ToYearField.add("04");
		ToYearField.add("03");

		ToMonthField.add("01");
		ToMonthField.add("02");
		ToMonthField.add("03");
		ToMonthField.add("04");
		ToMonthField.add("05");
		ToMonthField.add("06");
		ToMonthField.add("07");
		ToMonthField.add("08");
		ToMonthField.add("09");
		ToMonthField.add("10");
		ToMonthField.add("11");
		ToMonthField.add("12");

		ToDayField.add("01");
		ToDayField.add("02");
		ToDayField.add("03");
		ToDayField.add("04");
		ToDayField.add("05");
		ToDayField.add("06");
		ToDayField.add("07");
		ToDayField.add("08");
		ToDayField.add("09");
		ToDayField.add("10");
		ToDayField.add("11");
		ToDayField.add("12");
		ToDayField.add("13");
		ToDayField.add("14");
		ToDayField.add("15");
		ToDayField.add("16");
		ToDayField.add("17");
		ToDayField.add("18");
		ToDayField.add("19");
		ToDayField.add("20");
		ToDayField.add("21");
		ToDayField.add("22");
		ToDayField.add("23");
		ToDayField.add("24");
		ToDayField.add("25");
		ToDayField.add("26");
		ToDayField.add("27");
		ToDayField.add("28");
		ToDayField.add("29");
		ToDayField.add("30");
		ToDayField.add("31");

		ToHourField.add("09");
		ToHourField.add("10");
		ToHourField.add("11");
		ToHourField.add("12");
		ToHourField.add("13");
		ToHourField.add("14");
		ToHourField.add("15");
		ToHourField.add("16");
		ToHourField.add("17");
		ToHourField.add("18");
		ToHourField.add("19");
		ToHourField.add("20");
		ToHourField.add("21");
		ToHourField.add("22");
		ToHourField.add("23");
		ToHourField.add("00");

		ToMinField.add("00");
		ToMinField.add("15");
		ToMinField.add("30");
		ToMinField.add("45");

		// setResizable(false) keeps the frame at this fixed 232 by 259 size, so the GridBag
		// layouts below never have to stretch beyond it.
		this.setSize(new Dimension(232, 259));
		this.setResizable(false);
		this.setTitle("Movie Client Application");

		Button confOk = new Button("Ok");
		Button confCancel = new Button("Cancel");
		Button confClose = new Button("Close");
		Label l1 = new Label("  WSAMI Configuration and ND Service location");
		Label l2 = new Label("   URI Service :");
		Label l3 = new Label("   ND Service location :");

		pane1.add(l1);

		// Two rows of label and field hold the two endpoint URLs that confOk passes to call.
		pane2.setLayout(new GridLayout(2, 2, 10, 10));
		pane2.add(l2);
		pane2.add(URIField);
		pane2.add(l3);
		pane2.add(NDField);

		pane3.setLayout(new GridLayout(1, 3, 10, 10));
		pane3.add(confCancel);
		pane3.add(confOk);
		pane3.add(confClose);

		// paneConf stacks its panes vertically. gridwidth REMAINDER ends the row after each
		// component, so pane1, pane2 and pane3 each take a full row.
		GridBagLayout gbl1 = new GridBagLayout();
		paneConf.setLayout(gbl1);
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		gbc1.gridheight = 1;
		gbc1.anchor = GridBagConstraints.CENTER;
		gbc1.weightx = 1.0;
		gbc1.weighty = 1.0;
		gbl1.setConstraints(pane1, gbc1);
		paneConf.add(pane1);

		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.fill = GridBagConstraints.HORIZONTAL;
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbc2.gridheight = 5;
		gbc2.anchor = GridBagConstraints.CENTER;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbl1.setConstraints(pane2, gbc2);
		paneConf.add(pane2);

		GridBagConstraints gbc3 = new GridBagConstraints();
		gbc3.fill = GridBagConstraints.NONE;
		gbc3.gridwidth = GridBagConstraints.REMAINDER;
		gbc3.gridheight = 1;
		gbc3.anchor = GridBagConstraints.CENTER;
		gbc3.weightx = 1.0;
		gbc3.weighty = 1.0;
		gbl1.setConstraints(pane3, gbc3);
		paneConf.add(pane3);

		Label l4 = new Label("   Or   ");

		// Find and Show all stay disabled until call succeeds. enableFind(false) also greys out
		// the criteria fields until Find Movie is pressed.
		MovieFind.setEnabled(false);
		MovieAll.setEnabled(false);

		this.enableFind(false);

		// A monospaced font lets the header line up with the space-padded columns of the list
		// rows.
		MovieListHeader.setFont(new Font("Courier", Font.PLAIN, 11));

		lst.setBackground(new Color(255, 255, 193));

		lst.setFont(new Font("Courier", Font.PLAIN, 11));

		// pane4 puts Find Movie, the "Or" label and Show all on one row. Each has gridheight
		// REMAINDER, and the last one's gridwidth REMAINDER closes the row.
		GridBagLayout gbl2 = new GridBagLayout();
		pane4.setLayout(gbl2);
		GridBagConstraints gbc4 = new GridBagConstraints();
		gbc4.fill = GridBagConstraints.VERTICAL;
		gbc4.gridwidth = 1;
		gbc4.gridheight = GridBagConstraints.REMAINDER;
		gbc4.anchor = GridBagConstraints.WEST;
		gbc4.weightx = 1.0;
		gbc4.weighty = 1.0;
		gbc4.insets = new Insets(2, 2, 2, 2);
		gbl2.setConstraints(MovieFind, gbc4);
		pane4.add(MovieFind);

		GridBagConstraints gbc5 = new GridBagConstraints();
		gbc5.fill = GridBagConstraints.VERTICAL;
		gbc5.gridwidth = 1;
		gbc5.gridheight = GridBagConstraints.REMAINDER;
		gbc5.anchor = GridBagConstraints.CENTER;
		gbc5.weightx = 1.0;
		gbc5.weighty = 1.0;
		gbc5.insets = new Insets(2, 2, 2, 2);
		gbl2.setConstraints(l4, gbc5);
		pane4.add(l4);

		GridBagConstraints gbc6 = new GridBagConstraints();
		gbc6.fill = GridBagConstraints.VERTICAL;
		gbc6.gridwidth = GridBagConstraints.REMAINDER;
		gbc6.gridheight = GridBagConstraints.REMAINDER;
		gbc6.anchor = GridBagConstraints.EAST;
		gbc6.weightx = 1.0;
		gbc6.weighty = 1.0;
		gbc6.insets = new Insets(2, 2, 2, 2);
		gbl2.setConstraints(MovieAll, gbc6);
		pane4.add(MovieAll);

		// Each row is a label with gridwidth 1 followed by its field with REMAINDER, which gives
		// three rows: title, director and edition.
		GridBagLayout gbl3 = new GridBagLayout();
		pane5.setLayout(gbl3);

		GridBagConstraints gbc10 = new GridBagConstraints();
		gbc10.fill = GridBagConstraints.VERTICAL;
		gbc10.gridwidth = 1;
		gbc10.gridheight = 1;
		gbc10.anchor = GridBagConstraints.WEST;
		gbc10.weightx = 1.0;
		gbc10.weighty = 1.0;
		gbc10.insets = new Insets(4, 2, 2, 2);
		gbl3.setConstraints(MovieTitle, gbc10);
		pane5.add(MovieTitle);

		GridBagConstraints gbc14 = new GridBagConstraints();
		gbc14.fill = GridBagConstraints.VERTICAL;
		gbc14.gridwidth = GridBagConstraints.REMAINDER;
		gbc14.gridheight = 1;
		gbc14.anchor = GridBagConstraints.EAST;
		gbc14.weightx = 1.0;
		gbc14.weighty = 1.0;
		gbc14.insets = new Insets(4, 2, 2, 2);
		gbl3.setConstraints(TitleField, gbc14);
		pane5.add(TitleField);

		GridBagConstraints gbc7 = new GridBagConstraints();
		gbc7.fill = GridBagConstraints.VERTICAL;
		gbc7.gridwidth = 1;
		gbc7.gridheight = 1;
		gbc7.anchor = GridBagConstraints.WEST;
		gbc7.weightx = 1.0;
		gbc7.weighty = 1.0;
		gbc7.insets = new Insets(2, 2, 2, 2);
		gbl3.setConstraints(MovieDirector, gbc7);
		pane5.add(MovieDirector);

		GridBagConstraints gbc15 = new GridBagConstraints();
		gbc15.fill = GridBagConstraints.VERTICAL;
		gbc15.gridwidth = GridBagConstraints.REMAINDER;
		gbc15.gridheight = 1;
		gbc15.anchor = GridBagConstraints.EAST;
		gbc15.weightx = 1.0;
		gbc15.weighty = 1.0;
		gbc15.insets = new Insets(2, 2, 2, 2);
		gbl3.setConstraints(DirectorField, gbc15);
		pane5.add(DirectorField);

		GridBagConstraints gbc11 = new GridBagConstraints();
		gbc11.fill = GridBagConstraints.VERTICAL;
		gbc11.gridwidth = 1;
		gbc11.gridheight = GridBagConstraints.REMAINDER;
		gbc11.anchor = GridBagConstraints.WEST;
		gbc11.weightx = 1.0;
		gbc11.weighty = 1.0;
		gbc11.insets = new Insets(2, 2, 4, 2);
		gbl3.setConstraints(MovieEdition, gbc11);
		pane5.add(MovieEdition);

		GridBagConstraints gbc16 = new GridBagConstraints();
		gbc16.fill = GridBagConstraints.VERTICAL;
		gbc16.gridwidth = GridBagConstraints.REMAINDER;
		gbc16.gridheight = GridBagConstraints.REMAINDER;
		gbc16.anchor = GridBagConstraints.EAST;
		gbc16.weightx = 1.0;
		gbc16.weighty = 1.0;
		gbc16.insets = new Insets(2, 2, 4, 2);
		gbl3.setConstraints(EditionField, gbc16);
		pane5.add(EditionField);

		GridBagLayout gbl4 = new GridBagLayout();
		pane6.setLayout(gbl4);
		GridBagConstraints gbc20 = new GridBagConstraints();
		gbc20.fill = GridBagConstraints.VERTICAL;
		gbc20.gridwidth = 1;
		gbc20.gridheight = GridBagConstraints.REMAINDER;
		gbc20.anchor = GridBagConstraints.WEST;
		gbc20.weightx = 1.0;
		gbc20.weighty = 1.0;
		gbc20.insets = new Insets(2, 2, 2, 2);
		gbl4.setConstraints(MovieCancel, gbc20);
		pane6.add(MovieCancel);

		GridBagConstraints gbc21 = new GridBagConstraints();
		gbc21.fill = GridBagConstraints.VERTICAL;
		gbc21.gridwidth = GridBagConstraints.REMAINDER;
		gbc21.gridheight = GridBagConstraints.REMAINDER;
		gbc21.anchor = GridBagConstraints.EAST;
		gbc21.weightx = 1.0;
		gbc21.weighty = 1.0;
		gbc21.insets = new Insets(2, 2, 2, 2);
		gbl4.setConstraints(MovieSearch, gbc21);
		pane6.add(MovieSearch);

		GridBagLayout gbl5 = new GridBagLayout();
		pane7.setLayout(gbl5);

		GridBagConstraints gbc8 = new GridBagConstraints();
		gbc8.fill = GridBagConstraints.NONE;
		gbc8.gridwidth = GridBagConstraints.REMAINDER;
		gbc8.gridheight = 1;
		gbc8.insets = new Insets(2, 2, 1, 2);
		gbc8.anchor = GridBagConstraints.SOUTHWEST;
		gbc8.weightx = 1.0;
		gbc8.weighty = 1.0;
		gbl5.setConstraints(MovieListHeader, gbc8);
		pane7.add(MovieListHeader);

		GridBagConstraints gbc25 = new GridBagConstraints();
		gbc25.fill = GridBagConstraints.HORIZONTAL;
		gbc25.gridwidth = GridBagConstraints.REMAINDER;
		gbc25.gridheight = 10;
		gbc25.anchor = GridBagConstraints.CENTER;
		gbc25.insets = new Insets(1, 2, 2, 2);
		gbc25.weightx = 1.0;
		gbc25.weighty = 1.0;
		gbl5.setConstraints(lst, gbc25);
		pane7.add(lst);

		// Action row under the movie list. Every button here except Empty first calls beforDetail,
		// so each one needs a selected movie row.
		GridBagLayout gbl6 = new GridBagLayout();
		pane8.setLayout(gbl6);
		GridBagConstraints gbc9 = new GridBagConstraints();
		gbc9.fill = GridBagConstraints.VERTICAL;
		gbc9.gridwidth = 1;
		gbc9.gridheight = GridBagConstraints.REMAINDER;
		gbc9.anchor = GridBagConstraints.WEST;
		gbc9.weightx = 1.0;
		gbc9.weighty = 1.0;
		gbc9.insets = new Insets(2, 2, 2, 2);
		gbl6.setConstraints(MovieDetail, gbc9);
		pane8.add(MovieDetail);

		GridBagConstraints gbc12 = new GridBagConstraints();
		gbc12.fill = GridBagConstraints.VERTICAL;
		gbc12.gridwidth = 1;
		gbc12.gridheight = GridBagConstraints.REMAINDER;
		gbc12.anchor = GridBagConstraints.CENTER;
		gbc12.weightx = 1.0;
		gbc12.weighty = 1.0;
		gbc12.insets = new Insets(2, 2, 2, 2);
		gbl6.setConstraints(MovieBooking, gbc12);
		pane8.add(MovieBooking);

		GridBagConstraints gbc17 = new GridBagConstraints();
		gbc17.fill = GridBagConstraints.VERTICAL;
		gbc17.gridwidth = 1;
		gbc17.gridheight = GridBagConstraints.REMAINDER;
		gbc17.anchor = GridBagConstraints.CENTER;
		gbc17.weightx = 1.0;
		gbc17.weighty = 1.0;
		gbc17.insets = new Insets(2, 2, 2, 2);
		gbl6.setConstraints(MovieTrailer, gbc17);
		pane8.add(MovieTrailer);

		GridBagConstraints gbc22 = new GridBagConstraints();
		gbc22.fill = GridBagConstraints.VERTICAL;
		gbc22.gridwidth = 1;
		gbc22.gridheight = GridBagConstraints.REMAINDER;
		gbc22.anchor = GridBagConstraints.CENTER;
		gbc22.weightx = 1.0;
		gbc22.weighty = 1.0;
		gbc22.insets = new Insets(2, 2, 2, 2);
		gbl6.setConstraints(MovieCriticisms, gbc22);
		pane8.add(MovieCriticisms);

		GridBagConstraints gbc26 = new GridBagConstraints();
		gbc26.fill = GridBagConstraints.VERTICAL;
		gbc26.gridwidth = GridBagConstraints.REMAINDER;
		gbc26.gridheight = GridBagConstraints.REMAINDER;
		gbc26.anchor = GridBagConstraints.WEST;
		gbc26.weightx = 1.0;
		gbc26.weighty = 1.0;
		gbc26.insets = new Insets(2, 2, 2, 2);
		gbl6.setConstraints(MovieEmpty, gbc26);
		pane8.add(MovieEmpty);

		// The criteria get a gridheight of 3 and the list 11, against 1 for the button rows, so
		// the list takes most of the card's height.
		GridBagLayout gbl7 = new GridBagLayout();
		paneMovie.setLayout(gbl7);

		GridBagConstraints gbc27 = new GridBagConstraints();
		gbc27.fill = GridBagConstraints.NONE;
		gbc27.gridwidth = GridBagConstraints.REMAINDER;
		gbc27.gridheight = 1;
		gbc27.anchor = GridBagConstraints.CENTER;
		gbc27.insets = new Insets(2, 2, 1, 2);
		gbc27.weightx = 1.0;
		gbc27.weighty = 1.0;
		gbl7.setConstraints(pane4, gbc27);
		paneMovie.add(pane4);

		GridBagConstraints gbc28 = new GridBagConstraints();
		gbc28.fill = GridBagConstraints.HORIZONTAL;
		gbc28.gridwidth = GridBagConstraints.REMAINDER;
		gbc28.gridheight = 3;
		gbc28.anchor = GridBagConstraints.CENTER;
		gbc28.insets = new Insets(1, 2, 1, 2);
		gbc28.weightx = 1.0;
		gbc28.weighty = 1.0;
		gbl7.setConstraints(pane5, gbc28);
		paneMovie.add(pane5);

		GridBagConstraints gbc29 = new GridBagConstraints();
		gbc29.fill = GridBagConstraints.NONE;
		gbc29.gridwidth = GridBagConstraints.REMAINDER;
		gbc29.gridheight = 1;
		gbc29.anchor = GridBagConstraints.CENTER;
		gbc29.insets = new Insets(1, 2, 1, 2);
		gbc29.weightx = 1.0;
		gbc29.weighty = 1.0;
		gbl7.setConstraints(pane6, gbc29);
		paneMovie.add(pane6);

		GridBagConstraints gbc30 = new GridBagConstraints();
		gbc30.fill = GridBagConstraints.BOTH;
		gbc30.gridwidth = GridBagConstraints.REMAINDER;
		gbc30.gridheight = 11;
		gbc30.anchor = GridBagConstraints.CENTER;
		gbc30.insets = new Insets(1, 2, 1, 2);
		gbc30.weightx = 1.0;
		gbc30.weighty = 1.0;
		gbl7.setConstraints(pane7, gbc30);
		paneMovie.add(pane7);

		GridBagConstraints gbc31 = new GridBagConstraints();
		gbc31.fill = GridBagConstraints.NONE;
		gbc31.gridwidth = GridBagConstraints.REMAINDER;
		gbc31.gridheight = 1;
		gbc31.anchor = GridBagConstraints.CENTER;
		gbc31.insets = new Insets(1, 2, 2, 2);
		gbc31.weightx = 1.0;
		gbc31.weighty = 1.0;
		gbl7.setConstraints(pane8, gbc31);
		paneMovie.add(pane8);

		Button detailReset = new Button("Reset");
		Button detailSearch = new Button("Search");
		Button detailBooking = new Button("Booking");
		Button detailEmpty = new Button("Empty");
		Button detailClose = new Button("Close");
		Label l5 = new Label(" : ");
		Label l6 = new Label(" : ");
		Label l7 = new Label("   Movie ID : ");
		Label l8 = new Label("   Movie Name : ");
		Label l9 = new Label("   from date (Y/M/D) : ");
		Label l10 = new Label("   from time (Hour/Min) : ");
		Label l11 = new Label("   to date (Y/M/D): ");
		Label l12 = new Label("   to time (Hour/Min): ");

		// ID and name are filled only by beforDetail from the selected movie row and cannot be
		// typed.
		IDField.setEnabled(false);
		NameField.setEnabled(false);

		DetailListHeader.setFont(new Font("Courier", Font.PLAIN, 11));

		lst2.setBackground(new Color(255, 255, 193));

		lst2.setFont(new Font("Courier", Font.PLAIN, 11));

		// Year, month and day choices sit side by side, and DetailSearchFunction reads them back
		// together as one date.
		GridBagLayout gbl8 = new GridBagLayout();
		paneFromDate.setLayout(gbl8);
		GridBagConstraints gbc32 = new GridBagConstraints();
		gbc32.fill = GridBagConstraints.VERTICAL;
		gbc32.gridwidth = 1;
		gbc32.gridheight = GridBagConstraints.REMAINDER;
		gbc32.anchor = GridBagConstraints.WEST;
		gbc32.weightx = 1.0;
		gbc32.weighty = 1.0;
		gbc32.insets = new Insets(0, 0, 0, 0);
		gbl8.setConstraints(FromYearField, gbc32);
		paneFromDate.add(FromYearField);

		GridBagConstraints gbc33 = new GridBagConstraints();
		gbc33.fill = GridBagConstraints.VERTICAL;
		gbc33.gridwidth = 1;
		gbc33.gridheight = GridBagConstraints.REMAINDER;
		gbc33.anchor = GridBagConstraints.CENTER;
		gbc33.weightx = 1.0;
		gbc33.weighty = 1.0;
		gbc33.insets = new Insets(0, 0, 0, 0);
		gbl8.setConstraints(FromMonthField, gbc33);
		paneFromDate.add(FromMonthField);

		GridBagConstraints gbc34 = new GridBagConstraints();
		gbc34.fill = GridBagConstraints.VERTICAL;
		gbc34.gridwidth = GridBagConstraints.REMAINDER;
		gbc34.gridheight = GridBagConstraints.REMAINDER;
		gbc34.anchor = GridBagConstraints.EAST;
		gbc34.weightx = 1.0;
		gbc34.weighty = 1.0;
		gbc34.insets = new Insets(0, 0, 0, 0);
		gbl8.setConstraints(FromDayField, gbc34);
		paneFromDate.add(FromDayField);

		GridBagLayout gbl9 = new GridBagLayout();
		paneFromTime.setLayout(gbl9);

		GridBagConstraints gbc35 = new GridBagConstraints();
		gbc35.fill = GridBagConstraints.VERTICAL;
		gbc35.gridwidth = 1;
		gbc35.gridheight = GridBagConstraints.REMAINDER;
		gbc35.anchor = GridBagConstraints.CENTER;
		gbc35.weightx = 1.0;
		gbc35.weighty = 1.0;
		gbc35.insets = new Insets(0, 0, 0, 0);
		gbl9.setConstraints(FromHourField, gbc35);
		paneFromTime.add(FromHourField);

		GridBagConstraints gbc36 = new GridBagConstraints();
		gbc36.fill = GridBagConstraints.VERTICAL;
		gbc36.gridwidth = GridBagConstraints.REMAINDER;
		gbc36.gridheight = GridBagConstraints.REMAINDER;
		gbc36.anchor = GridBagConstraints.CENTER;
		gbc36.weightx = 1.0;
		gbc36.weighty = 1.0;
		gbc36.insets = new Insets(0, 0, 0, 0);
		gbl9.setConstraints(FromMinField, gbc36);
		paneFromTime.add(FromMinField);

		GridBagLayout gbl10 = new GridBagLayout();
		paneToDate.setLayout(gbl10);

		GridBagConstraints gbc37 = new GridBagConstraints();
		gbc37.fill = GridBagConstraints.VERTICAL;
		gbc37.gridwidth = 1;
		gbc37.gridheight = GridBagConstraints.REMAINDER;
		gbc37.anchor = GridBagConstraints.WEST;
		gbc37.weightx = 1.0;
		gbc32.weighty = 1.0;
		gbc37.insets = new Insets(0, 0, 0, 0);
		gbl10.setConstraints(ToYearField, gbc37);
		paneToDate.add(ToYearField);

		GridBagConstraints gbc38 = new GridBagConstraints();
		gbc38.fill = GridBagConstraints.VERTICAL;
		gbc38.gridwidth = 1;
		gbc38.gridheight = GridBagConstraints.REMAINDER;
		gbc38.anchor = GridBagConstraints.CENTER;
		gbc38.weightx = 1.0;
		gbc38.weighty = 1.0;
		gbc38.insets = new Insets(0, 0, 0, 0);
		gbl10.setConstraints(ToMonthField, gbc38);
		paneToDate.add(ToMonthField);

		GridBagConstraints gbc39 = new GridBagConstraints();
		gbc39.fill = GridBagConstraints.VERTICAL;
		gbc39.gridwidth = GridBagConstraints.REMAINDER;
		gbc39.gridheight = GridBagConstraints.REMAINDER;
		gbc39.anchor = GridBagConstraints.EAST;
		gbc39.weightx = 1.0;
		gbc39.weighty = 1.0;
		gbc39.insets = new Insets(0, 0, 0, 0);
		gbl10.setConstraints(ToDayField, gbc39);
		paneToDate.add(ToDayField);

		GridBagLayout gbl11 = new GridBagLayout();
		paneToTime.setLayout(gbl11);
		GridBagConstraints gbc40 = new GridBagConstraints();
		gbc40.fill = GridBagConstraints.VERTICAL;
		gbc40.gridwidth = 1;
		gbc40.gridheight = GridBagConstraints.REMAINDER;
		gbc40.anchor = GridBagConstraints.CENTER;
		gbc40.weightx = 1.0;
		gbc40.weighty = 1.0;
		gbc40.insets = new Insets(0, 0, 0, 0);
		gbl11.setConstraints(ToHourField, gbc40);
		paneToTime.add(ToHourField);

		GridBagConstraints gbc41 = new GridBagConstraints();
		gbc41.fill = GridBagConstraints.VERTICAL;
		gbc41.gridwidth = GridBagConstraints.REMAINDER;
		gbc41.gridheight = GridBagConstraints.REMAINDER;
		gbc41.anchor = GridBagConstraints.CENTER;
		gbc41.weightx = 1.0;
		gbc41.weighty = 1.0;
		gbc41.insets = new Insets(0, 0, 0, 0);
		gbl11.setConstraints(ToMinField, gbc41);
		paneToTime.add(ToMinField);

		// Four rows, each a label followed by a value: the ID field, the name field, or one of the
		// date and time subpanels.
		GridBagLayout gbl12 = new GridBagLayout();
		pane9.setLayout(gbl12);

		GridBagConstraints gbc42 = new GridBagConstraints();
		gbc42.fill = GridBagConstraints.VERTICAL;
		gbc42.gridwidth = 1;
		gbc42.gridheight = 1;
		gbc42.anchor = GridBagConstraints.WEST;
		gbc42.weightx = 1.0;
		gbc42.weighty = 1.0;
		gbc42.insets = new Insets(1, 1, 1, 0);
		gbl12.setConstraints(l7, gbc42);
		pane9.add(l7);

		GridBagConstraints gbc43 = new GridBagConstraints();
		gbc43.fill = GridBagConstraints.VERTICAL;
		gbc43.gridwidth = GridBagConstraints.REMAINDER;
		gbc43.gridheight = 1;
		gbc43.anchor = GridBagConstraints.EAST;
		gbc43.weightx = 1.0;
		gbc43.weighty = 1.0;
		gbc43.insets = new Insets(1, 0, 1, 3);
		gbl12.setConstraints(IDField, gbc43);
		pane9.add(IDField);

		GridBagConstraints gbc44 = new GridBagConstraints();
		gbc44.fill = GridBagConstraints.VERTICAL;
		gbc44.gridwidth = 1;
		gbc44.gridheight = 1;
		gbc44.anchor = GridBagConstraints.WEST;
		gbc44.weightx = 1.0;
		gbc44.weighty = 1.0;
		gbc44.insets = new Insets(1, 1, 1, 0);
		gbl12.setConstraints(l8, gbc44);
		pane9.add(l8);

		GridBagConstraints gbc45 = new GridBagConstraints();
		gbc45.fill = GridBagConstraints.VERTICAL;
		gbc45.gridwidth = GridBagConstraints.REMAINDER;
		gbc45.gridheight = 1;
		gbc45.anchor = GridBagConstraints.EAST;
		gbc45.weightx = 1.0;
		gbc45.weighty = 1.0;
		gbc45.insets = new Insets(1, 0, 1, 3);
		gbl12.setConstraints(NameField, gbc45);
		pane9.add(NameField);

		GridBagConstraints gbc46 = new GridBagConstraints();
		gbc46.fill = GridBagConstraints.VERTICAL;
		gbc46.gridwidth = 1;
		gbc46.gridheight = 1;
		gbc46.anchor = GridBagConstraints.WEST;
		gbc46.weightx = 1.0;
		gbc46.weighty = 1.0;
		gbc46.insets = new Insets(1, 1, 1, 0);
		gbl12.setConstraints(l9, gbc46);
		pane9.add(l9);

		GridBagConstraints gbc47 = new GridBagConstraints();
		gbc47.fill = GridBagConstraints.VERTICAL;
		gbc47.gridwidth = GridBagConstraints.REMAINDER;
		gbc47.gridheight = 1;
		gbc47.anchor = GridBagConstraints.EAST;
		gbc47.weightx = 1.0;
		gbc47.weighty = 1.0;
		gbc47.insets = new Insets(1, 0, 1, 3);
		gbl12.setConstraints(paneFromDate, gbc47);
		pane9.add(paneFromDate);

		GridBagConstraints gbc48 = new GridBagConstraints();
		gbc48.fill = GridBagConstraints.VERTICAL;
		gbc48.gridwidth = 1;
		gbc48.gridheight = 1;
		gbc48.anchor = GridBagConstraints.WEST;
		gbc48.weightx = 1.0;
		gbc48.weighty = 1.0;
		gbc48.insets = new Insets(1, 1, 1, 0);
		gbl12.setConstraints(l10, gbc48);
		pane9.add(l10);

		GridBagConstraints gbc49 = new GridBagConstraints();
		gbc49.fill = GridBagConstraints.VERTICAL;
		gbc49.gridwidth = GridBagConstraints.REMAINDER;
		gbc49.gridheight = 1;
		gbc49.anchor = GridBagConstraints.CENTER;
		gbc49.weightx = 1.0;
		gbc49.weighty = 1.0;
		gbc49.insets = new Insets(1, 0, 1, 1);
		gbl12.setConstraints(paneFromTime, gbc49);
		pane9.add(paneFromTime);

		GridBagConstraints gbc50 = new GridBagConstraints();
		gbc50.fill = GridBagConstraints.VERTICAL;
		gbc50.gridwidth = 1;
		gbc50.gridheight = 1;
		gbc50.anchor = GridBagConstraints.WEST;
		gbc50.weightx = 1.0;
		gbc50.weighty = 1.0;
		gbc50.insets = new Insets(1, 1, 1, 0);
		gbl12.setConstraints(l11, gbc50);
		pane9.add(l11);

		GridBagConstraints gbc51 = new GridBagConstraints();
		gbc51.fill = GridBagConstraints.VERTICAL;
		gbc51.gridwidth = GridBagConstraints.REMAINDER;
		gbc51.gridheight = 1;
		gbc51.anchor = GridBagConstraints.EAST;
		gbc51.weightx = 1.0;
		gbc51.weighty = 1.0;
		gbc51.insets = new Insets(1, 0, 1, 3);
		gbl12.setConstraints(paneToDate, gbc51);
		pane9.add(paneToDate);

		GridBagConstraints gbc52 = new GridBagConstraints();
		gbc52.fill = GridBagConstraints.VERTICAL;
		gbc52.gridwidth = 1;
		gbc52.gridheight = GridBagConstraints.REMAINDER;
		gbc52.anchor = GridBagConstraints.WEST;
		gbc52.weightx = 1.0;
		gbc52.weighty = 1.0;
		gbc52.insets = new Insets(1, 1, 1, 0);
		gbl12.setConstraints(l12, gbc52);
		pane9.add(l12);

		GridBagConstraints gbc53 = new GridBagConstraints();
		gbc53.fill = GridBagConstraints.VERTICAL;
		gbc53.gridwidth = GridBagConstraints.REMAINDER;
		gbc53.gridheight = GridBagConstraints.REMAINDER;
		gbc53.anchor = GridBagConstraints.CENTER;
		gbc53.weightx = 1.0;
		gbc53.weighty = 1.0;
		gbc53.insets = new Insets(1, 0, 1, 1);
		gbl12.setConstraints(paneToTime, gbc53);
		pane9.add(paneToTime);

		GridBagLayout gbl13 = new GridBagLayout();
		pane10.setLayout(gbl13);

		GridBagConstraints gbc54 = new GridBagConstraints();
		gbc54.fill = GridBagConstraints.VERTICAL;
		gbc54.gridwidth = 1;
		gbc54.gridheight = GridBagConstraints.REMAINDER;
		gbc54.anchor = GridBagConstraints.CENTER;
		gbc54.weightx = 1.0;
		gbc54.weighty = 1.0;
		gbc54.insets = new Insets(1, 1, 1, 1);
		gbl13.setConstraints(detailReset, gbc54);
		pane10.add(detailReset);

		GridBagConstraints gbc55 = new GridBagConstraints();
		gbc55.fill = GridBagConstraints.VERTICAL;
		gbc55.gridwidth = GridBagConstraints.REMAINDER;
		gbc55.gridheight = GridBagConstraints.REMAINDER;
		gbc55.anchor = GridBagConstraints.CENTER;
		gbc55.weightx = 1.0;
		gbc55.weighty = 1.0;
		gbc55.insets = new Insets(1, 1, 1, 1);
		gbl13.setConstraints(detailSearch, gbc55);
		pane10.add(detailSearch);

		GridBagLayout gbl14 = new GridBagLayout();
		pane11.setLayout(gbl14);

		GridBagConstraints gbc56 = new GridBagConstraints();
		gbc56.fill = GridBagConstraints.BOTH;
		gbc56.gridwidth = GridBagConstraints.REMAINDER;
		gbc56.gridheight = 1;
		gbc56.anchor = GridBagConstraints.SOUTHWEST;
		gbc56.insets = new Insets(1, 1, 1, 1);
		gbc56.weightx = 1.0;
		gbc56.weighty = 1.0;
		gbl14.setConstraints(DetailListHeader, gbc56);
		pane11.add(DetailListHeader);

		GridBagConstraints gbc57 = new GridBagConstraints();
		gbc57.fill = GridBagConstraints.BOTH;
		gbc57.gridwidth = GridBagConstraints.REMAINDER;
		gbc57.gridheight = 3;
		gbc57.anchor = GridBagConstraints.CENTER;
		gbc55.insets = new Insets(1, 1, 1, 1);
		gbc57.weightx = 1.0;
		gbc57.weighty = 1.0;
		// lst2 starts hidden, and beforDetail makes it visible when a movie action is taken.
		lst2.setVisible(false);
		gbl14.setConstraints(lst2, gbc57);
		pane11.add(lst2);

		GridBagLayout gbl15 = new GridBagLayout();
		pane12.setLayout(gbl15);

		GridBagConstraints gbc58 = new GridBagConstraints();
		gbc58.fill = GridBagConstraints.VERTICAL;
		gbc58.gridwidth = 1;
		gbc58.gridheight = GridBagConstraints.REMAINDER;
		gbc58.anchor = GridBagConstraints.CENTER;
		gbc58.weightx = 1.0;
		gbc58.weighty = 1.0;
		gbc58.insets = new Insets(0, 0, 0, 0);
		gbl15.setConstraints(detailBooking, gbc58);
		pane12.add(detailBooking);

		GridBagConstraints gbc59 = new GridBagConstraints();
		gbc59.fill = GridBagConstraints.VERTICAL;
		gbc59.gridwidth = 1;
		gbc59.gridheight = GridBagConstraints.REMAINDER;
		gbc59.anchor = GridBagConstraints.CENTER;
		gbc59.weightx = 1.0;
		gbc59.weighty = 1.0;
		gbc59.insets = new Insets(0, 0, 0, 0);
		gbl15.setConstraints(detailEmpty, gbc59);
		pane12.add(detailEmpty);

		GridBagConstraints gbc60 = new GridBagConstraints();
		gbc60.fill = GridBagConstraints.VERTICAL;
		gbc60.gridwidth = GridBagConstraints.REMAINDER;
		gbc60.gridheight = GridBagConstraints.REMAINDER;
		gbc60.anchor = GridBagConstraints.CENTER;
		gbc60.weightx = 1.0;
		gbc60.weighty = 1.0;
		gbc60.insets = new Insets(0, 0, 0, 0);
		gbl15.setConstraints(detailClose, gbc60);
		pane12.add(detailClose);

		// The Detail card stacks the form, its Reset/Search row, the schedule list and the
		// Booking/Empty/Close row. The gridheights of 7 and 5 give most of the space to the form
		// and the list.
		GridBagLayout gbl16 = new GridBagLayout();
		paneDetail.setLayout(gbl16);

		GridBagConstraints gbc61 = new GridBagConstraints();
		gbc61.fill = GridBagConstraints.BOTH;
		gbc61.gridwidth = GridBagConstraints.REMAINDER;
		gbc61.gridheight = 7;
		gbc61.anchor = GridBagConstraints.CENTER;
		gbc61.weightx = 1.0;
		gbc61.weighty = 1.0;
		gbl16.setConstraints(pane9, gbc61);
		paneDetail.add(pane9);

		GridBagConstraints gbc62 = new GridBagConstraints();
		gbc62.fill = GridBagConstraints.NONE;
		gbc62.gridwidth = GridBagConstraints.REMAINDER;
		gbc62.gridheight = 1;
		gbc62.anchor = GridBagConstraints.CENTER;
		gbc62.weightx = 1.0;
		gbc62.weighty = 1.0;
		gbl16.setConstraints(pane10, gbc62);
		paneDetail.add(pane10);

		GridBagConstraints gbc63 = new GridBagConstraints();
		gbc63.fill = GridBagConstraints.BOTH;
		gbc63.gridwidth = GridBagConstraints.REMAINDER;
		gbc63.gridheight = 5;
		gbc63.anchor = GridBagConstraints.CENTER;
		gbc63.weightx = 1.0;
		gbc63.weighty = 1.0;
		gbl16.setConstraints(pane11, gbc63);
		paneDetail.add(pane11);

		GridBagConstraints gbc64 = new GridBagConstraints();
		gbc64.fill = GridBagConstraints.NONE;
		gbc64.gridwidth = GridBagConstraints.REMAINDER;
		gbc64.gridheight = 1;
		gbc64.anchor = GridBagConstraints.CENTER;
		gbc64.weightx = 1.0;
		gbc64.weighty = 1.0;
		gbl16.setConstraints(pane12, gbc64);
		paneDetail.add(pane12);

		Button bookingReset = new Button(" Reset ");
		Button bookingOk = new Button("  Ok   ");
		Button bookingClose = new Button(" Close ");
		Label l13 = new Label("   Schedule : ");
		Label l14 = new Label("   Movie Name : ");
		Label l15 = new Label("   First Name : ");
		Label l16 = new Label("   Last Name : ");
		Label l18 = new Label("   Seats : ");

		// The schedule id and movie name are copied in by beforBooking, so they are disabled here.
		IDBookField.setEnabled(false);
		NameBookField.setEnabled(false);

		GridBagLayout gbl17 = new GridBagLayout();
		pane13.setLayout(gbl17);

		GridBagConstraints gbc68 = new GridBagConstraints();
		gbc68.fill = GridBagConstraints.VERTICAL;
		gbc68.gridwidth = 1;
		gbc68.gridheight = 1;
		gbc68.anchor = GridBagConstraints.WEST;
		gbc68.weightx = 1.0;
		gbc68.weighty = 1.0;
		gbc68.insets = new Insets(3, 1, 1, 0);
		gbl17.setConstraints(l13, gbc68);
		pane13.add(l13);

		GridBagConstraints gbc69 = new GridBagConstraints();
		gbc69.fill = GridBagConstraints.VERTICAL;
		gbc69.gridwidth = GridBagConstraints.REMAINDER;
		gbc69.gridheight = 1;
		gbc69.anchor = GridBagConstraints.EAST;
		gbc69.weightx = 1.0;
		gbc69.weighty = 1.0;
		gbc69.insets = new Insets(3, 0, 1, 3);
		gbl17.setConstraints(IDBookField, gbc69);
		pane13.add(IDBookField);

		GridBagConstraints gbc70 = new GridBagConstraints();
		gbc70.fill = GridBagConstraints.VERTICAL;
		gbc70.gridwidth = 1;
		gbc70.gridheight = 1;
		gbc70.anchor = GridBagConstraints.WEST;
		gbc70.weightx = 1.0;
		gbc70.weighty = 1.0;
		gbc70.insets = new Insets(1, 1, 1, 0);
		gbl17.setConstraints(l14, gbc70);
		pane13.add(l14);

		GridBagConstraints gbc71 = new GridBagConstraints();
		gbc71.fill = GridBagConstraints.VERTICAL;
		gbc71.gridwidth = GridBagConstraints.REMAINDER;
		gbc71.gridheight = 1;
		gbc71.anchor = GridBagConstraints.EAST;
		gbc71.weightx = 1.0;
		gbc71.weighty = 1.0;
		gbc71.insets = new Insets(1, 0, 1, 3);
		gbl17.setConstraints(NameBookField, gbc71);
		pane13.add(NameBookField);

		GridBagConstraints gbc72 = new GridBagConstraints();
		gbc72.fill = GridBagConstraints.VERTICAL;
		gbc72.gridwidth = 1;
		gbc72.gridheight = 1;
		gbc72.anchor = GridBagConstraints.WEST;
		gbc72.weightx = 1.0;
		gbc72.weighty = 1.0;
		gbc72.insets = new Insets(1, 1, 1, 0);
		gbl17.setConstraints(l15, gbc72);
		pane13.add(l15);

		GridBagConstraints gbc73 = new GridBagConstraints();
		gbc73.fill = GridBagConstraints.VERTICAL;
		gbc73.gridwidth = GridBagConstraints.REMAINDER;
		gbc73.gridheight = 1;
		gbc73.anchor = GridBagConstraints.EAST;
		gbc73.weightx = 1.0;
		gbc73.weighty = 1.0;
		gbc73.insets = new Insets(1, 0, 1, 3);
		gbl17.setConstraints(FNameField, gbc73);
		pane13.add(FNameField);

		GridBagConstraints gbc74 = new GridBagConstraints();
		gbc74.fill = GridBagConstraints.VERTICAL;
		gbc74.gridwidth = 1;
		gbc74.gridheight = 1;
		gbc74.anchor = GridBagConstraints.WEST;
		gbc74.weightx = 1.0;
		gbc74.weighty = 1.0;
		gbc74.insets = new Insets(1, 1, 1, 0);
		gbl17.setConstraints(l16, gbc74);
		pane13.add(l16);

		GridBagConstraints gbc75 = new GridBagConstraints();
		gbc75.fill = GridBagConstraints.VERTICAL;
		gbc75.gridwidth = GridBagConstraints.REMAINDER;
		gbc75.gridheight = 1;
		gbc75.anchor = GridBagConstraints.EAST;
		gbc75.weightx = 1.0;
		gbc75.weighty = 1.0;
		gbc75.insets = new Insets(1, 0, 1, 3);
		gbl17.setConstraints(LNameField, gbc75);
		pane13.add(LNameField);

		GridBagConstraints gbc78 = new GridBagConstraints();
		gbc78.fill = GridBagConstraints.VERTICAL;
		gbc78.gridwidth = 1;
		gbc78.gridheight = GridBagConstraints.REMAINDER;
		gbc78.anchor = GridBagConstraints.WEST;
		gbc78.weightx = 1.0;
		gbc78.weighty = 1.0;
		gbc78.insets = new Insets(1, 1, 3, 0);
		gbl17.setConstraints(l18, gbc78);
		pane13.add(l18);

		GridBagConstraints gbc79 = new GridBagConstraints();
		gbc79.fill = GridBagConstraints.VERTICAL;
		gbc79.gridwidth = GridBagConstraints.REMAINDER;
		gbc79.gridheight = GridBagConstraints.REMAINDER;
		gbc79.anchor = GridBagConstraints.EAST;
		gbc79.weightx = 1.0;
		gbc79.weighty = 1.0;
		gbc79.insets = new Insets(1, 0, 3, 3);
		gbl17.setConstraints(NumSeatsField, gbc79);
		pane13.add(NumSeatsField);

		GridBagLayout gbl18 = new GridBagLayout();
		pane14.setLayout(gbl18);

		GridBagConstraints gbc80 = new GridBagConstraints();
		gbc80.fill = GridBagConstraints.VERTICAL;
		gbc80.gridwidth = 1;
		gbc80.gridheight = GridBagConstraints.REMAINDER;
		gbc80.anchor = GridBagConstraints.WEST;
		gbc80.weightx = 1.0;
		gbc80.weighty = 1.0;
		gbc80.insets = new Insets(1, 1, 1, 1);
		gbl18.setConstraints(bookingReset, gbc80);
		pane14.add(bookingReset);

		GridBagConstraints gbc81 = new GridBagConstraints();
		gbc81.fill = GridBagConstraints.VERTICAL;
		gbc81.gridwidth = 1;
		gbc81.gridheight = GridBagConstraints.REMAINDER;
		gbc81.anchor = GridBagConstraints.CENTER;
		gbc81.weightx = 1.0;
		gbc81.weighty = 1.0;
		gbc81.insets = new Insets(1, 1, 1, 1);
		gbl18.setConstraints(bookingOk, gbc81);
		pane14.add(bookingOk);

		GridBagConstraints gbc82 = new GridBagConstraints();
		gbc82.fill = GridBagConstraints.VERTICAL;
		gbc82.gridwidth = GridBagConstraints.REMAINDER;
		gbc82.gridheight = GridBagConstraints.REMAINDER;
		gbc82.anchor = GridBagConstraints.EAST;
		gbc82.weightx = 1.0;
		gbc82.weighty = 1.0;
		gbc82.insets = new Insets(1, 1, 1, 1);
		gbl18.setConstraints(bookingClose, gbc82);
		pane14.add(bookingClose);

		GridBagLayout gbl19 = new GridBagLayout();
		paneBooking.setLayout(gbl19);
		GridBagConstraints gbc83 = new GridBagConstraints();
		gbc83.fill = GridBagConstraints.HORIZONTAL;
		gbc83.gridwidth = GridBagConstraints.REMAINDER;
		gbc83.gridheight = 6;
		gbc83.anchor = GridBagConstraints.CENTER;
		gbc83.weightx = 1.0;
		gbc83.weighty = 1.0;
		gbl19.setConstraints(pane13, gbc83);
		paneBooking.add(pane13);

		GridBagConstraints gbc84 = new GridBagConstraints();
		gbc84.fill = GridBagConstraints.NONE;
		gbc84.gridwidth = GridBagConstraints.REMAINDER;
		gbc84.gridheight = 1;
		gbc84.anchor = GridBagConstraints.CENTER;
		gbc84.weightx = 1.0;
		gbc84.weighty = 1.0;
		gbl19.setConstraints(pane14, gbc84);
		paneBooking.add(pane14);

		// Every screen is a card in paneMovieGlobal, and the listeners switch between cards by
		// these names, so a renamed card must be renamed in the show calls too. cdl.first shows
		// the configuration card at start.
		CardLayout cdl = new CardLayout();

		paneMovieGlobal.setLayout(cdl);
		paneMovieGlobal.add("Conf", paneConf);
		paneMovieGlobal.add("Movie", paneMovie);
		paneMovieGlobal.add("Detail", paneDetail);
		paneMovieGlobal.add("Booking", paneBooking);
		paneMovieGlobal.add("Trailer", paneTrailer);
		cdl.first(paneMovieGlobal);

		// The mode dialog is laid out once here and reused. Audio mode is preselected in boxGroup,
		// and setModal(true) below makes show() block the caller until Ok or Cancel hides the
		// dialog.
		modeDiag.setSize(170, 100);
		modeDiag.setResizable(false);
		modeDiag.setLocation(25, 60);
		Panel pX = new Panel();// button
		GridBagLayout gbl20 = new GridBagLayout();
		pX.setLayout(gbl20);
		GridBagConstraints gbc85 = new GridBagConstraints();
		gbc85.fill = GridBagConstraints.BOTH;
		gbc85.gridwidth = 1;
		gbc85.gridheight = GridBagConstraints.REMAINDER;
		gbc85.anchor = GridBagConstraints.CENTER;
		gbc85.weightx = 1.0;
		gbc85.weighty = 1.0;
		gbc85.insets = new Insets(3, 5, 5, 5);
		bok.setBackground(Color.green);
		gbl20.setConstraints(bok, gbc85);
		pX.add(bok);

		GridBagConstraints gbc86 = new GridBagConstraints();
		gbc86.fill = GridBagConstraints.BOTH;
		gbc86.gridwidth = 1;
		gbc86.gridheight = GridBagConstraints.REMAINDER;
		gbc86.anchor = GridBagConstraints.CENTER;
		gbc86.weightx = 1.0;
		gbc86.weighty = 1.0;
		gbc86.insets = new Insets(3, 5, 5, 5);
		bcancel.setBackground(Color.green);
		gbl20.setConstraints(bcancel, gbc86);
		pX.add(bcancel);

		Panel pt = new Panel();
		GridBagLayout gbl21 = new GridBagLayout();
		pt.setLayout(gbl21);
		GridBagConstraints gbc87 = new GridBagConstraints();
		gbc87.fill = GridBagConstraints.BOTH;
		gbc87.gridwidth = GridBagConstraints.REMAINDER;
		gbc87.gridheight = 1;
		gbc87.anchor = GridBagConstraints.CENTER;
		gbc87.weightx = 1.0;
		gbc87.weighty = 1.0;
		gbc87.insets = new Insets(5, 5, 1, 5);
		gbl21.setConstraints(audioBox, gbc87);
		pt.add(audioBox);

		GridBagConstraints gbc88 = new GridBagConstraints();
		gbc88.fill = GridBagConstraints.BOTH;
		gbc88.gridwidth = GridBagConstraints.REMAINDER;
		gbc88.gridheight = 1;
		gbc88.anchor = GridBagConstraints.CENTER;
		gbc88.weightx = 1.0;
		gbc88.weighty = 1.0;
		gbc88.insets = new Insets(1, 5, 5, 5);
		gbl21.setConstraints(textBox, gbc88);
		pt.add(textBox);

		GridBagConstraints gbc89 = new GridBagConstraints();
		gbc89.fill = GridBagConstraints.BOTH;
		gbc89.gridwidth = GridBagConstraints.REMAINDER;
		gbc89.gridheight = 1;
		gbc89.anchor = GridBagConstraints.CENTER;
		gbc89.weightx = 1.0;
		gbc89.weighty = 1.0;
		gbc89.insets = new Insets(5, 5, 5, 5);
		gbl21.setConstraints(pX, gbc89);
		pt.add(pX);

		modeDiag.add(pt);
		modeDiag.setModal(true);

		// Only paneMovieGlobal is added to the frame. The frame's default BorderLayout puts it in
		// the center, so it fills the window.
		this.add(paneMovieGlobal);

		// dispose releases the frame's native resources. The show() at the end of jbInit makes the
		// frame displayable and visible again.
		this.dispose();

		// Find Movie clears every field and list, then enables the criteria so the user can type a
		// query before pressing Search.
		MovieFind.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				reset();
				enableFind(true);
			}
		});

		// Show all greys out the criteria again and searches at once with the cleared fields.
		MovieAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Show all movies clears the criteria fields first, so the search runs with an
				// empty title, director and edition.
				reset();
				enableFind(false);
				MovieSearchFunction();
			}
		});

		// Search sends whatever the three criteria fields hold at that moment. Empty fields are
		// sent as empty strings.
		MovieSearch.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				MovieSearchFunction();
			}
		});

		// Reset and Empty under the list both call reset, which also clears the Detail and Booking
		// cards.
		MovieCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				reset();
			}
		});

		// Schedule and Booking both open the Detail card. A booking is made from there after a
		// schedule row is chosen.
		MovieDetail.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (beforDetail())
					cdl.show(paneMovieGlobal, "Detail");
				else
					errorMessage("You must select movie before booking");
			}
		});

		MovieBooking.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (beforDetail())
					cdl.show(paneMovieGlobal, "Detail");
				else
					errorMessage("You must select movie before booking");
			}
		});

		// Trailer and Critic stay on the Movie card and act on the movie id that beforDetail has
		// just put into IDField.
		MovieTrailer.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (beforDetail())
					trailerFunction();
				else
					errorMessage("You must select movie before booking");
			}
		});

		MovieCriticisms.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (beforDetail())
					criticismsFunction();
				else
					errorMessage("You must select movie");
			}
		});

		MovieEmpty.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				reset();
			}
		});

		// Close goes back to the movie list and leaves the schedule fields as they are.
		detailClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cdl.show(paneMovieGlobal, "Movie");
			}
		});

		detailReset.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				resetDetail();
			}
		});

		// Search on the Detail card uses the id already in IDField and the currently selected
		// choices.
		detailSearch.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				DetailSearchFunction();
			}
		});

		// The Booking card opens only when beforBooking found a schedule row. beforBooking also
		// copies the theatre id and the movie name.
		detailBooking.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				if (beforBooking())
					cdl.show(paneMovieGlobal, "Booking");
				else
					errorMessage("You must select schedule before booking");
			}
		});

		detailEmpty.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				resetDetail();
			}
		});

		// Close goes back to the Detail card, and the schedule list keeps its rows and selection.
		bookingClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cdl.show(paneMovieGlobal, "Detail");
			}
		});

		bookingReset.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				resetBooking();
			}
		});

		// Ok books using the current contents of the Booking card's fields.
		bookingOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				bookingFunction();
			}
		});

		// confOk passes an empty customization string. That leaves withCustomization as it is, so
		// a run started with "no" keeps skipping the broker here too.
		confOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				call(URIField.getText(), NDField.getText(), "");
			}
		});

		confCancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				resetWSAMI();
			}
		});

		// Close leaves the configuration card without connecting. The Find buttons stay disabled
		// until some call succeeds.
		confClose.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				cdl.show(paneMovieGlobal, "Movie");
			}
		});

		// Disposing the modal info dialog lets informationMessage's show() return.
		InfoDialogOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				InfoDialogDispose();
			}
		});

		// Ok passes 1 and Cancel passes -1. criticismsModeFunction tests only for -1 and reads the
		// checkbox in every other case.
		bok.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				criticismsModeFunction(1);
			}
		});

		bcancel.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				criticismsModeFunction(-1);
			}
		});

		// Close hides the criticism text dialog.
		criticTextButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				criticTextFunction();
			}
		});

		// Because the frame is shown at the end of jbInit, the window appears during construction,
		// before main calls call.
		show();
	}

	/**
	 * Clears the screens in the order booking, detail, movie, then empties the movie list.
	 * resetDetail also restores the default date range and empties the schedule list.
	 */
	private void reset() {
		resetBooking();
		IDBookField.setText("");
		NameBookField.setText("");
		resetDetail();
		IDField.setText("");
		NameField.setText("");
		TitleField.setText("");
		DirectorField.setText("");
		EditionField.setText("");
		lst.removeAll();
	}

	/**
	 * Runs before every per-movie action. It reveals and resets the schedule list, then copies the
	 * selected movie's id and title into IDField and NameField, returning false when no row is
	 * selected. The schedule list is cleared even for Trailer and Critic.
	 */
	private boolean beforDetail() {
		lst2.setVisible(true);
		resetDetail();
		String selected = lst.getSelectedItem();
		if (selected != null && !(selected.equals(""))) {
			// MovieSearchFunction builds each row as two spaces, an id of at least two digits,
			// three spaces, then the title. So the id runs up to the first three spaces: "  05
			// Title" gives "05", "  123   Title" gives "123".
			int idEnd = selected.indexOf("   ", 2);
			String id = (selected.substring(0, idEnd)).trim();
			// The title column starts right after those three spaces, at index 7 for "  05   ",
			// and is cut 21 characters later. Longer titles are shortened in NameField.
			String title = selected.substring(idEnd + 3,
					Math.min(idEnd + 24, selected.length()));
			IDField.setText(id);
			NameField.setText(title);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Default schedule range is today at 09:00 to the day 48 hours ahead at 23:00. 48 hours is
	 * 172,800,000 ms, which fits in an int. Because the To calendar is set from the shifted
	 * instant, 30 January gives 1 February, not an invalid day.
	 */
	private void resetDetail() {
		Calendar cfrom = Calendar.getInstance();
		cfrom.setTime(new Date(System.currentTimeMillis()));
		Calendar cto = Calendar.getInstance();
		cto.setTime(new Date(System.currentTimeMillis() + 48 * 3600 * 1000));

		// Year items are two digits that DetailSearchFunction adds 2000 to, so 2004 selects "04".
		// A year with no item leaves the choice as it was.
		FromYearField.select(String.format("%02d", cfrom.get(Calendar.YEAR) - 2000));

		// Calendar.MONTH counts from 0, matching the item index: March is 2 and selects "03".
		FromMonthField.select(cfrom.get(Calendar.MONTH));

		FromDayField.select(cfrom.get(Calendar.DAY_OF_MONTH) - 1);

		// Index 0 of the hour and minute choices is "09" and "00", so the range starts at 09:00.
		FromHourField.select(0);
		FromMinField.select(0);

		ToYearField.select(String.format("%02d", cto.get(Calendar.YEAR) - 2000));

		ToMonthField.select(cto.get(Calendar.MONTH));

		ToDayField.select(cto.get(Calendar.DAY_OF_MONTH) - 1);

		// Index 14 of the hour list is "23", so the default range ends at 23:00.
		ToHourField.select(14);
		ToMinField.select(0);
		// Emptying lst2 means any earlier schedule must be searched again before a booking.
		lst2.removeAll();
	}

	/**
	 * Copies the theatre id, which runs up to the first three spaces, from the selected schedule
	 * row. Returns false when no row is selected. The booking fields are cleared in both cases.
	 */
	private boolean beforBooking() {
		resetBooking();
		String selected = lst2.getSelectedItem();
		if (selected != null && !(selected.equals(""))) {
			String id = (selected.substring(0, selected.indexOf("   ", 2))).trim();
			IDBookField.setText(id);
			// The movie name comes from NameField, so it is the title that beforDetail cut to at
			// most 21 characters.
			NameBookField.setText(NameField.getText());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears only the fields the user types into. reset clears the id and name fields of the
	 * booking card separately.
	 */
	private void resetBooking() {
		FNameField.setText("");
		LNameField.setText("");
		NumSeatsField.setText("");
	}

	/**
	 * Puts back the same default URLs the two fields were built with.
	 */
	private void resetWSAMI() {
		URIField.setText("http://localhost:8080/ozone/MovieAbstract.wsami");
		NDField.setText("http://localhost:8080/services/ND");
	}

	/**
	 * Enables or disables the three criteria rows and the Reset and Search buttons together. Find
	 * Movie and Show all are left to the callers.
	 */
	private void enableFind(boolean value) {
		MovieTitle.setEnabled(value);
		TitleField.setEnabled(value);
		MovieDirector.setEnabled(value);
		DirectorField.setEnabled(value);
		MovieEdition.setEnabled(value);
		EditionField.setEnabled(value);
		MovieCancel.setEnabled(value);
		MovieSearch.setEnabled(value);
	}

	/**
	 * Errors go only to standard output, so nothing appears in the window.
	 */
	private void errorMessage(String message) {

		System.out.println(message);

	}

	/**
	 * Builds a new modal dialog each time, with the message and the shared InfoDialogOk button.
	 * AWT moves a component when it is added to another container, so the button leaves any
	 * earlier dialog. show() blocks until the button's listener disposes the dialog, and the
	 * hide() that follows runs on the disposed dialog.
	 */
	private void informationMessage(String message) {
		this.InfoDialog = new Dialog(this, "Movie Information");
		this.InfoDialog.setSize(220, 60);
		this.InfoDialog.setResizable(false);
		this.InfoDialog.setLocation(5, 60);
		Label lInfo = new Label(message);

		GridBagLayout gbl1 = new GridBagLayout();
		this.InfoDialog.setLayout(gbl1);
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.fill = GridBagConstraints.BOTH;
		gbc1.gridwidth = GridBagConstraints.REMAINDER;
		gbc1.gridheight = 1;
		gbc1.anchor = GridBagConstraints.CENTER;
		gbc1.weightx = 1.0;
		gbc1.weighty = 1.0;
		gbc1.insets = new Insets(5, 5, 5, 5);
		gbl1.setConstraints(lInfo, gbc1);
		this.InfoDialog.add(lInfo);

		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.fill = GridBagConstraints.NONE;
		gbc2.gridwidth = GridBagConstraints.REMAINDER;
		gbc2.gridheight = GridBagConstraints.REMAINDER;
		gbc2.anchor = GridBagConstraints.CENTER;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.insets = new Insets(5, 5, 5, 5);
		gbl1.setConstraints(this.InfoDialogOk, gbc2);
		this.InfoDialog.add(this.InfoDialogOk);

		this.InfoDialog.setModal(true);
		this.InfoDialog.show();
		this.InfoDialog.hide();

	}

	/**
	 * Disposes the current InfoDialog, which ends the modal show() in informationMessage.
	 */
	private void InfoDialogDispose() {
		this.InfoDialog.dispose();
	}

	/**
	 * Closing the window ends the whole program, not just the frame.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			System.exit(0);
		}
	}

	/**
	 * Sends the three criteria with a fixed genre to getMovies, which fills the two holder arrays,
	 * paired by index. Find and Show all are disabled while the search runs and re-enabled
	 * afterwards, even when the call throws.
	 */
	private void MovieSearchFunction() {

		// The wait dialog is modeless, so show() returns at once and the search runs on the
		// calling thread. The dialog is disposed at the end.
		Dialog diag = new Dialog(this, "Movie Information", false);
		Panel pz = new Panel(new GridLayout(1, 1));
		Label lz = new Label("   Please wait...");
		pz.add(lz);
		diag.add(pz);
		diag.setSize(170, 50);
		diag.setResizable(false);
		diag.setLocation(25, 60);
		diag.show();

		MovieFind.setEnabled(false);
		MovieAll.setEnabled(false);
		String title = TitleField.getText();

		System.out.println("Movie searching...");
		String director = DirectorField.getText();
		String edition = EditionField.getText();
		// Genre is always 1, since the window has no genre control.
		int genre = 1;
		ArrayOfIntHolder movieIdArrayOut = new ArrayOfIntHolder();
		System.out.println("MovieSearch Level 1...");
		ArrayOfStringHolder titlesArrayOut = new ArrayOfStringHolder();
		System.out.println("MovieSearch Level 2...");
		try {
			System.out.println("MovieSearch Level 3...");
			service.getMovies(title, director, edition, genre, movieIdArrayOut,
					titlesArrayOut);
			System.out.println("MovieSearch Level 4...");
		} catch (Exception e) {
			System.out.println("Remote Error in find Movie");
			e.printStackTrace();
		}
		// lIds decides how many rows are built, and lTitles is read at the same index, so the
		// service has to return two arrays of equal length.
		String[] lTitles = titlesArrayOut.value;
		int[] lIds = movieIdArrayOut.value;

		lst.removeAll();

		if (lIds != null) {

			for (int i = 0; i < lIds.length; i++) {

				// A leading zero keeps single-digit ids two characters wide, e.g. 7 becomes "
				// 07". That keeps the titles in line; beforDetail reads the id up to the three
				// spaces after it.
				if (lIds[i] < 10)
					lst.add("  0" + lIds[i] + "   " + lTitles[i]);
				else
					lst.add("  " + lIds[i] + "   " + lTitles[i]);

			}
			// Preselecting the first row lets Schedule, Trailer and Critic work without the user
			// clicking a row.
			lst.select(0);
		}
		diag.dispose();
		MovieFind.setEnabled(true);
		MovieAll.setEnabled(true);
	}

	/**
	 * Parses the movie id and both ends of the range, asks getMovieInfo for matching sessions, and
	 * writes one row for each entry with a non-zero theatre id. The id is parsed before the try
	 * block, so IDField has to hold a number; beforDetail sets it from the selected movie row.
	 */
	private void DetailSearchFunction() {
		Dialog diag = new Dialog(this, "Movie Information", false);
		Panel pz = new Panel(new GridLayout(1, 1));
		Label lz = new Label("   Please wait...");
		pz.add(lz);
		diag.add(pz);
		diag.setSize(170, 50);
		diag.setResizable(false);
		diag.setLocation(25, 60);
		diag.show();
		System.out.println("schedule searching...");
		this.lst2.removeAll();
		int movieId = Integer.parseInt(IDField.getText());

		Calendar dateFromMin = Calendar.getInstance();
		// Year "04" becomes 2004 and month "03" becomes Calendar index 2. set(y, m, d) leaves the
		// other fields as getInstance set them, so these date calendars carry the current time of
		// day.
		dateFromMin.set(Integer.parseInt(FromYearField.getSelectedItem()) + 2000,
				Integer.parseInt(FromMonthField.getSelectedItem()) - 1,
				Integer.parseInt(FromDayField.getSelectedItem()));

		Calendar timeFromMin = Calendar.getInstance();
		// Only hour and minute come from the choices, and year, month and day are set to 0. For
		// example, "09" and "15" give a time of 09:15:00.
		timeFromMin.set(0, 0, 0, Integer.parseInt(FromHourField.getSelectedItem()),
				Integer.parseInt(FromMinField.getSelectedItem()), 0);

		Calendar dateFromMax = Calendar.getInstance();
		dateFromMax.set(Integer.parseInt(ToYearField.getSelectedItem()) + 2000,
				Integer.parseInt(ToMonthField.getSelectedItem()) - 1,
				Integer.parseInt(ToDayField.getSelectedItem()));

		Calendar timeFromMax = Calendar.getInstance();
		timeFromMax.set(0, 0, 0, Integer.parseInt(ToHourField.getSelectedItem()),
				Integer.parseInt(ToMinField.getSelectedItem()), 0);

		// Output holders that getMovieInfo fills. Address, city, free seats, date and time are
		// indexed by the same i as the theatre ids.
		ArrayOfIntHolder idTheatreArrayOut = new ArrayOfIntHolder();
		ArrayOfStringHolder addressArrayOut = new ArrayOfStringHolder();
		ArrayOfStringHolder cityArrayOut = new ArrayOfStringHolder();
		ArrayOfIntHolder numFreesSeatsArrayOut = new ArrayOfIntHolder();
		ArrayOfDateTimeHolder sessionDateArrayOut = new ArrayOfDateTimeHolder();
		ArrayOfDateTimeHolder sessionTimeArrayOut = new ArrayOfDateTimeHolder();
		try {
			service.getMovieInfo(movieId, dateFromMin, timeFromMin,
					dateFromMax, timeFromMax, idTheatreArrayOut, addressArrayOut,
					cityArrayOut, numFreesSeatsArrayOut, sessionDateArrayOut,
					sessionTimeArrayOut);

			if (idTheatreArrayOut.value != null) {
				this.lst2.removeAll();
				for (int i = 0; i < idTheatreArrayOut.value.length; i++) {
					// Rows are written only for non-zero theatre ids. In the row text the month
					// gets +1 because Calendar counts from 0, and minutes below 10 get ":0", so
					// hour 14 and minute 5 print as 14:05.
					if (idTheatreArrayOut.value[i] != 0)

					{
						// Pads address and city with spaces to at least 10 characters so the
						// columns line up: "Paris" gains five spaces. Longer values are left as
						// they are, and a null value skips the padding.
						while (addressArrayOut.value[i] != null
								&& addressArrayOut.value[i].length() < 10)
							addressArrayOut.value[i] = addressArrayOut.value[i]
									+ " ";
						while (cityArrayOut.value[i] != null
								&& cityArrayOut.value[i].length() < 10)
							cityArrayOut.value[i] = cityArrayOut.value[i] + " ";
						// This uses the same leading-zero rule and three spaces as the movie list,
						// so beforBooking reads the theatre id the same way.
						if (idTheatreArrayOut.value[i] < 10)
							this.lst2
									.add("  0"
											+ idTheatreArrayOut.value[i]
											+ "   "
											+ addressArrayOut.value[i]
											+ "   "
											+ cityArrayOut.value[i]
											+ "   "
											+ sessionDateArrayOut.value[i]
													.get(Calendar.YEAR)
											+ "/"
											+ (sessionDateArrayOut.value[i]
													.get(Calendar.MONTH) + 1)
											+ "/"
											+ sessionDateArrayOut.value[i]
													.get(Calendar.DAY_OF_MONTH)
											+ " at "
											+ sessionTimeArrayOut.value[i]
													.get(Calendar.HOUR_OF_DAY)
											+ (sessionTimeArrayOut.value[i]
													.get(Calendar.MINUTE) < 10 ? ":0" : ":")
											+ sessionTimeArrayOut.value[i]
													.get(Calendar.MINUTE));
						else
							this.lst2
									.add("  "
											+ idTheatreArrayOut.value[i]
											+ "   "
											+ addressArrayOut.value[i]
											+ "   "
											+ cityArrayOut.value[i]
											+ "   "
											+ sessionDateArrayOut.value[i]
													.get(Calendar.YEAR)
											+ "/"
											+ (sessionDateArrayOut.value[i]
													.get(Calendar.MONTH) + 1)
											+ "/"
											+ sessionDateArrayOut.value[i]
													.get(Calendar.DAY_OF_MONTH)
											+ " at "
											+ sessionTimeArrayOut.value[i]
													.get(Calendar.HOUR_OF_DAY)
											+ (sessionTimeArrayOut.value[i]
													.get(Calendar.MINUTE) < 10 ? ":0" : ":")
											+ sessionTimeArrayOut.value[i]
													.get(Calendar.MINUTE));
					}

					// Selects the first row so that detailBooking has a schedule to copy without a
					// click.
					this.lst2.select(0);
				}
			}
		} catch (Exception e) {
			// Only this message is printed here, not the exception or its stack trace.
			System.out.println("Remote Error in schedule information");
		}
		diag.dispose();
	}

	/**
	 * Books the typed number of seats under the first and last name against the theatre id from
	 * beforBooking, then shows the returned ticket number in a modal dialog. A non-numeric id or
	 * seat count throws inside the try block, ending with the error message and the wait dialog
	 * disposed.
	 */
	private void bookingFunction() {
		Dialog diag = new Dialog(this, "Movie Information", false);
		Panel pz = new Panel(new GridLayout(1, 1));
		Label lz = new Label("   Please wait...");
		pz.add(lz);
		diag.add(pz);
		diag.setSize(170, 50);
		diag.setResizable(false);
		diag.setLocation(25, 60);
		diag.show();
		System.out.println("Booking...");
		try {
			String fName = this.FNameField.getText();
			String lName = this.LNameField.getText();
			int theatreId = Integer.parseInt(IDBookField.getText());
			int nbPlaces = Integer.parseInt(NumSeatsField.getText());
			int ticketNumber = service.bookTicket(fName, lName, theatreId,
					nbPlaces);

			// The wait dialog is disposed first because informationMessage blocks until the user
			// presses Ok.
			diag.dispose();
			informationMessage("Your ticket number is :" + ticketNumber);
			System.out.println("Successfully booked : Your ticket number is :"
					+ ticketNumber);
		} catch (Exception e) {
			diag.dispose();
			System.out.println("Remote Error in booking");
		}

	}

	/**
	 * Disables the movie action buttons, asks getMovieTrailer for a URL, and downloads it over
	 * HTTP into trailerDir/mytrailer.mpg. The buttons are re-enabled after both success and
	 * failure. The Critic button is not among those disabled.
	 */
	private void trailerFunction() {
		this.MovieDetail.setEnabled(false);
		this.MovieBooking.setEnabled(false);
		this.MovieTrailer.setEnabled(false);
		this.MovieEmpty.setEnabled(false);
		MovieFind.setEnabled(false);
		MovieAll.setEnabled(false);

		Dialog diag = new Dialog(this, "Movie Information", false);
		Panel pz = new Panel(new GridLayout(1, 1));
		Label lz = new Label("   Please wait...");
		pz.add(lz);
		diag.add(pz);
		diag.setSize(170, 50);
		diag.setResizable(false);
		diag.setLocation(25, 60);
		diag.show();
		System.out
				.println("showing trailer...at "
						+ System.currentTimeMillis());
		String trailerUri = "";
		BufferedInputStream in = null;
		FileOutputStream file = null;
		try {

			System.out.println("Trailer Client level 1");
			int movieId = Integer.parseInt(this.IDField.getText());
			System.out.println("Trailer Client level 2");
			// A null URI is only logged here. new URL below then throws, and control moves to the
			// catch block.
			trailerUri = service.getMovieTrailer(movieId);
			if (trailerUri != null)
				System.out.println("Trailer Client level 7" + trailerUri);
			else
				System.out.println("Trailer is null");
			System.out.println("I start wait at "
					+ System.currentTimeMillis());
			long b = System.currentTimeMillis();
			URL url;
			System.out.println("Trailer Client level 10");

			url = new URL(trailerUri);

			System.out.println("Trailer Client level 11");
			// The cast assumes an http or https URL. Any other scheme makes the cast throw into
			// the catch block.
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();

			System.out.println("Trailer Client level 12");
			in = new BufferedInputStream(urlc
					.getInputStream());

			System.out.println("Trailer Client level 13");
			String tmpName = trailerDir + "/" + "mytrailer.mpg";

			System.out.println("Trailer Client level 14");
			File tmpFile = new File(tmpName);

			System.out.println("Trailer Client level 15");
			file = new FileOutputStream(tmpFile);
			System.out.println("Trailer Client level 16");
			byte data[] = new byte[1000];
			int size;
			System.out.println("Trailer Client level 17");
			// read returns -1 at end of stream, which ends the loop. A 2500-byte trailer is
			// written in reads of 1000, 1000 and 500 bytes.
			size = in.read(data, 0, data.length);
			while (size > 0) {
				file.write(data, 0, size);
				size = in.read(data, 0, data.length);

			}
			System.out.println("Trailer Client level 18");
			// On success both streams are closed here. The catch block closes them through
			// closeStream, because an exception can leave either one open or null.
			file.close();
			in.close();
			System.out.println("Trailer Client level 19");
			long e = System.currentTimeMillis();
			System.out.println("I down wait after " + (e - b));
			diag.dispose();
			// The wait dialog is disposed before this call because informationMessage blocks until
			// Ok.
			informationMessage("trailer saved into " + trailerDir);
			System.out.println("The video trailer file : " + trailerDir + "/"
					+ "mytrailer.mpg");
		} catch (Exception e) {
			closeStream(file);
			closeStream(in);
			diag.dispose();
			System.out.println("Remote Error in show trailer");
			e.printStackTrace();
		}
		// These run after either path, so a failed download still re-enables the buttons.
		this.MovieDetail.setEnabled(true);
		this.MovieBooking.setEnabled(true);
		this.MovieTrailer.setEnabled(true);
		this.MovieEmpty.setEnabled(true);
		MovieFind.setEnabled(true);
		MovieAll.setEnabled(true);

	}

	/**
	 * Closes a download stream that a failure left open; null when it was never opened.
	 */
	private void closeStream(Closeable stream) {
		// Exceptions from close are swallowed, so cleanup after a failure cannot throw a second
		// exception.
		try {
			if (stream != null)
				stream.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Ok with Audio mode checked leaves criticismsMode at the 0 that criticismsFunction set. Ok
	 * with Text mode sets 1, and Cancel sets -1. Hiding the modal dialog lets criticismsFunction
	 * resume.
	 */
	private void criticismsModeFunction(int value) {

		if (value == -1)
			criticismsMode = -1;
		else if ((this.boxGroup.getSelectedCheckbox().getLabel())
				.equals("Text mode"))
			criticismsMode = 1;

		modeDiag.hide();
	}

	/**
	 * Hiding keeps the dialog object, but the next text request builds a new one anyway.
	 */
	private void criticTextFunction() {
		criticTextDiag.hide();
	}

	/**
	 * Resets the mode to 0 before showing the modal mode dialog, so each press starts from audio.
	 * show() returns only after Ok or Cancel, and the code then takes the branch for the stored
	 * mode: audio download, nothing on Cancel, or a text dialog.
	 */
	private void criticismsFunction() {
		this.criticismsMode = 0;

		this.modeDiag.show();
		if (criticismsMode == 0) {
			System.out.println("Audio Mode Selected");

			Dialog diag = new Dialog(this, "Movie Information", false);
			Panel pz = new Panel(new GridLayout(1, 1));
			Label lz = new Label("   Please wait...");
			pz.add(lz);
			diag.add(pz);
			diag.setSize(170, 50);
			diag.setResizable(false);
			diag.setLocation(25, 60);
			diag.show();
			System.out.println("audio criticisms start..at "
					+ System.currentTimeMillis());
			String audioUri = "";
			// The audio is always written to this fixed path, replacing any earlier download.
			String audioLoc = "/opt/audio/critic.wav";
			long b = System.currentTimeMillis();
			BufferedInputStream in = null;
			FileOutputStream file = null;
			try {

				int movieId = Integer.parseInt(this.IDField.getText());
				audioUri = service.getAudioCriticisms(movieId);
				if (audioUri != null)
					System.out.println("Trailer Client level 7" + audioUri);
				else
					System.out.println("audio is null");
				// downloadStart times only the transfer. b, taken earlier, also covers the
				// getAudioCriticisms call, and its total is printed after the try.
				long downloadStart = System.currentTimeMillis();
				URL url;
				url = new URL(audioUri);
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				in = new BufferedInputStream(urlc
						.getInputStream());

				File tmpFile = new File(audioLoc);
				file = new FileOutputStream(tmpFile);
				byte data[] = new byte[1000];
				int size;
				size = in.read(data, 0, data.length);
				while (size > 0) {
					file.write(data, 0, size);
					size = in.read(data, 0, data.length);

				}

				file.close();
				in.close();
				long e = System.currentTimeMillis() - downloadStart;
				System.out.println("I down wait after " + e);
				// informationMessage blocks here while the wait dialog is still showing. The wait
				// dialog is disposed only after the user presses Ok.
				informationMessage("Criticisms saved into " + audioLoc);
			} catch (Exception e) {
				closeStream(file);
				closeStream(in);
				System.out.println("Remote Error in audio Criticisms");
				e.printStackTrace();
			}

			long a = System.currentTimeMillis();
			System.out.println("Movie searching down " + a);
			System.out.println("Time is " + (a - b));
			diag.dispose();

		} else if (criticismsMode == -1) {
		} else {
			System.out.println("Text Mode Selected");
			int movieId;

			// In the text branch the id is parsed before the try block, unlike in the audio
			// branch.
			movieId = Integer.parseInt(IDField.getText());
			String lCriticisms = "";
			try {
				lCriticisms = service.getTextCriticisms(movieId);
				System.out.println("Criticisms: " + lCriticisms);

				// Read-only area, 8 rows by 40 columns, holding the whole criticism text.
				TextArea textCriticisms = new TextArea(lCriticisms, 8, 40);
				textCriticisms.setEditable(false);
				// A new dialog is made on each text request, and adding criticTextButton to it
				// removes the button from the previous dialog.
				criticTextDiag = new Dialog(this, "Criticisms text");
				this.criticTextDiag.setSize(232, 247);
				this.criticTextDiag.setLocation(4, 18);

				GridBagLayout gbl = new GridBagLayout();
				criticTextDiag.setLayout(gbl);
				GridBagConstraints gbc = new GridBagConstraints();
				gbc.fill = GridBagConstraints.BOTH;
				gbc.gridwidth = GridBagConstraints.REMAINDER;
				// The text area gets gridheight 10 and weighty 10 against the button's 1, so it
				// takes most of the dialog's height.
				gbc.gridheight = 10;
				gbc.weightx = 5.0;
				gbc.weighty = 10.0;
				gbc.insets = new Insets(3, 5, 5, 5);
				gbl.setConstraints(textCriticisms, gbc);
				criticTextDiag.add(textCriticisms);

				GridBagConstraints gbc1 = new GridBagConstraints();
				gbc1.fill = GridBagConstraints.NONE;
				gbc1.gridwidth = 1;
				gbc1.gridheight = 1;
				gbc1.anchor = GridBagConstraints.SOUTH;
				gbc1.weightx = 1.0;
				gbc1.weighty = 1.0;
				gbc1.insets = new Insets(3, 5, 5, 5);
				gbl.setConstraints(this.criticTextButton, gbc1);
				criticTextDiag.add(this.criticTextButton);

				// The text dialog is modeless, so show() returns at once and Close hides the
				// dialog later.
				criticTextDiag.show();

			} catch (Exception e) {
				System.out.println("Error in getTextCriticisms ");
				e.printStackTrace();
			}

		}
	}

	/**
	 * Looks up the service named by uri through a stub at ndUri and reads the service, local and
	 * remote endpoints from the first result. It then builds the movie stub either directly on the
	 * service endpoint or on the address the broker's customizer chain returns. Success enables
	 * Find and Show all; any exception disables them and prints the stack trace.
	 */
	public void call(String uri, String ndUri, String withCustomizationString) {
		try {
			// equals is called on the argument, so it must not be null. main and confOk both pass
			// a non-null string.
			if (withCustomizationString.equals("no"))
				withCustomization = false;

			// First we try to locate the Service (uri) with ND

			System.out.println("Client Level 1");

			// The second constructor argument is null, and the stub is built from the ndUri text,
			// which must be a well-formed URL or the catch block runs.
			NDPortType ND_binding = new NDBindingStub(new URL(ndUri), null);

			System.out.println("Client Level 2");

			// Here we get informations from ND : Service Location (uri), Local
			// and Remote Broker Location (ServiceEP, localCustEP,
			// remoteCustEP)
			GetServiceData[] gsdResult = ND_binding.getService(uri);

			// Only the first result is used. An empty result array throws here and ends in the
			// catch block with the buttons disabled.
			String serviceEndPoint = gsdResult[0].getServiceEP();
			String localCustEndPoint = gsdResult[0].getCustLocalEP();
			String remoteCustEndPoint = gsdResult[0].getCustRemoteEP();
			System.out.println("Client Level 5 ");
			System.out.println("serviceEndPoint " + serviceEndPoint);
			System.out.println("localCustEndPoint " + localCustEndPoint);
			System.out.println("remoteCustEndPoint " + remoteCustEndPoint);

			URL portAddress = null;
			System.out.println("Client Level 6");
			// With customization on, the stub talks to whatever address the broker chain returns.
			// Otherwise it goes straight to the service endpoint.
			if (withCustomization) {
				System.out.println("Client Level 7");
				// The broker implementation is chosen by class name before the client instance is
				// requested, so this call must come before getClientInstance.
				BrokerFactory.setFactory("CoreBroker.CSoap.CSoapBrokerWrapper");
				System.out.println("Client Level 8");
				BrokerWrapper instance = BrokerFactory.getClientInstance();

				System.out.println("Client Level 9");
				String addr = null;
				// Without a broker instance the stub falls back to the plain service endpoint, the
				// same address used when customization is off.
				if (instance != null) {
					addr = instance.setCustomizerChain(localCustEndPoint,
							remoteCustEndPoint, serviceEndPoint);
				} else {
					System.out.println("Instance of Brocker is null");
					addr = serviceEndPoint;
				}

				System.out.println("returned addr=" + addr);
				portAddress = new URL(addr);
				System.out.println("CustEndPoint value = " + localCustEndPoint);
				System.out.println("CustEndPoint value = " + addr);
			} else
				portAddress = new URL(serviceEndPoint);

			System.out.println("Client Level 10");
			System.out.println("ServiceEndPoint value"
					+ serviceEndPoint.toString());

			// Replacing service sends every later remote action to the new endpoint, including
			// actions on screens that are already open.
			service = new MovieSOAPBindingStub(portAddress, null);
			if (connected)
				System.out.println("Successfully connected to the service");
			connected = true;
			MovieFind.setEnabled(true);
			MovieAll.setEnabled(true);
		} catch (Exception e) {
			MovieFind.setEnabled(false);
			MovieAll.setEnabled(false);
			System.out.println("Can't connect to Service");
			e.printStackTrace();
		}

	}

	/**
	 * Main method
	 */
	public static void main(String[] args) {
		MovieClientPDA movieClient;

		// The constructor already shows the window on the configuration card. call then connects
		// with the default URLs, and the Find buttons are enabled once it succeeds.
		movieClient = new MovieClientPDA();
		String localWsamiLocation = "http://localhost:8080/ozone/MovieAbstract.wsami";
		String ndLocation = "http://localhost:8080/services/ND";
		String withCustomizationString = "yes";

		// An optional first argument sets the customization flag: "no" skips the broker, and any
		// other value keeps it.
		if (args.length >= 1) {
			withCustomizationString = args[0];
		}
		movieClient.call(localWsamiLocation, ndLocation,
				withCustomizationString);

	}
}
