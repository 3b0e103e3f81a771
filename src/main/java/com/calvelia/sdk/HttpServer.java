/*
 * A local NanoHTTPD server that feeds a player an HLS stream, listening on a port picked at start
 * through super(0). Playlist requests (.m3u8, and .96ke in stream mode) load a Configuration,
 * either from a .96ke file in a download folder or from bytes fetched at baseUrl. The playlist
 * then has each quoted URI attribute rewritten to this server's /file.key. Later .key requests
 * return that Configuration's key, and .ts requests are read from its folder or relayed from
 * baseUrl. Requests that match no branch or throw get NanoHTTPD's default response.
 */
package com.calvelia.sdk;

import android.annotation.SuppressLint;
import android.util.Base64;
import android.util.Log;

import com.calvelia.sdk.nanohttpd.protocols.http.IHTTPSession;
import com.calvelia.sdk.nanohttpd.protocols.http.NanoHTTPD;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Response;
import com.calvelia.sdk.nanohttpd.protocols.http.response.Status;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class HttpServer extends NanoHTTPD {
	static final int FILE_SERVER = 0;
	static final int STREAM_SERVER = 1;
	
	/**
	 * Set by the latest playlist request and read by later .key and .ts requests, so a playlist
	 * must be served before its key or segments.
	 */
	private Configuration configuration = null;
	private byte[] key;
	private int type = FILE_SERVER;
	private String baseUrl = "";
	private String keyUrl = "";
	private HashMap<String, String> tsUrl = new HashMap<String, String>();
	
	HttpServer(int type, String baseUrl)
	{
		super(0);
		this.type = type;
		this.baseUrl = baseUrl;
	}
	
	/**
	 * Compares canonical paths, so ".." steps are resolved first. The added separator keeps a
	 * sibling such as /data/dl2 from matching the base /data/dl.
	 */
	private static boolean isInside(File base, File file) throws IOException
	{
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.equals(basePath) || filePath.startsWith(prefix);
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	@Deprecated
	protected Response serve(IHTTPSession session) {
		InputStream in = null;
		
		try 
		{
			String path = session.getUri();
			
			Log.d("DEMO", String.format("HTTP %s", path));
			
			// Extensions are tested in this order: .key, .ts, .96ke, .m3u8.
			if (path.endsWith(".key"))
			{
				return Response.newFixedLengthResponse(Status.OK, "application/octet-stream", configuration.key);
			}
			
			if (path.endsWith(".ts"))
			{
				Response response = null;
				if (type == FILE_SERVER)
				{
					// The request path is appended to the configuration folder, and a result that
					// resolves outside that folder gets the default response.
					File file = new File(configuration.dir + path);
					if (!isInside(new File(String.valueOf(configuration.dir)), file))
					{
						return super.serve(session);
					}
					response = Response.newFixedLengthResponse(Status.OK, "video/MP2T", new FileInputStream(file), file.length());
				}
				else
				{
					DefaultHttpClient httpClient = new DefaultHttpClient();
					// substring(1) drops the leading slash, so baseUrl, which ends in '/', plus
					// "seg1.ts" names the remote segment.
					HttpResponse httpResponse = httpClient.execute(new HttpGet(baseUrl + path.substring(1)));
					response = Response.newFixedLengthResponse(Status.OK, "video/MP2T", httpResponse.getEntity().getContent(), httpResponse.getEntity().getContentLength());
				}
				return response;
			}
			
			if (path.endsWith(".96ke"))
			{
				// In file mode .96ke files are not served directly.
				if (type == FILE_SERVER)
				{
					return super.serve(session);
				}				
				else
				{
					DefaultHttpClient httpClient = new DefaultHttpClient();
					HttpResponse httpResponse = httpClient.execute(new HttpGet(baseUrl + path.substring(1)));
					byte[] buffer = EntityUtils.toByteArray(httpResponse.getEntity());
					
					configuration = Configuration.parse(buffer);
					
					// Replacing every quoted URI makes the player fetch the key from this server's
					// /file.key instead of the address in the playlist.
					String content = configuration.m3u8.toString().replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
					
					return Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL", content);
				}
			}
			
			if (path.endsWith(".m3u8")) 
			{
				if (type == FILE_SERVER)
				{
					// the playlist name is the Base64-encoded download directory
					path = path.substring(1, path.length() - 5);
					// The decoded name may be relative; it is then resolved against
					// DownloadManager.downloadDir, so "v1.2.12" maps to the same folder as
					// Downloader.dir().
					path = new String(Base64.decode(path, Base64.DEFAULT), "UTF-8");					
					File playlistDir = new File(path).isAbsolute() ? new File(path) : new File(String.valueOf(DownloadManager.downloadDir), path);
					// Folders outside the download root get the default response.
					if (!isInside(new File(String.valueOf(DownloadManager.downloadDir)), playlistDir))
					{
						return super.serve(session);
					}
					File[] files = playlistDir.listFiles(new FileFilter() {						
						@Override
						public boolean accept(File pathname) {
							return pathname.getName().endsWith(".96ke");
						}
					});
					// Only the first .96ke file listed is used; a folder without one falls through
					// to the default response.
					if (files.length > 0)
					{						
						configuration = Configuration.parse(files[0].getAbsolutePath());
						
						String content = configuration.m3u8.toString().replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
						
						return Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL", content);
					}
				}
				else
				{	
					// Stream mode asks baseUrl for the .96ke file with the same base name and
					// serves it as the playlist.
					path = path.replaceAll(".m3u8", ".96ke");
					DefaultHttpClient httpClient = new DefaultHttpClient();
					HttpResponse httpResponse = httpClient.execute(new HttpGet(baseUrl + path.substring(1)));
					byte[] buffer = EntityUtils.toByteArray(httpResponse.getEntity());
					
					configuration = Configuration.parse(buffer);
					
					String content = configuration.m3u8.toString().replaceAll("URI=\"[^\"]+\"", String.format("URI=\"http://localhost:%d/file.key\"", getListeningPort()));
					
					return Response.newFixedLengthResponse(Status.OK, "application/x-mpegURL", content);
				}
			}
		}
		catch (Exception e)
		{
			Log.d("DEMO", String.format("HTTP ERROR %s", e.getMessage()));
			e.printStackTrace();
		}
		finally 
		{
			if (in != null)
			{
				try 
				{
					in.close();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}	
			}
		}
		// Reached when no extension matches, a branch found nothing, or an exception was logged.
		return super.serve(session);
	}	
}
