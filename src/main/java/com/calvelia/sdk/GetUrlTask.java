/*
 * A Task step that fills the downloader's URL from a video-info request when none is known yet,
 * picking the JSON field by channel and speed. Before it runs, it sets status 3 unless the status
 * is 4 or 7, and those two statuses also make run return at once.
 */
package com.calvelia.sdk;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

final class GetUrlTask extends Task {

	GetUrlTask(Downloader downloader) {
		super(downloader);
	}

	@Override
	protected void onPreExecute() {
		if (downloader.downloadInfo.getStatus() != 4 
				&& downloader.downloadInfo.getStatus() != 7)
		{
			downloader.downloadInfo.setStatus(3);
		}
		super.onPreExecute();
	}

	@Override
	void run() throws Exception 
	{
		if (downloader.downloadInfo.getStatus() == 4 
				|| downloader.downloadInfo.getStatus() == 7)
		{
			return;
		}
		
		// A URL restored by load is reused, so the request is made only when no URL was saved.
		if (downloader.url != null && downloader.url.length() > 0)
		{
			return;
		}
		
		String path = String.format("http://video.example/common/getVideoInfoByIndex?videoId=%s&index=1", downloader.downloadInfo.name);
		DefaultHttpClient httpClient = new DefaultHttpClient();
		JSONObject obj;
		try
		{
			HttpResponse response = httpClient.execute(new HttpGet(path));
			obj = new JSONObject(EntityUtils.toString(response.getEntity()));
		}
		finally
		{
			// The connection manager is shut down even when the request or JSON parsing throws;
			// the exception then reaches Task, which records status 5.
			httpClient.getConnectionManager().shutdown();
		}
		// Channels 2 and 3 have their own fields, and any other channel uses the channel 1 fields.
		// Speeds other than 12 and 15 use the speed 10 field, so channel 3 with speed 11 reads
		// "96ke_audio_url". getString throws when the field is absent.
		switch(downloader.channel)
		{
		case 2:
			switch (downloader.speed) {
			case 10:
			default:
				downloader.url = obj.getString("96ke_high_url");
				break;
			case 12:
				downloader.url = obj.getString("96ke_high_12x_url");
				break;
			case 15:
				downloader.url = obj.getString("96ke_high_15x_url");
				break;
			}
			break;
			
		case 3:
			switch (downloader.speed) {
			case 10:
			default:
				downloader.url = obj.getString("96ke_audio_url");
				break;
			case 12:
				downloader.url = obj.getString("96ke_audio_12x_url");
				break;
			case 15:
				downloader.url = obj.getString("96ke_audio_15x_url");
				break;
			}
			break;
			
		case 1:
		default:
			switch (downloader.speed) {
			case 10:
			default:
				downloader.url = obj.getString("96ke_low_url");
				break;
			case 12:
				downloader.url = obj.getString("96ke_low_12x_url");
				break;
			case 15:
				downloader.url = obj.getString("96ke_low_15x_url");
				break;
			}
			break;
		}
	}
}
