/*
 * Keeps one key-value store mirrored in two places: the app's SharedPreferences and a
 * FilePreferences file in a directory on external storage. The constructor opens both stores,
 * compares their timestamps, copies the chosen side over the other with copyToExternal or
 * copyToInternal, and reopens the overwritten store. putString and remove stage changes in editors
 * for both stores that prepareEditors creates once and reuses, and the changes reach storage only
 * in commit. getString reads the internal store first and falls back to the external one.
 */
package com.ta.utdid2.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.ta.utdid2.common.util.StringUtils;

import java.io.File;
import java.util.Map;

public class DualPreferences {
    public String prefName = "";
    public String dirName = "";
    public boolean preferExternal = false;
    /**
     * Set only from the external storage state at construction; when true, external editors are
     * never created.
     */
    public boolean externalReadable = false;
    public boolean externalWritable = false;
    public SharedPreferences internalPrefs = null;
    public FilePreferences externalPrefs = null;
    public SharedPreferences.Editor internalEditor = null;
    public FilePreferences.FilePreferencesEditor externalEditor = null;
    public Context mContext = null;
    public PreferencesDirectory externalDir = null;
    /**
     * When true, reconciliation compares "t2" stamps instead of "t", and commit does not stamp
     * "t".
     */
    public boolean singleSource = false;


    public DualPreferences(Context context, String dirName, String prefName, boolean preferExternal, boolean singleSource) {
        InstantFixClassMap.get(1038, 7085);
        this.prefName = "";
        this.dirName = "";
        this.preferExternal = false;
        this.externalReadable = false;
        this.externalWritable = false;
        this.internalPrefs = null;
        this.externalPrefs = null;
        this.internalEditor = null;
        this.externalEditor = null;
        this.mContext = null;
        this.externalDir = null;
        this.singleSource = false;
        this.preferExternal = preferExternal;
        this.singleSource = singleSource;
        this.prefName = prefName;
        this.dirName = dirName;
        this.mContext = context;
        // "t" holds the last commit time, "t2" the time both stores were last synced
        long internalTime = 0;
        if (context != null) {
            // Mode 0 is private access; a missing "t" reads as 0, so 0 means this store was never
            // stamped.
            this.internalPrefs = context.getSharedPreferences(prefName, 0);
            internalTime = this.internalPrefs.getLong("t", 0);
        }
        String state = null;
        try {
            // If this throws, state stays null and external storage is treated as neither readable
            // nor writable.
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "mounted" gives read and write access, "mounted_ro" gives read only, and any other or
        // empty state gives neither.
        if (!StringUtils.isEmpty(state)) {
            if (state.equals("mounted")) {
                this.externalWritable = true;
                this.externalReadable = true;
            } else if (state.equals("mounted_ro")) {
                this.externalReadable = true;
                this.externalWritable = false;
            } else {
                this.externalWritable = false;
                this.externalReadable = false;
            }
        } else {
            this.externalWritable = false;
            this.externalReadable = false;
        }
        long externalTime = 0;
        // Without readable storage, a context and a non-empty dirName, externalTime stays 0 and
        // only the internal store is used.
        if ((this.externalReadable || this.externalWritable) && context != null && !StringUtils.isEmpty(dirName)) {
            this.externalDir = openExternalDir(dirName);
            if (this.externalDir != null) {
                // On failure the timestamps read so far are kept
                try {
                    this.externalPrefs = this.externalDir.open(prefName, 0);
                    externalTime = this.externalPrefs.getLong("t", 0);
                    // Here the side with the smaller non-zero "t2" is the source: internal 100
                    // against external 200 copies internal to external, and internal 300 against
                    // external 200 copies external to internal. When one side is 0, the non-zero
                    // side is copied over it. When both are equal, including both 0, internal is
                    // copied to external.
                    if (singleSource) {
                        internalTime = this.internalPrefs.getLong("t2", 0);
                        externalTime = this.externalPrefs.getLong("t2", 0);
                        if (internalTime < externalTime && internalTime > 0) {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                            // Reopened so externalPrefs reflects the contents that were just
                            // written.
                            this.externalPrefs = this.externalDir.open(prefName, 0);
                        } else if (internalTime > externalTime && externalTime > 0) {
                            copyToInternal(this.externalPrefs, this.internalPrefs);
                            this.internalPrefs = context.getSharedPreferences(prefName, 0);
                        } else if (internalTime == 0 && externalTime > 0) {
                            copyToInternal(this.externalPrefs, this.internalPrefs);
                            this.internalPrefs = context.getSharedPreferences(prefName, 0);
                        } else if (externalTime == 0 && internalTime > 0) {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalDir.open(prefName, 0);
                        } else if (internalTime == externalTime) {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                            this.externalPrefs = this.externalDir.open(prefName, 0);
                        }
                    } else if (internalTime > externalTime) {
                        copyToExternal(this.internalPrefs, this.externalPrefs);
                        this.externalPrefs = this.externalDir.open(prefName, 0);
                    } else if (internalTime < externalTime) {
                        copyToInternal(this.externalPrefs, this.internalPrefs);
                        this.internalPrefs = context.getSharedPreferences(prefName, 0);
                    } else if (internalTime == externalTime) {
                        copyToExternal(this.internalPrefs, this.externalPrefs);
                        this.externalPrefs = this.externalDir.open(prefName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        // The times compared here are "t2" values in singleSource mode and "t" values otherwise.
        // In normal mode both stores get a fresh "t2" whenever these times differ or are both 0.
        // In singleSource mode they get one only when both are 0, the first time the stores are
        // set up.
        if (internalTime != externalTime || (internalTime == 0 && externalTime == 0)) {
            long currentTimeMillis = System.currentTimeMillis();
            if (!this.singleSource || (this.singleSource && internalTime == 0 && externalTime == 0)) {
                if (this.internalPrefs != null) {
                    SharedPreferences.Editor editor = this.internalPrefs.edit();
                    editor.putLong("t2", currentTimeMillis);
                    editor.commit();
                }
                // A failed external write is ignored; the internal stamp is already committed.
                try {
                    if (this.externalPrefs != null) {
                        FilePreferences.FilePreferencesEditor fileEditor = this.externalPrefs.edit();
                        fileEditor.putLong("t2", currentTimeMillis);
                        fileEditor.commit();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns null when ensureDir finds no external storage root; on success the directory is also
     * stored in externalDir, which commit later reopens.
     */
    private PreferencesDirectory openExternalDir(String name) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7086);
        if (change != null) {
            return (PreferencesDirectory) change._access$dispatch(7086, this, name);
        }
        File dir = ensureDir(name);
        if (dir == null) {
            return null;
        }
        this.externalDir = new PreferencesDirectory(dir.getAbsolutePath());
        return this.externalDir;
    }

    /**
     * Resolves the directory as root + separator + name and tries to create it if absent. The File
     * is returned whether or not mkdirs succeeds.
     */
    private File ensureDir(String name) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7087);
        if (change != null) {
            return (File) change._access$dispatch(7087, this, name);
        }
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        if (externalStorageDirectory == null) {
            return null;
        }
        File file = new File(String.format("%s%s%s", new Object[]{externalStorageDirectory.getAbsolutePath(), File.separator, name}));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Replaces the whole external content with the internal entries. The editor is cleared first,
     * so keys missing from the source disappear, and "t" and "t2" travel with the data. Only
     * String, Integer, Long, Float and Boolean values are copied, so any other value type is
     * dropped. Nothing happens if either store or the editor is null.
     */
    private void copyToExternal(SharedPreferences sharedPreferences, FilePreferences filePreferences) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7088);
        if (change != null) {
            change._access$dispatch(7088, this, sharedPreferences, filePreferences);
            return;
        }
        if (sharedPreferences != null && filePreferences != null) {
            FilePreferences.FilePreferencesEditor edit = filePreferences.edit();
            if (edit != null) {
                edit.clear();
                for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        edit.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        edit.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        edit.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        edit.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        edit.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                }
                // A single commit writes the clear and every put together.
                edit.commit();
            }
        }
    }

    /**
     * Mirror of copyToExternal: clears the internal store and refills it with the external entries
     * of the same five value types.
     */
    private void copyToInternal(FilePreferences filePreferences, SharedPreferences sharedPreferences) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7089);
        if (change != null) {
            change._access$dispatch(7089, this, filePreferences, sharedPreferences);
            return;
        }
        if (filePreferences != null && sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                edit.clear();
                // getAll here yields untyped entries, so each one is cast to Map.Entry before its
                // key and value are read.
                for (Object item : filePreferences.getAll().entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        edit.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        edit.putInt(key, ((Integer) value).intValue());
                    } else if (value instanceof Long) {
                        edit.putLong(key, ((Long) value).longValue());
                    } else if (value instanceof Float) {
                        edit.putFloat(key, ((Float) value).floatValue());
                    } else if (value instanceof Boolean) {
                        edit.putBoolean(key, ((Boolean) value).booleanValue());
                    }
                }
                edit.commit();
            }
        }
    }

    /**
     * Returns false when there is no external store. Otherwise it returns the isSynced status as
     * it was before any commit, and runs a full commit first if that status is false.
     */
    private boolean commitIfNeeded() {
        IncrementalChange change = InstantFixClassMap.get(1038, 7090);
        if (change != null) {
            return (Boolean) change._access$dispatch(7090, this);
        }
        if (this.externalPrefs == null) {
            return false;
        }
        boolean isSynced = this.externalPrefs.isSynced();
        if (!isSynced) {
            commit();
        }
        return isSynced;
    }

    /**
     * Each editor is created at most once and then reused, so changes made through it accumulate
     * until commit. The external editor exists only when storage was writable at construction and
     * the external store opened.
     */
    private void prepareEditors() {
        IncrementalChange change = InstantFixClassMap.get(1038, 7091);
        if (change != null) {
            change._access$dispatch(7091, this);
            return;
        }
        if (this.internalEditor == null && this.internalPrefs != null) {
            this.internalEditor = this.internalPrefs.edit();
        }
        if (this.externalWritable && this.externalEditor == null && this.externalPrefs != null) {
            this.externalEditor = this.externalPrefs.edit();
        }
        // Runs after the editors exist, so an unsynced external store triggers a commit of
        // whatever is already staged in them.
        commitIfNeeded();
    }

    public void putString(String key, String value) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7092);
        if (change != null) {
            change._access$dispatch(7092, this, key, value);
            return;
        }
        // Empty keys and "t" are rejected because commit owns "t" as the last-commit stamp. The
        // value is only staged; it is not stored until commit runs.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            prepareEditors();
            if (this.internalEditor != null) {
                this.internalEditor.putString(key, value);
            }
            if (this.externalEditor != null) {
                this.externalEditor.putString(key, value);
            }
        }
    }

    public void remove(String key) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7093);
        if (change != null) {
            change._access$dispatch(7093, this, key);
            return;
        }
        // Same key rule as putString; the removal is staged in both editors and applied at commit.
        if (!StringUtils.isEmpty(key) && !key.equals("t")) {
            prepareEditors();
            if (this.internalEditor != null) {
                this.internalEditor.remove(key);
            }
            if (this.externalEditor != null) {
                this.externalEditor.remove(key);
            }
        }
    }


    /**
     * Returns false if either editor's commit reports failure, and true when there is nothing to
     * commit.
     */
    public boolean commit() {
        IncrementalChange change = InstantFixClassMap.get(1038, 7094);
        if (change != null) {
            return (Boolean) change._access$dispatch(7094, this);
        }
        boolean result = true;
        long currentTimeMillis = System.currentTimeMillis();
        if (this.internalEditor != null) {
            // In singleSource mode no "t" is written, so ordinary commits leave reconciliation
            // stamps unchanged.
            if (!this.singleSource && this.internalPrefs != null) {
                this.internalEditor.putLong("t", currentTimeMillis);
            }
            if (!this.internalEditor.commit()) {
                result = false;
            }
        }
        if (this.internalPrefs != null && this.mContext != null) {
            // Re-fetched after the commit so later reads use the current internal store.
            this.internalPrefs = this.mContext.getSharedPreferences(this.prefName, 0);
        }
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isEmpty(state)) {
            if (state.equals("mounted")) {
                // Storage that was unavailable at construction but is now mounted gets its store
                // opened and seeded. In normal mode it is seeded from internal; in singleSource
                // mode it overwrites internal. Changes staged before this point went only to the
                // internal editor, and the new external editor starts empty.
                if (this.externalPrefs == null) {
                    PreferencesDirectory directory = openExternalDir(this.dirName);
                    if (directory != null) {
                        this.externalPrefs = directory.open(this.prefName, 0);
                        if (!this.singleSource) {
                            copyToExternal(this.internalPrefs, this.externalPrefs);
                        } else {
                            copyToInternal(this.externalPrefs, this.internalPrefs);
                        }
                        this.externalEditor = this.externalPrefs.edit();
                    }
                } else if (this.externalEditor != null && !this.externalEditor.commit()) {
                    result = false;
                }
            }
            // Reopening reloads the external file after the write; on read-only storage this
            // happens only if the store was already open. Failures are ignored and leave the old
            // instance in place.
            if (state.equals("mounted") || (state.equals("mounted_ro") && this.externalPrefs != null)) {
                try {
                    if (this.externalDir != null) {
                        this.externalPrefs = this.externalDir.open(this.prefName, 0);
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * Any unsynced external state is committed first. An empty internal value counts as missing:
     * if the key is absent or "" internally, the external value is returned, or "" when there is
     * no external store.
     */
    public String getString(String key) {
        IncrementalChange change = InstantFixClassMap.get(1038, 7095);
        if (change != null) {
            return (String) change._access$dispatch(7095, this, key);
        }
        commitIfNeeded();
        String value = "";
        if (this.internalPrefs != null) {
            value = this.internalPrefs.getString(key, "");
            if (!StringUtils.isEmpty(value)) {
                return value;
            }
        }
        String fallback = value;
        return this.externalPrefs != null ? this.externalPrefs.getString(key, "") : fallback;
    }
}
