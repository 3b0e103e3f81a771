/*
 * An AsyncTask base for each Downloader step. Subclasses override run, which executes in the
 * background, while the pre and post hooks set isRunning and report to the Downloader. A thrown
 * exception sets status 5 and saves the state, then goes to onPostExecute, where the Downloader
 * clears its queue.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;
import android.util.Log;

class Task extends AsyncTask<Void, Void, Exception>
{
	boolean isRunning = false;
	Downloader downloader;
	
	Task(Downloader downloader) 
	{
		this.downloader = downloader;
	}

	@Override
	protected void onPreExecute() 
	{
		isRunning = true;
		downloader.onPreExecute();
	}

	@Override
	protected Exception doInBackground(Void... params) 
	{
		try 
		{
			run();
			return null;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			downloader.downloadInfo.setStatus(5);
			downloader.save();
			
			Log.i("ceshi", e.getMessage()+"---------------------Exception");
			
			return e;
		}
	}

	@Override
	protected void onPostExecute(Exception e) 
	{
		isRunning = false;
		downloader.onPostExecute(e);
	}

	@Override
	protected void onProgressUpdate(Void... values) 
	{
		downloader.onProgressUpdate();
	}
	
	/**
	 * The empty default means a plain Task finishes at once with no error, and the queue moves on.
	 */
	void run() throws Exception 
	{
		
	}
}
