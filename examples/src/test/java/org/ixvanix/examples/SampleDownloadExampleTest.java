/*
 * Runs SampleDownloadExample.main on the stub sample-server meta file with user data pointed at a
 * temporary folder. It then checks that BasicUI lands under ide/local-samples with
 * project/Desc.xml, and that the web index records that project folder as zipUrl in exactly one
 * entry.
 */
package org.ixvanix.examples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.ixvanix.common.core.application.InstallPathConfig;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SampleDownloadExampleTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void tearDown() {
		// Clearing the property keeps later tests from seeing the deleted temporary path.
		System.clearProperty(InstallPathConfig.USER_DATA_PATH_PROPERTY);
	}

	@Test
	public void downloadsFirstSampleFromPathIntoLocalIndex() throws Exception {
		File data = tmp.getRoot();
		System.setProperty(InstallPathConfig.USER_DATA_PATH_PROPERTY, data.getPath());
		SampleDownloadExample.main(new String[] { new File("../stubs/sample-server/sample-type-info.json").getCanonicalPath() });
		File sample = new File(data, "ide/local-samples/web/BasicUI");
		assertTrue(new File(sample, "project/Desc.xml").isFile());
		String index = Files.readString(new File(data, "ide/local-samples/web/web-sample-info.json").toPath());
		assertTrue(index.contains("\"zipUrl\":\"" + new File(sample, "project") + "\""));
		// Splitting on the key yields one more piece than it has occurrences, so a single entry
		// gives two pieces.
		assertEquals(1, index.split("\"sampleName\"").length - 1);
	}
}
