package com.calvelia.sdk;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A ".96ke" playlist: its first line holds the stream's key in Base64, the rest is the HLS playlist
 * (m3u8) of the stream. dir is the folder of a playlist read from a file: its segments lie there.
 */
final class Configuration {
	byte[] key;
	String m3u8;
	String dir;
	
	static Configuration parse(byte[] buffer)
	{
		String text = new String(buffer, StandardCharsets.UTF_8);
		int end = text.indexOf('\n');
		Configuration configuration = new Configuration();
		configuration.key = Base64.decode(text.substring(0, end).trim(), Base64.DEFAULT);
		configuration.m3u8 = text.substring(end + 1);
		return configuration;
	}
	
	static Configuration parse(String path) throws IOException
	{
		File file = new File(path);
		Configuration configuration = parse(Files.readAllBytes(file.toPath()));
		configuration.dir = file.getParent();
		return configuration;
	}
}
