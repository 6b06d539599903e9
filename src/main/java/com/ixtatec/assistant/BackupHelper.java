/*
 * Backs up an app's files into three zip archives, one per source folder, inside one backup
 * folder, and restores them back into place. backupApp parses a rule string into include and
 * exclude regex lists for each folder. It then hands each folder to the recursive addFilesToZip,
 * which tests each path relative to that folder's root with matchesAny. restoreBackup maps each
 * archive name back to the same folder and calls extractZip. extractZip first uses
 * ensureEntriesInside to check that no entry would land outside the target folder. Entry names are
 * written and read as GBK on both sides, so the two charsets must stay the same.
 */
package com.ixtatec.assistant;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ixtatec.assistant.sdk.bean.ConfigBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * 负责备份相关操作的帮助类
 */
public class BackupHelper {

    /**
     * Root-level storage folder that is zipped into SdcardRoot.zip and restored from it.
     */
    private static final String sdcardRootDataPath = Environment.getExternalStorageDirectory() + "/arrowiocn/0/Android/data/";

    /**
     * Filled with the calling app's own package and then the backed-up package. It gives a folder
     * inside the caller's external data area, <external>/Android/data/<own package>/…/<target
     * package>/, which is zipped into SdcardData.zip.
     */
    private static final String appDataPathFormat = Environment.getExternalStorageDirectory() + "/Android/data/%s/arrowiocn/0/%s/";


    /**
     * 创建默认压缩的参数
     *
     * @return
     */
    public static ZipParameters createDefaultZipParams() {

        // 压缩方式 8，压缩级别 5
        ZipParameters zipParameters = new ZipParameters();
        // Each call builds a new object because addFilesToZip rewrites its root folder before
        // every addFile, so each archive in backupApp gets its own instance.
        zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);

        return zipParameters;
    }

    /**
     * 列出某个目录下的所有目录
     *
     * @param dir
     * @return
     */
    public static List<File> listSubdirectories(String dir) {

        // Never returns null. A missing path, an unlistable path and a folder with no subfolders
        // all give an empty list. Only direct children are returned, not nested folders.
        List<File> subDirectories = null;

        File directory = new File(dir);

        // 如果这个路径不存在
        if (!directory.exists()) {

            subDirectories = new ArrayList<File>();
        } else {

            // 直接取出该文件夹目录下的所有文件
            File[] files = directory.listFiles();

            // 如果取不到
            if (files == null) {

                subDirectories = new ArrayList<File>();
            } else {
                subDirectories = new ArrayList<File>();

                for (File file : files) {

                    // Plain files are skipped, so only folders reach the list.
                    if (file.isDirectory()) {

                        subDirectories.add(file);
                    }
                }
            }
        }

        return subDirectories;
    }

    /**
     * 解压zip
     *
     * @param decompressionPath
     * @param zipPath
     * @throws ZipException
     */
    public static void extractZip(String decompressionPath, String zipPath) throws ZipException {

        // 获取zip对象
        ZipFile zipFile = new ZipFile(zipPath);
        // Entry names are decoded as GBK, the charset backupApp writes them with.
        zipFile.setFileNameCharset("GBK");

        // An archive that fails the validity check is skipped silently: nothing is extracted, no
        // exception is thrown, and restoreBackup still treats the call as done.
        if (zipFile.isValidZipFile()) {

            // Every entry is checked before extractAll runs, so an archive with even one escaping
            // entry writes nothing at all.
            ensureEntriesInside(decompressionPath, zipFile);
            zipFile.extractAll(decompressionPath);
        }
    }

    /**
     * 检查zip中每个条目解压后都位于目标目录之内
     */
    private static void ensureEntriesInside(String decompressionPath, ZipFile archive) throws ZipException {
        try {
            // The names are read with the archive's charset, as extractAll writes them. Both sides
            // are canonical paths, so ".." segments and links are resolved before comparing.
            String base = new File(decompressionPath).getCanonicalPath();
            for (Object header : archive.getFileHeaders()) {
                String name = ((FileHeader) header).getFileName();
                String target = new File(base, name).getCanonicalPath();
                // Example with base /d/app: entry ../x resolves to /d/x and is rejected. A path
                // resolving to /d/app2/x also fails, because the prefix must be /d/app followed by
                // a separator. The base folder itself is allowed.
                if (!target.equals(base) && !target.startsWith(base + File.separator)) {
                    throw new ZipException("zip entry outside of target directory: " + name);
                }
            }
        } catch (IOException e) {
            // Canonicalization errors are rethrown as ZipException, so callers handle only one
            // exception type.
            throw new ZipException(e);
        }
    }

    /**
     * 递归添加所需要压缩的文件
     *
     * @param filepath   根目录路径
     * @param filterPath 表示在zip中的父目录
     * @param relpath    相对于filepath的路径,用于正则匹配
     * @param zipFile    zip对象
     * @param zipParam   压缩参数
     * @param includes   需要包含的正则表达式,
     * @param excludes   过滤得到的正则表达式
     * @throws Exception
     */
    private static void addFilesToZip(String filepath, String filterPath, String relpath, ZipFile zipFile, ZipParameters zipParam, String packageName,
                                      List<String> includes, List<String> excludes) throws Exception {

        // 没有包含规则：除排除规则外全部添加
        if (includes.isEmpty()) {

            // 根据文件路径取得文件对象
            File file = new File(filepath + (TextUtils.isEmpty(relpath) ? "" : relpath));
            // 文件对象存在且不在黑名单文件匹配表中
            if (file.exists() && !matchesAny(excludes, relpath)) {

                // Exclude-only mode. The exclude test also runs on folders, so a rule that matches
                // a folder's relative path drops its whole subtree. At the root, relpath is the
                // empty string, so the rules are also tested against it.
                if (file.isFile()) {

                    // filterPath is the parent's relpath, so the entry keeps its folder layout.
                    // For relpath cache/sub/b.txt the root folder is cache/sub, and files directly
                    // under the root get an empty root folder.
                    zipParam.setRootFolderInZip(filterPath);
                    zipFile.addFile(file, zipParam);
                } else {

                    // 读取该目录下的所有文件名
                    String[] fileList = file.list();
                    // A folder that cannot be listed gives null and adds no entries; no error is
                    // raised.
                    if (fileList != null) {
                        for (int i = 0; i < fileList.length; i++) {

                            // 把该每个文件都递归进量进行添加
                            if (TextUtils.isEmpty(relpath)) {
                                // At the root the child name alone becomes relpath, with no
                                // leading separator, so rules match paths like cache/a.txt and
                                // never /cache/a.txt.
                                addFilesToZip(filepath, relpath, fileList[i], zipFile, zipParam, packageName, includes, excludes);
                            } else {
                                // Deeper levels are joined with the platform separator, so rule
                                // regexes must use that same separator between folder names.
                                addFilesToZip(filepath, relpath, relpath + File.separator + fileList[i], zipFile, zipParam, packageName, includes, excludes);
                            }
                        }
                    }
                }
            }
        } else if (!includes.isEmpty() && excludes.isEmpty()) {

            // 根据文件路径取得文件对象
            File file = new File(filepath + (TextUtils.isEmpty(relpath) ? "" : relpath));
            // 文件对象存在
            if (file.exists()) {

                // Include-only mode. Folders are always walked and never tested, and only files
                // whose relative path matches an include rule are added. When both lists are
                // non-empty neither branch runs, and the folder adds nothing to the archive.
                if (file.isFile()) {

                    if (matchesAny(includes, relpath)) {
                        zipParam.setRootFolderInZip(filterPath);
                        zipFile.addFile(file, zipParam);
                    }
                } else {

                    // 读取该目录下的所有文件名
                    String[] fileList = file.list();
                    if (fileList != null) {
                        for (int i = 0; i < fileList.length; i++) {

                            // 把该每个文件都递归进量进行添加
                            if (TextUtils.isEmpty(relpath)) {
                                addFilesToZip(filepath, relpath, fileList[i], zipFile, zipParam, packageName, includes, excludes);
                            } else {
                                addFilesToZip(filepath, relpath, relpath + File.separator + fileList[i], zipFile, zipParam, packageName, includes, excludes);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 备份单个应用数据
     *
     * @param packageName 包名
     * @param backupDir   需要备份的目的路径
     * @return
     * @throws Exception
     */
    public static boolean backupApp(Context context, File backupDir, String packageName) throws Exception {
        // Only the data section is set, with exclude rules. With rule cache/.*.? the directory
        // cache is not matched and is walked, while cache/a.txt matches and is left out. The
        // sdcard lists stay empty, so those folders are zipped whole.
        String backrule = "{'files':{'data':{'exclude':['app_gameassist/.*.?','lib/.*.?','cache/.*.?']}}}";

        Logger.d("<backupFolder> backrule %s ", backrule);

        if (TextUtils.isEmpty(backrule)) {

            return false;
        } else {

            // The rule JSON is parsed into sections for each folder, and any of them may be
            // absent. A missing files object returns false before any folder or zip is created.
            ConfigBean.BackupRule.BackupFiles backupFiles = DownloadInfoConverter.fromJson(backrule, ConfigBean.BackupRule.class).getFiles();

            if (backupFiles == null) {
                return false;
            } else {

                ConfigBean.BackupRule.DataData dataData = backupFiles.getData();
                ConfigBean.BackupRule.SdcardData sdcardData = backupFiles.getSdcardData();
                ConfigBean.BackupRule.SdcardRoot sdcardRoot = backupFiles.getSdcardRoot();

                // 需要和不需要包含的文件正则表达式list
                List<String> includeData = new ArrayList<String>();
                List<String> excludeData = new ArrayList<String>();

                List<String> includeSdcard = new ArrayList<String>();
                List<String> excludeSdcard = new ArrayList<String>();

                List<String> includeRoot = new ArrayList<String>();
                List<String> excludeRoot = new ArrayList<String>();

                // All three sections missing also returns false. Otherwise an absent list stays
                // empty, and addFilesToZip reads empty includes as "add everything not excluded".
                if (dataData == null && sdcardData == null && sdcardRoot == null) {
                    return false;
                } else {

                    if (dataData != null) {
                        if (dataData.getInclude() != null) {
                            includeData.addAll(dataData.getInclude());
                        }
                        if (dataData.getExclude() != null) {
                            excludeData.addAll(dataData.getExclude());
                        }
                    }

                    if (sdcardData != null) {
                        if (sdcardData.getInclude() != null) {
                            includeSdcard.addAll(sdcardData.getInclude());
                        }
                        if (sdcardData.getExclude() != null) {
                            excludeSdcard.addAll(sdcardData.getExclude());
                        }
                    }

                    if (sdcardRoot != null) {
                        if (sdcardRoot.getInclude() != null) {
                            includeRoot.addAll(sdcardRoot.getInclude());
                        }
                        if (sdcardRoot.getExclude() != null) {
                            excludeRoot.addAll(sdcardRoot.getExclude());
                        }
                    }

                    // 创建目录
                    backupDir.mkdirs();

                    // 创建data目录对应的zip对象
                    String source = AppUtil.getDataDir(packageName);
                    // data.zip, SdcardData.zip and SdcardRoot.zip are the exact names
                    // restoreBackup looks for, so a rename here needs the same change there.
                    File dataFile = new File(backupDir, "data.zip");

                    // 创建zip
                    ZipFile zipFile = new ZipFile(dataFile);
                    zipFile.setFileNameCharset("GBK");

                    if (!TextUtils.isEmpty(source)) {
                        // Rebuilds the path with exactly one trailing separator, because
                        // addFilesToZip appends relpath to it directly. For example, both /x/p and
                        // /x/p/ become /x/p/.
                        source = new File(source).getParent() + File.separator + new File(source).getName() + File.separator;

                        // Starts the walk at the folder root with an empty relpath, a null root
                        // folder and new parameters.
                        addFilesToZip(source, null, "", zipFile, createDefaultZipParams(), packageName, includeData, excludeData);

                    }

                    // 创建sdcard目录对应的zip对象
                    String sdcard = String.format(appDataPathFormat, context.getPackageName(), packageName);
                    // Same folder that restoreBackup later extracts SdcardData.zip into, since
                    // both build it from the same format and arguments.
                    File sdcardFile = new File(backupDir, "SdcardData.zip");

                    // 创建zip
                    zipFile = new ZipFile(sdcardFile);
                    zipFile.setFileNameCharset("GBK");

                    if (!TextUtils.isEmpty(sdcard)) {
                        sdcard = new File(sdcard).getParent() + File.separator + new File(sdcard).getName() + File.separator;

                        addFilesToZip(sdcard, null, "", zipFile, createDefaultZipParams(), packageName, includeSdcard, excludeSdcard);
                    }

                    // 卡根目录对应的zip对象
                    String sdcardRootPath = String.format(sdcardRootDataPath, context.getPackageName(), packageName);
                    File sdcardRootFile = new File(backupDir, "SdcardRoot.zip");

                    // 创建zip
                    zipFile = new ZipFile(sdcardRootFile);
                    zipFile.setFileNameCharset("GBK");

                    if (!TextUtils.isEmpty(sdcardRootPath)) {
                        sdcardRootPath = new File(sdcardRootPath).getParent() + File.separator + new File(sdcardRootPath).getName() + File.separator;

                        // The root-level folder is walked with its own rule lists; under the fixed
                        // rule both lists are empty, so every file is added.
                        addFilesToZip(sdcardRootPath, null, "", zipFile, createDefaultZipParams(), packageName, includeRoot, excludeRoot);
                    }

                    // True means all three folders were walked, even if a source folder was
                    // missing and its archive got no entries. zip4j failures propagate as
                    // exceptions instead of returning false.
                    return true;
                }
            }
        }

    }

    /**
     * 恢复还原
     *
     * @param backupPath  备份文件路径
     * @param packageName 包名
     * @param version     未使用
     * @return
     */
    public static boolean restoreBackup(Context context, String backupPath, String packageName, String version) {
        boolean result = false;

        // 计算三个目录应该还原的路径
        String data = AppUtil.getDataDir(packageName);
        // Built exactly as in backupApp, so each archive goes back to the folder it was taken
        // from.
        String sdcardRoot = String.format(sdcardRootDataPath, context.getPackageName(), packageName);
        String sdcardData = String.format(appDataPathFormat, context.getPackageName(), packageName);

        // 确保目录存在
        ensureDirectory(data);
        // All three targets are created before any extraction. Failures here are only printed, so
        // a folder that cannot be made affects the extraction step instead.
        ensureDirectory(sdcardData);
        ensureDirectory(sdcardRoot);

        try {
            File directoryFile = new File(backupPath);

            // A missing backup path returns false. An existing folder or file returns true unless
            // an extraction throws.
            if (directoryFile.exists()) {
                // A folder is treated as a set of archives, while a single file path is taken to
                // be a data archive and extracted into the data folder.
                if (directoryFile.isDirectory()) {

                    // 访问该目录每个目录并对默认执行解压任务
                    String[] subFiles = directoryFile.list();

                    // 如果无法列出文件，退出
                    if (subFiles == null) {

                        return result;
                    }
                    // Only the three known names are extracted, and other files are ignored. An
                    // exception ends the loop, so archives already extracted stay restored while
                    // the method returns false.
                    for (int i = 0; i < subFiles.length; i++) {

                        // 如果是data.zip
                        if ("data.zip".equals(subFiles[i])) {

                            extractZip(data, backupPath + File.separator + subFiles[i]);
                        } else if ("SdcardData.zip".equals(subFiles[i])) {

                            extractZip(sdcardData, backupPath + File.separator + subFiles[i]);
                        } else if ("SdcardRoot.zip".equals(subFiles[i])) {

                            extractZip(sdcardRoot, backupPath + File.separator + subFiles[i]);
                        }
                    }
                } else {

                    // 还原data zip
                    extractZip(data, backupPath);
                }

                result = true;
            }
        } catch (Exception e) {

            // Errors are printed and swallowed, so the caller sees only false.
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 判断是否匹配正则表达式
     *
     * @param regexs
     * @param relpath
     * @return
     */
    public static boolean matchesAny(List<String> regexs, String relpath) {

        // Null or empty rules match nothing. Each regex must match the whole path, as
        // String.matches requires. For example, lib/.*.? matches lib/x.so but not lib or
        // a/lib/x.so. relpath must not be null.
        if (regexs == null || regexs.isEmpty()) {

            return false;
        } else {

            for (String regex : regexs) {

                if (relpath.matches(regex)) {

                    return true;
                }
            }

            return false;
        }
    }

    private static void ensureDirectory(String path) {
        try {
            File f = new File(path);
            // Failures, including mkdirs returning false, are not reported to the caller.
            if (!f.exists()) {
                //noinspection ResultOfMethodCallIgnored
                f.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
