/*
 * Converts meta objects to and from JSON with one Gson instance, using UTF-8 both ways.
 */
package org.ixvanix.common.ui.wizards.online;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

public class TizenMetaDataConvert {
	private final Gson gson = new Gson();

	/**
	 * The full JSON is built in memory first; the returned stream just reads those bytes.
	 */
	public InputStream convertInputStream(Object metaInfo) {
		return new ByteArrayInputStream(gson.toJson(metaInfo).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The object of that type read from a JSON file; null for an empty file.
	 */
	public Object convertJsontoFile(File jsonFile, Class<?> type) throws IOException {
		// Try-with-resources closes the reader even when parsing throws.
		try (Reader reader = new InputStreamReader(new FileInputStream(jsonFile), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, type);
		}
	}
}
