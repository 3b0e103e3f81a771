/*
 * The public entry point for playback. startHttpServer keeps at most one HttpServer, stopping the
 * previous one before starting a new one. prepareLocalFileAsync and preparePlay return localhost
 * URLs served by that server. prepareNetworkStreamAsync only fetches the video-info JSON in the
 * background and hands it to the listener.
 */
package com.calvelia.sdk;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Base64;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class MediaServer
{
	private static HttpServer httpServer = null;
	/**
	 * The index sent with video-info requests. It is shared across calls, and each reconnect
	 * raises it by one.
	 */
	private static int index = 1;
	
	static void startHttpServer(int type, String baseUrl) throws IOException
	{
		if (httpServer != null)
		{
			httpServer.stop();
			httpServer = null;
		}
		
		httpServer = new HttpServer(type, baseUrl);
		httpServer.start();
	}
	
	@SuppressLint("DefaultLocale")
	public static synchronized void prepareLocalFileAsync(String id, int channel, int speed, OnPreparedListener listener)
	{
		try
		{
			startHttpServer(HttpServer.FILE_SERVER, "");			
			if (listener != null)
			{
				// The playlist name is Base64, with no wrapping, of id.channel.speed, the same
				// form as Downloader's id, so HttpServer decodes it back to that download's
				// folder.
				listener.onPrepared(String.format("http://localhost:%d/%s.m3u8", httpServer.getListeningPort(), Base64.encodeToString(String.format("%s.%d.%d", id, channel, speed).getBytes(), Base64.NO_WRAP)));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (listener != null)
			{
				listener.onError();
			}
		}
	}
	
	@SuppressLint("DefaultLocale")
	public static synchronized void prepareNetworkStreamAsync(final String id, final boolean reconnect, final OnPreparedListener listener)
	{
		try
		{		
			new AsyncTask<Void, Void, JSONObject>() {
				@Override
				protected JSONObject doInBackground(Void... params) {
					String url = "";
					try  
					{
						// Locking on the class makes this request and the index update wait for
						// the synchronized static methods, and the reverse.
						synchronized (MediaServer.class) {
							if (reconnect)
							{
								index ++;
								// Math.max keeps the index at least 1, even if the increment wraps
								// past Integer.MAX_VALUE.
								index = Math.max(index, 1);
							}
							url = String.format("http://video.example/common/getVideoInfoByIndex?videoId=%s&index=%d", id, index);
							RequestCall request = OkHttpUtils.get().url(url).build();
							Response response = request.execute();
							ResponseBody body = response.body();
							String content = body.string();							
							JSONObject obj = new JSONObject(content);
							return obj;
						}
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					return null;				
				}
				
				@Override
				protected void onPostExecute(JSONObject result) {
					// Runs on the main thread; a null result from any failure in the background
					// becomes onError.
					if (listener != null)
					{
						if (result == null) listener.onError();
						else listener.onPrepared(result);
					}
				}
			}.execute();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (listener != null)
			{
				listener.onError();
			}
		}
	}
	
	@SuppressLint("DefaultLocale")
	public static synchronized String preparePlay(String path) throws Exception
	{	
		// Only .96ke paths go through the server. The part up to the last slash becomes the stream
		// server's baseUrl, and the file name is requested as .m3u8, so ".../a.96ke" becomes
		// localhost:port/a.m3u8. Other paths are returned unchanged.
		if (path.endsWith(".96ke"))
		{
			int pos = path.lastIndexOf('/') + 1;
			MediaServer.startHttpServer(HttpServer.STREAM_SERVER, path.substring(0, pos));
			path = path.replaceAll(".96ke", ".m3u8");
			return String.format("http://localhost:%d/%s", httpServer.getListeningPort(), path.substring(pos));
		}
		
		return path;
	}
	
	public static interface OnPreparedListener {
		void onPrepared(JSONObject obj);
		void onPrepared(String result);
		void onError();
	}
}
