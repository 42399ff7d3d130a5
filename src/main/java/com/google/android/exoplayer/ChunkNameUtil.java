/*
 * Maps a content id and a parent directory to a fixed on-disk layout, and reads and writes small
 * per-id metadata values there. Metadata files sit under parentDir/id/m, while chunk files are
 * built from parentDir/id/type plus an escaped form of the chunk URI. Numbers are stored as
 * decimal text, language and subtitle lists as JSON through one shared Gson instance, and the pssh
 * value as raw bytes. Getters report a missing or unreadable file as 0, null or an empty list
 * rather than throwing. Overloads that take an array of directories resolve against its first
 * element, except the chunk lookup, which probes every directory.
 */
package com.google.android.exoplayer;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

import pl.obvolor.player.models.Subtitle;
import pl.obvolor.recorder.Langs;
import pl.obvolor.recorder.Subtitles;

import timber.log.Timber;

/**
 * Holds only static members, so every caller shares the same layout rules and the same Gson
 * instance.
 */
public class ChunkNameUtil {

    public static final String ENCODING = "UTF-8";
    public static final String BITRATE_FILE = "bitrate";
    public static final String LANGS_FILE = "langs";
    public static final String DURATION_FILE = "duration";
    public static final String VIDEO_PROGRESS_FILE = "video_progress";
    public static final String AUDIO_PROGRESS_FILE = "audio_progress";
    public static final String TEXT_PROGRESS_FILE = "text_progress";
    public static final String VIDEO_COMPLETE_FILE = "video_complete";
    public static final String AUDIO_COMPLETE_FILE = "audio_complete";
    public static final String TEXT_COMPLETE_FILE = "text_complete";
    public static final String COMPLETE_FILE = "complete";
    public static final String DRM_EXP_FILE = "drm_exp";
    public static final String MIME_FILE = "mime";
    public static final String MANIFEST_FILE = "manifest";
    public static final String DRM_FILE = "drm";
    public static final String PSSH_FILE = "pssh";
    public static final String SUBS_FILE = "subtitles";
    public static final String FATAL_FILE = "fatal";
    /**
     * Name of the subdirectory under each id directory that holds every metadata file listed
     * above.
     */
    public static final String META_POSTFIX = "m";
    public static final String BASE_URL_FILE = "base_url";
    /**
     * Shared by the langs and subtitles readers and writers below.
     */
    public static final Gson gson;
    static{
        gson = new Gson();
    }


    public static File getBitrateFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), BITRATE_FILE);
    }

    public static File getLangsFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), LANGS_FILE);
    }

    public static File getVideoProgressFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), VIDEO_PROGRESS_FILE);
    }

    /**
     * Array overloads like this one use only parentDirs[0], so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static File getVideoProgressFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), VIDEO_PROGRESS_FILE);
    }

    public static File getAudioProgressFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), AUDIO_PROGRESS_FILE);
    }

    public static File getAudioProgressFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), AUDIO_PROGRESS_FILE);
    }

    public static File getTextProgressFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), TEXT_PROGRESS_FILE);
    }

    public static File getTextProgressFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), TEXT_PROGRESS_FILE);
    }

    public static File getVideoCompleteFlagFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), VIDEO_COMPLETE_FILE);
    }

    public static File getVideoCompleteFlagFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), VIDEO_COMPLETE_FILE);
    }

    public static File getAudioCompleteFlagFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), AUDIO_COMPLETE_FILE);
    }

    public static File getAudioCompleteFlagFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), AUDIO_COMPLETE_FILE);
    }

    public static File getTextCompleteFlagFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), TEXT_COMPLETE_FILE);
    }

    public static File getTextCompleteFlagFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), TEXT_COMPLETE_FILE);
    }

    public static File getCompleteFlagFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), COMPLETE_FILE);
    }

    public static File getCompleteFlagFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), COMPLETE_FILE);
    }

    public static File getMimeFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), MIME_FILE);
    }

    public static File getDurationFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), DURATION_FILE);
    }

    public static File getDurationFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), DURATION_FILE);
    }

    public static File getDrmExpirationFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), DRM_EXP_FILE);
    }

    public static File getManifestFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), MANIFEST_FILE);
    }

    public static File getManifestFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), MANIFEST_FILE);
    }

    public static File getDrmFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), DRM_FILE);
    }

    /**
     * Same path as the File overload, with the first path string turned into a File first.
     */
    public static File getDrmFile(String[] parentDirPaths, String id){
        return new File(getTypedDir(new File(parentDirPaths[0]), id, META_POSTFIX), DRM_FILE);
    }

    public static File getPsshFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), PSSH_FILE);
    }

    public static File getSubtitlesFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), SUBS_FILE);
    }

    public static File getBaseUrlFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), BASE_URL_FILE);
    }

    public static File getFatalFile(File parentDir, String id){
        return new File(getTypedDir(parentDir, id, META_POSTFIX), FATAL_FILE);
    }

    public static File getBaseUrlFile(File[] parentDirs, String id){
        return new File(getTypedDir(parentDirs[0], id, META_POSTFIX), BASE_URL_FILE);
    }

    /**
     * Example: parentDir /data/store and id abc give /data/store/abc.
     */
    public static File getBaseDir(File parentDir, String id){
        return new File(parentDir, id);
    }

    /**
     * Example: parentDir /data/store, id abc and type m give /data/store/abc/m, the directory
     * every metadata getter above uses.
     */
    public static File getTypedDir(File parentDir, String id, String type){
        File baseDir = getBaseDir(parentDir, id);
        return new File(baseDir, type);
    }

    public static File getChunkFile(File parentDir, String id, String type, Uri uri) {
        File file = new File(getTypedDir(parentDir, id, type) + escapeUrl(uri));
        // Creates the id directory so a later write to this file can succeed; the single-directory
        // overload is the only one that creates directories.
        file.getParentFile().mkdirs();

        return file;
    }

    // Returns the first existing chunk among the dirs, otherwise the one in the first dir
    public static File getChunkFile(File[] parentDirs, String id, String type, Uri uri) {
        // Directories are probed in array order, so an earlier directory wins when the same chunk
        // exists in several.
        for (File parentDir: parentDirs){
            File file = new File(getTypedDir(parentDir, id, type) + escapeUrl(uri));
            Timber.i("find chunk, exists=" + file.exists() + " - " + file.getAbsolutePath());
            if (file.exists()){
                return file;
            }
        }
        // Nothing matched, so the path in the first directory is returned without creating any
        // directories.
        return new File(getTypedDir(parentDirs[0], id, type) + escapeUrl(uri));
    }

    // Keeps only the query part when present; long names are replaced by their MD5
    public static String escapeUrl(Uri uri) {
        String u = uri.toString();
        int queryStart = u.indexOf('?');
        if(queryStart > 0){
            u = u.substring(queryStart + 1, u.length());
        }
        String ret = u.replace("/", "_").replace(":", "");

        // Names longer than 80 characters become a 32-character hex MD5. Equal inputs hash to
        // equal names, so a stored chunk can still be found later.
        if (ret.length() > 80){
            ret = md5(ret);
        }

        return ret;
    }

    public static final String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input hashes according to
            // the device charset.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps the signed byte to 0..255, so byte -1 gives "ff" instead
                // of a sign-extended value.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads to two digits so every byte adds exactly two characters. For example, 10
                // gives "a", which becomes "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes to the Android debug log under the "Chunk store" tag.
     */
    public static void log(String text){
        Log.d("Chunk store", text);
    }


    public static int getBitrate(File parentDir, String id) {
        // The stored long is cast to int, so values outside int range wrap; a missing file gives
        // 0.
        return (int) getLong(getBitrateFile(parentDir, id));
    }


    public static void setBitrate(File parentDir, String id, int bitrate) {
        storeLong(getBitrateFile(parentDir, id), bitrate);
    }


    public static long getDuration(File parentDir, String id) {
        return getLong(getDurationFile(parentDir, id));
    }


    public static void setDuration(File parentDir, String id, long duration) {
        storeLong(getDurationFile(parentDir, id), duration);
    }

    public static long getVideoProgress(File parentDir, String id){
        return getLong(getVideoProgressFile(parentDir, id));
    }

    public static void setVideoProgress(File parentDir, String id, long progress){
        storeLong(getVideoProgressFile(parentDir, id), progress);
    }

    public static long getAudioProgress(File parentDir, String id){
        return getLong(getAudioProgressFile(parentDir, id));
    }

    public static void setAudioProgress(File parentDir, String id, long progress){
        storeLong(getAudioProgressFile(parentDir, id), progress);
    }

    public static long getTextProgress(File parentDir, String id){
        return getLong(getTextProgressFile(parentDir, id));
    }

    /**
     * Writes the same file that getTextProgress reads.
     */
    public static void setSubtitlesProgress(File parentDir, String id, long progress){
        storeLong(getTextProgressFile(parentDir, id), progress);
    }

    /**
     * A missing file, a read error and unparsable text all yield 0, so callers cannot tell a
     * stored 0 from no value. Long.parseLong rejects surrounding whitespace, so a trailing newline
     * in the file also reads as 0.
     */
    public static long getLong(File file) {
        if(!file.exists()){
            return 0L;
        }

        try {
            String l = FileUtils.readFileToString(file, ENCODING);

            return Long.parseLong(l);
        } catch (IOException | NumberFormatException e) {
            return 0L;
        }
    }

    public static void storeLong(File file, long number) {
        try {
            // Stores the number as plain decimal text, such as 1500 stored as "1500", replacing
            // any previous content.
            FileUtils.writeStringToFile(file, number + "", ENCODING);
        } catch (IOException e) {
            try {
                // After a failed write the file is deleted so no partial number stays behind; a
                // later getLong then returns 0. A failure to delete is ignored.
                FileUtils.forceDelete(file);
            } catch (IOException ignored) {
            }
        }
    }

    public static long getDrmExpiration(File parentDir, String id) {
        return getLong(getDrmExpirationFile(parentDir, id));
    }

    public static void setDrmExpiration(File parentDir, String id, long expiration) {
        storeLong(getDrmExpirationFile(parentDir, id), expiration);
    }


    /**
     * Returns true only when the write completed; on IOException the stack trace is printed and
     * false is returned.
     */
    public static boolean setMime(File parentDir, String id, String mime) {
        try {
            FileUtils.writeStringToFile(getMimeFile(parentDir, id), mime, ENCODING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getMime(File parentDir, String id){
        try {
            // A missing file makes readFileToString throw, so absence is reported as null.
            String mime = FileUtils.readFileToString(getMimeFile(parentDir, id), ENCODING);
            return mime;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean setLangs(File parentDir, String id, List<String> langs) {
        // Null or empty lists are not written, and any earlier langs file is left as it was.
        if(langs == null || langs.isEmpty()){
            return false;
        }
        try {
            // The list is wrapped in a Langs object so the JSON has the shape that getLangs parses
            // back.
            FileUtils.writeStringToFile(getLangsFile(parentDir, id), gson.toJson(new Langs(langs)), ENCODING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<String> getLangs(File parentDir, String id){
        try {
            String langs = FileUtils.readFileToString(getLangsFile(parentDir, id), ENCODING);
            // Catching Exception also covers malformed JSON and a null result from fromJson, so
            // each of these yields the empty list below.
            return gson.fromJson(langs, Langs.class).langs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<String>();
    }

    public static boolean setSubs(File parentDir, String id, List<Subtitle> subs) {
        // As with setLangs, an empty or null list writes nothing and returns false.
        if(subs == null || subs.isEmpty()){
            return false;
        }
        try {
            FileUtils.writeStringToFile(getSubtitlesFile(parentDir, id), gson.toJson(new Subtitles(subs)), ENCODING);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static List<Subtitle> getSubs(File parentDir, String id){
        try {
            String subs = FileUtils.readFileToString(getSubtitlesFile(parentDir, id), ENCODING);
            // Mirrors getLangs: any read or parse failure falls through to an empty list.
            return gson.fromJson(subs, Subtitles.class).subtitles;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<Subtitle>();
    }

    public static boolean setPssh(File parentDir, String id, byte[] pssh) {
        try {
            // Bytes are written unchanged with no text encoding, the form getPssh reads back.
            FileUtils.writeByteArrayToFile(getPsshFile(parentDir, id), pssh);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static byte[] getPssh(File parentDir, String id){
        try {
            byte[] pssh = FileUtils.readFileToByteArray(getPsshFile(parentDir, id));
            return pssh;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
