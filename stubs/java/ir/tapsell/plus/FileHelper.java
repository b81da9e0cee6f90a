package ir.tapsell.plus;

import java.io.File;

/**
 * Part of the stand-in for PRDownloader, which the registry doesn't serve: where a download
 * writes until it completes.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * The partial file of a download of fileName into directory: the final path with ".temp"
     * appended. It is renamed to the final path once every byte has arrived.
     */
    public static String buildPath(String directory, String fileName) {
        return directory + File.separator + fileName + ".temp";
    }
}
