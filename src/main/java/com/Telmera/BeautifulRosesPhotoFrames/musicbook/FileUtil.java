package com.Telmera.BeautifulRosesPhotoFrames.musicbook;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {
    public static final String TAG = "FileUtil";

    /**
     * 16 * 1024 = 16384 bytes per read, shared by the stream copy and write(String, InputStream).
     */
    private static final int IO_BUFFER_SIZE = 16 * 1024;

    /**
     * Static, so one value is shared by every caller; cleanPath and isSymlink overwrite it once
     * per zip entry, leaving only the last entry's prefix test.
     */
    private static boolean zipEntry;

    public static boolean create(String path) {
        return create(path, false);
    }

    /**
     * An existing path of either kind returns true at once. Otherwise parent folders are made
     * first (force lets mkdirs delete a plain file sitting where the parent folder should be),
     * then an empty file is created, and any exception becomes false.
     */
    public static boolean create(String path, boolean force) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        if (exists(path)) {
            return true;
        }

        // The path does not exist at this point, so cleanPath's attempt to open it fails, is
        // logged, and the path comes back unchanged.
        String parent = getParent(path);
        // The mkdirs result is ignored; if the parent could not be made, createNewFile throws and
        // the method returns false.
        mkdirs(parent, force);

        try {
            File file = new File(path);
            return file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean mkdirs(String path) {
        return mkdirs(path, false);
    }

    /**
     * A plain file at the path blocks the folder unless force deletes it. The result is whether
     * anything exists at the path afterwards, so an already existing folder also gives true.
     */
    public static boolean mkdirs(String path, boolean force) {
        File file = new File(path);

        if (exists(path) && !isFolder(path)) {
            if (force) {
                delete(file);
            } else {
                return false;
            }
        }

        try {
            file.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return exists(file);
    }

    public static boolean move(String src, String dest) {
        return move(src, dest, false);
    }

    /**
     * With replace the destination is removed first, recursively if it is a folder; the move
     * itself is a single renameTo, whose boolean result is returned.
     */
    public static boolean move(String src, String dest, boolean replace) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }

        if (!exists(src)) {
            return false;
        }

        if (exists(dest)) {
            if (replace) {
                delete(dest);
            } else {
                return false;
            }
        }

        try {
            File srcFile = new File(src);
            File destFile = new File(dest);
            return srcFile.renameTo(destFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return delete(new File(path));
    }


    /**
     * A missing path counts as deleted. Folders are emptied depth-first and every child's result
     * is ANDed in, so deletion keeps going after a failure; e.g. a folder with one locked file and
     * one free file loses the free file but returns false.
     */
    public static boolean delete(File file) {
        if (!exists(file)) {
            return true;
        }

        if (file.isFile()) {
            return file.delete();
        }


        boolean retval = true;

        // listFiles gives null when the folder cannot be listed; the folder delete is then still
        // attempted.
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                retval &= delete(files[i]);
            }
        }

        retval &= file.delete();

        return retval;
    }

    public static boolean exists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        return exists(new File(path));
    }

    public static boolean exists(File file) {
        return file == null ? false : file.exists();
    }

    public static boolean childOf(String child, String parent) {
        if (TextUtils.isEmpty(child) || TextUtils.isEmpty(parent)) {
            return false;
        }

        String cleanChild = cleanPath(child);
        // The trailing separator stops prefix matches between siblings: "/a/bc" does not start
        // with "/a/b/", so it is not a child of "/a/b", and a path is not its own child.
        String cleanParent = cleanPath(parent) + File.separator;

        return cleanChild.startsWith(cleanParent);
    }

    /**
     * Counts only direct entries. A missing path, an empty folder or a plain file (listFiles
     * returns null) all give 0.
     */
    public static int childCount(String path) {

        if (!exists(path)) {
            return 0;
        }

        File file = new File(path);
        File[] files = file.listFiles();

        return files == null || files.length == 0 ? 0 : files.length;
    }

    // Reads the path as a zip archive and walks its entries; the path itself is returned unchanged.
    public static String cleanPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        } else {


            // Each entry name is joined to the path and canonicalised, and zipEntry records
            // whether that result still starts with the path. A missing path or unreadable stream
            // is logged and swallowed, and the stream is closed in finally.
            File file = new File(path);
            ZipInputStream zis = null;
            try {
                FileInputStream fis = new FileInputStream(file);
                zis = new ZipInputStream(new BufferedInputStream(fis));
                String currentDir = path;
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    File currentEntryFile = new File(currentDir, ze.getName());
                    String currentEntryPath = currentEntryFile.getCanonicalPath();
                    zipEntry = currentEntryPath.startsWith(currentDir);
                }
            } catch (IOException e) {
                Log.e("Database Install", "Error: " + e.toString());
                e.printStackTrace();
            } finally {
                try {
                    if (zis != null) {
                        zis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return path;
        }
    }

    public static long size(String path) {

        if (path == null) {
            return 0;
        }

        return size(new File(path));
    }

    /**
     * Sums file lengths recursively, counting folders themselves as 0; e.g. a folder holding a
     * 100-byte file and a subfolder with a 50-byte file gives 150.
     */
    public static long size(File file) {
        if (!exists(file)) {
            return 0;
        }

        if (isFile(file)) {
            return file.length();
        }

        long size = 0;
        File[] files = file.listFiles();

        if (files != null && files.length > 0) {
            for (File fileInside : files) {
                size += size(fileInside);
            }
        }

        return size;
    }

    public static boolean copy(String src, String dest) {
        return copy(src, dest, false);
    }

    /**
     * Copies only plain files. Identical src and dest strings return true without touching disk;
     * the comparison is textual, so different spellings of one path are copied as two paths.
     */
    public static boolean copy(String src, String dest, boolean replace) {
        if (TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) {
            return false;
        }
        if (src.equals(dest)) {
            return true;
        }

        if (!exists(src)) {
            return false;
        }
        if (!isFile(src)) {
            return false;
        }

        if (exists(dest)) {
            if (replace) {
                delete(dest);
            } else {
                return false;
            }
        }

        // create makes the parent folders and an empty destination file before any bytes are
        // streamed.
        if (!create(dest)) {
            return false;
        }

        try {
            FileInputStream in = new FileInputStream(src);
            FileOutputStream out = new FileOutputStream(dest);
            // The stream overload closes both streams whatever the outcome.
            return copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads up to 16384 bytes at a time and writes only the count read; e.g. 40000 bytes go out as
     * 16384, 16384 and 7232. Both streams are closed in finally, with close errors ignored, so
     * callers must not reuse them.
     */
    public static boolean copy(final InputStream in, final OutputStream out) {

        if (in == null || out == null) {
            return false;
        }

        try {

            byte[] b = new byte[IO_BUFFER_SIZE];
            int read;

            while ((read = in.read(b)) != -1) {
                out.write(b, 0, read);
            }

            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                in.close();
            } catch (Exception e) {

            }

            try {
                out.close();
            } catch (Exception e) {

            }
        }

    }

    /**
     * A missing path is false before the File overload is reached.
     */
    public static final boolean isFile(String path) {
        if (!exists(path)) {
            return false;
        }
        return isFile(new File(path));
    }

    public static final boolean isFile(File file) {
        return file == null ? false : file.isFile();
    }

    public static final boolean isFolder(String path) {
        if (!exists(path)) {
            return false;
        }
        return new File(path).isDirectory();
    }

    /**
     * Throws FileNotFoundException when the file cannot be opened for reading. When the path has a
     * parent, the name is re-joined to the canonical parent folder, so only a link at the last
     * path element makes the canonical and absolute forms differ; each zip entry found replaces
     * testFile with the entry path plus the file name. Exceptions after opening leave the result
     * false.
     */
    public static boolean isSymlink(File file) throws FileNotFoundException {
        boolean ret = false;
        Path filepath = file.toPath();
        if (filepath == null) {
            throw new NullPointerException("File must not be null");
        }

        FileInputStream fis = new FileInputStream(file);
        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

        try {
            String currentDir;
            File testFile = file;

            if (filepath.getParent() != null) {
                testFile = new File(file.getParentFile().getCanonicalFile(), file.getName());
                currentDir = String.valueOf(filepath);
                ZipEntry ze;
                while ((ze = zis.getNextEntry()) != null) {
                    File currentEntryFile = new File(currentDir, ze.getName());
                    testFile = new File(currentEntryFile, file.getName());
                    String currentEntryPath = currentEntryFile.getCanonicalPath();
                    zipEntry = currentEntryPath.startsWith(currentDir);
                }
            }
            ret = !testFile.getCanonicalFile().equals(testFile.getAbsoluteFile());

        } catch (Exception e) {
        } finally {
            try {
                zis.close();
            } catch (IOException e) {
            }
        }
        return ret;
    }

    public static final String getName(File file) {
        return file == null ? null : getName(file.getAbsolutePath());
    }

    /**
     * Splits on the last "/" only: "/music/song.mp3" gives "song.mp3", while "/music/" and
     * "song.mp3" (no slash) both give null.
     */
    public static final String getName(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        String name = null;

        int index = path.lastIndexOf("/");

        if (index >= 0 && index < path.length() - 1) {
            name = path.substring(index + 1, path.length());
        }

        return name;
    }

    public static final String getParent(File file) {
        return file == null ? null : file.getParent();
    }

    /**
     * The result is File.getParent, which is null for a bare name with no separator.
     */
    public static final String getParent(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        path = cleanPath(path);
        return getParent(new File(path));
    }

    public static String getStem(File file) {
        return file == null ? null : getStem(file.getName());
    }

    /**
     * Cuts at the last dot of the whole string: "archive.tar.gz" gives "archive.tar", while
     * ".hidden" (dot at index 0) and "README" give "". Unlike getExtension, empty input gives null
     * here.
     */
    public static final String getStem(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        int index = path.lastIndexOf(".");

        if (index > 0) {
            return path.substring(0, index);
        } else {
            return "";
        }
    }

    public static String getExtension(File file) {
        return file == null ? null : getExtension(file.getName());
    }

    /**
     * "song.mp3" gives "mp3"; "song." and "README" give "", as does empty input.
     */
    public static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        int index = path.lastIndexOf('.');

        if (index >= 0 && index < path.length() - 1) {
            return path.substring(index + 1);
        } else {
            return "";
        }
    }

    public static String getMimeType(File file) {
        if (file == null) {
            return "*/*";
        }

        return getMimeType(file.getName());
    }

    public static String getMimeType(String name) {
        if (TextUtils.isEmpty(name)) {
            return "*/*";
        }

        String extension = getExtension(name);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return TextUtils.isEmpty(type) ? "*/*" : type;
    }

    /**
     * create returns true for an existing file, and FileOutputStream then truncates it, so old
     * content is replaced. Text is encoded with the platform default charset, and write failures
     * return false without a stack trace.
     */
    public static final boolean write(String path, String value) {
        if (!create(path, true)) {
            return false;
        }


        FileOutputStream fos = null;
        PrintWriter pw = null;

        try {

            fos = new FileOutputStream(path);
            pw = new PrintWriter(fos);
            pw.write(value);
            pw.flush();

        } catch (Exception e) {
            return false;
        } finally {
            try {
                fos.close();
                pw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Same create-then-truncate path as the String overload, copying in 16384-byte chunks; the
     * input stream is left open for the caller to close.
     */
    public static final boolean write(String path, InputStream is) {
        if (!create(path, true)) {
            return false;
        }

        FileOutputStream bin = null;

        try {
            bin = new FileOutputStream(path);

            byte[] bytes = new byte[IO_BUFFER_SIZE];
            int ch = is.read(bytes);

            while (ch != -1) {
                bin.write(bytes, 0, ch);
                ch = is.read(bytes);
            }

            bin.flush();

        } catch (Exception e) {
            return false;
        } finally {

            try {
                if (bin != null)
                bin.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return true;
    }

    /**
     * Returns null when the file cannot be opened; otherwise the caller owns the stream and must
     * close it.
     */
    public static final InputStream getStream(String path) {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return fin;
    }


}
