/*
 * Declares a listener that receives a current length, a maximum length and a float progress.
 */
package com.selrevo.ProgressUpload;

interface ProgressCallback {
	void onProgressChanged(long currentLength, long maxLength,
                           float progress);

}
