/*
 * Reads both kinds of meta file as UTF-8 JSON through getFileStream, then rewrites each location
 * inside them through resolve, so later reads need not know where the meta file was. The HTTP
 * service overrides only getFileStream and resolve and reuses the parsing and rewriting here.
 */
package org.ixvanix.common.ui.wizards.online;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.eclipse.core.runtime.Path;
import org.ixvanix.common.ui.wizards.TizenTemplateException;
import org.ixvanix.common.ui.wizards.model.TemplateAppTypeMetaInfo;
import org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo;
import org.ixvanix.common.ui.wizards.model.TemplateMetaInfo;
import org.ixvanix.common.ui.wizards.model.TizenAppTypeMetaInfo;
import org.ixvanix.common.ui.wizards.model.TizenAppTypeUrlInfo;
import org.ixvanix.common.util.IOUtil;

import com.google.gson.Gson;

/**
 * Reads meta files and samples by local path. A relative location inside a meta file (a sample
 * list, zip, spec or preview) is resolved against the meta file's own location.
 */
public class TizenWizardLocalFileServiceImpl extends TizenWizardFileServiceImpl {

	@Override
	public TizenAppTypeMetaInfo getMetaFileToAppType(String serverUrl) throws TizenTemplateException {
		TizenAppTypeMetaInfo metaInfo = readMetaFile(serverUrl, TizenAppTypeMetaInfo.class);
		// The null checks cover an empty file, for which Gson returns null, and a file with no
		// appTypes.
		if (metaInfo != null && metaInfo.getAppTypes() != null) {
			for (TizenAppTypeUrlInfo appType : metaInfo.getAppTypes())
				appType.setMetaUrl(resolveUrl(serverUrl, appType.getMetaUrl()));
		}
		return metaInfo;
	}

	@Override
	public TemplateMetaInfo getMetaFileToSampleList(String metaUrl) throws TizenTemplateException {
		TemplateMetaInfo metaInfo = readMetaFile(metaUrl, TemplateMetaInfo.class);
		if (metaInfo != null && metaInfo.getAppTypes() != null) {
			for (TemplateAppTypeMetaInfo appType : metaInfo.getAppTypes()) {
				List<TemplateDescMetaInfo> samples = appType.getSamples();
				// samples is null when the JSON has no samples for this app type, so the loop
				// tests it on each pass.
				for (int i = 0; samples != null && i < samples.size(); i++) {
					TemplateDescMetaInfo sample = samples.get(i);
					sample.setZipUrl(resolveUrl(metaUrl, sample.getZipUrl()));
					sample.setDefUrl(resolveUrl(metaUrl, sample.getDefUrl()));
					// Previews are rewritten in place in the list Gson built.
					if (sample.getPreviewList() != null)
						sample.getPreviewList().replaceAll(preview -> resolveUrl(metaUrl, preview));
				}
			}
		}
		return metaInfo;
	}

	@Override
	public InputStream getFileStream(String fileUrl) throws TizenTemplateException {
		try {
			return new FileInputStream(fileUrl);
		} catch (FileNotFoundException e) {
			throw new TizenTemplateException("Cannot read " + fileUrl, e);
		}
	}

	/**
	 * The stream is closed in finally whether parsing succeeds or throws; a file that cannot be
	 * opened fails before the try.
	 */
	private <T> T readMetaFile(String metaUrl, Class<T> type) throws TizenTemplateException {
		InputStream inStream = getFileStream(metaUrl);
		try {
			return new Gson().fromJson(new InputStreamReader(inStream, StandardCharsets.UTF_8), type);
		} finally {
			IOUtil.tryClose(inStream);
		}
	}

	/**
	 * Null locations stay null, so resolve never receives one.
	 */
	private String resolveUrl(String metaUrl, String url) {
		return url == null ? null : resolve(metaUrl, url);
	}

	/**
	 * A relative path taken from the folder of the meta file; an absolute one, or an http URL, as it
	 * is.
	 */
	protected String resolve(String metaUrl, String url) {
		// For example metaUrl /srv/meta/list.json and url zip/a.zip give /srv/meta/zip/a.zip with
		// the OS separator; a url starting with http, https included, is kept.
		return url.startsWith("http") || new Path(url).isAbsolute() ? url
				: new Path(metaUrl).removeLastSegments(1).append(url).toOSString();
	}
}
