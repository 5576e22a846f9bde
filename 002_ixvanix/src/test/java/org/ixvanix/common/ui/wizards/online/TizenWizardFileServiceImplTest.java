/*
 * Exercises the wizard file service against the sample tree in ../stubs/sample-server, reached
 * both as a file path and through a local HTTP server that serves the same folder. Tests read
 * sample meta files, copy or download a sample project, and check the files written under a user
 * data folder that setUp points at a temporary directory. The store-state system property decides
 * whether a download made to create a project is indexed and kept. tearDown clears both properties
 * so no setting leaks from one test into the next.
 */
package org.ixvanix.common.ui.wizards.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.ixvanix.common.core.application.InstallPathConfig;
import org.ixvanix.common.ui.preferences.SamplePreferencePage;
import org.ixvanix.common.ui.wizards.model.Template;
import org.ixvanix.common.ui.wizards.model.TemplateDescMetaInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class TizenWizardFileServiceImplTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final TizenWizardFileServiceImpl service = new TizenWizardFileServiceImpl();
	private File root;
	private String local;
	private String http;
	private HttpServer server;

	@Before
	public void setUp() throws IOException {
		// Resolved against the working directory; the canonical form removes the "..", so the
		// local base matches the paths the service builds from it.
		root = new File("../stubs/sample-server").getCanonicalFile();
		local = root.getPath() + "/";
		// Port 0 lets the system pick a free port; the actual port is read back to build the base
		// URL.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			// The request path is taken under root, so /web/BasicUI/project.zip maps to
			// root/web/BasicUI/project.zip.
			File file = new File(root, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			// A missing file gets 404 with no body. Length -1 means no body follows, whereas 0
			// would mean chunked transfer, so an empty file is sent as -1 too.
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		http = "http://localhost:" + server.getAddress().getPort() + "/";
		// Points the user data path at a temporary folder, which the download tests then read back
		// through InstallPathConfig.getUserDataPath().
		System.setProperty(InstallPathConfig.USER_DATA_PATH_PROPERTY, tmp.newFolder("data").getPath());
	}

	@After
	public void tearDown() {
		server.stop(0);
		System.clearProperty(InstallPathConfig.USER_DATA_PATH_PROPERTY);
		System.clearProperty(SamplePreferencePage.STORE_STATE_PROPERTY);
	}

	private List<TemplateDescMetaInfo> samples(String appTypeMetaFile) throws Exception {
		// Two steps: the app-type meta file gives the URL of the web sample list, which is then
		// read and its web samples returned.
		return service.getMetaFileToSampleList(service.getMetaFileToAppType(appTypeMetaFile).getMetaUrl("web"))
				.getTemplateAppTypeMetaInfo("web").getSamples();
	}

	private List<TemplateDescMetaInfo> localSamples() throws Exception {
		// The index of locally stored samples, kept under the user data path.
		return samples(InstallPathConfig.getUserDataPath() + "/ide/local-samples/sample-type-info.json");
	}

	private Template template(String base) throws Exception {
		// Takes the first sample of the base's list and marks it as an online sample; the
		// description path is set by hand to the same base.
		TemplateDescMetaInfo sample = samples(base + "sample-type-info.json").get(0);
		sample.setTabType("online_sample");
		Template template = new Template("web", sample);
		template.setDescPath(base + "web/BasicUI/description.xml");
		return template;
	}

	@Test
	public void readsMetaFilesAndFilesOverHttpAndByPath() throws Exception {
		for (String base : new String[] { http, local }) {
			TemplateDescMetaInfo sample = samples(base + "sample-type-info.json").get(0);
			assertEquals("BasicUI", sample.getSampleName());
			assertEquals("2.4", sample.getVersionToProfile("mobile"));
			assertEquals(base + "web/BasicUI/project.zip", sample.getZipUrl());
			assertEquals(Arrays.asList(base + "web/BasicUI/preview.png"), sample.getPreviewList());
			// getFileStream must accept the definition URL in either form and return the file's
			// exact bytes.
			try (InputStream in = service.getFileStream(sample.getDefUrl())) {
				assertArrayEquals(Files.readAllBytes(new File(root, "web/BasicUI/sample.xml").toPath()), in.readAllBytes());
			}
		}
	}

	@Test
	public void copiesSampleProjectFromZipAndFromFolder() throws Exception {
		File zipCopy = tmp.newFolder("zip");
		File folderCopy = tmp.newFolder("folder");
		// From a zip URL the content goes into a new folder named by the last argument; from a
		// folder with an empty name it goes straight into the target.
		service.copySampleProject(http + "web/BasicUI/project.zip", zipCopy.getPath(), "BasicUI");
		service.copySampleProject(new File(zipCopy, "BasicUI").getPath(), folderCopy.getPath(), "");
		for (File copy : new File[] { new File(zipCopy, "BasicUI"), folderCopy }) {
			assertEquals(Arrays.asList("Desc.xml", "index.html"), Arrays.asList(copy.list()).stream().sorted().toList());
			assertTrue(Files.readString(new File(copy, "index.html").toPath()).contains("<header>BasicUI</header>"));
		}
		// A source path that does not exist gives IOException.
		assertThrows(IOException.class, () -> service.copySampleProject(local + "web/missing", folderCopy.getPath(), ""));

		File zip = tmp.newFile("sample.zip");
		// A zip built in place, with one file under js/ and one at the top level.
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String name : new String[] { "js/app.js", "index.html" }) {
				out.putNextEntry(new ZipEntry(name));
				out.write(name.getBytes());
			}
		}
		File filtered = tmp.newFolder("filtered");
		// A filter named js leaves that folder out, so only index.html is copied.
		service.copySampleProject(zip.getPath(), filtered.getPath(), "", new File("js"));
		assertEquals(Arrays.asList("index.html"), Arrays.asList(filtered.list()));
	}

	@Test
	public void downloadToCreateProjectIsKeptOnlyWithStorePreference() throws Exception {
		Template template = template(http);
		File sampleDir = template.getLocalSamplePath().toFile();
		// Without the store property, the download goes to the template's local sample path with
		// the project unpacked into project/, and the meta info's zip and definition URLs are
		// pointed at those local files.
		service.getDownloadToCreateProject(template);
		for (String name : new String[] { "sample.xml", "preview.png", "description.xml", "project/Desc.xml" })
			assertTrue(name, new File(sampleDir, name).isFile());
		assertEquals(new File(sampleDir, "project").getPath(), template.getTemplateDescMetaInfo().getZipUrl());
		assertEquals(new File(sampleDir, "sample.xml").getPath(), template.getTemplateDescMetaInfo().getDefUrl());
		// No local index is written, and deleting afterwards removes the whole folder.
		assertFalse(new File(InstallPathConfig.getUserDataPath(), "ide/local-samples/sample-type-info.json").exists());
		service.deleteLocalSampleToCreateProject(template);
		assertFalse(sampleDir.exists());

		// With the property set, the same download is recorded in the local index, and deleting
		// leaves the folder on disk.
		System.setProperty(SamplePreferencePage.STORE_STATE_PROPERTY, "true");
		template = template(http);
		service.getDownloadToCreateProject(template);
		assertEquals(new File(sampleDir, "project").getPath(), localSamples().get(0).getZipUrl());
		service.deleteLocalSampleToCreateProject(template);
		assertTrue(sampleDir.exists());
	}

	@Test
	public void downloadOnRequestIsIndexedAndRemovedOnRequest() throws Exception {
		Template template = template(local);
		// A download on request is recorded in the local index, with its preview path pointing at
		// the local copy.
		service.getDownloadToRequest(template);
		TemplateDescMetaInfo stored = localSamples().get(0);
		assertEquals(template.getLocalSamplePath().append("preview.png").toOSString(), stored.getPreviewList().get(0));

		TemplateDescMetaInfo origin = samples(local + "sample-type-info.json").get(0);
		// The stored entry is linked to its origin, so removal can restore it: afterwards the
		// template holds that very origin object, and its description path points back to the
		// local base.
		stored.setOriginSampleMetaInfo(origin);
		template.setTemplateDescMetaInfo(stored);
		service.deleteLocalSampleToRemoveRequest(template);
		assertSame(origin, template.getTemplateDescMetaInfo());
		assertEquals(local + "web/BasicUI/description.xml", template.getDescPath());
		// Removal also empties the index and deletes the local folder.
		assertTrue(localSamples().isEmpty());
		assertFalse(template.getLocalSamplePath().toFile().exists());
	}

	@Test
	public void missingZipUrlGivesIOException() throws Exception {
		// A null zip URL and one the server answers with 404 must both make the download fail with
		// IOException.
		for (String zipUrl : new String[] { null, http + "web/BasicUI/missing.zip" }) {
			// A new template each round, since the zip URL of its meta info is changed in place.
			Template template = template(http);
			template.getTemplateDescMetaInfo().setZipUrl(zipUrl);
			assertThrows(IOException.class, () -> service.getDownloadToRequest(template));
		}
	}
}
