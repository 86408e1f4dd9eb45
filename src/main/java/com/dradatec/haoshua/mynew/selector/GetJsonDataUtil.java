/*
 * Reads a text file bundled in the app's assets into one string, line by line, and returns what it
 * read.
 */
package com.dradatec.haoshua.mynew.selector;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil
{

	public String getJson(Context context, String fileName)
	{

		// readLine strips line endings and none are added back, so a file of the lines "a" and "b"
		// comes back as "ab".
		StringBuilder stringBuilder = new StringBuilder();
		try
		{
			AssetManager assetManager = context.getAssets();
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName)));
			try
			{
				String line;
				while ((line = bf.readLine()) != null)
				{
					stringBuilder.append(line);
				}
			} finally
			{
				// The reader is closed in the finally block, so it is closed even when a read
				// throws.
				bf.close();
			}
		} catch (IOException e)
		{
			// On an IOException, such as a missing asset, the trace is printed and the text read
			// so far is returned; if opening failed, that is an empty string.
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}



}
