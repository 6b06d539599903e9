package com.ixtatec.assistant;

import net.lingala.zip4j.model.ZipParameters;

/**
 * How files are added to a ZipArchive (zip4j's ZipParameters).
 */
public class ZipParams extends ZipParameters {
}
