/*
 * Lazily builds a JavaHelp HelpBroker from a help set found through APSIEditorFrame's class
 * loader. If loading fails, an ExceptionDialog is shown and hb stays null, so the next getHb call
 * tries again.
 */
package edu.ralrevio.eit.sia.apsi;

import edu.ralrevio.eit.sia.apsi.dialogs.ExceptionDialog;

import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;

public class APSIHelp {
	private static HelpBroker hb;
	
	private APSIHelp() {
		create();
	}
	
	private static void create() {
		try {
			URL hsURL = HelpSet.findHelpSet(APSIEditorFrame.class.getClassLoader(),"edu/ralrevio/eit/sia/apsi/help/APSIHelp.hs");
			HelpSet hs = new HelpSet(null, hsURL);
			hb = hs.createHelpBroker(); 
		} catch (Exception e) {
			new ExceptionDialog(null, e).setVisible(true);
		}
	}
	
	public static HelpBroker getHb() {
		if(hb == null) {
			create();
		}
		
		return hb;
	}

}
