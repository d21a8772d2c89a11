package com.ibm.rpm.reporter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;

public class UnitTestReporter
{
	private static final String SOURCE = "reports" + File.separator + "com";
	private static final String LASTRUN = "c:\\lastrun";
	private static final String OUTPUT_PREFIX = "c:\\junitdelta";

	/**
	 * Construct a new reporter, which checks for changes between two
	 * test runs, hopefully the latest one and yesterday's
	 * @param present the folder containing the latest unit test run
	 * @param past yesterday's run
	 * @throws IOException I/O exception ahoy!
	 */
	public UnitTestReporter(File present, File past) throws IOException
	{
		// Set when a full run is needed: no stamp file, an unreadable stamp, or a stamp older than
		// six hours.
		boolean run = false;
		File source = new File(LASTRUN);
		if (source.exists())
		{
			DataInputStream dis = new DataInputStream(new FileInputStream(source));
			long lastrun = 0;
			try
			{
				// An empty or truncated stamp file throws EOFException; it is deleted and a full
				// run forced.
				lastrun = dis.readLong();
			}
			catch (EOFException e)
			{
				source.delete();
				run = true;
			}
			long now = System.currentTimeMillis();
			// Within six hours of the last full run, only compares, without archiving or updating
			// the stamp.
			if (now-lastrun > 21600000L) // 6 hours, in milliseconds
				run = true;
			else
				process(present, past);
			dis.close();	
		}
		else
		{
			source.createNewFile();
			run = true;
		}
		if (run)
		{
			// Archiving first replaces the past folder with a copy of the present one and brings
			// the latest reports into the present one, so the comparison that follows sees the
			// reports before and after.
			archive(present,past);
			process(present, past);
			DataOutputStream out = new DataOutputStream(new FileOutputStream(source));
			out.writeLong(System.currentTimeMillis());
			out.close();
		}
	}
	
	private void process(File present, File past) throws IOException
	{
		// today's state
		ArrayList failedNow = new ArrayList();
		ArrayList successfulNow = new ArrayList();
		grepContents(present, failedNow, successfulNow);
		
		// yesterday's state
		ArrayList failedYesterday = new ArrayList();
		ArrayList successfulYesterday = new ArrayList();
		grepContents(past, failedYesterday, successfulYesterday);
		
		// compare... 
		
		ArrayList justBroken = new ArrayList();
		// Names are matched ignoring case; each one is added at most once, because the inner loop
		// stops at the first match.
		for (Iterator it = successfulYesterday.iterator(); it.hasNext();)
		{
			String passedYesterdayItem = (String) it.next();
			for (Iterator it2 = failedNow.iterator(); it2.hasNext();)
			{
				String failedTodayItem = (String) it2.next();
				if (passedYesterdayItem.equalsIgnoreCase(failedTodayItem))
				{
					justBroken.add(failedTodayItem);
					break;
				}
			}
		}
		ArrayList justFixed = new ArrayList();
		for (Iterator it = successfulNow.iterator(); it.hasNext();)
		{
			String passedTodayItem = (String) it.next();
			for (Iterator it2 = failedYesterday.iterator(); it2.hasNext();)
			{
				String failedYesterdayItem = (String) it2.next();
				if (passedTodayItem.equalsIgnoreCase(failedYesterdayItem))
				{
					justFixed.add(passedTodayItem);
					break;
				}
			}		
		}
		
		System.out.println("Just broken\n" + justBroken);
		System.out.println("Just fixed\n" + justFixed);

		// The millisecond timestamp in the name gives each report its own file.
		File outputFile = new File(OUTPUT_PREFIX + System.currentTimeMillis() + ".txt");
		FileOutputStream out = new FileOutputStream(outputFile);
		PrintWriter pw = new PrintWriter(out);
		pw.println("Broken today: ");
		pw.println(justBroken);
		pw.println("Fixed today: ");
		pw.println(justFixed);
		pw.flush();
		pw.close();
	}
	
	private void grepContents(File when,
			ArrayList failedList, 
			ArrayList successfulList) 
					throws IOException
	{
		// brittle but effective. search patterns that indicate
		// test failure
		String failedStr = "class=\"Error\"";
		String failedStr2 = "class=\"Failure\"";
		
		for (Iterator it = FileUtils.iterateFiles(when, new String[] { "html"}, true); it.hasNext();)
		{
			File currentFile = (File) it.next();
			if (currentFile.getName().equalsIgnoreCase("package-summary.html")
					|| currentFile.getName().equalsIgnoreCase("package-frame.html"))
				continue; // ignore
			String currentFilename = currentFile.getCanonicalPath();
			// Keeps the path from the first "com" folder on and turns it into a dotted name, e.g.
			// "...\com\a\B.html" becomes "com.a.B".
			currentFilename = currentFilename.substring(currentFilename.indexOf(File.separator + "com" + File.separator)+1);
			currentFilename = currentFilename.replace(File.separatorChar,'.');
			currentFilename = currentFilename.substring(0, currentFilename.lastIndexOf(".html"));
			String currentContents = FileUtils.readFileToString(currentFile, (String) null);
			// A report counts as failed if it contains either marker; anything else counts as
			// passed.
			if (currentContents.indexOf(failedStr) != -1 || currentContents.indexOf(failedStr2) != -1)
				failedList.add(currentFilename);
			else
				successfulList.add(currentFilename);
		}
	}

	private void archive(File today, File yesterday) throws IOException
	{
		// If either folder is missing or unreadable, the process exits with status 1.
		if (today.isDirectory() && yesterday.isDirectory()
				&& today.canRead() && yesterday.canRead())
		{
			File now = today;
			File then = yesterday;
			// The past folder is deleted before the copy, so it ends up as an exact copy of the
			// present one.
			FileUtils.deleteDirectory(then);
			FileUtils.copyDirectory(now, then);
			// now copy the latest reports (reports/com) too
			File source = new File(SOURCE);
			if (!source.isDirectory() || !source.canRead())
				throw new IOException("can't read " + source);
			FileUtils.copyDirectoryToDirectory(source, now);
		}
		else
		{
			System.err.println("Can't read input!");
			System.exit(1);
		}
	}
	
	/**
	 * Main program entry point. Compares the unit test reports of two
	 * runs and writes the tests just broken and just fixed to a file.
	 * @param args the old report folder, then the new one
	 * @throws IOException 
	 */
	public static void main(String[] args) throws IOException
	{
		if (args.length != 2)
		{
			System.err.println("Usage: <old> <new>");
			System.exit(2);
		}
		
		// Arguments come in the order old, then new.
		File present = new File(args[1]);
		File past = new File(args[0]);
		new UnitTestReporter(present,past);
	}
}
