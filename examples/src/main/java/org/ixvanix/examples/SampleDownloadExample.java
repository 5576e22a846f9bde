/*
 * Walks the template wizard's sample path from the command line: args[0] locates the app-type meta
 * file, whose web entry leads to a sample list, and the first listed sample is wrapped in a
 * Template and downloaded. The description path is derived beside the sample's definition URL.
 * After the download, the sample's project/Desc.xml is read back and printed.
 */
package org.ixvanix.examples;

import java.io.File;

import org.ixvanix.common.core.application.InstallPathConfig;
import org.ixvanix.common.ui.wizards.model.Template;
import org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo;
import org.ixvanix.common.ui.wizards.model.TemplateDescription;
import org.ixvanix.common.ui.wizards.model.TemplateDescriptionHandler;
import org.ixvanix.common.ui.wizards.model.TizenAppTypeMetaInfo;
import org.ixvanix.common.ui.wizards.online.TizenWizardFileServiceImpl;

/**
 * Does the template wizard's part for the sample service (see README).
 */
public class SampleDownloadExample {

	public static void main(String[] args) throws Exception {
		TizenWizardFileServiceImpl service = new TizenWizardFileServiceImpl();
		// args[0] is required; with no arguments this line throws ArrayIndexOutOfBoundsException.
		TizenAppTypeMetaInfo appTypes = service.getMetaFileToAppType(args[0]);
		TemplateDescMetaInfo sample = service.getMetaFileToSampleList(appTypes.getMetaUrl("web"))
				.getTemplateAppTypeMetaInfo("web").getSamples().get(0);
		System.out.println("sample " + sample.getSampleName() + " " + sample.getSampleVersion() + ": " + sample.getZipUrl());

		Template template = new Template("web", sample);
		String defUrl = sample.getDefUrl();
		// Keeps the def URL up to and including its last slash and appends description.xml, so
		// .../a/b.def gives .../a/description.xml.
		template.setDescPath(defUrl.substring(0, defUrl.lastIndexOf('/') + 1) + "description.xml");
		service.getDownloadToRequest(template);
		System.out.println("downloaded to " + template.getLocalSamplePath() + ", indexed in "
				+ InstallPathConfig.getUserDataPath() + "/ide/local-samples");

		// Desc.xml is looked up in the project folder under the local sample path that the
		// download set.
		File descXml = template.getLocalSamplePath().append("project").append("Desc.xml").toFile();
		TemplateDescription desc = TemplateDescriptionHandler.unmarshalTproject(descXml);
		System.out.println("Desc.xml: " + desc.getSampleName() + " " + desc.getSampleVersion() + ", "
				+ desc.getProjectType() + ", " + desc.getDescription());
	}
}
