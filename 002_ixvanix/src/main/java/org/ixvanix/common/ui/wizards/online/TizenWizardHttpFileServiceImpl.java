package org.ixvanix.common.ui.wizards.online;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import org.ixvanix.common.ui.wizards.TizenTemplateException;

/**
 * Reads meta files and samples with HTTP GET, resolving relative URLs against the meta file's URL.
 */
public class TizenWizardHttpFileServiceImpl extends TizenWizardLocalFileServiceImpl {

	@Override
	public InputStream getFileStream(String fileUrl) throws TizenTemplateException {
		try {
			return new URL(fileUrl).openStream();
		} catch (IOException e) {
			throw new TizenTemplateException("Cannot get " + fileUrl, e);
		}
	}

	@Override
	protected String resolve(String metaUrl, String url) {
		return URI.create(metaUrl).resolve(url).toString();
	}
}
