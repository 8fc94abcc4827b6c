package com.fenrorix.nme_os.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Makes an empty file of that name on external storage, replacing an older one, e.g. a
     * downloaded update package.
     */
    public static File createFile(String name) {
        // The file goes straight into the storage root; mkdirs has no effect when the directory
        // exists.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File file = new File(dir, name);
        try {
            if (file.exists()) {
                // Deleted first because createNewFile leaves an existing file untouched.
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            // The File is returned even when creation failed, so it may not exist.
            e.printStackTrace();
        }
        return file;
    }
}
