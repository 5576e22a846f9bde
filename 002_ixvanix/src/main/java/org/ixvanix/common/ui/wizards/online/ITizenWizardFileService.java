/*
 * Declares the wizard's file operations; in the shown implementations both meta readers parse JSON
 * opened through getFileStream and rewrite each location they contain so it can be opened
 * directly.
 */
package org.ixvanix.common.ui.wizards.online;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.ixvanix.common.ui.wizards.TizenTemplateException;
import org.ixvanix.common.ui.wizards.model.Template;
import org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo;
import org.ixvanix.common.ui.wizards.model.TemplateMetaInfo;
import org.ixvanix.common.ui.wizards.model.TizenAppTypeMetaInfo;

/**
 * Reads sample meta files and samples from a sample server or a local path, and keeps the local
 * sample index.
 */
public interface ITizenWizardFileService {

	void initFileService(String metaUrl);

	/**
	 * Implementations return the app-type list with each app type's meta URL resolved against
	 * serverUrl, or null for an empty file.
	 */
	TizenAppTypeMetaInfo getMetaFileToAppType(String serverUrl) throws TizenTemplateException;

	/**
	 * Likewise for a sample list: the zip, def and preview locations of every sample come back
	 * resolved against metaUrl.
	 */
	TemplateMetaInfo getMetaFileToSampleList(String metaUrl) throws TizenTemplateException;

	/**
	 * The caller owns the returned stream and must close it; a file that cannot be opened is
	 * reported as TizenTemplateException.
	 */
	InputStream getFileStream(String fileUrl) throws TizenTemplateException;

	void copySampleProject(String projectUrl, String toDir, String resourceFolderName, File... filters) throws IOException;

	void getDownloadToCreateProject(Template template) throws IOException;

	void getDownloadToRequest(Template template) throws IOException;

	void deleteLocalSampleToCreateProject(Template template) throws IOException;

	void deleteLocalSampleToRemoveRequest(Template template) throws IOException;

	void updateLocalMetafileToCreateSample(Template template) throws IOException;

	void updateLocalMetafileToDeleteSample(TemplateDescMetaInfo deleteSample, String appType) throws IOException;

	void createFile(InputStream inStream, File targetFile) throws FileNotFoundException, IOException;
}
