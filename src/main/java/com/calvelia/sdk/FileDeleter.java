/*
 * Deletes folder trees off the main thread, one at a time. delete adds paths to a shared list and
 * starts an AsyncTask for the head only when none is running. When that task finishes,
 * onPostExecute removes the head and calls delete(null) to start the next path. truncate removes
 * files depth-first and then the emptied folder.
 */
package com.calvelia.sdk;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class FileDeleter {
	private static AsyncTask<String, Void, Void> asyncTask = null;
	private static List<String> list = new ArrayList<String>();
	
	private static void truncate(String dirPath)
	{
		File dir = new File(dirPath);
		File[] files = dir.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
		{
			if (files[i].isDirectory())
			{
				truncate(files[i].getAbsolutePath());
			}
			else
			{
				files[i].delete();
			}
		}
		
		dir.delete();
	}
	
	static void delete(String path)
	{
		synchronized (FileDeleter.class) {
			if (path != null)
			{
				list.add(path);
			}
			if (list.size() > 0 && asyncTask == null)
			{
				asyncTask = new AsyncTask<String, Void, Void>(){
					@Override
					protected Void doInBackground(String... params) {
						truncate(params[0]);
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						synchronized (FileDeleter.class) {
							asyncTask = null;
							if (list.size() > 0)
							{
								list.remove(0);
							}
							delete(null);
						}
					}
				};
				asyncTask.execute(list.get(0));
			}
		}
	}
}
