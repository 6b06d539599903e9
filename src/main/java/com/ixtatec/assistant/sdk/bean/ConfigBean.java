package com.ixtatec.assistant.sdk.bean;

import java.util.List;

/**
 * The app's configuration, read from JSON with Gson.
 */
public class ConfigBean {

    /**
     * It has no fields, so Gson skips every key of its JSON object.
     */
    public static class ConfigData {
    }

    /**
     * Which files of the game a backup takes: {'files':{'data':{...},'sdcardData':{...},'sdcardRoot':{...}}},
     * each part with regular expressions over paths relative to its folder.
     */
    public static class BackupRule {
        /**
         * Null when the JSON has no "files". Each part is null when its key is missing, and
         * include and exclude are null rather than empty when absent.
         */
        private BackupFiles files;

        public BackupFiles getFiles() {
            return files;
        }

        public static class BackupFiles {
            private DataData data;
            private SdcardData sdcardData;
            private SdcardRoot sdcardRoot;

            public DataData getData() {
                return data;
            }

            public SdcardData getSdcardData() {
                return sdcardData;
            }

            public SdcardRoot getSdcardRoot() {
                return sdcardRoot;
            }
        }

        /**
         * Gson fills these inherited private fields of the subclasses by reflection, so the
         * subclasses need no fields of their own.
         */
        static class Rules {
            private List<String> include;
            private List<String> exclude;

            public List<String> getInclude() {
                return include;
            }

            public List<String> getExclude() {
                return exclude;
            }
        }

        /** The game's data folder. */
        public static class DataData extends Rules {
        }

        /** The game's folder under the host's Android/data on the sdcard. */
        public static class SdcardData extends Rules {
        }

        /** The sandbox's own Android/data on the sdcard. */
        public static class SdcardRoot extends Rules {
        }
    }
}
