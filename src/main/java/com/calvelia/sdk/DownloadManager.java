package com.calvelia.sdk;

import android.os.Environment;

/**
 * Where downloaded courses are kept: one folder per download (the same folder NSKUtils plays local
 * files from).
 */
final class DownloadManager {
	static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/DownJiuliuk";
}
