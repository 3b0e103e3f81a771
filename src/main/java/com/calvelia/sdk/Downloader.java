/*
 * Runs one download as a queue of Task objects. start queues load, URL lookup, config and download
 * steps, and push starts only the head task. onPostExecute then removes a finished head and starts
 * the next one, or clears the queue and sets status 5 when the task threw. stop, pause and delete
 * drop queued tasks and push a control task. Segment sizes and flags feed the DownloadInfo totals,
 * are written by save and read back by load from a text file named db in the download's folder,
 * and each status change is reported to the listener.
 */
package com.calvelia.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

final class Downloader {
	String url = null;
	int channel = 1;
	int speed = 10;
	AtomicBoolean isCancelled = new AtomicBoolean(false);
	boolean isRunning = false;
	List<Task> tasks = new ArrayList<Task>();
	List<Segment> segments = new ArrayList<Segment>();
	DownloadInfo downloadInfo = new DownloadInfo();
	
	DownloadManager.OnDownloadStatusChangedListener onDownloadStatusChangedListener;
	
	Downloader(String name, int channel, int speed, DownloadManager.OnDownloadStatusChangedListener listener)
	{
		// The id joins name, channel and speed, so name "v1", channel 2 and speed 12 give
		// "v1.2.12". dir() uses this id as the folder name, so each channel and speed combination
		// gets its own folder.
		downloadInfo.id = String.format("%s.%d.%d", name, channel, speed);
		downloadInfo.name = name;
		this.channel = channel;
		this.speed = speed;
		
		onDownloadStatusChangedListener = listener;
		if (onDownloadStatusChangedListener != null) {
			onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
		}
	}
	
	void start()
	{
		// Status 4 or 7 makes start do nothing; GetUrlTask skips the same two statuses.
		if (downloadInfo.getStatus() == 4 
				|| downloadInfo.getStatus() == 7)
		{
			return;
		}
		
		// A second start while running only re-reports the current info and queues nothing.
		if (isRunning)
		{
			if (onDownloadStatusChangedListener != null) {
				onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
			}
			return;
		}
		
		isRunning = true;
		isCancelled.set(false);
		downloadInfo.stopRecord();
		
		// The four tasks run one after another in this order, because execute only starts the head
		// of the list.
		push(new LoadTask(this));
		push(new GetUrlTask(this));
		push(new DownloadConfigTask(this));
		push(new DownloadTask(this));
	}
	
	void resume()
	{
		// Status 6 blocks resume; any other status goes through start and its own checks.
		if (downloadInfo.getStatus() == 6)
		{
			return;
		}
		
		start();
	}
	
	void stop()
	{
		if (!isRunning)
		{
			return;
		}
		
		// Dropping the queue makes the stop task the next one in line.
		tasks.clear();
		push(new StopTask(this));
	}
	
	void pause()
	{
		if (!isRunning)
		{
			return;
		}
		
		tasks.clear();
		push(new PauseTask(this));
	}
	
	void delete()
	{
		// The stop task is queued first when running, so the delete task runs after it.
		stop();
		push(new DeleteTask(this));
	}
	
	void push(Task task)
	{
		tasks.add(task);
		execute();
	}
	
	void execute()
	{
		// Only the head is started, and only if it is not already running, so a push during a
		// running task just waits in the list.
		if (tasks.size() > 0)
		{
			if (!tasks.get(0).isRunning)
			{
				tasks.get(0).execute();
			}
		}
	}
	
	void onPreExecute()
	{
		if (onDownloadStatusChangedListener != null) {
			onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
		}
	}
	
	void onPostExecute(Exception e)
	{
		// On success the finished head is removed before execute, which is what advances the queue
		// to the next task.
		if (e != null)
		{
			tasks.clear();
			downloadInfo.setStatus(5);
		}
		else
		{
			if (tasks.size() > 0)
			{
				tasks.remove(0);
			}
			execute();
		}
		
		if (onDownloadStatusChangedListener != null) {
			onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
		}
	}
	
	void onProgressUpdate()
	{
		if (onDownloadStatusChangedListener != null) {
			onDownloadStatusChangedListener.onDownloadStatusChanged(downloadInfo);
		}
	}
	
	void addSegment(String name, long size, boolean isDownloaded)
	{
		// The first segment resets both totals, so a repeated load recomputes them instead of
		// adding to old sums.
		if (segments.size() == 0)
		{
			downloadInfo.size = downloadInfo.downloadSize = 0;
		}
		
		Segment segment = new Segment();
		segment.name = name;
		segment.size = size;
		segment.isDownloaded = isDownloaded;
		
		// size sums every segment, while downloadSize counts only segments flagged as downloaded;
		// segments of 100 (done) and 50 (not done) give 150 and 100.
		downloadInfo.size += segment.size;
		downloadInfo.downloadSize += (segment.isDownloaded ? segment.size : 0);
		
		segments.add(segment);
	}
	
	String database()
	{
		return String.format("%s/db", dir());
	}
	
	String dir()
	{
		return String.format("%s/%s", DownloadManager.downloadDir, downloadInfo.id);
	}
	
	/**
	 * Reads the db file as a URL line, a status line, then one triple per segment. If the file is
	 * missing, it creates the folder and an empty file instead. A missing URL or status line
	 * leaves status and segments untouched. Sizes are parsed with Integer.parseInt, so they must
	 * fit in an int.
	 */
	void load() throws Exception 
	{
		BufferedReader reader = null;
		try
		{
			File file = new File(database());
			if (file.exists())
			{
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				url = reader.readLine();
				
				String status = reader.readLine();				
				if (url == null || status == null)
				{
					return;
				}
				downloadInfo.setStatus(Integer.parseInt(status));				
				segments.clear();
				
				// each segment is stored as three lines: name, size, downloaded flag
				String name = null, size = null, flag = null;				
				while (true)
				{
					name = reader.readLine();
					size = reader.readLine();
					flag = reader.readLine();
					if (name == null || size == null || flag == null)
					{
						break;
					}
					addSegment(name, Integer.parseInt(size), Integer.parseInt(flag) > 0);
				}
				// All three are null only if the file ended right after a whole triple; one or two
				// leftover lines mean a cut-off record, and the load throws.
				if (name != null || size != null || flag != null)
				{
					throw new Exception();
				}
			}
			else
			{
				new File(dir()).mkdirs();
				file.createNewFile();
			}
		}
		finally
		{
			if (reader != null)
			{
				try 
				{
					reader.close();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Writes the same line format that load reads and overwrites the file each time. With no URL
	 * yet it writes an empty file. Errors are printed, not thrown.
	 */
	void save()
	{
		FileOutputStream fos = null;
		try
		{
			StringBuilder sb = new StringBuilder();
			
			if (url != null)
			{
				sb.append(url + "\n");
				sb.append(String.format("%d\n", downloadInfo.getStatus()));
				for (Segment segment : segments)
				{
					sb.append(String.format("%s\n", segment.name));
					sb.append(String.format("%d\n", segment.size));
					sb.append(String.format("%d\n", segment.isDownloaded ? 1 : 0));
				}
			}
			
			fos = new FileOutputStream(database(), false);
			fos.write(sb.toString().getBytes());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (fos != null)
			{
				try 
				{
					fos.close();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}	
			}
		}
	}
}
