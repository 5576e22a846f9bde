/*
 * Checks that TemplateDescriptionHandler.unmarshalTproject maps an Overview XML file onto a
 * TemplateDescription, and that TemplateDescMetaInfo copies its main fields and looks up a
 * required version by profile. Each XML snippet is written to a fresh temporary file before it is
 * read.
 */
package org.ixvanix.common.ui.wizards.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateDescriptionHandlerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private TemplateDescription read(String xml) throws IOException {
		File file = tmp.newFile();
		Files.writeString(file.toPath(), xml);
		return TemplateDescriptionHandler.unmarshalTproject(file);
	}

	/**
	 * Holds one of every element, with two previews and two platforms whose profile names differ
	 * in letter case.
	 */
	private TemplateDescription readDescXml() throws IOException {
		return read("<?xml version=\"1.0\"?><Overview><SampleName>List</SampleName><SampleVersion>2.0</SampleVersion>"
				+ "<SampleLevel>3</SampleLevel><Description>A list</Description><ProjectType>native</ProjectType>"
				+ "<HasOption>true</HasOption><PreviewList><Preview>a.png</Preview><Preview>b.png</Preview></PreviewList>"
				+ "<CategoryList><Category>UI</Category></CategoryList><PlatformList>"
				+ "<Platform><profileName>Mobile</profileName><requiredVersion>2.4</requiredVersion></Platform>"
				+ "<Platform><profileName>wearable</profileName><requiredVersion>3.0</requiredVersion></Platform>"
				+ "</PlatformList><IconSet><Icon>icon.png</Icon></IconSet></Overview>");
	}

	@Test
	public void readsEveryElementOfDescXml() throws IOException {
		TemplateDescription desc = readDescXml();
		// Every scalar element comes back as its raw element text, even the level number and the
		// boolean flag.
		assertEquals(Arrays.asList("List", "2.0", "3", "A list", "native", "true"), Arrays.asList(desc.getSampleName(),
				desc.getSampleVersion(), desc.getSampleLevel(), desc.getDescription(), desc.getProjectType(), desc.getHasOption()));
		assertEquals(Arrays.asList("a.png", "b.png"), desc.getPreviewList().getPreview());
		assertEquals(Arrays.asList("UI"), desc.getCategoryList().getCategory());
		assertEquals(Arrays.asList("icon.png"), desc.getIconSet().getIcon());

		// Both a different root element and a document cut off mid-element give null rather than
		// an exception.
		assertNull(read("<Sample name=\"List\"/>"));
		assertNull(read("<Overview><SampleName>"));
	}

	@Test
	public void metaInfoTakesDescriptionAndGivesVersionOfProfile() throws IOException {
		TemplateDescription desc = readDescXml();
		TemplateDescMetaInfo info = new TemplateDescMetaInfo(desc);
		assertEquals(Arrays.asList("List", "2.0", "3", "A list"),
				Arrays.asList(info.getSampleName(), info.getSampleVersion(), info.getSampleLevel(), info.getDescription()));
		// Unlike the four fields above, the project type is not carried into the meta info.
		assertNull(info.getProjectType());
		assertFalse(info.isLocalState());

		// Until a platform list is set, every profile lookup gives null.
		assertNull(info.getVersionToProfile("mobile"));
		info.setPlatformList(desc.getPlatformList().getPlatform());
		// The profile name is matched in lower case: "Mobile" in the XML is found as "mobile" but
		// not as "Mobile", and an unknown profile gives null.
		assertEquals("2.4", info.getVersionToProfile("mobile"));
		assertNull(info.getVersionToProfile("Mobile"));
		assertEquals("3.0", info.getVersionToProfile("wearable"));
		assertNull(info.getVersionToProfile("tv"));
	}
}
