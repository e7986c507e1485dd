/*
 * Accepts directories, so the chooser can navigate, and files whose extension is apsi or txt in
 * any letter case; files without an extension are rejected.
 */
package edu.ralrevio.eit.sia.apsi;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * APSI File Filter
 */
public class APSIFileFilter extends FileFilter {

	@Override
	public boolean accept(File pathname) {
		if (pathname.isDirectory()) {
			return true;
		}
		
		// get extension of file
		String ext = APSIUtils.getExtension(pathname);
		
		if(ext != null) {
			if(ext.equalsIgnoreCase("apsi") || ext.equalsIgnoreCase("txt")) {
				return true;
			}
		}
		
		return false;
	}

	@Override
	public String getDescription() {
		return "APSI Files";
	}

}
