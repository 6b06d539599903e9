package com.ixtatec.assistant;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.File;

/**
 * A zip file (zip4j's ZipFile).
 */
public class ZipArchive extends ZipFile {

    public ZipArchive(String zipFile) throws ZipException {
        super(zipFile);
    }

    public ZipArchive(File zipFile) throws ZipException {
        super(zipFile);
    }

    public boolean isValid() {
        return isValidZipFile();
    }
}
