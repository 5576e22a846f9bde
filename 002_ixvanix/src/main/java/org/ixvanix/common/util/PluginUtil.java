package org.ixvanix.common.util;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PluginUtil
{
    /**
     * Returns a file URL, its path the plain file path, of the file at the given path inside the
     * plug-in (its class path here); a file inside a jar is copied out to a temporary file. Null if
     * there is no such file.
     */
    public static URL getFileURLinBundle(String bundle, String path) throws Exception
    {
        URL url = PluginUtil.class.getClassLoader().getResource(path);
        if (url == null)
            return null;
        if ("file".equals(url.getProtocol()))
            return new URL("file", "", new File(url.toURI()).getPath());
        File file = File.createTempFile("bundle", new File(path).getName());
        file.deleteOnExit();
        try (InputStream in = url.openStream())
        {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new URL("file", "", file.getPath());
    }
}
