/*
 * Stand-in for the RootTools library, which no reachable registry serves, and for a phone's root:
 * su is an executable file named su in the directories of PATH, or of the system property
 * roottools.path where it is set.
 */
package com.stericson.RootTools;

import java.io.File;
import java.util.regex.Pattern;

public final class RootTools {
    private static File su() {
        // Only this stub reads roottools.path; the RootTools library searches the device for su
        // and has no such override.
        String path = System.getProperty("roottools.path", System.getenv("PATH"));
        for (String dir : path == null ? new String[0] : path.split(File.pathSeparator)) {
            File su = new File(dir, "su");
            if (su.isFile() && su.canExecute()) {
                return su;
            }
        }
        return null;
    }

    public static boolean isRootAvailable() {
        return su() != null;
    }

    public static boolean isAccessGiven() {
        File su = su();
        if (su == null) {
            return false;
        }
        try {
            Process process = new ProcessBuilder(su.getPath(), "-c", "id").redirectErrorStream(true).start();
            String out = new String(process.getInputStream().readAllBytes());
            process.waitFor();
            return Pattern.compile("\\buid=0\\b").matcher(out).find();
        } catch (Exception e) {
            return false;
        }
    }
}
