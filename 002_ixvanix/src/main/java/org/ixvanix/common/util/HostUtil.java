package org.ixvanix.common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

public class HostUtil
{
    /**
     * Runs the command line in the working directory (the current one if null) and returns what
     * it printed, with its error output too if redirectError.
     */
    public static String returnExecute(String command, String workingDir, boolean redirectError) throws Exception
    {
        ProcessBuilder builder = OSChecker.isWindows() ? new ProcessBuilder("cmd", "/c", command)
                : new ProcessBuilder("sh", "-c", command);
        if (workingDir != null)
            builder.directory(new File(workingDir));
        Process process = builder.redirectErrorStream(redirectError).start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream())))
        {
            String output = reader.lines().collect(Collectors.joining(System.lineSeparator()));
            process.waitFor();
            return output;
        }
    }
}
